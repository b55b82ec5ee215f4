/*
 * Filtered, paged query whose transaction code comes from the caller, so the same fields can be
 * sent under different codes. state, latitude and longitude are boxed and stay null when unset.
 * pageIndex and pageSize default to 0, and isHomeRecommend defaults to false.
 */
package com.xys.assistant.http.param;

public class QueryPaidPlayListParam implements IAPIParams {
    public String tranCode;

    public QueryPaidPlayListParam(String tranCode){
        this.tranCode = tranCode;
    }

    /**
     * 用户id
     */
    public String userId;

    /**
     * 服务类型
     */
    public String serviceType;

    /**
     * 查询类型
     */
    public String type;

    /**
     * 状态
     */
    public Integer state;

    /**
     * 城市
     */
    public String city;

    /**
     * 列表的页码
     */
    public int pageIndex;

    /**
     * 列表显示长度
     */
    public int pageSize;

    /**
     * 是否要请求首页推荐的插件
     */
    public boolean isHomeRecommend;

    /**
     * 纬度
     */
    public Double latitude;

    /**
     * 经度
     */
    public Double longitude;


    @Override
    public String getTranCode() {
        return this.tranCode;
    }
}
