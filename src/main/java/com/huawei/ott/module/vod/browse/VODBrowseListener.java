package com.huawei.ott.module.vod.browse;

import com.huawei.ott.vpe.memnode.MEMVOD;
import com.huawei.ott.vpe.response.GetVODFilterResponse;

import java.util.List;

/**
 * Callbacks for VOD list and filter queries: loaded lists come with a total count and a current
 * index, and each failure brings a message and a memType value.
 */
public interface VODBrowseListener {
    void onVodsLoaded(List<MEMVOD> vodList, int totalCount, int currentIndex);
    void onVodsFailed(String errorMessage, int memType);
    void onFilterLoaded(GetVODFilterResponse response);
    void onFilterFailed(String errorMessage, int memType);
    void onMoreVodsLoaded(List<MEMVOD> vodList, int totalCount, int currentIndex);
}
