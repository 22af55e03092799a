/*
 * Builds the request body for fetching a recommendation tree under a root node, with Jackson's
 * JsonProperty mapping each private field to the JSON key shown beside it. Every value is held and
 * sent as a String, including the counts and the true/false picture flag, so a VOD count of ten
 * travels as "10". A caller picks one of the two constructors and may then fill the remaining
 * fields, such as queryHistory, through setters before the object is serialized.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryRecommendTreeRequest extends BaseQueryRequest {
    @JsonProperty(value="rootID")
    private String rootID;                          //根节点

    @JsonProperty(value="pictureSize")
    private String pictureSize;                     //返回海报的大小

    @JsonProperty(value="morePictures")
    private String morePictures;                    //true：返回多幅海报 false：返回一副海报
    @JsonProperty(value="subCategoryCount")
    private String subCategoryCount;                //需要展开的子节点个数
    @JsonProperty(value="VODCount")
    private String VODCount;                        //需要获取的点播内容个数
    @JsonProperty(value="bannerVODCount")
    private String bannerVODCount;                  //需要返回的banner点播内容个数
    @JsonProperty(value="bannerCategoryID")
    private String bannerCategoryID;                //需要返回的banner活动节点ID
    @JsonProperty(value="queryHistory")
    private String queryHistory;                    //获取历史记录列表
    @JsonProperty(value="queryHotKeyword")
    private String queryHotKeyword;                 //查询热搜词
    @JsonProperty(value="expandDynamicRecm")
    private String expandDynamicRecm;               //查询动态推荐内容

	/**
	 * Short form that sets only the root, the expansion count, the VOD count and the picture
	 * options; the banner, hot-keyword, dynamic-recommendation and history fields stay null.
	 */
	public QueryRecommendTreeRequest(String rootID, String subCategoryCount, String vodCount,
                                     String pictureSize, String morePictures) {
		super();
		this.rootID = rootID;
		this.subCategoryCount = subCategoryCount;
		this.VODCount = vodCount;
		this.pictureSize = pictureSize;
		this.morePictures = morePictures;
	}

    /**
     * Full form whose argument order differs from the field order: banner count comes before
     * banner ID, and sub-category count before VOD count. Because every parameter is a String,
     * swapped arguments still compile without error, and queryHistory is still left null here.
     */
    public QueryRecommendTreeRequest(String rootID, String bannerVODCount, String bannerCategoryID, String subCategoryCount,
                                     String vodCount, String queryHotKeyword, String expandDynamicRecm, String pictureSize, String morePictures) {
        super();
        this.rootID = rootID;
        this.bannerVODCount = bannerVODCount;
        this.bannerCategoryID = bannerCategoryID;
        this.subCategoryCount = subCategoryCount;
        this.VODCount = vodCount;
        this.queryHotKeyword = queryHotKeyword;
        this.expandDynamicRecm = expandDynamicRecm;
        this.pictureSize = pictureSize;
        this.morePictures = morePictures;
    }




	public String getRootID() {
		return rootID;
	}

	public void setRootID(String rootID) {
		this.rootID = rootID;
	}

	public String getSubCategoryCount() {
		return subCategoryCount;
	}

	public void setSubCategoryCount(String subCategoryCount) {
		this.subCategoryCount = subCategoryCount;
	}

	public String getVODCount() {
		return VODCount;
	}

	public void setVODCount(String vodCount) {
		VODCount = vodCount;
	}

	/**
	 * Overrides the BaseQueryRequest accessor so that it reads the pictureSize declared in this
	 * class, which is the value bound to the "pictureSize" key.
	 */
	@Override
	public String getPictureSize() {
		return pictureSize;
	}

	@Override
	public void setPictureSize(String pictureSize) {
		this.pictureSize = pictureSize;
	}

    public String getBannerCategoryID() {
        return bannerCategoryID;
    }

    public void setBannerCategoryID(String bannerCategoryID) {
        this.bannerCategoryID = bannerCategoryID;
    }

    public String getBannerVODCount() {
        return bannerVODCount;
    }

    public void setBannerVODCount(String bannerVODCount) {
        this.bannerVODCount = bannerVODCount;
    }

    public String getMorePictures() {
        return morePictures;
    }

    public void setMorePictures(String morePictures) {
		this.morePictures = morePictures;
	}

    public String getQueryHistory() {
        return queryHistory;
    }

    public void setQueryHistory(String queryHistory) {
        this.queryHistory = queryHistory;
    }

    public String getQueryHotKeyword() {
        return queryHotKeyword;
    }

    public void setQueryHotKeyword(String queryHotKeyword) {
        this.queryHotKeyword = queryHotKeyword;
    }

    public String getExpandDynamicRecm() {
        return expandDynamicRecm;
    }

    public void setExpandDynamicRecm(String expandDynamicRecm) {
        this.expandDynamicRecm = expandDynamicRecm;
    }

    /**
     * These codes are Strings rather than ints, matching this request's all-String fields, so they
     * can be passed to a constructor or setter without conversion.
     */
    public interface ExpandSubContent{
        String DEFAULT_CATEGORY = "0";
        String ALL_CATEGORY = "1";
    }
}
