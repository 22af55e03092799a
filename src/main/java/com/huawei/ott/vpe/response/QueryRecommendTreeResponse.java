package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.History;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * 消息 : QueryRecommendTreeRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRecommendTreeResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set banner推荐VOD列表
     */
    @JsonProperty(value = "bannerVODList")
    private List<VOD> bannerVODList;

    /**
     * 获取local get 和 server set 分类信息列表
     */
    @JsonProperty(value = "categoryList")
    private List<CategoryDetail> categoryList;

    /**
     * 获取local get 和 server set 你可能喜欢的内容列表
     */
    @JsonProperty(value = "youMayLikeList")
    private List<VOD> youMayLikeList;

    /**
     * 获取local get 和 server set 大家都在看列表
     */
    @JsonProperty(value = "everyoneIsWatchingList")
    private List<VOD> everyoneIsWatchingList;

    /**
     * 获取local get 和 server set 热搜关键字--样例值：#我们为你选#
     */
    @JsonProperty(value = "hotKeyword")
    private String hotKeyword;

    /**
     * 获取local get 和 server set 继续观看列表
     */
    @JsonProperty(value = "history")
    private History history;

    /**
     * 取得字段#
     * @return bannerVODList 获取local get 和 server set banner推荐VOD列表
     */
    public List<VOD> getBannerVODList()
    {
        // Each list field here is null, not empty, when its key is missing from the reply.
        return bannerVODList;
    }

    /**
     * 设置字段#
     * @param bannerVODList 获取local get 和 server set banner推荐VOD列表
     */
    public void setBannerVODList(List<VOD> bannerVODList)
    {
        // Stored by reference, so mutating the argument afterwards also changes this response.
        this.bannerVODList = bannerVODList;
    }

    /**
     * 取得字段#
     * @return categoryList 获取local get 和 server set 分类信息列表
     */
    public List<CategoryDetail> getCategoryList()
    {
        // Null when "categoryList" is absent from the reply.
        return categoryList;
    }

    /**
     * 设置字段#
     * @param categoryList 获取local get 和 server set 分类信息列表
     */
    public void setCategoryList(List<CategoryDetail> categoryList)
    {
        this.categoryList = categoryList;
    }

    /**
     * 取得字段#
     * @return youMayLikeList 获取local get 和 server set 你可能喜欢的内容列表
     */
    public List<VOD> getYouMayLikeList()
    {
        // Null when "youMayLikeList" is absent from the reply.
        return youMayLikeList;
    }

    /**
     * 设置字段#
     * @param youMayLikeList 获取local get 和 server set 你可能喜欢的内容列表
     */
    public void setYouMayLikeList(List<VOD> youMayLikeList)
    {
        this.youMayLikeList = youMayLikeList;
    }

    /**
     * 取得字段#
     * @return everyoneIsWatchingList 获取local get 和 server set 大家都在看列表
     */
    public List<VOD> getEveryoneIsWatchingList()
    {
        // Null when "everyoneIsWatchingList" is absent from the reply.
        return everyoneIsWatchingList;
    }

    /**
     * 设置字段#
     * @param everyoneIsWatchingList 获取local get 和 server set 大家都在看列表
     */
    public void setEveryoneIsWatchingList(List<VOD> everyoneIsWatchingList)
    {
        this.everyoneIsWatchingList = everyoneIsWatchingList;
    }

    /**
     * 取得字段#
     * @return hotKeyword 获取local get 和 server set 热搜关键字--样例值：#我们为你选#
     */
    public String getHotKeyword()
    {
        // This is passed through as received, and null when the key is missing.
        return hotKeyword;
    }

    /**
     * 设置字段#
     * @param hotKeyword 获取local get 和 server set 热搜关键字--样例值：#我们为你选#
     */
    public void setHotKeyword(String hotKeyword)
    {
        this.hotKeyword = hotKeyword;
    }

    /**
     * 取得字段#
     * @return history 获取local get 和 server set 继续观看列表
     */
    public History getHistory()
    {
        // This is a single History object, not a list, despite the field comment. It is null when
        // "history" is absent.
        return history;
    }

    /**
     * 设置字段#
     * @param history 获取local get 和 server set 继续观看列表
     */
    public void setHistory(History history)
    {
        this.history = history;
    }
}
