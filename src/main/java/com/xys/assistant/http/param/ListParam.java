/*
 * Base paged query. The caller chooses the transaction code through the constructor, and
 * getTranCode returns it unchanged, alongside userId, the page number and the page size.
 */
package com.xys.assistant.http.param;

/**
 * 分页查个的参数
 */

public class ListParam implements IAPIParams {
    public String tranCode;

    public ListParam(String tranCode) {
        this.tranCode = tranCode;
    }


    /**
     * 用户id
     */
    public String userId;


    /**
     * 页码
     */
    public int pageIndex;
    /**
     * 每页显示数量
     */
    public int pageSize;


    @Override
    public String getTranCode() {
        return tranCode;
    }
}
