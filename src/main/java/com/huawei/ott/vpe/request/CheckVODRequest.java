/*
 * Carries the ids that a rights check for VOD playback needs: the content id, a series id, the
 * media id and the play type. Jackson writes each one under its annotated key.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Checks the rights to play a VOD (or an episode of seriesId); playType "1" main film, "5" clip.
 */
public class CheckVODRequest extends BaseRequest {

    @JsonProperty("id")
    private String id;

    @JsonProperty("seriesId")
    private String seriesId;

    @JsonProperty("mediaId")
    private String mediaId;

    /**
     * Held as text, so the codes in the class comment go out as the JSON strings "1" and "5", not
     * as numbers.
     */
    @JsonProperty("playType")
    private String playType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
