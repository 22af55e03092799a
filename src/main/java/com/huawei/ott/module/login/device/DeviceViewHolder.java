/*
 * Holds the two text views of one device row so that recycled rows skip findViewById in
 * DeviceAdapter.getView.
 */
package com.huawei.ott.module.login.device;

import com.huawei.ott.gadget.extview.TextViewExt;

class DeviceViewHolder
{
    final DeviceAdapter adapter;

    TextViewExt deviceName;
    TextViewExt isOnline;

    DeviceViewHolder(DeviceAdapter adapter)
    {
        this.adapter = adapter;
    }
}
