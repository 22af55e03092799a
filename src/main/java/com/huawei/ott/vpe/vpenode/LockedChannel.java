/*
 * Binds one parental-locked channel from JSON, with its id, name, channel number, picture and
 * definition; it extends Metadata rather than Channel.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A channel locked by parental control.
 */
public class LockedChannel extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * The channel number is kept as text, so leading zeros such as "007" survive, and sorting
     * these values as Strings puts "10" before "9".
     */
    @JsonProperty("number")
    private String number;

    @JsonProperty("picture")
    private String picture;

    @JsonProperty("definition")
    private int definition;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }
}
