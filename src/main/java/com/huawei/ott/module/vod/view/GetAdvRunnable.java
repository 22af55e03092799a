/*
 * Fetches ads for the AdvertisementView's place and content ids, then, while advCheckInterval is
 * positive, reposts itself on getAdvHandler to fetch again every advCheckInterval seconds.
 */
package com.huawei.ott.module.vod.view;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class GetAdvRunnable
  implements Runnable
{
  final AdvertisementView advertisementView;

  GetAdvRunnable(AdvertisementView advertisementView)
  {
    this.advertisementView = advertisementView;
  }
  
  public void run()
  {
    DebugLog.info("AdvertisementView", "[getAdvRunnable] run--advCheckInterval = " + this.advertisementView.advCheckInterval);
    this.advertisementView.requestAdv(this.advertisementView.advPlaceId, this.advertisementView.advContentId);
    // An interval of zero or less means the request runs once and the task is not rescheduled.
    if (this.advertisementView.advCheckInterval > 0L)
    {
      // Drops any pending run first, so only one fetch is ever queued.
      this.advertisementView.getAdvHandler.removeCallbacksAndMessages(null);
      DebugLog.info("AdvertisementView", "[run]getAdvHandler.postDelayed");
      this.advertisementView.getAdvHandler.postDelayed(this, this.advertisementView.advCheckInterval * 1000L);
    }
  }
}
