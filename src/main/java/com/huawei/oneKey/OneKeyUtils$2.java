package com.huawei.oneKey;

import com.huawei.dmpbase.DmpLog;

class OneKeyUtils$2 implements Runnable {
	final OneKeyUtils utils;
	private final String info;

	OneKeyUtils$2(OneKeyUtils utils, String info) {
		this.utils = utils;
		this.info = info;
	}

	@Override
	public void run() {
		// Expects '|'-separated fields with the trace id at index 2 and the time at index 1. Fewer
		// than three fields throws an index exception on this thread.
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
			// Adds to the shared list without synchronization.
			this.utils.diagnoseList.add(diagnoseModel);
			if (this.utils.logListener != null)
				this.utils.logListener.onLogChanged();
		}
	}
}
