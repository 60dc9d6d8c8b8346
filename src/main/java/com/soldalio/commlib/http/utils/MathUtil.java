/*
 * Draws a uniform random int from an inclusive range.
 */
package com.soldalio.commlib.http.utils;

public class MathUtil {

    /**
     * [min, max] 之间的随机整数，max 可以是 Integer.MAX_VALUE
     */
    public static int getRandomInteger(int min, int max) {
        // The long math avoids overflow: min 0 and max Integer.MAX_VALUE give a span of
        // 2147483648.
        return (int) (min + (long) (Math.random() * ((long) max - min + 1)));
    }
}
