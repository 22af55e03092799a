/*
 * Binds one language entry from JSON, pairing its ISO code under "code" with a display name under
 * "name".
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An ISO language code and its display name.
 */
public class ISOCode extends Metadata {

    /**
     * Stored as sent; nothing here checks the code's length or case.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
