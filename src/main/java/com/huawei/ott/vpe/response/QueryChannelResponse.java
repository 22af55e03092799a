/*
 * Holds a channel query reply: a count from the key "total" and the channels from "list", both
 * bound by Jackson with unknown keys ignored.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Channel;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryChannelResponse extends BaseResponse
{

    /**
     * Read independently of list, so nothing here makes it equal list.size(); a missing key leaves
     * 0.
     */
    @JsonProperty("total")
    private int total;

    @JsonProperty("list")
    private List<Channel> list;

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setList(List<Channel> list)
    {
        this.list = list;
    }

    public int getTotal()
    {
        return total;
    }

    public List<Channel> getList()
    {
        return list;
    }

}
