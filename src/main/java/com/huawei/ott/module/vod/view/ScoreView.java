/*
 * Contract for a view that shows a loading state and a score text.
 */
package com.huawei.ott.module.vod.view;

public interface ScoreView
{
  public abstract void setLoading(boolean isLoading);
  
  public abstract void setScore(String score);
}
