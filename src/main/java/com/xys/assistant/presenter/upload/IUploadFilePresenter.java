/*
 * Contract for uploading a list of local file paths to the server.
 */
package com.xys.assistant.presenter.upload;

import java.util.List;

public interface IUploadFilePresenter {

    /**
     * 上传文件
     */
    void uploadFile(List<String> paths);
}
