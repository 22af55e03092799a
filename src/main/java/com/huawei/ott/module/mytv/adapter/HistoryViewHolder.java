/*
 * Holds the views of one watch-history row. It adds the progress bar, watched-time text and
 * pad-only back layout to what BaseViewHolder keeps.
 */
package com.huawei.ott.module.mytv.adapter;

import android.widget.ProgressBar;

import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * View holder for history list.
 */
public class HistoryViewHolder extends BaseViewHolder {
	
	final HistoryAdapter adapter;
	
    public HistoryViewHolder(HistoryAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
	}

	ProgressBar progressBar;
	
	TextViewExt watchedTimeText;

    /**
     * Only set on pads, where HistoryAdapter hides it. On other devices it stays null.
     */
    RelativeLayoutExt backLayout;

}
