/*
 * Centered dialog that shows the added items as a vertical list of clickable rows with a cancel
 * view below them. build() calls inflateView(), which inflates the layout, picks up its views and
 * creates the Dialog. show() then calls buildContent(), which adds one styled TextView per
 * MenuItem to contentLayout. Clicking a row goes through ItemClickListener2, and clicking cancel
 * goes through DynamicCancelListener; both dismiss the dialog.
 */
package com.huawei.ott.gadget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

public class DynamicDialog extends BaseDialog
{

	public DynamicDialog(Context context) {
		super(context);
	}

	public DynamicDialog inflateView() 
	{
		LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_dynamic, null);
        scrollView = (ScrollView) contentView.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.lLayout_content);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
        cancelView = (TextView) contentView.findViewById(R.id.txt_cancel);
		// Without this listener the cancel view would not close the dialog.
		cancelView.setOnClickListener(new DynamicCancelListener(DynamicDialog.this));
		
		GradientDrawable dynamicDrawable = 
                Drawables.getInstance().createGradientDrawable(context, cornerRadius, R.color.C50);
		View dialogContent = contentView.findViewById(R.id.dialog_dynamic);
		dialogContent.setBackgroundDrawable(dynamicDrawable);
		
	    // The Dialog exists only from here on, so build() must come before show() or the
	    // cancelable setters.
	    dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
	    dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// With center gravity, zero offsets keep the dialog exactly centered.
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		return this;
	}

	@Override
	protected void buildContent() 
	{
		// With no items, nothing is added and the dialog shows only its inflated layout.
		if(items != null && items.size() > 0)
        {
			int itemCount = items.size();
			
			// Many items: limit the scroll area to half the screen height
			if(itemCount >= 7)
			{
				LinearLayout.LayoutParams sl_params = 
						(LinearLayout.LayoutParams)((View)scrollView).getLayoutParams();
				sl_params.height = display.getHeight() / 2;
				scrollView.setLayoutParams(sl_params);
			}
        	
			// The index is 1-based, and that same index is what the item's listener receives, as
			// OnItemClickListener documents.
			for(int i = 1; i <= itemCount; i++)
			{
				MenuItem item = items.get(i - 1);
				String itemText = item.text;
				OnItemClickListener itemClickListener = item.listener;
				
				TextView textView = new TextView(context);
				textView.setText(itemText);
				textView.setTextColor(item.textColor);
				textView.setTextAppearance(context, R.style.T4);
				textView.setSingleLine();
				// valueOf("END") yields TextUtils.TruncateAt.END, so long single-line text ends
				// with an ellipsis.
				textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				GradientDrawable itemDrawable = null;
				int c1 = R.color.C50;
				int c2 = R.color.C57;
				float corner = DensityUtil.dip2px(context, cornerRadius);

				// Round only the outer corners of the first and last items
				if(itemCount == 1)
				{
					float[] conners = {corner, corner, corner, corner, corner, corner, corner, corner};
					itemDrawable = Drawables.getInstance().createGradientDrawable(context,
											conners, c1, c2, 0.6f);
				}
				else if (i == 1)
				{
					float[] conners = {corner, corner, corner, corner, 0, 0, 0, 0};
					itemDrawable = Drawables.getInstance().createGradientDrawable(context,
											conners, c1, c2, 0.6f);
				}
				else if (i < itemCount)
				{
					float[] conners = {0, 0, 0, 0, 0, 0, 0, 0};
					itemDrawable = Drawables.getInstance().createGradientDrawable(context,
											conners, c1, c2, 0.6f);
				}
				else
				{
					float[] conners = {0, 0, 0, 0, corner, corner, corner, corner};
					itemDrawable = Drawables.getInstance().createGradientDrawable(context,
											conners, c1, c2, 0.6f);
				}
				textView.setBackgroundDrawable(itemDrawable);

				// The item_height dimension in pixels, truncated to int, sets each row's height.
				float density = context.getResources().getDimension(R.dimen.item_height);	    
			    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)density);
			    textView.setLayoutParams(params);
			    // Top and bottom padding stay at the TextView's own values, and only left and
			    // right are set to common_margin.
			    int paddT = textView.getPaddingTop();
			    int paddB = textView.getPaddingBottom();
			    int paddL = (int)context.getResources().getDimension(R.dimen.common_margin);
			    int paddR = (int)context.getResources().getDimension(R.dimen.common_margin);
			    textView.setPadding(paddL, paddT, paddR, paddB);
			    textView.setOnClickListener(
			    		new ItemClickListener2(DynamicDialog.this, itemClickListener, i));
			    contentLayout.addView(textView);
			}
        }
	}
	
	@Override
	public BaseDialog build() 
	{
		return inflateView();
	}
}
