/*
 * Holds the parsed reply to a VOD detail query: Jackson fills the two fields straight from the
 * JSON keys "VOD" and "bookmark", and any other key in the reply is skipped rather than failing
 * the parse.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Bookmark;
import com.huawei.ott.vpe.vpenode.VODDetail;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVODDetailResponse extends BaseMessageResponse
{

    @JsonProperty("VOD")
    private VODDetail vod;

    /**
     * Stays null when the reply carries no "bookmark" key.
     */
    @JsonProperty("bookmark")
    private Bookmark bookmark;

    public VODDetail getVOD()
    {
        return vod;
    }

    public void setVOD(VODDetail vod)
    {
        this.vod = vod;
    }

    public Bookmark getBookmark()
    {
        return bookmark;
    }

    public void setBookmark(Bookmark bookmark)
    {
        this.bookmark = bookmark;
    }

}
