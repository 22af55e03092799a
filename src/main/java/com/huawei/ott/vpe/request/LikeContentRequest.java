/*
 * Carries an authorization string and a foreign id for liking a piece of content, serialized as
 * authorization and foreignID.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LikeContentRequest extends BaseRequest {
    @JsonProperty("authorization")
    private String authorization;
    /**
     * The JSON key keeps the uppercase ID, while the Java field and its accessors use foreignId.
     */
    @JsonProperty("foreignID")
    private String foreignId;
    
    public void setForeignId(String foreignID) {
        this.foreignId = foreignID;
    }
    
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
    
    public String getForeignId() {
        return this.foreignId;
    }
    
    public String getAuthorization() {
        return authorization;
    }
}
