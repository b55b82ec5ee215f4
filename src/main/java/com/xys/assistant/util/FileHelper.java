/*
 * Resolves a picked uri to a readable local path in steps. File uris give their path. Document
 * uris from the external-storage and media document providers are mapped to a storage path or a
 * media-store row, and other content uris are asked for their _data column. If none of that yields
 * a file this process can read, the content is streamed into a new file in the cache folder.
 * getDataColumn and copyToCache log their failures and answer null, so callers see only a path or
 * null.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the uri that a picker app returns into a path of a local file.
 */
public class FileHelper {

    /**
     * The path of the file behind the uri: a file uri's own path; for a content uri the path that
     * the media store or the documents provider knows. When no path is known, the content is copied
     * into the app's cache folder and that copy's path is returned. null for a null uri or content
     * that can't be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as http, gives null without a copy.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String path = null;
        // A document uri carries a provider's document id, not a media-store row, so each known
        // provider's id is mapped by hand; other document providers leave path null and fall
        // through to the copy.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Pictures/a.png"
                String[] split = docId.split(":");
                // Only the primary volume is mapped: an id naming another volume, or a bare
                // "primary:" that splits into one part, leaves path null and the file is copied.
                // "primary:Pictures/a.png" gives the external storage folder plus
                // "/Pictures/a.png".
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:123"
                String[] split = docId.split(":");
                Uri contentUri = null;
                // Only image and video ids are looked up; other kinds, such as audio, leave
                // contentUri null and go to the copy.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    // The part after the colon selects the row by _ID, so "image:123" queries the
                    // images table with _id = 123.
                    path = getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
        } else {
            // Other content uris are asked for _data directly; providers without that column give
            // null.
            path = getDataColumn(context, uri, null, null);
        }
        // A path that names no file, or one this process can't read, still leads to the copy.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * The media store's _data column of the row, or null when the provider has none.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path; no row, no column (index -1) or a
        // provider exception gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String fileName = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    fileName = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The copy keeps the picked file's name, so its extension is kept too.
        String name = TextUtils.isEmpty(fileName) ? "" : "_" + new File(fileName).getName();
        // The millisecond prefix keeps repeated picks of "a.png" apart as separate
        // "<millis>_a.png" files. getName keeps only the last part of a display name that holds
        // slashes, so the copy lands directly in the cache folder.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + name);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            // A provider that gives no stream ends in null.
            if (inputStream == null) {
                return null;
            }
            // Copying in 8 KB chunks keeps a large video from being held in memory at once.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written copy is deleted, so a failed read leaves no partial file.
            file.delete();
            return null;
        }
    }
}
