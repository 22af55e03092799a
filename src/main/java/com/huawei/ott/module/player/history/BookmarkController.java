/*
 * Starts an AddBookmarkTask for each bookmark request; the task reads vpeService from this
 * controller.
 */
package com.huawei.ott.module.player.history;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.VPEService;

public class BookmarkController {
    private Context context;
    /**
     * Package-private so the task in this package can send through it.
     */
    VPEService vpeService;

    public BookmarkController(Context context) {
        this.context = context;
        vpeService = VPEService.getInstance();
    }

    public void addBookmark(final int progressTime, final String contentId, final String subContenId,
            final int bookMarkType) {
        DebugLog.debug("BookMarkController", "[addBookmark] progress = " + progressTime + ", contentId = " + contentId
                + ", subContenId = " + subContenId + ", bookMarkType =" + bookMarkType);

        AddBookmarkTask task = new AddBookmarkTask(this, context, bookMarkType, contentId, progressTime, subContenId);
        // Returns at once; the result is handled by the task.
        task.execute();
    }
}
