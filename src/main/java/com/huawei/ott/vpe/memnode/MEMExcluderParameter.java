/*
 * Only forwards its constructors to MEMFilterParameter, so it writes the same key and value JSON;
 * only the class tells an exclusion apart from a filter.
 */
package com.huawei.ott.vpe.memnode;

/**
 * A VodList exclusion: key and comma-separated values to leave out; the same key/value pair as a
 * filter.
 */
public class MEMExcluderParameter extends MEMFilterParameter {

    public MEMExcluderParameter() {
        super();
    }

    public MEMExcluderParameter(String key, String value) {
        super(key, value);
    }
}
