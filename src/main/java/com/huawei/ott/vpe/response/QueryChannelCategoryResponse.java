/*
 * Deserializes a channel-category reply from JSON, adding a list of Category items to the return
 * code and message inherited from BaseMessageResponse; unknown keys are skipped and private fields
 * are bound directly.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Category;

import java.util.List;

/**
 * The channel categories.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryChannelCategoryResponse extends BaseMessageResponse {

    /**
     * Filled from the JSON key "list"; it stays null when the reply has no such key.
     */
    @JsonProperty("list")
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }

    public void setList(List<Category> list) {
        this.list = list;
    }
}
