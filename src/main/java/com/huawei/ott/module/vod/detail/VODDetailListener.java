package com.huawei.ott.module.vod.detail;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.GetVODDetailResponse;
import com.huawei.ott.vpe.vpenode.Bookmark;
import com.huawei.ott.vpe.vpenode.VODDetail;

/**
 * onVodLoaded, onVodFailed and onVodException answer VODDetailTask. onBookmarkLoaded,
 * onDetailLoaded, onDetailFailed and onDetailException answer VODDetailWithAdvTask, whose success
 * sends the bookmark before the detail.
 */
public interface VODDetailListener {
    void onVodLoaded(VODDetail vod);
    void onBookmarkLoaded(Bookmark bookmark);
    void onDetailLoaded(VODDetail vod);
    void onVodFailed(ErrorMessage error, GetVODDetailResponse response);
    void onVodException(String message);
    void onDetailFailed(ErrorMessage error, GetVODDetailResponse response);
    void onDetailException(String message);
}
