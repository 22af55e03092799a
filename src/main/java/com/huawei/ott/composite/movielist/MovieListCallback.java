package com.huawei.ott.composite.movielist;

/**
 * MovieList Callback interface
 * 
 */
public interface MovieListCallback {

  /**
   * Callback method to refresh the list 
   * of vod.
   */
  void onRefresh2();
  
  /**
   * Callback method to load items 
   * of vod.
   */
  void onLoadMore();

  /**
   * Callback method called when a vod
   * item is clicked.
   * 
   * @param vodId VODId
   */
  void onVodSelected(String vodId);
}
