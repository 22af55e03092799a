/*
 * Adds only pictureSize to BaseQueryRequest. Its overriding accessors read and write this class's
 * own field under the pictureSize key.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryChannelCategoryRequest extends BaseQueryRequest {

    @JsonProperty("pictureSize")
    private String pictureSize;

    @Override
    public String getPictureSize() {
        return pictureSize;
    }

    @Override
    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }
}
