/*
 * Uploads the files at the given paths as one multipart POST under request code CODE0002 and
 * reports progress and outcome to the view. Each path becomes a form part named file. The response
 * is read as a map of string lists and handed to the view on success.
 */
package com.xys.assistant.presenter.upload.impl;

import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.EmptyParam;
import com.xys.assistant.presenter.upload.IUploadFilePresenter;
import com.xys.assistant.ui.view.IUploadFileView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilePresenterImpl implements IUploadFilePresenter{
    public static final Class<UploadFilePresenterImpl> TAG = UploadFilePresenterImpl.class;
    /**
     * View that receives the progress, toast and success callbacks; the constructor sets it.
     */
    public IUploadFileView iUploadFileView;

    public UploadFilePresenterImpl(IUploadFileView iUploadFileView) {
        this.iUploadFileView = iUploadFileView;
    }

    @Override
    public void uploadFile(List<String> paths) {
        EmptyParam param = new EmptyParam("CODE0002");
        String media_template="multipart/form-data";
        List<MultipartBody.Part>files = new ArrayList<>();
        // A null list still sends the request, just with no file parts.
        if(paths!=null){
            for (String path : paths) {
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse(media_template), file);
                // The part's filename is the text after the last slash, URL-encoded; for example
                // /sdcard/DCIM/a b.jpg gives a b.jpg, which is sent as a+b.jpg.
                String[] split = path.split("/");
                MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", URLEncoder.encode(split[split.length-1]), requestFile);
                files.add(imgPart);
            }
        }


        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(param, new ResponseHandler<Map<String,List<String>>>() {//设置typeToken

            @Override
            public void onStart() {
                iUploadFileView.showProgress();
            }

            @Override
            public void onComplete() {
                iUploadFileView.hideProgress();

            }

            @Override
            public void processResponseOkData() {
                iUploadFileView.showToast("上传成功");
                // The anonymous TypeToken keeps the full generic type Map<String, List<String>>,
                // so the response entity is read with its nested shape.
                Map<String,List<String>> data = getEntity(new TypeToken<Map<String, List<String>>>(){});
                iUploadFileView.onUploadSuccess(data);
            }

            @Override
            public void onFailure(String errorMessage) {
                iUploadFileView.showToast("上传失败："+errorMessage);
            }

        }, files);

    }
}
