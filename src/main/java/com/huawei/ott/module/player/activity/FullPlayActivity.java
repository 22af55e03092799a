/*
 * A portrait activity that plays one item passed as JSON in its intent, and shows an
 * advertisement's web page when the player reports a click on it. Playback is started once, on the
 * first resume that parses the item; later resumes leave it alone. While the web page is visible,
 * every key is consumed here and only back acts on it. The page is closed by the back key or by
 * AdvCloseListener; both resume the player or restart the advertisement timers before hiding the
 * page.
 */
package com.huawei.ott.module.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.view.PlayViewVOD;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;

import roboguice.inject.InjectView;

public class FullPlayActivity extends PlayActivity {
    @InjectView(R.id.playerview)
    PlayViewVOD playerView;
    @InjectView(R.id.web_layout)
    RelativeLayout webAdvLayout;
    @InjectView(R.id.title_bar_adv)
    private RelativeLayoutExt titleBarAdv;

    @InjectView(R.id.adv_webview_back)
    private ImageViewExt advBackButton;

    @InjectView(R.id.show_adv_page)
    private WebView advWebView;

    /**
     * Set only after a successful parse and play, so a failed parse is retried on the next resume.
     */
    private boolean playableLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("FullPlayActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come after setContentView so the injected player view exists; it also registers the
        // broadcast receiver.
        setPlayerView(playerView);

        int color = Colors.getInstance().getColor(getResources(), R.color.C56);
        titleBarAdv.setBackgroundColor(color);
        advBackButton.setOnClickListener(new AdvCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!playableLoaded) {

            String playable = getIntent().getStringExtra("playable");
            // The channel id from the intent is replaced by its mapped value when the application
            // settings hold it as a key; otherwise it is kept as it is.
            channelId = getIntent().getStringExtra("channelId");
            if (OTTApplication.getInstance().getSettings().containsKey(channelId)) {
                channelId = (String) OTTApplication.getInstance().getSettings().get(channelId);
            }
            Playable playInfo = JsonParse.toObject(Playable.class, playable);
            if (playInfo != null) {

                // Type 4 also sets playTypeCode, which queryAdvPic sends with the advertisement
                // request. Types other than 4 and 7 are played without setPlayingContent.
                if (4 == playInfo.getPlayType()) {
                    playTypeCode = "4";
                    playerView.setPlayingContent(playInfo.getPlayType(), playInfo.getPVRTask());
                } else if (7 == playInfo.getPlayType()) {
                    playerView.setPlayingContent(playInfo.getPlayType(), playInfo.getPlayObject());
                }

                playerView.play(playInfo);
                playableLoaded = true;
            }

        }
    }

    /**
     * Overrides the base version, so the showAdvWebView hook is not reached here. currentAdvItem
     * must be a valid index into advItems.
     */
    @Override
    public void onVolumeChanged(int currentAdvItem) {
        DebugLog.info("FullPlayActivity", "[showAdvWebView] currentAdvItem = " + currentAdvItem);
        if (advItems.size() > 0) {
            webAdvLayout.setVisibility(View.VISIBLE);
            // Timers are stopped only when no advertisement is playing, to match the restart done
            // when the page closes.
            if (!playerView.getIsAdvPlaying()) {
                playerView.stopAdvTimers();
            }
            // Clearing cache, history and view stops the page of a previous advertisement from
            // showing before the new one loads.
            advWebView.clearCache(true);
            advWebView.clearHistory();
            advWebView.clearView();

            advWebView.loadUrl(advItems.get(currentAdvItem).getLinkUrl());
            // 1 marks the report as a click.
            recordAdvPlay(currentAdvItem, advItems, 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.info("FullPlayActivity", "[onKeyDown] keyCode= " + keyCode);
        // Starts as true, so any key other than back is swallowed while the web page is visible.
        boolean isHandled = true;
        if (webAdvLayout.getVisibility() == View.VISIBLE) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {

                if (playerView.getIsAdvPlaying()) {
                    playerView.togglePlayPause();
                } else {
                    playerView.restartAdvTimers();
                }

                webAdvLayout.setVisibility(View.GONE);

                DebugLog.info("FullPlayActivity", "[onKeyDown] webAdvLayout.gone");

            }
        } else {
            // Without the web page, the key goes to PlayActivity, which offers it to the player
            // first.
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    public void onTracksLoaded(AdvertisementInfo[] bookmarkAds) {
        // The base version calls only the reportAdv hook, so the report to the server is made
        // here.
        super.onTracksLoaded(bookmarkAds);

        advRecorder.reportAdvertisement(subscribeId, profileId, bookmarkAds);
    }
}
