/*
 * Builds the request body for VOD recommendations under a category node, asking for
 * operator-chosen items plus hot and new recommendation lists split into all VOD, single titles
 * and series. Unlike the tree request, the counts, the picture flag and the day offset are
 * primitive ints, so a count that is never set holds 0 rather than null and cannot be told apart
 * from an explicit zero. Only the category IDs and picture size are Strings, and they default to
 * null. No constructor is declared, so a caller creates the object empty and fills it through
 * setters.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryVODRecommendRequest extends BaseQueryRequest {
    @JsonProperty(value="recmVODCategoryID")
    private String recmVODCategoryID;            //需要获取的内容的节点ID

    @JsonProperty(value="pictureSize")
    private String pictureSize;                  //返回海报的大小

    /**
     * Carried as an int here, whereas the tree request carries morePictures as a String.
     */
    @JsonProperty(value="morePictures")
    private int morePictures;
    @JsonProperty(value="subCategoryCount")
    private int subCategoryCount;               //需要展开的子节点个数
    /**
     * Paired with operationCategoryID: this count limits how many items are taken from that
     * operation node.
     */
    @JsonProperty(value="operationVODCount")
    private int operationVODCount;              //需要获取的运营点播内容个数
    @JsonProperty(value="recmHotVODCount")
    private int recmHotVODCount;                //需要获取的最热推荐点播内容个数
    @JsonProperty(value="recmNewVODCount")
    private int recmNewVODCount;                //需要获取的最新推荐点播内容个数
    @JsonProperty(value="recmHotSingleVODCount")
    private int recmHotSingleVODCount;          //需要获取的最热推荐单片内容个数
    @JsonProperty(value="recmNewSingleVODCount")
    private int recmNewSingleVODCount;          //需要获取的最新推荐单片内容个数
    @JsonProperty(value="recmHotSeriesVODCount")
    private int recmHotSeriesVODCount;          //需要获取的最热推荐电视剧内容个数
    @JsonProperty(value="recmNewSeriesVODCount")
    private int recmNewSeriesVODCount;          //需要获取的最新推荐电视剧内容个数
    /**
     * Being a primitive int, this holds 0 until setRecmOffset is called, so an unset offset and an
     * explicit zero look the same.
     */
    @JsonProperty(value="recmOffset")
    private int recmOffset;                     //向前取天数

    @JsonProperty(value="operationCategoryID")
    private String operationCategoryID;         //需要返回的运营活动节点ID


    public String getRecmVODCategoryID() {
        return recmVODCategoryID;
    }

    public void setRecmVODCategoryID(String recmVODCategoryID) {
        this.recmVODCategoryID = recmVODCategoryID;
    }

    /**
     * Overrides the BaseQueryRequest accessor pair so that both read and write the pictureSize
     * field declared in this class.
     */
    @Override
    public String getPictureSize() {
        return pictureSize;
    }

    @Override
    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public int getRecmHotSingleVODCount() {
        return recmHotSingleVODCount;
    }

    public void setRecmHotSingleVODCount(int recmHotSingleVODCount) {
        this.recmHotSingleVODCount = recmHotSingleVODCount;
    }

    public int getRecmHotSeriesVODCount() {
        return recmHotSeriesVODCount;
    }

    public void setRecmHotSeriesVODCount(int recmHotSeriesVODCount) {
        this.recmHotSeriesVODCount = recmHotSeriesVODCount;
    }

    public int getRecmHotVODCount() {
        return recmHotVODCount;
    }

    public void setRecmHotVODCount(int recmHotVODCount) {
        this.recmHotVODCount = recmHotVODCount;
    }

    public int getRecmNewSingleVODCount() {
        return recmNewSingleVODCount;
    }

    public void setRecmNewSingleVODCount(int recmNewSingleVODCount) {
        this.recmNewSingleVODCount = recmNewSingleVODCount;
    }

    public int getRecmNewSeriesVODCount() {
        return recmNewSeriesVODCount;
    }

    public void setRecmNewSeriesVODCount(int recmNewSeriesVODCount) {
        this.recmNewSeriesVODCount = recmNewSeriesVODCount;
    }

    public int getRecmNewVODCount() {
        return recmNewVODCount;
    }

    public void setRecmNewVODCount(int recmNewVODCount) {
        this.recmNewVODCount = recmNewVODCount;
    }

    public int getRecmOffset() {
        return recmOffset;
    }

    public void setRecmOffset(int recmOffset) {
        this.recmOffset = recmOffset;
    }

    public int getMorePictures() {
        return morePictures;
    }

    public void setMorePictures(int morePictures) {
        this.morePictures = morePictures;
    }

    public String getOperationCategoryID() {
        return operationCategoryID;
    }

    public void setOperationCategoryID(String operationCategoryID) {
        this.operationCategoryID = operationCategoryID;
    }

    public int getSubCategoryCount() {
        return subCategoryCount;
    }

    public void setSubCategoryCount(int subCategoryCount) {
        this.subCategoryCount = subCategoryCount;
    }

    public int getOperationVODCount() {
        return operationVODCount;
    }

    /**
     * No range check is made: any int, including a negative one, is stored exactly as given.
     */
    public void setOperationVODCount(int operationVODCount) {
        this.operationVODCount = operationVODCount;
    }
}
