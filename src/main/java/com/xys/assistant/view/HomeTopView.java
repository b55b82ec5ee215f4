/*
 * Shows a home-page header built from a list of HomeInfoEntry items: setData hands the list to
 * showHomeInfoData, which sorts it by type and fills the ad ViewPager and the icon GridView.
 * Horizontal entries are only counted and logged. For the ViewPager, initViewPage builds one dot
 * per page and keeps the dot in step with scrolling. It can also start a background thread that
 * advances the pager every 4 seconds through the Activity's UI thread. carouselTask and
 * carouselThread are shared with the window attach and detach callbacks, which restart and stop
 * that thread.
 */
package com.xys.assistant.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.xys.assistant.R;
import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.ui.adapter.HomeIconOneTitleAdapter;
import com.xys.assistant.ui.adapter.HomeViewpageAdapter;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页可复用上部分自定义View
 */
public class HomeTopView extends LinearLayout {
    public static final String TAG = HomeTopView.class.getSimpleName();
    public Context mContext;
    public Activity activity;
    public ListView lv_home_topic;
    public RelativeLayout rl_home_content;
    public GridView gv_home_icon;
    public ViewPager vp_home_msg;
    public LinearLayout ll_home_point;
    public boolean isViewPageInited = false;//是否已经初始化viewpage
    public Runnable carouselTask;//定时轮播的任务
    public Thread carouselThread;//定时轮播的线程，移出窗口时停止，再加入时重新开始
    public HomeTopView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The cast throws ClassCastException unless the view is created with an Activity context;
        // the timer needs the Activity to check isFinishing and to post to the UI thread.
        activity = (Activity) mContext;
        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // its children.
        View inflate = LinearLayout.inflate(mContext, R.layout.layout_home_top_view, this);
        gv_home_icon = (GridView) inflate.findViewById(R.id.gv_home_icon);
        vp_home_msg = (ViewPager) inflate.findViewById(R.id.vp_home_msg);
        ll_home_point = (LinearLayout) inflate.findViewById(R.id.ll_home_point);
        rl_home_content = (RelativeLayout) inflate.findViewById(R.id.rl_home_content);//viewpage的内容
        lv_home_topic = (ListView) inflate.findViewById(R.id.lv_home_topic);//话题模块
    }

    /**
     * 轮播
     *
     */
    public int previousSelectedPosition = 0;//前一次选中的是第几个

    /**
     * Builds one indicator dot per page and installs the page listener. The auto-advance task is
     * made at most once per view instance; its thread stops when the view leaves its window and
     * starts again when the view comes back.
     */
    private void initViewPage(final int size) {
        // The old dots are always removed; new ones are built only when there is more than one
        // page, because a single page needs no indicator.
        ll_home_point.removeAllViews();//先移除之前的所有点
        if (size > 1) {//大于一条才需要设置轮播的点
            for (int i = 0; i < size; i++) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.selector_bg_point);
                // The dots are a fixed 30 by 30 px, with a 10 px gap before every dot except the
                // first.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
                if (i != 0) {
                    params.leftMargin = 10;
                }
                // Every dot starts disabled; onPageScrolled enables only the dot of the current
                // page.
                view.setEnabled(false);
                ll_home_point.addView(view, params);
            }
        }

        vp_home_msg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The modulo keeps the index inside the dot range even when the pager position is
                // at or past size, e.g. size 3 and position 4 give dot 1.
                int selectedPosition = position % size;
                // previousSelectedPosition is a field, so it survives repeated setData calls;
                // getChildAt returns null past the last dot, and with a single page there are no
                // dots at all, so the null checks below skip both updates.
                View preView = ll_home_point.getChildAt(previousSelectedPosition);
                View selectedView = ll_home_point.getChildAt(selectedPosition);
                if (preView != null) {
                    preView.setEnabled(false);
                }
                if (selectedView != null) {
                    selectedView.setEnabled(true);
                }
                previousSelectedPosition = selectedPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The flag makes repeated setData calls reuse the one timer task instead of starting
        // another.
        if (!isViewPageInited && size > 1) {//没有初始化过、数量大于一条才轮播
            isViewPageInited = true;
            //定时轮播
            carouselTask = new Runnable() {
                @Override
                public void run() {
                    // The loop ends only when the sleep is interrupted, which happens when
                    // onDetachedFromWindow interrupts the thread.
                    while (true) {
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            return;//视图已移出窗口，停止轮播
                        }
                        try {
                            // While the Activity is finishing, no page change is posted, but the
                            // loop keeps sleeping until it is interrupted.
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Each tick moves one page forward from the current page,
                                        // on the UI thread as ViewPager requires.
                                        vp_home_msg.setCurrentItem(vp_home_msg.getCurrentItem() + 1);

                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            };
            // The thread starts at once, and the first page change comes 4 seconds later.
            carouselThread = new Thread(carouselTask);
            carouselThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The carousel stopped on detach starts again once the view is back in a window.
        if (carouselTask != null && carouselThread == null) {
            carouselThread = new Thread(carouselTask);
            carouselThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer thread would otherwise keep this view and its Activity referenced forever.
        if (carouselThread != null) {
            carouselThread.interrupt();
            // Clearing the field is what lets onAttachedToWindow tell that the carousel must be
            // started again.
            carouselThread = null;
        }
    }

    /**
     * 显示数据
     *
     */
    private void showHomeInfoData(List<HomeInfoEntry> homeInfoEntryList) {
        // The lists are final because the icon click listener reads iconListData after this method
        // returns.
        final List<HomeInfoEntry> viewpageListData = new ArrayList<HomeInfoEntry>();
        final List<HomeInfoEntry> iconListData = new ArrayList<HomeInfoEntry>();
        List<HomeInfoEntry> horizontalEntryData = new ArrayList<HomeInfoEntry>();
        // Entries of any other type are dropped, and a null list throws NullPointerException here.
        for (HomeInfoEntry homeInfoEntry : homeInfoEntryList) {//遍历集体的列表将其分类
            if (homeInfoEntry.getType() == HomeInfoEntry.HomeInfoType.ViewPageAd.getValue()) {//轮播活动广告
                viewpageListData.add(homeInfoEntry);
            } else if (homeInfoEntry.getType() == HomeInfoEntry.HomeInfoType.Icon.getValue()) {//图标
                iconListData.add(homeInfoEntry);
            } else if (homeInfoEntry.getType() == HomeInfoEntry.HomeInfoType.HorizontalEntry.getValue()) {//横幅条
                horizontalEntryData.add(homeInfoEntry);
            }
        }
        //轮播
        if (viewpageListData.size() > 0) {
            rl_home_content.setVisibility(View.VISIBLE);
            HomeViewpageAdapter homeViewpageAdapter = new HomeViewpageAdapter(viewpageListData, getContext());
            vp_home_msg.setAdapter(homeViewpageAdapter);
            initViewPage(viewpageListData.size());
        }
        //icon 一排只能4个
        if (iconListData.size() > 0) {
            gv_home_icon.setVisibility(View.VISIBLE);
            HomeIconOneTitleAdapter homeIconOneTitleAdapter = new HomeIconOneTitleAdapter(iconListData, getContext());
            gv_home_icon.setAdapter(homeIconOneTitleAdapter);
            // The column count is the number of icons, capped at 4: 3 icons give 3 columns, while
            // 6 icons give 4 columns in 2 rows.
            int count = iconListData.size() <= 4 ? iconListData.size() : 4;
            gv_home_icon.setNumColumns(count);
            gv_home_icon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position indexes iconListData directly because the adapter was
                    // built from that same list.
                    HomeInfoEntry homeInfoEntry = iconListData.get(position);
                    if (!TextUtils.isEmpty(homeInfoEntry.getUrl())) {
                        // URLs that contain this marker open only if UserUtil's account check
                        // passes; otherwise the click opens nothing. The analytics event is still
                        // sent for every click, even one with an empty URL.
                        boolean isNeedAuth = homeInfoEntry.getUrl().contains("isNeedPhoneAuth=true");
                        if (isNeedAuth) {//需要话费认证判断
                            if (UserUtil.isAccountCanDoHandleNotIdCard(mContext)) {
                                IntentUtils.showH5Activity(getContext(), homeInfoEntry.getUrl());
                            }
                        } else {
                            IntentUtils.showH5Activity(getContext(), homeInfoEntry.getUrl());
                        }

                    }
                    //友盟click事件
                    MobclickAgent.onEvent(mContext, homeInfoEntry.getId());

                }
            });
        }
        LogUtil.e(TAG, "iconListData:" + iconListData.size());
        LogUtil.e(TAG, "viewpageListData:" + viewpageListData.size());
        LogUtil.e(TAG, "horizontalEntryData:" + horizontalEntryData.size());
    }

    /**
     * 设置数据
     *
     */
    public void setData(List<HomeInfoEntry> homeInfo) {
        // setData may be called again; each call rebuilds the adapters and dots, but it never
        // starts a second timer.
        showHomeInfoData(homeInfo);

    }
}
