/*
 * Caches a hot-search row's rank and name text views, kept in the row's tag, with a reference to
 * its adapter.
 */
package com.huawei.ott.module.search.adapters;

import com.huawei.ott.gadget.extview.TextViewExt;

class HotSearchHolder
{
    TextViewExt numberView;

    TextViewExt nameView;

    final HotSearchAdapter adapter;

    HotSearchHolder(HotSearchAdapter adapter)
    {
        this.adapter = adapter;
    }

}
