/*
 * Float arithmetic and formatting helpers. Each operation runs through BigDecimal values built
 * from the exact binary value of every float operand, then rounds the result back to float once at
 * the end.
 */
package com.torlavex.rxh2_pro.utils;

import com.net.framework.help.utils.StringUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * float类型数据的计算
 */
public class FloatDecimalUtil {
    /**
     * The pattern ##0.00 always prints at least one integer digit and exactly two decimals, so
     * 3.456f gives "3.46" and 0.5f gives "0.50". This one instance is shared by all callers.
     */
    private static DecimalFormat df = new DecimalFormat("##0.00");

    /**
     * 格式化float类型的数据，保留2位小数
     * 0.00
     */
    public static String getFormatValue(float f) {
        return df.format(f);
    }

    /**
     * 将String类型的数值转换为float后再转回字符串，空值返回"0.0"
     */
    public static String getFormatValue(String f) {
        String resultStr = "0.0";
        if (!StringUtils.isBlank(f)){
            // Float.valueOf throws NumberFormatException on non-numeric text. Adding zero through
            // BigDecimal gives back the same float, so the output is Float's own text form: "2"
            // gives "2.0".
            float f1 = Float.valueOf(f);
            BigDecimal b1 = new BigDecimal(f1);
            BigDecimal b2 = new BigDecimal(0);

            resultStr = b1.add(b2).floatValue()+"";
        }
        return resultStr;
    }
    /**
     * 解决float相加后出现精度问题
     *
     * @param f1 第一个参数
     * @param f2 第二个参数
     * @return 两个参数的和
     */
    public static float add(float f1, float f2) {
        // new BigDecimal(float) keeps the exact binary value, so 0.1f becomes
        // 0.100000001490116119384765625. The sum is exact, and floatValue rounds it only once.
        BigDecimal b1 = new BigDecimal(f1);
        BigDecimal b2 = new BigDecimal(f2);
        return b1.add(b2).floatValue();
    }

    /**
     * 解决float相减后出现精度问题
     *
     * @param f1 第一个参数
     * @param f2 第二个参数
     */
    public static float sub(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(f1);
        BigDecimal b2 = new BigDecimal(f2);
        return b1.subtract(b2).floatValue();
    }

    /**
     * 解决float相乘后出现精度问题
     *
     * @param f1 第一个参数
     * @param f2 第二个参数
     */
    public static float mul(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(f1);
        BigDecimal b2 = new BigDecimal(f2);
        return b1.multiply(b2).floatValue();
    }

    /**
     * 解决float相除后出现精度问题
     *
     * @param f1 第一个参数
     * @param f2 第二个参数
     */
    public static float div(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(f1);
        BigDecimal b2 = new BigDecimal(f2);
        // DECIMAL64 limits the quotient to 16 significant digits with half-even rounding, because
        // exact division such as 1 by 3 would throw. A divisor of zero throws ArithmeticException.
        return b1.divide(b2, MathContext.DECIMAL64).floatValue();
    }

}
