/*
 * Draws thin separator lines for a grid-style RecyclerView. getItemOffsets reserves one pixel to
 * the right of and below each item, and onDraw paints those gaps light gray for every attached
 * child.
 */
package com.torlavex.rxh2_pro.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每一项的右边和下边画一条1px的细线。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SIZE = 1;
    private Paint paint = new Paint();

    public MyItemDecoration() {
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the strip keeps the lines from overlapping item content. It also means each
        // item's right and bottom edges are always followed by a line.
        outRect.set(0, 0, SIZE, SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints under the item views, so only the reserved strips show the lines.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical line runs one pixel below the child's bottom, so it meets the
            // horizontal line at the corner.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + SIZE, child.getBottom() + SIZE, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + SIZE, paint);
        }
    }
}
