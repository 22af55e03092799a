package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.History;

import java.util.List;

/**
 * 消息 : QueryMyTVRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryMyTVResponse extends BaseResponse
{
    /**
     * 获取local get 和 server set 历史列表
     */
    @JsonProperty(value = "historyList")
    private List<History> historyList;

    /**
     * 获取local get 和 server set 历史总数
     */
    @JsonProperty(value = "historyTotal")
    private int historyTotal;

    /**
     * 获取local get 和 server set 收藏总数
     */
    @JsonProperty(value = "favoriteTotal")
    private int favoriteTotal;

    /**
     * 获取local get 和 server set 提醒总数
     */
    @JsonProperty(value = "reminderTotal")
    private int reminderTotal;

    /**
     * 获取local get 和 server set 录制总数
     */
    @JsonProperty(value = "recordingTotal")
    private int recordingTotal;

    /**
     * 获取local get 和 server set 锁定的频道总数
     */
    @JsonProperty(value = "lockedChannelTotal")
    private int lockedChannelTotal;

    /**
     * 获取local get 和 server set 订购的历史总数
     */
    @JsonProperty(value = "purchasedHistoryTotal")
    private int purchasedHistoryTotal;

    /**
     * 获取local get 和 server set 好友分享总数
     */
    @JsonProperty(value = "friendFeedTotal")
    private int friendFeedTotal;

    /**
     * 获取local get 和 server set 好友总数
     */
    @JsonProperty(value = "friendTotal")
    private int friendTotal;

    /**
     * 取得字段#
     * @return historyList 获取local get 和 server set 历史列表
     */
    public List<History> getHistoryList()
    {
        // The stored list reference is returned as is, so callers share it with this response. It
        // is null when the reply carried no "historyList" key.
        return historyList;
    }

    /**
     * 设置字段#
     * @param historyList 获取local get 和 server set 历史列表
     */
    public void setHistoryList(List<History> historyList)
    {
        // The list is kept by reference, not copied, so later changes by the caller show through
        // this response.
        this.historyList = historyList;
    }

    /**
     * 取得字段#
     * @return historyTotal 获取local get 和 server set 历史总数
     */
    public int getHistoryTotal()
    {
        // This is a primitive int, so a reply without "historyTotal" reads as 0, the same as a
        // real count of zero.
        return historyTotal;
    }

    /**
     * 设置字段#
     * @param historyTotal 获取local get 和 server set 历史总数
     */
    public void setHistoryTotal(int historyTotal)
    {
        // The total is kept apart from the list size, so it can differ from
        // getHistoryList().size() when only one page of items is returned.
        this.historyTotal = historyTotal;
    }

    /**
     * 取得字段#
     * @return favoriteTotal 获取local get 和 server set 收藏总数
     */
    public int getFavoriteTotal()
    {
        // A missing "favoriteTotal" key leaves this at the int default of 0.
        return favoriteTotal;
    }

    /**
     * 设置字段#
     * @param favoriteTotal 获取local get 和 server set 收藏总数
     */
    public void setFavoriteTotal(int favoriteTotal)
    {
        this.favoriteTotal = favoriteTotal;
    }

    /**
     * 取得字段#
     * @return reminderTotal 获取local get 和 server set 提醒总数
     */
    public int getReminderTotal()
    {
        // A missing "reminderTotal" key leaves this at 0; absent and zero cannot be told apart.
        return reminderTotal;
    }

    /**
     * 设置字段#
     * @param reminderTotal 获取local get 和 server set 提醒总数
     */
    public void setReminderTotal(int reminderTotal)
    {
        this.reminderTotal = reminderTotal;
    }

    /**
     * 取得字段#
     * @return recordingTotal 获取local get 和 server set 录制总数
     */
    public int getRecordingTotal()
    {
        // A missing "recordingTotal" key leaves this at 0.
        return recordingTotal;
    }

    /**
     * 设置字段#
     * @param recordingTotal 获取local get 和 server set 录制总数
     */
    public void setRecordingTotal(int recordingTotal)
    {
        this.recordingTotal = recordingTotal;
    }

    /**
     * 取得字段#
     * @return lockedChannelTotal 获取local get 和 server set 锁定的频道总数
     */
    public int getLockedChannelTotal()
    {
        // A missing "lockedChannelTotal" key leaves this at 0.
        return lockedChannelTotal;
    }

    /**
     * 设置字段#
     * @param lockedChannelTotal 获取local get 和 server set 锁定的频道总数
     */
    public void setLockedChannelTotal(int lockedChannelTotal)
    {
        this.lockedChannelTotal = lockedChannelTotal;
    }

    /**
     * 取得字段#
     * @return purchasedHistoryTotal 获取local get 和 server set 订购的历史总数
     */
    public int getPurchasedHistoryTotal()
    {
        // A missing "purchasedHistoryTotal" key leaves this at 0.
        return purchasedHistoryTotal;
    }

    /**
     * 设置字段#
     * @param purchasedHistoryTotal 获取local get 和 server set 订购的历史总数
     */
    public void setPurchasedHistoryTotal(int purchasedHistoryTotal)
    {
        this.purchasedHistoryTotal = purchasedHistoryTotal;
    }

    /**
     * 取得字段#
     * @return friendFeedTotal 获取local get 和 server set 好友分享总数
     */
    public int getFriendFeedTotal()
    {
        // A missing "friendFeedTotal" key leaves this at 0.
        return friendFeedTotal;
    }

    /**
     * 设置字段#
     * @param friendFeedTotal 获取local get 和 server set 好友分享总数
     */
    public void setFriendFeedTotal(int friendFeedTotal)
    {
        this.friendFeedTotal = friendFeedTotal;
    }

    /**
     * 取得字段#
     * @return friendTotal 获取local get 和 server set 好友总数
     */
    public int getFriendTotal()
    {
        // A missing "friendTotal" key leaves this at 0.
        return friendTotal;
    }

    /**
     * 设置字段#
     * @param friendTotal 获取local get 和 server set 好友总数
     */
    public void setFriendTotal(int friendTotal)
    {
        this.friendTotal = friendTotal;
    }
}
