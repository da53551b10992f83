/*
 * Static converters that turn loosely typed values into Long, Double, String, Integer, Float or
 * Date. Each method checks for null first, then the exact wrapper type and BigDecimal, and
 * otherwise converts through toString and parsing. Missing input gives different results per
 * target: null for Long, Double, String and Date, -999 for Integer and 0 for Float. Text that does
 * not parse throws NumberFormatException from the number converters, while the date converter
 * prints the error and returns null.
 */
package com.torlavex.rxh2_pro.utils;

import android.annotation.SuppressLint;

import com.net.framework.help.utils.StringUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"SimpleDateFormat", "UseValueOf"})
public final class EntityUtil {

    /**
     * 转化为Long類型
     *
     * @return 转化为Long 類型的结果
     */
    public static final Long getLongValue(Object obj) {
        Long result = null;
        if (obj == null) {
            result = null;
        } else if (obj instanceof Long) {
            result = (Long) obj;
        } else if (obj instanceof BigDecimal) {
            BigDecimal bd = (BigDecimal) obj;
            // longValue drops any fraction, so 12.9 gives 12.
            result = new Long(bd.longValue());
        } else {
            String str_value = obj.toString();
            // Text that StringUtils reports as blank counts as zero. Other text must be a plain
            // integer: an Integer 5 becomes "5" and then 5L, but "3.5" throws
            // NumberFormatException.
            if (StringUtils.isBlank(str_value)){
                str_value = "0";
            }
            result = new Long(str_value);
        }
        return result;
    }

    /**
     * 转化为Double類型
     *
     * @return 转化为Double 類型的结果
     */
    public static final Double getDoubleValue(Object obj) {
        Double result = null;
        if (obj == null) {
            result = null;
        } else if (obj instanceof Double) {
            result = (Double) obj;
        } else if (obj instanceof BigDecimal) {
            BigDecimal bd = (BigDecimal) obj;
            result = new Double(bd.doubleValue());
        } else {
            // Same blank-to-zero rule as getLongValue. "3.5" parses to 3.5, and non-numeric text
            // throws.
            String str_value = StringUtils.isBlank(obj.toString())?"0" : obj.toString();
            result = new Double(str_value);
        }
        return result;
    }

    /**
     * 转化为String类型
     *
     * @return 转化为String 类型的结果
     */
    public static final String getStringValue(Object obj) {
        String result = null;
        if (obj == null) {
            result = null;
        } else if (obj instanceof String) {
            result = obj.toString();
        } else if (obj instanceof BigDecimal) {
            result = obj.toString();
        } else if (obj instanceof java.sql.Timestamp) {
            java.sql.Timestamp ts = (java.sql.Timestamp) obj;
            // Formats in the device's default time zone to second precision, so milliseconds are
            // dropped. A new formatter is built on each call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = sdf.format(new Date(ts.getTime()));
        } else if (obj instanceof Integer) {
            result = obj.toString();
        } else if (obj instanceof Long) {
            result = obj.toString();
        } else if (obj instanceof Double) {
            result = obj.toString();
        } else if (obj instanceof Date) {
            Date date = (Date) obj;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = sdf.format(date);
        } else {
            result = obj.toString();
        }
        return result;
    }

    /**
     * 转化为Integer类型
     *
     * @return 转化为Integer 类型的结果
     */
    public static final Integer getIntegerValue(Object obj) {
        // -999 marks a missing value, so callers must test for it instead of for null.
        Integer result = -999;
        if (obj == null) {
            result = -999;
        } else if (obj instanceof Integer) {
            result = (Integer) obj;
        } else if (obj instanceof BigDecimal) {
            BigDecimal bd = (BigDecimal) obj;
            result = new Integer(bd.intValue());
        } else {
            String str_value = obj.toString();
            // Everything from the first dot onward is cut off. "12.7" gives 12, a Double 3.9
            // becomes "3.9" and then 3, and ".5" becomes "", which throws. Blank text is not
            // defaulted, so it also throws.
            int li_pos = str_value.indexOf(".");
            if (li_pos >= 0) {
                str_value = str_value.substring(0, li_pos);
            }
            result = new Integer(str_value);
        }
        return result;
    }

    /**
     * 转化为Float类型
     *
     * @return 转化为float 类型的结果
     */
    public static final Float getFloatValue(Object obj) {
        // Null gives 0f, so a missing value cannot be told apart from a real zero.
        Float result = 0f;
        if (obj == null) {
            result = 0f;
        } else if (obj instanceof Float) {
            result = (Float) obj;
        } else if (obj instanceof BigDecimal) {
            BigDecimal bd = (BigDecimal) obj;
            result = new Float(bd.floatValue());
        } else {
            String str_value = obj.toString();
            if (StringUtils.isBlank(str_value)){
                str_value = "0";
            }
            result = new Float(str_value);
        }
        return result;
    }

    /**
     * 转化为Date 類型
     *
     * @return 转化为Date 類型的结果
     */
    public static final Date getDateValue(Object obj) {
        Date result = null;
        if (obj == null) {
            result = null;
        } else {
            if (obj instanceof Timestamp) {
                java.sql.Timestamp ts = (java.sql.Timestamp) obj;
                result = new Date(ts.getTime());
            } else if (obj instanceof Date) {
                result = (Date) obj;
            } else if (obj instanceof Long) {
                // A Long is taken as milliseconds since the epoch.
                result = new Date(((Long) obj).longValue());
            } else {
                String str_value = obj.toString().trim();
                try {
                    // Text shapes are chosen by length only: 10 characters parse as yyyy-MM-dd and
                    // 19 as yyyy-MM-dd HH:mm:ss. Any other length, such as a value with
                    // milliseconds appended, falls through and returns null without an error.
                    if (str_value.length() == 10) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date dt = sdf.parse(str_value);
                        result = new Date(dt.getTime());
                    } else if (str_value.length() == 19) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dt = sdf.parse(str_value);
                        result = new Date(dt.getTime());
                    }
                } catch (Exception ex) {
                    // A parse failure inside a 10- or 19-character string also ends in null, but
                    // the stack trace is printed first.
                    result = null;
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }
}
