/*
 * Handles upload results for ImprovementActivity on the thread that created it. Any message
 * re-applies the send button's look from the switch's current value and hides the status area. A
 * message with what 0 shows the success toast; any other value shows the failure toast.
 */
package com.huawei.ott.module.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class ImprovementHandler extends Handler
{
	final ImprovementActivity activity;
	
	ImprovementHandler(ImprovementActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
    {
        DebugLog.debug("ImprovementActivity", "handleMessage, what=" + msg.what);
        activity.updateSendButton(activity.joinSwitch.getValue());
        activity.statusArea.setVisibility(View.INVISIBLE);
        if (msg.what == 0)
        {
            ToastUtil.show(activity, Strings.getInstance().getString(R.string.message_send_logs_ok));
        }
        else
        {
            ToastUtil.show(activity, Strings.getInstance().getString(R.string.message_send_logs_failed));
        }
    }
	
};
