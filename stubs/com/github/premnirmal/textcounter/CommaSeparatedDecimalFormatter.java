package com.github.premnirmal.textcounter;

import java.text.DecimalFormat;

/**
 * Stand-in for the textcounter library's CommaSeparatedDecimalFormatter: shows a counter value
 * with thousands separators, between a prefix and a suffix.
 */
public class CommaSeparatedDecimalFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

    public String format(String prefix, String suffix, float value) {
        return prefix + mFormat.format(value) + suffix;
    }
}
