/*
 * Popup with Facebook and Twitter buttons. Each button's listener receives this popup and calls
 * share, which opens the Facebook ShareDialog and then closes the popup. setShareContent stores
 * the share details in package-visible fields. On phones, tapping the empty area also closes the
 * popup.
 */
package com.huawei.ott.module.vod.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class SharePopup extends PopupWindow {
	private RelativeLayout emptyLayout;
	private ImageViewExt facebookButton;
	private ImageViewExt twitterButton;
	
	Context context;
	
	String title;
	String description;
	String imageUrl;
	String linkUrl;
	
	private View contentView;
	public SharePopup(Context context,View view) {
		// The true flag makes the popup focusable; the background drawable set below lets outside
		// touches close it.
		super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		this.contentView = view;
		this.context = context;

		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.update();
		this.setTouchable(true);
		bindViews(contentView);
	}

	private void bindViews(View v) {
		facebookButton = (ImageViewExt)v.findViewById(R.id.img_facebook);
		twitterButton = (ImageViewExt)v.findViewById(R.id.img_twitter);
		facebookButton.setOnClickListener(new FacebookShareClickListener(this));
		twitterButton.setOnClickListener(new TwitterShareClickListener(this));
		bindEmptyLayout(v);
	}

	private void bindEmptyLayout(View v) {
		// Only phones look up emptyLayout, so it stays null on pads.
		if (!DeviceInfo.isPad()) {
			emptyLayout = (RelativeLayout) v.findViewById(R.id.empty_layout);
			emptyLayout.setOnClickListener(new DismissDialogClickListener(this));
		} 
	}

	// Called by the share button listeners
	void share(ShareLinkContent content) {
		// Does nothing when context is not an Activity, and the popup stays open. If the activity
		// is finishing, the dialog is still shown but the popup is not dismissed.
		if (null != context && context instanceof Activity) {
			ShareDialog.show((Activity) context, content);
			if (!((Activity) context).isFinishing()) {
				if (this.isShowing()) {
					this.dismiss();
				}
			} 
		}

	}

	public void setShareContent(String title,String description,String linkUrl,String imageUrl) {
		this.title = title;
		this.description = description;
		this.linkUrl = linkUrl;
		this.imageUrl = imageUrl;
	}
}
