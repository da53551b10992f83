// Stand-in for the lockpattern module's widget.LockPatternIndicator, written from this app's calls.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/** A small 3×3 dot grid showing which cells a pattern uses. */
public class LockPatternIndicator extends View {
    private final boolean[] lit = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lights the pattern's cells (only those). */
    public void setIndicator(List<LockPatternView.Cell> cells) {
        java.util.Arrays.fill(lit, false);
        for (LockPatternView.Cell cell : cells) {
            lit[cell.getIndex()] = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        float radius = Math.min(cellW, cellH) * 0.3f;
        for (int i = 0; i < 9; i++) {
            paint.setStyle(lit[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(lit[i] ? 0xFF3F8EF6 : Color.LTGRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cellW, (i / 3 + 0.5f) * cellH, radius, paint);
        }
    }
}
