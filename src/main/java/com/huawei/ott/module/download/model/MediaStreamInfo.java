/*
 * Jackson-bound description of one media stream, read from an element of the MediaInfo array.
 * Private fields bind directly because field visibility is ANY. Unknown JSON properties are
 * ignored, and null fields are left out when the object is written. Only the bitrate has a getter,
 * which DownloadMediaInfos.getMediaIds reads.
 */
package com.huawei.ott.module.download.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class MediaStreamInfo
{
    /**
     * JSON node name of StreamBitrate
     */
    @JsonProperty("StreamBitrate")
    private String streamBitrate;

    /**
     * JSON node name of StreamDuration
     */
    @JsonProperty("StreamDuration")
    private String streamDuration;

    /**
     * JSON node name of StreamSize
     */
    @JsonProperty("StreamSize")
    private String streamSize;

    @Override
    public String toString()
    {
        return "DownloadMediaInfos{" + "streamBitrate='" + streamBitrate + '\''
                + ", streamDuration='" + streamDuration + '\'' + ", streamSize='" + streamSize + '\'' + '}';
    }

    public String getStreamBitrate()
    {
        return streamBitrate;
    }

}
