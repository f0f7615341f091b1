/*
 * Shows a loading indicator: a 100dp white rounded box with a row of five thin bars that swell
 * vertically one after another, and a text line below them. The constructors build the bar row,
 * then the label, then one AnimatorSet over the bars. Attaching to a window starts a Handler loop
 * that restarts that set, and detaching stops the loop. setStickColor and setMessage return the
 * view for chaining, and build wraps it in a dialog sized in dp that ignores outside touches.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.dialog.ViewDialog;
import com.fenrito.android.platform.util.DimensionUtils;

public class AmbiguousProgress extends LinearLayout {

    // 长条的宽度
    private int mStickWidth = 0;
    // 长条的高度
    private int mStickHeight = 0;
    // 长条的颜色
    private int mStickColor = Color.WHITE;

    // 动画的时长
    private long mAnimDuration = 500L;
    // 动画的延时
    private long mAnimDelay = 75;

    // 动画器
    private AnimatorSet mAnimator = null;

    // 包含长条view的容器
    private LinearLayout mStickContainer = null;

    // 用于控制动画循环播放
    private Handler mLoopHandler = new Handler();
    /**
     * Restarts the whole set, then reposts itself after the set's span plus a pause. With five
     * bars that is 500 + 5 × 75 = 875 ms, while the last bar ends at 4 × 75 + 500 = 800 ms, so
     * there is a 75 ms rest before the next wave.
     */
    private Runnable mAnimLoopTask = new Runnable() {
        @Override
        public void run() {
            // 执行动画
            mAnimator.start();

            // 给Handler发送消息，延时执行自己
            mLoopHandler.postDelayed(this, mAnimDuration + mStickContainer.getChildCount() * mAnimDelay);
        }
    };

    public AmbiguousProgress(Context context) {
        super(context);
        init();
    }

    public AmbiguousProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 垂直布局
        setOrientation(VERTICAL);
        // 居中
        setGravity(Gravity.CENTER);

        // 设置背景颜色
        GradientDrawable bg = new GradientDrawable();
        // 设置为白色
        bg.setColor(Color.WHITE);
        // 设置为2dp的圆角
        bg.setCornerRadius(DimensionUtils.dip2Px(getContext(), 2));

        setBackground(bg);

        // 设置宽度为100dp、高度为100dp
        setLayoutParams(new ViewGroup.LayoutParams(
                DimensionUtils.dip2Px(getContext(), 100),
                DimensionUtils.dip2Px(getContext(), 100)
        ));

        // 设置长条的宽度和高度
        mStickWidth = DimensionUtils.dip2Px(getContext(), 4);
        // Both sizes must be set before inflateStickViews, which uses them for each bar's layout
        // params and for the container height.
        mStickHeight = DimensionUtils.dip2Px(getContext(), 16);

        // 填充长条view
        inflateStickViews();
    }

    private void inflateStickViews() {
        final Context context = getContext();

        // 创建容器view
        mStickContainer = new LinearLayout(context);
        mStickContainer.setOrientation(LinearLayout.HORIZONTAL);
        mStickContainer.setGravity(Gravity.CENTER);
        // The container is 2.6 times a bar's height, so a bar scaled by 2.6 around its centre
        // still fits. With 16dp bars that is about 41.6dp, cut down to whole pixels.
        mStickContainer.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                // 为了方便缩放，要设定一个较高的高度
                (int) (mStickHeight * 2.6)
        ));
        // The container is child 0 and the label added below is child 1; setMessage relies on that
        // order.
        addView(mStickContainer);

        // 设置长条的背景
        final GradientDrawable stickBg = new GradientDrawable();
        // All five bars get this same drawable instance, so a colour set on it shows on every bar.
        stickBg.setColor(mStickColor);
        stickBg.setCornerRadius(2);

        // 创建多个长条view，用于组成游标
        for (int i = 0; i < 5; i++) {
            View stickView = new View(getContext());
            stickView.setBackground(stickBg);

            LayoutParams lp = new LayoutParams(mStickWidth, mStickHeight);
            // 除第一个外，每个stick需要设置一个左边距
            lp.leftMargin = DimensionUtils.dip2Px(getContext(), i == 0 ? 0 : 2);

            stickView.setLayoutParams(lp);
            mStickContainer.addView(stickView);
        }

        // 文字描述
        final TextView labelView = new TextView(getContext());
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(Color.parseColor("#333333"));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.supervise_normal_text_size));
        addView(labelView);

        // 创建动画器
        createAnimator();
    }

    private void createAnimator() {
        // The null check keeps a single set even if createAnimator is reached again.
        if (mAnimator == null) {
            // 创建动画器
            mAnimator = new AnimatorSet();
            // 设置持续时长
            mAnimator.setDuration(mAnimDuration);

            // Each bar gets its own animator, delayed by its index × 75 ms (0, 75, … 300 ms),
            // which makes the wave. play() without chaining starts them all together apart from
            // those delays.
            for (int i = 0; i < mStickContainer.getChildCount(); i++) {
                // 创建一个关键帧动画
                ObjectAnimator anim = ObjectAnimator.ofFloat(
                        mStickContainer.getChildAt(i), "ScaleY",
                        // 1，2.6，1。对应h，2.6h，h
                        1.0f, 2.6f, 1.0f);
                // 设置延迟时长
                anim.setStartDelay(i * mAnimDelay);
                // 添加到动画器中
                mAnimator.play(anim);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 执行动画任务
        mAnimLoopTask.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消动画任务的执行
        mLoopHandler.removeCallbacks(mAnimLoopTask);
    }

    public AmbiguousProgress setStickColor(int stickColor) {
        mStickColor = stickColor;

        // 设置已创建的长条的颜色
        for (int i = 0; i < mStickContainer.getChildCount(); i++) {
            View stick = mStickContainer.getChildAt(i);
            GradientDrawable bg = (GradientDrawable) stick.getBackground();
            bg.setColor(mStickColor);
            stick.setBackground(bg);
        }

        return this;
    }

    public AmbiguousProgress setMessage(String msg) {
        // Child 1 is the label TextView added in inflateStickViews, and it stays empty until this
        // is called.
        TextView tv = (TextView) getChildAt(1);
        tv.setText(msg);

        return this;
    }

    /**
     * 绘制为对话框
     */
    public Dialog build(int width, int height) {
        // width and height are in dp, and the window and this view both get the same pixel size.
        // For example, build(100, 100) matches the default 100dp square set in init.
        Dialog dialog = new ViewDialog(getContext());
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DimensionUtils.dip2Px(getContext(), width);
        attributes.height = DimensionUtils.dip2Px(getContext(), height);

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = attributes.width;
        lp.height = attributes.height;

        setLayoutParams(lp);

        window.setAttributes(attributes);

        return dialog;
    }
}
