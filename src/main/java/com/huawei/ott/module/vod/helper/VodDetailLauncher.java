/*
 * Starts the VOD detail activity that suits the device and passes it the VOD id.
 */
package com.huawei.ott.module.vod.helper;

import android.content.Context;
import android.content.Intent;

import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

/**
 * Opens the detail screen of one VOD: PadVODDetailActivity on a pad, VODDetailActivity on a
 * phone.
 */
public final class VodDetailLauncher
{
    private VodDetailLauncher()
    {
    }
    
    public static void launch(Context context, String vodId)
    {
        Class<?> cls = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
        Intent intent = new Intent(context, cls);
        // The same extra key is used for both activities, so each must read the id under
        // "VODDetailActivity".
        intent.putExtra("VODDetailActivity", vodId);
        context.startActivity(intent);
    }
}
