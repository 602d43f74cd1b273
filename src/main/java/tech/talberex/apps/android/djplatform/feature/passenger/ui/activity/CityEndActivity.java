/*
 * Lets the passenger pick a trip end point. Each edit of the input field starts an asynchronous
 * AMap POI keyword search. Results for the latest query fill a list, and tapping an entry returns
 * that place's latitude, longitude and title to the caller that opened this screen for a result.
 * The text watcher builds mQuery and the search callback checks replies against it. The click
 * handler reads the adapter and the input-method manager that the watcher set up.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils;

import java.util.ArrayList;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.viewholder.SearchDataResultViewHolder;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 输入终点
 *
 * @描述: 选择城市 Activity 页面
 */
public class CityEndActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener,
        TextWatcher, EasyViewHolder.OnItemClickListener{
    public static final String DOUBLE_LATITUDE = "double_latitude";
    public static final String DOUBLE_LONGITUDE = "double_longitude";
    public static final String STR_RESULT = "result_end";

    /**
     * Request code passed by startCityEnd, so the caller's result handler can tell this screen
     * from the start-point screen, which uses 1000.
     */
    public static final int INT_REQUEST = 2000;

    /**
     * 页数
     */
    private int mCurrentPage = 0;
    private String mCityName;

    /**
     * Last query sent; onPoiSearched shows only replies whose query equals it.
     */
    private PoiSearch.Query mQuery;
    private PoiResult mPoiResult;
    private ArrayList<PoiItem> mPoiItems;

    @BindView(R.id.passenger_input_actv_end)
    AppCompatEditText mPassengerInputActvEnd;
    @BindView(R.id.passenger_city_end_rv)
    RecyclerView mPassengerCityEndRv;
    @BindView(R.id.passenger_city_end_appBarLayout)
    AppBarLayout mPassengerCityEndAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private PoiSearch mPoiSearch;
    /**
     * Assigned only in afterTextChanged. onItemClick can use it because the list fills only after
     * a search started there.
     */
    private InputMethodManager imm;

    private EasyRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_city_end);
        ButterKnife.bind(this);

        // Both steps use views that ButterKnife.bind has just set, so they must come after it.
        setUpToolbar();
        initialization();
    }

    /** < 初始化数据 > */
    private void initialization() {
        mPassengerInputActvEnd.addTextChangedListener(this);

        // 初始化 EasyAdapter
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(PoiItem.class, SearchDataResultViewHolder.class);
        mAdapter.setOnClickListener(this);

        mPassengerCityEndRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerCityEndRv.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mPassengerCityEndRv.setAdapter(mAdapter);
    }

    public void setUpToolbar() {
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);

        // With the title cleared and title display off, the bar shows only its layout content; the
        // back arrow finishes with any exit transition.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    }

    public static void startCityEnd(AppCompatActivity activity) {
        Intent intent = new Intent(activity, CityEndActivity.class);
        activity.startActivityForResult(intent, INT_REQUEST);
    }


    @Override
    public void onItemClick(int position, View view) {
        // Initialization binds only PoiItem to a view holder, and onPoiSearched adds only
        // PoiItems, so this cast holds.
        PoiItem p = (PoiItem) mAdapter.get(position);
        // Extras go onto the launching intent, which is then sent back as the result data under
        // the three key constants.
        Intent intent = getIntent();
        intent.putExtra(DOUBLE_LATITUDE, p.getLatLonPoint().getLatitude());
        intent.putExtra(DOUBLE_LONGITUDE, p.getLatLonPoint().getLongitude());
        intent.putExtra(STR_RESULT, p.getTitle());

        setResult(RESULT_OK, intent);
        // Closes the keyboard that afterTextChanged forced open, before the screen finishes.
        imm.hideSoftInputFromWindow(mPassengerInputActvEnd.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        SimpleHUD.dismiss();
        // Only code 1000 with a non-null result and query counts as success. Anything else shows
        // the failure message.
        if(rcode == 1000 && result!=null && result.getQuery() != null){
            // Typing "ab" sends a query for "a" and then one for "ab". A late reply for "a" no
            // longer equals mQuery and is ignored.
            if (result.getQuery().equals(mQuery)) {
                mPoiResult = result;
                mPoiItems = mPoiResult.getPois();

                // Replacing rather than appending limits the list to one page of the latest query,
                // at most 40 items.
                mAdapter.clear();
                mAdapter.addAll(mPoiItems);
                mAdapter.notifyDataSetChanged();
            }
        }else{
            SimpleHUD.showErrorMessage(this,"查询失败");
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit and forces the soft keyboard visible while the user types.
        imm =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPassengerInputActvEnd,InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);  //切换输入法

        String searchKey = editable.toString().trim();

        // A blank or whitespace-only entry starts no search and leaves the previous results
        // showing.
        if (!TextUtils.isEmpty(searchKey)) {
            // Keyword search with an empty category, limited to the fixed city string.
            // mCurrentPage is never changed here, so every search asks for page 0.
            mQuery = new PoiSearch.Query(searchKey, "", "成都市");
            mQuery.setPageSize(40);// 设置每页最多返回多少条poiitem
            mQuery.setPageNum(mCurrentPage);// 设置查第一页
        } else {
            return;
        }

        // Each edit creates its own PoiSearch, so several can be in flight; onPoiSearched filters
        // their replies by mQuery.
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

}
