package com.huawei.sqm;

/**
 * Stand-in for the SQM (service quality monitor) SDK's write keys, which can't be had here: each key carries the int sent to the native monitor.
 */
public enum SQMSetParam {
    SQM_USER_NAME(1),
    SQM_USER_PASSWORD(2),
    SQM_HTTPS_CERT_FULLPATH(3),
    SQM_SUBSCIBER_SWITCH(4),
    SQM_UPDATE_DOWNLOAD_VALUE(5),
    SQM_SET_CPUUSAGR(6),
    SQM_SET_RAMUSAGE(7),
    SQM_SESSIONID(8),
    SQM_TOKEN(9),
    SQM_DEVICEID(10),
    SQM_SUBSCRIBEID(11),
    SQM_USE_HTTPS(12),
    SQM_USE_HTTPS_CERT(13),
    SQM_USE_DIGEST_AUTH(14);

    private final int key;

    SQMSetParam(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
