package com.huawei.ott.module.mytv.adapter;

/**
 * View holder for {@link DownloadedAdapter}.
 */
class DownloadedViewHolder extends DownloadViewHolder {

	/**
	 * Typed reference to the same adapter that the base class stores.
	 */
	final DownloadedAdapter adapter2;

	/**
	 * <p>
	 * constructor function
	 * </p>
	 * 
	 * @param adapter
	 */
	DownloadedViewHolder(DownloadedAdapter adapter) {
		super(adapter);
		this.adapter2 = adapter;
	}

}
