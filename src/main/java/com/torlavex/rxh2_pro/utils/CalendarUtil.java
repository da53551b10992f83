/*
 * Finds one billing cycle relative to tomorrow and lists its days as yyyyMMdd strings.
 */
package com.torlavex.rxh2_pro.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 还款计划可选日期
 */
public class CalendarUtil {

    /**
     * 从明天起到下一个还款日前一天的日期(yyyyMMdd), 且不早于该期的账单日.
     * 账单日/还款日超过当月天数时按月末算.
     */
    public static List<String> getDayAfterList(int billDay, int dueDay) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        Calendar due = dayOfMonth(start, 0, dueDay);
        // Due must fall after tomorrow; if tomorrow is the 11th and dueDay is 5, due moves to the
        // 5th of next month.
        if (!due.after(start)) {
            due = dayOfMonth(start, 1, dueDay);
        }
        Calendar bill = dayOfMonth(due, 0, billDay);
        // With billDay 20 the 20th of due's month is not before due, so bill becomes the 20th of
        // the month before; that lies after the 11th, so the list runs from the 20th to the 4th.
        if (!bill.before(due)) {
            bill = dayOfMonth(due, -1, billDay);
        }
        if (bill.after(start)) {
            start = bill;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        List<String> list = new ArrayList<>();
        for (Calendar day = (Calendar) start.clone(); day.before(due); day.add(Calendar.DAY_OF_MONTH, 1)) {
            list.add(format.format(day.getTime()));
        }
        return list;
    }

    /**
     * ref 所在月加 monthOffset 个月后的第 day 天(时分秒同 ref)
     */
    private static Calendar dayOfMonth(Calendar ref, int monthOffset, int day) {
        Calendar c = (Calendar) ref.clone();
        // Pinning the day to 1 before shifting keeps the month change independent of the old day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
