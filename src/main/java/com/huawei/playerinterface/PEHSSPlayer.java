package com.huawei.playerinterface;

import android.content.Context;

import com.huawei.dmpbase.PlayerLog;

/**
 * PowerPlayer variant used for HSS streams.
 */
public class PEHSSPlayer extends PowerPlayer {
    private static final String TAG = "HAPlayer_PEHSSPlayer";

    /**
     * Passes 1 as the third superclass argument; this value is what ties the instance to HSS
     * handling in PowerPlayer.
     */
    public PEHSSPlayer(final Context ctx, final int resID) {
        super(ctx, resID, 1);
    }

    @Override
    public void setDataSource(String path) {
    	// The path is rewritten by convertSource before the superclass sees it, so the superclass
    	// only ever receives the converted form.
    	super.setDataSource(convertSource(path));
    }

    /**
     * Seeks to the given time stamp without further state handling.
     * Not supported for content type 1; content type 2 seeks relative to the
     * value reported by the player, content types 0 and 3 seek directly.
     *
     * @param timeStamp target position
     */
    @Override
    protected void seekToOnly(int timeStamp) {
		PlayerLog.d(TAG, "seekToOnly(): timeStamp =" + timeStamp);

		final int contentType = playPara.getContentType();
		if (1 == contentType) {
			PlayerLog.i(TAG, "AD player not support seek");
			return;
		}

		sessionController.setMode(1);
		
		PlayerLog.d(TAG, "seekTo(): playPara.contentType " + contentType);
		
		// Targets above 2 are moved back by one unit; 0, 1 and 2 are passed on unchanged, so 3
		// becomes 2.
		if (timeStamp > 2) {
			timeStamp -= 1;
		}
		
		// Listeners see seek start and a buffering update of 0 before the native seek is issued.
		notifySeekStart(this);

		
		notifyBufferingUpdate(this, 0);

		if (2 == contentType) {
			final int withinCdnWindow = (Integer) pePlayer.pePlayer_GetInfo(243122910);

			// The offset is the distance from the end, e.g. duration 60000 and timeStamp 59999
			// give 1.
			seekHelper.setOffset(playPara.getDuration() - timeStamp);
			seekHelper.reset();

			// target is computed relative to the position reported by the player
			int seekToTime = withinCdnWindow - playPara.getDuration() - 1 + timeStamp;

			pePlayer.pePlayer_SeekTo(seekToTime);

			sendEvent2Listener(4, 0, 0, null);
		}

		else if ((0 == contentType)
                || (3 == contentType)) {
			// keep the target at least one second before the end
			if (timeStamp > playPara.getDuration() - 1000) {
				// Example: duration 60000 clamps any target above 59000 to 59000; a duration under
				// 1000 yields a negative target.
				timeStamp = playPara.getDuration() - 1000;
			}

			pePlayer.pePlayer_SeekTo(timeStamp);

			// The position is stored only on this path; content type 2 leaves playPara's position
			// as it was.
			playPara.setPosition(timeStamp);

			PlayerLog.d(TAG, "seekTo():vod send seekcomplete to listener");
			sendEvent2Listener(4, 0, 0, null);
		}
	}

    /**
     * Starts playback once startup has progressed far enough and the player
     * is not already started.
     */
    @Override
    public void start() {
        PlayerLog.d(TAG, " " + "start()");

        if (null == pePlayer) {
            PlayerLog.e(TAG, " start() :failed, pePlayer is null");
        } else {
            playPara.setStarted(true);
            // Nothing is started until startupKpi reaches 100; setStarted(true) is still recorded
            // beforehand, so the started flag can be true while playback has not begun.
            if (startupKpi >= 100) {
                // State 4 is skipped so a second start call does not restart playback; content
                // type 1 never starts here.
                if (4 != pePlayer.pePlayer_GetState()) {
                    PlayerLog.i(TAG, " Startup_KPI start():playerState = " + pePlayer.pePlayer_GetState());
                    switch (playPara.getContentType()) {
                        case 0:
                        case 2:
                        case 3:
                            startPlayback();
                            break;
                        default:
                            break;
                    }
                }

            }
        }
    }
}
