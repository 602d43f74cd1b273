/*
 * Activity where a truck driver publishes a trip by choosing a time range and a truck type and
 * size, while a map locates them to find the city sent with the trip. onCreate binds views,
 * prepares the map and its location client, builds a two-row settings list and a bottom sheet, and
 * fetches truck types from the server. Tapping a row opens a time picker or the bottom sheet, and
 * the choice is stored in that row's CellModel (text for display, data for the request). The
 * confirm button reads both rows' data plus cityName and posts the trip, returning RESULT_OK and
 * finishing on success.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.TruckBottomSheetItemChooseViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.data.TruckRangeTimeData;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.TruckSizes;
import tech.talberex.apps.android.djplatform.model.TruckTypes;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

/**
 * Acts as its own map location source, location listener, list click handler and time-range
 * listener, so the map SDK, list adapter and picker all call back into this one instance.
 */
public class TruckMyTripActivity extends BaseActivity implements LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener, EasyViewHolder.OnItemClickListener, TimePickerDialog.OnTimeSetListener {


    /**
     * Distinct tags for the two settings rows; getCellModelByTag finds rows by these values, so
     * row order in buildItem can change without breaking lookups.
     */
    private static final int FLAG_CELL_TIME = 232;
    private static final int FLAG_CELL_CAR_TYPE = 2323;
    private static boolean isChose = false;
    @BindView(R.id.recycler_view)
    android.support.v7.widget.RecyclerView mRecyclerView;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.acrb_choose_car_a)
    android.support.v7.widget.AppCompatRadioButton mAcrbChooseCarA;
    @BindView(R.id.acrb_choose_car_b)
    android.support.v7.widget.AppCompatRadioButton mAcrbChooseCarB;
    @BindView(R.id.acrb_choose_car_c)
    android.support.v7.widget.AppCompatRadioButton mAcrbChooseCarC;
    @BindView(R.id.acrb_choose_car_d)
    android.support.v7.widget.AppCompatRadioButton mAcrbChooseCarD;
    @BindView(R.id.truck_radio_group)
    RadioGroup mTruckRadioGroup;
    @BindView(R.id.btn_sure)
    android.support.v7.widget.AppCompatButton mBtnSure;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.recycler_view_right)
    RecyclerView mRecyclerViewRight;
    /**
     * Adapter for the main settings list; its CellModels hold the selections that onClick later
     * sends.
     */
    private EasyRecyclerAdapter mAdapter;
    /**
     * bottom sheet 模块
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Found inside the bottom sheet by setupBottomSheet, so it is null until that method has run.
     */
    private RecyclerView mBottomSheetRightRecycleView;
    private EasyRecyclerAdapter mBottomSheetRightAdapter;
    /**
     * 地图相关参数
     */
    private AMapLocationClient mAMapLocationClient; //声明AMapLocationClient类对象
    private AMapLocationClientOption mAMapLocationClientOption; //AMapLocationClientOption对象，声明为成员变量
    /**
     * Stored by activate and cleared by deactivate.
     */
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMap aMap;//地图控制器
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private MapView mapView;
    /**
     * Set to the current moment by pickTime; onTimeSet takes its year, month and day as the date
     * for both ends of the chosen range.
     */
    private Calendar mCalendar;
    /**
     * 地理位置相关信息
     */
    private String cityName;
    /**
     * 车子类型
     */
    private List<TruckTypes> mTruckTypes;
    /**
     * Current choices in the bottom sheet, written by the fetch, by upBottomSheet and by taps on
     * the size list, and read when the sheet's confirm button is pressed.
     */
    private TruckSizes mSelectTruckSizes;
    private TruckTypes mSelectTruckTypes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_truck_my_trip_modify);
        // Views must be bound before initialize, since setupRecycleView uses mRecyclerView
        // straight away.
        ButterKnife.bind(this);
        // The map view has to receive onCreate before getMap is called in initAmap.
        mapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        //初始化地图
        initAmap();
        // Order matters: the list adapter is created before the fetch callback can write into the
        // bottom sheet adapter, and the location client is built last.
        initialize();
    }




    private void initAmap() {
        // Guard keeps the controller and its UI settings from being fetched twice; setUpMap still
        // runs on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            //此方法需写在地图启动后
            aMap.setMapType(1);
        }
        setUpMap();
    }

    private void setUpMap() {
        // Starts at zoom 13; the first good fix in onLocationChanged zooms to 18 and centers on
        // the device.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        // Registers this activity as location source, so the map calls activate and deactivate
        // here.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings();
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setTrafficEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(0));
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast assumes every item in mAdapter is a CellModel, which holds because buildItem
        // adds only CellModels.
        CellModel cellModel = (CellModel) mAdapter.get(position);
        switch (cellModel.tag) {
            case FLAG_CELL_TIME:
                pickTime();
                break;
            case FLAG_CELL_CAR_TYPE:
                // Null guard covers a click before setupBottomSheet has assigned the behavior.
                if (mBottomSheetBehavior != null)
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }


    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd) {
        // mCalendar is set only by pickTime, so a callback arriving before any picker was opened
        // is ignored.
        if (mCalendar != null) {
            // Calendar.MONTH 从 0 开始，需加 1 得到实际月份
            long formatStart = DateConvertUtils.convertDate(String.format("%s年%s月%s日 %s:%s", mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute));
            // Both ends share the same date, so an end time earlier than the start gives an end
            // timestamp before the start timestamp; no check is made here.
            long formatEnd = DateConvertUtils.convertDate(String.format("%s年%s月%s日 %s:%s", mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH), hourOfDayEnd, minuteEnd));
            CellModel cellModel = getCellModelByTag(FLAG_CELL_TIME);
            TruckRangeTimeData rangeTimeData = new TruckRangeTimeData(formatStart, formatEnd);
            if (cellModel != null) {
                cellModel.data = rangeTimeData;
                // Minutes are zero-padded but hours are not: picking 9:05 to 17:00 shows
                // "9:05-17:00".
                cellModel.text = String.format("%s:%s-%s:%s", hourOfDay, minute < 10 ? "0" + minute : minute, hourOfDayEnd, minuteEnd < 10 ? "0" + minuteEnd : minuteEnd);
                // Only the changed row is redrawn, located by its current index in the adapter.
                mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
            }
        }
    }

    /**
     * Linear scan over the adapter's items returning the first CellModel whose tag matches, or
     * null when none does.
     */
    private CellModel getCellModelByTag(int flag) {
        CellModel cellModel = null;
        for (Object item : mAdapter.getItems()) {
            if (item instanceof CellModel) {
                CellModel model = (CellModel) item;
                if (model.tag == flag) {
                    cellModel = model;
                    break;
                }
            }
        }
        return cellModel;
    }

    private void initialize() {
        initToolbar();
        setupRecycleView();
        fetchTruckCarType();
        initAmapClient();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops updates while hidden; onResume starts the same client again.
        if (mAMapLocationClient != null)
            mAMapLocationClient.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapLocationClient != null)
            mAMapLocationClient.startLocation();
        // Map view lifecycle calls are forwarded so the map can pause, resume, save state and free
        // its resources with the activity.
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client and nulls it, so the null checks in onStop and onResume skip it
        // afterwards.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void pickTime() {
        // A fresh Calendar each time fixes the date of the range to the day the picker is opened
        // and seeds the picker with the current hour and minute.
        mCalendar = Calendar.getInstance();
        // The true flag asks for 24-hour mode, which matches the hour values formatted in
        // onTimeSet.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this,
                mCalendar.get(Calendar.HOUR_OF_DAY),
                mCalendar.get(Calendar.MINUTE),
                true
        );
        tpd.setAccentColor(ContextCompat.getColor(this, R.color.colorAccent));
        tpd.setTabIndicators("起始时间", "结束时间");
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    private void initToolbar() {
        // Runs only when the base activity supplies both a toolbar and a title view; the toolbar
        // title is blanked so the separate title view carries the text.
        if (getToolbar() != null && getTitleTextView() != null) {
            getToolbar().setTitle("");
            getToolbar().setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
            setSupportActionBar(getToolbar());
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back navigation finishes the activity, letting any shared-element transition
                    // play first.
                    ActivityCompat.finishAfterTransition(TruckMyTripActivity.this);
                }
            });
            getTitleTextView().setText("发布行程");
        }
    }

    /**
     * Exposes the current bottom-sheet selection to outside callers such as item view holders.
     */
    public TruckSizes getSelectTruckSizes() {
        return mSelectTruckSizes;
    }

    public TruckTypes getSelectTruckTypes() {
        return mSelectTruckTypes;
    }

    private void setupRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mAdapter.addAll(buildItem());
        mRecyclerView.setAdapter(mAdapter);

        // bottom sheet
        setupBottomSheet();
        // right
        mBottomSheetRightAdapter = new EasyRecyclerAdapter(this);
        mBottomSheetRightAdapter.bind(TruckSizes.class, TruckBottomSheetItemChooseViewHolder.class);
        mBottomSheetRightAdapter.setOnClickListener(new EasyViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Records the tapped size; the whole list is refreshed so every row is rebound
                // after the selection changes.
                mSelectTruckSizes = (TruckSizes) mBottomSheetRightAdapter.get(position);
                mBottomSheetRightAdapter.notifyDataSetChanged();
            }
        });
        mBottomSheetRightRecycleView.setHasFixedSize(true);
        mBottomSheetRightRecycleView.setItemAnimator(new DefaultItemAnimator());
        mBottomSheetRightRecycleView.setAdapter(mBottomSheetRightAdapter);
    }


    private List<CellModel> buildItem() {
        List<CellModel> list = new ArrayList<>();
        // The time row starts with no data; onClick refuses to publish until onTimeSet stores a
        // TruckRangeTimeData here.
        list.add(CellModel.textHintCell("请选择时间段")
                .drawable(SupportApp.drawable(R.mipmap.ic_driver_truck_time))
                .showArrowRight(false).tag(FLAG_CELL_TIME)
                .needDivider(true)
                .build());
        // The size row's data becomes the chosen size id when the bottom sheet is confirmed.
        list.add(CellModel.textHintCell("货车尺寸")
                .drawable(SupportApp.drawable(R.mipmap.ic_driver_truck)).showArrowRight(false)
                .tag(FLAG_CELL_CAR_TYPE)
                .build());
        list.add(CellModel.shadowBottomCell().build());
        return list;
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        CellModel timeCellModel = getCellModelByTag(FLAG_CELL_TIME);
        CellModel carTypeCellModel = getCellModelByTag(FLAG_CELL_CAR_TYPE);
        if (timeCellModel == null || carTypeCellModel == null || timeCellModel.data == null || carTypeCellModel.data == null)
            return;
        // cityName arrives only with a successful location fix, so a press before that shows a
        // wait notice instead of sending.
        if (!TextUtils.isEmpty(cityName)) {
            // Time row data is a TruckRangeTimeData and size row data is the Integer size id;
            // these casts depend on what onTimeSet and the bottom-sheet confirm store.
            Subscription subscription = ApiService.getInstance().createApiService(TruckApi.class).publishTruckTrip(
                    ((TruckRangeTimeData) timeCellModel.data).startTime,
                    ((TruckRangeTimeData) timeCellModel.data).endTime,
                    (Integer) carTypeCellModel.data,
                    cityName
            )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            SimpleHUD.showLoadingMessage(TruckMyTripActivity.this, "正在发布订单...", false);
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            TripStatus tripStatus = (TripStatus) o;
                            SimpleHUD.showSuccessMessage(TruckMyTripActivity.this, "订单发布成功!");
                            // Reports success to the caller that started this activity for a
                            // result, then closes it.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            SimpleHUD.showErrorMessage(TruckMyTripActivity.this, message.message);
                            // A 401 status also opens the login screen; the activity itself stays
                            // open.
                            if (message.statusCode == 401) {
                                Toast.makeText(TruckMyTripActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(TruckMyTripActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    });
            // Kept in the base activity's subscription list together with the truck-type fetch.
            addToSubscriptionList(subscription);
        } else {
            SimpleHUD.showInfoMessage(this, "请耐心等待定位...");
        }


    }


    private void setupBottomSheet() {
        // Behavior and inner views are taken from the truck_bottom container so its buttons and
        // list are resolved within the sheet.
        final View view = findViewById(R.id.truck_bottom);
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.truck_bottom));
        mBottomSheetRightRecycleView = ButterKnife.findById(view, R.id.recycler_view_right);
        mBottomSheetRightRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6")).sizeResId(R.dimen.divider_height).build());
        TextView cancelBtn = ButterKnife.findById(view, R.id.btn_cancel);
        TextView sureBtn = ButterKnife.findById(view, R.id.btn_sure);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires both a type and a size; after a successful fetch both are preset, so
                // confirming then uses the first type and first size.
                if (mSelectTruckSizes != null && mSelectTruckTypes != null) {
                    CellModel cellModel = getCellModelByTag(FLAG_CELL_CAR_TYPE);
                    // Sizes are divided by 100 and capacity by 1000: length 420, width 200, height
                    // 190, capacity 1500 give "4.2mx2.0mx1.9m 1.5T"; with capacity 0 the tonnage
                    // part is left out.
                    cellModel.text = String.format("%s %s", mSelectTruckTypes.name,
                            mSelectTruckSizes.capacity != 0.0f ? mSelectTruckSizes.length / 100.0f + "mx" + mSelectTruckSizes.width / 100.0f + "mx" + mSelectTruckSizes.height / 100.0f + "m " + mSelectTruckSizes.capacity / 1000.0f + "T" :
                                    mSelectTruckSizes.length / 100.0f + "mx" + mSelectTruckSizes.width / 100.0f + "mx" + mSelectTruckSizes.height / 100.0f + "m "
                    );
                    // Stores only the size id, which onClick sends as the truck choice.
                    cellModel.data = mSelectTruckSizes.id;
                    mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
                    // Collapsing hides the sheet after the row text is updated; cancel does the
                    // same without changing the row.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * 点击动作
     */
    @OnClick({R.id.acrb_choose_car_a, R.id.acrb_choose_car_b, R.id.acrb_choose_car_c, R.id.acrb_choose_car_d})
    public void onClick(View view) {
        // Buttons a to d select truck types 0 to 3 in fetch order.
        switch (view.getId()) {
            case R.id.acrb_choose_car_a:
                upBottomSheet(0);
                break;
            case R.id.acrb_choose_car_b:
                upBottomSheet(1);
                break;
            case R.id.acrb_choose_car_c:
                upBottomSheet(2);
                break;
            case R.id.acrb_choose_car_d:
                upBottomSheet(3);
                break;
        }
    }

    /**
     * Does nothing until mTruckTypes is loaded. It switches the type, replaces the size list and
     * presets the new type's first size.
     */
    public void upBottomSheet(int position) {
        if (mTruckTypes == null)
            return;
        mSelectTruckTypes = mTruckTypes.get(position);
        mSelectTruckSizes = mSelectTruckTypes.sizes.get(0);
        mBottomSheetRightAdapter.clear();
        mBottomSheetRightAdapter.addAll(mTruckTypes.get(position).sizes);
        mBottomSheetRightAdapter.notifyDataSetChanged();
    }

    private void fetchTruckCarType() {
        // Same threading as the publish call: request on io, loading HUD and results on the main
        // thread.
        Subscription subscription = ApiService.getInstance().createApiService(DriverApproveApi.class).getTruckSizes()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        SimpleHUD.showLoadingMessage(TruckMyTripActivity.this, "正在拉取车辆信息...", false);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        ArrayList truckTypes = (ArrayList) o;
                        // The HUD is dismissed only here; on error it is replaced by the error
                        // message instead.
                        SimpleHUD.dismiss();
                        if (truckTypes != null && truckTypes.size() > 0) {
                            mTruckTypes = truckTypes;
                            mSelectTruckTypes = (TruckTypes) truckTypes.get(0);
                            // Presets the first type and its first size, which assumes the first
                            // type has at least one size.
                            mSelectTruckSizes = ((TruckTypes) truckTypes.get(0)).sizes.get(0);
                            mBottomSheetRightAdapter.addAll(((TruckTypes) truckTypes.get(0)).sizes);
                            mBottomSheetRightAdapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(TruckMyTripActivity.this, message.message);
                        // As in publishing, a 401 sends the user to the login screen.
                        if (message.statusCode == 401) {
                            Toast.makeText(TruckMyTripActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TruckMyTripActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Zero error code is a good fix; failed fixes are ignored and the client keeps its
            // state.
            if (aMapLocation.getErrorCode() == 0) {
                cityName = aMapLocation.getCity();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation
                        .getLongitude())));
                // Stopped after the first good fix, so the camera is not re-centered again while
                // the activity stays visible; onResume restarts the client.
                mAMapLocationClient.stopLocation();
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is built here only if none exists; when initAmapClient already created one,
        // only the listener is stored and that client's one-shot options stay.
        mOnLocationChangedListener = listener;
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            mAMapLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Continuous high-accuracy mode: 15 s network timeout, a fix every 10 s, and active
            // Wi-Fi scanning.
            mAMapLocationClientOption.setHttpTimeOut(15000);
            mAMapLocationClientOption.setInterval(10000);
            mAMapLocationClientOption.setWifiActiveScan(true);
            mAMapLocationClientOption.setOnceLocation(false);
            mAMapLocationClientOption.setOnceLocationLatest(false);
            // 设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            // 启动定位
            mAMapLocationClient.startLocation();
        }
    }

    private void initAmapClient() {
        // Builds a one-shot client with a 15 s timeout unless activate already built one; it is
        // not started here but by onResume.
        if (mAMapLocationClient != null)
            return;
        mAMapLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setHttpTimeOut(15000);
        option.setOnceLocation(true);
        option.setWifiActiveScan(true);
        mAMapLocationClient.setLocationOption(option);
        mAMapLocationClient.setLocationListener(this);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Releases the client and nulls it, so a later activate builds a new continuous client.
        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    /**
     * The context must be an Activity because of the cast; that activity receives RESULT_OK after
     * a trip is published.
     */
    public static void publishTruckTrip(Context context) {
        Intent intent = new Intent(context, TruckMyTripActivity.class);
        ((Activity) context).startActivityForResult(intent, 79);
    }


}
