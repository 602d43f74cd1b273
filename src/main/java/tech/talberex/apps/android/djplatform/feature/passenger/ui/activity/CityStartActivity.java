/*
 * Lets the passenger pick a trip start point. Each edit of the input field starts an asynchronous
 * AMap POI keyword search, and results for the latest query fill a list. Tapping an entry returns
 * latitude, longitude, title and city name to the caller that opened this screen for a result.
 * afterTextChanged sets mQuery and imm, onPoiSearched checks replies against mQuery, and
 * onItemClick uses the adapter contents and imm.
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
 * 起点输入页面
 *
 * @描述: 选择城市 Activity 页面
 */
public class CityStartActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener,
        TextWatcher, EasyViewHolder.OnItemClickListener {
    public static final String DOUBLE_LATITUDE = "double_latitude";
    public static final String DOUBLE_LONGITUDE = "double_longitude";
    public static final String STR_RESULT = "result";
    /**
     * Only this screen returns the city name; the end-point screen sends back location and title
     * only.
     */
    public static final String STR_CITY = "city";
    /**
     * Request code used by startCityStart; the end-point screen uses 2000, so a caller can open
     * both and tell their results apart.
     */
    public static final int INT_REQUEST = 1000;

    /**
     * 页数
     */
    private int mCurrentPage = 0;
    private String mCityName;

    /**
     * Query of the last search sent; replies carrying any other query are discarded.
     */
    private PoiSearch.Query mQuery;
    private PoiResult mPoiResult;
    private ArrayList<PoiItem> mPoiItems;

    @BindView(R.id.passenger_input_actv_start)
    AppCompatEditText mPassengerInputActvStart;
    @BindView(R.id.passenger_city_start_rv)
    RecyclerView mPassengerCityStartRv;
    @BindView(R.id.passenger_city_start_appBarLayout)
    AppBarLayout mPassengerCityStartAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private PoiSearch mPoiSearch;
    /**
     * Set only by afterTextChanged, which must have run before the list can hold anything to tap.
     */
    private InputMethodManager imm;

    private EasyRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_city_start);
        ButterKnife.bind(this);

        // Both calls need the views bound just above.
        setUpToolbar();
        initialization();
    }

    /**
     * < 初始化数据 >
     */
    private void initialization() {
        mPassengerInputActvStart.addTextChangedListener(this);

        // 初始化 EasyAdapter
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.bind(PoiItem.class, SearchDataResultViewHolder.class);
        mAdapter.setOnClickListener(this);

        mPassengerCityStartRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerCityStartRv.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mPassengerCityStartRv.setAdapter(mAdapter);
    }

    public static void startCityStart(AppCompatActivity activity) {
        Intent intent = new Intent(activity, CityStartActivity.class);
        activity.startActivityForResult(intent, INT_REQUEST);
    }

    public void setUpToolbar() {
        mToolbar.setTitle(null);
        setSupportActionBar(mToolbar);

        // The title is hidden, leaving only the layout content in the bar, and the back arrow
        // finishes the screen with any exit transition.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        SimpleHUD.dismiss();
        // Success needs code 1000, a non-null result and a non-null query. A null result or any
        // other code shows the failure message.
        if (rcode == 1000 && result != null && result.getQuery() != null) {
            // A slow reply to an earlier keystroke, such as "c" arriving after "ch" was sent, no
            // longer matches mQuery and is dropped.
            if (result.getQuery().equals(mQuery)) {
                mPoiResult = result;
                mPoiItems = mPoiResult.getPois();

                // The list is cleared before adding, so it shows only the latest page of up to 40
                // items.
                mAdapter.clear();
                mAdapter.addAll(mPoiItems);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            SimpleHUD.showErrorMessage(this, "查询失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit forces the soft keyboard open again.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mPassengerInputActvStart, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);  //切换输入法

        String searchKey = editable.toString().trim();

        // Empty or whitespace-only text returns early, so no search starts and the old list stays.
        if (!TextUtils.isEmpty(searchKey)) {
            // Keyword search with an empty category in the fixed city string; page stays 0 because
            // mCurrentPage never changes.
            mQuery = new PoiSearch.Query(searchKey, "", "成都市");
            mQuery.setPageSize(40);// 设置每页最多返回多少条poiitem
            mQuery.setPageNum(mCurrentPage);// 设置查第一页
        } else {
            return;
        }

        // A new search object per edit, so replies can arrive out of order; the mQuery check above
        // handles that.
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Safe cast, since initialization binds only PoiItem to the holder and the adapter holds
        // only search results.
        PoiItem p = (PoiItem) mAdapter.get(position);

        // The launching intent is reused as the result data, with the four extras written onto it.
        Intent intent = getIntent();
        intent.putExtra(DOUBLE_LATITUDE, p.getLatLonPoint().getLatitude());
        intent.putExtra(DOUBLE_LONGITUDE, p.getLatLonPoint().getLongitude());
        intent.putExtra(STR_RESULT, p.getTitle());
        intent.putExtra(STR_CITY,p.getCityName());

        setResult(RESULT_OK, intent);
        // Hides the keyboard forced open while typing, before the screen closes.
        imm.hideSoftInputFromWindow(mPassengerInputActvStart.getWindowToken(), 0);
        finish();
    }
}
