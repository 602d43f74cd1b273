/*
 * Lets a driver publish a ride. It shows an AMap map centred on a single location fix and a list
 * of tappable cells for start, destination, time and seat count, plus a car-type radio group, then
 * submits everything through RideApi.publishRide. The cells are the form state: each CellModel's
 * data field holds the chosen value (CellItemData, Long or Integer), and onClick reads it back
 * through getCellByTag. Values arrive from three places: the location callback fills the start
 * cell, pickers fill time and seats, and onActivityResult fills start or destination. Because
 * getCellByTag returns null until initialize has filled the adapter, updates that arrive earlier
 * are dropped.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TimePicker;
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
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.RideApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.celldata.CellItemData;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideCityStartActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

/**
 * The list's click listener, the map's location source and the location client's listener are all
 * this activity, so all callbacks run against the same fields and adapter.
 */
public class RidePublishActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener, LocationSource, AMapLocationListener, RouteSearch.OnRouteSearchListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Tags identify cells in the adapter and must match those set in buildItems.
     */
    private static final int TAG_START = 2010;
    private static final int TAG_END = 2011;
    private static final int TAG_TIME  = 2009;
    private static final int TAG_PEOPLE = 201;
    @BindView(R.id.map_view)
    MapView mMapView;
    private AMap aMap;
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Seat choices shown by setPeople; each entry is parsed with Integer.valueOf, so every entry
     * must be a numeric string.
     */
    private String[] mPeoples = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Province and city come from the latest successful fix; the start and destination cells
     * ignore taps until both are non-empty, and mCityName is sent with the ride.
     */
    private String mProvinceName;
    private String mCityName;
    private RideApi mRideApi;
    private int mPeople;
    /**
     * Car model read from the current user in initialize and sent as the first argument of
     * publishRide.
     */
    private int mCarModel;
    private UiSettings mUiSettings;
    /**
     * Coordinates copied from the start and end cells' CellItemData in onClick just before they
     * are submitted.
     */
    public double Latitude2;
    public double Longitude2;
    public double latitude1;
    public double longitude1;
    /**
     * Static, so it is shared across instances; onCreate resets it to false and a start location
     * returned under request code 1000 sets it to true.
     */
    private static boolean isChose;
    /**
     * Car type code sent to publishRide; it starts at 1 to match the first radio button and
     * onClick(View) switches it between 1, 6 and 7.
     */
    private int mType = 1;
    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;
    @BindView(R.id.acrb_choose_car_a)
    AppCompatRadioButton mAcrbChooseCarA;
    @BindView(R.id.acrb_choose_car_b)
    AppCompatRadioButton mAcrbChooseCarB;
    @BindView(R.id.acrb_choose_car_c)
    AppCompatRadioButton mAcrbChooseCarC;
    @BindView(R.id.long_radio_group)
    RadioGroup mLongRadioGroup;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    public PassengerCityApi mPassengerCityApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_ride_publish);
        ButterKnife.bind(this);
        // The MapView must get its onCreate with the saved state before initAmap calls getMap on
        // it.
        mMapView.onCreate(savedInstanceState);
        isChose=false;
        // initAmap creates the location client, but the fix only starts in onResume, which runs
        // after initialize has built the cells the fix writes into.
        initAmap();
        initialize();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the single-fix request each time the screen comes to the foreground; a
        // successful fix goes through onLocationChanged, which recentres the map and rewrites the
        // start cell unless a start has been picked.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The client is only stopped here, not released, so onResume can start it again.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client and nulls it, so the null checks in onResume, onStop and deactivate
        // skip it afterwards.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
        mMapView.onDestroy();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Every item comes from buildItems, so the cast holds; the trailing shadow cell has no tag
        // and falls to the default branch.
        CellModel cellModel = (CellModel) mAdapter.get(position);
        if (cellModel != null) {
            switch (cellModel.tag) {
                case TAG_PEOPLE:
                    setPeople();
                    break;
                case TAG_TIME:
                   setTimerDialog();
                    break;
                case TAG_START:
                    // Before the first successful fix, province and city are empty, so tapping
                    // start or destination does nothing.
                    if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
                        LongRideCityStartActivity.startCityStart(this, mProvinceName, mCityName);
                    }
                    break;
                case TAG_END:
                    if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
                        LongRideCityEndActivity.startCityEnd(this, mProvinceName, mCityName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            // Error code 0 is AMap's success; any other code is ignored, and the start cell keeps
            // its hint.
            if (aMapLocation.getErrorCode() == 0) {
                mCityName = aMapLocation.getCity();
                mProvinceName = aMapLocation.getProvince();
                // Zoom 18 replaces the zoom of 13 set in setUpMap, then the camera moves to the
                // fix.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                // Stops after the first good fix so later updates cannot move the camera or
                // overwrite the start cell until onResume starts it again.
                mAMapLocationClient.stopLocation();
                if (!isChose) {
                    setDefaultStartAddress(aMapLocation);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 fills the start cell: the title comes from "result", the city from "city",
        // and coordinates default to 0 when the extras are missing.
        if (requestCode == LongRideCityStartActivity.INT_REQUEST) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    CellItemData cellItemData = new CellItemData(data.getStringExtra("result"), data.getStringExtra("city"), data.getDoubleExtra("double_latitude", 0), data.getDoubleExtra("double_longitude", 0));
                    CellModel cellModel = getCellByTag(TAG_START);
                    if (cellModel != null) {
                        cellModel.data = cellItemData;
                        cellModel.text = cellItemData.title;
                        isChose=true;
                        mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
                    }
                }
            }
        } else if (requestCode == LongRideCityEndActivity.INT_REQUEST) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    CellItemData cellItemData = new CellItemData(data.getStringExtra("result_end"), null, data.getDoubleExtra("double_latitude", 0), data.getDoubleExtra("double_longitude", 0));
                    CellModel cellModel = getCellByTag(TAG_END);
                    if (cellModel != null) {
                        cellModel.data = cellItemData;
                        cellModel.text = cellItemData.title;
                        mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
                    }
                }
            }
        }
    }
    /**
     * Stores the current fix in the start cell in the same CellItemData shape as a picked start,
     * so onClick treats both alike.
     */
    private void setDefaultStartAddress(AMapLocation aMapLocation) {

        CellItemData cellItemData = new CellItemData(aMapLocation.getAddress(), aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
        CellModel cellModel = getCellByTag(TAG_START);
        if (cellModel != null) {
            cellModel.data = cellItemData;
            cellModel.text = cellItemData.title;
            mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
        }
    }

    private void initialize() {
        mRideApi = ApiService.getInstance().createApiService(RideApi.class);
        if (getTitleTextView() != null) {
            // Only sets the toolbar title when the base activity provides a title view.
            getTitleTextView().setText("发布行程");
        }
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter.setOnClickListener(this);
        // Items are appended before the adapter is attached, so the first layout already shows all
        // five cells.
        mAdapter.appendAll(buildItems());
        mRecyclerView.setAdapter(mAdapter);
        // Assumes a logged-in account that is a User with a non-null journey; the car model is
        // read once and not refreshed.
        User user=(User) AccountManager.getCurrentAccount();
        mCarModel=user.journey.carModel;
    }
    private void initAmap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);

        mAMapLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // A single-fix option: each startLocation call delivers one result to onLocationChanged.
        option.setOnceLocation(true);
        mAMapLocationClient.setLocationListener(this);
        mAMapLocationClient.setLocationOption(option);
        setUpMap();

    }
    /**
     * Chains two dialogs: a date picker that opens on today, then, if the date is accepted, a
     * 24-hour time picker that opens on the current hour and minute.
     */
    public void setTimerDialog(){
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // The chosen date goes as "yyyy-M-d"; more than 5 days ahead shows an error and no
            // time picker opens.
            if (PassengersUtils.getDaysDifference(year + "-" + (month + 1) + "-" + dayOfMonth) > 5) {
                SimpleHUD.showErrorMessage(this, "只能选择5天之内的时间");
            } else {
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute) -> {
                    CellModel cellModel = getCellByTag(TAG_TIME);
                    if (cellModel != null) {
                        // Month is 0-based in the picker, hence month + 1; with %s nothing is
                        // zero-padded, so March 7 at 14:05 gives month 3, day 7 and time 14:5.
                        cellModel.text = String.format("%s年%s月%s日 %s:%s", year, month + 1, dayOfMonth, hourOfDay, minute);
                        // The stored value is read back in onClick as a Long and must be above 0
                        // for the ride to be sent.
                        cellModel.data = DateConvertUtils.convertDate(String.format("%s年%s月%s日 %s:%s", year, month + 1, dayOfMonth, hourOfDay, minute));
                        mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH ), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
    /**
     * Builds the four form cells in screen order, each tagged for getCellByTag, followed by a
     * shadow cell with no tag.
     */
    private List<CellModel> buildItems() {
        List<CellModel> items = new ArrayList<>();
        items.add(CellModel.textHintCell("预约地点")
                .needDivider(true).drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start)).multiline(false).tag(TAG_START).build());
        items.add(CellModel.textHintCell("目的地").needDivider(true).drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                .multiline(false).tag(TAG_END).build());
        items.add(CellModel.textHintCell("预约时间").needDivider(true).drawable(SupportApp.drawable(R.mipmap.ic_driver_ride_time))
                .multiline(false).tag(TAG_TIME).build());
        items.add(CellModel.textHintCell("请选择本次可提供座位数").needDivider(true).drawable(SupportApp.drawable(R.mipmap.ic_passenger_driving_ride_people))
                .multiline(false).tag(TAG_PEOPLE).build());
        items.add(CellModel.shadowBottomCell().build());
        return items;
    }

    /**
     * The context must be an Activity because of the cast; request code 90 gets RESULT_OK from a
     * successful publish.
     */
    public static void publishRide(Context context) {
        Intent intent = new Intent(context, RidePublishActivity.class);
        ((Activity) context).startActivityForResult(intent, 90);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        CellModel start=getCellByTag(TAG_START);
        CellModel end=getCellByTag(TAG_END);
        CellModel timeCell=getCellByTag(TAG_TIME);
        CellModel peopleCell=getCellByTag(TAG_PEOPLE);
        // Both start and end cells must exist; without them nothing is sent.
        if(start!=null&&end!=null){
            CellItemData startData=(CellItemData) start.data;
            if (startData != null) {
                longitude1=((CellItemData) start.data).lng;
                latitude1=((CellItemData) start.data).lat;
            }
            CellItemData endData=(CellItemData)end.data;
            if (endData != null) {
                Longitude2=((CellItemData) end.data).lng;
                Latitude2=((CellItemData) end.data).lat;
            }
            // timeCell and peopleCell hold null until their pickers have run, so the check below
            // then skips the request without any message.
            Long time= (Long) timeCell.data;
            Integer people=(Integer)peopleCell.data;
            if(startData!=null&&endData!=null&&time!=null&&time>0&&people!=null){
               // Argument order: car model, start title, end title, time, city, seats, car type,
               // the literal 1, then start longitude and latitude, then end longitude and
               // latitude.
               Subscription sub= mRideApi.publishRide(mCarModel,startData.title,endData.title,time,mCityName,people,mType,1,longitude1,latitude1,Longitude2,Latitude2)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            // The loading HUD appears when the request is subscribed, before the
                            // network call runs on the io scheduler.
                            SimpleHUD.showLoadingMessage(RidePublishActivity.this, "正在发送订单...", false);
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tripStatus -> {
                            // RESULT_OK is set, and the screen finished, from the HUD's completion
                            // callback, so the caller's request 90 gets the result.
                            SimpleHUD.showSuccessMessage(RidePublishActivity.this, "发单成功", () -> {
                                setResult(Activity.RESULT_OK);
                                finish();
                            });
                        }, new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.showErrorMessage(RidePublishActivity.this, message.message);
                                // A 401 also shows a toast and opens LoginActivity with
                                // FLAG_ACTIVITY_SINGLE_TOP; other errors only show the HUD
                                // message.
                                if (message.statusCode==401){

                                    Toast.makeText(RidePublishActivity.this,message.message,Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(RidePublishActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);

                                }
                            }
                        });
                // The subscription is handed to the base activity's subscription list.
                addToSubscriptionList(sub);

            }
        }
    }

    public void setPeople(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择拼车人数");
        // The tapped index selects an entry; for example index 2 gives "3", so the cell shows 3
        // with the suffix and stores Integer 3 for onClick.
        builder.setItems(mPeoples, (dialogInterface, which) -> {
            CellModel cellModel = getCellByTag(TAG_PEOPLE);
            if (cellModel != null) {
                cellModel.text =Integer.valueOf(mPeoples[which]).toString()+"个空位";
                cellModel.data=Integer.valueOf(mPeoples[which]);
                mAdapter.notifyItemChanged(mAdapter.getIndex(cellModel));
            }
        });
        builder.show();
    }

    /**
     * Maps each radio button to a type code; any other id leaves mType unchanged.
     */
    @OnClick({R.id.acrb_choose_car_a, R.id.acrb_choose_car_b, R.id.acrb_choose_car_c})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acrb_choose_car_a:
                mType = 1;
                break;
            case R.id.acrb_choose_car_b:
                mType = 6;
                break;
            case R.id.acrb_choose_car_c:
                mType = 7;
                break;
        }
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

    }

    /**
     * AMap calls this once the location layer is enabled in setUpMap. Since initAmap already
     * created the client, the block below runs only after deactivate has nulled it, and then it
     * builds a high-accuracy single-fix client and starts it at once.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(this);
            mAMapLocationClientOption = new AMapLocationClientOption();
            mAMapLocationClient.setLocationListener(this);
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // HTTP timeout of 15 × 1000 = 15000 ms and an interval of 10 × 1000 = 10000 ms.
            mAMapLocationClientOption.setHttpTimeOut(15 * 1000);
            mAMapLocationClientOption.setInterval(10 * 1000);
            mAMapLocationClientOption.setWifiActiveScan(true);
            mAMapLocationClientOption.setOnceLocation(true);
            mAMapLocationClientOption.setOnceLocationLatest(true);
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            mAMapLocationClient.startLocation();

        }
    }

    /**
     * Stops and destroys the client and clears it, so onResume skips it and a later activate
     * builds a fresh one.
     */
    @Override
    public void deactivate() {

        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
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
    /**
     * A linear scan that returns the first CellModel with the tag; it returns null when the
     * adapter is missing, empty or has no match, so callers must handle null.
     */
    private CellModel getCellByTag(int tag) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {

            return null;
        }

        for (Object item : mAdapter.getItems()) {

            if (item instanceof CellModel) {
                CellModel cellModel = (CellModel) item;
                if (cellModel.tag == tag) {
                    return cellModel;
                }
            }
        }

        return null;
    }

    private void setUpMap() {
        // Starting zoom of 13 until the first fix zooms in to 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        // Registering this activity as the location source is what makes AMap call activate and
        // deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings();
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // LOCATE mode centres the map on the location once rather than following it.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(0));// 设置小蓝点的图标
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);

    }
}
