/*
 * Lets a passenger pick a start province for a long ride. The caller passes the current province
 * and city through startProvinceChoose. onCreate sets the title, binds the views and calls
 * initView, which shows the current province and fetches the province list from the network. A
 * successful fetch is sorted and put into a vertical list, and tapping a province opens the city
 * chooser with that province and the current city. When the city chooser reports back with the
 * expected request and result codes, this screen closes as well.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import tech.talberex.apps.android.djplatform.feature.passenger.adapter.LongRideProvinceChooseAdapter;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.ProvinceComparator;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Province;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.OnProvinceChooseCallBack;
import tech.talberex.apps.android.djplatform.network.api.PassengerLongRideApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 长途服务点击选择省份的起点界面
 */
public class LongRideProvinceChooseActivity extends BaseActivity implements OnProvinceChooseCallBack {
    @BindView(R.id.location_province)
    TextView mLocationProvince;
    @BindView(R.id.province_list_rv)
    RecyclerView mProvinceListRv;

    /**
     * Both come from intent extras in initView and stay null if the caller left them out.
     */
    private String mProvince = null;
    private String mCity = null;

    private PassengerLongRideApi mPassengerLongRideApi;
    private LongRideProvinceChooseAdapter mLongRideProvinceChooseAdapter;
    private String mChoosedProvince = null;
    private static final String PROVINCE_NAME = "province_name";
    private static final String CITY_NAME = "city_name";
    private static final String TAG = LongRideProvinceChooseActivity.class.getSimpleName();
    /**
     * onActivityResult finishes this screen only for this request code paired with the city
     * chooser's result code.
     */
    public static int THIS_IS_REQUEST_CODE = 7070;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_long_ride_province_choose);
        // The title is set only when the base activity supplies a title view.
        if (getTitleTextView() != null){
            getTitleTextView().setText("省份选择");
        }
        ButterKnife.bind(this);
        // initView needs the bound views, so it runs only after ButterKnife.bind.
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        mPassengerLongRideApi = ApiService.getInstance().createApiService(PassengerLongRideApi.class);
        mProvince = getIntent().getStringExtra(PROVINCE_NAME);
        mCity = getIntent().getStringExtra(CITY_NAME);
        // A missing extra shows up here as the text "null", since string concatenation turns a
        // null reference into that word.
        mLocationProvince.setText("当前省份：" + mProvince);
        getProvinceList();
    }

    /**
     * 获取省份列表信息
     */
    private void getProvinceList() {
        // The request runs on the io scheduler, which is set by the first subscribeOn. The later
        // subscribeOn(mainThread) below doOnSubscribe makes the loading HUD appear on the main
        // thread. Results and errors are delivered on the main thread, where the list and the HUD
        // are touched.
        Subscription subscription = mPassengerLongRideApi.getProvince()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在拉取省份信息...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(provinceArrayList -> {
                    //拉取成功后，调用initData初始化界面数据
                    SimpleHUD.dismiss();
                    initData(provinceArrayList);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(LongRideProvinceChooseActivity.this, message.message);
                        // Every error shows its message in the HUD. A 401 also shows it as a toast
                        // and opens the login screen, with SINGLE_TOP so that a login activity
                        // already on top is reused rather than stacked.
                        if (message.statusCode == 401){
                            Toast.makeText(LongRideProvinceChooseActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(LongRideProvinceChooseActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        // Registered with the base activity's subscription list instead of being kept in a field.
        addToSubscriptionList(subscription);
    }

    /**
     * 加入数据适配器
     */
    private void initData(ArrayList<Province> provinceArrayList) {
        // Sorts the received list in place, so the adapter sees the ProvinceComparator order. The
        // adapter is created only after a successful fetch, so the list shows nothing until then.
        Collections.sort(provinceArrayList, new ProvinceComparator());
        // This activity is passed as the adapter's context and is also an
        // OnProvinceChooseCallBack.
        mLongRideProvinceChooseAdapter = new LongRideProvinceChooseAdapter(this, provinceArrayList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mProvinceListRv.setLayoutManager(manager);
        mProvinceListRv.setAdapter(mLongRideProvinceChooseAdapter);
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public void onProvinceItemClick(Province province) {
        // Hands the province id, the whole province and the current city to the city chooser. This
        // screen stays open until onActivityResult sees the city chooser's result.
        LongRideCityChooseActivity.startLongRideCityChoose(this, province.id, province, mCity);
        Log.i(TAG, "+++省份选择结果===" + province.toString());
    }


    /**
     * 调用此方法启动省份选择页面
     *
     * @param activity 从哪里开启
     * @param locationProvince 当前地点的省份
     * @param locationCity 当前地点的城市
     */
    public static void startProvinceChoose(Activity activity, String locationProvince, String locationCity) {
        Intent intent = new Intent(activity, LongRideProvinceChooseActivity.class);
        intent.putExtra(PROVINCE_NAME, locationProvince);
        intent.putExtra(CITY_NAME, locationCity);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Any other result, including a cancel, leaves this chooser open so
        // that another province can be picked.
        if(requestCode == THIS_IS_REQUEST_CODE && resultCode == LongRideCityChooseActivity.THIS_IS_RESULT_CODE){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
