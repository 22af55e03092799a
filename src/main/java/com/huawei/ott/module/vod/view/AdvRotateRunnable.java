/*
 * Self-reposting task on the AdvertisementView's advSwitchHandler that shows the ad at advIndex,
 * moves the index on, and waits that ad's display duration in seconds before running again.
 */
package com.huawei.ott.module.vod.view;

import com.huawei.ott.advertisement.model.AdvItem;

class AdvRotateRunnable
  implements Runnable
{
  final AdvertisementView advertisementView;

  AdvRotateRunnable(AdvertisementView advertisementView)
  {
    this.advertisementView = advertisementView;
  }
  
  public void run()
  {
    // Stays 0 when advList is null or empty, so the task is reposted with no delay.
    long delay = 0;
    AdvItem adItem;
    if ((this.advertisementView.advList != null) && (this.advertisementView.advList.size() > 0))
    {
      adItem = (AdvItem)this.advertisementView.advList.get(this.advertisementView.advIndex);
      delay = adItem.getDisplayDuration();
      this.advertisementView.showAdv(this.advertisementView.advIndex);
      // Wraps after the last ad: with 3 ads, index 2 becomes 3, which exceeds 2, so it resets to
      // 0.
      this.advertisementView.advIndex += 1;
      if (this.advertisementView.advIndex > this.advertisementView.advList.size() - 1) {
          this.advertisementView.advIndex = 0;
      }
    }
    // a duration of -1 stops the rotation
    if (delay == -1L)
    {
      this.advertisementView.advSwitchHandler.removeCallbacksAndMessages(null);
      return;
    }
    this.advertisementView.advSwitchHandler.postDelayed(this, delay * 1000L);
  }
}
