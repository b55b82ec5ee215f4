/*
 * Helpers for picking and sharing local files. One starts a system chooser for a GET_CONTENT pick,
 * filtered by FileType's MIME pattern. The other builds a uri for a file that other apps can open.
 * FileHelper.getFileAbsolutePath can turn a picked uri into a path.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {

    /**
     * Kind of local file the user picks, with the MIME type of the pick.
     */
    public enum FileType {
        IMAGE("image/*"),
        VIDEO("video/*");

        public final String mimeType;

        FileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /**
     * Lets the user pick one local file of the type with an app of their choice. The picked
     * file's uri comes back to the activity's onActivityResult under requestCode.
     */
    public static void openChooserFileActivity(Activity activity, int requestCode, FileType fileType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the offer to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(fileType.mimeType);
        // Wrapping the intent in a chooser shows the app list on every pick instead of a saved
        // default; a null title keeps the system's own.
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /**
     * A uri other apps may be given for the file: from the app's FileProvider (authority
     * "<package>.fileprovider") since Android 7, a file uri before.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package, and the file must
            // lie under its configured paths, or getUriForFile throws.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
