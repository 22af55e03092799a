/*
 * Sets the downloaded list's left slide offset to the screen width minus the delete text width
 * when run, e.g. 1080 - 240 = 840 px.
 */
package com.huawei.ott.module.mytv.activity.download;

import com.glo.videozone.R;

class DownloadedOffsetTask implements Runnable
{
    final PhoneDownloadFragment phoneFragment;

    DownloadedOffsetTask(PhoneDownloadFragment phoneFragment)
    {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void run()
    {
        final int width = phoneFragment.getResources().getDimensionPixelSize(
                R.dimen.mytv_delete_text_width);
        final int offsetLeft = phoneFragment.getScreenWidth() - width;
        phoneFragment.downloadedList.setOffsetLeft(offsetLeft);
    }

}
