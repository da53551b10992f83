// Stand-in for the lockpattern module's widget.LockPatternView, written from this app's calls.
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 grid over the view's size. A touch (down, moves, up) selects each cell whose centre it
 * passes near, in order (a cell jumped over between two selected ones is taken too); the first
 * selected cell reports onPatternStart, the lift reports onPatternComplete with the cells.
 */
public class LockPatternView extends View {

    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** row * 3 + column, 0..8. */
        public int getIndex() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** DEFAULT shows no pattern; NORMAL and ERROR show the drawn one in the normal or error colour. */
    public enum DisplayMode {
        DEFAULT, NORMAL, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.NORMAL;
    private OnPatternListener onPatternListener;
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    public void setPattern(DisplayMode mode) {
        if (mode == DisplayMode.DEFAULT) {
            clearPattern();
        } else {
            displayMode = mode;
            invalidate();
        }
    }

    private void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.NORMAL;
        invalidate();
    }

    /** Clears the shown pattern after delay ms. */
    public void postClearPatternRunnable(long delay) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    hit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
        }
        return false;
    }

    private void hit(float x, float y) {
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        int column = (int) (x / cellW), row = (int) (y / cellH);
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return;
        }
        float dx = x - (column + 0.5f) * cellW, dy = y - (row + 0.5f) * cellH;
        float radius = Math.min(cellW, cellH) * 0.4f;
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.getRow(), dColumn = column - last.getColumn();
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                add(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
            }
        }
        if (pattern.isEmpty() && onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
        add(row, column);
    }

    private void add(int row, int column) {
        if (!selected[row][column]) {
            selected[row][column] = true;
            pattern.add(new Cell(row, column));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        float radius = Math.min(cellW, cellH) * 0.3f;
        int color = displayMode == DisplayMode.ERROR ? Color.RED : 0xFF3F8EF6;
        paint.setStrokeWidth(radius / 5);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * cellW, (a.row + 0.5f) * cellH, (b.column + 0.5f) * cellW, (b.row + 0.5f) * cellH, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setStyle(selected[row][column] ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(selected[row][column] ? color : Color.LTGRAY);
                canvas.drawCircle((column + 0.5f) * cellW, (row + 0.5f) * cellH, radius, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
