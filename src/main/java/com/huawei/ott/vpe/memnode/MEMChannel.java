/*
 * Channel node carrying an id and an external content code. It inherits MEMMetadata's field
 * binding, so null fields are left out of the JSON and unknown channel properties are skipped.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A channel of the MEM interfaces (AllChannel), with the properties asked for.
 */
public class MEMChannel extends MEMMetadata {

    /**
     * A string, so ids keep any leading zeros.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("externalContentCode")
    private String externalContentCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalContentCode() {
        return externalContentCode;
    }

    public void setExternalContentCode(String externalContentCode) {
        this.externalContentCode = externalContentCode;
    }
}
