/*
 * Builds a bottom tab bar of radio buttons joined to a ViewPager of fragments. The two-argument
 * and three-argument constructors inflate the layout and read text size, colours and icon size
 * from XML. initData must then be called with the fragments, icons, labels and host BaseActivity:
 * it styles the buttons, installs the pager adapter and sets the activity's title and header. A
 * tap on a tab and a swipe to a page both end in onClick, which sets the title, the page and the
 * header state together.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseActivity;

import java.util.List;

/**
 * 切换fragment自定义view
 */
public class ToggleBottomFragmentView extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = ToggleBottomFragmentView.class.getSimpleName();
    public int[] mImgsID = new int[]{};//icon 的id
    public String[] mLables = new String[]{};//标签文字
    public BaseActivity mActivity;
    public RadioGroup mRadioGroup;
    public ViewPager vp_content;
    public List<Fragment> mFragmentList;
    public float textSize;//字体大小
    public Integer textColor;//字体颜色，未设置时为null
    public Integer bgColor;//背景颜色，未设置时为null
    public float iconWidth;//icon宽
    public float iconHeight;//icon高

    public BadgeView mBadgeViewIMMessageCount;//消息未读数
    public BadgeView mBadgeViewDynamicCount;//动态未读数

    public ToggleBottomFragmentView(Context context) {
        super(context);
    }

    public ToggleBottomFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ToggleBottomFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LinearLayout.inflate(context, R.layout.view_toggle_fragment_bottom, this);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleFragmnetBottom);
        // A size of 0 means the attribute is not set; resetLableAndRadioImage applies the text
        // size only when it is above 0.
        textSize = typeArray.getDimensionPixelSize(R.styleable.ToggleFragmnetBottom_tfb_textSize, 0);
        // null marks "not set" and is checked as such in resetLableAndRadioImage.
        textColor = typeArray.hasValue(R.styleable.ToggleFragmnetBottom_tfb_textColor) ? typeArray.getColor(R.styleable.ToggleFragmnetBottom_tfb_textColor, 0) : null;
        bgColor = typeArray.hasValue(R.styleable.ToggleFragmnetBottom_tfb_bgColor) ? typeArray.getColor(R.styleable.ToggleFragmnetBottom_tfb_bgColor, 0) : null;
        iconWidth = typeArray.getDimensionPixelSize(R.styleable.ToggleFragmnetBottom_tfb_iconWidth, 0);
        iconHeight = typeArray.getDimensionPixelSize(R.styleable.ToggleFragmnetBottom_tfb_iconHeight, 0);
        typeArray.recycle();
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
    }

    /**
     * 重新设置标签和下面图片
     *
     * @param radIconWidth
     * @param radIconHeight
     */
    private void resetLableAndRadioImage(float radIconWidth, float radIconHeight) {
        // A missing or zero icon size falls back to the x50 dimension for that axis.
        if (radIconWidth <= 0) {
            radIconWidth = getResources().getDimension(R.dimen.x50);
        }
        if (radIconHeight <= 0) {
            radIconHeight = getResources().getDimension(R.dimen.x50);
        }
        // The radio group must have at least as many children, and mLables at least as many
        // entries, as there are icon ids, or getChildAt returns null and the cast and setText
        // calls fail.
        for (int i = 0; i < mImgsID.length; i++) {
            RadioButton button = (RadioButton) mRadioGroup.getChildAt(i);
            button.setText(mLables[i]);
            // Each icon is sized by setBounds and placed above its label; setCompoundDrawables
            // keeps these bounds, unlike the intrinsic-size variant.
            Drawable leftDrawable = getResources().getDrawable(mImgsID[i]);
            //第一个参数是x坐标 第二个是y坐标 第三个参数是显示图片的宽度 第四个参数是图片显示的高度
            leftDrawable.setBounds(0, 0, (int) radIconWidth, (int) radIconHeight);
            //必须需要使用setCompoundDrawables 将leftDrawable放到上边
            button.setCompoundDrawables(null, leftDrawable, null, null);
            if (textSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (textColor != null) {
                button.setTextColor(textColor);
            }
            if (bgColor != null) {
                // The background is set on the whole group, so repeating it for each button gives
                // the same result.
                mRadioGroup.setBackgroundColor(bgColor);
            }
            button.setOnClickListener(this);
        }
    }

    //给ViewPager设置适配器
    private void setViewPage() {
        // Keeping up to 4 pages on each side alive means that, with five or fewer fragments, none
        // is destroyed when switching tabs.
        vp_content.setOffscreenPageLimit(4);
        // The adapter uses the host activity's support fragment manager and serves fragments
        // straight from mFragmentList, so mActivity must be set before this runs.
        vp_content.setAdapter(new FragmentPagerAdapter(mActivity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

        });
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //根据指定ViewPage选中相应的tab
                mRadioGroup.check(mRadioGroup.getChildAt(i).getId());
                // The setCurrentItem inside onClick targets the page that is already selected, so
                // it does not fire onPageSelected again.
                onClick(mRadioGroup.getChildAt(i));//滑动时同点击一样设置标题和标题栏
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化数据
     *
     * @param fragmentList
     * @param imgsId       icon的id
     * @param lables       标签文字
     */
    public void initData(List<Fragment> fragmentList, int[] imgsId, String[] lables, BaseActivity baseActivity) {
        invalidate();
        this.mFragmentList = fragmentList;
        this.mImgsID = imgsId;
        this.mLables = lables;
        this.mActivity = baseActivity;
        // The first tab is checked by its layout id, and the title takes label 0, so lables must
        // not be empty.
        mRadioGroup.check(R.id.button_1);//默认选中第一个
        mActivity.setCenterText(mLables[0]);
        // Buttons are styled before the adapter is set, so onPageSelected can rely on their click
        // listeners and labels.
        resetLableAndRadioImage(iconWidth, iconHeight);//重绘标签和图标
        setViewPage();
        vp_content.setCurrentItem(0);
        // The header is hidden for the first page, matching onClick's rule for index 0.
        mActivity.setHeadViewDisable();//隐藏顶部+号
        mActivity.getIv_base_leftimage().setVisibility(View.GONE);//去除左边返回键

    }

    @Override
    public void onClick(View v) {
        // Both callers pass a child of the radio group, which the cast requires.
        RadioButton button = (RadioButton) v;
        mActivity.setCenterText(button.getText().toString());
        //根据指定的RadioButton取得指定的ViewPage页
        int index = mRadioGroup.indexOfChild(button);
        //相应的ViewPage页显示出来
        vp_content.setCurrentItem(index);
        // Only pages 1 and 2 enable the header action; a tap on page 0 or 3 disables it.
        if (index == 1 || index == 2) {
            mActivity.setHeadViewEnable();
        } else {
            mActivity.setHeadViewDisable();
        }
    }


}
