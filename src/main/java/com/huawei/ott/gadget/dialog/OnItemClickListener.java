package com.huawei.ott.gadget.dialog;

/**
 * Receives the position of the clicked item; indices start at 1, not 0.
 */
public interface OnItemClickListener {
	/**
	 * @param i 点击项的序号（从1开始）
	 */
	void onClick(int i);
}
