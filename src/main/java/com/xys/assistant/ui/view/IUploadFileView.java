/*
 * Callback for finished uploads, reporting either a map from key to image lists or a single string
 * result.
 */
package com.xys.assistant.ui.view;

import com.xys.assistant.common.IBaseVIew;

import java.util.List;
import java.util.Map;

public interface IUploadFileView extends IBaseVIew {

    void onUploadSuccess(Map<String, List<String>> uploadImages);

    void onUploadSuccess(String outEURL);
}
