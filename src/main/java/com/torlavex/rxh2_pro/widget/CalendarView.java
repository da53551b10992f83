/*
 * Draws a month grid, with a weekday header row and up to six week rows, and toggles the selection
 * of dates that the caller has marked as optional. Dates are compared as yyyyMMdd strings built by
 * format from the displayed year and month, so the caller's lists must use that form. onMeasure
 * fixes the cell size that both onDraw and onTouchEvent rely on. monthInfo supplies the weekday
 * offset and month length that map a day to its cell and back. Moving between months only changes
 * year and month and redraws; selections made in other months are kept.
 */
package com.torlavex.rxh2_pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlavex.rxh2_pro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 月历控件：按月显示日期，只有通过setOptionalDate给出的日期（yyyyMMdd）可以点选，可多选，再点一次取消。
 * getSelectedDates按点选顺序返回yyyyMMdd。
 */
public class CalendarView extends View {
    /**
     * Header labels start with Sunday, matching the column offset that monthInfo computes from
     * DAY_OF_WEEK.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows always suffice: a 31-day month starting on Saturday uses cells 6 to 36, which are
     * rows 0 to 5.
     */
    private static final int ROWS = 6;//日期最多6行

    private int year, month;//当前显示的年月，month为1-12
    /**
     * setOptionalDate stores the caller's list itself, and the field may be null, which every
     * reader checks before use.
     */
    private List<String> optionalDates = new ArrayList<>();
    /**
     * Holds selections in click order across all months; onTouchEvent toggles entries and
     * removeAllDates empties it.
     */
    private List<String> selectedDates = new ArrayList<>();
    private OnClickListener onClickListener;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cellWidth, cellHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to keep month in the range 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 14sp, converted with scaledDensity so it follows the user's font scale.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.text_blue));
    }

    public interface OnClickListener {
        void onClickDateListener(int year, int month, int day);
    }

    public void setOnClickDate(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 设置可选的日期，格式yyyyMMdd
     */
    public void setOptionalDate(List<String> dates) {
        optionalDates = dates;
        invalidate();
    }

    public List<String> getSelectedDates() {
        return selectedDates;
    }

    public void removeAllDates() {
        selectedDates.clear();
        invalidate();
    }

    /**
     * 当前显示的月份，如“2018年05月”
     */
    public String getDate() {
        return String.format(Locale.CHINA, "%d年%02d月", year, month);
    }

    public void setLastMonth() {
        // Stepping back from January wraps to December of the previous year.
        if (--month < 1) {
            month = 12;
            year--;
        }
        invalidate();
    }

    public void setNextMonth() {
        // Stepping forward from December wraps to January of the next year.
        if (++month > 12) {
            month = 1;
            year++;
        }
        invalidate();
    }

    /**
     * Builds the comparison key; for example, year 2018, month 5 and day 3 give "20180503".
     */
    private String format(int day) {
        return String.format(Locale.CHINA, "%04d%02d%02d", year, month, day);
    }

    /**
     * 本月1号是星期几（0为星期日）及本月天数
     */
    private int[] monthInfo() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so the set() below yields exactly the first day
        // of the displayed month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the column 0 to 6 used by WEEKS.
        // getActualMaximum returns 28 to 31, including leap-year Februaries.
        return new int[]{calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / 7f;
        // Row height is fixed at 40dp whatever the height spec says. The measured height covers
        // the header row plus ROWS, which is 7 * 40dp.
        cellHeight = 40 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(width, (int) (cellHeight * (ROWS + 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Baseline that centers text vertically in a cell: half the cell height, minus the
        // midpoint of ascent and descent, which is negative.
        float baseline = cellHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], cellWidth * (i + 0.5f), baseline, textPaint);
        }
        int[] info = monthInfo();
        for (int day = 1; day <= info[1]; day++) {
            // Cell index counted from the first weekday. If day 1 is a Tuesday (offset 2), day 10
            // has index 11, which is column 4 and week row 1; top is then 2 * cellHeight once the
            // header row is counted.
            int index = info[0] + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float top = cellHeight * (index / 7 + 1);
            String date = format(day);
            int color = R.color.gray2;
            // A selected date gets a filled circle with white text; an optional but unselected
            // date gets dark text. Every other date stays gray2, which marks it as not clickable.
            if (selectedDates.contains(date)) {
                canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) / 2 - 2, circlePaint);
                color = R.color.white;
            } else if (optionalDates != null && optionalDates.contains(date)) {
                color = R.color.black_333333;
            }
            textPaint.setColor(ContextCompat.getColor(getContext(), color));
            canvas.drawText(String.valueOf(day), cx, top + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reverses the onDraw mapping: subtract the header row, then compute day = row * 7 +
            // column - offset + 1. With offset 2, a tap in row 1, column 4 gives 7 + 4 - 2 + 1 =
            // 10.
            int row = (int) (event.getY() / cellHeight) - 1;
            int column = (int) (event.getX() / cellWidth);
            int[] info = monthInfo();
            int day = row * 7 + column - info[0] + 1;
            // Rejects taps on the header (row -1), on blank cells before day 1 or after the last
            // day, and beyond the seventh column.
            if (row >= 0 && column < 7 && day >= 1 && day <= info[1]) {
                String date = format(day);
                if (optionalDates != null && optionalDates.contains(date)) {
                    // remove returns false when the date was not selected, so this one line
                    // toggles it: a new date is appended and an existing one is removed.
                    if (!selectedDates.remove(date)) selectedDates.add(date);
                    invalidate();
                    // The listener fires on both select and deselect. Callers can read
                    // getSelectedDates to see which case happened.
                    if (onClickListener != null) onClickListener.onClickDateListener(year, month, day);
                }
            }
            performClick();
        }
        // Returning true for every event keeps this view receiving the gesture, so ACTION_UP
        // arrives. Taps on dates that cannot be selected are consumed silently.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
