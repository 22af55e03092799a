/*
 * Extends BaseRequest rather than BaseQueryRequest, so pictureSize here is a new property with no
 * @Override. It is the only field this class adds.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QueryFavoriteRequest extends BaseRequest {

    @JsonProperty("pictureSize")
    private String pictureSize;

    public String getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }
}
