/*
 * Builds a row view with an icon on the left and two text fields. The three constructors all lead
 * to the three-argument one, which reads the icon and both texts from XML attributes and then
 * inflates the layout and shows them. The public setters write straight to the child views and
 * leave the attribute fields unchanged.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.util.GlideUtil;

/**
 * 我的页面用于互动的view
 */
public class LineSuperTextView extends RelativeLayout {

    public ImageView iv_item_leftimg;
    public TextView tv_item_leftvalue;
    public TextView tv_item_rightvalue;
    public int leftIconId;
    public String leftText;
    public String rightText;

    public LineSuperTextView(Context context) {
        this(context, null);
    }

    public LineSuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineSuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The theme's obtainStyledAttributes also applies theme defaults and defStyleAttr; attrs
        // is null when the one-argument constructor is used, so every value falls back to its
        // default.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineSuperTextView, defStyleAttr, 0);
        // Each value is read at its own styleable index, so an attribute left out of the layout
        // leaves only its own field at the default. icon_load_fail is the fallback icon.
        leftIconId = ta.getResourceId(R.styleable.LineSuperTextView_lst_leftIcon, R.drawable.icon_load_fail);
        // getString returns null for a missing attribute, and setText(null) then shows empty text.
        leftText = ta.getString(R.styleable.LineSuperTextView_lst_leftText);
        rightText = ta.getString(R.styleable.LineSuperTextView_lst_rightText);
        // Recycling must follow all reads, because the TypedArray can't be used after it.
        ta.recycle();        //释放资源
        init();
    }


    //初始化方法
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_line_supetext, this);
        //加载xml布局文件
        iv_item_leftimg = (ImageView) view.findViewById(R.id.iv_item_leftimg);
        tv_item_leftvalue = (TextView) view.findViewById(R.id.tv_item_leftvalue);
        tv_item_rightvalue = (TextView) view.findViewById(R.id.tv_item_rightvalue);
        // The fields were filled before init ran, so the inflated views can show them at once.
        iv_item_leftimg.setImageResource(leftIconId);
        tv_item_leftvalue.setText(leftText);
        tv_item_rightvalue.setText(rightText);

    }

    /**
     * Only the image changes; the leftIconId field keeps its value from the XML attribute.
     */
    public void setLeftIconId(int leftIconId) {
        iv_item_leftimg.setImageResource(leftIconId);

    }

    public void setLeftIconUrl(String url) {
        // Unlike setLeftIconId, the image comes from a URL loaded through GlideUtil.
        GlideUtil.loadImage(getContext(), iv_item_leftimg, url);

    }

    public void setLeftText(String leftText) {
        tv_item_leftvalue.setText(leftText);

    }

    public void setRightText(String rightText) {
        tv_item_rightvalue.setText(rightText);
    }
}
