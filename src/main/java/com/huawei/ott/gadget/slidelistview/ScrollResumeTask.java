/*
 * Delayed task that turns sliding back on for the list owning the given scroll listener.
 */
package com.huawei.ott.gadget.slidelistview;

class ScrollResumeTask implements Runnable {
    final SlideScrollListener listener;

    ScrollResumeTask(SlideScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listView.setSlideEnabled(true);
    }
}
