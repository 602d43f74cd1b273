package tech.talberex.apps.android.djplatform.network.amapapi.passenger;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.amap.AmapPOSTCommon;
import tech.talberex.apps.android.djplatform.model.amap.DeleteDateResult;
import tech.talberex.apps.android.djplatform.model.amap.SingleTableDataResult;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerQueryResult;

/**
 * 乘客订单管理使用
 */
public interface AmapCloudApi {

    /**
     * 创建数据:单条
     * <p>
     * 这个是针对那些云图上已经有的表，所以tableId不能为空
     *
     * @param key     api key
     * @param tableId 预先创建好的表的id
     * @param locType 定位类型
     * @param data    要创建的数据
     * @return 创建一条数据 返回结果含有数据id(_id)
     */
    @FormUrlEncoded
    @POST("/datamanage/data/create")
    Observable<SingleTableDataResult> createAmapSingleData(@Field(value = "key") String key,
                                                           @Field(value = "tableid") String tableId,
                                                           @Field(value = "loctype") int locType,
                                                           @Field(value = "data") String data);


    /**
     * 删除一条云存储的数据
     *
     * @param key   : AMap Web 服务API
     * @param tId   : 要删除数据的table_id
     * @param dataId : 要删除数据的id
     */
    @FormUrlEncoded
    @POST("/datamanage/data/delete")
    Observable<DeleteDateResult> deleteAmapSindleData(@Field(value = "key") String key,
                                                      @Field(value =  "tableid" )String tId,
                                                      @Field(value = "ids")String dataId);

    /**
     * 修改 单条数据
     *
     * @param key     api key
     * @param tableId 预先创建好的表的id
     * @param locType 定位类型
     * @param data    要更新的数据
     * @return 更新结果
     */
    @FormUrlEncoded
    @POST("/datamanage/data/update")
    Observable<AmapPOSTCommon> updateAmapSingleData(@Field(value = "key") String key,
                                                    @Field(value = "tableid") String tableId,
                                                    @Field(value = "loctype") int locType,
                                                    @Field(value = "data") String data);


    /**
     * 按条件查询数据
     * @param key   : AMap Web 服务API
     * @param tId   : 要查询的数据表id
     * @param filter : 查询条件
     */
    @GET("/datamanage/data/list")
    Observable<PassengerQueryResult> queryInfo(@Query("key")String key,
                                            @Query("tableid")String tId,
                                            @Query("filter")String filter);

    /**
     * 周边检索司机信息
     * @param key   : AMap Web 服务API
     * @param tId   : 要查询的数据表id
     * @param center : 中心点的经纬度坐标
     * @param radius : 检索半径
     */
    @GET("/datasearch/around")
    Observable<PassengerQueryResult> getDriverInfo(@Query("key")String key,
                                            @Query("tableid")String tId,
                                            @Query("center")String center,
                                            @Query("radius")int radius);


}
