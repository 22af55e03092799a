/*
 * Button that re-applies its background, text and text color from layout resource ids through the
 * Drawables, Strings and Colors singletons.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

/**
 * customized Button to replace its resource
 */
public class ButtonExt extends Button{

	/**
	 * constructor
	 * @param context
	 */
	public ButtonExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public ButtonExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Placed after super so the fetched values overwrite what the platform set from the same
		// XML attributes.
		this.applyResourceAttributes(attrs);
	}

	/**
	 * replace Strings and Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		// Skips the lookups in layout previews and when ResourceUtils reports no need to load
		// resources.
		if(this.isInEditMode() || !ResourceUtils.isNeedLoadResource()){
			return;
		}
		
		int attrCount = attrs.getAttributeCount();
		for(int i=0; i<attrCount; i++){
			String attrName = attrs.getAttributeName(i);
			int attrResourceId = attrs.getAttributeResourceValue(i, -1);
			// Only resource references get an id; literal text or colors return the -1 default and
			// keep their platform values.
			if(-1 == attrResourceId){
				continue;
			}
			if("background".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, true);//Background drawables
			}else if("text".equals(attrName)){
				this.setText(Strings.getInstance().getString(attrResourceId));
			}else if("textColor".equals(attrName)){
				this.setTextColor(Colors.getInstance().getColor(this.getResources(), attrResourceId));
			}
		}
	}
}
