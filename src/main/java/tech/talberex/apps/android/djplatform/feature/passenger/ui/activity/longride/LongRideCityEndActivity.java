/*
 * Lets the passenger pick a long-ride destination by typing a place name. Each text change starts
 * an asynchronous AMap POI search, the reply fills a list, and tapping a row returns that place's
 * title and coordinates to the caller as an activity result. The search area is the city name in
 * mChoosedCityName, which RxBus Cities events replace; until one arrives, a fixed default city
 * string is used. onCreate must bind the views before setUpToolbar and initialization run, because
 * both use the bound fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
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

public class LongRideCityEndActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,TextWatcher,EasyViewHolder.OnItemClickListener{
    /**
     * Request code used by startCityEnd. It differs from LongRideCityStartActivity's 1000, so a
     * caller's onActivityResult can tell the two pickers apart. The latitude and longitude keys
     * below match that activity's, while the title key does not.
     */
    public static final int INT_REQUEST = 2000;
    public static final String STR_RESULT = "result_end";
    public static final String DOUBLE_LATITUDE = "double_latitude";
    public static final String DOUBLE_LONGITUDE = "double_longitude";
    public static final String GET_CITY_NAME = "get_city_name";
    public static final String GET_PROVINCE_NAME = "get_province_name";
    @BindView(R.id.tv_long_end_city)
    TextView mTvLongEndCity;
    @BindView(R.id.passenger_input_actv_end)
    AppCompatEditText mPassengerInputActvEnd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.passenger_city_start_appBarLayout)
    AppBarLayout mPassengerCityStartAppBarLayout;
    @BindView(R.id.passenger_city_end_rv)
    RecyclerView mPassengerCityEndRv;
    /**
     * Most recent query built in onTextChanged; onPoiSearched ignores any reply whose query is not
     * equal to it.
     */
    private Query mQuery;
    private PoiSearch mPoiSearch;
    private PoiResult mPoiResult;
    /**
     * Never changed in this class, so every search asks for page 0.
     */
    private int mCurrentPage = 0;
    private ArrayList<PoiItem> mPoiItems;
    /**
     * Assigned only in onTextChanged. It is always set before onItemClick runs, because list rows
     * exist only after a search that onTextChanged starts.
     */
    private InputMethodManager imm;
    private String mCityName;
    private String mProvinceName;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Search area for queries; while it is null, onTextChanged uses the fixed default city string
     * instead.
     */
    private String mChoosedCityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_long_ride_city_end);
        // Binding has to come first, because setUpToolbar and initialization both dereference the
        // bound view fields.
        ButterKnife.bind(this);
        setUpToolbar();
        initialization();
    }

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    private void initialization() {
        mPassengerInputActvEnd.addTextChangedListener(this);
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(PoiItem.class, SearchDataResultViewHolder.class);
        mAdapter.setOnClickListener(this);
        mPassengerCityEndRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mPassengerCityEndRv.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mPassengerCityEndRv.setAdapter(mAdapter);
    }

    public void setUpToolbar() {
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Province and city come from the extras set by startCityEnd; a missing city is null, and
        // setText(null) just leaves the label empty.
        mProvinceName = getIntent().getStringExtra(LongRideCityEndActivity.GET_PROVINCE_NAME);
        mCityName = getIntent().getStringExtra(LongRideCityEndActivity.GET_CITY_NAME);
        // Subscribes before the label is set: the launch city shows first, and a later Cities
        // event overwrites it.
        receiveCityName();
        mTvLongEndCity.setText(mCityName);
    }

    private void receiveCityName() {
        // Each Cities event changes the search area for later keystrokes and relabels the city
        // view; it does not rerun the search for text already typed.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(Cities.class,event -> {
                    if(event instanceof  Cities){
                        mChoosedCityName = ((Cities) event).name;
                        mTvLongEndCity.setText(mChoosedCityName);
                    }
                }

        ));
    }

    /**
     * The province and city only seed the label and the province chooser, never the search area.
     */
    public static void startCityEnd(Activity activity,String provinceName,String cityName) {
        Intent intent = new Intent(activity,LongRideCityEndActivity.class);
        intent.putExtra(GET_PROVINCE_NAME,provinceName);
        intent.putExtra(GET_CITY_NAME,cityName);
        activity.startActivityForResult(intent,INT_REQUEST);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The adapter only ever receives PoiItems, so this cast matches every row.
        PoiItem p = (PoiItem) mAdapter.get(position);
        // Reusing the launching intent as the result means the caller also gets back the province
        // and city extras it passed in, alongside the two coordinate doubles and the title.
        Intent intent = getIntent();
        intent.putExtra(DOUBLE_LATITUDE,p.getLatLonPoint().getLatitude());
        intent.putExtra(DOUBLE_LONGITUDE,p.getLatLonPoint().getLongitude());
        intent.putExtra(STR_RESULT,p.getTitle());
        setResult(RESULT_OK,intent);
        imm.hideSoftInputFromWindow(mPassengerInputActvEnd.getWindowToken(),0);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Dismissed first, so the HUD goes away whatever the outcome.
        SimpleHUD.dismiss();
        // Only result code 1000 counts as success. Any other code, or a success with a null result
        // or query, shows the error message and leaves the list unchanged.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Example: typing "a" and then "ab" issues two searches. If the reply for "a"
                // arrives after mQuery became the "ab" query, it fails this check and is silently
                // ignored.
                if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                    mPoiResult = poiResult;
                    mPoiItems = mPoiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // Clearing before adding makes the list show only this reply's page of at most
                    // 40 items, instead of piling up results across keystrokes.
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
        // The manager is fetched again on every change, and the soft keyboard is forced up while
        // typing.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPassengerInputActvEnd, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Blank or whitespace-only text starts no search, so the previous results stay on screen.
        String newText = mPassengerInputActvEnd.getText().toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            // A new query object replaces mQuery on every non-blank change, which is what lets
            // onPoiSearched recognise the newest reply. The type argument is left empty.
            mQuery = new Query(newText, "",mChoosedCityName != null?mChoosedCityName:"成都市");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            mQuery.setPageSize(40);// 设置每页最多返回多少条poiitem
            mQuery.setPageNum(mCurrentPage);// 设置查第一页
            // Each change gets its own PoiSearch, so several requests can be in flight at once.
            PoiSearch poiSearch = new PoiSearch(this, mQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.tv_long_end_city)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_long_end_city:
                LongRideProvinceChooseActivity.startProvinceChoose(this,mProvinceName,mCityName);
                break;
        }
    }
}
