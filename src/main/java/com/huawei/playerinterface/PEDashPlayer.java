/*
 * Extends PowerPlayer to play DASH content. It marks the shared netMedia state as DASH, passes
 * links through formatUrl before the inherited setDataSource, and overrides seeking and start.
 * Both overrides branch on the content type held in playPara, which they read and update, and they
 * drive the native pePlayer together with the liveTimer. A seek is wrapped in a start message, a
 * switch of the event group, and a completion callback sent to the listener.
 */
package com.huawei.playerinterface;

import android.content.Context;

import com.huawei.dmpbase.PlayerLog;

/**
 * Mediaplayer interface related class
 * 
 */
public class PEDashPlayer extends PowerPlayer {
    private static final String TAG = "Haplayer_PEDashPlayer";

    /**
     * link PEDashPlayer
     * @param context
     *            context Mediaplayer object
     * @param codecType
     *            Mediaplayer int
     */
    public PEDashPlayer(Context context, int codecType) {
        // Always uses 1 as the third PowerPlayer argument, the same value DmpFactory uses for
        // network links.
        super(context, codecType,1);
        netMedia = NetMedia.DASH;
        PlayerLog.i(TAG, "create PEDashPalayer object");
    }

    /**
     * setDataSource Set link
     * @param url
     *            Mediaplayer link
     */
    @Override
    public void setDataSource(String url) {
        String resultUrl = formatUrl(url);
        super.setDataSource(resultUrl);
    }

    @Override
    protected void seekToOnly(int timeStamp) {
        final String tag = TAG;
        PlayerLog.d(tag, "seekToOnly(): timeStamp =" + timeStamp);
        int contentType = playPara.getContentType();
        // Content type 1 is refused before any message is sent, so no seek-start or seek-complete
        // event is raised for it.
        if(contentType == 1) {
            PlayerLog.i(tag, "AD player not support seek");
			return;
		}
        PlayerLog.d(tag, "#&#seekToOnly");
        int seektime;
        // 发送seekstart消息
        sendMessage(1102, 0, null);
        eventGroup.setGroupId(1); // seektime事件组，事件组1用于seekstart到seekcomplete之间
        PlayerLog.d(tag, "seekTo(): playPara.contentType " + contentType);
        seektime = timeStamp;
        // Moves the target back by 1 ms when above 2, for example 5000 to 4999. Values of 2 or
        // less are used unchanged.
        if (timeStamp > 2) {
            seektime -= 1;
        } else {
            seektime = timeStamp;
        }
        // These messages go out after the seek-start and before the native seek call, for every
        // content type that reaches this point.
        sendEndMessage(this);
        sendPlayMessage(this, 0);
        // live and play back
        if (contentType == 2) {
            // The check uses the raw timeStamp, so any request below 100 becomes an offset of 100.
            if (timeStamp < 100) {
                seektime = 100;
            }
            int ret = 0;
            // For live content the value is an offset back from the end. With duration 60000 and
            // timeStamp 10000, seektime is 9999 and the player seeks to 50001.
            ret = pePlayer.pePlayer_SeekTo(playPara.getDuration() - seektime);
            if (ret == 0) {
                liveTimer.setPosition(playPara.getDuration() - seektime);
                liveTimer.start();
                playPara.setSeekTime(seektime);
            } else {
                PlayerLog.d(tag, "seekTo failed");
                // On failure liveTimer is left untouched, but the seek-complete callback below is
                // still sent.
                sendPlayMessage(this, 100);
            }
            sendToListener(4, 0, 0, null);
        } else if (contentType == 3) {
            int seekPostion = 0;
            // Keeps the target at least 6000 ms before the end. With duration 60000 and seektime
            // 58000, it seeks to 54000. The uncapped seektime is still what gets recorded.
            if (seektime > (playPara.getDuration() - 6000)) {
                seekPostion = playPara.getDuration() - 6000;
            } else {
                seekPostion = seektime;
            }
            pePlayer.pePlayer_SeekTo(seekPostion);
            playPara.setSeekTime(seektime);
            PlayerLog.d(tag, "seekTo():vod send seekcomplete to listener");
            sendToListener(4, 0, 0, null);
        } else if (contentType == 0) {
            pePlayer.pePlayer_SeekTo(seektime);
            playPara.setSeekTime(seektime);
            PlayerLog.d(tag, "seekTo():vod send seekcomplete to listener");
            sendToListener(4, 0, 0, null);
        }

    }

    @Override
    protected void setTimeZoneSecond(int second) {
        PlayerLog.i(TAG , "setPe PE_CONFIG_SET_TIME_ZONE_SECOND:" + second);
        // Passes the seconds value unchanged to the native player, under the parameter key named
        // in the log line above.
        pePlayer.pePlayer_SetParam(512873421, second);
    }

    @Override
    public void start() {
        PlayerLog.d(TAG, " start()");
        if (null == pePlayer) {
            PlayerLog.e(TAG, " start() :failed, pePlayer is null");
            return;
        }
        // Marked as started even when the checks below skip the native start. The flag is set
        // before buffering is complete.
        playPara.setStarted(true);
        // Nothing more happens until buffering reaches 100 percent and the native state is not 4.
        // Otherwise the call only records the start request.
        if (bufferingPercent >= 100) {
            int stage = pePlayer.pePlayer_GetState();
            if (stage != 4) {
                PlayerLog.i(TAG, "Startup_KPI start():playerState = " + pePlayer.pePlayer_GetState());
                switch (playPara.getContentType()) {
                    case 0:
                    case 3:
                        PlayerLog.d(TAG,
                                " start():playerstate is PEState.PE_STATE_PAUSE,call -> startPEPlayer;");
                        startPEPlayer();
                        break;
                    case 1:
                        startPEPlayer();
                        break;
                    case 2:
                        if (playPara.isPaused()) {
                            liveTimer.resume();
                        }
                        // Brings a live position that has run out of range back in bounds before
                        // starting. Below 0 it seeks to 0, and above the duration it seeks to
                        // duration minus 1.
                        if (liveTimer.getPosition() < 0) {
                            pePlayer.pePlayer_SeekTo(0);
                        } else if (liveTimer.getPosition() > playPara
                                .getDuration()) {
                            pePlayer.pePlayer_SeekTo(playPara
                                            .getDuration() - 1);
                        }
                        startPEPlayer();
                        break;
                    // Content types other than 0 to 3 do not start the native player.
                    default:
                        break;
                }
            }
        }
    }
}
