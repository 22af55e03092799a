/*
 * Jackson model holding a name and a poster URL; unknown JSON keys are ignored. postURL has a
 * setter but no getter, so it leaves the object only through its annotated field when it is
 * serialized.
 */
package com.huawei.ott.composite.player.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A locally stored item to play (play type 7): its title and poster.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayObject {

    @JsonProperty("name")
    private String name;

    @JsonProperty("postURL")
    private String postURL;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostURL(String postURL) {
        this.postURL = postURL;
    }
}
