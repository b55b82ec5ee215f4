/*
 * Fills an ImageView from a string: a null or empty value shows the bundled placeholder drawable,
 * otherwise the string goes through UrlUtil.getWholeImageUrl and xUtils loads it asynchronously
 * with default options.
 */
package com.xys.assistant.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.xys.assistant.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImageUtil {

    public static void bind(ImageView imageView, String urlOrData) {
        if (TextUtils.isEmpty(urlOrData)) {
            imageView.setImageResource(R.drawable.widget_dface);
        } else {
            ImageOptions options = new ImageOptions.Builder().build();
            x.image().bind(imageView, UrlUtil.getWholeImageUrl(urlOrData), options);
        }
    }

}
