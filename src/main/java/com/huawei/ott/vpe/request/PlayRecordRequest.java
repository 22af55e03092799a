/*
 * Describes one play-record report: a channel, the kind of playback in playType, the kind of event
 * in recordtype, and optionally a next channel and a product ID. All are Strings that Jackson
 * writes under the annotated keys. The nested RecordType and PlayType interfaces hold the string
 * codes for those two fields.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Play record report request.
 */
public class PlayRecordRequest extends BaseRequest {

    @JsonProperty("channel")
    private String channel;

    @JsonProperty("playtype")
    private String playType;

    @JsonProperty("nextchannel")
    private String nextChannel;

    @JsonProperty("productId")
    private String productId;

    /**
     * The key is recordtype in lowercase, matching the field, while the code table for it is the
     * RecordType interface below.
     */
    @JsonProperty("recordtype")
    private String recordtype;

    public String getRecordtype() {
        return recordtype;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getNextChannel() {
        return nextChannel;
    }

    public void setNextChannel(String nextChannel) {
        this.nextChannel = nextChannel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * RecordType codes run from "0" to "5", while PlayType codes run from "1" to "8". So "0" is
     * valid for recordtype but has no PlayType meaning.
     */
    public interface RecordType {
        String WATCH_CHANNEL = "0";
        String EXIT_WATCH_CHANNEL = "1";
        String SWITCH_TO_PLTV = "2";
        String SWITCH_CHANNEL = "3";
        String WATCH_FLOOD_VOD = "4";
        String EXIT_WATCH_FLOOD_VOD = "5";
    }

    public interface PlayType {
        String CHANNNEL = "1";
        String TSTV = "2";
        String VOD = "3";
        String CATCH_UP_TV = "4";
        String VAS = "5";
        String NPVR = "6";
        String CPVR = "7";
        String IR = "8";
    }

}
