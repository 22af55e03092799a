package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A VodList exclusion: key and comma-separated values to leave out.
 */
public class MEMExcluderParameter extends MEMMetadata {

    @JsonProperty("key")
    private String key;

    @JsonProperty("value")
    private String value;

    public MEMExcluderParameter() {
        super();
    }

    public MEMExcluderParameter(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
