package com.huawei.sqm;

/**
 * Stand-in for the SQM SDK's download sample, which can't be had here: bytes received so far and
 * the time they were counted.
 */
public class DownloadNode {
    public long receivedBytes;
    public long timestamp;

    public DownloadNode(long receivedBytes, long timestamp) {
        this.receivedBytes = receivedBytes;
        this.timestamp = timestamp;
    }
}
