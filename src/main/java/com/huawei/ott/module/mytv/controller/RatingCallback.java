/*
 * Receives the loaded rating list from a rating query, or an error string.
 */
package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.vpe.vpenode.Rating;

import java.util.List;

public interface RatingCallback
{
    public void onRatingsLoaded(List<Rating> ratings);

    public void onRatingError(String error);
}
