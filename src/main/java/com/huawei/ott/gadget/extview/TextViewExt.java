/*
 * Text view that re-applies its background, text and text color from layout resource ids through
 * the Drawables, Strings and Colors singletons, after the platform constructor has set them.
 */
package com.huawei.ott.gadget.extview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.resourcecustomized.utils.ResourceUtils;

public class TextViewExt extends TextView {

	/**
	 * constructor
	 * @param context
	 */
	public TextViewExt(Context context) {
		super(context);
	}

	/**
	 * constructor
	 * @param context
	 * @param attrs
	 */
	public TextViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyResourceAttributes(attrs);
	}
	
	/**
	 * replace Strings and Images
	 * @param attrs
	 */
	private void applyResourceAttributes(AttributeSet attrs){
		
		// Returns before reading any attributes in layout previews and when ResourceUtils reports
		// no need to load resources.
		if(this.isInEditMode() || !ResourceUtils.isNeedLoadResource()){
			return;
		}
		
		int attrCount = attrs.getAttributeCount();
		for(int i=0; i<attrCount; i++){
			String attrName = attrs.getAttributeName(i);
			int attrResourceId = attrs.getAttributeResourceValue(i, -1);
			// text="Hello" is not a resource reference, so it yields the -1 default and stays as
			// set; text="@string/name" is looked up.
			if(-1 == attrResourceId){
				continue;
			}
			
			if("background".equals(attrName)){
				Drawables.getInstance().setDrawable(this, attrResourceId, true);
			}else if("text".equals(attrName)){
				this.setText(Strings.getInstance().getString(attrResourceId));
			}else if("textColor".equals(attrName)){
				// Colors are resolved against this view's own Resources.
				this.setTextColor(Colors.getInstance().getColor(this.getResources(), attrResourceId));
			}
		}
	}
}
