/*
 * Request naming a service type, sent under a fixed code.
 */
package com.xys.assistant.http.param;

public class PaidPlayTypeParam implements IAPIParams {
    /**
     * 服务类型
     */
    public String serviceType;

    @Override
    public String getTranCode() {
        return "CODE0081";
    }
}
