/*
 * Image view that re-applies its background and src through the Drawables singleton when they are
 * given as resource ids, after the platform constructor has set them.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class ImageViewExt extends ImageView{

	/**
	 * constructor
	 * @param context
	 */
	public ImageViewExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public ImageViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyResourceAttributes(attrs);
	}

	/**
	 * replace Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		
		// Skipped in layout previews and when ResourceUtils reports no need to load resources.
		if(this.isInEditMode() || !ResourceUtils.isNeedLoadResource()){
			return;
		}
		
		int attrCount = attrs.getAttributeCount();
		for(int i=0; i<attrCount; i++){
			String attrName = attrs.getAttributeName(i);
			int attrResourceId = attrs.getAttributeResourceValue(i, -1);
			if(-1 == attrResourceId){
				continue;
			}
			
			// One call serves both attributes: the last argument is true for background and false
			// for src.
			if("background".equals(attrName) || "src".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, "background".equals(attrName));
			}
		}
	}
}
