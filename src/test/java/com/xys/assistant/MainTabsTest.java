/*
 * Covers the main screen's four-tab bar and the Me tab in its logged-out and logged-in states. It
 * also tests several custom views: the row view, the bottom tab bar, the wrapping tag layout and
 * the home carousel's thread. Each test starts logged out with MainActivity open. The radio group
 * and the binding of the Me fragment (the fourth entry of the pager's fragment list) are kept in
 * fields. The Me tab refreshes only when it is shown again, so tests call showMe() after changing
 * the user.
 */
package com.xys.assistant;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.bean.User;
import com.xys.assistant.databinding.FragmentMeBinding;
import com.xys.assistant.ui.activity.H5Activity;
import com.xys.assistant.ui.activity.MainActivity;
import com.xys.assistant.ui.activity.SettingActivity;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.ui.fragment.home.MeFragment;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.UserUtil;
import com.xys.assistant.view.HomeTopView;
import com.xys.assistant.view.LineSuperTextView;
import com.xys.assistant.view.MultiLineLinearLayout;
import com.xys.assistant.view.ToggleBottomFragmentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppRun {

    private MainActivity main;
    private RadioGroup tabs;
    /**
     * Binding of the fragment at index 3 of mFragmentList, read directly so tests can assert on
     * its views without searching the view tree.
     */
    private FragmentMeBinding me;

    @Before
    public void openMain() throws Exception {
        UserUtil.loginOut();
        main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tabs = main.findViewById(R.id.radioGroup);
        me = ((MeFragment) main.binding.tfxMainPage.mFragmentList.get(3)).binding;
    }

    /** Leaves the Me tab and comes back, so it becomes visible again. */
    private void showMe() {
        // Checking tab 0 first makes the click on tab 3 a real change of selection; clicking tab 3
        // while it is already checked would not change it.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
        idle();
    }

    private String title() {
        return main.getTv_base_centerText().getText().toString();
    }

    private boolean titleBarShown() {
        return main.findViewById(R.id.rl_base_head).getVisibility() == View.VISIBLE;
    }

    /**
     * Gives the resource id that Robolectric's shadow recorded when the drawable was created, so
     * icons can be compared with R.drawable values.
     */
    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Clicks a row and returns the activity the app started for it. */
    private Intent clicked(View row) {
        // getNextStartedActivity() removes the intent it returns, so each call sees only what this
        // click started, or null if it started nothing.
        row.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String clickedH5(View row) {
        Intent intent = clicked(row);
        // Every web row must start H5Activity; the page address travels in the H5URL extra.
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("H5URL");
    }

    @Test
    public void fourTabsSwitchByTapOrSwipeWithTitleBarOnlyOnTabs1And2() {
        // Titles and icons by tab index; the fourth tab uses radiobutton_image5, not image4.
        String[] titles = {"首页", "对话", "角色", "我的"};
        int[] icons = {R.drawable.radiobutton_image1, R.drawable.radiobutton_image2,
                R.drawable.radiobutton_image3, R.drawable.radiobutton_image5};
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("首页", title());
        assertFalse(titleBarShown());
        for (int i = 0; i < 4; i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of getCompoundDrawables() is the top drawable, so each icon sits above its
            // tab's text.
            assertEquals(icons[i], resId(tab.getCompoundDrawables()[1]));
        }
        // Taps in the order 1, 3, 2, 0 check that the pager page and the title follow each tap,
        // and that the title bar shows only on tabs 1 and 2.
        for (int i : new int[]{1, 3, 2, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], title());
            assertEquals("tab " + i, i == 1 || i == 2, titleBarShown());
        }
        // Moving the pager directly must move the checked radio button too, so the bar and the
        // pager stay in sync in both directions.
        for (int i : new int[]{2, 3, 1}) {
            pager.setCurrentItem(i); // what a swipe ends with
            assertEquals(tabs.getChildAt(i).getId(), tabs.getCheckedRadioButtonId());
            assertEquals(titles[i], title());
            assertEquals("swiped to " + i, i == 1 || i == 2, titleBarShown());
        }
        main.setRightImgDecsText("编辑"); // the caption under the title bar's right image
        assertTrue(texts(main.findViewById(R.id.rl_base_head)).contains("编辑"));
    }

    @Test
    public void meTabLoggedOutShowsDefaultsAndSendsUserRowsToLogin() {
        tabs.getChildAt(3).performClick();
        idle();
        assertEquals("未登录", me.tvMeNickname.getText().toString());
        assertEquals("ID:--", me.tvMeId.getText().toString());
        assertEquals(R.drawable.widget_dface, resId(me.cvMeIcon.getDrawable()));
        View header = (View) me.cvMeIcon.getParent();
        // While no user is stored, each user-only row and the header holding the avatar open the
        // login page.
        for (View row : new View[]{me.ltvMeCollect, me.ltvMeScanrecord, me.ltvMeBattlerecord, me.ltvMeVip, header}) {
            assertEquals(LoginActivity.class.getName(), clicked(row).getComponent().getClassName());
        }
        // About-us opens a web page even when logged out.
        assertTrue(clickedH5(me.ltvMeAboutus).endsWith("h5/page/appPage/about-us-myz.html"));
        // The settings row is found by position, as child 6 of llMeEntry, so reordering the
        // entries breaks this lookup.
        View setting = (View) me.llMeEntry.getChildAt(6);
        assertEquals(SettingActivity.class.getName(), clicked(setting).getComponent().getClassName());
    }

    @Test
    public void meTabRefreshesOnShowWithLoginThenVipFromTheServer() {
        tabs.getChildAt(3).performClick();
        login("13800000006");
        int id = UserUtil.getUserId();
        CacheUtil.updateCurDayRemainChatCount();
        // The login happens while the Me tab is already shown, so the old logged-out values stay
        // until showMe() makes a new show.
        assertEquals("not refreshed while shown", "未登录", me.tvMeNickname.getText().toString());
        showMe();
        assertEquals("手机用户13800000006", me.tvMeNickname.getText().toString());
        assertEquals("ID:" + id, me.tvMeId.getText().toString());
        assertEquals("未开通", me.ltvMeVip.tv_item_rightvalue.getText().toString());
        // After one updateCurDayRemainChatCount() call, a user without VIP sees 9 remaining chats.
        assertEquals("9", me.ltvMeRemaincount.tv_item_rightvalue.getText().toString());
        ((View) me.cvMeIcon.getParent()).performClick();
        // With a user stored, a click on the header toasts instead of opening login.
        assertEquals("已登录", ShadowToast.getTextOfLatestToast());
        // Each user row's web address ends with the logged-in user's id.
        assertTrue(clickedH5(me.ltvMeCollect).endsWith("/page/teach/do-exercise.html?exerciseType=7&userId=" + id));
        assertTrue(clickedH5(me.ltvMeScanrecord).endsWith("h5/page/teach/scan-img-list.html?userId=" + id));
        assertTrue(clickedH5(me.ltvMeBattlerecord).endsWith("h5/page/teach/battle-record.html?userId=" + id));
        assertTrue(clickedH5(me.ltvMeVip).endsWith("h5/page/vip.html?userId=" + id));

        // Forty days in milliseconds is 40 × 24 × 3600 × 1000 = 3,456,000,000, above the int
        // maximum of 2,147,483,647, so the long literal 40L is needed.
        long vipEnd = System.currentTimeMillis() + 40L * 24 * 3600 * 1000;
        server.setVipEndTimestamp(id, vipEnd);
        // The refresh only updates the stored user; the tab shows the new values after the next
        // showMe().
        UserUtil.updateUserInfoFromServer();
        idle();
        showMe();
        // With VIP open, the VIP row shows its end date as yyyy-MM-dd in the default time zone,
        // and the remaining-count row switches to its no-limit text.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(vipEnd)),
                me.ltvMeVip.tv_item_rightvalue.getText().toString());
        assertEquals("无限制", me.ltvMeRemaincount.tv_item_rightvalue.getText().toString());

        UserUtil.loginOut();
        showMe();
        assertEquals("未登录", me.tvMeNickname.getText().toString());
        assertEquals("ID:--", me.tvMeId.getText().toString());
    }

    @Test
    public void meTabShowsNicknameRuleAndAvatar() {
        tabs.getChildAt(3).performClick();
        // As asserted here, frozenState 1 replaces the nickname with a label followed by the id in
        // parentheses, and a different label when state is 3; a null nickname shows an id label
        // instead.
        String[][] cases = {
                // nickName, state, frozenState, expected
                {"Ann", "0", "0", "Ann"},
                {"Ann", "0", "1", "已封号（77）"},
                {"Ann", "3", "1", "已注销（77）"},
                {null, "0", "0", "用户id：77"}};
        for (String[] c : cases) {
            User user = new User();
            user.id = 77;
            user.nickName = c[0];
            user.state = Integer.valueOf(c[1]);
            user.frozenState = Integer.parseInt(c[2]);
            user.iconUrl = server.url() + "files/icons/ann.png";
            UserUtil.saveUserToLocal(user);
            showMe();
            assertEquals(c[3], me.tvMeNickname.getText().toString());
        }
        ImageView face = me.cvMeIcon;
        // Polls up to 80 times at 25 ms, about two seconds, until the avatar has been replaced by
        // a loaded bitmap.
        for (int i = 0; i < 80 && !(face.getDrawable() instanceof BitmapDrawable); i++) {
            sleep(25); // the image loader fetches the avatar on its own thread
            idle();
        }
        assertTrue("avatar from the server", face.getDrawable() instanceof BitmapDrawable);
        // The loaded bitmap must differ from the default face shown when logged out.
        assertNotEquals(R.drawable.widget_dface, resId(face.getDrawable()));
        assertEquals("ID:77", me.tvMeId.getText().toString());
    }

    @Test
    public void rowLeftWithoutItsIconShowsItsTextsAndTheFallbackIcon() {
        // Only the left and right text attributes are given; with no left-image attribute the row
        // falls back to icon_load_fail.
        LineSuperTextView row = new LineSuperTextView(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lst_leftText, "设置").addAttribute(R.attr.lst_rightText, ">").build());
        assertEquals("设置", row.tv_item_leftvalue.getText().toString());
        assertEquals(">", row.tv_item_rightvalue.getText().toString());
        assertEquals(R.drawable.icon_load_fail, resId(row.iv_item_leftimg.getDrawable()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tabAndTagTextSizesInPixelsAreNotScaledAgain() {
        ToggleBottomFragmentView bar = new ToggleBottomFragmentView(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tfb_textSize, "12sp").build());
        bar.initData(new ArrayList<Fragment>(), new int[]{R.drawable.radiobutton_image1},
                new String[]{"首页"}, main);
        assertEquals(24f, ((TextView) bar.mRadioGroup.getChildAt(0)).getTextSize(), 0.01f);

        MultiLineLinearLayout tags = new MultiLineLinearLayout(main);
        tags.setData(Arrays.asList("a", "b"));
        // Tag text size is checked at the same density: 10dp becomes 20 px.
        assertEquals(20f, ((TextView) tags.getChildAt(1)).getTextSize(), 0.01f); // 10dp
    }

    @Test
    public void tagRowsWrapWithGapsAndPaddingBelowTheTallestTag() {
        MultiLineLinearLayout tags = new MultiLineLinearLayout(main);
        // Padding of 10 on each side leaves the span from x = 10 to x = 110 for tags.
        tags.setPadding(10, 0, 10, 0);
        int[][] sizes = {{60, 30}, {30, 10}, {30, 10}, {68, 20}, {20, 5}};
        for (int[] size : sizes) {
            View tag = new View(main);
            tag.setMinimumWidth(size[0]);
            tag.setMinimumHeight(size[1]);
            tags.addView(tag);
        }
        // A height spec of 0 is UNSPECIFIED with size 0, so the layout sums its own rows.
        tags.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), 0);
        tags.layout(0, 0, 120, tags.getMeasuredHeight());
        // rows: 5 px above each, 5 px between tags, 100 px inside the padding
        int[][] bounds = {{10, 5, 70, 35}, {75, 5, 105, 15}, {10, 40, 40, 50}, {10, 55, 78, 75}, {83, 55, 103, 60}};
        for (int i = 0; i < bounds.length; i++) {
            View tag = tags.getChildAt(i);
            assertEquals("tag " + i, Arrays.toString(bounds[i]), Arrays.toString(
                    new int[]{tag.getLeft(), tag.getTop(), tag.getRight(), tag.getBottom()}));
        }
        // The height is the last row's bottom, 55 + 20 = 75, with no gap added below it.
        assertEquals(75, tags.getMeasuredHeight());
    }

    /**
     * Counts live threads with any stack frame from HomeTopView or its nested and anonymous
     * classes (a class-name prefix match); the break counts each thread at most once.
     */
    private static int carouselThreads() {
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(HomeTopView.class.getName())) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Polls up to 80 × 25 ms, about two seconds, because threads start and end on their own
     * schedule; the final assert reports the count if it never settles.
     */
    private static void waitForCarouselThreads(int count) {
        for (int i = 0; i < 80 && carouselThreads() != count; i++) {
            sleep(25);
        }
        assertEquals(count, carouselThreads());
    }

    @Test
    public void homeCarouselStopsWhenItsViewIsRemovedAndRunsAgainWhenAddedBack() {
        // Counts are compared with this baseline, so threads that already exist do not affect the
        // result.
        int before = carouselThreads();
        ViewGroup content = main.findViewById(android.R.id.content);
        HomeTopView top = new HomeTopView(main);
        content.addView(top);
        List<HomeInfoEntry> entries = new ArrayList<>();
        for (String name : new String[]{"Speak English every day", "New coaches added"}) {
            HomeInfoEntry entry = new HomeInfoEntry();
            entry.name = name;
            entry.type = HomeInfoEntry.HomeInfoType.ViewPageAd.getValue();
            entries.add(entry);
        }
        top.setData(entries);
        // Data on an attached view starts one carousel thread, detaching the view ends it, and
        // attaching it again starts a new one.
        waitForCarouselThreads(before + 1);
        content.removeView(top);
        waitForCarouselThreads(before);
        content.addView(top);
        waitForCarouselThreads(before + 1);
        // Removing the view again lets its thread end after the test.
        content.removeView(top);
    }
}
