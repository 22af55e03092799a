/*
 * Re-applies an auto-complete field's background, hint, text color and hint color from layout
 * resource ids, fetching each one through the Drawables, Strings and Colors singletons.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class AutoCompleteTextViewExt extends AutoCompleteTextView{

	/**
	 * constructor
	 * @param context
	 */
	public AutoCompleteTextViewExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public AutoCompleteTextViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after super, so the fetched values replace those the platform already set from the
		// same attributes; the one-argument constructor has no attributes and skips this.
		this.applyResourceAttributes(attrs);
	}
	
	/**
	 * replace Strings and Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		
		// Edit-mode previews, and runs where ResourceUtils reports no need to load resources, keep
		// the platform values.
		if(this.isInEditMode() || !ResourceUtils.isNeedLoadResource()){
			return;
		}
		
		int attrCount = attrs.getAttributeCount();
		for(int i=0; i<attrCount; i++){
			String attrName = attrs.getAttributeName(i);
			int attrResourceId = attrs.getAttributeResourceValue(i, -1);
			// -1 is the default for values that are not resource references, so hint="Search" is
			// skipped while hint="@string/name" is looked up.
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
