/*
 * Implements the "me" binding, which turns one listener object into eight click handlers. The
 * constructor maps sixteen view slots into fields and sets the full-invalidate bit.
 * setEventlistener sets bit 0x1 and schedules a binding pass. executeBindings snapshots and clears
 * the bits under a lock; when bit 0x1 or bit 0x4 is set, it fetches or creates each cached
 * adapter, points it at the listener and installs it on its view. Each adapter forwards its view's
 * clicks to one listener method.
 */
package com.xys.assistant.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;

import com.xys.assistant.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The seven views found by id take slots 9 to 15; slots 0 to 8 hold the root and the views
     * that get click handlers, and their tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_me_icon, 9);
        sViewsWithIds.put(R.id.tv_me_nickname, 10);
        sViewsWithIds.put(R.id.ll_me_label, 11);
        sViewsWithIds.put(R.id.tv_me_id, 12);
        sViewsWithIds.put(R.id.tv_me_teacher, 13);
        sViewsWithIds.put(R.id.tv_me_count, 14);
        sViewsWithIds.put(R.id.ll_me_entry, 15);
    }
    /**
     * Root in slot 0, plus two views with no public field: slot 1 gets the editInfoClick handler
     * and slot 8 gets the setting handler.
     */
    public final android.widget.ScrollView mboundView0;
    public final android.widget.RelativeLayout mboundView1;
    public final com.xys.assistant.view.LineSuperTextView mboundView8;
    /**
     * One cached adapter per callback. Each is created on the first pass with a non-null listener
     * and reused after that through setValue, so later passes allocate no new click listeners.
     */
    public OnClickListenerImpl3 mEventlistenerAboutUsClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mEventlistenerBattleRecordCountClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mEventlistenerCollectClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mEventlistenerEditInfoClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mEventlistenerRemainChatCountClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl mEventlistenerScanRecordCountClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl7 mEventlistenerSettingAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mEventlistenerVipClickAndroidViewViewOnClickListener;

    public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-slot array: slots 0 to 8 come from the layout's tagged views, and
        // slots 9 to 15 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example, the about-us
        // row is slot 7 and the vip row is slot 2.
        super(bindingComponent, root, 0
            , (com.xys.assistant.view.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (com.xys.assistant.view.LineSuperTextView) bindings[7]
            , (com.xys.assistant.view.LineSuperTextView) bindings[5]
            , (com.xys.assistant.view.LineSuperTextView) bindings[6]
            , (com.xys.assistant.view.LineSuperTextView) bindings[3]
            , (com.xys.assistant.view.LineSuperTextView) bindings[4]
            , (com.xys.assistant.view.LineSuperTextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.ltvMeAboutus.setTag(null);
        this.ltvMeBattlerecord.setTag(null);
        this.ltvMeCollect.setTag(null);
        this.ltvMeRemaincount.setTag(null);
        this.ltvMeScanrecord.setTag(null);
        this.ltvMeVip.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (com.xys.assistant.view.LineSuperTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Records this binding on the root view, then sets the full-invalidate bit so the first
        // pass installs the click handlers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests 0x5, so 0x4 reapplies every handler even when bit 0x1 is
                // clear. Right after construction the flags are 0x4, and 0x4 & 0x5 = 0x4, so all
                // eight setOnClickListener calls run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from setEventlistener or 0x4 from invalidateAll, means
            // executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to the listener and id 3 to the title; any other id returns false, including
        // 2, which the home binding maps to obj.
        if (1 == variableId) {
            setEventlistener((com.xys.assistant.ui.fragment.home.MeFragment.EventListener) variable);
        }
        else if (3 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventlistener(com.xys.assistant.ui.fragment.home.MeFragment.EventListener Eventlistener) {
        // The field is written before the bit is set; the bit is set under the same lock
        // executeBindings takes for its snapshot.
        this.mEventlistener = Eventlistener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1, the same id setVariable maps to the listener, and then schedules
        // the pass that reinstalls the handlers.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        // Only stored; executeBindings reads no title and no bit is set here, so this call
        // schedules nothing.
        this.mTitle = Title;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (0 was passed to super), so field changes request no
        // pass.
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the snapshot and clears the bits under the lock, so a setter that runs during this
        // pass sets fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all handlers built in this pass wrap the same listener
        // object.
        com.xys.assistant.ui.fragment.home.MeFragment.EventListener eventlistener = mEventlistener;
        // All eight start null; with a null listener they stay null, and the second block then
        // clears every view's click handler.
        android.view.View.OnClickListener eventlistenerRemainChatCountClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerScanRecordCountClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerVipClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerCollectClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerAboutUsClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerEditInfoClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerSettingAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventlistenerBattleRecordCountClickAndroidViewViewOnClickListener = null;

        // After setEventlistener alone the snapshot is 0x1, and 0x1 & 0x5 = 0x1, so the handlers
        // are rebuilt; a snapshot of 0 skips both blocks.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each statement creates its cached adapter on first use, stores the listener in
                // it with setValue and keeps the returned adapter, which is the adapter itself
                // because the listener is non-null here.
                if (eventlistener != null) {
                    // read eventlistener::scanRecordCountClick
                    eventlistenerScanRecordCountClickAndroidViewViewOnClickListener = (((mEventlistenerScanRecordCountClickAndroidViewViewOnClickListener == null) ? (mEventlistenerScanRecordCountClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventlistenerScanRecordCountClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::remainChatCountClick
                    eventlistenerRemainChatCountClickAndroidViewViewOnClickListener = (((mEventlistenerRemainChatCountClickAndroidViewViewOnClickListener == null) ? (mEventlistenerRemainChatCountClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventlistenerRemainChatCountClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::vipClick
                    eventlistenerVipClickAndroidViewViewOnClickListener = (((mEventlistenerVipClickAndroidViewViewOnClickListener == null) ? (mEventlistenerVipClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventlistenerVipClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::collectClick
                    eventlistenerCollectClickAndroidViewViewOnClickListener = (((mEventlistenerCollectClickAndroidViewViewOnClickListener == null) ? (mEventlistenerCollectClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mEventlistenerCollectClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::aboutUsClick
                    eventlistenerAboutUsClickAndroidViewViewOnClickListener = (((mEventlistenerAboutUsClickAndroidViewViewOnClickListener == null) ? (mEventlistenerAboutUsClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEventlistenerAboutUsClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::editInfoClick
                    eventlistenerEditInfoClickAndroidViewViewOnClickListener = (((mEventlistenerEditInfoClickAndroidViewViewOnClickListener == null) ? (mEventlistenerEditInfoClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mEventlistenerEditInfoClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::battleRecordCountClick
                    eventlistenerBattleRecordCountClickAndroidViewViewOnClickListener = (((mEventlistenerBattleRecordCountClickAndroidViewViewOnClickListener == null) ? (mEventlistenerBattleRecordCountClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mEventlistenerBattleRecordCountClickAndroidViewViewOnClickListener).setValue(eventlistener));
                    // read eventlistener::setting
                    eventlistenerSettingAndroidViewViewOnClickListener = (((mEventlistenerSettingAndroidViewViewOnClickListener == null) ? (mEventlistenerSettingAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mEventlistenerSettingAndroidViewViewOnClickListener).setValue(eventlistener));
                }
        }
        // Installs the eight handlers: six on the row fields and two on the unnamed views in slots
        // 1 and 8.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ltvMeAboutus.setOnClickListener(eventlistenerAboutUsClickAndroidViewViewOnClickListener);
            this.ltvMeBattlerecord.setOnClickListener(eventlistenerBattleRecordCountClickAndroidViewViewOnClickListener);
            this.ltvMeCollect.setOnClickListener(eventlistenerCollectClickAndroidViewViewOnClickListener);
            this.ltvMeRemaincount.setOnClickListener(eventlistenerRemainChatCountClickAndroidViewViewOnClickListener);
            this.ltvMeScanrecord.setOnClickListener(eventlistenerScanRecordCountClickAndroidViewViewOnClickListener);
            this.ltvMeVip.setOnClickListener(eventlistenerVipClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(eventlistenerEditInfoClickAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(eventlistenerSettingAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click to scanRecordCountClick with the clicked view; it is installed on the
     * scan-record row. The numbered adapters below share this shape, each calling a different
     * listener method.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        /**
         * Returns null for a null listener, so assigning the result installs no handler rather
         * than one whose onClick would call a method on null.
         */
        public OnClickListenerImpl setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Calls whatever listener setValue stored last; because one adapter object is reused
            // across passes, the newest listener handles the click.
            this.value.scanRecordCountClick(arg0); 
        }
    }
    /**
     * Calls remainChatCountClick; installed on the remain-count row.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl1 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.remainChatCountClick(arg0); 
        }
    }
    /**
     * Calls vipClick; installed on the vip row.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl2 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.vipClick(arg0); 
        }
    }
    /**
     * Calls aboutUsClick; installed on the about-us row.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl3 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.aboutUsClick(arg0); 
        }
    }
    /**
     * Calls collectClick; installed on the collect row.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl4 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.collectClick(arg0); 
        }
    }
    /**
     * Calls editInfoClick; installed on the slot 1 layout.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl5 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.editInfoClick(arg0); 
        }
    }
    /**
     * Calls battleRecordCountClick; installed on the battle-record row.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl6 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.battleRecordCountClick(arg0); 
        }
    }
    /**
     * Calls setting; installed on the slot 8 row.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public com.xys.assistant.ui.fragment.home.MeFragment.EventListener value;
        public OnClickListenerImpl7 setValue(com.xys.assistant.ui.fragment.home.MeFragment.EventListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.setting(arg0); 
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
