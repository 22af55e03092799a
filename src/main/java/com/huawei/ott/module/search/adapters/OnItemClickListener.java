/*
 * Callback receiving the tapped suggestion's position from AutoCompleteClickListener.
 */
package com.huawei.ott.module.search.adapters;

public interface OnItemClickListener
{
    public void onItemSelected(int position);
}
