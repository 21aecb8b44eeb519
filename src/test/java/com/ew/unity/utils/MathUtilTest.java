/*
 * Checks MathUtil's text-to-number parsing and its decimal arithmetic, rounded half up.
 */
package com.ew.unity.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void textBecomesNumbersTruncatedOrTheDefault() {
        // Fractions truncate toward zero (12.9 gives 12, -3.7 gives -3) and exponent form is
        // accepted; null, empty or unparseable text gives the default, which is 0 when none is
        // passed.
        assertEquals(12, MathUtil.stringToInt("12.9"));
        assertEquals(-3, MathUtil.stringToInt("-3.7"));
        assertEquals(1000, MathUtil.stringToInt("1e3"));
        assertEquals(0, MathUtil.stringToInt(null));
        assertEquals(7, MathUtil.stringToInt("", 7));
        assertEquals(7, MathUtil.stringToInt("abc", 7));
        assertEquals(3L, MathUtil.stringToLong("3.99"));
        assertEquals(9L, MathUtil.stringToLong("x", 9L));
        assertEquals(2.5f, MathUtil.stringToFloat("2.5"), 0f);
        assertEquals(1f, MathUtil.stringToFloat(null, 1f), 0f);
    }

    @Test
    public void arithmeticRoundsHalfUpToTheScale() {
        // Rounds half up at the given scale: 1.005 gives 1.01, 0.445 gives 0.45, 2.25 gives 2.3,
        // and two thirds gives 0.67.
        assertEquals("1.01", MathUtil.add("1.005", "0", 2).toPlainString());
        assertEquals("0.45", MathUtil.subtract("1", "0.555", 2).toPlainString());
        assertEquals("2.3", MathUtil.multiply("1.5", "1.5", 1).toPlainString());
        assertEquals("0.67", MathUtil.divide("2", "3", 2).toPlainString());
    }

    @Test(expected = ArithmeticException.class)
    public void divideByZeroThrows() {
        MathUtil.divide("1", "0", 2);
    }
}
