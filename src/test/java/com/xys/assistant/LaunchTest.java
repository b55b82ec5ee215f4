/*
 * Drives app launch under Robolectric. On a first run, launch stops on a consent dialog, and only
 * its positive button leads on to the main screen with its four tabs. When consent is already
 * stored in shared preferences, the dialog is skipped and the main screen opens after a delay.
 * Both tests use helpers inherited from AppRun (launch, dialog, next, idle) and read the next
 * started activity only after idle() has run the queued work.
 */
package com.xys.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xys.assistant.ui.activity.MainActivity;
import com.xys.assistant.ui.activity.SplashActivity;
import com.xys.assistant.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppRun {

    @Test
    public void firstRunAsksForConsentThenOpensTheFourTabs() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        AlertDialog consent = (AlertDialog) dialog();
        assertNotNull("consent dialog", consent);
        // next() must be null here, so no activity is started while the consent dialog waits for
        // an answer.
        assertNull("nothing opens before consent", next());

        // The stored consent flag and the main screen both appear only after this click and an
        // idle pass.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        List<String> texts = texts(main.getWindow().getDecorView());
        for (String tab : new String[]{"首页", "对话", "角色", "我的"}) {
            assertTrue(tab + " in " + texts, texts.contains(tab));
        }
        assertTrue(SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy"));
        assertNull("no toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterRunOpensMainAfterOneSecond() throws Exception {
        SPUtil.putBooleanValueToSP("SPKEY_isAllowUseAgreePrivacy", true);
        launch();
        assertNull(dialog());
        assertNull("waits the second", next());
        // The test waits 1300 ms, past the one-second delay in its name, and then idles so the
        // delayed start runs and next() can return MainActivity.
        sleep(1300);
        idle();
        assertEquals(MainActivity.class, next().getClass());
    }
}
