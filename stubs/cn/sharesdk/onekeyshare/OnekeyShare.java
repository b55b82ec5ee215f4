// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), the share panel. Only
// what ShareUtil calls: it collects title, text, link, title link, image and callback, and show(context)
// hands the share to Android's own chooser (ACTION_SEND, text/plain, title as EXTRA_SUBJECT, text and
// link as EXTRA_TEXT). The image URL goes along as the share's preview image (the send intent's
// ClipData, as Android's share sheet takes one); an in-memory bitmap is not sent.
// The chooser reports no outcome; the callback hears only of a failure to open it.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private String title;
    private String text;
    private String url;
    private String titleUrl;
    private String imageUrl;
    private PlatformActionListener callback;

    /** The chooser has no sign-in step to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** An in-memory image has no place in a text share: not sent. */
    public void setImageData(Bitmap imageData) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        if (!TextUtils.isEmpty(link)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(imageUrl)) {
            send.setClipData(ClipData.newRawUri(title, Uri.parse(imageUrl)));
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                // The platform argument is always null here, unlike the ShareSDK share panel,
                // which passes the platform being shared to.
                callback.onError(null, ACTION_SHARE, e);
            }
        }
    }
}
