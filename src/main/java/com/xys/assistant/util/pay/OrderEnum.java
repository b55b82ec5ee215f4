/*
 * Groups five enums for orders and payments: whole-order state, front-end order state, order type,
 * payment method and payment progress. Each constant pairs a code with a Chinese description. Most
 * of the enums have a static lookup that scans values() for a matching code and falls back to a
 * fixed default. The codes are strings for OrderState and ints for the others.
 */
package com.xys.assistant.util.pay;

public class OrderEnum {
    /**
     * 整个订单的状态
     */
    public enum OrderState {
        NotPay("0", "未支付"),
        Payed("1", "已支付"),
        Delivered("2", "已发货"),
        Finished("3", "已完成"),
        Evaluated("4", "已评价"),
        Refunded("5", "已退款"),
        /**
         * The trailing comma before the semicolon is legal Java and adds no constant.
         */
        AppealChecking("6", "申诉审核中"),;

        public String value;
        public String desc;

        OrderState(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Matches by string code. An unknown code falls back to NotPay, and so does null, because
         * equals(null) is false. For example "3" gives Finished and "9" gives NotPay.
         */
        public static OrderState getOrderState(String value) {
            for (OrderState state : values()) {
                if (state.value.equals(value)) return state;
            }
            return NotPay;
        }

        public String getDesc() {
            return desc;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 前台某个订单的状态
     */
    public enum NeedState {
        /**
         * These codes run 0 to 11 with no gaps and are separate from OrderState's string codes,
         * even where the names repeat.
         */
        Default(0, "默认"),
        Publish(1, "已发布"),
        Suspend(2, "已下架"),
        Taking(3, "已接单"),
        Delivered(4, "已发货"),
        Finished(5, "已完成"),
        Evaluated(6, "已评价"),
        AppealChecking(7, "申诉审核中(陪玩主待审核)"),
        AppealReChecking(8, "申诉审核中(平台待审核)"),
        TakeCancel(9, "接单取消"),
        Frozen(10, "被冻结"),
        Clear(11, "已清算");

        public int value;
        public String desc;

        NeedState(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Compares int codes, so any code outside 0 to 11 returns Default; for example 12 gives
         * Default.
         */
        public static NeedState getNeedState(int value) {
            for (NeedState state : values()) {
                if (state.value == value) return state;
            }
            return Default;
        }
    }

    /**
     * 订单类型
     */
    public enum OrderType {
        Other(0, "其他"),
        Recharge(1, "充值"),
        OpenMembership(2, "开通会员"),;

        public int value;
        public String desc;

        OrderType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Takes the code as a string and parses it again on each loop pass. "2" gives
         * OpenMembership and "7" gives Other. Text that is not a number, or null, makes
         * Integer.parseInt throw NumberFormatException instead of falling back.
         */
        public static OrderType getOrderType(String value) {
            for (OrderType type : values()) {
                if (type.value == Integer.parseInt(value)) return type;
            }
            return Other;
        }

        public String getDesc() {
            return desc;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 支付方式枚举
     */
    public enum PayWayType {
        All(0, "全部"),
        WeiXin(1, "微信"),
        AliPay(2, "支付宝"),;

        public int value;
        public String desc;

        PayWayType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * An unmatched code falls back to AliPay, not All. For example 5 gives AliPay, while 0
         * gives All.
         */
        public static PayWayType getPayWayType(int value) {
            for (PayWayType type : values()) {
                if (type.value == value) return type;
            }
            return AliPay;
        }

        public String getDesc() {
            return desc;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 支付状态
     */
    public enum PayState {
        /**
         * Unlike the other enums, PayState has no lookup method or getters; callers read the
         * public fields directly.
         */
        NotStart(0, "未开始支付"),
        Paying(1, "正在支付"),
        ClientSuccess(2, "客户端支付成功"),;

        public int value;
        public String desc;

        PayState(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }
}
