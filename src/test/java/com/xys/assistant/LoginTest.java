/*
 * Exercises the SMS-code login page and its three third-party login buttons. It checks toasts, the
 * countdown on the code button, the stored user and token, and the request bodies the server
 * received. Before each test, @Before resets SMSSDK, logs the user out and opens a new login page.
 * The click helper clears earlier toasts, so each returned text belongs only to that click.
 */
package com.xys.assistant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.xys.assistant.bean.User;
import com.xys.assistant.ui.activity.MainActivity;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.util.SPUtil;
import com.xys.assistant.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login with an SMS code, third-party login; their checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

    /**
     * The page under test; thirdPartyLogins reassigns it because a successful login finishes the
     * page.
     */
    LoginActivity page;

    @Before
    public void openLoginPage() throws Exception {
        SMSSDK.resetStandIn();
        UserUtil.loginOut();
        page = (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Returns the latest toast raised by this click, or null when it raised none, because the
     * toast record is reset first and idle() runs the queued work before the read.
     */
    String click(View view) {
        ShadowToast.reset();
        view.performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    String requestCode(String phone) {
        page.et_login_phone.setText(phone);
        return click(page.bt_login_getcode);
    }

    /**
     * Sets both the code and the agreement box before clicking next step, so each submit states
     * its own consent instead of inheriting the last one.
     */
    String submit(String code, boolean agree) {
        page.et_login_code.setText(code);
        page.cb_login_agree.setChecked(agree);
        return click(page.findViewById(R.id.bt_login_nextstep));
    }

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        Button codeButton = page.bt_login_getcode;
        assertEquals("验证码发送成功", requestCode("13800000001"));
        // Right after a send the button reads 60 and is not clickable; one second of looper time
        // lowers it to 59, and 59 more seconds restore the original label and clickability.
        assertEquals("60", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", codeButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // getLastSentCode() returns the code sent by the request above, so this submit takes the
        // correct-code path.
        submit(SMSSDK.getLastSentCode(), true);
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class, next().getClass());
        User user = UserUtil.getUser();
        assertEquals("13800000001", user.phone);
        // The phone also reached the server as requestData.phone of the last CODE0001 request.
        assertEquals("13800000001", server.lastRequest("CODE0001").getAsJsonObject("requestData").get("phone").getAsString());
        assertEquals(user.token, SPUtil.getStringValueFromSP("SPKEY_TOKEN"));
        assertTrue(SPUtil.getStringValueFromSP("USER").contains(user.token));
    }

    @Test
    public void phoneLoginChecks() throws Exception {
        // The checks run in order: an empty phone is refused on request and on submit, a
        // five-digit number fails the format check, an empty code is refused, then the unchecked
        // agreement, then a wrong code made by prefixing x to the sent one.
        assertEquals("输入手机号", requestCode(""));
        assertEquals("输入手机号", submit("1234", true));
        assertEquals("手机号码格式不正确", requestCode("12345"));
        page.et_login_phone.setText("13800000002");
        assertEquals("输入验证码", submit("", true));
        requestCode("13800000002");
        assertEquals("请先同意用户协议和隐私政策", submit(SMSSDK.getLastSentCode(), false));
        assertEquals("验证码错误", submit("x" + SMSSDK.getLastSentCode(), true));
        // After the wrong code the progress dialog must be gone, with no activity started and no
        // user saved.
        assertNull("progress closed", dialog());
        assertNull(next());
        assertNull(UserUtil.getUser());
    }

    @Test
    public void closedLoginPageNoLongerAnswersSmsEvents() throws Exception {
        // A second login page is built and destroyed before the request. The submit that follows
        // must raise no toast at all, while the live page still opens the main screen exactly
        // once.
        Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
        requestCode("13800000003");
        assertNull("no answer from the closed page", submit(SMSSDK.getLastSentCode(), true));
        assertEquals(MainActivity.class, next().getClass());
        assertNull(next());
    }

    @Test
    public void thirdPartyLogins() throws Exception {
        int[] buttons = {R.id.rl_login_qq, R.id.rl_login_weixin, R.id.rl_login_weibo};
        String[] names = {"QQ用户", "微信用户", "微博用户"};
        String[] cities = {"广东 深圳", "浙江 杭州", "北京 海淀区"};
        // Expected loginWayType for each button, in button order: QQ 2, WeChat 1, Weibo 3.
        int[] ways = {2, 1, 3};
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                // The previous pass logged in and finished the page, so each later button gets a
                // new page.
                page = (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
            }
            // With the agreement box unchecked the click only toasts, and no activity starts.
            assertEquals("请先同意用户协议和隐私政策", click(page.findViewById(buttons[i])));
            assertNull(next());
            page.cb_login_agree.setChecked(true);
            click(page.findViewById(buttons[i]));
            assertEquals(MainActivity.class, next().getClass());
            User user = UserUtil.getUser();
            assertTrue(user.nickName, user.nickName.startsWith(names[i]));
            assertEquals(cities[i], user.city);
            assertTrue(user.iconUrl, user.iconUrl.startsWith(server.url() + "files/icons/"));
            assertEquals(ways[i], server.lastRequest("CODE0008").getAsJsonObject("requestData").get("loginWayType").getAsInt());
            assertEquals(user.token, UserUtil.getToken());
        }
    }

}
