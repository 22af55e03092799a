package com.huawei.ott.module.mytv.adapter;

/**
 * Callback notified when the number of selected items changes.
 */
public interface OnPositionChangeListener {

    /**
     * selectedNum is the count of selected items, not a list position.
     */
    void onPositionChanged(int selectedNum);

}
