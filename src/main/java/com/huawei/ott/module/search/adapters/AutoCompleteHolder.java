/*
 * Caches a suggestion row's text view, stored in the row's tag, along with its adapter.
 */
package com.huawei.ott.module.search.adapters;

import com.huawei.ott.gadget.extview.TextViewExt;

class AutoCompleteHolder
{
    final AutoCompleteAdapter adapter;

    AutoCompleteHolder(AutoCompleteAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextViewExt textView;
}
