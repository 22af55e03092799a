package com.huawei.ott.module.login.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.AuthenticateResponse;

/**
 * Starts the DeviceReplace activity with the device list of the
 * authenticate response and dismisses the dialog.
 * 
 * 
 */
class ReplaceDeviceDialogListener implements DialogInterface.OnClickListener
{

    /**
     * This is the instance of the LoginBaseActivity.
     */
    private final LoginBaseActivity activity;

    /**
     * This is the instance of AuthenticateResponse.
     */
    private final AuthenticateResponse response;

    /**
     * Constructor of ReplaceDeviceDialogListener.
     * 
     * @param activity
     *            login activity class
     * @param response
     *            authenticate response
     */
    ReplaceDeviceDialogListener(LoginBaseActivity activity,
            AuthenticateResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    public void onClick(final DialogInterface dialog, final int which)
    {
        DebugLog.info("LoginBaseActivity", "onClick.which=" + which);
        // The device list travels as the whole authenticate response serialized to JSON, together
        // with the credentials and login type, so the replace screen can log in again afterwards.
        Intent intent = new Intent();
        intent.setClass(activity, DeviceReplaceActivity.class);
        intent.putExtra("userid", activity.accountName);
        intent.putExtra("devicelist",
                JsonParse.toJsonString(response));
        intent.putExtra("password", activity.password);
        intent.putExtra("logintype", activity.loginType);

        // Started for a result with request code 0, so the result comes back to this activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 0);

        dialog.dismiss();
    }
}
