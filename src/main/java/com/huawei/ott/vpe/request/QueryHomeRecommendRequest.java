/*
 * Holds the options for a home-page recommendation query: a banner VOD count, a per-category VOD
 * count, an expandSubContent flag and a picture size, all Strings mapped by Jackson. Two
 * constructors fill either all four values or only the banner count. The pictureSize accessors
 * override BaseQueryRequest's.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Query Home Recommend Request.
 */
public class QueryHomeRecommendRequest extends BaseQueryRequest {

    @JsonProperty("bannerVODCount")
    private String bannerVODCount;

    @JsonProperty("homeCategoryVODCount")
    private String homeCategoryVODCount;

    @JsonProperty("expandSubContent")
    private String expandSubContent;

    @JsonProperty("pictureSize")
    private String pictureSize;

    /**
     * Neither constructor takes no arguments. Building this class from JSON with Jackson therefore
     * needs a creator setup beyond what is shown; otherwise callers construct it directly.
     */
    public QueryHomeRecommendRequest(String bannerVODCount, String homeCategoryVODCount, String expandSubContent, String pictureSize) {
        this.bannerVODCount = bannerVODCount;
        this.homeCategoryVODCount = homeCategoryVODCount;
        this.expandSubContent = expandSubContent;
        this.pictureSize = pictureSize;
    }

    /**
     * Leaves homeCategoryVODCount, expandSubContent and pictureSize null until their setters are
     * called.
     */
    public QueryHomeRecommendRequest(String bannerVODCount) {
        this.bannerVODCount = bannerVODCount;
    }

    public String getBannerVODCount() {
        return bannerVODCount;
    }

    public void setBannerVODCount(String bannerVODCount) {
        this.bannerVODCount = bannerVODCount;
    }

    public String getHomeCategoryVODCount() {
        return homeCategoryVODCount;
    }

    public void setHomeCategoryVODCount(String homeCategoryVODCount) {
        this.homeCategoryVODCount = homeCategoryVODCount;
    }

    public String getExpandSubContent() {
        return expandSubContent;
    }

    public void setExpandSubContent(String expandSubContent) {
        this.expandSubContent = expandSubContent;
    }

    @Override
    public String getPictureSize() {
        return pictureSize;
    }

    @Override
    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    /**
     * Codes for expandSubContent: "0" selects DEFAULT_CATEGORY and "1" selects ALL_CATEGORY. The
     * field itself accepts any String.
     */
    public interface ExpandSubContent {

        String DEFAULT_CATEGORY = "0";

        String ALL_CATEGORY = "1";

    }

}
