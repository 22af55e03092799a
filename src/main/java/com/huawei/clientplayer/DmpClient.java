/*
 * Client-side proxy for one player hosted behind ClientBinder: the constructor gets a player id,
 * and each playback, size and property call is then sent to the media server with that id, with
 * failures logged rather than thrown. Events come back through the DmpListener callbacks. Each one
 * first updates SQMManager reporting or the DisPlayController overlays, then goes to the single
 * listener stored for its kind. The class also keeps state the server does not hold: the playing
 * and suspended flags, the one-key popup and its mode, and an orientation sensor whose readings
 * become VR rotation properties.
 */
package com.huawei.clientplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Parcelable;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.huawei.oneKey.OneKeyPopWindow;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.sqm.SQMManager;
import com.huawei.vr.VRPosition;

import java.util.List;

public class DmpClient implements DmpListener, DmpPlayer, SensorEventListener {

    private static final String TAG = "Haplayer_DmpClient";

    /**
     * Remembered one-key mode: 0 or 1 when the switch was last set on, -1 when off. resetOneKeyPop
     * reads it to rebuild the popup after the display view changes.
     */
    private int oneKeyMode = -1;

    protected OneKeyPopWindow oneKeyPopWindow;

    /**
     * Stays 0 if createDmpPlayer throws in the constructor; every server call afterwards still
     * passes this value.
     */
    private int playerId = 0;

    private ClientBinder clientBinder = null;
    private SurfaceView surfaceView = null;
    private TextureView textureView = null;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Left null when player creation fails, which is why most methods test it before use; release
     * also sets it back to null.
     */
    private DisPlayController displayController = null;

    private Context context = null;

    // true 时,suspend 之后不处理vr的参数设置
    private boolean suspended = false;

    // for vr with head
    private SensorManager sensorManager = null;

    // listener

    DmpPlayer.OnInfoListener infoListener = null;

    DmpPlayer.OnErrorListener errorListener = null;

    DmpPlayer.OnVideoSizeChangedListener videoSizeChangedListener = null;

    DmpPlayer.OnSeekListener seekListener = null;

    DmpPlayer.OnBufferingUpdateListener bufferingUpdateListener = null;

    DmpPlayer.OnCompletionListener completionListener = null;

    DmpPlayer.OnPreparedListener preparedListener = null;

    /**
     * Local flag set by start and resume and cleared by pause and suspend; stop leaves it as it
     * was. It gates buffering checks in onBufferingUpdate, while isPlaying asks the server
     * instead.
     */
    boolean playing = false;

    /**
     * Orientation captured from the first sensor event; later readings are sent relative to its x.
     */
    PointF initialPosition = null;

    public DmpClient(Context cxt, int type, String channelId) {
        this.clientBinder = ClientBinder.getInstance(cxt);
        this.context = cxt;

        try {
            // The order matters: the player id must exist before the display controller is built,
            // and any exception skips the remaining steps, leaving displayController null.
            this.playerId = clientBinder.createDmpPlayer(this, type, channelId);
            SQMManager.notifyCreate();
            displayController = new DisPlayController(this);
            displayController.hideWindows();
        } catch (Exception e) {
            Log.e(TAG, "DmpClient init", e);
        }
        Log.i(TAG, "DmpClient new Instance:" + playerId);

    }

    /**
     * Sends the DRM info as a process-wide command rather than a per-player one, and logs any
     * failure.
     */
    public static void registVeriMatrix(DRMInfo param) {
        ClientBinder cb = ClientBinder.getInstance(null);
        try {
            cb.dmpExecute2(1102,
                    new RemoteParameter(param));
        } catch (Exception e) {
            Log.e(TAG, "registVeriMatrix", e);
        }
    }

    /**
     * Unlike registVeriMatrix, nothing here catches exceptions, so a failing binder call reaches
     * the caller.
     */
    public static void startDebugAgent(String param) {
        ClientBinder cb = ClientBinder.getInstance(null);
        cb.dmpExecute2(1103,
                new RemoteParameter(param));
    }

    public static void stopDebugAgent() {
        ClientBinder cb = ClientBinder.getInstance(null);
        cb.dmpExecute2(1104, null);
    }

    /**
     * The server answers with a string, and parseInt converts it. A null or non-numeric reply
     * throws NumberFormatException out of this method.
     */
    public static int getPlayerCPU() {
        String value = ClientBinder.getInstance(null).dmpExecute2(
                1105, null);
        return Integer.parseInt(value);
    }

    /**
     * When both views are set, the SurfaceView wins, so background colour changes from onInfo go
     * to it.
     */
    private View getDisplayView() {
        return (surfaceView != null) ? surfaceView : textureView;
    }

    @Override
    public void setDisplay(SurfaceView surfaceView) {
        Log.d(TAG, "setDisplay:" + surfaceView);
        this.surfaceView = surfaceView;
        if (displayController != null) {
            displayController.createWindow(surfaceView);
            displayController.hideWindows();
        }
        resetOneKeyPop(textureView, surfaceView);
        if (surfaceView == null) {
            throw new RuntimeException("setDisplay  surfaceView is null!!!");
        } else {
            this.surfaceHolder = surfaceView.getHolder();
            setSurfaceSize(surfaceHolder.getSurface(),
                    surfaceHolder.getSurfaceFrame());
        }
    }

    @Override
    public void setTextureView(TextureView textureView, Surface surface) {
        Log.d(TAG, "setTextureView:" + textureView);
        this.textureView = textureView;
        if (displayController != null) {
            displayController.createWindow(textureView);
            displayController.hideWindows();
        }
        resetOneKeyPop(surfaceView, textureView);
        if (surface == null || textureView == null) {
            throw new RuntimeException(
                    "setTextureView  textureView  or surface is null!!!");
        } else {
            setSurfaceSize(surface, new Rect(0, 0, textureView.getWidth(),
                    textureView.getHeight()));
        }
    }

    @Override
    public void setSurfaceSize(Surface surface, Rect rect) {
        try {
            Log.d(TAG, "setSurfaceSize surface:" + surface + " rect:" + rect);
            clientBinder.getMediaServer().setSurfaceSize(playerId, surface,
                    rect);
        } catch (Exception e) {
            Log.e(TAG, "setSurfaceSize", e);
        }
    }

    @Override
    public Object getProperties(HAGetParam key) {
        try {
            RemoteParameter param = clientBinder.getMediaServer().getParameter(
                    this.playerId, key.getValue());
            if (param != null) {

                Log.i(TAG, "getProperties:" + key + " value:" + param.getValue());
                return param.getValue();
            }
        } catch (Exception e) {
            Log.e(TAG, "getProperties", e);
        }
        return null;
    }

    @Override
    public int setProperties(HASetParam param, Object value) {
        Log.d(TAG, "setProperties:" + param + " value:" + value);
        RemoteParameter rParam = new RemoteParameter(value);
        if (displayController != null) {
            // Passed every parameter before the switch, so the display controller sees keys beyond
            // the fingerprint ones.
            displayController.setFingerPrintProperty(param, value);
            switch (param) {
                case FINGER_PRINT:
                    // Only an Integer equal to 1 enables the window; any other value, including
                    // Long 1 or String "1", disables it.
                    displayController.setWindowEnabled(WindowType.FINGER_PRINT,
                            value.equals(Integer.valueOf(1)));
                    Log.d(TAG, "set FingerPrint switch");

                    return 0;
                case SET_SHOW_HARD_SUBTITLE:
                    displayController.setWindowEnabled(WindowType.SUBTITLE, value.equals(Integer.valueOf(1)));
                    return 0;
                case ONE_KEY_SWITCH:
                    if (value instanceof Integer) {
                        int on = (Integer) value;
                        // For example, value 1 stores mode 1 and builds and starts the popup,
                        // while value 5 stores -1 and tears it down. A popup that already exists
                        // is reused, so changing from 0 to 1 does not rebuild it with the new
                        // mode.
                        if (on == 0 || on == 1) {
                            this.oneKeyMode = on;
                            createOneKeyPop(this.oneKeyMode);
                            if (oneKeyPopWindow != null &&
                                    oneKeyPopWindow.isLanguageSupported()) {
                                oneKeyPopWindow.start();
                            }
                        } else {
                            this.oneKeyMode = -1;
                            releaseOneKeyPop();
                        }
                    } else {
                        Log.e(TAG, "value not instance of Integer");
                        return 0;
                    }
                    break;
                case USE_VR_SURFACE:
                    if (value instanceof Integer) {
                        int depth = (Integer) value;
                        // A depth above 0 starts head tracking, and the value is still forwarded
                        // to the server below.
                        if (depth > 0) {
                            registerSensor();
                        }
                    }
                    break;
                default:
                    break;
            }
            
        }

        try {
            clientBinder.getMediaServer().setParameter(this.playerId,
                    param.getValue(), rParam);
        } catch (Exception e) {
            Log.e(TAG, "setProperties", e);
        }
        return 0;
    }

    /**
     * Every call fetches the manager again and registers this listener again. release unregisters
     * all of this object's sensors at once.
     */
    private void registerSensor() {
        sensorManager = (SensorManager) this.context
                .getSystemService(Context.SENSOR_SERVICE);

            // 判断是否存在 
            List<Sensor> sensorList = sensorManager
                    .getSensorList(Sensor.TYPE_ORIENTATION);

            // When the device has no orientation sensor, nothing is registered and no VR rotation
            // updates follow.
            if (sensorList.size() > 0) {
                // 获取传感器对象综合了陀螺仪、加速计、磁场等所有能获取角度的方法
                Sensor sensor = sensorList.get(0);
                // 注册事件监听
                sensorManager.registerListener(this, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
    }

    /**
     * Stops the popup before releasing it, then drops the reference so createOneKeyPop will build
     * a new one.
     */
    private void releaseOneKeyPop() {
        if (oneKeyPopWindow != null) {
            oneKeyPopWindow.stop();
            oneKeyPopWindow.release();
            oneKeyPopWindow = null;
        }
    }

    /**
     * Reuses an existing popup, ignoring the mode argument in that case. If neither view is set,
     * no popup is created and null is returned.
     */
    public OneKeyPopWindow createOneKeyPop(int mode) {
        Log.d(TAG, "createOneKeyPop 1");
        if (null == oneKeyPopWindow) {
            
            if (surfaceView != null) {
                oneKeyPopWindow = new OneKeyPopWindow(surfaceView.getContext(),
                        surfaceView , clientBinder, this.playerId, mode);
            } else if (textureView != null) {
                oneKeyPopWindow = new OneKeyPopWindow(textureView.getContext(),
                        textureView , clientBinder, this.playerId, mode);
            }
            
        }
        return oneKeyPopWindow;
    }

    @Override
    public void prepare() {
        try {
            Log.d(TAG, "prepare:");
            SQMManager.notifyPrepare();
            clientBinder.getMediaServer().prepare(this.playerId);
        } catch (Exception e) {
            Log.e(TAG, "prepare", e);
        }         
    }

    @Override
    public void start() {
        playing = true;
        if (displayController != null) {
            displayController.hideWindows();
        }
        try {
            Log.d(TAG, "start:");
            clientBinder.getMediaServer().start(playerId);
        } catch (Exception e) {
            Log.e(TAG, "start", e);
        } 
    }

    @Override
    public void pause() {
        playing = false;
        try {
            Log.d(TAG, "pause:");
            clientBinder.getMediaServer().pause(playerId);
        } catch (Exception e) {
            Log.e(TAG, "pause", e);
        }        
    }

    @Override
    public void seekTo(int MediaCompatibility, int Msec) {
        try {
            Log.d(TAG, "seekTo:");
            clientBinder.getMediaServer().seek(playerId, MediaCompatibility, Msec);
        } catch (Exception e) {
            Log.e(TAG, "seekTo", e);
        } 
    }

    @Override
    public void suspend() {
        playing = false;
        suspended = true;
        if (displayController != null) {
            displayController.hideFingerPrintWindow();
        }
        try {
            Log.d(TAG, "suspend:");
            clientBinder.getMediaServer().suspend(playerId);
        } catch (Exception e) {
            Log.e(TAG, "suspend", e);
        } 
    }

    @Override
    public void resume(int msec) {
        playing = true;
        suspended = false;
        if (displayController != null) {
            displayController.hideWindows();
        }
        try {
            Log.d(TAG, "resume:");
            clientBinder.getMediaServer().resume(playerId, msec);
        } catch (Exception e) {
            Log.e(TAG, "resume", e);
        }  
    }

    @Override
    public void stop() {
        if (displayController != null) {
            displayController.hideFingerPrintWindow();
        }
        try {
            Log.d(TAG, "stop:");
            clientBinder.getMediaServer().stop(this.playerId);
        } catch (Exception e) {
            Log.e(TAG, "stop", e);
        }
    }

    @Override
    public void release() {
        SQMManager.notifyRelease();
        try {
            Log.d(TAG, "_release_ begin");
            clientBinder.releaseDmpPlayer(this.playerId);

            Log.d(TAG, "remove surface's callback(" + this + ")");
            if (surfaceHolder != null ) {
                surfaceHolder = null;
            }
            if (this.displayController != null) {
                this.displayController.release();
                this.displayController = null;
            }
            if (sensorManager != null) {
                Log.d(TAG, " unregisterListener sensor");
                sensorManager.unregisterListener(this);
                sensorManager = null;
            }
            releaseOneKeyPop();
            
            Log.d(TAG, "_release_ end");
        } catch (Exception e) {
            Log.e(TAG, "release", e);
        }   

    }

    @Override
    public int getVideoHeight() {
        try {
            Log.d(TAG, "getVideoHeight:");
            RemoteParameter param = clientBinder.getMediaServer()
                    .getParameter(this.playerId,
                            HAGetParam.MEDIA_HEIGHT.getValue());
            if (param != null) {

                return Integer.class.cast(param.getValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "getVideoHeight", e);
        }    
        return 0;
    }

    @Override
    public int getVideoWidth() {
        try {
            Log.d(TAG, "getVideoWidth:");
            RemoteParameter param = clientBinder.getMediaServer()
                    .getParameter(this.playerId,
                            HAGetParam.MEDIA_WIDTH.getValue());
            if (param != null) {

                return Integer.class.cast(param.getValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "getVideoWidth", e);
        }
        return 0;
    }

    @Override
    public int getDuration() {
        int value;
        try {
            RemoteParameter param = clientBinder.getMediaServer()
                    .getParameter(this.playerId,
                            HAGetParam.MEDIA_DURATION.getValue());
            if (param != null) {
                value = Integer.class.cast(param.getValue());
                Log.d(TAG, "getDuration:" + value);
                return value;
            }
        } catch (Exception e) {
            Log.e(TAG, "getDuration", e);
        } 
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        int value;
        try {
            RemoteParameter param = clientBinder.getMediaServer()
                    .getParameter(this.playerId,
                            HAGetParam.CURRENT_POSITION.getValue());
            if (param != null) {
                value = Integer.class.cast(param.getValue());
                Log.d(TAG, "getCurrentPosition:" + value);
                return value;
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentPosition", e);
        }    
        return 0;
    }

    @Override
    public boolean isPlaying() {
        try {
            Log.d(TAG, "isPlaying:");
            RemoteParameter param = clientBinder.getMediaServer()
                    .getParameter(this.playerId,
                            HAGetParam.IS_PLAYING.getValue());
            if (param != null) {

                return Boolean.class.cast(param.getValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "isPlaying", e);
        } 
        return false;
    }

    @Override
    public void setOnPreparedListener(
            DmpPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;

    }

    @Override
    public void setOnCompletionListener(
            DmpPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;

    }

    @Override
    public void setOnBufferingUpdateListener(
            DmpPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;

    }

    @Override
    public void setOnSeekListener(DmpPlayer.OnSeekListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(
            DmpPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;

    }

    @Override
    public void setOnErrorListener(DmpPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setOnInfoListener(DmpPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public int getVideoHeightByBitrate(int bitareKbPerSecond) {
        int value = 0;
        try {
            Log.i(TAG, "getVideoHeightByBitrate:");
            value = clientBinder.getMediaServer().getVideoHeightByBitrate(
                    playerId, bitareKbPerSecond);
        } catch (Exception e) {
            Log.e(TAG, "getVideoHeightByBitrate", e);
        }    
        return value;
    }

    @Override
    public int getVideoWidthByBitrate(int bitareKbPerSecond) {
        int value = 0;
        try {
            Log.d(TAG, "getVideoWidthByBitrate:");
            value = clientBinder.getMediaServer().getVideoWidthByBitrate(
                    playerId, bitareKbPerSecond);
        } catch (Exception e) {
            Log.e(TAG, "getVideoWidthByBitrate", e);
        } 
        return value;
    }

    @Override
    public void setDataSource(String file) {
        try
        {
            clientBinder.getMediaServer().setMediaUrl(playerId, file);
        } catch(Exception ex) {
            Log.e(TAG, "setDataSource", ex);
        }        
    }

    @Override
    public boolean onInfo(DmpPlayer mp, int what, int extra, Object obj) {
        boolean handle = false;
        Log.d(TAG, "onInfo what:" + what + " extra:" + extra + " obj:" + obj);
        switch(what) {
            // subtitle data
            case 805:
                    // The obj argument must be a Parcelable array, or the cast throws.
                    displayController.onSubtitleReceived((Parcelable[])obj);
                    break;
            case 1102:
                    SQMManager.notifyActionMayBuffer();
                    break;
            // buffering finished
            case 1100:
                SQMManager.notifyBufferFinish();
                    displayController.endBufferCheck();
                    break;
            // bitrate changed
            case 1101:
                    SQMManager.notifyBitrateUpdate(extra);
                    break;
            case 803:
                    setBlackBackground(false);
                break;
            case 804:
                    setBlackBackground(true);
                break;
            case 820:
                View view = getDisplayView();
                if (view != null) {
                    // Only extra values 1 and 0 change the background; any other value leaves it
                    // as it is, but the buffer-finish report and listener call still happen.
                    if (extra == 1) {
                        Log.d(TAG, "handleMessage black out ");
                        view.setBackgroundColor(Color.BLACK);
                    } else if (extra == 0) {
                        Log.d(TAG, "handleMessage black in ");
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                SQMManager.notifyBufferFinish();
                // falls through to notify the info listener
            default:
                    if (infoListener != null) {
                        handle = infoListener.onInfo(mp, what, extra, obj);
                    }
                    break;
        }
        return handle;
    }

    /**
     * The colours follow the code rather than the parameter name: true sets TRANSPARENT and false
     * sets BLACK. So case 803 paints the view black and 804 clears it.
     */
    private void setBlackBackground(boolean isBlack) {
        View view = getDisplayView();
        if (view != null) {
            if (isBlack) {
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                view.setBackgroundColor(Color.BLACK);
            }
        }
    }

    @Override
    public boolean onError(DmpPlayer mp, int what, int extra, Object obj) {
        boolean handle = false;
        Log.d(TAG, "onError:" + what + " extra:" + extra);
        SQMManager.notifyError();
        if (errorListener != null) {
            handle = errorListener.onError(mp, what, extra, obj);
        }
        return handle;
    }

    @Override
    public void onVideoSizeChanged(DmpPlayer mp, int width, int height) {
        Log.d(TAG, "onVideoSizeChanged:");
        if (videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
        }
    }

    @Override
    public void onSeekComplete(DmpPlayer mp) {
        Log.d(TAG, "onSeekComplete:");
        if (seekListener != null) {
            seekListener.onSeekComplete(mp);
        }
    }

    @Override
    public void onSeekStart(DmpPlayer mp) {
        Log.d(TAG, "onSeekStart:");
        if (seekListener != null) {
            seekListener.onSeekStart(mp);
        }
    }

    public boolean isPlayStatus() {
        return playing;
    }

    @Override
    public void onBufferingUpdate(DmpPlayer player, int bufferingProgress) {
        Log.d(TAG, "onBufferingUpdate:" + bufferingProgress + "  isPlayStatus:" + playing);
        if (bufferingUpdateListener != null) {
            Log.d(TAG, "onBufferingUpdate bufferListener:" + bufferingUpdateListener);
            if (bufferingProgress < 100 && playing) {
                SQMManager.notifyStartBuffer();   
                displayController.startBufferCheck(bufferingProgress);
            }
            bufferingUpdateListener.onBufferingUpdate(player, bufferingProgress);
        }
    }

    @Override
    public void onStartPlaying(DmpPlayer player) {
        Log.d(TAG, "onStartPlaying:");
        SQMManager.notifyPlay();         
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onStartPlaying(player);
        }
    }

    @Override
    public void onCompletion(DmpPlayer player) {
        Log.d(TAG, "onCompletion:");
        SQMManager.notifyComplete();
        if (completionListener != null) {
            completionListener.onCompletion(player);
        }
    }

    @Override
    public void onPrepared(DmpPlayer player) {
        Log.d(TAG, "onPrepared:");
        if (preparedListener != null) {
            preparedListener.onPrepared(player);
        }
    }

    @Override
    public DmpPlayer getDmpPlayer() {
        Log.d(TAG, "getDmpPlayer:");
        return this;
    }

    @SuppressWarnings("unused")
    private void resetOneKeyPop(View oldView, View newView) {
        Log.d(TAG, "resetOnekeyPop 1");

        if (oneKeyPopWindow != null) {
            releaseOneKeyPop();
        } else if (oneKeyMode == 0 || oneKeyMode == 1) {
            OneKeyPopWindow oneKey = createOneKeyPop(oneKeyMode);
            if (oneKey.isLanguageSupported()) {
                oneKey.start();
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
            if (initialPosition == null) {
                initialPosition = new PointF(-x, z);
            } else if (!suspended) {
                Log.d(TAG, "onSensorChanged x:" + x + " y:" + y + " z:" + z);
                setProperties(HASetParam.SET_VR_ROTATE, new VRPosition(-x
                        - initialPosition.x,  z));
            }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
