/*
 * Draws the page indicator of a LoopViewPager. The pager calls setCount when its pictures change
 * and setCurrent on each page change. onMeasure and onDraw use the same radius and gap, so the
 * measured width fits the dots exactly.
 */
package com.itheima.loopviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per picture of a LoopViewPager, with the current one filled white.
 */
public class LoopDotsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public LoopDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and gap are 3 and 6 dp, so at density 2 they become 6 and 12 px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    void setCount(int count) {
        this.count = count;
        // A new count moves the highlight back to the first dot and remeasures, because the width
        // depends on count.
        this.current = 0;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots at density 2 need 3 * 12 + 2 * 12 = 60 px plus padding; zero dots leave only
        // the padding.
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // x starts at the first dot's centre, with the row centred in the space inside the
        // padding.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
