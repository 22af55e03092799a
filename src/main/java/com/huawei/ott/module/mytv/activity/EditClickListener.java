/*
 * Click handler that passes every click to the fragment's handleClearAll, whatever view was
 * clicked.
 */
package com.huawei.ott.module.mytv.activity;

import android.view.View;

class EditClickListener implements View.OnClickListener{
    private final RecordingsFragment fragment;
    EditClickListener(RecordingsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleClearAll();
    }
}
