/*
 * Toggle button that re-applies its background, text color and on and off labels from layout
 * resource ids through the Drawables, Colors and Strings singletons, overriding the platform's
 * values.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class ToggleButtonExt extends ToggleButton {

	/**
	 * constructor
	 * @param context
	 */
	public ToggleButtonExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public ToggleButtonExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after super so the fetched values win over those set from the same attributes.
		this.applyResourceAttributes(attrs);
	}
	
	/**
	 * replace Strings and Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		// Layout previews, and runs where ResourceUtils reports no need to load resources, keep
		// the platform values.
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
			if("background".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, true);//background drawables
			}else if("textColor".equals(attrName)){
				this.setTextColor(Colors.getInstance().getColor(this.getResources(), attrResourceId));
			}else if("textOff".equals(attrName)){
				this.setTextOff(Strings.getInstance().getString(attrResourceId));
			}else if("textOn".equals(attrName)){
				this.setTextOn(Strings.getInstance().getString(attrResourceId));
			}
		}
	}
	
}
