/*
 * Holds the four registration values exactly as passed in.
 */
package com.huawei.PEPlayerInterface;

/**
 * Stand-in for the PE engine's Verimatrix CA registration data, which can't be had here: it only
 * carries the four values handed to OTTCA.vmxRegister.
 */
public class VeriMatrixCaInfo {
    public String server;
    public String company;
    public String deviceId;
    public String logPath;

    public VeriMatrixCaInfo(String server, String company, String deviceId, String logPath) {
        this.server = server;
        this.company = company;
        this.deviceId = deviceId;
        this.logPath = logPath;
    }
}
