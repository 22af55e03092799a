/*
 * A process-wide singleton that collects diagnosis entries from a media server. startPolling runs
 * a thread that keeps asking the server for one-key data, using the shared client and id. Each
 * non-empty string goes to a new thread that splits it on '|', asks the database helper for a
 * DiagnoseModel keyed by the third field, adds it to a synchronized list and notifies the one
 * listener. Readers get a copy of that list.
 */
package com.huawei.oneKey;

import android.content.Context;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.os.RemoteException;
import android.text.TextUtils;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.remoteplayer.RemoteParameter;
public class OneKeyUtils {
	private static final String TAG="Haplayer_"+OneKeyUtils.class.getSimpleName();
	
	/**
	 * Each getInstance call overwrites the static context, client and id, and PollTask reads the
	 * client and id on every request.
	 */
	private static OneKeyUtils mOneKeyUtils;
	private static Context mContext;
	static ClientBinder mClient;
	static int mId;
	/**
	 * Written by parse threads and read from the UI. getDiagnoseList returns a copy, so callers
	 * can iterate it while new entries arrive.
	 */
	List<DiagnoseModel> diagnoseList = Collections.synchronizedList(new ArrayList<DiagnoseModel>());
	SqmLiteHelp1 dbHelper;
	OnLogChangeListener logListener;
	boolean polling = false;
	Thread workerThread;
	
	/**
	 * The helper is built with the context set by the first getInstance call.
	 */
	private OneKeyUtils() {
		DmpLog.i(TAG, "OneKeyUtils");
		dbHelper = SqmLiteHelp1.getInstance(mContext);
	}
	
	public List<DiagnoseModel> getDiagnoseList() {
		List<DiagnoseModel> list = new ArrayList<DiagnoseModel>();
		list.addAll(diagnoseList);
		return list;
	}
	
	
	/**
	 * Only the first call creates the instance; later calls reuse it but still replace the static
	 * fields.
	 */
	public  static OneKeyUtils getInstance(Context context,ClientBinder client, int id) {
		DmpLog.i(TAG, "getInstance");
		mContext = context;
		synchronized (OneKeyUtils.class) {
			if (mOneKeyUtils == null) {
				mOneKeyUtils = new OneKeyUtils();
			}
		}
		mClient = client;
		mId = id;
		return mOneKeyUtils;
	}

	/**
	 * Starts at most one thread while workerThread is set. stopPolling clears it, so a later call
	 * starts a fresh thread.
	 */
	public void startPolling() {
		if (workerThread == null) {
			polling = true;
			workerThread = new Thread(new PollTask(this));
			workerThread.start();
		}

	}

	/**
	 * The loop sees the cleared flag on its next check and exits; the thread is neither
	 * interrupted nor joined.
	 */
	public void stopPolling() {
		polling = false;
		workerThread=null;
	}

	public void clearList() {
		if (diagnoseList != null) {
			diagnoseList.clear();
		}
	}
	
	/**
	 * Each string gets its own thread, so entries may be added in a different order from the one
	 * they arrived in.
	 */
	void addLogInfo2(final String info){
		DmpLog.i(TAG, "addLogInfo()1");
		new Thread(new ParseTask(this, info)).start();
	}
	
	public void setLogChangeListener(OnLogChangeListener logListener) {
		this.logListener = logListener;
	}

	static class PollTask implements Runnable {
		final OneKeyUtils utils;

		PollTask(OneKeyUtils utils) {
			this.utils = utils;
		}

		@Override
		public void run() {
			// Exits when polling is cleared or the server returns null. A RemoteException is retried
			// after the same 10 ms pause.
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
					try {
						Thread.sleep(10L);
					} catch (InterruptedException ie) {
						DmpLog.e("Haplayer_" + OneKeyUtils.class.getSimpleName(),
								"Thread sleep 10 ms failed ,because :" + ie);
					}
				}
			}
		}
	}

	static class ParseTask implements Runnable {
		final OneKeyUtils utils;
		private final String info;

		ParseTask(OneKeyUtils utils, String info) {
			this.utils = utils;
			this.info = info;
		}

		@Override
		public void run() {
			// The string needs at least three '|'-separated fields; with fewer, this throws and
			// ends only this worker thread. parts[2] is the trace id, and the whole array is
			// passed on to the helper.
			String[] parts = this.info.split("\\|");
			String traceId = parts[2];
			DiagnoseModel diagnoseModel = this.utils.dbHelper.getDiagnoseModel(
					traceId, parts);
			if (diagnoseModel == null) {
				DmpLog.i("Haplayer_" + OneKeyUtils.class.getSimpleName(),
						"diagnoseModle object is null");
			} else {
				DmpLog.i("Haplayer_" + OneKeyUtils.class.getSimpleName(),
						"addLogInfo:" + diagnoseModel.toString());
				// Adds to the shared, synchronized list.
				this.utils.diagnoseList.add(diagnoseModel);
				// The listener is called on this worker thread, so it must hand any UI work to
				// another thread.
				if (this.utils.logListener != null)
					this.utils.logListener.onLogChanged();
			}
		}
	}

	public interface OnLogChangeListener {
		void onLogChanged();
	}
}
