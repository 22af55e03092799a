package com.huawei.ott.module.vod.detail;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.ScoreVODResponse;

/**
 * Reports a VOD rating outcome: the score on success, an error with a possibly null response on
 * failure, or an exception message.
 */
public interface ScoreVODListener {
    
    void onScoreSuccess(String result);
    
    void onScoreFailed(ErrorMessage error, ScoreVODResponse response);
    
    void onScoreException(String message);
}
