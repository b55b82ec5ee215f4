/*
 * Hosts a web page with a JavaScript bridge inside a fragment, and lets the page call native
 * features by handler name: user info, dialogs, toasts, navigation, a page registry,
 * pull-to-refresh control and image upload. initView binds the layout and configures the WebView
 * and refresh layout, and initData then loads the URL and registers the handlers, so bridgeWebView
 * must be set before any handler is registered. Image upload runs in several steps: a JS handler
 * stores its callback in mUploadFileFunction, an album picker or the camera is launched,
 * onActivityResult sends the picture to a system crop screen, and the cropped file is uploaded,
 * with the server reply passed back to the stored callback. The photo and crop file paths are kept
 * in fields and saved in the instance state, so the flow survives the activity being recreated
 * while another app is in front.
 */
package com.xys.assistant.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.assistant.R;
import com.xys.assistant.databinding.FragmentH5BaseBinding;
import com.xys.assistant.presenter.upload.impl.UploadFilePresenterImpl;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.ui.view.IUploadFileView;
import com.xys.assistant.util.ActivityUtil;
import com.xys.assistant.util.ApkUtil;
import com.xys.assistant.util.BottomAlertDialogUtil;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.DialogUtil;
import com.xys.assistant.util.FileUtil;
import com.xys.assistant.util.FormatUtil;
import com.xys.assistant.util.GsonUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.ListUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.MyWebViewClient;
import com.xys.assistant.util.PermissionUtil;
import com.xys.assistant.util.ResourcesUtil;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;
import com.zhihu.matisse.MimeType;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply only loadUrl; handler registration, WebView setup and the whole upload flow
 * are shared.
 */
public abstract class H5BaseFragment extends BaseFragment {
    // 用于图片选择后的回调结果
    public CallBackFunction mUploadFileFunction = null;
    // 用于相机拍照来的图片地址
    public File currentImageSaveFile;
    /**
     * Album picker result; onActivityResult reads the chosen path from the fileAbsolutePath extra
     * of the returned intent.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE_UPLOAD = 100;//上传本地图片
    /**
     * Camera result; the path is not in the returned intent but in currentImageSaveFile, which is
     * set before the camera is launched.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE_CAMERA = 101;//上传拍照图片
    /**
     * System crop result, which triggers the upload of cropAfterImageSaveFile.
     */
    public static final int REQUEST_CODE_IMAGE_CROP=102;

    // 用于选择文件的类型
    public Set<MimeType> mMimeTypes = MimeType.ofImage();
    /**
     * Set together with mMimeTypes in uploadFile (IMAGE, or VIDEO for type 2) and read by
     * openLocalAlbum when the permission is granted; the field is used because that callback runs
     * later and takes no parameter.
     */
    public FileUtil.FileType mChooseFileType = FileUtil.FileType.IMAGE;

    public FragmentH5BaseBinding binding;
    /**
     * Both views are assigned in initView; the handlers and WebView clients dereference them, so
     * they are null until initView has run.
     */
    public BridgeWebView bridgeWebView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only the most recent page call is kept, and it is always invoked with an empty string.
     */
    public CallBackFunction pageVisibleListener;//页面选中监听.在onVisibleToUser()的方法中回调到js.
    /**
     * 抽象方法，加载URL
     */
    public abstract void loadUrl();


    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_h5_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //进程被回收后重建时，取回拍照与裁剪的图片地址
        if (savedInstanceState != null) {
            // The keys must match those written in onSaveInstanceState; without this, a camera or
            // crop result arriving after recreation would find these fields null.
            currentImageSaveFile = (File) savedInstanceState.getSerializable("currentImageSaveFile");
            cropAfterImageSaveFile = (File) savedInstanceState.getSerializable("cropAfterImageSaveFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the camera and crop apps write to these files while this process may be
        // killed, and onActivityResult needs the paths afterwards.
        outState.putSerializable("currentImageSaveFile", currentImageSaveFile);
        outState.putSerializable("cropAfterImageSaveFile", cropAfterImageSaveFile);
    }

    @Override
    public void onDestroy() {
        // Drops every registry entry whose value is this fragment, under however many names the
        // page registered it through putWebViewActivity, so later refresh or close requests by
        // name never reach a destroyed fragment; removing from values() removes the entries from
        // the backing map.
        ActivityUtil.getInstance().mCurRunWebFragment.values().removeAll(Collections.singleton(this));
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Also runs on every pull-to-refresh, so the URL is loaded again and every bridge handler
        // is registered anew each time.
        loadUrl();
        initJSRegister();
    }

    /**
     * 跟前端交互注册方法。
     */
    private void initJSRegister() {
        // Replies only when a user is logged in and the page currently shown passes
        // UrlUtil.isAppPageUrl; otherwise the callback is never invoked, so the page gets no
        // answer at all rather than an empty one. The reply is the user object serialized by Gson.
        bridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG, "js返回：" + data);
                //只把用户信息交给App自己的页面
                if (UserUtil.isLoginEd() && UrlUtil.isAppPageUrl(bridgeWebView.getUrl())) {
                    Gson gson = new Gson();
                    function.onCallBack(gson.toJson(UserUtil.getUser()));
                }
            }

        });

        bridgeWebView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Shows the payload text as a toast; nothing is returned to the page.
                ToastUtil.showToast(data);
            }
        });

        bridgeWebView.registerHandler("dialog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The JSON payload is parsed into H5BaseActivity.DialogParam, and a null result
                // shows nothing. Type 2 shows confirm and cancel buttons and any other type a
                // single confirm button, with default labels when the page sends none. No result
                // is sent back to the page.
                H5BaseActivity.DialogParam dialogParam = (H5BaseActivity.DialogParam) GsonUtil.toObject(data, H5BaseActivity.DialogParam.class);
                if (dialogParam != null) {
                    String confirm = dialogParam.confirm;
                    if (TextUtils.isEmpty(confirm)) {
                        confirm = "确定";
                    }
                    if (dialogParam.type == 2) {
                        String cancel = dialogParam.cancel;
                        if (TextUtils.isEmpty(cancel)) {
                            cancel = "取消";
                        }
                        ChooseAlertDialogUtil.showTipDialog(getActivity(), dialogParam.message, confirm, cancel, null);
                    } else {
                        ChooseAlertDialogUtil.showTipDialog(getActivity(), dialogParam.message, confirm);
                    }
                }
            }
        });

        //打开其他webView页面
        bridgeWebView.registerHandler("openWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is passed unchanged to IntentUtils.showH5Activity to open another
                // web screen.
                IntentUtils.showH5Activity(getContext(), data);
            }
        });

        bridgeWebView.registerHandler("getApkVersion", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers with JSON holding versionCode, versionName turned into a string, and the
                // channel from app resources, for example
                // {"versionCode":12,"versionName":"1.2","channel":"x"}.
                Map<String, Object> map = new HashMap<>();
                map.put("versionCode", ApkUtil.getVersionCode(getContext()));
                map.put("versionName", ApkUtil.getVersionName(getContext()) + "");
                map.put("channel", ResourcesUtil.getString(R.string.app_channel));
                function.onCallBack(GsonUtil.toJson(map));
            }

        });

        bridgeWebView.registerHandler("setWebViewRefreshEnabled", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the exact string "1" enables pull-to-refresh; "0", "true", an empty string
                // or null all disable it.
                if ("1".equals(data)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        //保存html页面到集合
        bridgeWebView.registerHandler("putWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Registers this fragment in ActivityUtil under the name the page sends, so other
                // pages can refresh or close it by that name; onDestroy removes it again.
                ActivityUtil.getInstance().putWebViewActivity(data, H5BaseFragment.this);
            }

        });

        //刷新指定的页面
        bridgeWebView.registerHandler("refreshWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload names the registered page to refresh; the lookup is done inside
                // ActivityUtil.
                ActivityUtil.getInstance().refreshWebView(data);
            }

        });

        //关闭指定的页面
        bridgeWebView.registerHandler("closeWebViewActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is a comma-separated list of registered names, so "a,b" becomes [a,
                // b]; an empty string splits into a single empty element.
                List<String> list = Arrays.asList(data.split(","));
                if(!ListUtil.isEmpty(list)){
                    ActivityUtil.getInstance().closeWebViewActivity(list);
                }
            }

        });

        bridgeWebView.registerHandler("updateLocalUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }

        });

        bridgeWebView.registerHandler("getAppBaseInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }

        });

        //禁止下拉刷新
        bridgeWebView.registerHandler("disableWebViewRefresh", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is ignored; to enable refresh again the page must call
                // setWebViewRefreshEnabled with "1".
                swipeRefreshLayout.setEnabled(false);
            }
        });

        //设置H5页面显示监听
        bridgeWebView.registerHandler("setPageVisibleListener", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replaces any earlier listener; onVisibleToUser fires this one each time the
                // fragment becomes visible.
                pageVisibleListener = function;
            }
        });

        //申请登录
        bridgeWebView.registerHandler("gotoLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the login screen; nothing is reported back to the page.
                IntentUtils.showActivity(getActivity(),LoginActivity.class);
            }
        });

        //用于系统浏览器打开URL
        bridgeWebView.registerHandler("openUrlByBrowser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                IntentUtils.openUrlByBrowser(getActivity(),data);
            }
        });

        //上传本地图片，上传结果回调给js
        bridgeWebView.registerHandler("uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A numeric payload sets the count, so "3" gives count 3, and anything else keeps
                // the default 1. Type stays 0, so this path always picks images. The callback is
                // stored before the picker opens because the upload result arrives much later, in
                // onActivityResult.
                UploadFileParam uploadFileParam = new UploadFileParam();
                if (FormatUtil.isNumeric(data)) {
                    uploadFileParam.count = Integer.parseInt(data);
                }
                mUploadFileFunction = function;
                uploadFile(uploadFileParam);
            }
        });

        bridgeWebView.registerHandler("chooseImageOrCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is parsed as a count by uploadImgChooseDialog, which lets the user
                // choose between album and camera.
                uploadImgChooseDialog(data, function);
            }
        });
    }

    public void refreshUrl(){
        // Reloads the current page without registering the handlers again, unlike the
        // pull-to-refresh path through initData.
        bridgeWebView.reload();
    }

    /**
     * 初始化Web控件
     */
    private void initWebView() {
        // Relies on initView having set binding first.
        bridgeWebView = binding.webView;
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));


        //设置 缓存模式
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        bridgeWebView.getSettings().setDatabaseEnabled(true);

        bridgeWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//加载http图片，不加载http脚本
        }

        //处理JS的对话框以及网页标题
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //用自定义弹窗显示alert的内容
                ChooseAlertDialogUtil.showTipDialog(getActivity(), message, "确定");
                // Cancelling the JsResult at once releases the page's alert() call immediately;
                // the native dialog is shown independently, and its button has no effect on the
                // page.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                //弹出确认对话框
                AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
                // Every way out resolves the JsResult once: the confirm button confirms, while the
                // neutral button and a dialog cancel both cancel, so the page's confirm() returns
                // true or false to match.
                dialog.setTitle("说明").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        String keyInfo = "keyCode==" + keyCode + "event=" + event;
                        // Returning true consumes every key, including back, so the dialog is not
                        // cancelled by keys and the page keeps waiting for a button press.
                        return true;
                    }
                });
                dialog.create().show();
                // Returning true tells the WebView that the confirm is handled here, so it waits
                // for the JsResult.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // A WebView keeps only one client, so this bridge client replaces MyWebViewClient set
        // above; its onPageFinished stops the spinner started by initView or by a pull-to-refresh.
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.e(TAG, "onPageStarted:" + url);

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }
        });

        // Reports that the child can still scroll up whenever the page is scrolled below its top,
        // so a downward pull scrolls the page and only starts a refresh when getScrollY() is 0.
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> !(bridgeWebView == null) && bridgeWebView.getScrollY() > 0);
    }

    @Override
    public void initView() {
        // Order matters: binding and swipeRefreshLayout must exist before initWebView, which reads
        // binding.webView and installs clients that call swipeRefreshLayout.
        binding = (FragmentH5BaseBinding) dataBinding;
        swipeRefreshLayout = binding.sr1;
        //设置下拉刷新的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.app_main_color, R.color.app_main_color);
        //开始刷新
        swipeRefreshLayout.setRefreshing(true);
        //设置刷新监听器，刷新时重新加载页面
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs initData, so loadUrl is called again and every bridge handler is
                // registered anew.
                initData();
            }
        });
        initWebView();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        LogUtil.e(TAG, "H5BaseFragment onVisibleToUser");
        //回调js需要在UI线程中执行
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until the page has called setPageVisibleListener; the listener is
                // read when the runnable runs, not when it is posted.
                if (pageVisibleListener != null) {
                    pageVisibleListener.onCallBack("");
                }
            }
        });
    }

    /**
     * 选择本地图片或视频上传
     */
    private void uploadFile(final UploadFileParam uploadFileParam) {
        //type为2时选择视频，否则选择图片
        if (uploadFileParam.type <= 2) {
            // Only types up to 2 are handled, and a larger type returns without opening anything
            // or answering the page. Type 2 switches both fields to video, and any other value
            // chooses images, so type 1 still picks images.
            mMimeTypes = MimeType.ofImage();
            mChooseFileType = FileUtil.FileType.IMAGE;
            if (uploadFileParam.type == 2) {//相册视频
                mMimeTypes = MimeType.ofVideo();
                mChooseFileType = FileUtil.FileType.VIDEO;
            }
            // A count of 0 is raised to 1.
            if (uploadFileParam.count == 0)
                uploadFileParam.count = 1;
            //没有读取存储的权限时先提示用户
            if (!PermissionUtil.isHavePermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Without read permission the user first sees an explanation, and openLocalAlbum,
                // which makes the real permission request, runs only if they agree; with the
                // permission already held the picker opens at once.
                ChooseAlertDialogUtil.showTipDialog(getActivity(), "软件想要申请以下权限", "申请您的'存储权限'，以便读取您本地的图片", "同意", "拒绝",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openLocalAlbum();
                            }
                        });
            } else {
                openLocalAlbum();
            }
        }
    }

    private void openLocalAlbum() {
        // Asks for read and write storage together, and opens the chooser with request code 100
        // only when both are granted. On denial the user sees a toast, plus a second toast
        // pointing to settings when the denial is permanent, and the page gets no reply.
        AndPermission.with(getActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FileUtil.openChooserFileActivity(getActivity(), REQUEST_CODE_CHOOSE_IMAGE_UPLOAD, mChooseFileType);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.e(TAG, "onDenied:" + permissions);
                        ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_tips));
                        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                            // 这些权限被用户总是拒绝，提示用户去设置中开启。
                            ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_to_setting));
                        }
                    }
                })
                .start();
    }

    private  void takePicture() {
        // If camera and write-storage access are already granted, the capture intent is launched
        // directly; otherwise an explanation dialog comes before an AndPermission request whose
        // granted branch repeats the same launch steps.
        if (PermissionUtil.isHavePermission(getActivity(), Manifest.permission.CAMERA) && PermissionUtil.isHavePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            //图片保存路径
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/myz");
            // If the Pictures/myz directory is missing and cannot be created, the method returns
            // silently and the page gets no result.
            if (!file.exists() && !file.mkdirs()) {
                return;
            }
            //放到当前成员变量中，用于掉起图片后的回调使用

            currentImageSaveFile = new File(file, System.currentTimeMillis() + ".png");
            // The file is named after the current time in milliseconds plus .png, and its URI is
            // passed as EXTRA_OUTPUT so the camera writes the full picture there; the returned
            // intent carries no path, which is why currentImageSaveFile must be kept and saved
            // across recreation.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(getActivity(), currentImageSaveFile));
            // Started on the host activity rather than the fragment, so the activity's
            // onActivityResult receives the result first and has to route it here.
            getActivity().startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE_CAMERA);
        } else {
            ChooseAlertDialogUtil.showTipDialog(getActivity(), "软件想要申请相机权限", "申请您的相机权限和存储权限，用来拍摄照片",
                    "同意", "拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only after the user agrees in the explanation dialog.
                            AndPermission.with(getActivity())
                                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .onGranted(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            LogUtil.e(TAG, "onGranted:" + permissions);
                                            Intent intent = new Intent();
                                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                            //图片保存路径
                                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/myz");
                                            if (!file.exists() && !file.mkdirs()) {
                                                return;
                                            }
                                            //放到当前成员变量中，用于掉起图片后的回调使用

                                            currentImageSaveFile = new File(file, System.currentTimeMillis() + ".png");
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(getActivity(), currentImageSaveFile));
                                            // Same launch steps and the same request code 101 as
                                            // the direct branch above.
                                            getActivity().startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE_CAMERA);
                                        }
                                    })
                                    .onDenied(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            LogUtil.e(TAG, "onDenied:" + permissions);
                                            ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_camera_tips));
                                            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                                                // 这些权限被用户总是拒绝，提示用户去设置中开启。
                                                ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_camera_to_setting));
                                            }
                                        }
                                    })
                                    .start();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the page's stored callback
        // unanswered.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Album and camera results share the crop step; they differ only in where the
                // source path comes from.
                case REQUEST_CODE_CHOOSE_IMAGE_UPLOAD:
                case REQUEST_CODE_CHOOSE_IMAGE_CAMERA:
                    String imgFile = null;
                    if (requestCode==REQUEST_CODE_CHOOSE_IMAGE_UPLOAD) {
                        if (data != null) {
                            imgFile = data.getStringExtra("fileAbsolutePath");
                        }
                    } else if (requestCode == REQUEST_CODE_CHOOSE_IMAGE_CAMERA) {
                        // The camera branch ignores data and uses the path chosen before launch,
                        // so it depends on currentImageSaveFile being set or restored from saved
                        // state.
                        imgFile = currentImageSaveFile.getAbsolutePath();
                    }
                    // An album result without a path skips cropping entirely.
                    if (!TextUtils.isEmpty(imgFile)) {
                        //直接从文件路径获取Uri
                        File file = new File(imgFile);
                        Uri fileUri = FileUtil.getUriForFile(getActivity(), file);

                        //调用系统裁剪图片
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        // 将URI授权给系统照片库，以便系统能够访问该文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(fileUri, "image/*");
                        // These extras ask for an interactive crop, and return-data false below
                        // makes the cropper write to EXTRA_OUTPUT instead of returning a bitmap
                        // inside the result intent.
                        intent.putExtra("crop", "true");
                        //裁剪后图片的保存位置
                        File cropSaveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/myz");
                        cropSaveFile.mkdirs(); // the album way never made this folder (only takePicture does)
                        // The output is named by the current millisecond time, kept separate from
                        // the source file, and stored in a field so the crop result branch can
                        // find it.
                        cropAfterImageSaveFile = new File(cropSaveFile, System.currentTimeMillis() + ".png");
                        Uri outputFileUri = FileUtil.getUriForFile(getActivity(), cropAfterImageSaveFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                        intent.putExtra("return-data", false);
                        // Every activity that can handle the crop intent gets read and write
                        // access to the output URI up front, because the flags on the intent apply
                        // to its data URI rather than to EXTRA_OUTPUT.
                        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            getActivity().grantUriPermission(packageName, outputFileUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // Starts the cropper only when some app can handle the intent; otherwise
                        // nothing happens and the page gets no reply.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivityForResult(intent, REQUEST_CODE_IMAGE_CROP);
                        }
                    }
                    break;
                case REQUEST_CODE_IMAGE_CROP:
                    // Depends on cropAfterImageSaveFile having been set before the crop launch or
                    // restored in onCreate.
                    String finalImgFile=cropAfterImageSaveFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(finalImgFile)) {
                        // The presenter drives these view callbacks: a progress dialog while
                        // uploading, toasts for messages, and on success the server's map of
                        // string lists is sent to the stored JS callback as JSON. The list passed
                        // in holds only the cropped file.
                        new UploadFilePresenterImpl(new IUploadFileView() {
                            @Override
                            public void showProgress() {
                                DialogUtil.showDialog("上传中", getActivity());
                            }

                            @Override
                            public void hideProgress() {
                                DialogUtil.hideDialog(getActivity());
                            }

                            @Override
                            public void showToast(String msg) {
                                ToastUtil.showToast(msg);
                            }

                            @Override
                            public void onUploadSuccess(String msg) {

                            }

                            @Override
                            public void onUploadSuccess(Map<String, List<String>> mData) {
                                LogUtil.e(TAG,"文件上传成功："+mData);
                                // If no callback was stored, the upload still runs but its result
                                // is only logged.
                                if(mUploadFileFunction!=null) {
                                    mUploadFileFunction.onCallBack(GsonUtil.toJson(mData));
                                }
                            }
                        }).uploadFile(new ArrayList<String>() {{
                            add(finalImgFile);
                        }});
                    }else{
                        ToastUtil.showToast("返回裁剪后的图片路径为空");
                    }
                    break;
            }
        }
    }

    /**
     * Set in onActivityResult just before the crop screen opens and read when its result arrives;
     * it is saved and restored together with currentImageSaveFile.
     */
    public File cropAfterImageSaveFile;//裁剪后图片存储的位置

    /**
     * js 调用上传图片时相机和本地图片的选择
     */
    private void uploadImgChooseDialog(String type, final CallBackFunction function) {
        // The parameter named type is parsed as the count, so "2" gives count 2; the type field
        // stays 0, so the album branch always picks images.
        final UploadFileParam uploadFileParam = new UploadFileParam();
        if (FormatUtil.isNumeric(type)) {
            uploadFileParam.count = Integer.parseInt(type);
        }
        // Stored before the sheet appears, so whichever branch the user takes reports to this page
        // callback; a later upload request from the page overwrites it.
        mUploadFileFunction = function;
        BottomAlertDialogUtil.addPicture(getActivity(), new BottomAlertDialogUtil.BottomSheetDialogCallback() {
            @Override
            public void onClick(int index) {
                // Index 1 opens the album and index 2 the camera; any other index does nothing.
                if (index == 1) {
                    uploadFile(uploadFileParam);
                } else if (index == 2) {
                    takePicture();
                }
            }
        });
    }

    /**
     * Per-request settings built by the two upload handlers; both leave type at 0, so only count
     * varies, taken from a numeric page payload.
     */
    public class UploadFileParam {
        //2为视频，其余为图片
        public int type = 0;
        public int count = 1;//最大上传数量
    }
}
