/*
 * Controls the soft keyboard through the InputMethodManager obtained from the view's context. The
 * view also supplies the window token used for hiding and the focus target used for showing.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     * <p>
     * 可在控件点击事件中处理相应隐藏
     *
     * @param v view
     */
    public static void hideKeyboard(final View v) {
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the view's window; a view not yet attached has
            // a null token, and nothing is hidden.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     *
     * @param v view
     */
    public static void showKeyboard(final View v) {
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method only shows for the view that
            // currently has focus.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 显示或者隐藏键盘
     * @param v
     */
    public static void toggleSoftInput(final View v){
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard whatever the view is; the view only provides the context.
            imm.toggleSoftInput(0,0);
        }
    }

}
