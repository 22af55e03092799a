/*
 * Builds a Facebook link-share payload from the fields of the SharePopup it was given and hands it
 * to that popup's share method. The link and image are set only when non-empty. An empty
 * description is replaced by a localized no-information string, and that string is written back
 * into the popup's own field.
 */
package com.huawei.ott.module.vod.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

class FacebookShareClickListener implements View.OnClickListener{

    final SharePopup shareDialog;

    FacebookShareClickListener(SharePopup shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        DebugLog.info("VODShareDialog", "onClick,v.id = " + v.toString());
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        if(!TextUtils.isEmpty(shareDialog.linkUrl)) {
            final Uri contentUrl = Uri.parse(shareDialog.linkUrl);
            builder.setContentUrl(contentUrl);
        }
        if(!TextUtils.isEmpty(shareDialog.imageUrl)) {
            final Uri imageUrl = Uri.parse(shareDialog.imageUrl);
            builder.setImageUrl(imageUrl);
        }
        builder.setContentTitle(shareDialog.title);
        if(TextUtils.isEmpty(shareDialog.description)){
            shareDialog.description=shareDialog.context.getResources().getString(R.string.tips_no_information);
        }
        // Keeps the description within 300 characters: a 350-character text becomes its first 297
        // characters plus "...", exactly 300.
        if(shareDialog.description.length()>300){   //描述信息不能超过300characters
            builder.setContentDescription(shareDialog.description.substring(0,297)+"...");
        }else {
            builder.setContentDescription(shareDialog.description);
        }
        ShareLinkContent content = builder.build();
        shareDialog.share(content);
    }
}
