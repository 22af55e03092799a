package com.huawei.oneKey;

import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.dmpbase.DmpLog;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.remoteplayer.RemoteParameter;

class OneKeyUtils$1 implements Runnable {
	final OneKeyUtils utils;

	OneKeyUtils$1(OneKeyUtils utils) {
		this.utils = utils;
	}

	@Override
	public void run() {
		// Exits when polling is cleared or the server returns null. A RemoteException is retried
		// at once, with no delay.
		while (this.utils.polling) {
			try {
				RemoteParameter remoteParameter = OneKeyUtils.mClient
						.getMediaServer().getParameter(OneKeyUtils.mId,
								HAGetParam.ONE_KEY_DATA.getValue());
				DmpLog.i("Haplayer_" + OneKeyUtils.class.getSimpleName(),
						"get one key data:" + remoteParameter);
				if (remoteParameter != null) {
					String info = (String) remoteParameter.getValue();
					DmpLog.i("Haplayer_" + OneKeyUtils.class.getSimpleName(),
							"data:" + info);
					if (!TextUtils.isEmpty(info))
						this.utils.addLogInfo2(info);
					try {
						// A 10 ms pause between successful polls.
						Thread.sleep(10L);
					} catch (InterruptedException e) {
						DmpLog.e("Haplayer_" + OneKeyUtils.class.getSimpleName(),
								"Thread sleep 10 ms failed ,because :"
										+ e);
					}
				} else
					break;
			} catch (RemoteException e) {
				DmpLog.e("Haplayer_" + OneKeyUtils.class.getSimpleName(), "get onekey data failed");
				e.printStackTrace();
			}
		}
	}
}
