/*
 * Binds a DatabindTestBean into four text views: the observable name into title, the phone into
 * phone, an age label into an unnamed text view, and the isphone visibility from whether a phone
 * is present. Changes arrive by two paths: setObj marks the whole bean dirty, while the name field
 * is observed at local slot 0 and onFieldChange marks only the name bit. Both paths set bits in
 * mDirtyFlags under the object's lock, and executeBindings takes and clears those bits, then
 * writes only the views whose inputs they cover.
 */
package com.xys.assistant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.xys.assistant.bean.DatabindTestBean;

public class ViewItemTestdatabindBindingImpl extends ViewItemTestdatabindBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id, so each view is reached by slot: 0 root, 1 title, 2 age text, 3
        // phone, 4 isphone; five slots in all.
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView2;

    public ViewItemTestdatabindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewItemTestdatabindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the bean's name, which executeBindings registers at local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.isphone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.phone.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x6 and 0x7 used by executeBindings, so a full rebind
                // recomputes every view.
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
        if (2 == variableId) {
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
        synchronized(this) {
            // Setting 0x2 makes the next executeBindings recompute phone, age, visibility and name
            // from the new bean; id 2 in notifyPropertyChanged matches the id setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObjName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjName(ObservableField<String> ObjName, int fieldId) {
        // ObservableField reports its own changes with field id 0; only then is the name bit
        // raised and true returned, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked block means a change flagged while views are
            // being written sets a fresh bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DatabindTestBean obj = mObj;
        boolean objAgeNull = false;
        String ageText = null;
        String objPhone = null;
        String objAge = null;
        int isphoneVisibility = 0;
        String objNameValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Only a new bean or a full rebind reads phone and age; a name-only change (0x1) skips
            // this block, so the age, phone and isphone views keep their values.
            if ((dirtyFlags & 0x6L) != 0) {
                if (obj != null) {
                    objPhone = obj.phone;
                    objAge = obj.age;
                }
                // A null bean leaves phone and age null: isEmpty is then true, so isphone stays
                // VISIBLE and the age label uses the fallback text.
                boolean objPhoneEmpty = TextUtils.isEmpty(objPhone);
                objAgeNull = (objAge == null);
                if (objAgeNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
                if (!objPhoneEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                // the hint is hidden once a phone number is present
                isphoneVisibility = (!objPhoneEmpty) ? View.INVISIBLE : View.VISIBLE;
            }

            ObservableField<String> objName = null;
            if (obj != null) {
                objName = obj.name;
            }
            // Registering slot 0 on every pass points the listener at the current bean's name
            // field, so replacing the bean also moves which name changes arrive in onFieldChange.
            updateRegistration(0, objName);
            if (objName != null) {
                objNameValue = objName.get();
            }
        }
        // Views are written under the same 0x6 test as the reads above, so objAgeNull and objAge
        // are always computed before use.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: age "25" gives the fixed prefix followed by 25; a null age gives the prefix
            // followed by the fixed fallback text.
            ageText = "年龄" + (objAgeNull ? "0岁" : objAge);

            this.isphone.setVisibility(isphoneVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, ageText);
            TextViewBindingAdapter.setText(this.phone, objPhone);
        }
        // Title depends on the name, which any of the three bits can change, so it is written on
        // every nonzero pass, including a null value when the bean or its name is null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, objNameValue);
        }
    }
    // dirty flag: 0x1 obj.name changed, 0x2 obj set, 0x4 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
