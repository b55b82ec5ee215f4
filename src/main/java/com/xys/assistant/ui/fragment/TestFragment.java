/*
 * Demo screen for data binding. initView casts the base class's binding to this layout's type.
 * initData then fills a list view with two sample beans through a generic binding adapter and
 * toasts the clicked row's index. It also binds one more bean to the fragment's own layout.
 */
package com.xys.assistant.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.xys.assistant.R;
import com.xys.assistant.bean.DatabindTestBean;
import com.xys.assistant.common.BaseFragment;
import com.xys.assistant.databinding.FragmentTestBinding;
import com.xys.assistant.databinding.ViewItemTestdatabindBinding;
import com.xys.assistant.ui.adapter.BaseBindingAdapter;
import com.xys.assistant.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment
{
    /**
     * Assigned in initView and dereferenced throughout initData, so it must be set before initData
     * runs.
     */
    public FragmentTestBinding binding;

    @Override
    public int attachLayoutRes()
    {
        return R.layout.fragment_test;
    }

    @Override
    public void initData()
    {
        List<DatabindTestBean> testBeans = new ArrayList<>();
        testBeans.add(new DatabindTestBean("tester", "10000000000"));
        // The second sample has an empty second field, so the list includes one empty-value row.
        testBeans.add(new DatabindTestBean("tester", ""));
        binding.lvHomeTest.setAdapter(new BaseBindingAdapter<DatabindTestBean, ViewItemTestdatabindBinding>(getContext(), testBeans, R.layout.view_item_testdatabind)
        {
            @Override
            public void bindObj(ViewItemTestdatabindBinding binding, DatabindTestBean bean)
            {
                // This parameter shadows the fragment's binding field; it is the row's own
                // binding, not the fragment layout's.
                binding.setObj(bean);
            }
        });

        binding.lvHomeTest.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // i is the zero-based position of the tapped row.
                ToastUtil.showToast("点击" + i);
            }
        });

        binding.setObj(new DatabindTestBean("name","10000000001"));
    }

    @Override
    public void initView()
    {
        binding = (FragmentTestBinding) dataBinding;
    }
}
