package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.GetCurrencyInfoResponse;

/**
 * This task handles get currency rate function.
 * 
 * 
 */
class GetCurrencyRateTask extends BaseAsyncTask
{

    /**
     * Constructor of GetCurrencyRateTask.
     * @param controller GetCurrencyRateController
     * @param context Application Context
     */
    GetCurrencyRateTask(GetCurrencyRateController controller, Context context)
    {
        super(context);
        // The controller field is declared after the constructor but is final, and it is assigned
        // here before any use.
        this.controller = controller;
    }

    /**
     * the current Controller instance.
     */
    private final GetCurrencyRateController controller;

    /** {@inheritDoc} */
    public Object call() throws Exception
    {
        return fetchCurrencyInfo();
    }

    /** {@inheritDoc} */
    @Override
    protected void onSuccess(Object result)
    {
        handleResult((GetCurrencyInfoResponse) result);
    }

    /**
     * Requests the currency info from the server.
     * 
     * @return the currency info response
     */
    public GetCurrencyInfoResponse fetchCurrencyInfo()
    {
        // Uses the controller's shared VPEService instance, which is fetched once in the
        // controller's constructor.
        return controller.vpeService.getCurrencyInfo();
    }

    /**
     * Handles the currency info response.
     * 
     * @param response
     *            the currency info response object.
     */
    protected void handleResult(GetCurrencyInfoResponse response)
    {
        if (response != null)
        {
            DebugLog.debug("GetCurrencyRateController", "getCurrencyRate :"
                    + response.getCurrencyRate());
            // save rate to application and use it everywhere
            OTTApplication.getInstance().setCounter(
                    response.getCurrencyRate());
        }
        else
        {
            // A null response and an exception show the same toast text.
            ToastUtil.showToast(context, "Get currency rate failed.");
        }
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("GetCurrencyRateController", e);
        ToastUtil.showToast(context, "Get currency rate failed.");
    }

}
