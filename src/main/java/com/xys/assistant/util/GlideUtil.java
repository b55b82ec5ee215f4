/*
 * Hands the view and the url to xUtils' image manager, which loads the image and sets it on the
 * view after the call returns.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.widget.ImageView;

import org.xutils.x;

/**
 * Loads network images into views. Glide is not part of this build: xUtils' image loader does it,
 * as ImageUtil does.
 */
public class GlideUtil {

    public static void loadImage(Context context, ImageView imageView, String url) {
        x.image().bind(imageView, url);
    }
}
