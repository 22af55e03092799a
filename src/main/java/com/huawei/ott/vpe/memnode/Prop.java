/*
 * Property selection node with a name and an include list. Null parts are left out of the JSON, as
 * in all MEMMetadata nodes.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A property selection of AllChannel: the object name and the comma-separated fields to include.
 */
public class Prop extends MEMMetadata {

    @JsonProperty("name")
    private String name;

    /**
     * Kept as one string, for example "id,externalContentCode" for the two fields of MEMChannel.
     */
    @JsonProperty("include")
    private String include;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInclude() {
        return include;
    }

    public void setInclude(String include) {
        this.include = include;
    }
}
