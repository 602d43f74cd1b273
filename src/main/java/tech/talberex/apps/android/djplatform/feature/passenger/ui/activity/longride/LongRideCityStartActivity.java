/*
 * Lets the passenger pick a long-ride starting place. Typing runs an AMap POI search within a
 * city, replies fill a list, and tapping a row returns the place's title, city and coordinates to
 * the caller as an activity result. mQuery ties the request side to the reply side, since only the
 * reply to the latest query is shown. mChoosedCityName, set from RxBus Cities events, chooses the
 * search area, with a fixed default city string as fallback. Views must be bound in onCreate
 * before setUpToolbar and initialization touch them.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils;

import java.util.ArrayList;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Cities;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.SearchDataResultViewHolder;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

public class LongRideCityStartActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,TextWatcher,EasyViewHolder.OnItemClickListener, GeocodeSearch.OnGeocodeSearchListener{
    /**
     * Request code for startCityStart; it differs from the end picker's 2000, so onActivityResult
     * can tell the two apart.
     */
    public static final int INT_REQUEST = 1000;
    public static final String STR_RESULT = "result";
    public static final String STR_CITY = "city";
    public static final String DOUBLE_LATITUDE = "double_latitude";
    public static final String DOUBLE_LONGITUDE = "double_longitude";
    public static final String GET_CITY_NAME = "get_city_name";
    public static final String GET_PROVINCE_NAME = "get_province_name";
    @BindView(R.id.tv_long_start_city)
    TextView mTvLongStartCity;
    @BindView(R.id.passenger_input_actv_start)
    AppCompatEditText mPassengerInputActvStart;
    @BindView(R.id.passenger_city_start_rv)
    RecyclerView mPassengerCityStartRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private GeocodeSearch geocoderSearch;
    /**
     * Latest query built in onTextChanged; onPoiSearched accepts only a reply whose query equals
     * it.
     */
    private Query mQuery;
    private PoiSearch mPoiSearch;
    /**
     * Never reassigned in this class, so searches always ask for page 0.
     */
    private int mCurrentPage = 0;
    private PoiResult mPoiResult;
    private ArrayList<PoiItem> mPoiItems;
    /**
     * Set only in onTextChanged, which always runs before onItemClick can, because rows only come
     * from a search started there.
     */
    private InputMethodManager imm;
    private String mCityName;
    private String mProvinceName;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Search area once a Cities event has arrived; while it is null, queries use the fixed default
     * city string.
     */
    private String mChoosedCityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_long_ride_city_start);
        // Must come before setUpToolbar and initialization, which read the bound fields.
        ButterKnife.bind(this);
        setUpToolbar();
        initialization();
    }

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    public void setUpToolbar() {
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The label starts with the launch city; a null city shows as empty text.
        mCityName = getIntent().getStringExtra(GET_CITY_NAME);
        mProvinceName = getIntent().getStringExtra(GET_PROVINCE_NAME);
        mTvLongStartCity.setText(mCityName);
        // Subscribing after the label is set lets a later Cities event replace the launch city.
        receiveCityName();
    }

    private void receiveCityName() {
        // Updates the search area and the label; text already typed is not searched again until it
        // next changes.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(Cities.class, event -> {
            if(event instanceof  Cities){
                    mChoosedCityName = ((Cities) event).name;
                    mTvLongStartCity.setText(mChoosedCityName);
                }
            }

        ));
    }
    private void initialization() {
        mPassengerInputActvStart.addTextChangedListener(this);
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(PoiItem.class, SearchDataResultViewHolder.class);
        mAdapter.setOnClickListener(this);
        mPassengerCityStartRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerCityStartRv.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mPassengerCityStartRv.setAdapter(mAdapter);
    }

    /**
     * The province and city only seed the label and the province chooser, not the search area.
     */
    public static void startCityStart(Activity activity,String ProvinceName, String cityName) {
        Intent intent = new Intent(activity, LongRideCityStartActivity.class);
        intent.putExtra(GET_CITY_NAME, cityName);
        intent.putExtra(GET_PROVINCE_NAME, ProvinceName);
        activity.startActivityForResult(intent, INT_REQUEST);
    }

    @Override
    public void onItemClick(int position, View view) {
        PoiItem p = (PoiItem) mAdapter.get(position);
        // Reusing the launching intent means the result also carries back the province and city
        // extras the caller supplied.
        Intent intent = getIntent();
        intent.putExtra(DOUBLE_LATITUDE, p.getLatLonPoint().getLatitude());
        intent.putExtra(DOUBLE_LONGITUDE, p.getLatLonPoint().getLongitude());
        intent.putExtra(STR_RESULT, p.getTitle());
        // Only this picker returns the POI's own city name, under STR_CITY.
        intent.putExtra(STR_CITY, p.getCityName());
        setResult(RESULT_OK, intent);
        // imm was set by the onTextChanged call that started the search producing this row.
        imm.hideSoftInputFromWindow(mPassengerInputActvStart.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Dismissed before any branch, so the HUD never outlives the reply.
        SimpleHUD.dismiss();
        // Code 1000 is the only success. Other codes, or a null result or query, show the error
        // and keep the current list.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Replies for older text are dropped silently: after typing "x" then "xy", a late
                // reply for "x" no longer equals mQuery.
                if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                    mPoiResult = poiResult;
                    mPoiItems = mPoiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // Replaces rather than appends, so the list holds only this reply's first page
                    // of at most 40 items.
                    mAdapter.clear();
                    mAdapter.addAll(mPoiItems);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                SimpleHUD.showErrorMessage(this, "查询失败");
            }
        } else {
            SimpleHUD.showErrorMessage(this, "查询失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPassengerInputActvStart, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Whitespace-only input is skipped and leaves the old results visible.
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            // Reassigning mQuery before the asynchronous call is what lets onPoiSearched recognise
            // the newest reply.
            mQuery = new Query(newText, "",mChoosedCityName != null?mChoosedCityName:"成都市");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            mQuery.setPageSize(40);// 设置每页最多返回多少条poiitem
            mQuery.setPageNum(mCurrentPage);// 设置查第一页
            // Each change gets its own PoiSearch, so several requests may overlap.
            PoiSearch poiSearch = new PoiSearch(this, mQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.tv_long_start_city)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_long_start_city:
                LongRideProvinceChooseActivity.startProvinceChoose(this, mProvinceName,mCityName);
                break;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
