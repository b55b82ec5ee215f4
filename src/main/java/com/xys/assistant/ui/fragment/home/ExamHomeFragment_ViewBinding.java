/*
 * Injects ExamHomeFragment's views. The constructor looks up the HomeTopView by id in the given
 * root view and stores it in the fragment's field. unbind clears both that field and this object's
 * target reference.
 */
package com.xys.assistant.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.assistant.R;
import com.xys.assistant.view.HomeTopView;

public class ExamHomeFragment_ViewBinding implements Unbinder
{
    public ExamHomeFragment target;

    public ExamHomeFragment_ViewBinding(ExamHomeFragment target, View source)
    {
        this.target = target;

        // Throws at bind time if the layout lacks this id or the view is of another type.
        target.htv_pair_top = Utils.findRequiredViewAsType(source, R.id.htv_pair_top, "field 'htv_pair_top'", HomeTopView.class);
    }

    @Override
    public void unbind()
    {
        ExamHomeFragment target = this.target;
        // A second unbind throws, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.htv_pair_top = null;
    }
}
