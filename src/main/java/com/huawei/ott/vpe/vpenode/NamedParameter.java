/*
 * Holds one key/value pair, built either by Jackson from the "key" and "value" JSON keys or
 * directly in code through the two-argument constructor.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A key/value pair.
 */
public class NamedParameter extends Metadata {

    @JsonProperty("key")
    private String key;

    @JsonProperty("value")
    private String value;

    /**
     * Lets Jackson create the instance before it binds the fields.
     */
    public NamedParameter() {
        super();
    }

    public NamedParameter(String key, String value) {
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
