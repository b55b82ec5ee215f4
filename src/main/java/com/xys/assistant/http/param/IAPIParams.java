package com.xys.assistant.http.param;

/**
 * 接口的发送请求的数据类型
 */

public interface IAPIParams {


    /**
     * 获取接口名字
     */
    String getTranCode();
}
