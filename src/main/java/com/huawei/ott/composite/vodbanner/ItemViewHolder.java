/*
 * Holds the child views of one banner page. VodBannerAdapter.instantiateItem fills it and sets
 * each page's text and visibility through it, and BannerImageLoadListener reads its image.
 */
package com.huawei.ott.composite.vodbanner;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class ItemViewHolder{
	final VodBannerAdapter adapter;
	ItemViewHolder(VodBannerAdapter adapter){
		this.adapter = adapter;
	}
	ImageViewExt image;
	TextViewExt name;
	TextViewExt category;
	TextViewExt genre;
	RelativeLayoutExt genreLayout;
	RelativeLayoutExt categoryLine1Layout;
	RelativeLayoutExt categoryLine2Layout;
	TextViewExt sees;
	RelativeLayoutExt detailLayout;
	
}
