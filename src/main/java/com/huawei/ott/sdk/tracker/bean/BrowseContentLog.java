/*
 * Log entry that adds content fields to those of BrowseLog. Each field is written under the JSON
 * name its annotation gives, and every value is kept as a string, year and number included. Given
 * a map keyed by these JSON names, ClassSetor fills these fields along with any String fields
 * declared in BrowseLog.
 */
package com.huawei.ott.sdk.tracker.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Content behaviour log entry: browsing, detail views, searches and recommendations. Fields a
 * behaviour does not use stay null.
 */
public class BrowseContentLog extends BrowseLog
{
    /**
     * 内容编码
     */
    @JsonProperty("contentCode")
    private String contentCode;

    /**
     * 业务类型
     */
    @JsonProperty("businessType")
    private String businessType;

    /**
     * 流派
     */
    @JsonProperty("genre")
    private String genre;

    /**
     * 年份
     */
    @JsonProperty("year")
    private String year;

    /**
     * 产地
     */
    @JsonProperty("productZone")
    private String productZone;

    /**
     * 演员ID
     */
    @JsonProperty("castId")
    private String castId;

    /**
     * 来源
     */
    @JsonProperty("source")
    private String source;

    /**
     * 入口
     */
    @JsonProperty("entrance")
    private String entrance;

    /**
     * 编号
     */
    @JsonProperty("number")
    private String number;

    /**
     * 搜索关键字
     */
    @JsonProperty("keyword")
    private String keyword;

    /**
     * 推荐行为ID
     */
    @JsonProperty("recommendActionId")
    private String recommendActionId;

    /**
     * 推荐行为类型
     */
    @JsonProperty("recommendActionType")
    private String recommendActionType;

    /**
     * 产品ID
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * The accessors do no checking or conversion, so a value set here is serialized exactly as
     * given, and null stays null.
     */
    public String getContentCode()
    {
        return contentCode;
    }
    public void setContentCode(String contentCode)
    {
        this.contentCode = contentCode;
    }
    public String getBusinessType()
    {
        return businessType;
    }
    public void setBusinessType(String businessType)
    {
        this.businessType = businessType;
    }
    public String getGenre()
    {
        return genre;
    }
    public void setGenre(String genre)
    {
        this.genre = genre;
    }
    public String getYear()
    {
        return year;
    }
    public void setYear(String year)
    {
        this.year = year;
    }
    public String getProductZone()
    {
        return productZone;
    }
    public void setProductZone(String productZone)
    {
        this.productZone = productZone;
    }
    public String getCastId()
    {
        return castId;
    }
    public void setCastId(String castId)
    {
        this.castId = castId;
    }
    public String getSource()
    {
        return source;
    }
    public void setSource(String source)
    {
        this.source = source;
    }
    public String getEntrance()
    {
        return entrance;
    }
    public void setEntrance(String entrance)
    {
        this.entrance = entrance;
    }
    /**
     * number is a string, not an integer, so leading zeros and non-digit characters are kept as
     * they are.
     */
    public String getNumber()
    {
        return number;
    }
    public void setNumber(String number)
    {
        this.number = number;
    }
    public String getKeyword()
    {
        return keyword;
    }
    /**
     * The search text is stored as passed in; nothing here trims or shortens it.
     */
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
    public String getRecommendActionId()
    {
        return recommendActionId;
    }
    public void setRecommendActionId(String recommendActionId)
    {
        this.recommendActionId = recommendActionId;
    }
    public String getRecommendActionType()
    {
        return recommendActionType;
    }
    public void setRecommendActionType(String recommendActionType)
    {
        this.recommendActionType = recommendActionType;
    }
    public String getProductId()
    {
        return productId;
    }
    public void setProductId(String productId)
    {
        this.productId = productId;
    }
}
