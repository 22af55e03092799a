/*
 * Binds one series episode from JSON: its id, its position in the series, its external content
 * code and its list of VODMediaFile entries.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One episode of a series with its media files.
 */
public class Episode extends Metadata {

    @JsonProperty("ID")
    private String id;

    /**
     * Position within the series, as an int; a reply without the key leaves 0.
     */
    @JsonProperty("index")
    private int index;

    /**
     * Null when absent; an episode can carry several media files, one per list element.
     */
    @JsonProperty("mediaFiles")
    private List<VODMediaFile> mediaFiles;

    @JsonProperty("externalContentCode")
    private String externalContentCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<VODMediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<VODMediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public String getExternalContentCode() {
        return externalContentCode;
    }

    public void setExternalContentCode(String externalContentCode) {
        this.externalContentCode = externalContentCode;
    }
}
