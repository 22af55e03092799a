/*
 * Binds one parental rating level from JSON, reading "ID" as an int and "name" as its label.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A parental rating level; the id is compared with the content rating id.
 */
public class Rating extends Metadata {

    /**
     * An int, unlike the String ids of most other nodes here; a reply without the key leaves 0.
     */
    @JsonProperty("ID")
    private int id;

    @JsonProperty("name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
