/*
 * Binds one purchase-history entry from JSON: its id, name, picture, introduce text and the
 * endTime that closes its validity period.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An entry of the purchase history; endTime (epoch ms) ends its validity.
 */
public class PurchasedHistory extends Metadata {

    @JsonProperty("ID")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("picture")
    private String picture;

    @JsonProperty("introduce")
    private String introduce;

    /**
     * Epoch milliseconds kept as a String. Comparing it with System.currentTimeMillis() needs
     * Long.parseLong first, and that call throws NumberFormatException when the value is null or
     * not numeric.
     */
    @JsonProperty("endTime")
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
