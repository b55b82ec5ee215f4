/*
 * Checks the JS bridge handlers that pages call in H5Activity, TestWebActivity and MainActivity's
 * web tab; call invokes a handler directly, and answer reads the reply from the last JavaScript
 * the WebView evaluated. The tests cover user info that only the app server's pages get, title-bar
 * buttons and refresh, opening, refreshing and closing web activities by name, dialogs, version
 * info, tab visibility, and the picture flow from permission through camera or album and crop to
 * upload. permissions and permissionScreen play the device's permission state and the system
 * screen, and write plays the camera or crop app saving its output. answer only sees the last
 * evaluated script, so each answer is read right after the step that produces it.
 */
package com.xys.assistant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.assistant.common.H5BaseActivity;
import com.xys.assistant.common.H5BaseFragment;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.ui.activity.H5Activity;
import com.xys.assistant.ui.activity.MainActivity;
import com.xys.assistant.ui.activity.TestWebActivity;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.util.UserUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pages in H5Activity, TestWebActivity and MainActivity's web tab calling the app through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppRun {

    /**
     * The permission sets the camera flow and the album flow ask for, in the order the permission
     * screen must receive them.
     */
    static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The device: mounted storage with Pictures under it, and a crop app. Nobody is logged in. */
    @Before
    public void device() throws Exception {
        // External storage and its public folders both point at the app's external cache dir, so
        // files the app puts there can be reached as plain File paths.
        File sd = RuntimeEnvironment.getApplication().getExternalCacheDir();
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sd.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(crop, filter);
        UserUtil.loginOut();
        // FileProvider keeps the roots it read in a static cache; each test has new storage folders
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The page calls a handler; its answer comes to callbackId ("" = none). */
    static void call(BridgeWebView page, String handler, String data, String callbackId) {
        // Calls the handler as if the page had invoked it, then runs the looper so that answers
        // posted later arrive too.
        page._handle(handler, data, callbackId);
        idle();
    }

    /** The app's answer to the page's callbackId, if that was the last thing the page got. */
    static String answer(BridgeWebView page, String callbackId) throws Exception {
        String js = shadowOf((WebView) page).getLastEvaluatedJavascript();
        String head = "WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ", ";
        // An answer arrives as WebViewJavascriptBridge._respond(id, data). The data argument is
        // cut out, without the last two characters, and wrapped in a JSON array so its string
        // literal can be decoded. Any other last script, including an answer to another id, gives
        // null.
        return js == null || !js.startsWith(head) ? null : new JSONArray("[" + js.substring(head.length(), js.length() - 2) + "]").getString(0);
    }

    static H5Activity web(String url, String title) throws Exception {
        return (H5Activity) start(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5BaseActivity.H5URL, url).putExtra(H5BaseActivity.H5TITLE, title));
    }

    /**
     * The device's permission state, as both PackageManager (PermissionUtil) and Context (AndPermission) report it.
     * Robolectric's PackageManager counts whatever the app's manifest asks for as granted, so a permission not
     * granted yet is played by taking it off the package's list.
     */
    static void permissions(boolean granted, String... names) {
        // The package info is the live one, so renaming an entry changes what PackageManager
        // reports. Entries are matched by suffix, so one already renamed is found again:
        // permissions(false, CAMERA) turns "android.permission.CAMERA" into "not granted:
        // android.permission.CAMERA", and permissions(true, CAMERA) turns it back.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            for (String name : names) {
                if (info.requestedPermissions[i].endsWith(name)) {
                    info.requestedPermissions[i] = granted ? name : "not granted: " + name;
                }
            }
        }
        // Only granting also updates the Context's permissions; denying changes only the package's
        // list.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
    }

    /** The system's permission screen that AndPermission opens: the user allows or denies. */
    static void permissionScreen(boolean allow, String... names) throws Exception {
        // The next started activity is the permission screen, and it must have asked for exactly
        // these names in this order.
        Activity screen = next();
        assertArrayEquals(names, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the system's own permission activity, played here
        }
        permissions(allow, names);
        screen.onRequestPermissionsResult(1, names, new int[names.length]);
        // Moves the main looper 300 ms ahead so that work posted with a delay after the result
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
    }

    /** What the camera or crop app does with the output uri it is given: writes the picture to the file behind it. */
    static void write(Uri appUri, byte[] picture) throws Exception {
        // The output uri's path starts with /external/; stripping that leaves the path under the
        // external storage dir, for example /external/Pictures/x.jpg -> <storage>/Pictures/x.jpg.
        Files.write(new File(Environment.getExternalStorageDirectory(), appUri.getPath().replaceFirst("^/external/", "")).toPath(), picture);
    }

    /**
     * Presses the positive button of the current alert dialog, such as the explanation shown
     * before the permission screen.
     */
    static void agree() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The crop app crops what it is given; the upload answer's URL must serve the cropped picture. */
    static Uri cropAndCheckUpload(MainActivity main, String callbackId) throws Exception {
        // The crop is the next activity started for a result. Its output file gets the bytes 9, 8,
        // 7, which the uploaded URL must then serve back exactly.
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(H5BaseFragment.REQUEST_CODE_IMAGE_CROP, crop.requestCode);
        write((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new byte[]{9, 8, 7});
        // The crop app answers RESULT_OK with an empty intent, so the picture can only come from
        // the output file the app chose.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String url = new JSONObject(answer(main.mH5Fragment.bridgeWebView, callbackId)).getJSONArray("file").getString(0);
        assertArrayEquals(new byte[]{9, 8, 7}, HttpClient.okHttpClient.newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        // Returns the uri the crop app was given as input, so a caller can check what it read.
        return crop.intent.getData();
    }

    @Test
    public void webActivityAnswersItsPage() throws Exception {
        // The page is on the app server, so getUserInfo answers it as soon as someone is logged
        // in.
        H5Activity web = web(server.url() + "h5/record.html", "学习记录");
        assertEquals("学习记录", web.getTv_base_centerText().getText().toString());
        BridgeWebView page = web.bridgeWebView;
        call(page, "getUserInfo", "", "u1");
        assertNull("nobody logged in: no answer", answer(page, "u1"));
        login("13800000001");
        call(page, "getUserInfo", "", "u2");
        assertEquals(UserUtil.getUserId(), new JSONObject(answer(page, "u2")).getInt("id"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        // A page of another site, opened through openWebView, gets no user info even while someone
        // is logged in.
        call(page, "openWebView", "https://example.org/news.html", "");
        BridgeWebView foreign = ((H5Activity) next()).bridgeWebView;
        call(foreign, "getUserInfo", "", "u3");
        assertNull("a page of another site: no user", answer(foreign, "u3"));
        // A VIP end set on the server reaches UserUtil through the page's updateUserInfoFromServer
        // call.
        server.setVipEndTimestamp(UserUtil.getUserId(), 4102444800000L);
        call(page, "updateUserInfoFromServer", "", "");
        assertEquals(4102444800000L, UserUtil.getUser().getVipEndTimestamp());
        call(page, "toast", "已收藏", "");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        call(page, "login", "{}", "l1");
        assertEquals("登录成功", answer(page, "l1"));

        // Each call sets a title-bar button and keeps its callback id, and tapping that button
        // answers "1" to the id. Each answer is read right after its own tap, because answer only
        // sees the last script.
        call(page, "setRightImgAndData", "{\"type\":\"collect\",\"value\":\"1\"}", "r1");
        call(page, "setRightSecondImgAndData", "{\"type\":\"switch\"}", "r2");
        web.getIv_base_rightimage().performClick();
        idle();
        assertEquals("1", answer(page, "r1"));
        web.getIv_base_rightimageSecond().performClick();
        idle();
        assertEquals("1", answer(page, "r2"));
        call(page, "setWebViewRefreshEnabled", "0", "");
        assertFalse(web.swipeRefreshLayout.isEnabled());
        call(page, "setWebViewRefreshEnabled", "1", "");
        assertTrue(web.swipeRefreshLayout.isEnabled());

        // putWebViewActivity registers this activity as "record"; pages opened later reach it by
        // that name, and closeWebViewActivity takes a comma-separated list of names.
        call(page, "putWebViewActivity", "record", "");
        call(page, "openWebView", server.url() + "h5/detail.html", "");
        H5Activity detail = (H5Activity) next();
        assertEquals(server.url() + "h5/detail.html", shadowOf((WebView) detail.bridgeWebView).getLastLoadedUrl());
        shadowOf((WebView) detail.bridgeWebView).getWebChromeClient().onReceivedTitle(detail.bridgeWebView, "详情");
        assertEquals("no title in the intent: the page's", "详情", detail.getTv_base_centerText().getText().toString());
        call(detail.bridgeWebView, "refreshWebViewActivity", "record", "");
        // The refresh from the detail page reloaded the first page exactly once.
        assertEquals(1, shadowOf((WebView) page).getReloadInvocations());
        call(detail.bridgeWebView, "closeWebViewActivity", "record,other", "");
        assertTrue(web.isFinishing());

        // With two history entries, back first goes one step inside the page; the second back
        // finishes the activity.
        shadowOf((WebView) detail.bridgeWebView).pushEntryToHistory(server.url() + "h5/detail.html");
        shadowOf((WebView) detail.bridgeWebView).pushEntryToHistory(server.url() + "h5/detail2.html"); // the user followed a link
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("back goes back in the page first", detail.isFinishing());
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        // Both handler names close the calling page's own activity.
        for (String close : new String[]{"closeWebView", "closeWindow"}) {
            H5Activity other = web(server.url() + "h5/a.html", "");
            call(other.bridgeWebView, close, "", "");
            assertTrue(close, other.isFinishing());
        }
    }

    @Test
    public void testPageReachesTheAppThroughTheInjectedBridge() throws Exception {
        TestWebActivity test = (TestWebActivity) start(new Intent(RuntimeEnvironment.getApplication(), TestWebActivity.class));
        WebView view = test.bridgeWebView;
        String url = shadowOf(view).getLastLoadedUrl();
        String html = new String(toBytes(test.getAssets().open(url.replace("file:///android_asset/", ""))), "UTF-8");
        assertTrue(html.contains("callHandler('toast'"));
        // A finished page load puts the bridge script into the page and stops the refresh
        // indicator.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertTrue("bridge put into the page", shadowOf(view).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = {"));
        assertFalse(test.swipeRefreshLayout.isRefreshing());
        call(test.bridgeWebView, "toast", "来自网页的消息", "js_cb_1");
        assertEquals("来自网页的消息", ShadowToast.getTextOfLatestToast());
    }

    static byte[] toBytes(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads the stream to its end one byte at a time; the stream is not closed here.
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void homeTabPageAnswersThroughTheBridge() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BridgeWebView page = main.mH5Fragment.bridgeWebView;
        // Type 2 shows the message with cancel and confirm buttons; type 1 shows it with one
        // button whose text comes from "confirm".
        call(page, "dialog", "{\"type\":2,\"message\":\"确定删除？\"}", "");
        assertEquals(Arrays.asList("确定删除？", "取消", "确定"), texts(dialog().getWindow().getDecorView()));
        dialog().dismiss();
        call(page, "dialog", "{\"type\":1,\"message\":\"已保存\",\"confirm\":\"好\"}", "");
        assertEquals(Arrays.asList("已保存", "好"), texts(dialog().getWindow().getDecorView()));
        // The version answer is a JSON object with versionCode, versionName and channel.
        call(page, "getApkVersion", "", "v1");
        JSONObject version = new JSONObject(answer(page, "v1"));
        assertEquals(1, version.getInt("versionCode"));
        assertEquals("1.0", version.getString("versionName"));
        assertEquals("official", version.getString("channel"));
        call(page, "disableWebViewRefresh", "", "");
        assertFalse(main.mH5Fragment.swipeRefreshLayout.isEnabled());

        // setPageVisibleListener keeps the callback id "shown": switching to button_3 answers
        // nothing, and returning with button_1 answers an empty string.
        call(page, "setPageVisibleListener", "", "shown");
        main.findViewById(R.id.button_3).performClick();
        idle();
        assertNull(answer(page, "shown"));
        main.findViewById(R.id.button_1).performClick();
        idle();
        assertEquals("tab shown again", "", answer(page, "shown"));

        // gotoLogin starts LoginActivity, and openUrlByBrowser starts ACTION_VIEW with the given
        // URL as its data.
        call(page, "gotoLogin", "", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        call(page, "openUrlByBrowser", "https://example.org/news", "");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news", browser.getDataString());

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
        login("13800000001");
        call(page, "getUserInfo", "", "u1");
        assertEquals(UserUtil.getUserId(), new JSONObject(answer(page, "u1")).getInt("id"));
        // Once the WebView has loaded a page of another site, getUserInfo no longer answers, even
        // for the logged-in user.
        page.loadUrl("https://example.org/news"); // the user followed a link to another site
        call(page, "getUserInfo", "", "u2");
        assertNull(answer(page, "u2"));
    }

    @Test
    public void pagePhotoFromTheCameraIsCroppedAndUploaded() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Camera and storage start as not granted, so the flow goes through the explanation dialog
        // and the permission screen.
        permissions(false, CAMERA);
        call(main.mH5Fragment.bridgeWebView, "chooseImageOrCamera", "1", "up");
        assertEquals(Arrays.asList("拍照", "从相册选择", "取消"), texts(dialog().getWindow().getDecorView()));
        // bt_dialog_take is the dialog's take-photo button, and bt_dialog_choose below is its
        // album button.
        dialog().findViewById(R.id.bt_dialog_take).performClick();
        idle();
        agree();
        permissionScreen(true, CAMERA);
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(H5BaseFragment.REQUEST_CODE_CHOOSE_IMAGE_CAMERA, camera.requestCode);
        // The camera writes its picture to the uri it was given and answers with a null data
        // intent.
        write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        cropAndCheckUpload(main, "up");
    }

    /** The system ends the app while the camera or crop app is open, and makes it again when that app answers. */
    static ActivityController<MainActivity> endedAndMadeAgain(ActivityController<MainActivity> app) {
        // Saves the instance state, takes the activity fully down and builds a new one from the
        // saved bundle, the way the system ends and recreates an app that is in the background.
        Bundle saved = new Bundle();
        app.saveInstanceState(saved).pause().stop().destroy();
        app = Robolectric.buildActivity(MainActivity.class).setup(saved);
        idle();
        return app;
    }

    @Test
    public void pagePhotoIsUploadedThoughTheAppWasEndedWhileCameraAndCropWereOpen() throws Exception {
        // No permissions are taken away here, so the camera starts as soon as the take-photo
        // button is pressed.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        call(app.get().mH5Fragment.bridgeWebView, "chooseImageOrCamera", "1", "up");
        dialog().findViewById(R.id.bt_dialog_take).performClick();
        idle();
        IntentForResult camera = shadowOf(app.get()).getNextStartedActivityForResult();
        write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new byte[]{1, 2, 3});
        app = endedAndMadeAgain(app);
        // MainActivity hands the camera's answer to the restored web tab
        app.get().onActivityResult(H5BaseFragment.REQUEST_CODE_CHOOSE_IMAGE_CAMERA, Activity.RESULT_OK, null);
        // The crop started by the recreated activity takes the camera's output uri as its input,
        // so that uri survived the restart.
        IntentForResult crop = shadowOf(app.get()).getNextStartedActivityForResult();
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
        write((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new byte[]{9, 8, 7});
        // Ended again while the crop app is open; the crop result alone must be enough for the
        // upload.
        app = endedAndMadeAgain(app);
        app.get().onActivityResult(H5BaseFragment.REQUEST_CODE_IMAGE_CROP, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumPictureIsCroppedAndUploaded() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // uploadImage goes straight to the album; with storage not granted it first shows the
        // storage explanation and then the permission screen.
        permissions(false, STORAGE);
        call(main.mH5Fragment.bridgeWebView, "uploadImage", "two", "up");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("申请您的'存储权限'，以便读取您本地的图片"));
        agree();
        permissionScreen(true, STORAGE);
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(H5BaseFragment.REQUEST_CODE_CHOOSE_IMAGE_UPLOAD, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked content uri serves the bytes 1, 2, 3, 4; the app copies them into its cache
        // dir, and that copy becomes the crop's input.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        Uri cropped = cropAndCheckUpload(main, "up");
        // The crop input's path starts with /cache/; stripping it leaves the file's path under
        // getCacheDir.
        assertArrayEquals("the crop app got the picked picture", new byte[]{1, 2, 3, 4},
                Files.readAllBytes(new File(main.getCacheDir(), cropped.getPath().replaceFirst("^/cache/", "")).toPath()));
    }

    @Test
    public void uploadStopsOnDeniedPermissionUnreadablePickOrMissingCrop() throws Exception {
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BridgeWebView page = main.mH5Fragment.bridgeWebView;
        permissions(false, STORAGE);
        call(page, "chooseImageOrCamera", "1", "up");
        dialog().findViewById(R.id.bt_dialog_choose).performClick();
        idle();
        agree();
        // Denied: a toast says there is no storage permission, and no picker is started.
        permissionScreen(false, STORAGE);
        assertTrue(ShadowToast.showedToast("没有存储权限，无法选择图片"));
        assertNull("no picker", shadowOf(main).getNextStartedActivityForResult());

        permissions(true, STORAGE);
        call(page, "uploadImage", "1", "up");
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // No stream is registered for this content uri, so the pick cannot be read and no crop
        // starts.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        idle();
        assertNull("picked file unreadable: no crop", shadowOf(main).getNextStartedActivityForResult());

        File picture = new File(main.getCacheDir(), "p.png");
        Files.write(picture.toPath(), new byte[]{1});
        // The same chooser request is answered again, this time with a readable file uri.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // The crop app answers OK but writes nothing to its output, so the upload fails with a
        // toast starting 上传失败 and the page gets no answer.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue("crop app saved nothing", ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
        assertNull(answer(page, "up"));
    }
}
