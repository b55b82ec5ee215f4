/*
 * Draws a row of five 20dp star images in a horizontal layout and sets each to full, half or grey
 * to show a grade. Every constructor runs init, which creates the ImageViews, keeps them in
 * mImageViewList and shows four stars. setLevel and setFloatLevel then reset the drawable on each
 * image in that list.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xys.assistant.R;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GradeStarView extends LinearLayout {
    public static final String TAG = GradeStarView.class.getSimpleName();

    /**
     * Read in init to decide how many ImageViews to create. setLevel and setFloatLevel index
     * mImageViewList up to this count.
     */
    public int mStarCount = 5;
    public List<ImageView> mImageViewList;

    public GradeStarView(Context context) {
        super(context);
        init(context);
    }

    public GradeStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradeStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LogUtil.e(TAG, "init");
        setOrientation(LinearLayout.HORIZONTAL);

        mImageViewList = new ArrayList<>();

        for (int i = 0; i < mStarCount; i++) {
            ImageView imgv = new ImageView(context);
            addView(imgv);
            // The star must be added first: addView gives it LinearLayout.LayoutParams, which
            // makes this cast possible and lets the size be edited in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgv.getLayoutParams();
            params.width = ScreenUtils.dipToPixels(context, 20);
            params.height = ScreenUtils.dipToPixels(context, 20);
            mImageViewList.add(imgv);
        }
        // Shows a default of four full stars until a caller sets a grade.
        setLevel(4);
    }

    /**
     * 设置等级
     *
     * @param floatlevel 大于0的等级，最高10，需要显示0.5的等级
     */
    public void setFloatLevel(float floatlevel) {
        // The grade is scaled by 10, and each star covers 20 units. For 7.5: 75 gives remainder 15
        // and level 3, so stars 0 to 2 are full, star 3 is half and star 4 is grey. For 8.0: 80
        // gives remainder 0, so four stars are full.
        int level = (int) (floatlevel * 10);
        int remainder = level % 20;
        level = level / 20;
        // Any nonzero remainder counts as a half star, so 8.1 (81, remainder 1) also shows a half
        // fourth star.
        boolean half = remainder <= 0 ? false : true;

        for (int i = 0; i < mStarCount; i++) {
            if (i < level) {
                mImageViewList.get(i).setImageResource(R.drawable.icon_star);
            } else if (i == level && half) {
                mImageViewList.get(i).setImageResource(R.drawable.icon_star_half);
            } else {
                mImageViewList.get(i).setImageResource(R.drawable.icon_star_gary);
            }
        }
    }

    public void setLevel(int level) {
        for (int i = 0; i < mStarCount; i++) {
            // The level is a count of whole stars. Values of 0 or below make every star grey, and
            // values of 5 or above make every star full.
            if (i+1 <= level) {
                mImageViewList.get(i).setImageResource(R.drawable.icon_star);
            } else {
                mImageViewList.get(i).setImageResource(R.drawable.icon_star_gary);
            }
        }
    }
}
