/*
 * Adds no behaviour to TextView; the two constructors let it be made in code or inflated from XML,
 * where its attributes style it.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small text badge, such as the unread count on a tab of ToggleBottomFragmentView.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
