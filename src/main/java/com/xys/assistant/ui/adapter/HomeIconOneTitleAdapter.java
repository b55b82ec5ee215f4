/*
 * A home-screen adapter that shows each HomeInfoEntry as an icon with a single title. getView
 * inflates a fresh view_home_icon_one_title on every call instead of reusing the passed view. It
 * then loads the full icon URL through the xUtils image binder and sets the name.
 */
package com.xys.assistant.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.util.UrlUtil;

import java.util.List;

import org.xutils.x;

/**
 * 首页带标题的图标*
 */

public class HomeIconOneTitleAdapter extends BaseAdapter {

    public List<HomeInfoEntry> homeinfoList;
    public Context context;


    public HomeIconOneTitleAdapter(List<HomeInfoEntry> mHomeinfoList, Context mContext) {

        this.homeinfoList = mHomeinfoList;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // homeinfoList must be non-null, and its size is the row count.
        return homeinfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        HomeInfoEntry homeInfoEntry = homeinfoList.get(i);
        View inflate = View.inflate(context, R.layout.view_home_icon_one_title, null);
        ImageView ivIcomImg = (ImageView) inflate.findViewById(R.id.iv_icon_img);
        TextView tvIconName = (TextView) inflate.findViewById(R.id.tv_icon_name);
        // getWholeImageUrl turns the stored icon value into the URL that x.image() loads into the
        // ImageView.
        x.image().bind(ivIcomImg, UrlUtil.getWholeImageUrl(homeInfoEntry.getIconurl()));
        tvIconName.setText(homeInfoEntry.getName());
        return inflate;
    }
}
