/*
 * Holds one media file entry as Jackson binds it from JSON: its id, elapseTime, definition,
 * download and validity flags and a picture. All flags are ints stored as received, so nothing
 * here rejects a file; a caller must check isValid itself.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A playable media file of a VOD, clip or episode; isValid 0 marks an unusable file.
 */
public class VODMediaFile extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("elapseTime")
    private int elapseTime;

    @JsonProperty("definition")
    private int definition;

    @JsonProperty("isdownload")
    private int isdownload;

    /**
     * An absent isValid key leaves 0, the same as an explicit unusable mark, so a file sent
     * without the flag reads as unusable.
     */
    @JsonProperty("isValid")
    private int isValid;

    @JsonProperty("picture")
    private String picture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(int elapseTime) {
        this.elapseTime = elapseTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getIsdownload() {
        return isdownload;
    }

    public void setIsdownload(int isdownload) {
        this.isdownload = isdownload;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
