/*
 * Turns a byte count into a value and unit by dividing by 1024 per step, then formats it with up
 * to two decimals and no space before the unit.
 */
package util;

import java.text.DecimalFormat;

import model.SizeInfo;

/**
 * Byte counts for display, in steps of 1024.
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static SizeInfo toSizeInfo(long bytes) {
        float value = bytes;
        int unit = 0;
        // For example 1536 divides once to 1.5 with unit KB, giving "1.5KB"; the loop stops at TB
        // however large the count.
        while (value >= 1024f && unit < UNITS.length - 1) {
            value /= 1024f;
            unit++;
        }
        return new SizeInfo(value, UNITS[unit]);
    }

    public static String format(long bytes) {
        SizeInfo size = toSizeInfo(bytes);
        return new DecimalFormat("0.##").format(size.value) + size.unit;
    }
}
