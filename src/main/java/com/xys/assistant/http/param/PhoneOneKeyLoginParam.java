/*
 * One-key phone login request carrying the operator name and two tokens under a fixed code.
 */
package com.xys.assistant.http.param;

public class PhoneOneKeyLoginParam implements IAPIParams {
    /**
     * 运营商名称
     */
    public String operator;

    /**
     * 登录token
     */
    public String opToken;

    /**
     * 运营商的token
     */
    public String token;

    @Override
    public String getTranCode() {
        return "CODE0160";
    }
}
