/*
 * Base screen that builds every activity's view tree in a fixed order: onCreate calls the
 * no-argument setContentView, which registers the activity with the application, replaces the
 * content area with a vertical layout holding a shared title bar, inflates the subclass layout
 * beneath it through data binding, binds ButterKnife, then calls initView and initData. The title
 * bar widgets are looked up once into public fields, and the helper setters update them and make
 * them visible. Analytics pause and resume are reported only while a stored preference flag is
 * true.
 */
package com.xys.assistant.common;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.xys.assistant.R;
import com.xys.assistant.app.MyApplication;
import com.xys.assistant.util.SPUtil;
import com.xys.assistant.util.StatusBarUtil;

public abstract class BaseActivity extends FragmentActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    public ViewDataBinding dataBinding;
    public LinearLayout parentLinearLayout;

    public ImageView iv_base_leftimage;
    public TextView tv_base_lefttext;
    public TextView tv_base_centerText;
    public TextView tv_base_rightText;
    public ImageView iv_base_rightimage;
    public ImageView iv_base_rightimage_second;
    public TextView tv_base_right_imgdecs;


    /**
     * Must run before the subclass layout is inflated, because it clears the content area and
     * creates the parent the subclass layout is attached to.
     */
    private void initHeadContentView(int id) {
        //设置状态栏深色模式
        StatusBarUtil.StatusBarLightMode(this);
        ViewGroup contentViewGroup = (ViewGroup) findViewById(android.R.id.content);
        // Drops any view set earlier so the generated vertical layout is the only child of the
        // content frame.
        contentViewGroup.removeAllViews();//清空其布局

        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        parentLinearLayout.setClickable(true);
        // Applies the system window insets as padding, keeping the header below the status bar
        // that was just switched to light mode.
        parentLinearLayout.setFitsSystemWindows(true);
        contentViewGroup.addView(parentLinearLayout);

        //默认的头部标题栏
        View headview = LayoutInflater.from(this).inflate(id, parentLinearLayout, true);
        iv_base_leftimage = (ImageView) headview.findViewById(R.id.iv_base_leftimage);
        tv_base_centerText = (TextView) headview.findViewById(R.id.tv_base_centerText);
        tv_base_lefttext = (TextView) headview.findViewById(R.id.tv_base_lefttext);
        tv_base_rightText = (TextView) headview.findViewById(R.id.tv_base_rightText);
        iv_base_rightimage = (ImageView) headview.findViewById(R.id.iv_base_rightimage);
        iv_base_rightimage_second = (ImageView) headview.findViewById(R.id.iv_base_rightimage_second);
        tv_base_right_imgdecs = (TextView) headview.findViewById(R.id.tv_base_right_imgdecs);

        // 默认标题栏样式和行为
        iv_base_leftimage.setImageResource(R.drawable.back_normal);
        iv_base_leftimage.setVisibility(View.VISIBLE);
        iv_base_leftimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    //获取需要加载Activity的布局文件
    public abstract int attachLayoutRes();

    public abstract void initView();

    public abstract void initData();

    /**
     * Default action of the title bar's left image; subclasses override this to intercept it
     * instead of finishing.
     */
    public void back() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls this class's no-argument overload, not the framework setContentView(int); the
        // subclass layout comes from attachLayoutRes().
        setContentView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preference key must match exactly the one the consent screen stores; when the flag
        // is false no analytics pause or resume is reported.
        if (SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy"))
            MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy"))
            MobclickAgent.onResume(this);
    }

    public void setContentView() {
        MyApplication.getInstance().addActivity(this);
        initHeadContentView(R.layout.base_activity_head);
        // Attached to parentLinearLayout after the header, so the subclass content always appears
        // below the title bar.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), attachLayoutRes(), parentLinearLayout,true);

        // Binding after inflation lets annotated views resolve; it runs before initView so
        // subclasses can use them there, and initView always precedes initData.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 隐藏头部标题栏
     */
    public void setHeadViewDisable() {
        // The header comes from base_activity_head, so this lookup fails with a null reference if
        // that layout lacks rl_base_head.
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.rl_base_head);
        headLayout.setVisibility(View.GONE);
    }

    /**
     * 显示头部标题栏
     */
    public void setHeadViewEnable() {
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.rl_base_head);
        headLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置中间文字
     */
    public void setCenterText(String center) {
        // These helpers use fields filled in during onCreate, so calling them before onCreate has
        // run throws a NullPointerException.
        tv_base_centerText.setText(center);
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(String left) {
        // Each left and right setter also makes its widget visible; none of them hides it again.
        tv_base_lefttext.setText(left);
        tv_base_lefttext.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左边图
     */
    public void setLeftImage(int id) {
        iv_base_leftimage.setImageResource(id);
        iv_base_leftimage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String right) {
        tv_base_rightText.setText(right);
        tv_base_rightText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置图片下面文字
     */
    public void setRightImgDecsText(String right) {
        tv_base_right_imgdecs.setText(right);
        tv_base_right_imgdecs.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边图片
     */
    public void setRightImage(int id) {
        iv_base_rightimage.setImageResource(id);
        iv_base_rightimage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边第二张图片
     */
    public void setRightImageSecond(int id) {
        iv_base_rightimage_second.setImageResource(id);
        iv_base_rightimage_second.setVisibility(View.VISIBLE);
    }

    public void setHeadBackgroudColor(String co) {
        RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.rl_base_head);
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for unknown strings.
        headLayout.setBackgroundColor(Color.parseColor(co));
    }

    public void setCenterTextColor(String co) {
        tv_base_centerText.setTextColor(Color.parseColor(co));
    }

    /**
     * 获取中间文本控件
     */
    public TextView getTv_base_centerText() {
        return tv_base_centerText;
    }

    /**
     * Replaces only the field reference; later helper calls act on the new view, while the one in
     * the header layout is left unchanged.
     */
    public void setTv_base_centerText(TextView tv_base_centerText) {
        this.tv_base_centerText = tv_base_centerText;
    }

    public ImageView getIv_base_leftimage() {
        return iv_base_leftimage;
    }

    public void setIv_base_leftimage(ImageView iv_base_leftimage) {
        this.iv_base_leftimage = iv_base_leftimage;
    }

    public TextView getTv_base_leftText() {
        return tv_base_lefttext;
    }

    public TextView getTv_base_rightText() {
        return tv_base_rightText;
    }

    public void setTv_base_rightText(TextView tv_base_rightText) {
        this.tv_base_rightText = tv_base_rightText;
    }

    public ImageView getIv_base_rightimage() {
        return iv_base_rightimage;
    }

    public void setIv_base_rightimage(ImageView iv_base_rightimage) {
        this.iv_base_rightimage = iv_base_rightimage;
    }

    public ImageView getIv_base_rightimageSecond() {
        return iv_base_rightimage_second;
    }

    public TextView getTv_base_rightImgDecsText() {
        return tv_base_right_imgdecs;
    }
}
