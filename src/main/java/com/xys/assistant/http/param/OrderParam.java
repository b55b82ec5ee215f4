/*
 * Order-placement request covering goods, amount, count, payment way, user and device details,
 * sent under a fixed code. Its boxed fields stay null until assigned, except state, which starts
 * at 0. It is Serializable, so the whole object can go through Java serialization.
 */
package com.xys.assistant.http.param;

import java.io.Serializable;

/** 下单请求数据
 *
 */
public class OrderParam implements IAPIParams , Serializable {


    /** 订单类型 */
    public Integer type;


    /**
     * 商品ID 物品ID
     */
    public String goodsId;



    /**
     * 订单金额	（单位：元）
     */
    public Float money;

    /**
     * 数量
     */
    public Integer count;

    /**
     * 支付方式
     */
    public Integer payWay;



    /**
     * 备注
     */
    public String remark;

    public String orderDesc;



    public Integer userId;


    public Integer state=0;

    public String stateDesc;


    public String name;




    /**
     * 用户的ip地址
     */
    public String ip;

    /**
     * 设备ID
     */
    public String device_info;

    @Override
    public String getTranCode() {
        return "CODE0036";
    }
}
