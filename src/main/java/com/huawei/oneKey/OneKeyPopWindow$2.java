package com.huawei.oneKey;

import android.os.Handler;
import android.os.Message;

import com.huawei.dmpbase.DmpLog;

/**
 * Runs on the thread that created the popup; message 0 pulls a fresh copy of the list and redraws
 * the window.
 */
class OneKeyPopWindow$2 extends Handler {
	final OneKeyPopWindow popWindow;

	OneKeyPopWindow$2(OneKeyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.popWindow.diagnoseList = this.popWindow.utils.getDiagnoseList();
			if (this.popWindow.diagnoseList != null) {
				DmpLog.d("Haplayer_"
						+ OneKeyPopWindow.class.getSimpleName(),
						"present list size is :"
								+ this.popWindow.diagnoseList.size());
				this.popWindow.updateView();
			}
			break;
		default:
			break;
		}
	}
}
