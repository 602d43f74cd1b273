package tech.talberex.apps.android.djplatform.network.api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.Balance;
import tech.talberex.apps.android.djplatform.model.BankCard;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Points;
import tech.talberex.apps.android.djplatform.model.Recommend;
import tech.talberex.apps.android.djplatform.ui.activity.CardInfo;

/**
 *充值
 *
 */
public interface WalletApi {

    //推荐人
    @GET("account/recommender")
    Observable<Recommend> recommed();
    //绑定银联卡
    @POST("/account/credits/add")
    @FormUrlEncoded
    Observable<Message> doAddBankCard(@Field("username") String code,@Field("name") String name,@Field("card_id") String code_num);
    //充值
    @GET("account/recharge")
    Observable<Message> doRecharge(@Query("amount") int username, @Query("channel") String code, @Query("code") String name);
    //提现
    @POST("/account/withdraw")
    @FormUrlEncoded
    Observable<Message> doWithdraw(@Field("amount") double amount, @Field("credit_card_id") String type);

    //获得银行卡详细

    @GET("/account/credits")
    Observable<ArrayList<BankCard>> getAccountBankCard(@Query("type") int type);
    //获得积分

    @GET("/account/credit")
    Observable<ArrayList<Points>> getPointsDetail(@Query("page") int type, @Query("size") int size);
    //获得余额

    @GET("/account/balance")
    Observable<ArrayList<Balance>> getBalanceDetail(@Query("page") int type, @Query("size") int size);
    //添加银行详细

    @POST("/account/credits/add")
    @FormUrlEncoded
    Observable<Message> addBankInfo(@Field("username") String code,@Field("name") String name,@Field("bank_code") String type_id,@Field("type") int type,@Field("card_id") String code_num);

    //获得银行信息详细
    @GET("/account/banks")
    Observable<List<CardInfo>> getBankInfo();

    //增加余额
    @POST("account/changeBalance")
    @FormUrlEncoded
    Observable<Message> repeat(@Field("amount") int amount);
//提现
    @POST("account/changeCredits")
    @FormUrlEncoded
    Observable<Message> cash(@Field("amount") int amount);
}
