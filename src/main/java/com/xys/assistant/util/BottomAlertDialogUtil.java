/*
 * Shows a bottom sheet offering take, choose and cancel buttons, and reports the tapped button to
 * the caller as an int. The dialog is shown before its buttons are wired, and every button
 * dismisses the sheet before the callback runs.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.xys.assistant.R;

public class BottomAlertDialogUtil {
    public static void addPicture(Context context, final BottomSheetDialogCallback bottomSheetDialogCallback ) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.choose_pcicture_dailog, null);
        bottomSheetDialog.setContentView(view);
        Window window = bottomSheetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        bottomSheetDialog.show();
        Button bt_take = (Button) view.findViewById(R.id.bt_dialog_take);
        Button bt_choose = (Button) view.findViewById(R.id.bt_dialog_choose);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_dialog_cancel);

        // A local class lets the one listener share the final dialog and callback captured from
        // the enclosing method.
        class MyOnClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Buttons map to indices as take 2, choose 1 and cancel 3, so callers must
                    // switch on these same numbers.
                    case R.id.bt_dialog_take:
                        // Dismissing first closes the sheet before the caller's code runs.
                        bottomSheetDialog.dismiss();
                        bottomSheetDialogCallback.onClick(2);
                        break;
                    case R.id.bt_dialog_choose:
                        bottomSheetDialog.dismiss();
                        bottomSheetDialogCallback.onClick(1);
                        break;
                    case R.id.bt_dialog_cancel:
                        bottomSheetDialog.dismiss();
                        bottomSheetDialogCallback.onClick(3);
                        break;
                    default:
                        break;
                }
            }
        }

        MyOnClickListener myOnClickListener = new MyOnClickListener();
        bt_take.setOnClickListener(myOnClickListener);
        bt_choose.setOnClickListener(myOnClickListener);
        bt_cancel.setOnClickListener(myOnClickListener);
    }

    /**
     * Receives the index of the chosen button; closing the sheet any other way, such as with back,
     * calls nothing, since only the three buttons invoke it.
     */
    public interface BottomSheetDialogCallback {
        void onClick(int index);
    }
}
