/*
 * Identity-card verification request carrying a name and card number.
 */
package com.xys.assistant.http.param;

public class IdCardOCRVerifyParam implements IAPIParams {
    public String name;
    public String idCard;
    @Override
    public String getTranCode() {
        return "CODE0114";
    }
}
