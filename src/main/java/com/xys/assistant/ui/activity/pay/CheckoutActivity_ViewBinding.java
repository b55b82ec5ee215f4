/*
 * Butter Knife binding for CheckoutActivity. Constructing it finds the radio group, both radio
 * buttons and the two text views in the source view and assigns them to the activity's fields. The
 * one-argument constructor uses the window's decor view as the source, so the ids are searched
 * across the whole window. unbind sets those fields to null and drops the target reference.
 */
package com.xys.assistant.ui.activity.pay;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.assistant.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
    public CheckoutActivity target;

    public CheckoutActivity_ViewBinding(CheckoutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
        this.target = target;
        target.rg_payway = Utils.findRequiredViewAsType(source, R.id.rg_payway, "field 'rg_payway'", RadioGroup.class);
        target.rb_way_weixin = Utils.findRequiredViewAsType(source, R.id.rb_way_weixin, "field 'rb_way_weixin'", RadioButton.class);
        target.rb_way_ali = Utils.findRequiredViewAsType(source, R.id.rb_way_ali, "field 'rb_way_ali'", RadioButton.class);
        target.tv_checkout_name = Utils.findRequiredViewAsType(source, R.id.tv_checkout_name, "field 'tv_checkout_name'", TextView.class);
        target.tv_checkout_money = Utils.findRequiredViewAsType(source, R.id.tv_checkout_money, "field 'tv_checkout_money'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckoutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind reaches the null check and
        // throws IllegalStateException instead of running again.
        this.target = null;
        target.rg_payway = null;
        target.rb_way_weixin = null;
        target.rb_way_ali = null;
        target.tv_checkout_name = null;
        target.tv_checkout_money = null;
    }
}
