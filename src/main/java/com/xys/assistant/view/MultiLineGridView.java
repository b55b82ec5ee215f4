/*
 * Grid view that measures its full content height, so that inside a scrolling parent it shows
 * every row instead of scrolling on its own.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MultiLineGridView extends GridView {

	public MultiLineGridView(Context context) {
		super(context);
	}

	public MultiLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiLineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the grid report the height of all its rows; shifting right
		// by 2 keeps the value within MeasureSpec's size bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
