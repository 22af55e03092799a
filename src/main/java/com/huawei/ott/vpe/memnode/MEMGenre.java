/*
 * Genre node whose id is an int, unlike the string ids of the other nodes.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A genre of the MEM interfaces.
 */
public class MEMGenre extends MEMMetadata {

    /**
     * A missing key leaves 0, which cannot be told apart from a real id 0.
     */
    @JsonProperty("genreId")
    private int genreId;

    public int getGenreId() {
        return genreId;
    }

    public void setGenreId(int genreId) {
        this.genreId = genreId;
    }
}
