/*
 * Sends one user bookmark to the VPE service in the background and, when the response reports
 * success, broadcasts a history change. BookmarkController builds the task with the position and
 * ids and starts it; call builds and sends the request, and onSuccess turns the result into the
 * broadcast. Exceptions are only logged.
 */
package com.huawei.ott.module.player.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.memnode.MEMUserBookmark;
import com.huawei.ott.vpe.request.AddBookmarkRequest;
import com.huawei.ott.vpe.response.AddBookmarkResponse;

import java.util.ArrayList;
import java.util.List;

class AddBookmarkTask extends BaseAsyncTask {
    final BookmarkController bookmarkController;
    final int bookmarkType;
    final String contentId;
    final int progress;
    final String subContentId;

    AddBookmarkTask(BookmarkController bookmarkController, final Context context, final int bookmarkType,
            final String contentId, final int progress, final String subContentId) {
        super(context);
        this.bookmarkController = bookmarkController;
        this.bookmarkType = bookmarkType;
        this.contentId = contentId;
        this.progress = progress;
        this.subContentId = subContentId;
    }

    @Override
    public Object call() throws Exception {
        return doAddBookmark();
    }

    @Override
    protected void onSuccess(Object ret) {
        this.onAddBookmarkResult((AddBookmarkResponse) ret);

    }

    @SuppressWarnings("unchecked")
    public AddBookmarkResponse doAddBookmark() {
        DebugLog.debug("BookMarkController", "[addBookmark] addBookmark->call");

        AddBookmarkRequest request = new AddBookmarkRequest();
        // Integer division by 1000 truncates the position, for example 125400 gives "125".
        MEMUserBookmark userBookmark = new MEMUserBookmark(String.valueOf(bookmarkType), contentId,
                String.valueOf(progress / 1000));
        // Sub-content fields are set only for a non-empty id, and the sub type repeats the main
        // bookmark type.
        if (!TextUtils.isEmpty(subContentId)) {
            userBookmark.setSubContenId(subContentId);
            userBookmark.setSubBookmarkType(String.valueOf(bookmarkType));
        }

        List<MEMUserBookmark> bookmarkList = new ArrayList<MEMUserBookmark>();
        bookmarkList.add(userBookmark);
        request.setBookmarkList(bookmarkList);

        // Uses the service held by the controller that created this task.
        AddBookmarkResponse response = bookmarkController.vpeService.addBookmark(request);
        return response;
    }

    protected void onAddBookmarkResult(AddBookmarkResponse result) {
        // A null or failed response sends no broadcast.
        if (result != null && result.isSuccess()) {
            Intent intent = new Intent("com.huawei.ott.history.management");
            // Only receivers holding this permission get the history change.
            OTTApplication.getInstance().sendBroadcast(intent, "com.huawei.ott.permission.BROCAST_PERMISSION");
        }
    }

    @Override
    protected void handleOnException(Exception e) {
        DebugLog.error("BookMarkController", e);
    }
}
