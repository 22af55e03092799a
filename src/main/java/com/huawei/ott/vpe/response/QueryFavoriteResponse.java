/*
 * Wraps a favourites query reply, binding only the JSON key "list" into Favorite entries; other
 * keys are skipped.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Favorite;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryFavoriteResponse extends BaseResponse
{

    /**
     * Remains null when "list" is missing, so callers should check before iterating.
     */
    @JsonProperty("list")
    private List<Favorite> list;

    public void setList(List<Favorite> list)
    {
        this.list = list;
    }

    public List<Favorite> getList()
    {
        return list;
    }

}
