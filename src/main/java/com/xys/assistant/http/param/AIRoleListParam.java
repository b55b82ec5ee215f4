/*
 * Request for the list of AI roles; type is "2" unless the caller changes it.
 */
package com.xys.assistant.http.param;

/** AI列表请求参数
 *
 */
public class AIRoleListParam implements IAPIParams {
    /**
     * AI角色类型
     */
    public String type = "2";

    @Override
    public String getTranCode() {
        return "CODE0088";
    }
}
