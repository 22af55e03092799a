package com.huawei.remoteplayer;

/**
 * Stand-in for the remote player's SQM command parcel, which can't be had here.
 */
public class SQMExecuteParameter {
    public int action;
    public int key;
    public String handle;
    public String value;
}
