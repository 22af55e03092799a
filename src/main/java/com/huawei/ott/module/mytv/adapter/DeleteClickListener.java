/*
 * Click handler for the delete control of a history row; it passes its list and row position to
 * HistoryAdapter.swipeDelete.
 */
package com.huawei.ott.module.mytv.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class DeleteClickListener implements View.OnClickListener {
	
	final HistoryAdapter adapter;

	final ViewGroup group;

	/**
	 * Fixed when the row is bound, which is why the adapter creates a new listener on every bind.
	 */
	final int position;

	DeleteClickListener(HistoryAdapter adapter, ViewGroup group, int position) {
		
		this.adapter = adapter;
		this.group = group;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		DebugLog.debug("HistoryAdapter", "History item delete onClick.");
		// The list given at construction must be a SwipeListView, or this cast throws
		// ClassCastException.
		adapter.swipeDelete((SwipeListView)group, position);
	}

}
