/*
 * Opens the Twitter tweet composer prefilled from the popup's title, description and link, then
 * closes the popup if its activity is still alive. A link that cannot be parsed as a URL is
 * logged, and the composer opens with text only.
 */
package com.huawei.ott.module.vod.activity;

import android.app.Activity;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

class TwitterShareClickListener implements View.OnClickListener {

    final SharePopup shareDialog;

    TwitterShareClickListener(SharePopup shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        DebugLog.info("VODShareDialog", "onClick,v.id = " + v.toString());
        String twitterText = Strings.getInstance().getString(R.string.twitter_share_start) + " #" + shareDialog.title + " #" + shareDialog.description;
        // Caps the text at 140 characters; longer text is cut off, with no ellipsis added.
        if (twitterText.length() > 140) {
            twitterText = twitterText.substring(0, 140);
        }

        URL url = null;
        try {
            url = new URL(shareDialog.linkUrl);
        } catch (MalformedURLException e) {
            DebugLog.error("VODShareDialog", e);
        }

        TweetComposer.Builder builder = new TweetComposer.Builder(shareDialog.context)
                .text(twitterText);

        if (null != url) {
            DebugLog.debug("VODShareDialog", "vod url:" + url.toString());
            builder.url(url);
        }
        builder.show();

        // Same guard as the close button; the context is cast to Activity, so it must be one.
        if (null != shareDialog.context && !((Activity) shareDialog.context).isFinishing() && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
