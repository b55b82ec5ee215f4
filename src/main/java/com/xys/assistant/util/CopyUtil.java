/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", replacing the clip
 * that was there.
 */
package com.xys.assistant.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtil {

    /**
     * Puts the text on the system clipboard.
     */
    public static void copyText(String text, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
