/*
 * Sets the downloading list's left slide offset to the screen width minus the delete text width,
 * e.g. a 720 px screen and a 180 px width give 540.
 */
package com.huawei.ott.module.mytv.activity.download;

import com.glo.videozone.R;

class DownloadingOffsetTask implements Runnable
{

    final PhoneDownloadFragment phoneFragment;

    DownloadingOffsetTask(PhoneDownloadFragment phoneFragment)
    {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void run()
    {
        int width = phoneFragment.getResources().getDimensionPixelSize(R.dimen.mytv_delete_text_width);
        int offsetLeft = phoneFragment.getScreenWidth() - width;
        phoneFragment.downloadingList.setOffsetLeft(offsetLeft);
    }

}
