/*
 * Result of a cloud-table query, filled by Jackson: status and info, a match count and the list of
 * rows, with unknown keys dropped.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 按条件查询一千万表的返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryResult {
    /**
     * 1 为查询成功，0 为查询失败
     */
    public int status;
    public String info;
    /**
     * 符合条件的数据条数
     */
    public int count;
    public ArrayList<AmapData> datas;

    public QueryResult() {}

    @Override
    public String toString() {
        return "QueryResult{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", count=" + count +
                ", datas=" + datas +
                '}';
    }
}
