/*
 * Supplies only its layout resource to the base fragment; initData and initView are empty, so the
 * page shows the layout exactly as inflated.
 */
package com.xys.assistant.ui.fragment.home;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseFragment;

/**
 * 消息页
 * */
public class MessageFragment extends BaseFragment
{
    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_message;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initView()
    {

    }
}
