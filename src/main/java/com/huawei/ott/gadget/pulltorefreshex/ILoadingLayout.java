/*
 * The contract a PullToRefreshBase uses to drive its header and footer: it sets states, reads the
 * content height and reports pull progress.
 */
package com.huawei.ott.gadget.pulltorefreshex;

/**
 * The header or footer shown while a PullToRefreshBase is pulled.
 */
public interface ILoadingLayout
{
    /**
     * The states a header or footer goes through during one pull.
     */
    enum State
    {
        /**
         * NONE is the value before the first state is set; NO_MORE_DATA marks a footer that has
         * nothing left to load.
         */
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    int getContentSize();

    void setLastUpdatedLabel(CharSequence label);

    void onPull(float scale);
}
