/*
 * Binds one purchased content item from JSON, mapping "ID" to id and "name" to name.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A purchased content item.
 */
public class PurchasedContent extends Metadata {

    /**
     * Null when the reply omits the key; it is the only identifier the item carries.
     */
    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
