/*
 * Draws an ImageView clipped to a rectangle with rounded corners, each corner taking its own
 * radius from XML attributes. The shared radius attribute fills any corner left at 0. onDraw clips
 * the canvas with a path before the ImageView draws. It skips the clip when the view is too small
 * to hold the corners.
 */
package com.xys.assistant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xys.assistant.R;
import com.xys.assistant.util.LogUtil;

/**
 * 自定义圆角ImageView
 *
 */
public class RoundImageView extends ImageView {
    public static final Class<RoundImageView> TAG = RoundImageView.class;
    public int radius = 0;//圆角大小
    public int leftTopRadius;//左上角弧度
    public int rightTopRadius;//右上角弧度
    public int leftBottomRadius;//左下角弧度
    public int rightBottomRadius;//右下角弧度

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // The one-argument constructor passes null attrs, so every radius stays 0 and the clip is
        // a plain rectangle.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Dimensions are converted to whole pixels, and a missing attribute gives 0.
        radius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_riv_radius, 0);
        leftTopRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_riv_leftTopRadius, 0);
        rightTopRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_riv_rightTopRadius, 0);
        leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_riv_leftBottomRadius, 0);
        rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_riv_rightBottomRadius, 0);
        // Explicit corner values win over the shared radius: radius 10 with leftTopRadius 4 gives
        // corners of 4, 10, 10 and 10.
        if (radius!=0){//设置四个角都是相同的值
            if (leftTopRadius==0) {
                leftTopRadius = radius;
            }
            if (rightTopRadius==0){
                rightTopRadius=radius;
            }
            if (leftBottomRadius==0){
                leftBottomRadius = radius;
            }
            if (rightBottomRadius==0){
                rightBottomRadius = radius;
            }
        }
        ta.recycle();        //释放资源
        LogUtil.e(TAG,"leftTopRadius:"+leftTopRadius);
        LogUtil.e(TAG,"leftTopRadius:"+rightTopRadius);
        LogUtil.e(TAG,"leftTopRadius:"+leftBottomRadius);
        LogUtil.e(TAG,"leftTopRadius:"+rightBottomRadius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        /**
         * @描述:判断矩形是否满足要求
         * @rectWidth: 矩形的宽度
         * @rectHeight: 矩形的高度
         * */
        int rectWidth = Math.max(leftTopRadius, leftBottomRadius)
                + Math.max(rightTopRadius, rightBottomRadius);
        int rectHeight = Math.max(leftTopRadius, rightTopRadius)
                + Math.max(leftBottomRadius, rightBottomRadius);
        float width = getWidth();
        float height = getHeight();

        // The larger radius on each side is summed and compared with the view size. For example,
        // all radii 20 on a 30 by 30 view give 40 on each axis, so no clip is applied and the
        // image draws square.
        if (width > rectWidth && height > rectHeight) {
            /**
             * @描述:利用Path规划路径并剪切
             * @path = new Path()：利用Path规划路径
             * @path.moveTo()：开始位置，以下是矩形
             * @path.lineTo()：画一条直线
             * @path.quadTo()：一个倒角
             * */
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve. Each quadTo uses the
            // corner point as its control point, so the corners are quadratic curves rather than
            // circular arcs.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            //canvas以path剪切：对Canvas 进行裁剪，即处理画布大小。
            canvas.clipPath(path);
        }
        // The image is drawn after the clip is set, so only the part inside the path appears.
        super.onDraw(canvas);
    }

}
