/*
 * Draws a row of dot indicators for a carousel, centered in the view, with the selected dot opaque
 * white and the others half-transparent white. setCount changes the size and so triggers a new
 * layout as well as a redraw; setSeletion only redraws. Radius and gap are fixed at 3dp and 8dp.
 */
package com.torlavex.rxh2_pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器：setCount设置圆点个数，setSeletion设置当前选中的位置。
 */
public class FlowIndicator extends View {
    private int count;
    private int selection;
    private float radius;
    private float space;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlowIndicator(Context context) {
        this(context, null);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        space = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSeletion(int index) {
        this.selection = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits count dots of diameter 2 * radius plus count - 1 gaps, plus padding, and
        // adds 1 px for the truncation of the float. At density 2 with five dots, this is 5 * 12 +
        // 4 * 16 = 124 px, plus padding and 1. A count of 0 yields a width of padding plus 1.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * space) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius) + 1;
        // resolveSize respects an EXACTLY spec, and caps the desired size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //圆点整体居中
        float total = count * 2 * radius + Math.max(count - 1, 0) * space;
        // Center of the first dot, placed so the whole row is centered within the view width.
        float left = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // An index outside 0 to count-1 leaves every dot half-transparent.
            paint.setColor(i == selection ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(left + i * (2 * radius + space), cy, radius, paint);
        }
    }
}
