/*
 * Edit field that re-applies its background, hint, text color and hint color from layout resource
 * ids via the Drawables, Strings and Colors singletons.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class EditTextExt extends EditText{

	/**
	 * constructor
	 * @param context
	 */
	public EditTextExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public EditTextExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Follows super so the fetched values replace the platform's; the one-argument constructor
		// has no attributes and skips the lookups.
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
			// For textColor="#FF0000" the call returns the -1 default and the literal color stays;
			// textColor="@color/name" is looked up.
			if(-1 == attrResourceId){
				continue;
			}
			
			if("background".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, true);
			}else if("hint".equals(attrName)){
				this.setHint(Strings.getInstance().getString(attrResourceId));
			}else if("textColor".equals(attrName)){
				this.setTextColor(Colors.getInstance().getColor(this.getResources(), attrResourceId));
			}else if("textColorHint".equals(attrName)){
				this.setHintTextColor(Colors.getInstance().getColor(this.getResources(), attrResourceId));
			}
		}
	}

}
