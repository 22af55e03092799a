/*
 * Holds the query for a paged list of recommended VOD items, filtered by category, action, VOD
 * type, genre and a list of named filter parameters. Several fields go out under JSON keys that
 * differ from their Java names; for example, recmVODCount is sent as "count" and recmVODCategoryid
 * as "categoryid", so searching the wire format by field name will miss them. The nested
 * interfaces supply the string codes that callers put into the action, vodType and order fields.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.NamedParameter;

import java.util.List;

public class RecmVODListRequest extends BaseRequest {
    @JsonProperty(value="count")
    private String recmVODCount;           //需要获取的推荐内容个数(查询列表)
    @JsonProperty(value="offset")
    private String recmVODOffset;          //查询偏移(查询列表)
    @JsonProperty(value="action")
    private String recmVODAction;          //推荐点播动作(查询列表)
    @JsonProperty(value="vodtype")
    private String vodType;                 //点播类型(查询列表)
    @JsonProperty(value="genre")
    private String genre;
    /**
     * Held as an Integer, so it is null when unset. The string codes in OrderType must be
     * converted before they are assigned; for example, Integer.valueOf(OrderType.RATE_DESCEND)
     * yields 1.
     */
    @JsonProperty(value="orderType")
    private Integer recmVODOrderType;      //查询列表排序类型
    @JsonProperty(value="categoryid")
    private String recmVODCategoryid;      //栏目ID
    @JsonProperty(value="position")
    private String recmVODPosition;
    @JsonProperty(value="filterlist")
    private List<NamedParameter> filterList;
    
    
	public List<NamedParameter> getFilterList() {
		return filterList;
	}

	/**
	 * Stores the given list reference as is, so later changes the caller makes to that list show
	 * up in this request.
	 */
	public void setFilterList(List<NamedParameter> filterList) {
		this.filterList = filterList;
	}

	public String getRecmVODCount() {
        return recmVODCount;
    }

    public void setRecmVODCount(String recmVODCount) {
        this.recmVODCount = recmVODCount;
    }

    public String getRecmVODOffset() {
        return recmVODOffset;
    }

    public void setRecmVODOffset(String recmVODOffset) {
        this.recmVODOffset = recmVODOffset;
    }

    public String getRecmVODAction() {
        return recmVODAction;
    }

    public void setRecmVODAction(String recmVODAction) {
        this.recmVODAction = recmVODAction;
    }

    public Integer getRecmVODOrderType() {
        return recmVODOrderType;
    }

    public void setRecmVODOrderType(Integer recmVODOrderType) {
        this.recmVODOrderType = recmVODOrderType;
    }

    public String getRecmVODCategoryid() {
        return recmVODCategoryid;
    }

    public void setRecmVODCategoryid(String recmVODCategoryid) {
        this.recmVODCategoryid = recmVODCategoryid;
    }

    public String getRecmVODPosition() {
        return recmVODPosition;
    }

    public void setRecmVODPosition(String recmVODPosition) {
        this.recmVODPosition = recmVODPosition;
    }

    public String getVODType() {
        return vodType;
    }

    public void setVODType(String vodType) {
        this.vodType = vodType;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public interface VODType {
        String VOD  = "0";
        String FATHER  = "1";
        String ALL  = "2";
    }
    /**
     * Values for the "action" key, set through setRecmVODAction; each is a one-digit string,
     * running from "1" for TODAY_UPDATE up to "6" for RECOMMAND.
     */
    public interface action{
        String TODAY_UPDATE="1";
        String NEW_ONLINE="2" ;
        String COMING_OFFLINE ="3" ;
        String HOT_TOP ="4" ;
        String WEEKLY_TOP ="5" ;
        String RECOMMAND = "6" ;
    }
    public interface OrderType {

    	String BROWSE_DESCEND  = "0";
    	String  RATE_DESCEND  = "1";
    }

}
