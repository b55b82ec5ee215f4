/*
 * Implements the home binding. A static table assigns each of the seven views with an id a fixed
 * slot, and the constructor casts those slots into the parent's fields. A single long of dirty
 * bits records whether a binding pass is pending. The obj and title values are only stored, and
 * executeBindings just clears the bits, so no view is updated from them.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;

import com.xys.assistant.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_img, 1);
        sViewsWithIds.put(R.id.rl_home_chat, 2);
        sViewsWithIds.put(R.id.tv_home_chat, 3);
        sViewsWithIds.put(R.id.rl_home_role, 4);
        sViewsWithIds.put(R.id.iv_role_1, 5);
        sViewsWithIds.put(R.id.iv_role_2, 6);
        sViewsWithIds.put(R.id.iv_role_3, 7);
    }
    public final android.widget.RelativeLayout mboundView0;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root into an 8-slot array, the root plus the seven ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.xys.assistant.view.CircleImageView) bindings[5]
            , (com.xys.assistant.view.CircleImageView) bindings[6]
            , (com.xys.assistant.view.CircleImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done, then records this binding on the root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit; requestRebind then schedules a pass that will call
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setTitle and id 2 to setObj; any other id returns false, so the caller
        // knows this layout has no such variable.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setObj((com.xys.assistant.bean.DatabindTestBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(com.xys.assistant.bean.DatabindTestBean Obj) {
        this.mObj = Obj;
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing here reads obj or title, so a pass only clears the bits, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
