/*
 * Handles row clicks: it captures the adapter and the row position at bind time and forwards that
 * position to the adapter's OnItemClickListener when the row is tapped.
 */
package com.huawei.ott.module.search.adapters;

import android.view.View;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class AutoCompleteClickListener implements View.OnClickListener
{
    final AutoCompleteAdapter adapter;

    final int position;

    AutoCompleteClickListener(AutoCompleteAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info("AutoCompleteAdapter", "onClick,v.id = " + v.toString());
        // Requires setItemClickListener to have been called before the tap.
        adapter.itemClickListener.onItemSelected(position);
    }
}
