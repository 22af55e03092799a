/*
 * Jackson-bound wrapper for the download info JSON, whose MediaInfo array becomes a list of
 * MediaStreamInfo. DownloadService.queryDownloadMediaInfo builds it from the download manager's
 * info string, and getMediaIds turns the streams' bitrates into a sorted integer list.
 */
package com.huawei.ott.module.download.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(Include.NON_NULL)
public class DownloadMediaInfos
{
    /**
     * JSON node name of MediaInfo
     */
    @JsonProperty("MediaInfo")
    private List<MediaStreamInfo> mediaInfoList;

    /**
     * Parse the StreamBitrate of each media info into an int and collect the values,
     * sorted in ascending order.
     * 
     * @return List<Integer>
     */
    public List<Integer> getMediaIds()
    {
        List<Integer> mediaIds = new ArrayList<Integer>();

        if (null != mediaInfoList)
        {
            for (MediaStreamInfo m : mediaInfoList)
            {
                // Empty and non-digit bitrates are skipped. A digit string too large for int, such
                // as "99999999999", passes this check and is then dropped by the catch below.
                if (!TextUtils.isEmpty(m.getStreamBitrate()) && TextUtils.isDigitsOnly(m.getStreamBitrate()))
                {
                    try
                    {
                        mediaIds.add(Integer.parseInt(m.getStreamBitrate()));
                    }
                    catch (NumberFormatException e)
                    {
                        DebugLog.error("DownloadMediaInfos", "parseInt exception");
                    }
                }
            }
        }
        // The result is ascending, keeps duplicates and is never null. Bitrates "800", "abc",
        // "300" give [300, 800], and a missing MediaInfo gives an empty list.
        Collections.sort(mediaIds);
        return mediaIds;
    }

    @Override
    public String toString()
    {
        return "DownloadMediaInfos{" + "mediaInfoList=" + mediaInfoList + '}';
    }
}
