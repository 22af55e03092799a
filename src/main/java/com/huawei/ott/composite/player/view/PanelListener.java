/*
 * Callbacks that receive a Panel when it is closed or opened.
 */
package com.huawei.ott.composite.player.view;

public interface PanelListener {

    void onPanelClosed(Panel panel);

    void onPanelOpened(Panel panel);
}
