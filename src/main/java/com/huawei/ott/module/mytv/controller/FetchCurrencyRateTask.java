package com.huawei.ott.module.mytv.controller;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.GetCurrencyInfoResponse;

/**
 * This task implements Base AsyncTask with type GetCurrencyInfoResponse to allow
 * asynchronous operations while fetching current rate is performed
 */
class FetchCurrencyRateTask extends
        BaseAsyncTask<GetCurrencyInfoResponse> {

    final SwitchProfileController controller;
    final int requestType;

    FetchCurrencyRateTask(SwitchProfileController controller,
            Context context, int requestType) {
        super(context);
        this.controller = controller;
        this.requestType = requestType;
    }

    @Override
    public GetCurrencyInfoResponse call() throws Exception {

        return fetchCurrencyInfo();
    }

    @Override
    protected void onSuccess(GetCurrencyInfoResponse result) {

        deliverResult((GetCurrencyInfoResponse) result);
    }

    /** 
     * sends a get currency info request to VPE server, and gets currency
     * info response.
     * @return get currency info response.
     */
    public GetCurrencyInfoResponse fetchCurrencyInfo() {
        GetCurrencyInfoResponse response = controller.vpeService.getCurrencyInfo();
        if (response != null) {
            DebugLog.debug("ProfileController",
                    "GetCurrencyInfoResponse :" + response.getCurrencyRate());
            // A null response leaves the stored rate unchanged.
            OTTApplication.getInstance()
                    .setCounter(response.getCurrencyRate());
        }
        return response;
    }

    /**
     * Does nothing; the rate is already stored inside fetchCurrencyInfo on the worker thread.
     */
    protected void deliverResult(
            GetCurrencyInfoResponse response) {
        return;
    }

    @Override
    protected void handleOnException(Exception ex) {

        DebugLog.debug("ProfileController", "[GetCurrencyInfo] handleOnException");
        // A failed rate fetch is reported as a failed switch with code 2, even though the switch
        // already succeeded.
        controller.listener.onSwitchFailed(2);
        controller.cancelTask(requestType);
    }
}
