/*
 * Submits one VOD rating for VODDetailController. rateVOD sends the VOD ID and score through the
 * controller's VPEService. handleScoreResponse sorts the outcome into the controller's score
 * listener: success with the returned score, failure with an ErrorMessage, or an exception
 * message.
 */
package com.huawei.ott.module.vod.detail;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.ScoreVODRequest;
import com.huawei.ott.vpe.response.ScoreVODResponse;

class ScoreVODTask extends BaseAsyncTask {
    /**
     * The controller must have been built with the ScoreVODListener constructor; otherwise
     * scoreListener is null and each callback below throws NullPointerException.
     */
    final VODDetailController controller;
    final String vodId;
    final int score;
    
    ScoreVODTask(VODDetailController controller, Context context, String vodID, int score){
        super(context);
        this.controller = controller;
        this.vodId = vodID;
        this.score = score;
    }
    
    @Override
    public Object call() throws Exception {
        return rateVOD();
    }
    
    @Override
    protected void onSuccess(Object result) {
        ScoreVODResponse response = (ScoreVODResponse) result;
        handleScoreResponse(response);
    }
    
    public ScoreVODResponse rateVOD() throws Exception {
        DebugLog.info("VODDetailController", "Send the request to rate VOD, vodId = "
                + vodId + ", score = " + score);
        // The score travels as text, so a rating of 4 is sent as "4".
        ScoreVODRequest request = new ScoreVODRequest(vodId, score + "");
        // send request
        ScoreVODResponse response = controller.vpeService.scoreVOD(request);
        if (null == response) {
            DebugLog.error("VODDetailController",
                    "The response of rating VOD is null,"
                    + "vodID = " + vodId);
        }
        return response;
    }
    
    protected void handleScoreResponse(ScoreVODResponse response) {
        if (response != null && response.isSuccess()) {
            DebugLog.info("VODDetailController", "Rate VOD successfully, the score is "
                            + response.getScore());
            controller.scoreListener.onScoreSuccess(response.getScore());
        } else {
            // A non-null failed response also goes to the controller's queryErrorCode before the
            // error message is looked up.
            if(response != null){
                controller.queryErrorCode(response.getRetCode(), response.getMemType());
            }
            ErrorMessage em = null;
            // With no response there is no code to look up, so the listener gets a new default
            // ErrorMessage and a null response.
            if (response == null) {
                em = new ErrorMessage();
            } else {
                em = ErrorCode.findError("VSP", response.getMemType(), response
                                .getRetCode());
            }
            DebugLog.debug("VODDetailController", "Rate VOD fail, errorMessage" + "="
                            + em.getMessage());
            controller.scoreListener.onScoreFailed(em, response);
        }
    }
    
    @Override
    protected void handleOnException(Exception e) {
        controller.scoreListener.onScoreException(e.getMessage());
    }
}
