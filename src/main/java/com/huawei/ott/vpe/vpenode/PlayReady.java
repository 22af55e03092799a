/*
 * Carries two URL strings mapped from the upper-case JSON keys LAURL and LUIURL, with Metadata's
 * rules for unknown keys and null omission.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * PlayReady Bean
 */
public class PlayReady extends Metadata {

    @JsonProperty("LAURL")
    private String laURL;

    @JsonProperty("LUIURL")
    private String luiURL;

    public String getLaURL() {
        return laURL;
    }

    public void setLaURL(String laURL) {
        this.laURL = laURL;
    }

    public String getLuiURL() {
        return luiURL;
    }

    public void setLuiURL(String luiURL) {
        this.luiURL = luiURL;
    }

}
