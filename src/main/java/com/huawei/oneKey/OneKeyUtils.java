package com.huawei.oneKey;

import android.content.Context;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that polls the media server for one-key data and collects the resulting
 * diagnose entries.
 */
public class OneKeyUtils {
	private static final String TAG="Haplayer_"+OneKeyUtils.class.getSimpleName();
	
	private static OneKeyUtils mOneKeyUtils;
	private static Context mContext;
	static ClientBinder mClient;
	static int mId;
	List<DiagnoseModel> diagnoseList = new ArrayList<DiagnoseModel>();
	SqmLiteHelp1 dbHelper;
	OneKeyUtils$OnLogChangeListener logListener;
	boolean polling = false;
	Thread workerThread;
	
	private OneKeyUtils() {
		DmpLog.i(TAG, "OneKeyUtils");
		dbHelper = SqmLiteHelp1.getInstance(mContext);
	}
	
	/**
	 * Returns a copy, so callers can iterate it without seeing later changes from worker threads.
	 */
	public List<DiagnoseModel> getDiagnoseList() {
		List<DiagnoseModel> list = new ArrayList<DiagnoseModel>();
		list.addAll(diagnoseList);
		return list;
	}
	
	
	/**
	 * Only construction is synchronized. The context, client and id are overwritten on every call,
	 * so the last caller wins.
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
	 * Starts the worker only when none is recorded. stopPolling clears the record, so an old
	 * thread that is still finishing may overlap a new one.
	 */
	public void startPolling() {
		if (workerThread == null) {
			polling = true;
			workerThread = new Thread(new OneKeyUtils$1(this));
			workerThread.start();
		}

	}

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
	 * Each raw line is parsed on its own thread, so entries may be added out of order.
	 */
	void addLogInfo2(final String info){
		DmpLog.i(TAG, "addLogInfo()1");
		new Thread(new OneKeyUtils$2(this, info)).start();
	}
	
	public void setLogChangeListener(OneKeyUtils$OnLogChangeListener logListener) {
		this.logListener = logListener;
	}
}
