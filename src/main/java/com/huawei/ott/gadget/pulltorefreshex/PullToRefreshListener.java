/*
 * Callback of a PullToRefreshBase: one method asks for a refresh from the header, the other for
 * the next page from the footer.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.view.View;

/**
 * Callback of a PullToRefreshBase: a pull down past the header asks for a refresh, a pull up (or a
 * scroll to the end) asks for the next page.
 */
public interface PullToRefreshListener<T extends View>
{
    void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}
