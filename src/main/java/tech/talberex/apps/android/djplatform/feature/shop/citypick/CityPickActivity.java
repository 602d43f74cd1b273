/*
 * Builds the city list once in onCreate, then starts a one-shot location request. The list is the
 * located row, the hot cities in fixed order, then the full list sorted by pinyin. Only the
 * located row changes later: onLocationChanged sets its name and state and refreshes position 0. A
 * tap on any other row, or on the located row after a successful fix, returns that name with
 * RESULT_OK and closes the screen. A caller should open the screen with startCityPickActivity and
 * read KEY_PICKED_CITY when the result code matches.
 */
package tech.talberex.apps.android.djplatform.feature.shop.citypick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.viewholder.ProvinceChooseViewHolder;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

/**
 * 城市选择: the located city, the hot cities, then every prefecture-level city from A to Z. The
 * chosen name goes back to the caller as the "city_pick" extra.
 */
public class CityPickActivity extends BaseActivity implements AMapLocationListener {
    /**
     * The request code used by startCityPickActivity, which the caller matches in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_CITY = 10;
    public static final String KEY_PICKED_CITY = "city_pick";

    /**
     * Section keys for PinyinUtils.getFirstLetter: "0" gives the 定位 header, "1" the 热门 one.
     */
    private static final String PINYIN_LOCATED = "0";
    private static final String PINYIN_HOT = "1";

    /**
     * These are shown in this order, unsorted, under the hot header. Each name also appears again
     * in the A-to-Z part.
     */
    private static final String HOT_CITIES = "北京 上海 广州 深圳 杭州 南京 天津 武汉 重庆 成都 西安";

    /**
     * The municipalities and the prefecture-level cities.
     */
    private static final String ALL_CITIES = "北京 上海 天津 重庆 石家庄 唐山 秦皇岛 邯郸 邢台 保定"
            + " 张家口 承德 沧州 廊坊 衡水 太原 大同 阳泉 长治 晋城 朔州"
            + " 晋中 运城 忻州 临汾 吕梁 呼和浩特 包头 乌海 赤峰 通辽"
            + " 鄂尔多斯 呼伦贝尔 巴彦淖尔 乌兰察布 沈阳 大连 鞍山 抚顺 本溪"
            + " 丹东 锦州 营口 阜新 辽阳 盘锦 铁岭 朝阳 葫芦岛 长春 吉林"
            + " 四平 辽源 通化 白山 松原 白城 哈尔滨 齐齐哈尔 鸡西 鹤岗"
            + " 双鸭山 大庆 伊春 佳木斯 七台河 牡丹江 黑河 绥化 南京 无锡"
            + " 徐州 常州 苏州 南通 连云港 淮安 盐城 扬州 镇江 泰州 宿迁"
            + " 杭州 宁波 温州 嘉兴 湖州 绍兴 金华 衢州 舟山 台州 丽水"
            + " 合肥 芜湖 蚌埠 淮南 马鞍山 淮北 铜陵 安庆 黄山 滁州 阜阳"
            + " 宿州 六安 亳州 池州 宣城 福州 厦门 莆田 三明 泉州 漳州"
            + " 南平 龙岩 宁德 南昌 景德镇 萍乡 九江 新余 鹰潭 赣州 吉安"
            + " 宜春 抚州 上饶 济南 青岛 淄博 枣庄 东营 烟台 潍坊 济宁"
            + " 泰安 威海 日照 临沂 德州 聊城 滨州 菏泽 郑州 开封 洛阳"
            + " 平顶山 安阳 鹤壁 新乡 焦作 濮阳 许昌 漯河 三门峡 南阳 商丘"
            + " 信阳 周口 驻马店 武汉 黄石 十堰 宜昌 襄阳 鄂州 荆门 孝感"
            + " 荆州 黄冈 咸宁 随州 长沙 株洲 湘潭 衡阳 邵阳 岳阳 常德"
            + " 张家界 益阳 郴州 永州 怀化 娄底 广州 韶关 深圳 珠海 汕头"
            + " 佛山 江门 湛江 茂名 肇庆 惠州 梅州 汕尾 河源 阳江 清远"
            + " 东莞 中山 潮州 揭阳 云浮 南宁 柳州 桂林 梧州 北海 防城港"
            + " 钦州 贵港 玉林 百色 贺州 河池 来宾 崇左 海口 三亚 三沙"
            + " 儋州 成都 自贡 攀枝花 泸州 德阳 绵阳 广元 遂宁 内江 乐山"
            + " 南充 眉山 宜宾 广安 达州 雅安 巴中 资阳 贵阳 六盘水 遵义"
            + " 安顺 毕节 铜仁 昆明 曲靖 玉溪 保山 昭通 丽江 普洱 临沧"
            + " 拉萨 日喀则 昌都 林芝 山南 那曲 西安 铜川 宝鸡 咸阳 渭南"
            + " 延安 汉中 榆林 安康 商洛 兰州 嘉峪关 金昌 白银 天水 武威"
            + " 张掖 平凉 酒泉 庆阳 定西 陇南 西宁 海东 银川 石嘴山 吴忠"
            + " 固原 中卫 乌鲁木齐 克拉玛依 吐鲁番 哈密";

    /**
     * Names whose usual reading is not the first reading pinyin4j gives.
     */
    private static final String[][] PINYIN_FIXES = {{"重庆", "chongqing"}, {"长治", "changzhi"},
            {"长春", "changchun"}, {"长沙", "changsha"}, {"厦门", "xiamen"}, {"蚌埠", "bengbu"},
            {"成都", "chengdu"}, {"昌都", "changdu"}, {"那曲", "naqu"}, {"六安", "luan"}};

    /**
     * Index 0 is always mLocatedCity, indices 1 to 11 are the hot cities, and the sorted cities
     * follow. onLocationChanged relies on the located row being at position 0.
     */
    private final List<City> mCities = new ArrayList<>();
    /**
     * Starts with an empty name. Only this City's name is ever changed, and the adapter recognises
     * this row by identity, not by name.
     */
    private final City mLocatedCity = new City("", PINYIN_LOCATED);
    /**
     * Starts as LOCATING, so the first bind of row 0 shows "正在定位…" until the location callback
     * arrives.
     */
    private int mLocateState = LocateState.LOCATING;
    private AMapLocationClient mLocationClient;
    private CityAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_pick);
        if (getTitleTextView() != null) {
            getTitleTextView().setText("选择城市");
        }
        // The list is filled before the adapter is attached, so the first layout already has every
        // row.
        initCities();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.city_pick_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CityAdapter();
        recyclerView.setAdapter(mAdapter);
        // This runs after mAdapter is set, because onLocationChanged calls
        // mAdapter.notifyItemChanged and would hit null otherwise.
        startLocation();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public static void startCityPickActivity(Activity activity) {
        Intent intent = new Intent(activity, CityPickActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
    }

    /**
     * A fixed reading takes precedence over PinyinUtils.getPinYin. The sort uses plain String
     * comparison of the pinyin, so changchun, changdu, changsha, changzhi, chengdu and chongqing
     * come out in that order. Collections.sort is stable, so equal keys keep their order from
     * ALL_CITIES.
     */
    private void initCities() {
        Map<String, String> fixes = new HashMap<>();
        for (String[] fix : PINYIN_FIXES) {
            fixes.put(fix[0], fix[1]);
        }
        List<City> all = new ArrayList<>();
        for (String name : ALL_CITIES.split(" ")) {
            String pinyin = fixes.get(name);
            all.add(new City(name, pinyin != null ? pinyin : PinyinUtils.getPinYin(name)));
        }
        Collections.sort(all, (a, b) -> a.pinyin.compareTo(b.pinyin));
        // Adding located, then hot, then sorted gives the header order 定位, 热门, then letters,
        // because a header appears only where the section changes.
        mCities.add(mLocatedCity);
        for (String name : HOT_CITIES.split(" ")) {
            mCities.add(new City(name, PINYIN_HOT));
        }
        mCities.addAll(all);
    }

    private void startLocation() {
        // The application context keeps the location client from holding this activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With once-location set, the client reports a single result and stops, so
        // onLocationChanged updates row 0 once.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success. A null result, any error, or an empty city name all
        // count as failure.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0
                && !TextUtils.isEmpty(aMapLocation.getCity())) {
            // "杭州市" is listed as "杭州".
            String city = aMapLocation.getCity();
            mLocatedCity.name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
            mLocateState = LocateState.SUCCESS;
        } else {
            mLocateState = LocateState.FAILED;
        }
        // Only row 0 is rebound, so the rest of the list keeps its scroll position and views.
        mAdapter.notifyItemChanged(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and then destroyed; the null check covers an activity destroyed
        // before onCreate created the client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * RESULT_OK with the chosen name under KEY_PICKED_CITY; closing the screen ends the flow. If
     * the screen is closed any other way, the caller gets no data.
     */
    private void pick(String city) {
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * pinyin is both the sort key and the section key: a real pinyin for listed cities, or "0" and
     * "1" for the located and hot rows.
     */
    private static class City {
        String name;
        final String pinyin;

        City(String name, String pinyin) {
            this.name = name;
            this.pinyin = pinyin;
        }
    }

    /**
     * One row per city; a row shows its section header when its section differs from the row
     * above.
     */
    private class CityAdapter extends RecyclerView.Adapter<ProvinceChooseViewHolder> {

        @Override
        public ProvinceChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CityPickActivity.this)
                    .inflate(R.layout.item_province_list, parent, false);
            return new ProvinceChooseViewHolder(CityPickActivity.this, view);
        }

        @Override
        public void onBindViewHolder(ProvinceChooseViewHolder holder, int position) {
            City city = mCities.get(position);
            // Example: row 0 has key "0" and shows its header. Row 1 (北京, key "1") differs from
            // row 0, so it shows the hot header. Row 2 has the same key and hides it. Row 12, the
            // first sorted city, differs from "1" and shows its letter.
            String letter = PinyinUtils.getFirstLetter(city.pinyin);
            if (position == 0 || !letter.equals(PinyinUtils.getFirstLetter(mCities.get(position - 1).pinyin))) {
                holder.mLetterTextView.setVisibility(View.VISIBLE);
                holder.mLetterTextView.setText(letter);
            } else {
                // Holders are recycled, so visibility is set on every bind; otherwise a header
                // from an earlier row could reappear.
                holder.mLetterTextView.setVisibility(View.GONE);
            }
            // The comparison is by identity, because the located name can equal a hot or listed
            // city's name.
            if (city == mLocatedCity) {
                holder.mBrandTextView.setText(mLocateState == LocateState.SUCCESS ? city.name
                        : mLocateState == LocateState.LOCATING ? "正在定位…" : "定位失败");
                // The listener is set on every bind because holders are reused. Taps while
                // locating or after a failure do nothing.
                holder.mBrandTextView.setOnClickListener(v -> {
                    if (mLocateState == LocateState.SUCCESS) {
                        pick(city.name);
                    }
                });
            } else {
                holder.mBrandTextView.setText(city.name);
                holder.mBrandTextView.setOnClickListener(v -> pick(city.name));
            }
        }

        @Override
        public int getItemCount() {
            return mCities.size();
        }
    }
}
