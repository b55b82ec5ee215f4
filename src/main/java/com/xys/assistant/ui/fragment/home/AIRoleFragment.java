/*
 * Grid of AI roles. initData shows the cached role list when there is one; otherwise it asks
 * AIRolePresenter to fetch the list, which arrives in loadListSuccess. Tapping a cell serializes
 * that role to JSON and opens the voice chat screen with it. mAiRobotList is the list the click
 * handler indexes into, so it is replaced together with each adapter it feeds.
 */
package com.xys.assistant.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.common.BaseFragment;
import com.xys.assistant.databinding.FragmentAiroleBinding;
import com.xys.assistant.presenter.ai.AIRolePresenter;
import com.xys.assistant.ui.activity.VoiceChatActivity;
import com.xys.assistant.ui.adapter.AIRoleAdapter;
import com.xys.assistant.ui.view.user.IAIRoleListView;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.GsonUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.ListUtil;

import java.util.List;

public class AIRoleFragment extends BaseFragment implements IAIRoleListView
{
    public static final String TAG = AIRoleFragment.class.getSimpleName();
    public FragmentAiroleBinding binding;
    /**
     * Must stay in the same order as the grid adapter's data so a clicked position picks the
     * matching role; it is null until the cache or the presenter supplies a list.
     */
    public List<AiRobot> mAiRobotList;

    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_airole;
    }

    @Override
    public void initData()
    {
        mAiRobotList=CacheUtil.getAiRobotList();
        // A cache hit skips the request entirely, so this screen does not refresh a cached list.
        if (!ListUtil.isEmpty(mAiRobotList))
        {
            binding.gvAiroleRole.setAdapter(new AIRoleAdapter(getContext(), mAiRobotList));
        }
        else
        {
            AIRolePresenter rolePresenter = new AIRolePresenter(this);
            rolePresenter.queryAIRoleList();
        }

    }

    @Override
    public void initView()
    {
        binding = (FragmentAiroleBinding) dataBinding;
        binding.gvAiroleRole.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Bundle bundle=new Bundle();
                // The role travels as a JSON string under the key "AiRobotGson"; the receiving
                // screen must read that same key.
                bundle.putString("AiRobotGson", GsonUtil.toJson(mAiRobotList.get(i)));
                IntentUtils.showLoginActivity(getActivity(), VoiceChatActivity.class,bundle);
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
        // Replaced before the new adapter is set, so clicks index into the same list the grid
        // displays.
        mAiRobotList = airoleList;
        binding.gvAiroleRole.setAdapter(new AIRoleAdapter(getContext(), airoleList));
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
