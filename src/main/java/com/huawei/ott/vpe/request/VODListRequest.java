/*
 * Holds the paging, category, filter, exclusion and ordering values of a VOD list query as a
 * Jackson-bound object. Its private fields map to short lowercase JSON keys such as count, offset,
 * categoryid and filterlist. Each constructor fills only the fields it takes and leaves the rest
 * null. The no-argument constructor instead starts from count "-1" and offset "0". An instance
 * sits inside VODListRequestParam under the VodListReq key, and the setters can change any field
 * after construction.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMExcluderParameter;
import com.huawei.ott.vpe.memnode.MEMFilterParameter;

import java.util.List;

public class VODListRequest extends BaseRequest {

	// VOD(video on demand)列表请求

	@JsonProperty("orderType")
	private String vodListOrderType;

	@JsonProperty("categoryid")
	private String categoryId;

	/**
	 * Count and offset are kept as strings, so numbers travel as text, e.g. a count of 10 is held
	 * as "10".
	 */
	@JsonProperty("count")
	private String vodListCount;

	@JsonProperty("offset")
	private String vodListOffset;

	@JsonProperty("filterlist")
	private List<MEMFilterParameter> vodListFilterList;

	@JsonProperty("excluderlist")
	private List<MEMExcluderParameter> vodListExcluderList;

	/**
	 * Paging-only form: categoryId, filters, exclusions and order type stay null, e.g. new
	 * VODListRequest("10", "20") sets only count "10" and offset "20".
	 */
	public VODListRequest(String count, String offset) {
		this.vodListCount = count;
		this.vodListOffset = offset;

	}

	public VODListRequest(String categoryId, String count, String offset) {
		this.categoryId = categoryId;
		this.vodListCount = count;
		this.vodListOffset = offset;

	}

	/**
	 * Keeps the caller's filter list by reference, so later changes to that list show through
	 * getFilterList.
	 */
	public VODListRequest(String count, String offset,
			List<MEMFilterParameter> filters) {
		this.vodListCount = count;
		this.vodListOffset = offset;
		this.vodListFilterList = filters;
	}

	/**
	 * Unlike the other constructors, fills count and offset itself, so a bare instance already
	 * asks for every matching item from the first one.
	 */
	public VODListRequest() {
		this.vodListCount = "-1";
		this.vodListOffset = "0";
	}

	/**
	 * @return 父类别ID
	 * @see com.huawei.ott.vpe.request.VODListRequest#setCategoryId(String)
	 */

	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId
	 *            父类别ID
	 * @see com.huawei.ott.vpe.request.VODListRequest#getCategoryId()
	 */

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return 请求Item的个数（-1表示返回所有符合条件的项）
	 * @see com.huawei.ott.vpe.request.VODListRequest#setCount(String)
	 */

	public String getCount() {
		return vodListCount;
	}

	/**
	 * @param count
	 *            请求Item的个数（-1表示返回所有符合条件的项）
	 * @see com.huawei.ott.vpe.request.VODListRequest#getCount()
	 */

	public void setCount(String count) {
		this.vodListCount = count;
	}

	/**
	 * @return 请求数据起始编号（读取所有数据时，offset从0开始）
	 * @see com.huawei.ott.vpe.request.VODListRequest#setOffset(String)
	 */

	public String getOffset() {
		return vodListOffset;
	}

	/**
	 * @param offset
	 *            请求数据起始编号（读取所有数据时，offset从0开始）
	 * @see com.huawei.ott.vpe.request.VODListRequest#getOffset()
	 */
	public void setOffset(String offset) {
		this.vodListOffset = offset;
	}

	/**
	 * @return 过滤项数组
	 * @see com.huawei.ott.vpe.request.VODListRequest#setFilterList(List)
	 */
	public List<MEMFilterParameter> getFilterList() {
		return vodListFilterList;
	}

	/**
	 * @param filterList
	 *            过滤项数组
	 * @see com.huawei.ott.vpe.request.VODListRequest#getFilterList()
	 */
	public void setFilterList(List<MEMFilterParameter> filterList) {
		this.vodListFilterList = filterList;
	}

	/**
	 * @return 排除项数组
	 * @see com.huawei.ott.vpe.request.VODListRequest#setExcluderList(List)
	 */

	public List<MEMExcluderParameter> getExcluderList() {
		return vodListExcluderList;
	}

	/**
	 * @param excluderList
	 *            排除项数组
	 * @see com.huawei.ott.vpe.request.VODListRequest#getExcluderList()
	 */

	public void setExcluderList(List<MEMExcluderParameter> excluderList) {
		this.vodListExcluderList = excluderList;
	}

	/**
	 * @param orderType
	 *            VOD列表排列顺序
	 * @see com.huawei.ott.vpe.request.VODListRequest#getOrderType()
	 */

	public void setOrderType(String orderType) {
		this.vodListOrderType = orderType;
	}

	public String getOrderType() {
		return vodListOrderType;
	}

	/**
	 * These codes are ints while setOrderType takes a String, so a chosen code is passed as text,
	 * e.g. String.valueOf(OrderType.RATE_DESCEND) gives "1".
	 */
	public interface OrderType {
		int ON_LINE_DESCEND = 0;

		int RATE_DESCEND = 1;

		int BROWSE_DESCEND = 2;

		int CONTENT_ARRANGE = 3;

		int DICTIONARY_ASCEND = 4;

		int DICTIONARY_DESCEND = 5;
	}
}
