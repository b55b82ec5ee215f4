/*
 * Drives SettingActivity under Robolectric as a user would and checks what its rows do: the
 * version and cache-size labels, clearing the cache, the three document pages, the share chooser
 * and the teens-mode confirmation, plus the data-binding test screen. Each test starts its own
 * activity through the inherited start and reads results from views, started intents, toasts and
 * SPUtil. Started intents are taken one at a time from the application's shadow, so clicked is
 * called once per click to read each one in turn.
 */
package com.xys.assistant;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.xys.assistant.ui.activity.H5Activity;
import com.xys.assistant.ui.activity.SettingActivity;
import com.xys.assistant.ui.activity.test.TestDataBindActivity;
import com.xys.assistant.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {

    /**
     * The application context that the cache files, package info and started intents are checked
     * against.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SettingActivity settings() throws Exception {
        return (SettingActivity) start(new Intent(app, SettingActivity.class));
    }

    /**
     * Clicks the view with id row and returns the next intent the application recorded as started,
     * or null if the click started nothing.
     */
    private Intent clicked(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Missing parent folders are created first so that "img/b.bin" can be written inside a
     * subfolder of the cache dir; the file holds that many zero bytes.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearingEmptiesTheCache() throws Exception {
        // 1 MiB plus 512 KiB across two files, one of them in a subfolder; the label must read
        // 1.5M, so the size is summed through subfolders and shown in units of 1024 * 1024 bytes.
        write(new File(app.getCacheDir(), "a.bin"), 1024 * 1024);
        write(new File(app.getCacheDir(), "img/b.bin"), 512 * 1024);
        SettingActivity settings = settings();
        assertEquals("设置", settings.getTv_base_centerText().getText().toString());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                settings.tv_setting_version.getText().toString());
        assertEquals("1.0", settings.tv_setting_version.getText().toString());
        assertEquals("1.5M", settings.tv_setting_cache.getText().toString());

        // Clearing removes files and subfolders, but the cache dir itself stays.
        settings.findViewById(R.id.ll_me_clear).performClick();
        assertEquals("0M", settings.tv_setting_cache.getText().toString());
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getCacheDir().isDirectory());
        assertEquals("[]", Arrays.toString(app.getCacheDir().list()));
        // A newly started activity measures the emptied cache again instead of showing the earlier
        // label.
        assertEquals("measured again", "0M", settings().tv_setting_cache.getText().toString());
    }

    @Test
    public void pagesOpenAndShareGoesToTheChooser() throws Exception {
        SettingActivity settings = settings();
        // Row ids are kept as strings so that each id and its path fit one String[], and each id
        // is parsed back before the click. Each expected URL is the app server's base URL with the
        // relative path appended.
        String[][] pages = {{"" + R.id.ll_me_agreement, "h5/page/appPage/userAgreement-myz.html"},
                {"" + R.id.ll_me_privacy, "h5/page/appPage/privacyPolicy-myz.html"},
                {"" + R.id.ll_me_aboutus, "h5/page/appPage/about-us-myz.html"}};
        for (String[] page : pages) {
            Intent intent = clicked(settings, Integer.parseInt(page[0]));
            assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(server.url() + page[1], intent.getStringExtra("H5URL"));
        }

        // Share goes through a system chooser that wraps an ACTION_SEND intent; its subject, text
        // and image clip are checked below.
        Intent chooser = clicked(settings, R.id.ll_me_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("AI英语教练 app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("和AI英语教练语音对话，随时随地练习英语口语。\nhttp://download.example/9hky",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://files.example/2020/12/26/642b38d14088056e8096d0ed7469c5d9.png",
                send.getClipData().getItemAt(0).getUri().toString());
    }

    @Test
    public void teensModeAsksBeforeExitingAndCancelStoresNoFlag() throws Exception {
        SettingActivity settings = settings();
        assertFalse(SPUtil.getBooleanValueFromSP("SPKEY_IS_TEENSN"));
        settings.findViewById(R.id.ll_me_teens).performClick();
        // The texts of the dialog come in view order: title, message, then both buttons.
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals("[青少年模式, 青少年模式APP使用时长有限制，打开青少年模式需要重启App，确定要打开吗？, 取消, 确定]",
                texts(ask.getWindow().getDecorView()).toString());
        // 确定 ends the process (System.exit), so only 取消 is pressed here
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal from the click run before the dialog is looked up again.
        idle();
        assertNull(dialog());
        assertFalse(settings.isFinishing());
        assertFalse("declined: teens mode stays off", SPUtil.getBooleanValueFromSP("SPKEY_IS_TEENSN"));
    }

    @Test
    public void testDataBindScreenTitleChangesFromItsButton() throws Exception {
        TestDataBindActivity test = (TestDataBindActivity) start(new Intent(app, TestDataBindActivity.class));
        // binding is the activity's data binding; tvTestV1 shows the bound title, which is empty
        // until the button sets it.
        TextView title = test.binding.tvTestV1;
        assertEquals("自定义标题", test.getTv_base_centerText().getText().toString());
        assertEquals("", title.getText().toString());
        assertTrue(texts(test.getWindow().getDecorView()).contains("修改标题"));
        ((android.view.ViewGroup) test.binding.getRoot()).getChildAt(1).performClick();
        // The button is the root's second child; its click changes the bound title, and the
        // TextView shows the new value only after the looper has run.
        idle();
        assertEquals("新的title", title.getText().toString());
        assertEquals("新的title", test.binding.getTitle());
    }
}
