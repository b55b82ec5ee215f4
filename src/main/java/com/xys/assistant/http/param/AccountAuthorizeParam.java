/*
 * Account authorization request carrying a service serial number, invite code, authorization way
 * and amount, sent under a fixed code.
 */
package com.xys.assistant.http.param;

public class AccountAuthorizeParam implements IAPIParams {
    /**
     * 服务序列号
     */
    public String serialNumber;

    /**
     * 邀请码
     */
    public String inviteCode;


    /**
     * 授权方式
     */
    public int authorizeWay;


    /**
     * 授权码金额
     */
    public float money;
    @Override
    public String getTranCode() {
        return "CODE0045";
    }
}
