/*
 * Static helpers: an emptiness test that treats null as empty, and whitespace removal.
 */
package com.ew.unity.utils;

/**
 * 描述：字符串工具类<br>
 */
public class StringUtils {

    private StringUtils() {}

    /**
     * null或长度为0时为空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 去除空格、制表符、回车和换行; null原样返回
     */
    public static String replaceBlank(String s) {
        // \\s matches any whitespace, so "a b\tc" becomes "abc".
        return s == null ? null : s.replaceAll("\\s", "");
    }
}
