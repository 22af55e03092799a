package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * 消息 : QueryVODRecommendRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryVODRecommendResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 最新分类列表
     */
    @JsonProperty(value = "operationCategoryList")
    private List<CategoryDetail> operationCategoryList;

    /**
     * 获取local get 和 server set 最新的单集VOD列表
     */
    @JsonProperty(value = "recmNewSingleVODList")
    private List<VOD> recmNewSingleVODList;

    /**
     * 获取local get 和 server set 最新的单集VOD个数
     */
    @JsonProperty(value = "recmNewSingleCountTotal")
    private int recmNewSingleCountTotal;

    /**
     * 获取local get 和 server set 最新的连续剧VOD列表
     */
    @JsonProperty(value = "recmNewSeriesVODList")
    private List<VOD> recmNewSeriesVODList;

    /**
     * 获取local get 和 server set 最新的连续剧个数
     */
    @JsonProperty(value = "recmNewSeriesCountTotal")
    private int recmNewSeriesCountTotal;

    /**
     * 获取local get 和 server set 最新 VOD 列表
     */
    @JsonProperty(value = "recmNewVODList")
    private List<VOD> recmNewVODList;

    /**
     * 获取local get 和 server set 最新的VOD个数
     */
    @JsonProperty(value = "recmNewCountTotal")
    private int recmNewCountTotal;

    /**
     * 获取local get 和 server set 最热的单集VOD列表
     */
    @JsonProperty(value = "recmHotSingleVODList")
    private List<VOD> recmHotSingleVODList;

    /**
     * 获取local get 和 server set 最热的单集VOD个数
     */
    @JsonProperty(value = "recmHotSingleCountTotal")
    private int recmHotSingleCountTotal;

    /**
     * 获取local get 和 server set 最热的连续剧VOD列表
     */
    @JsonProperty(value = "recmHotSeriesVODList")
    private List<VOD> recmHotSeriesVODList;

    /**
     * 获取local get 和 server set 最热的连续剧个数
     */
    @JsonProperty(value = "recmHotSeriesCountTotal")
    private int recmHotSeriesCountTotal;

    /**
     * 获取local get 和 server set 最热 VOD 列表
     */
    @JsonProperty(value = "recmHotVODList")
    private List<VOD> recmHotVODList;

    /**
     * 获取local get 和 server set 最热 VOD 个数
     */
    @JsonProperty(value = "recmHotCountTotal")
    private int recmHotCountTotal;

    /**
     * 取得字段#
     * @return operationCategoryList 获取local get 和 server set 最新分类列表
     */
    public List<CategoryDetail> getOperationCategoryList()
    {
        // Every list in this response is null, not empty, when its key is missing, so guard each
        // one separately.
        return operationCategoryList;
    }

    /**
     * 设置字段#
     * @param operationCategoryList 获取local get 和 server set 最新分类列表
     */
    public void setOperationCategoryList(List<CategoryDetail> operationCategoryList)
    {
        this.operationCategoryList = operationCategoryList;
    }

    /**
     * 取得字段#
     * @return recmHotSingleVODList 获取local get 和 server set 最热的单集VOD列表
     */
    public List<VOD> getRecmHotSingleVODList()
    {
        return recmHotSingleVODList;
    }

    /**
     * 设置字段#
     * @param recmHotSingleVODList 获取local get 和 server set 最热的单集VOD列表
     */
    public void setRecmHotSingleVODList(List<VOD> recmHotSingleVODList)
    {
        this.recmHotSingleVODList = recmHotSingleVODList;
    }

    /**
     * 取得字段#
     * @return recmHotSingleCountTotal 获取local get 和 server set 最热的单集VOD个数
     */
    public int getRecmHotSingleCountTotal()
    {
        // Each count is a primitive int, so a missing key reads as 0. Counts are not derived from
        // the list sizes and may differ from them.
        return recmHotSingleCountTotal;
    }

    /**
     * 设置字段#
     * @param recmHotSingleCountTotal 获取local get 和 server set 最热的单集VOD个数
     */
    public void setRecmHotSingleCountTotal(int recmHotSingleCountTotal)
    {
        this.recmHotSingleCountTotal = recmHotSingleCountTotal;
    }

    /**
     * 取得字段#
     * @return recmHotSeriesVODList 获取local get 和 server set 最热的连续剧VOD列表
     */
    public List<VOD> getRecmHotSeriesVODList()
    {
        return recmHotSeriesVODList;
    }

    /**
     * 设置字段#
     * @param recmHotSeriesVODList 获取local get 和 server set 最热的连续剧VOD列表
     */
    public void setRecmHotSeriesVODList(List<VOD> recmHotSeriesVODList)
    {
        this.recmHotSeriesVODList = recmHotSeriesVODList;
    }

    /**
     * 取得字段#
     * @return recmHotSeriesCountTotal 获取local get 和 server set 最热的连续剧个数
     */
    public int getRecmHotSeriesCountTotal()
    {
        return recmHotSeriesCountTotal;
    }

    /**
     * 设置字段#
     * @param recmHotSeriesCountTotal 获取local get 和 server set 最热的连续剧个数
     */
    public void setRecmHotSeriesCountTotal(int recmHotSeriesCountTotal)
    {
        this.recmHotSeriesCountTotal = recmHotSeriesCountTotal;
    }

    /**
     * 取得字段#
     * @return recmHotVODList 获取local get 和 server set 最热 VOD 列表
     */
    public List<VOD> getRecmHotVODList()
    {
        return recmHotVODList;
    }

    /**
     * 设置字段#
     * @param recmHotVODList 获取local get 和 server set 最热 VOD 列表
     */
    public void setRecmHotVODList(List<VOD> recmHotVODList)
    {
        this.recmHotVODList = recmHotVODList;
    }

    /**
     * 取得字段#
     * @return recmHotCountTotal 获取local get 和 server set 最热的VOD个数
     */
    public int getRecmHotCountTotal()
    {
        // This value is read from "recmHotCountTotal" and is not computed from the single and
        // series counts.
        return recmHotCountTotal;
    }

    /**
     * 设置字段#
     * @param recmHotCountTotal 获取local get 和 server set 最热的VOD个数
     */
    public void setRecmHotCountTotal(int recmHotCountTotal)
    {
        this.recmHotCountTotal = recmHotCountTotal;
    }

    /**
     * 取得字段#
     * @return recmNewSingleVODList 获取local get 和 server set 最新的单集VOD列表
     */
    public List<VOD> getRecmNewSingleVODList()
    {
        return recmNewSingleVODList;
    }

    /**
     * 设置字段#
     * @param recmNewSingleVODList 获取local get 和 server set 最新的单集VOD列表
     */
    public void setRecmNewSingleVODList(List<VOD> recmNewSingleVODList)
    {
        this.recmNewSingleVODList = recmNewSingleVODList;
    }

    /**
     * 取得字段#
     * @return recmNewSingleCountTotal 获取local get 和 server set 最新的单集VOD个数
     */
    public int getRecmNewSingleCountTotal()
    {
        // Zero here may mean either an absent key or a real empty result.
        return recmNewSingleCountTotal;
    }

    /**
     * 设置字段#
     * @param recmNewSingleCountTotal 获取local get 和 server set 最新的单集VOD个数
     */
    public void setRecmNewSingleCountTotal(int recmNewSingleCountTotal)
    {
        this.recmNewSingleCountTotal = recmNewSingleCountTotal;
    }

    /**
     * 取得字段#
     * @return recmNewSeriesVODList 获取local get 和 server set 最新的连续剧VOD列表
     */
    public List<VOD> getRecmNewSeriesVODList()
    {
        return recmNewSeriesVODList;
    }

    /**
     * 设置字段#
     * @param recmNewSeriesVODList 获取local get 和 server set 最新的连续剧VOD列表
     */
    public void setRecmNewSeriesVODList(List<VOD> recmNewSeriesVODList)
    {
        this.recmNewSeriesVODList = recmNewSeriesVODList;
    }

    /**
     * 取得字段#
     * @return recmNewSeriesCountTotal 获取local get 和 server set 最新的连续剧个数
     */
    public int getRecmNewSeriesCountTotal()
    {
        return recmNewSeriesCountTotal;
    }

    /**
     * 设置字段#
     * @param recmNewSeriesCountTotal 获取local get 和 server set 最新的连续剧个数
     */
    public void setRecmNewSeriesCountTotal(int recmNewSeriesCountTotal)
    {
        this.recmNewSeriesCountTotal = recmNewSeriesCountTotal;
    }

    /**
     * 取得字段#
     * @return recmNewVODList 获取local get 和 server set 最新 VOD 列表
     */
    public List<VOD> getRecmNewVODList()
    {
        return recmNewVODList;
    }

    /**
     * 设置字段#
     * @param recmNewVODList 获取local get 和 server set 最新 VOD 列表
     */
    public void setRecmNewVODList(List<VOD> recmNewVODList)
    {
        this.recmNewVODList = recmNewVODList;
    }

    /**
     * 取得字段#
     * @return recmNewCountTotal 获取local get 和 server set 最新的VOD个数
     */
    public int getRecmNewCountTotal()
    {
        // This value is read from "recmNewCountTotal" and is independent of the single and series
        // counts. The shown code does not require it to equal their sum.
        return recmNewCountTotal;
    }

    /**
     * 设置字段#
     * @param recmNewCountTotal 获取local get 和 server set 最新的VOD个数
     */
    public void setRecmNewCountTotal(int recmNewCountTotal)
    {
        this.recmNewCountTotal = recmNewCountTotal;
    }
}
