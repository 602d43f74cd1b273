/*
 * Shows the cities of one province in a list and hands the tapped city back to the caller. A
 * caller starts it through startLongRideCityChoose, which packs the province id, province object
 * and current city into the intent. initView reads those extras and fetches the province's cities
 * from the server, and initData sorts the reply and fills the RecyclerView. The adapter calls back
 * onProvinceItemClick, which posts the chosen city on RxBus rather than in the result intent and
 * closes the screen.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.adapter.LongRideCityChooseAdapter;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.CityComparator;
import tech.talberex.apps.android.djplatform.model.Cities;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Province;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.OnCitiesChooseBack;
import tech.talberex.apps.android.djplatform.network.api.PassengerLongRideApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

public class LongRideCityChooseActivity extends BaseActivity implements OnCitiesChooseBack {
    /**
     * Overwritten in initView from the intent; a missing PROVINCE_ID extra gives -1, which is then
     * sent as-is to getCities.
     */
    private int mProvinceID = 0;
    private String mCityNow = null;
    private String mNoCity = null;
    private Province mProvince;
    private Cities mCities;

    private PassengerLongRideApi mPassengerLongRideApi;
    private LongRideCityChooseAdapter mLongRideCityChooseAdapter;

    //region data
    public static final String TAG = LongRideCityChooseActivity.class.getName();

    public static final String PROVINCE_ID = "province_id";
    public static final String PROVINCE_OBJECT = "province_object";
    public static final String PROVINCE_CITY = "city_name";
    public static final String NO_CITIES = "no_cities";

    public static int THIS_IS_RESULT_CODE = 707070;
    //endregion

    @BindView(R.id.location_city)
    TextView mLocationCity;
    @BindView(R.id.city_list_rv)
    RecyclerView mCityListRv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_long_ride_city_choose);
        if (getTitleTextView() != null) {
            getTitleTextView().setText("城市选择");
        }
        // Views must be bound before initView, which writes into mLocationCity and later into the
        // RecyclerView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public void initView() {
        mPassengerLongRideApi = ApiService.getInstance().createApiService(PassengerLongRideApi.class);
        //获得上一级页面传来的provinceID
        mProvinceID = getIntent().getIntExtra(PROVINCE_ID, -1);
        mCityNow = getIntent().getStringExtra(PROVINCE_CITY);
        // mProvince must be present, because initData reads its name when the city list is only
        // the placeholder entry.
        mProvince = getIntent().getParcelableExtra(PROVINCE_OBJECT);
        mNoCity = getIntent().getStringExtra(NO_CITIES);
        // The label shows whatever city string came in; a missing extra prints "null" after the
        // prefix.
        mLocationCity.setText("当前城市： " + mCityNow);
        getCity(mProvinceID);
    }

    /**
     *
     * @param activity          起始页面
     * @param provinceID        持有页面得省份Id
     * @param mProvince         持有页面得省份信息
     * @param city              上个页面得地址
     *
     */
    public static void startLongRideCityChoose(Activity activity, int provinceID,
                                               Province mProvince, String city) {
        Intent intent = new Intent(activity, LongRideCityChooseActivity.class);
        intent.putExtra(LongRideCityChooseActivity.PROVINCE_ID, provinceID);
        intent.putExtra(LongRideCityChooseActivity.PROVINCE_OBJECT, mProvince);
        intent.putExtra(LongRideCityChooseActivity.PROVINCE_CITY, city);
        // The request code belongs to LongRideProvinceChooseActivity, so the caller's
        // onActivityResult receives the same code it uses for that screen.
        activity.startActivityForResult(intent, LongRideProvinceChooseActivity.THIS_IS_REQUEST_CODE);
    }

    /**
     * 获取城市列表
     *
     * @param id
     */
    private void getCity(int id) {
        // The request runs on the IO scheduler, the subscribeOn nearest the source; the later
        // subscribeOn(mainThread) only decides where doOnSubscribe runs, so the loading HUD is
        // shown on the main thread, as are results and errors.
        Subscription subscription = mPassengerLongRideApi.getCities(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在拉取城市信息...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(citiesArrayList -> {
                    SimpleHUD.dismiss();
                    initData(citiesArrayList);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(LongRideCityChooseActivity.this, message.message);
                        // A 401 status also sends the user to the login screen after showing the
                        // server's message; other errors only show the HUD message.
                        if (message.statusCode == 401) {
                            Toast.makeText(LongRideCityChooseActivity.this,
                                    message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRideCityChooseActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            LongRideCityChooseActivity.this.startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * 数据初始化
     *
     * @param cities
     */
    private void initData(ArrayList<Cities> cities) {
        // When the server returns just one entry with this name, it is swapped for a single entry
        // carrying the province's own id and name, e.g. a reply of [市辖区] for province 12 becomes
        // one city with id 12.
        if (cities.size() == 1 && cities.get(0).name.equals("市辖区")){
            cities.clear();
            Cities cities1 = new Cities();
            cities1.id = mProvinceID;
            cities1.name = mProvince.name;
            cities.add(cities1);
        }
        // Sorting happens on the possibly replaced list, in CityComparator's order, before the
        // adapter is built, so the adapter receives the list already in display order.
        Collections.sort(cities, new CityComparator());
        mLongRideCityChooseAdapter = new LongRideCityChooseAdapter(this, cities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCityListRv.setLayoutManager(linearLayoutManager);
        mCityListRv.setAdapter(mLongRideCityChooseAdapter);
    }

    /**
     * 点击后使用RxBus发送所选的item
     *
     * @param cities
     */
    @Override
    public void onProvinceItemClick(Cities cities) {
        // The result intent is empty and only tells the caller, through code 707070 instead of
        // RESULT_CANCELED on back, that a city was picked; the city itself travels only on RxBus,
        // so the receiver must already be subscribed when this posts.
        Intent intent = new Intent();
        setResult(THIS_IS_RESULT_CODE, intent);
        RxBus.getDefault().post(cities);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放RxBus
        RxBus.getDefault().release(this);
    }
}
