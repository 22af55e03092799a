package com.huawei.sqm;

public abstract interface SQMManager$OnInitStateCallBack
{
  /**
   * Receives the final polled state, either 1 or 2.
   */
  public abstract void initCallBack(int state);
}
