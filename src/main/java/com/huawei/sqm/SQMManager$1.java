package com.huawei.sqm;

import com.huawei.dmpbase.DmpLog;

final class SQMManager$1
  implements Runnable
{
  /**
   * Starts at -2 so no real state is assumed before the first query, and is reset to -1 after the
   * callback fires.
   */
  int state = -2;
  
  // Polls the SQM init state until it reports 1 or 2, then hands it to the callback.
  @Override
  public void run()
  {
    for (;;)
    {
      if (!SQMManager.needQuery) {
        return;
      }
      this.state = Integer.parseInt(SQMManager.binder.sendCommand(232, 0, SQMManager.g_hanlder, ""));
      DmpLog.i("SQM_MANAGER", "sqm state is :" + this.state);
      if (this.state == 1) {
        SQMManager.mSqmIsWorking = true;
      }
      // Any state other than 1 or 2 means init is still pending, so poll again every 100 ms until
      // needQuery turns false.
      if ((this.state != 2) && (this.state != 1))
      {
        try
        {
          Thread.sleep(100L);
        }
        catch (InterruptedException e)
        {
          DmpLog.e("SQM_MANAGER", e);
        }
      }
      else
      {
        SQMManager.hasInited = true;
        // With a terminal state but no callback, the loop keeps re-querying rather than exiting.
        if (SQMManager.mCallBack != null) {
          break;
        }
        DmpLog.i("SQM_MANAGER", "OnInitStateCallBack is null");
      }
    }
    SQMManager.mCallBack.initCallBack(this.state);
    DmpLog.i("SQM_MANAGER", "call back the init state code is :" + this.state);
    this.state = -1;
  }
}
