package com.huawei.ott.composite.vodlistview.view;

/**
 * Interface for select element's id in list.
 */
public interface IdSelectListener {
    public void onSelect(String id);
}
