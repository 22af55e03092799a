package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * Base view holder.
 *
 */
public class BaseViewHolder {
	
	/**
	 * the adapter.
	 */
	final MyTVBaseAdapter adapter;
	
	/**
	 * icon image.
	 */
	ImageViewExt iconImage;
	
	/**
	 * arrow image.
	 */
	ImageViewExt arrowImage;
	
	/**
	 * choice image.
	 */
	ImageViewExt choiceImage;
	
	/**
	 * title text.
	 */
	TextViewExt titleText;
	
	/**
	 * subtitle text.
	 */
	TextViewExt subtitleText;
	
	/**
	 * constructor.
	 *
	 * @param adapter
	 */
	public BaseViewHolder(MyTVBaseAdapter adapter){
		// Rows keep a reference back to the adapter that built them.
		this.adapter = adapter;
	}
}
