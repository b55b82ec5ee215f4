/*
 * The instance methods use the Activity passed to the constructor as the dialog context, for
 * strings, to open links and, in the privacy dialog, to finish. The static showTipDialog overloads
 * need only a Context and all pass through to the seven-argument version, with null for whatever
 * they leave out. Dialog buttons reach the View.OnClickListener callbacks by looking up the
 * clicked AlertDialog button, so the listener receives the real button view and, in the role
 * picker, can read the chosen position from its tag.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.ui.adapter.AIRoleChooseAdapter;

import java.util.List;

/**
 * The app's choice dialogs: the tip dialogs with one or two buttons, the privacy agreement of the
 * first launch and the AI role picker.
 */
public class ChooseAlertDialogUtil {

    /**
     * The link spans and buttons read this field when they are tapped, not when they are created.
     */
    public Activity mActivity;

    public ChooseAlertDialogUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * The privacy agreement, with links to the user agreement and the privacy policy. Agreeing
     * closes the dialog and passes the agree button to the listener; declining closes the
     * activity, since the app can't be used without the agreement. Back does not close it.
     */
    public void showPrivacyAgreementAlertDialog(final View.OnClickListener onAgreeListener) {
        String userAgreement = mActivity.getString(R.string.util_privacy_user_agreement);
        String privacyPolicy = mActivity.getString(R.string.util_privacy_policy);
        // The format string takes the app name, then the two link texts, as its arguments.
        String content = mActivity.getString(R.string.util_privacy_content,
                mActivity.getString(R.string.app_name), userAgreement, privacyPolicy);
        SpannableString message = new SpannableString(content);
        // Each span covers the first place the link text appears in the formatted content, e.g. a
        // link text of length 6 at index 20 covers 20 to 26.
        setLink(message, content.indexOf(userAgreement), userAgreement.length(), UrlUtil.getUserAgreementUrl());
        setLink(message, content.indexOf(privacyPolicy), privacyPolicy.length(), UrlUtil.getUserPrivacyPolicyUrl());

        // show() must come before the message-view lookup below, because the dialog's views exist
        // only once it has been built.
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.util_privacy_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.util_privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is BUTTON_POSITIVE here, and getButton accepts that constant, so
                        // the listener receives the agree button itself.
                        onAgreeListener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(R.string.util_privacy_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.finish();
                    }
                })
                .show();
        // The links in the message only react to taps with this movement method.
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLink(SpannableString text, int start, int length, final String url) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link opens in the app's H5 screen on top of mActivity, not in a browser.
                IntentUtils.showH5Activity(mActivity, url);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Lists the roles; tapping one marks it. The confirm button then goes to the listener with the
     * marked role's list position as its tag, or -1 when none is marked.
     */
    public void showAIRoleChooseAlertDialog(List<AiRobot> aiRobotList, final View.OnClickListener onConfirmListener) {
        // The adapter tracks which row is highlighted; the confirm button's tag separately tracks
        // the position that the listener will read.
        final AIRoleChooseAdapter adapter = new AIRoleChooseAdapter(mActivity, aiRobotList);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.util_airole_choose_title)
                .setView(listView)
                .setPositiveButton(R.string.util_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on confirm whatever is marked.
                        onConfirmListener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton(R.string.util_cancel, null)
                .show();
        // getButton returns the button only after show(), which is why the tag is set here.
        final Button confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setTag(-1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedIndex(position);
                // Each tap overwrites the tag, so the last tap wins, e.g. tapping row 2 and then
                // row 0 leaves tag 0.
                confirmButton.setTag(position);
            }
        });
    }

    /**
     * A tip with a title, a message and two buttons. Either listener may be null; both buttons
     * close the dialog. Without a cancel text there is only the confirm button, and without a
     * title only the message.
     */
    public static AlertDialog showTipDialog(Context context, String title, String message, String confirm, String cancel,
                                            DialogInterface.OnClickListener confirmListener,
                                            DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves out the title area.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The confirm button is always added; a null listener only closes the dialog.
        builder.setPositiveButton(confirm, confirmListener);
        // A null or empty cancel text gives a dialog with a single button.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, cancelListener);
        }
        // The shown dialog is returned so the caller can dismiss it later.
        return builder.show();
    }

    public static AlertDialog showTipDialog(Context context, String title, String message, String confirm, String cancel,
                                            DialogInterface.OnClickListener confirmListener) {
        return showTipDialog(context, title, message, confirm, cancel, confirmListener, null);
    }

    /**
     * Untitled two-button tip; the cancel button only closes the dialog.
     */
    public static AlertDialog showTipDialog(Context context, String message, String confirm, String cancel,
                                            DialogInterface.OnClickListener confirmListener) {
        return showTipDialog(context, null, message, confirm, cancel, confirmListener, null);
    }

    public static AlertDialog showTipDialog(Context context, String message, String confirm,
                                            DialogInterface.OnClickListener confirmListener) {
        return showTipDialog(context, null, message, confirm, null, confirmListener, null);
    }

    /**
     * Untitled single-button tip whose button only closes the dialog.
     */
    public static AlertDialog showTipDialog(Context context, String message, String confirm) {
        return showTipDialog(context, null, message, confirm, null, null, null);
    }
}
