/*
 * The helpers parse strings to int, long or float through BigDecimal, returning a caller-supplied
 * default when the input is empty or unparsable. They also add, subtract, multiply and divide
 * decimal strings, rounding half-up to a given scale. Parsing through BigDecimal accepts inputs
 * such as "12.9" or "1e3" for the integer types.
 */
package com.ew.unity.utils;

import java.math.BigDecimal;

/**
 * 描述：常用数值运算方法封装类<br>
 */
public class MathUtil {

    private MathUtil(){}

    /**
     * 字符串转int
     * @param s string
     * @return int
     */
    public static int stringToInt(String s) {
        return stringToInt(s, 0);
    }

    /**
     * 字符串转int
     * @param s string
     * @param r defvalue
     * @return int
     */
    public static int stringToInt(String s, int r) {
        // An empty string returns the default before any parsing is attempted.
        if (StringUtils.isEmpty(s)){
            return r;
        }
        try {
            BigDecimal decimal = new BigDecimal(s);
            // Fraction digits are dropped, not rounded, so "12.9" gives 12 and "-12.9" gives -12.
            // Values beyond the int range keep only their low 32 bits, so they wrap instead of
            // failing.
            r = decimal.intValue();
        } catch (Exception e) {
        }
        // A parse failure leaves r untouched, so the default is returned.
        return r;
    }

    /**
     * 字符串转long
     * @param s string
     * @return long
     */
    public static long stringToLong(String s) {
        return stringToLong(s, 0);
    }

    /**
     * 字符串转长整数
     * @param s string
     * @param r defvalue
     * @return long
     */
    public static long stringToLong(String s, long r) {
        if (StringUtils.isEmpty(s)){
            return r;
        }
        try {
            BigDecimal decimal = new BigDecimal(s);
            // The long conversion truncates the same way and wraps past the long range.
            r = decimal.longValue();
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * 字符串转float
     * @param s string
     * @return float
     */
    public static float stringToFloat(String s) {
        return stringToFloat(s, 0f);
    }

    /**
     * 字符串转float
     * @param s string
     * @param r defvalue
     * @return float
     */
    public static float stringToFloat(String s, float r) {
        if (StringUtils.isEmpty(s)){
            return r;
        }
        try {
            BigDecimal decimal = new BigDecimal(s);
            // The float conversion rounds to the nearest float and becomes infinity for magnitudes
            // beyond the float range.
            r = decimal.floatValue();
        } catch (Exception e) {
        }
        return r;
    }

    // 以下是精确的加减乘除运算

    public static BigDecimal add(String v1, String v2, int scale) {
        // Unlike the converters, these operations throw when an argument is not a number.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Only the final sum is rounded: add("1.005", "0", 2) gives 1.01 because half-up rounds a
        // trailing 5 away from zero.
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal subtract(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiply(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The product can carry more fraction digits before rounding: "1.25" times "1.1" is 1.375,
        // which becomes 1.38 at scale 2.
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divide(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Scale and rounding are applied within the division, so 1 divided by 3 gives 0.33 at
        // scale 2 instead of throwing. A zero divisor still throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
    }
}
