/*
 * Profile screen. setUserInfo fills the nickname, avatar, ID, VIP status and remaining chat count
 * for a logged-in user, or a logged-out placeholder otherwise. It runs in initData and again each
 * time the page becomes visible, so returning from login shows current data. Button handlers live
 * in the inner EventListener, which the layout calls through data binding. Most handlers open a
 * per-user H5 page when logged in and LoginActivity when not.
 */
package com.xys.assistant.ui.fragment.home;

import android.view.View;

import com.xys.assistant.R;
import com.xys.assistant.bean.User;
import com.xys.assistant.common.BaseFragment;
import com.xys.assistant.databinding.FragmentMeBinding;
import com.xys.assistant.ui.activity.SettingActivity;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.ImageUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;

public class MeFragment extends BaseFragment
{
    /**
     * Cast from the base class's dataBinding in initView; setUserInfo dereferences it, so it must
     * be set first.
     */
    public FragmentMeBinding binding;

    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_me;
    }

    @Override
    public void initData()
    {
        setUserInfo();
    }

    @Override
    public void initView()
    {
        binding = (FragmentMeBinding) dataBinding;
        // The layout calls these listener methods by name, so renaming one requires the same
        // change in the layout.
        binding.setEventlistener(new EventListener());
    }

    private void setUserInfo()
    {
        if (UserUtil.isLoginEd())
        {
            User user = UserUtil.getUser();
            binding.tvMeNickname.setText(user.getShowNickname());
            ImageUtil.bind(binding.cvMeIcon, UserUtil.getShowIconUrl(user.getIconSmallUrl(), user.getIconUrl()));
            binding.tvMeId.setText("ID:" + user.getId());
            binding.ltvMeVip.setRightText(UserUtil.getVipOpenDesc());
            // A VIP user sees an unlimited label; anyone else sees today's remaining count from
            // CacheUtil.
            if (UserUtil.isVipOpen())
            {
                binding.ltvMeRemaincount.setRightText("无限制");
            }
            else
            {
                // Appending the empty string turns the count into text, so a count of 3 shows as
                // "3".
                binding.ltvMeRemaincount.setRightText(CacheUtil.getCurDayRemainChatCount() + "");
            }
        }
        else
        {
            // Only the nickname, ID and avatar are reset here; the VIP and remaining-count rows
            // keep whatever they last showed.
            binding.tvMeNickname.setText("未登录");
            binding.tvMeId.setText("ID:--");
            binding.cvMeIcon.setImageResource(R.drawable.widget_dface);
        }
    }

    @Override
    public void onVisibleToUser()
    {
        super.onVisibleToUser();
        // Re-reading the login state on every show reflects a login or logout that happened on
        // another screen.
        setUserInfo();
    }

    /**
     * Each method takes the clicked View so the layout can bind it directly as a click handler.
     */
    public class EventListener
    {
        /**
         * Empty: tapping this row does nothing.
         */
        public void remainChatCountClick(View view)
        {

        }

        public void collectClick(View view)
        {
            // The collection and record handlers share one pattern: the user's ID goes into the
            // page URL, so they require login and otherwise send the user to LoginActivity.
            if (UserUtil.isLoginEd())
            {
                IntentUtils.showH5Activity(getActivity(), UrlUtil.getCollectUrl(UserUtil.getUserId()));
            }
            else
            {
                IntentUtils.showActivity(getActivity(), LoginActivity.class);
            }
        }

        public void scanRecordCountClick(View view)
        {

            if (UserUtil.isLoginEd())
            {
                IntentUtils.showH5Activity(getActivity(), UrlUtil.getScanRecordUrl(UserUtil.getUserId()));
            }
            else
            {
                IntentUtils.showActivity(getActivity(), LoginActivity.class);
            }

        }

        public void battleRecordCountClick(View view)
        {
            if (UserUtil.isLoginEd())
            {
                IntentUtils.showH5Activity(getActivity(), UrlUtil.getBattleRecordUrl(UserUtil.getUserId()));
            }
            else
            {
                IntentUtils.showActivity(getActivity(), LoginActivity.class);
            }
        }

        /**
         * Empty, like skillClick below: these taps have no effect.
         */
        public void myTakeOrderClick(View view)
        {
        }

        public void skillClick(View view)
        {
        }

        public void vipClick(View view)
        {
            if (UserUtil.isLoginEd())
            {
                IntentUtils.showH5Activity(getActivity(), UrlUtil.getVipUrl(UserUtil.getUserId()));
            }
            else
            {
                IntentUtils.showActivity(getActivity(), LoginActivity.class);
            }

        }

        public void aboutUsClick(View view)
        {
            // Needs no login because this URL carries no user ID.
            IntentUtils.showH5Activity(getActivity(), UrlUtil.getAboutUsUrl());
        }

        public void editInfoClick(View view)
        {
            if (UserUtil.isLoginEd())
            {
                // A logged-in user only gets a toast; only a logged-out user is taken to another
                // screen.
                ToastUtil.showToast("已登录");
            }
            else
            {
                IntentUtils.showActivity(getActivity(), LoginActivity.class);
            }
        }

        public void setting(View view)
        {
            // Settings open regardless of login state.
            IntentUtils.showActivity(getActivity(), SettingActivity.class);
        }
    }
}
