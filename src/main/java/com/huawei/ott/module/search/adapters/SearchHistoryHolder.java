/*
 * Caches a history row's text view, stored in the row's tag, with its adapter.
 */
package com.huawei.ott.module.search.adapters;

import com.huawei.ott.gadget.extview.TextViewExt;

class SearchHistoryHolder
{
    final SearchHistoryAdapter adapter;

    SearchHistoryHolder(SearchHistoryAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextViewExt text;
}
