/*
 * Exercises app flows that reach the server through HttpClient: the profile refresh on a later
 * launch, role picking on the home and roles tabs, and the first page of chat history. It also
 * covers logout and account cancel from settings, and the toasts shown for server errors. Every
 * test starts logged out, and login() and server come from AppRun. say() posts chat prompts
 * directly, so history exists before the chat page opens.
 */
package com.xys.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.xys.assistant.bean.User;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.param.SendChatGPTParam;
import com.xys.assistant.ui.activity.MainActivity;
import com.xys.assistant.ui.activity.SettingActivity;
import com.xys.assistant.ui.activity.VoiceChatActivity;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.ui.fragment.home.AIRoleFragment;
import com.xys.assistant.ui.fragment.home.HomeFragment;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.SPUtil;
import com.xys.assistant.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the app-server stand-in: profile refresh, AI roles, chat history, logout and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends AppRun {

    @Before
    public void loggedOut() {
        UserUtil.loginOut();
    }

    /**
     * Posts one prompt with a null callback and idles, so each prompt is handled before the next
     * one is sent.
     */
    static void say(String prompt, int robotId) {
        SendChatGPTParam param = new SendChatGPTParam();
        param.prompt = prompt;
        param.robotId = robotId;
        new HttpClient().sendPost(param, null);
        idle();
    }

    @Test
    public void laterRunRefreshesTheProfile() throws Exception {
        User user = login("13900000001");
        long vipEnd = System.currentTimeMillis() + 86400000L;
        server.setVipEndTimestamp(user.id, vipEnd);
        SPUtil.putBooleanValueToSP("SPKEY_isAllowUseAgreePrivacy", true);
        launch();
        // A launch with consent stored refreshes the user from the server, so the new
        // vipEndTimestamp lands both in memory and in the USER JSON in shared preferences.
        assertEquals(vipEnd, UserUtil.getUser().vipEndTimestamp);
        assertTrue(SPUtil.getStringValueFromSP("USER").contains("\"vipEndTimestamp\":" + vipEnd));
        assertTrue(UserUtil.isVipOpen());
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if none matches.
     */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rolesOnHomeAndRolesTab() throws Exception {
        login("13900000002");
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Fragments are read by position from the fragment manager: index 1 as home here, and
        // index 2 as roles further down.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Waits up to 100 rounds of idle and 50 ms sleep, about five seconds, for the third role
        // image to load as a bitmap.
        for (int i = 0; i < 100 && !(home.binding.ivRole3.getDrawable() instanceof BitmapDrawable); i++) {
            idle();
            sleep(50);
        }
        assertTrue(home.binding.ivRole3.getDrawable() instanceof BitmapDrawable);
        home.binding.rlHomeRole.performClick();
        idle();
        AlertDialog choose = (AlertDialog) dialog();
        // The dialog lists five role names between its title and its two buttons, and position 2
        // is Lily.
        assertEquals("[选择角色, Emma, Jack, Lily, Tom, Grace, 取消, 确定]", texts(choose.getWindow().getDecorView()).toString());
        ListView list = find(choose.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(2), 2, 2);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("和我聊天（Lily）", home.binding.tvHomeChat.getText().toString());
        assertEquals("Lily", CacheUtil.getCurAiRobot().getName());
        // A second MainActivity shows the same label, so the choice is stored and not just kept in
        // the first fragment.
        MainActivity later = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("和我聊天（Lily）", ((HomeFragment) later.getSupportFragmentManager().getFragments().get(1)).binding.tvHomeChat.getText().toString());
        home.binding.rlHomeChat.performClick();
        VoiceChatActivity chat = (VoiceChatActivity) next();
        assertEquals("Lily", chat.tv_base_centerText.getText().toString());
        // Opening the chat sent CODE0083 with robotId 3, the id of the chosen role.
        assertEquals(3, server.lastRequest("CODE0083").getAsJsonObject("requestData").get("robotId").getAsInt());

        AIRoleFragment roles = (AIRoleFragment) main.getSupportFragmentManager().getFragments().get(2);
        GridView grid = roles.binding.gvAiroleRole;
        assertEquals(5, grid.getAdapter().getCount());
        // Grid position 1 opens Jack with robot id 2; after logout, the same click opens the login
        // page instead.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        chat = (VoiceChatActivity) next();
        assertEquals("Jack", chat.tv_base_centerText.getText().toString());
        assertEquals(2, chat.mAiRobotId);
        UserUtil.loginOut();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void chatHistoryFirstPage() throws Exception {
        login("13900000003");
        // Twelve prompts give 24 messages, each prompt followed by its reply. The first page holds
        // the last 20, so it starts at prompt 3 and ends with a reply (msgFrom 2).
        for (int i = 1; i <= 12; i++) {
            say("prompt " + i, 1);
        }
        VoiceChatActivity chat;
        synchronized (server) { // holds the stand-in's answer: the page shows "loading" meanwhile
            chat = Robolectric.buildActivity(VoiceChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoiceChatActivity.class)
                    .putExtra("AiRobotGson", "{\"id\":1,\"name\":\"Emma\"}")).setup().get();
            assertEquals("加载中...", chat.binding.tvChatLoading.getText().toString());
            assertTrue(chat.binding.tvChatLoading.isShown());
        }
        // Once the lock is released the answer gets through, and idle() delivers it to the page,
        // which hides the loading text.
        idle();
        assertEquals(20, chat.mChatItemList.size());
        assertEquals("prompt 3", chat.mChatItemList.get(0).text);
        assertEquals(2, chat.mChatItemList.get(19).msgFrom);
        assertEquals(View.GONE, chat.binding.tvChatLoading.getVisibility());

        // Robot 2 has no history, so the page shows its top-reached text and a no-more-data toast.
        chat = (VoiceChatActivity) start(new Intent(RuntimeEnvironment.getApplication(), VoiceChatActivity.class)
                .putExtra("AiRobotGson", "{\"id\":2,\"name\":\"Jack\"}"));
        assertEquals(0, chat.mChatItemList.size());
        assertEquals("已经到顶了", chat.binding.tvChatLoading.getText().toString());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAndAccountCancelFromSettings() throws Exception {
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // Cancel while logged out still asks for confirmation and then only toasts.
        settings.findViewById(R.id.ll_me_cancel).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("登陆后才能注销账号哦", ShadowToast.getTextOfLatestToast());

        User user = login("13900000004");
        settings.findViewById(R.id.ll_me_cancel).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After a successful cancel, the user and token are already cleared when the result dialog
        // appears; its button then opens the main screen.
        AlertDialog done = (AlertDialog) dialog();
        assertNull(UserUtil.getUser());
        assertEquals("", UserUtil.getToken());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class, next().getClass());

        // Logging in again with the same phone after cancel must create a user with a new id.
        User again = login("13900000004");
        assertTrue(again.id != user.id);
        settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // Exit needs no dialog: it opens login, finishes settings and clears the user and token.
        settings.findViewById(R.id.ll_me_exit).performClick();
        assertEquals(LoginActivity.class, next().getClass());
        assertTrue(settings.isFinishing());
        assertNull(UserUtil.getUser());
        assertEquals("", UserUtil.getToken());
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        User user = login("13900000005");
        // An empty token makes the launch refresh fail with the expired-login toast, while the
        // stored user is kept.
        UserUtil.saveToken("");
        SPUtil.putBooleanValueToSP("SPKEY_isAllowUseAgreePrivacy", true);
        launch();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(user.id, UserUtil.getUser().id);

        // An unknown token makes the cancel request fail the same way: the toast is shown, no
        // result dialog appears and the user is kept.
        UserUtil.saveToken("not-a-token");
        ShadowToast.reset();
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.ll_me_cancel).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        assertEquals(user.id, UserUtil.getUser().id);
    }
}
