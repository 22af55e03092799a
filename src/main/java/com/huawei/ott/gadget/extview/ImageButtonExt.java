/*
 * Image button whose constructor re-applies only a background given as a resource id, through the
 * Drawables singleton; src and other attributes keep their platform values.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class ImageButtonExt extends ImageButton {

	/**
	 * constructor
	 * @param context
	 */
	public ImageButtonExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public ImageButtonExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after super, so the fetched background replaces the one the platform set.
		this.applyResourceAttributes(attrs);
	}

	/**
	 * replace Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		
		if(this.isInEditMode() || !ResourceUtils.isNeedLoadResource()){
			return;
		}
		
		int attrCount = attrs.getAttributeCount();
		for(int i=0; i<attrCount; i++){
			String attrName = attrs.getAttributeName(i);
			int attrResourceId = attrs.getAttributeResourceValue(i, -1);
			// Literal backgrounds such as a color value yield the -1 default and are skipped.
			if(-1 == attrResourceId){
				continue;
			}
			
			if("background".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, true);
			}
		}
	}
}
