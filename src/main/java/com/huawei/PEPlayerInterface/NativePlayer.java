/*
 * Wraps an Android MediaPlayer behind integer-returning calls, where 0 means done and -1 means
 * refused, while tracking its own copy of the player state in playerState. init must run first: it
 * creates the player, registers this object for every callback and starts a one-second progress
 * loop through handler and progressTask. The expected order is init, setDataSource, setWindow,
 * start to begin async preparation, then play once prepared. onPrepared can start file sources by
 * itself and replays a seek that arrived too early. Player events reach the
 * OnPEPlayerEventListener as numeric codes, and release stops the progress loop.
 */
package com.huawei.PEPlayerInterface;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public class NativePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, 
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
  
	/**
	 * Mirror of the MediaPlayer lifecycle. These values are only compared with each other and have
	 * no meaning outside this class.
	 */
	private static final int MEDIA_STATUS_IDLE = 0;
	private static final int MEDIA_STATUS_INITIALIZED = 1;
	private static final int MEDIA_STATUS_PREPAREING = 2;
	private static final int MEDIA_STATUS_PREPARED = 3;
	private static final int MEDIA_STATUS_STARTED = 4;
	private static final int MEDIA_STATUS_PAUSED = 5;
	private static final int MEDIA_STATUS_STOPPED = 6;
	private static final int MEDIA_STATUS_ERROR = 7;
	private static final int MEDIA_STATUS_COMPLETED = 8;
	/**
	 * Same values as MediaPlayer.MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END, as
	 * delivered to onInfo.
	 */
	private static final int MEDIA_INFO_BUFFERING_START = 701;
	private static final int MEDIA_INFO_BUFFERING_END = 702;
	
    MediaPlayer mediaPlayer=null;
    OnPEPlayerEventListener eventListener=null;
    private PEError lastError=new PEError();
    private String dataSource=null;
    private int playerState;
    /**
     * Seek target saved while the player cannot seek yet; onPrepared replays it. Zero means no
     * pending seek, so a pending seek to 0 ms is not kept.
     */
    private int pendingSeekPosition=0;
    /**
     * Cached duration in ms; 0 means not yet read.
     */
    private int duration=0;
    private int currentPosition=0;
    private int bufferTime=0;
    /**
     * Last info code from onInfo. It selects how onBufferingUpdate computes bufferTime.
     */
    private int infoCode=0;
    /**
     * Set by pause and release and cleared by play. Buffering and seek callbacks check it so they
     * never restart playback the user paused.
     */
    private boolean paused=false;
    @SuppressLint("HandlerLeak")
	Handler handler=new NativePlayerHandler(this);
    Runnable progressTask=new ProgressRunnable(this);

    
    public int init(OnPEPlayerEventListener eventlistener) {
    	mediaPlayer=new MediaPlayer();
    	mediaPlayer.reset();
    	playerState=MEDIA_STATUS_IDLE;
    	mediaPlayer.setOnBufferingUpdateListener(this);
    	mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnInfoListener(this);		

    	eventListener=eventlistener;
    	// The first progress tick comes after 1000 ms; ProgressRunnable then reposts itself every
    	// second.
    	handler.postDelayed(progressTask, 1000L);
		return 0;
	}
	
    /**
     * Returns -1 when init never ran or release was already called.
     */
    public int release() {
    	int ret=0;
    	
    	if (mediaPlayer!=null){
    	    mediaPlayer.release();
    	    mediaPlayer=null;
    	    handler.removeCallbacks(progressTask);
    	    pendingSeekPosition=0;
    	    duration=0;
    	    currentPosition=0;
    	    paused=true;
    	} else {
    		ret = -1;
    	}
		return ret;
	}

	public int setDataSource(String url) {
		int ret=0;
		int type=-1;

		if (mediaPlayer!=null){
			type=detectSourceType(url);

			// only sources handled by the platform player are accepted
			if (type == 1){
				// A stopped or completed player is reset so that it can take a new source. In any
				// other non-idle state the source is left unchanged, yet the call still returns 0.
				if ((playerState==MEDIA_STATUS_STOPPED) || (playerState==MEDIA_STATUS_COMPLETED)){
					mediaPlayer.reset();
					playerState=MEDIA_STATUS_IDLE;
				}

				if (playerState==MEDIA_STATUS_IDLE) {
					try {
						mediaPlayer.setDataSource(url);
						playerState=MEDIA_STATUS_INITIALIZED;
						dataSource=url;
						// A new source invalidates the cached duration.
						duration=0;
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						ret = -1;
					} catch (SecurityException e) {
						e.printStackTrace();
						ret = -1;
					} catch (IllegalStateException e) {
						e.printStackTrace();
						ret = -1;
					} catch (IOException e) {
						e.printStackTrace();
						ret = -1;
					}
				}
			} else {
				// A rejected source or a missing player also stops the progress loop.
				handler.removeCallbacks(progressTask);
				ret = -1;
			}
		} else {
			handler.removeCallbacks(progressTask);
			ret = -1;
		}

		return ret;
	}

	public int setWindow(SurfaceHolder surfaceHolder) {
		int ret=0;
		
		if (mediaPlayer!=null){
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			mediaPlayer.setDisplay(surfaceHolder);
    	} else {
    		ret = -1;
    	}

		return ret;
	}

	public int start() {
		int ret=0;
		
		if (mediaPlayer!=null){
			// From INITIALIZED, preparation starts directly. From any other state the player is
			// reset and the saved dataSource is set again first. The state stays PREPAREING until
			// onPrepared arrives.
			if (playerState==MEDIA_STATUS_INITIALIZED) {
				mediaPlayer.prepareAsync();
			} else {
				mediaPlayer.reset();
				playerState=MEDIA_STATUS_IDLE;
				if (setDataSource(dataSource) != 0) {
					return -1;
				}
				mediaPlayer.prepareAsync();
			}
			playerState=MEDIA_STATUS_PREPAREING;
		} else {
    		ret = -1;
    	}

		return ret;
	}

	public int play() {
		int ret = 0;
		
		// Playback may only start from a prepared, paused, started or completed player.
		if ((mediaPlayer!=null)
				&& ((playerState==MEDIA_STATUS_PREPARED)
					|| (playerState==MEDIA_STATUS_PAUSED)
					|| (playerState==MEDIA_STATUS_STARTED)
					|| (playerState==MEDIA_STATUS_COMPLETED))){
			mediaPlayer.start();
			playerState=MEDIA_STATUS_STARTED;
			paused=false;
		} else {
    		ret = -1;
    	}
		return ret;
	}

	public int pause() {
		int ret=0;
		
		if ((mediaPlayer!=null)
				&& ((playerState==MEDIA_STATUS_STARTED)
					|| (playerState==MEDIA_STATUS_PAUSED))) {
			mediaPlayer.pause();
			playerState=MEDIA_STATUS_PAUSED;
			paused=true;
    	} else {
    		ret = -1;
    	}

		return ret;
	}

	public int stop() {
		int ret=0;
		
		// Stop is refused before preparation finishes and after an error.
		if ((mediaPlayer!=null)
				&& (playerState!=MEDIA_STATUS_IDLE)
				&& (playerState!=MEDIA_STATUS_INITIALIZED)
				&& (playerState!=MEDIA_STATUS_ERROR)
				&& (playerState!=MEDIA_STATUS_PREPAREING)){
			mediaPlayer.stop();
			playerState=MEDIA_STATUS_STOPPED;
    	} else {
    		ret = -1;
    	}
		return ret;
	}

	public int seekTo(int msec) {
		int ret=0;
		
		if (mediaPlayer!=null){
			// In a seekable state the seek runs at once and the state becomes PREPARED;
			// onSeekComplete then restarts playback unless the player is paused. Otherwise the
			// target is kept: seekTo(30000) while preparing stores 30000 for onPrepared.
			if ((playerState==MEDIA_STATUS_STARTED)
					|| (playerState==MEDIA_STATUS_PAUSED)
					|| (playerState==MEDIA_STATUS_PREPARED)
					|| (playerState==MEDIA_STATUS_COMPLETED)){
				mediaPlayer.seekTo(msec);
				playerState=MEDIA_STATUS_PREPARED;
				pendingSeekPosition=0;
			} else {
				pendingSeekPosition=msec;
			}
		} else {
    		ret = -1;
    	}
		return ret;
	}

	public int getDuration() {
	    if (mediaPlayer!=null) {
	        // Duration is read only in states where MediaPlayer can report it. Otherwise the
	        // cached value, possibly 0, is returned.
	        if ((playerState != MEDIA_STATUS_IDLE) &&
	                (playerState != MEDIA_STATUS_INITIALIZED) &&
	                (playerState != MEDIA_STATUS_ERROR) &&
	                (playerState != MEDIA_STATUS_PREPAREING) &&
	                (playerState != MEDIA_STATUS_STOPPED)){
	            // Cached after the first nonzero read. Release or a new data source clears it.
	            if (duration == 0) {
	                duration=mediaPlayer.getDuration();
	            }
	        }
	    }

	    return duration;
	}

	public int getCurrentPosition() {
		if (mediaPlayer!=null){
			// In error, preparing or stopped states, the last position read is returned instead of
			// querying the player.
			if ((playerState != MEDIA_STATUS_ERROR) &&
					(playerState != MEDIA_STATUS_PREPAREING) &&
					(playerState != MEDIA_STATUS_STOPPED)){
				currentPosition=mediaPlayer.getCurrentPosition();
			}
    	}
		
		return currentPosition;
	}

	public int getBufferTime() {
		// Value computed by onBufferingUpdate, or 0 once the player is gone.
		if (mediaPlayer != null)
			return bufferTime;
		else
			return 0;
	}

	public PEError getLastError() {
		if (mediaPlayer != null)
			return lastError;			
		else 
			return null;
	}

    public int reset() {
        int ret=0;

        // Reset is refused while asynchronous preparation is running.
        if ((mediaPlayer != null) && (playerState != MEDIA_STATUS_PREPAREING)) {
            mediaPlayer.reset();
            playerState = MEDIA_STATUS_IDLE;
        } else {
            ret = -1;
        }

        return ret;
    }

    // Returns -1 for no URL, 0 for streaming formats, 1 for sources the platform player can open.
    private int detectSourceType(String url){
		int type = -1;

		if (url == null){
			return type;
		}

	    if (url.startsWith("file://")) {
	        type=1;
	    } else {
	        if ((url.contains(".m3u8") || url.contains(".ts"))
                || url.contains(".Manifest")
                || url.contains(".mpd")
                || url.contains("pem")
                || url.contains("pems")) {
	            type=0;
	        } else {
	            type=1;
	        }
	    }

	    return type;
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {	
	    int buflen;
	
	    // Distance in ms between the buffered point and the play position. For example, duration
	    // 100000, percent 30 and position 20000 give 30000-20000=10000.
	    buflen=duration*percent/100-currentPosition;
		buflen=Math.abs(buflen);
		if (infoCode == MEDIA_INFO_BUFFERING_START) {
		    // While buffering, half the distance is reported: 10000*1000/2000 = 5000. After
		    // buffering ends, the whole buffered point is reported: 100000*30/100 = 30000.
		    bufferTime = buflen*1000/(2*1000);
		} else if (infoCode == MEDIA_INFO_BUFFERING_END) {
			bufferTime = duration*percent/100;
		}

		if ((playerState != MEDIA_STATUS_COMPLETED) && (infoCode==MEDIA_INFO_BUFFERING_START)){
			// buffering-start event
			eventListener.onPEPlayerEvent(205649550);
		}

		// With at least 2000 ms buffered ahead and no user pause, playback is resumed in any
		// playable state.
		if (((buflen >= (2*1000)) && (!paused)) && ((playerState == MEDIA_STATUS_PREPARED)
							     || (playerState == MEDIA_STATUS_PAUSED)
							     || (playerState == MEDIA_STATUS_STARTED))) {
			mediaPlayer.start();
			playerState=MEDIA_STATUS_STARTED;
			paused=false;
		}
	}
	
	public void onCompletion(MediaPlayer mp) {
		// Notifies the listener, then marks the player completed so that play can restart it.
		eventListener.onPEPlayerEvent(442041560);
		playerState=MEDIA_STATUS_COMPLETED;
	}
	
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The MediaPlayer what code is kept as the error detail, and the listener is told before
		// the reset to idle. Returning false makes MediaPlayer call onCompletion next.
		lastError.code=526472737;
		lastError.spec=what;
		eventListener.onPEPlayerEvent(259114588);
		reset();
		return false;
	}

	public void onPrepared(MediaPlayer mp) {
		// The state is set before the listener runs, so calls made from the listener see a
		// prepared player.
		playerState=MEDIA_STATUS_PREPARED;
		eventListener.onPEPlayerEvent(443610766);
		if (pendingSeekPosition>0) {
			seekTo(pendingSeekPosition);
		} else {
			if (dataSource.startsWith("file://") 
			 && ((playerState==MEDIA_STATUS_PREPARED)
			  || (playerState==MEDIA_STATUS_PAUSED) 
			  || (playerState==MEDIA_STATUS_STARTED))){
				mediaPlayer.start();
				playerState=MEDIA_STATUS_STARTED;
				paused=false;
			}
		}
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Only the code is kept. onBufferingUpdate compares it with the buffering start and end
		// values.
		infoCode=what;
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// After a seek completes, playback restarts unless the user paused. This includes the
		// PREPARED state that seekTo just set.
		if ((playerState==MEDIA_STATUS_PREPARED)
		 || (playerState==MEDIA_STATUS_PAUSED)
		 || (playerState==MEDIA_STATUS_STARTED)
		 || (playerState==MEDIA_STATUS_COMPLETED)){
			if (!paused){
				mediaPlayer.start();
				paused=false;
				playerState=MEDIA_STATUS_STARTED;
			}
		}
	}
}
