/*
 * List view that measures its full content height, so that inside a scrolling parent it shows
 * every item instead of scrolling on its own.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MultiLineListView extends ListView {

	public MultiLineListView(Context context) {
		super(context);
	}

	public MultiLineListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiLineListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The AT_MOST spec with a huge size makes ListView measure and sum all its rows rather
		// than fit the parent's height.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
