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
	 * poster (playbill) image.
	 */
	ImageViewExt playbillImage;
	
	/**
	 * HD badge over the poster.
	 */
	ImageViewExt hdPosterImage;
	
	/**
	 * choice (delete state) image.
	 */
	ImageViewExt deleteStateImage;
	
	/**
	 * title (name) text.
	 */
	TextViewExt nameText;
	
	/**
	 * swipe delete text.
	 */
	TextViewExt deleteText;
	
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
