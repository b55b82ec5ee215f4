/*
 * Exam home screen. initData creates a presenter that loads the top banner entries. The presenter
 * reports back through onloadTopInfoSuccess, which hands a non-empty list to the HomeTopView
 * injected by ButterKnife.
 */
package com.xys.assistant.ui.fragment.home;

import butterknife.BindView;

import com.xys.assistant.R;
import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.common.BaseFragment;
import com.xys.assistant.presenter.home.ExamHomePagePresentImpl;
import com.xys.assistant.ui.view.home.IExamHomeVIew;
import com.xys.assistant.util.ListUtil;
import com.xys.assistant.view.HomeTopView;

import java.util.List;

public class ExamHomeFragment extends BaseFragment implements IExamHomeVIew
{
    /**
     * Filled by ExamHomeFragment_ViewBinding and null until that binding runs.
     */
    @BindView(R.id.htv_pair_top)
    public HomeTopView htv_pair_top;

    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_exam_home;
    }

    @Override
    public void initData()
    {
        ExamHomePagePresentImpl examHomePage = new ExamHomePagePresentImpl(this);
        examHomePage.loadTopInfo();
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void showToast(String msg)
    {

    }

    @Override
    public void showProgress()
    {

    }

    @Override
    public void hideProgress()
    {

    }

    @Override
    public void onloadTopInfoSuccess(List<HomeInfoEntry> homeTopInfos)
    {
        // A null or empty result leaves the top view showing whatever it had before.
        if (!ListUtil.isEmpty(homeTopInfos))
        {
            htv_pair_top.setData(homeTopInfos);
        }
    }
}
