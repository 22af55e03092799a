/*
 * Carries the parameters of a combined search as a Jackson-serialized request. These are a search
 * key, separate result counts for programs and VOD items, and a picture size. All of them are held
 * as strings under the JSON names given in the annotations.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CombineSearchRequest extends BaseQueryRequest {
    @JsonProperty("key")
    private String key;
    @JsonProperty("programCount")
    private String programCount;
    @JsonProperty("VODCount")
    private String vodCount;
    @JsonProperty("pictureSize")
    private String pictureSize;

    public String getProgramCount() {
        return programCount;
    }

    public void setProgramCount(String programCount) {
        this.programCount = programCount;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVODCount() {
        return vodCount;
    }

    public void setVODCount(String VODCount) {
        vodCount = VODCount;
    }

    /**
     * Overrides the inherited picture size accessors so the value is stored in this class's own
     * annotated field and serialized as pictureSize; the getter below reads the same field.
     */
    @Override
    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    @Override
    public String getPictureSize() {
        return pictureSize;
    }
}
