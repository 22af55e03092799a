/*
 * Runnable that calls release on each element of the list it was given, in iteration order. Each
 * element must be a BasePlayControl, or the cast throws ClassCastException.
 */
package com.huawei.ott.composite.player.view;

import com.huawei.ott.composite.player.control.BasePlayControl;

import java.util.Iterator;
import java.util.List;

/**
 * 释放播放控制的线程
 *
 */
class ControlListNotifier implements Runnable {
    final PlayView playView;

    /**
     * Held by reference, so changes to the list before run change what gets released.
     */
    final List items;

    ControlListNotifier(final PlayView playView, final List list) {
        this.playView = playView;
        items = list;
    }

    @Override
    public void run() {
        Iterator it = items.iterator();
        while (it.hasNext()) {
            BasePlayControl item = (BasePlayControl) it.next();
            item.release();
        }
    }
}
