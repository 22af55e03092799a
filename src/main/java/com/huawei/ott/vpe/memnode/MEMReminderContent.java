package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * *************************************************************************
 * 文件名称: [MEM]
 * MEMReminderContent.java
 * <p/>
 * 功能描述:
 * 节目提醒实体类
 ***************************************************************************
 */
public class MEMReminderContent extends MEMMetadata {

    /**
     * type
     */
    @JsonProperty("type")
    private String type;
    
    /**
     * content id
     */
    @JsonProperty("contentID")
    private String contentId;
    
    /**
     * content type
     */
    @JsonProperty("contentType")
    private String contentType;
    
    /**
     * time of reminder
     */
    @JsonProperty("reminderTime")
    private String reminderTime;    
    
    /**
     * Default Constructor
     */
    public MEMReminderContent(){
        // Leaves all fields null. Only the four-argument constructor fills them in.
        super();
    }
    
    /**
     * Full Constructor
     */
    public MEMReminderContent(String type, String contentId, String contentType, String reminderTime){
        super();
        
        // Stores the arguments as given. None of them are checked, so any may be null.
        this.type = type;
        this.contentId = contentId;
        this.contentType = contentType;
        this.reminderTime = reminderTime;
    }
    
    /**
     * type of reminder content
     * @return type
     */
    public String getType() {
        return type;
    }
    
    /**
     * set type
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * get Content ID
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
     * Set type of Content
     * @param contentType
     */
    public void setReminderContentType(String contentType) {
        // The name differs from the field and no getter exists for contentType. After being set,
        // it is reached only through Jackson serialization.
        this.contentType = contentType;
    }
    
    /**
     * Set Reminder Time
     * @param reminderTime
     */
    public void setReminderTime(String reminderTime) {
        // There is no getter for reminderTime; Jackson still writes it through its @JsonProperty.
        this.reminderTime = reminderTime;
    }
}
