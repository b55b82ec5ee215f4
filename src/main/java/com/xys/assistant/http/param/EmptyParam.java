/*
 * Request that sends only its transaction code, which the caller supplies and getTranCode returns
 * unchanged.
 */
package com.xys.assistant.http.param;

/**  只有一个接口字段请求的参数
 *
 */

public class EmptyParam implements IAPIParams {
    /**
     * 接口名字
     */
    public String tranCode;

    public EmptyParam(String tranCode) {
        this.tranCode = tranCode;
    }

    @Override
    public String getTranCode() {
        return tranCode;
    }
}
