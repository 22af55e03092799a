package com.huawei.ott.module.vod.activity;

import android.text.Layout;

import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * Posted after layout, because getLayout() is null before layout has run.
 */
class PlotEllipsisCheck 
    implements Runnable
{
    final VODDetailPlotBody body;
    final TextViewExt textView;
    
    /**
     * Runnable for check whether it has a ellipsis line:
     * @param body body
     * @param textView text view
     */
    PlotEllipsisCheck(VODDetailPlotBody body, TextViewExt textView)
    {
        this.body = body;
        this.textView = textView;
    }
    
    /**
     * Sets the body's flag when the last line
     * of the text view is ellipsized.
     */
    public void run()
    {
        Layout layout = textView.getLayout();
        if (layout != null)
        {
            int lines = layout.getLineCount();
            if (lines > 0)
            {
                // Only the last line is checked. The flag is set to true when that line is
                // ellipsized and is never cleared here.
                if (layout.getEllipsisCount(lines - 1) > 0)
                {
                    body.loaded = true;
                }
            }
        }
    }

}
