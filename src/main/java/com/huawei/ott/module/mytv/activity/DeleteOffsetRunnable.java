/*
 * Runnable that sets the list's left offset to the screen width minus the delete text width; for
 * example, a 1080 px screen and a 200 px width give an offset of 880.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.res.Resources;

import com.glo.videozone.R;

class DeleteOffsetRunnable implements Runnable{
    private final RecordingsFragment fragment;
    DeleteOffsetRunnable(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Resources resource =  fragment.getResources();
        int offset = fragment.getScreenWidth() - resource.getDimensionPixelSize(R.dimen.mytv_delete_text_width);
        fragment.listView.setOffsetLeft(offset);
    }
}
