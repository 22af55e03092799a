/*
 * Caches a program row's views, stored in the row's tag; borderLayout is looked up only on pads
 * and stays null otherwise.
 */
package com.huawei.ott.module.search.adapters;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class ProgramHolder
{
    final ProgramListAdapter adapter;

    ProgramHolder(ProgramListAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextViewExt nameView;

    TextViewExt numView;

    TextViewExt timeView;

    ImageViewExt icon;

    RelativeLayoutExt borderLayout;
}
