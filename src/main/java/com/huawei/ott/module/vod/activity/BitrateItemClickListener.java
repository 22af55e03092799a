/*
 * Handles a tap on a bitrate popup row. It marks the row selected, sends that row's bitrate to the
 * popup's callback, and closes the popup if it is showing.
 */
package com.huawei.ott.module.vod.activity;

import android.view.View;
import android.widget.AdapterView;

class BitrateItemClickListener 
    implements AdapterView.OnItemClickListener
{
    final BitratePopupWindow popup;
    
    BitrateItemClickListener(BitratePopupWindow popup)
    {
        this.popup = popup;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
    {
        
        popup.bitrateAdapter.setSelectedPosition(position);
        // With an empty bitrate list the callback gets 0 instead, so get(position) is never called
        // on an empty list.
        if (popup.bitrates.size() != 0)
        {
            popup.callback.onBitrateSelected(popup.bitrates.get(position));
        }
        else
        {
            popup.callback.onBitrateSelected(0);
        }
        if (popup.isShowing())
        {
            popup.dismiss();
        }
    }

}
