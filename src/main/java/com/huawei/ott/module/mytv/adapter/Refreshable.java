package com.huawei.ott.module.mytv.adapter;

/**
 * Something whose content can be refreshed.
 */
public interface Refreshable {
    /**
     * Refreshes the content.
     */
    void refresh();
}
