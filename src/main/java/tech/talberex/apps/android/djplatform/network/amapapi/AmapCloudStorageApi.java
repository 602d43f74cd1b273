package tech.talberex.apps.android.djplatform.network.amapapi;

import android.support.annotation.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import tech.talberex.apps.android.djplatform.model.amap.AmapPOSTCommon;
import tech.talberex.apps.android.djplatform.model.amap.DeleteDateResult;
import tech.talberex.apps.android.djplatform.model.amap.QueryResult;
import tech.talberex.apps.android.djplatform.model.amap.SingleTableDataResult;
import tech.talberex.apps.android.djplatform.model.amap.TableResult;

/**
 * 高德地图的存储接口
 */
public interface AmapCloudStorageApi {

    /**
     * 创建一张数据表
     *
     * @param key  API key
     * @param name 要创建的数据表名称
     * @param sig  数字签名
     * @return 创建数据表返回结果
     */
    @FormUrlEncoded
    @POST("/datamanage/table/create")
    Observable<TableResult> createAmapTable(@Field(value = "key") String key,
                                            @Field(value = "name") String name,
                                            @Nullable @Field(value = "sig") String sig);

    /**
     * 创建数据:单条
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
     * @param tSig  : 按照签名算法计算得出的安全校验码
     * @param dataId : 要删除数据的id
     */
    @FormUrlEncoded
    @POST("/datamanage/data/delete")
    Observable<DeleteDateResult> deleteAmapSindleData(@Field(value = "key") String key,
                                                      @Field(value =  "tableid" )String tId,
                                                      @Field(value = "sig" ) String tSig,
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
     * 按条件查询云图上的数据信息
     * @param key   api_key
     * @param tId   要查询的数据表id
     * @param filter    根据设置的filter进行查询，比如根据用户的id进行查询某一条记录
     * @param sig   数字签名
     */
    @GET("/datamanage/data/list")
    Observable<QueryResult> queryByCondition(@Query("key") String key,
                                                @Query("tableid") String tId,
                                                @Query("filter") String filter,
                                                @Query("sig") String sig);

}
