/*
 * Supplies pages for an endlessly scrolling ViewPager carousel. getCount reports Integer.MAX_VALUE
 * so the pager never reaches an end, and instantiateItem maps each position back onto the list by
 * modulo. For each position it inflates a new image-and-title page whose click opens the entry's
 * URL in an H5 screen. destroyItem removes the same view that instantiateItem returned, which is
 * why isViewFromObject compares the two by identity.
 */
package com.xys.assistant.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.UrlUtil;

import java.util.List;

import org.xutils.x;

public class HomeViewpageAdapter extends PagerAdapter
{
    public Context context;
    public List<HomeInfoEntry> homeinfoList;

    public HomeViewpageAdapter(List<HomeInfoEntry> homeinfoList, Context context)
    {
        this.homeinfoList = homeinfoList;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // The real list size is not used here; paging is effectively unbounded and is wrapped back
        // onto the list in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Wraps the position onto the list: position 7 with 3 entries gives index 1. An empty list
        // makes this modulo throw ArithmeticException, so the list must hold at least one entry.
        int curPosi = position % homeinfoList.size();

        View view = View.inflate(context, R.layout.view_homeviewpage, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_home_pageitem);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_home_itemtitle);
        if (curPosi < homeinfoList.size())
        {
            final HomeInfoEntry homeinfo = homeinfoList.get(curPosi);
            x.image().bind(imageView, UrlUtil.getWholeImageUrl(homeinfo.getIconurl()));
            tvTitle.setText(homeinfo.getName());
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // An entry with a null or empty URL still accepts clicks but opens nothing.
                    if (!TextUtils.isEmpty(homeinfo.getUrl()))
                    {
                        IntentUtils.showH5Activity(context, homeinfo.getUrl());
                    }
                }
            });
        }
        // The page is added before being returned because the returned view is the key object
        // later handed to isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
