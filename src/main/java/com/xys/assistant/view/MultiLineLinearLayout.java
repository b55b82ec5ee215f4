package com.xys.assistant.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.util.ResourcesUtil;

import java.util.Hashtable;
import java.util.List;

/**
 * Flow layout: children run left to right and wrap to a new row once a child would pass the
 * available width. onMeasure computes each child's position into map, and onLayout applies it.
 */
public class MultiLineLinearLayout extends LinearLayout{
	public int mLeft;
	public int mRight;
	public int mTop;
	public int mBottom;
	public class Position {
		public int left;
		public int top;
		public int right;
		public int bottom;

		private Position() {
		}
	}
	//用于记录每一个子界面的位置
	public Hashtable map = new Hashtable();

	public MultiLineLinearLayout(Context context) {
		super(context);

	}

	public MultiLineLinearLayout(Context context, int width, int height) {
		super(context);
	}

	public MultiLineLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 计算每个子 View 在 ViewGroup 中的位置
	 * @param startIndex 当前 View 在本行中的序号
	 * @param endIndex 当前 View 的 index
	 * @return 当前 View 在 ViewGroup 中的位置
	 */
	public int getPosition(int startIndex, int endIndex) {
		// Recursive x offset: each earlier child in the row adds its measured width plus a 5 px
		// gap. With padding 0 and widths 40 and 60, the third child starts at 40+5+60+5 = 110.
		if (startIndex > 0) {
			return getPosition(startIndex - 1, endIndex - 1)
					+ getChildAt(endIndex - 1).getMeasuredWidth() + 5;
		} else {
			return getPaddingLeft();
		}
	}

	@Override
	public void onLayout(boolean changed, int L, int T, int R, int B) {
		int count = getChildCount();

		for (int index = 0; index < count; ++index) {
			final View child = getChildAt(index);
			// A child with no stored position is not laid out.
			Position pos = (Position) map.get(child);
			if (pos != null)
				child.layout(pos.left, pos.top, pos.right, pos.bottom);
		}

	}

	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int count = getChildCount();

		mLeft = 0;
		mRight = 0;
		mTop = 5;
		mBottom = 0;

		int start = 0; // 每一行的第一个 View 的 index
		int maxBottom = 0; // 已排好的子 View 中最低的底边

		for (int index = 0; index < count; ++index) {
			final View child = getChildAt(index);
			// measure(0, 0) is UNSPECIFIED in both directions, so each child takes its natural
			// size regardless of its layout params.
			child.measure(0, 0);

			Position pos = new Position();
			mLeft = getPosition(index - start, index);
			mRight = mLeft + child.getMeasuredWidth();
			// When the child's right edge (padding and 5 px gaps included) passes the available
			// width, this child starts a new row at the left padding, 5 px below the lowest bottom
			// so far.
			if (mRight + getPaddingRight() > width) {
				mLeft = getPaddingLeft();
				mRight = mLeft + child.getMeasuredWidth();
				mTop = maxBottom + 5;
				start = index;
			}
			mBottom = mTop + child.getMeasuredHeight();
			maxBottom = Math.max(maxBottom, mBottom);

			pos.left = mLeft;
			pos.top = mTop;
			pos.right = mRight;
			pos.bottom = mBottom;

			map.put(child, pos);
		}

		// The height is the lowest bottom of all children. With no children it stays 0.
		this.setMeasuredDimension(width, maxBottom);
	}

	/**
	 * 设置数据,使用默认背景和颜色
	 */
	public void setData(List<String> data) {
		setData(data, R.drawable.bg_bt_rec_roundangle_green, Color.parseColor("#FFFFFF"));
	}

    /**
     * 设置数据,可以设置背景
     */
    public void setData(List<String> data, int bgid, int textColor) {
        setData(data, bgid, textColor,0);
    }

	/**
	 * 设置数据,可以自定义字体大小
	 */
	public void setData(List<String> data, int bgid, int textColor,float textSize) {
        // Each setData call replaces all existing children.
        this.removeAllViews();
        LinearLayout.LayoutParams tvFlowLayoutParamsLeft = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvFlowLayoutParamsLeft.leftMargin = (int) ResourcesUtil.getDimension(R.dimen.x20);
        for (int i = 0; i < data.size(); i++) {// 循环创建子View
            TextView tv = new TextView(getContext());
            tv.setText(data.get(i));
            tv.setGravity(Gravity.CENTER);
            // A textSize of 0 or less falls back to the x10 dimension.
            if (textSize > 0){
				tv.setTextSize(textSize);
			}else {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ResourcesUtil.getDimension(R.dimen.x10));
			}
            tv.setBackgroundResource(bgid);
            tv.setPadding((int) ResourcesUtil.getDimension(R.dimen.x10), (int) ResourcesUtil.getDimension(R.dimen.x2),
                    (int) ResourcesUtil.getDimension(R.dimen.x10), (int) ResourcesUtil.getDimension(R.dimen.x4));
            tv.setTextColor(textColor);
            // The first tag keeps the default params, and later tags share one margin-carrying
            // params object.
            if (i > 0) {
                tv.setLayoutParams(tvFlowLayoutParamsLeft);
            }
            this.addView(tv);

        }

    }

}
