/*
 * Generic key/value node. Like all MEMMetadata nodes it leaves null parts out of the JSON, so a
 * pair with only a key is written as {"key":...}.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A key/value pair of the MEM interfaces (for example a name per locale).
 */
public class MEMNamedParameter extends MEMMetadata {

    /**
     * Both parts are free strings; nothing checks them.
     */
    @JsonProperty("key")
    private String key;

    @JsonProperty("value")
    private String value;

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
