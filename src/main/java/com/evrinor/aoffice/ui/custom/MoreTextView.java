/*
 * Shows a block of text cut to a set number of lines, with a footer arrow and label; a tap expands
 * the text to its full height and a second tap folds it back. The constructor inflates the content
 * and footer views, reads the mtc_ attributes and sets the first text. setText fixes the collapsed
 * height, installs a new tap listener, resets the footer and waits for one layout callback to
 * decide whether the footer is needed. A tap anywhere on the layout animates the content height
 * and rotates the arrow.
 */
package com.evrinor.aoffice.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrinor.aoffice.R;

/**
 * 默认收起的TextView控件，默认也会显示三行，如果要展开则显示全部内容
 * 使用方式同TextView，以xml的形式
 * 提供textColor、textSize、line三个属性供配置
 *  mtc_textColor:mtc_exTextSize:mtc_line:mtc_text
 */
public class MoreTextView extends LinearLayout {
    protected LayoutedTextView contentViewTv;

    protected LinearLayout expandView;
    protected ImageView expandFootIv;
    protected TextView expandFootTv;

    protected String text;
    protected int textColor;
    protected float textSize;
    protected int maxLine;

    //默认文字颜色
    public int defaultTextColor = Color.BLACK;
    //默认字体大小
    public int defaultTextSize = 12;
    //折叠默认行数
    public int defaultLine = 3;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is inflated or bound, so the view shows empty there.
        if (!isInEditMode()) {
            // initalize must run first, because initWithAttrs ends in setText, which uses the
            // content and footer views that initalize finds.
            initalize();
            initWithAttrs(context, attrs);
            bindListener();
        }
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreTextStyle);
        int textColor = typedArray.getColor(R.styleable.MoreTextStyle_mtc_textColor, defaultTextColor);
        // The default of 12 is in pixels, since bindTextView applies the size with
        // COMPLEX_UNIT_PX. maxLine is read before bindTextView runs because setText sizes the
        // collapsed view from it.
        textSize = typedArray.getDimensionPixelSize(R.styleable.MoreTextStyle_mtc_exTextSize, defaultTextSize);
        maxLine = typedArray.getInt(R.styleable.MoreTextStyle_mtc_line, defaultLine);
        text = typedArray.getString(R.styleable.MoreTextStyle_mtc_text);
        bindTextView(textColor, textSize, text);

        typedArray.recycle();
    }

    protected void initalize() {
        inflate(getContext(), R.layout.view_expend_textview_foot, this);
        contentViewTv = (LayoutedTextView) findViewById(R.id.mtv_content);
        expandView = (LinearLayout) findViewById(R.id.mtv_foot);
        expandFootIv = (ImageView) findViewById(R.id.mtv_foot_iv);
        expandFootTv = (TextView) findViewById(R.id.mtv_foot_tv);

        int padding = dip2px(getContext(), 5);
        expandView.setPadding(padding, padding, padding, padding);
        expandFootIv.setImageResource(R.mipmap.ic_arrow_down);
    }

    /**
     * bind and init TextView attribute
     *
     * @param color text color
     * @param size  text size
     * @param text  text
     */
    protected void bindTextView(int color, float size, String text) {
        contentViewTv.setTextColor(color);
        contentViewTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setText(text);
    }

    @Override
    public boolean isInEditMode() {

        return super.isInEditMode();
    }

    protected void bindListener() {
        setOnClickListener(new OnClickListener() {
            // The expanded state lives in this listener, which each setText replaces, and starts
            // collapsed.
            boolean isExpand;

            @Override
            public void onClick(View v) {
                // A tap does nothing while the text has fewer than maxLine lines.
                if (contentViewTv.getLineCount() >= maxLine) {
                    isExpand = !isExpand;
                    contentViewTv.clearAnimation();
                    // The animation starts from the current height once any running animation is
                    // cleared. Example: with a 40 px line height, 5 lines and maxLine 3, expanding
                    // goes from 120 to 200, a delta of 80, so the height is 160 halfway through;
                    // collapsing returns to 120.
                    final int startValue = contentViewTv.getHeight();
                    final int durationMillis = 350;
                    int endValue;
                    if (isExpand) {
                        endValue = contentViewTv.getLineHeight() * contentViewTv.getLineCount();
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(durationMillis);
                        // fillAfter keeps the arrow at 180 degrees after the rotation ends;
                        // setText clears it so the arrow points down again.
                        rotateAnimation.setFillAfter(true);
                        expandFootIv.startAnimation(rotateAnimation);
                        expandFootTv.setText(getResources().getString(R.string.retract));
                    } else {
                        endValue = contentViewTv.getLineHeight() * maxLine;
                        RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(durationMillis);
                        rotateAnimation.setFillAfter(true);
                        expandFootIv.startAnimation(rotateAnimation);
                        expandFootTv.setText(getResources().getString(R.string.expend));
                    }
                    final int delta = endValue - startValue;
                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float
                                                                   interpolatedTime, Transformation t) {
                            // Sets the text view's height on each animation frame.
                            // interpolatedTime runs from 0 to 1, so the last frame lands on
                            // endValue.
                            contentViewTv.setHeight((int) (startValue + delta * interpolatedTime));
                        }
                    };
                    animation.setDuration(durationMillis);
                    contentViewTv.startAnimation(animation);
                }
            }
        });

    }

    public TextView getTextView() {
        return contentViewTv;
    }

    public void setText(CharSequence charSequence) {
        contentViewTv.setText(charSequence);
        // The view starts collapsed, with a fresh tap listener, the arrow down and the expand
        // label. The line count is only known after layout, so the footer is decided in the
        // listener.
        contentViewTv.setHeight(maxLine * contentViewTv.getLineHeight());
        bindListener();
        expandFootIv.clearAnimation();
        expandFootTv.setText(getResources().getString(R.string.expend));
        contentViewTv.setOnLayoutListener(new LayoutedTextView.OnLayoutListener() {
            @Override
            public void onLayouted(TextView view) {
                if (contentViewTv.getLineCount() > maxLine) {
                    expandView.setVisibility(VISIBLE);
                } else {
                    expandView.setVisibility(GONE);
                }
                contentViewTv.setOnLayoutListener(null);
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8, and at density 2.0
        // gives 10.5, truncated to 10.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
