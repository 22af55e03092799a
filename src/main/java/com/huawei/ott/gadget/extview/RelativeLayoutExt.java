/*
 * Relative layout that, when inflated from XML, re-applies a background given as a resource id
 * through the Drawables singleton after super has set it.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class RelativeLayoutExt extends RelativeLayout {

	/**
	 * constructor
	 * @param context
	 */
	public RelativeLayoutExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public RelativeLayoutExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyResourceAttributes(attrs);
	}
	
	/**
	 * replace Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		
		// Layout previews, and runs where ResourceUtils reports no need to load resources, keep
		// the platform background.
		if(this.isInEditMode() || !ResourceUtils.isNeedLoadResource()){
			return;
		}
		
		int attrCount = attrs.getAttributeCount();
		for(int i=0; i<attrCount; i++){
			String attrName = attrs.getAttributeName(i);
			int attrResourceId = attrs.getAttributeResourceValue(i, -1);
			// -1 is the default for non-reference values, so only @-style references are replaced.
			if(-1 == attrResourceId){
				continue;
			}
			
			if("background".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, true);
			}
		}
	}
}
