/*
 * Produces request sequence strings made of a timestamp and a counter that cycles through a fixed
 * range. One shared instance is created on the first getInstance call with the range 1 to 9999.
 * generateSequence takes the next counter value and zero-pads it to six digits. All state-changing
 * methods lock on the instance, so concurrent callers never receive the same counter value between
 * wraps.
 */
package com.huawei.ott.vpe.http;

import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;

import java.util.Date;

/**
 * Defines the integer generator.
 *
 */
public final class IntSequence {
    /**
     * only instance
     */
    private static IntSequence sequence = null;

    /**
     * The minimum value of the number sequence
     */
    private int minValue;

    /**
     * The maximum value of number sequence
     */
    private int maxValue;

    /**
     * The currently value
     */
    private int currValue;

    /**
     * Creates a sequence ranging between the two given bounds, in either order
     * 
     * @param value1 one bound of the range
     * @param value2 the other bound of the range
     */
    private IntSequence(int value1, int value2) {
        // Bounds may be given in either order; they are swapped so that minValue <= maxValue.
        if (value1 <= value2) {
            this.minValue = value1;
            this.maxValue = value2;
        } else {
            this.minValue = value2;
            this.maxValue = value1;
        }
        // Starting at maxValue makes the first getNextValue wrap to minValue, so the shared
        // instance's first number is 1.
        this.currValue = this.maxValue;
    }

    private IntSequence() {
        // the private constructor
    }

    /**
     * Obtaining an instance
     * 
     * @return IntSequence instance
     */
    public synchronized static IntSequence getInstance() {
        if (null == sequence) {
            sequence = new IntSequence(1, 9999);
        }
        return sequence;
    }

    /**
     * Obtaining the next sequence number
     * 
     * @return the next sequence number
     */
    private synchronized int getNextValue() {
        // Cycles through min..max inclusive: with 1..9999 the values run 1, 2, ..., 9999, then 1
        // again.
        if (this.currValue == this.maxValue) {
            this.currValue = this.minValue;
        } else {
            this.currValue++;
        }
        return this.currValue;
    }

    /**
     * Generate a sequence string composed of the current time and the next
     * sequence number padded to six digits
     * 
     * @return the sequence string in the form {time|number}
     */
    public synchronized String generateSequence() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        StringBuilder sb = new StringBuilder();
        // For example, a counter value of 42 yields {<formatted time>|000042}.
        sb.append("{").append(DateCalendarUtils.formatStandard(date))
                .append("|").append(format(String.valueOf(getNextValue()), 6))
                .append("}");
        return sb.toString();
    }

    /**
     * Format action of the sequence number
     * 
     * @param s
     *            initial string
     * @param length
     *            string length
     * @return the new string
     */
    private String format(String s, int length) {
        StringBuilder returnValue = new StringBuilder(length);
        // Pads with zeros up to length but never truncates: "42" with length 6 gives "000042", and
        // a string already longer than 6 is returned unchanged.
        for (int i = 0; i < length - s.length(); i++) {
            returnValue.append('0');
        }
        returnValue.append(s);
        return returnValue.toString();
    }
}
