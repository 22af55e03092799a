/*
 * Request body carrying a list of user bookmarks, sent under the JSON key "bookmarkList"; a null
 * list is omitted from the body by the inherited NON_NULL rule.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMUserBookmark;

import java.util.List;

public class AddBookmarkRequest extends BaseRequest {
	@JsonProperty("bookmarkList")
	private List<MEMUserBookmark> bookmarkList;

	/**
	 * @return the bookmarkList
	 */
	public List<MEMUserBookmark> getBookmarkList() {
		return bookmarkList;
	}

	/**
	 * @param bookmarkList the bookmarkList to set
	 */
	public void setBookmarkList(List<MEMUserBookmark> bookmarkList) {
		this.bookmarkList = bookmarkList;
	}

	public AddBookmarkRequest() {
		super();
	}
	
	/**
	 * Stores the caller's list reference directly, so later changes to that list show up in this
	 * request.
	 */
	public AddBookmarkRequest(List<MEMUserBookmark> bookmarks){
		bookmarkList = bookmarks;
	}

	
}
