package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * *************************************************************************
 * 文件名称: [MEM]
 * MEMUserBookmark.java
 * <p/>
 * 功能描述:
 * 用户书签实体类
 ***************************************************************************
 */
public class MEMUserBookmark extends MEMMetadata {

    /**
     * type of bookmark
     */
    @JsonProperty("bookmarkType")
    private String bookmarkType;
    
    /**
     * content id of bookmark
     */
    @JsonProperty("contentId")
    private String contentId;
    
    /**
     * check range-time of bookmark
     */
    @JsonProperty("rangeTime")
    private String rangeTime;
    
    /**
     * sub-content id of multi-sitcom content bookmark
     */
    @JsonProperty("subContenId")
    private String subContenId;
        
    /**
     * type of (multi-sitcom) sub-content bookmark
     */
    @JsonProperty("subBookmarkType")
    private String subBookmarkType;
    
    /**
     * update time of bookmark
     */
    @JsonProperty("updateTime")
    private String updateTime;
    
    /**
     * Default Constructor
     */
    public MEMUserBookmark(){
        // Leaves all six fields null.
        super();
    }
    
    /**
     * Full Constructor
     */
    public MEMUserBookmark(String bookmarkType, String contentId, String rangeTime){
        // Sets only the three core fields. subContenId, subBookmarkType and updateTime stay null
        // until their setters are called.
        super();
        
        this.bookmarkType = bookmarkType;
        this.contentId = contentId;
        this.rangeTime = rangeTime;
    }
    
    /**
     * Get Bookmark Type
     * @return bookmark type
     */
    public String getBookmarkType() {
        return bookmarkType;
    }
    
    /**
     * Set Bookmark Type
     * @param bookmarkType
     */
    public void setBookmarkType(String bookmarkType) {
        this.bookmarkType = bookmarkType;
    }
    
    /**
     * Get Content ID
     * @return content id
     */
    public String getContentId() {
        return contentId;
    }
    
    /**
     * Set Content ID
     * @param contentId
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    
    /**
     * Get content's range time
     * @return range time
     */
    public String getRangeTime() {
        return rangeTime;
    }
    
    /**
     * Set Range Time 
     * @param rangeTime
     */
    public void setRangeTime(String rangeTime) {
        this.rangeTime = rangeTime;
    }
    
    /**
     * Get Sub-Content ID
     * @return Sub-Content Id
     */
    public String getSubContenId() {
        // The spelling "subContenId" is also the JSON key. Renaming the field or the annotation
        // would break the existing wire format.
        return subContenId;
    }

    /**
     * Set Sub-Content ID
     * @param subContenId
     */
    public void setSubContenId(String subContenId) {
        this.subContenId = subContenId;
    }
    
    /**
     * Get sub-Bookmark Type
     * @return Sub-Bookmark type
     */
    public String getSubBookmarkType() {
        return subBookmarkType;
    }
    
    /**
     * Set Sub-Bookmark Type .(in case of Multi-sitcom content)
     */
    public void setSubBookmarkType(String subBookmarkType) {
        // Used only for multi-sitcom content. For single items this field is normally left null.
        this.subBookmarkType = subBookmarkType;
    }
    
    /**
     * Get Update Time
     * @return update time
     */
    public String getUpdateTime() {
        // Kept as a raw string and never parsed or validated here.
        return updateTime;
    }
    
    /**
     * Set Update Time
     * @param updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
