package com.huawei.oneKey;

/**
 * Notified from a worker thread each time an entry is added.
 */
public interface OneKeyUtils$OnLogChangeListener {
	void onLogChanged();
}
