/*
 * Callback receiving the clicked item view and its list index.
 */
package com.huawei.ott.gadget.search;

import android.view.View;

public interface OnTVItemClickListener
{
    public void onItemClick(View convertView, int position);
}
