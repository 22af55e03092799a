/*
 * Read-only model of one ad, filled by Jackson from the JSON keys named in each @JsonProperty.
 * There are no setters, so Jackson writes the private fields through the annotations and the rest
 * of the code reads them only through the getters.
 */
package com.huawei.ott.advertisement.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.ads.JsonBaseModel;

/**
 * One ad of the ad platform's GetAdv answer (the "advItem" list of AdConfig): its ids, the picture
 * to show with the codes that vouch for it, the page a tap opens, and how long it stays on screen.
 */
public class AdvItem extends JsonBaseModel
{
    @JsonProperty("advId")
    private String advId;

    @JsonProperty("advContentKey")
    private String advContentKey;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("linkUrl")
    private String linkUrl;

    /**
     * md5 and verifyCode are kept exactly as received; nothing in this class checks them against
     * the image.
     */
    @JsonProperty("md5")
    private String md5;

    @JsonProperty("verifyCode")
    private String verifyCode;

    /**
     * A displayDuration key missing from the JSON leaves this primitive at 0; its unit is not
     * fixed by this class.
     */
    @JsonProperty("displayDuration")
    private long displayDuration;

    public String getAdvId()
    {
        return advId;
    }

    public String getAdvContentKey()
    {
        return advContentKey;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getMd5()
    {
        return md5;
    }

    public String getVerifyCode()
    {
        return verifyCode;
    }

    public long getDisplayDuration()
    {
        return displayDuration;
    }
}
