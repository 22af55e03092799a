/*
 * Holds the home page recommendation reply: Jackson reads banner VOD entries from "bannerVODList"
 * and category details from "homeCategoryList" into two independent lists, skipping unknown keys.
 * The getters hand back the stored lists themselves, so a change made through one is seen by every
 * reader of this response.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.BannerVOD;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryHomeRecommendResponse extends BaseResponse
{

    /**
     * Null when the reply omits the key.
     */
    @JsonProperty("bannerVODList")
    private List<BannerVOD> bannerVODList;

    @JsonProperty("homeCategoryList")
    private List<CategoryDetail> homeCategoryList;

    public List<BannerVOD> getBannerVODList()
    {
        return bannerVODList;
    }

    public void setBannerVODList(List<BannerVOD> bannerVODList)
    {
        this.bannerVODList = bannerVODList;
    }

    public List<CategoryDetail> getHomeCategoryList()
    {
        return homeCategoryList;
    }

    public void setHomeCategoryList(List<CategoryDetail> homeCategoryList)
    {
        this.homeCategoryList = homeCategoryList;
    }

}
