/*
 * Home screen showing the current AI role and a role picker. initData asks AIRolePresenter for the
 * role list and fills the header image and chat label from the cached current role.
 * loadListSuccess shows small icons for up to three roles. Tapping the role area opens a chooser
 * over the cached role list; a choice updates the header and is stored as the current role through
 * CacheUtil, so later initData calls show it. Tapping the chat area opens the voice chat screen.
 */
package com.xys.assistant.ui.fragment.home;

import android.view.View;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.common.BaseFragment;
import com.xys.assistant.databinding.FragmentHomeBinding;
import com.xys.assistant.presenter.ai.AIRolePresenter;
import com.xys.assistant.ui.activity.VoiceChatActivity;
import com.xys.assistant.ui.view.user.IAIRoleListView;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.GlideUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.ListUtil;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;

import java.util.List;

import org.xutils.x;

public class HomeFragment extends BaseFragment implements IAIRoleListView
{
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Set in initView from the base class's dataBinding; initData, every click handler and
     * loadListSuccess read it.
     */
    public FragmentHomeBinding binding;

    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_home;
    }

    @Override
    public void initData()
    {
        AIRolePresenter rolePresenter = new AIRolePresenter(this);
        // The fetched roles are shown only through loadListSuccess; the header below comes from
        // the cache, not from this request.
        rolePresenter.queryAIRoleList();
        AiRobot curAiRobot = CacheUtil.getCurAiRobot();
        // With no stored role, the header keeps its layout defaults.
        if (curAiRobot != null)
        {
            GlideUtil.loadImage(getActivity(), binding.ivHomeImg, UrlUtil.getWholeImageUrl(curAiRobot.getIconUrl()));
            binding.tvHomeChat.setText("和我聊天（" + curAiRobot.getName() + "）");
        }
    }

    @Override
    public void initView()
    {
        binding = (FragmentHomeBinding) dataBinding;
        // No role is attached here, unlike the grid click in AIRoleFragment, which sends the role
        // as JSON.
        binding.rlHomeChat.setOnClickListener(view ->
        {
            IntentUtils.showLoginActivity(getActivity(), VoiceChatActivity.class);
        });
        binding.rlHomeRole.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChooseAlertDialogUtil chooseAlertDialogUtil = new ChooseAlertDialogUtil(getActivity());
                // Read from the cache on every tap, so roles cached after the screen opened are
                // still offered.
                List<AiRobot> aiRobotList = CacheUtil.getAiRobotList();

                if (!ListUtil.isEmpty(aiRobotList))
                {
                    chooseAlertDialogUtil.showAIRoleChooseAlertDialog(aiRobotList, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The tapped option is expected to carry its list index as an Integer
                            // tag; a null or negative tag is ignored.
                            Integer position = (Integer) view.getTag();
                            if (position != null && position >= 0)
                            {
                                // The index refers to aiRobotList as captured for this tap, which
                                // is the same list handed to the dialog.
                                AiRobot aiRobot = aiRobotList.get(position);
                                GlideUtil.loadImage(getActivity(), binding.ivHomeImg, UrlUtil.getWholeImageUrl(aiRobot.getIconUrl()));
                                binding.tvHomeChat.setText("和我聊天（" + aiRobot.getName() + "）");
                                // Persisting the choice makes it the role that initData shows next
                                // time.
                                CacheUtil.putCurRobot(aiRobot);
                            }
                        }
                    });
                }
                else
                {
                    // An empty cache means the roles have not arrived yet, so the user is asked to
                    // wait instead of seeing an empty chooser.
                    ToastUtil.showToast("角色加载中，请稍等...");
                }
            }
        });
    }

    @Override
    public void showToast(String msg)
    {

    }

    @Override
    public void loadListSuccess(List<AiRobot> airoleList)
    {
        // Only indexes 0, 1 and 2 fill a slot. With five roles, roles 0 to 2 fill ivRole1 to
        // ivRole3 and the rest are skipped; with fewer than three, the remaining slots keep their
        // previous images.
        for (int airoleIndex = 0; airoleIndex < airoleList.size(); airoleIndex++)
        {
            if (airoleIndex == 0)
            {
                x.image().bind(binding.ivRole1, UrlUtil.getWholeImageUrl(airoleList.get(airoleIndex).getIconSmallUrl()));
            }
            else if (airoleIndex == 1)
            {
                x.image().bind(binding.ivRole2, UrlUtil.getWholeImageUrl(airoleList.get(airoleIndex).getIconSmallUrl()));
            }
            else if (airoleIndex == 2)
            {
                x.image().bind(binding.ivRole3, UrlUtil.getWholeImageUrl(airoleList.get(airoleIndex).getIconSmallUrl()));
            }
        }
    }

    @Override
    public void showProgress()
    {

    }

    @Override
    public void hideProgress()
    {

    }
}
