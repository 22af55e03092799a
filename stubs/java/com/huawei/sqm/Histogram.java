package com.huawei.sqm;

import com.huawei.clientplayer.ClientBinder;

/**
 * Stand-in for the SQM SDK's histogram reader, which can't be had here: asks the monitor (through
 * the binder, command 235) for the comma-separated histogram of one type, for the current cycle or
 * for the whole session, and sums its buckets.
 */
public class Histogram {
    private final ClientBinder binder;
    private final String handle;
    private final int type;

    public Histogram(ClientBinder binder, String handle, int type) {
        this.binder = binder;
        this.handle = handle;
        this.type = type;
    }

    public String getHistogram(boolean cycle) {
        return binder.sqmExecute2(235, type, handle, cycle ? "1" : "0");
    }

    public int getSum(boolean cycle) {
        String histogram = getHistogram(cycle);
        int sum = 0;
        if (histogram != null) {
            for (String part : histogram.split(",")) {
                try {
                    sum += Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                    // not a bucket count
                }
            }
        }
        return sum;
    }
}
