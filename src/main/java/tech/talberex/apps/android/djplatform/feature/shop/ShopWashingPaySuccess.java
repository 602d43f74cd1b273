/*
 * Shows the confirmation screen after a car-wash payment. startShopWashingPaySuccess puts a
 * "&=&"-separated string into the "pay" extra. onCreate inflates the layout, sets the title and
 * binds the views, then calls init. init splits the string into shop, and showView writes the shop
 * name and amount into the bound views. ButterKnife.bind must run before init, because showView
 * writes to the bound TextViews.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

//洗车消费成功后的反馈页面

public class ShopWashingPaySuccess extends BaseActivity {

    private static final String TAG = ShopWashingPaySuccess.class.getSimpleName();

    public String information;
    public long amount;
    public int id;
    /**
     * Passed to String.split as a regex; it holds no regex metacharacters, so it splits on the
     * literal text.
     */
    public String distinguish = "&=&";
    public String name = null;
    /**
     * Holds the parts of the pay string in order: shop id, amount in fen, shop name. init appends
     * to it and never clears it.
     */
    public List<String> shop = new ArrayList<String>();

    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.pay_amount_top)
    TextView mPayAmountTop;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.shop_show_name)
    TextView mShopShowName;
    @BindView(R.id.shop_pay)
    TextView mShopPay;
    @BindView(R.id.shop_pay_money)
    TextView mShopPayMoney;
    @BindView(R.id.washing_content)
    LinearLayout mWashingContent;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_washing_pay_success);
        if (getTitleTextView() != null) {
            getTitleTextView().setText("付款成功");
        }
        // Binding must come before init, or the view fields are still null when showView sets
        // their text.
        ButterKnife.bind(this);
        init();


    }


    public void init(){
        information = getIntent().getStringExtra("pay");
        // Only strings with at least one "&=&" are parsed; otherwise the views keep their layout
        // defaults. Example: "12&=&1250&=&X" gives shop ["12", "1250", "X"].
        if (information.matches("(.*)&=&(.*)")) {
            String[] getInformation = information.split(distinguish);
            for (int i = 0; i < getInformation.length; i++) {
                shop.add(getInformation[i]);
            }
            showView(shop);
            Log.i(TAG, "+++接收信息" + shop.toString());
        }
    }

    public void showView(List<String> shopList){
        // Reads the first three entries that init stored in shop. Fewer than three parts, or a
        // non-numeric id or amount, throws here.
        id = Integer.valueOf(shop.get(0));
        amount = Long.valueOf(shop.get(1));
        name = shop.get(2);
        mShopShowName.setText(name);
        // The amount is in fen, so it is divided by 100.0: 1250 becomes "12.5元" and 1200 becomes
        // "12.0元".
        mShopPayMoney.setText(String.valueOf(amount / 100.0) + "元");
        mPayAmountTop.setText("￥"+String.valueOf(amount / 100.0));
    }

    /**
     * 跳转本页面,msg为以 &=& 分隔的店铺id、支付金额（分）以及店铺名称
     *
     * @param activity 发起跳转的页面
     * @param msg      传递的支付信息
     */
    public static void startShopWashingPaySuccess(Activity activity,String msg){
        Intent intent = new Intent(activity,ShopWashingPaySuccess.class);

        intent.putExtra("pay",msg);
        activity.startActivity(intent);
    }
}
