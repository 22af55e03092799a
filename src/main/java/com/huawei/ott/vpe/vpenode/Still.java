/*
 * Binds two image references from the JSON keys image and thumbnail, held as the strings received
 * and null when absent.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A still image of a VOD with its thumbnail.
 */
public class Still extends Metadata {

    @JsonProperty("image")
    private String image;

    @JsonProperty("thumbnail")
    private String thumbnail;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
