/*
 * Butter Knife binding for SplashActivity. The constructor finds splash_ad_container in the source
 * view (the window's decor view by default) and stores it in the activity's field. unbind clears
 * that field and the target reference, and a second unbind throws IllegalStateException.
 */
package com.xys.assistant.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.assistant.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.splash_ad_container = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'splash_ad_container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.splash_ad_container = null;
    }
}
