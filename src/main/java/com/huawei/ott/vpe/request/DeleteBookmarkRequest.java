/*
 * Request with the delete mode in type and the target ids in id, both sent as JSON strings under
 * the same names.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Deletes bookmarks; type "0" deletes the listed ids, neither set deletes all.
 */
public class DeleteBookmarkRequest extends BaseRequest {

    @JsonProperty("type")
    private String type;

    @JsonProperty("id")
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
