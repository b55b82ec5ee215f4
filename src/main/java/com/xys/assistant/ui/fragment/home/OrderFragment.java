/*
 * Provides just its layout resource; initData and initView do nothing, so the screen displays the
 * inflated layout unchanged.
 */
package com.xys.assistant.ui.fragment.home;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseFragment;

public class OrderFragment extends BaseFragment
{

    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_order;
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
