/*
 * Draws a string with a StaticLayout inside a box whose width and height change only in steps of
 * refreshUnit (18dp), so small text changes redraw without a relayout. Each setter that can change
 * the text's size calls update, which compares fresh text bounds with the stored box, resizes it
 * when needed and recentres the text through the beginXY offset that onDraw applies.
 */
package com.norbetro.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

public class ClockTextView extends View {
    private Layout.Alignment alignment;
    private String text;
    private Paint.Style style;
    private TextPaint textPaint;
    /**
     * Box reported by onMeasure. It is built from the empty text, so left and top stay 0, and
     * update only moves right and bottom, which keeps width and height whole multiples of
     * refreshUnit.
     */
    private Rect bound;
    /**
     * Offset of the text inside the box, recomputed only when the box is resized.
     */
    private int[] beginXY;
    private int refreshUnit;

    public ClockTextView(Context context) {
        this(context, null);
    }

    public ClockTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text = "";
        alignment = Layout.Alignment.ALIGN_NORMAL;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        // Paint sizes are in pixels, so the default is 18 px whatever the density.
        textPaint.setTextSize(18);
        bound = caleBound();
        refreshUnit = SizeUtils.dp2px(18);
        beginXY = new int[2];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0, measureHeight = 0;
        int specWidth = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST is handled like UNSPECIFIED: the padded box is reported without being limited to
        // the given size.
        switch (specWidth) {
            case MeasureSpec.UNSPECIFIED:
                measureWidth = bound.width() + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.AT_MOST:
                measureWidth = bound.width() + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                measureWidth = width;
                break;
        }

        int specHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (specHeight) {
            case MeasureSpec.UNSPECIFIED:
                measureHeight = bound.height() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                measureHeight = bound.height() + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                measureHeight = height;
                break;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding plus the centring offset places the text within the stepped box.
        canvas.translate(beginXY[0] + getPaddingLeft(), beginXY[1] + getPaddingTop());
        // A new layout is built on every draw, wrapped at the canvas width rather than the
        // measured width.
        StaticLayout layout = new StaticLayout(text, textPaint, canvas.getWidth()
                , alignment, 1.0F, 0.0F, false);
        layout.draw(canvas);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        // Colour does not affect size, so only a redraw is needed.
        invalidate();
    }

    public void setTextSize(float size) {
        boolean request = textPaint.getTextSize() != size;
        textPaint.setTextSize(size);
        if (request) {
            update();
        }
    }

    private float sp2px(float spVal) {
        return spVal * getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

    public void setStyle(Paint.Style style) {
        boolean request = textPaint.getStyle() != style;
        textPaint.setStyle(style);
        if (request) {
            update();
        }
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        update();
    }

    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        textPaint.setShadowLayer(radius, dx, dy, shadowColor);
        update();
    }

    public void setText(String text) {
        boolean request = !StringUtils.equals(text, this.text);
        this.text = text;
        if (request) {
            update();
        }
    }

    private void update() {
        // Take refreshUnit at 36 px, a 72x36 box and new text bounds of 80x30. The width grew, so
        // the box becomes 108x36 (36 times ceil(80/36)=3, and 36 times ceil(30/36)=1) and the
        // offset becomes (14, 3). If the text later measures 75x30, nothing grew and both
        // differences are under 36, so only a redraw runs and the old offset stays.
        Rect boundNew = caleBound();
        // Grow/shrink the bound in refreshUnit steps to avoid relayout on every small text change
        if (bound.width() < boundNew.width() || bound.height() < boundNew.height()
                || Math.abs(bound.width() - boundNew.width()) >= refreshUnit
                || Math.abs(bound.height() - boundNew.height()) >= refreshUnit) {
            bound.right = bound.left + refreshUnit * (int) Math.ceil(boundNew.width() / (double) refreshUnit);
            bound.bottom = bound.top + refreshUnit * (int) Math.ceil(boundNew.height() / (double) refreshUnit);

            requestLayout();
            invalidate();
            // Integer halving centres the text; with an odd difference the spare pixel falls on
            // the right or bottom.
            beginXY[0] = (bound.width() - boundNew.width()) / 2;
            beginXY[1] = (bound.height() - boundNew.height()) / 2;
        } else {
            invalidate();
        }

    }

    private Rect caleBound() {
        Rect rect = new Rect();
        // Null or empty text gives a zero-size rect, which shrinks the box to 0 by 0 once the
        // box's old size reaches refreshUnit.
        if (!TextUtils.isEmpty(text)) {
            textPaint.getTextBounds(text, 0, text.length(), rect);
        }
        return rect;
    }
}
