package com.huawei.ott.sdk.dlna.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.ott.sdk.dlna.bean.OTTDLNAURLInfor;
import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlayState;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlaybillChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBTrackPosition;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVolume;
import com.huawei.ott.sdk.log.OTTLog;

/**
 * Facade over one DLNAJNI object. Control methods log, forward to native code and return its
 * result, where 0 means success. init must run before any method that uses shared preferences.
 */
public class DLNA
{
    private static final String TAG = DLNA.class.getSimpleName();
    
    /**
     * Created lazily by getInstance and then returned on every later call.
     */
    private static DLNA instance = null;
    
    private SharedPreferences sharedPreferences;
    
    private Context context;
    
    /**
     * Holds the native bindings and the listener; every call below goes through this one object.
     */
    DLNAJNI dlnaJNI = new DLNAJNI();
    
    /**
     * NOTIFICATION has the same value as PLAY_CONTENT_CALLBACK_CMDID in DLNAJNI, so callbacks with
     * this command arrive with the whole data map turned into one OTTSTBCommonEvent.
     */
    public interface CommandId
    {
        
        /**
         * data 数据协议参见 {@link OTTSTBCommonEvent} getContentInfor() 方法获取
         */
        int GET_PLAY_CONTENT = 100;
        
        /**
         * data 数据协议参见 {@link OTTSTBCommonEvent} getTime() 方法获取
         * <p>
         * {@link OTTSTBPlaybillChangedEvent} getCurrCode() 方法获取
         * <p>
         * {@link OTTSTBPlaybillChangedEvent} getCurrProgStartTime() 方法获取
         * <p>
         * {@link OTTSTBPlaybillChangedEvent} getCurrProgEndTime() 方法获取
         * <p>
         * {@link OTTSTBPlaybillChangedEvent} getNextCode() 方法获取
         * <p>
         * {@link OTTSTBPlaybillChangedEvent} getNextProgStartTime() 方法获取
         * <p>
         * {@link OTTSTBPlaybillChangedEvent} getNextProgEndTime() 方法获取
         * <p>
         * {@link OTTSTBVoiceChangedEvent} getCurVolume() 方法获取
         * <p>
         * {@link OTTSTBVoiceChangedEvent} getMaxVolume() 方法获取
         * <p>
         * {@link OTTSTBVoiceChangedEvent} getMinVolume() 方法获取
         * <p>
         */
        int NOTIFICATION = 31;
    }
    
    /**
     * DMC 输出接口
     */
    public interface DMCListener
    {
        /**
         * 设备上线 <br>
         * 
         * @param commonEvent 公共对象
         */
        void onSTBOnlineCallbackRef(OTTSTBDevice commonEvent);
        
        /**
         * 设备下线 <br>
         * 
         * @param commonEvent 公共对象
         */
        void onSTBOfflineCallbackRef(OTTSTBDevice commonEvent);
        
        /**
         * 音量改变 <br>
         * 
         * @param commonEvent STBVolume 公共对象
         */
        void onSTBVolumeChangedCallbackRef(OTTSTBVolume commonEvent);
        
        /**
         * 当前播放状态 <br>
         * 
         * @param commonEvent STBPlayState 公共对象
         */
        void onSTBPlayStateCallbackRef(OTTSTBPlayState commonEvent);
        
        /**
         * 当前播放位置 <br>
         * 
         * @param commonEvent STBTrackPosition 公共对象
         */
        void onSTBPlayPositionCallbackRef(OTTSTBTrackPosition commonEvent);
        
        /**
         * 当前播放协议 <br>
         * 
         * @param commonEvent STBProtocolInfo 公共对象
         */
        void onSTBProtocolInfoCallbackRef(char commonEvent);
        
        /**
         * 通用的回调 <br>
         * 
         * @param cmdId 命令
         * @param retCode 设备返回的值
         * @param commonEvent 公共对象
         */
        void onCommonCallbackRef(int cmdId, int retCode, OTTSTBCommonEvent commonEvent);
        
        /**
         * 节目单改变的回调 <br>
         * 
         * @param cmdId 命令
         * @param retCode 设备返回的值
         * @param commonEvent 公共对象
         */
        void onCommonCallbackRef(int cmdId, int retCode, OTTSTBPlaybillChangedEvent commonEvent);
        
        /**
         * 音量改变 <br>
         * 
         * @param cmdId 命令
         * @param retCode 设备返回的值
         * @param commonEvent 公共对象
         */
        void onCommonCallbackRef(int cmdId, int retCode, OTTSTBVoiceChangedEvent commonEvent);
    }
    
    /**
     * 加载DLNA so库
     * 
     * @param context 上下文
     * @return int 错误码
     */
    public static int loadLibraries(Context context)
    {
        // Returns 0 when any of the three load attempts succeeds, and -1 only when all of them
        // fail.
        return DLNAJNI.loadLibrary(context);
    }
    
    public static DLNA getInstance()
    {
        if (instance == null)
        {
            instance = new DLNA();
        }
        
        return instance;
    }
    
    /**
     * 初始化DLNA模块，主要初始化DLNA参数
     * 
     * @param context 上下文
     * @param terminalMac 终端mac地址
     */
    public void init(Context context, String terminalMac)
    {
        OTTLog.info(TAG, "init()");
        // The application context is kept so this long-lived object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        
        // setDeviceId and getRemoteDeviceMAC read this field, so calling them before init throws
        // NullPointerException.
        this.sharedPreferences =
            context.getSharedPreferences(DLNAParam.DLNA_SHARE, Context.MODE_PRIVATE);
        
        // load dlnajni
        DLNAJNI.loadLibrary(context);
        
        // Runs after the libraries are loaded, because calling a native method before its library
        // is linked throws UnsatisfiedLinkError.
        dlnaJNI.init();
        
        // Stored statically and handed to native code by callbackGetMacAddressRefrence; it stays
        // null until this line runs.
        DLNAParam.setDeviceMAC(terminalMac);
        
    }
    
    /**
     * 打开某个地址 <br>
     * 
     * @param url url
     * @param serviceId serviceID
     * @param isDebug 是否支持debug
     * @return 错误码 0： 成功 其他：失败
     */
    public int open(String url, String serviceId, boolean isDebug)
    {
        OTTLog.info(TAG, "open(),   isDebug = " + isDebug);
        
        // Set before the native open so that log callbacks raised while opening already follow the
        // debug flag. Debug off suppresses native log output.
        dlnaJNI.setCloseLog(!isDebug);
        
        return this.dlnaJNI.open(url, serviceId, isDebug);
    }
    
    /**
     * 设置设备 serailID 和 device mac
     * 
     * @param serailID 手机serialID
     * @param deviceMAC 设备的MAC地址
     * @return 错误码 0： 成功 其他：失败
     */
    public int setDeviceId(int serailID, String deviceMAC)
    {
        
        OTTLog.info(TAG, "setDeviceId() ");
        
        // commit writes synchronously. The MAC is stored before the native call, so it stays
        // stored even when the native call returns an error.
        this.sharedPreferences.edit().putString(DLNAParam.CONNECTED_DEVICE_MAC, deviceMAC)
            .commit();
        
        return this.dlnaJNI.setDeviceId(serailID);
    }
    
    /**
     * 获取已设置的远端设备的MAC <br>
     * 
     * @return String 远端设备MAC
     */
    public String getRemoteDeviceMAC()
    {
        // Returns an empty string when no device MAC has been stored.
        return this.sharedPreferences.getString(DLNAParam.CONNECTED_DEVICE_MAC, "");
    }
    
    /**
     * 结束dlna <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int close()
    {
        OTTLog.info(TAG, "close");
        
        return this.dlnaJNI.close();
    }
    
    /**
     * 推送点播URL <br>
     * 
     * @param infor DLNAURL
     * @return int 错误码 0： 成功 其他：失败
     */
    public int push(OTTDLNAURLInfor infor)
    {
        OTTLog.info(TAG, "push()");
        // Arguments are passed by position and must follow the native signature. getPlayByBookmark
        // fills ottPlayType, where 0 means bookmark play and 1 means breakpoint play. infor must
        // not be null.
        return this.dlnaJNI.push(infor.getDeviceId(),
            infor.getUserId(),
            infor.getContentId(),
            infor.getMediaType(),
            infor.getMediaCode(),
            infor.getPlayByBookmark(),
            infor.getPlayByTime(),
            infor.getActionSource(),
            infor.getStandardURL());
    }
    
    /**
     * 停止视频播放 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int stop()
    {
        OTTLog.info(TAG, "stop");
        
        return this.dlnaJNI.stop();
    }
    
    /**
     * 暂停视频播放 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int pause()
    {
        OTTLog.info(TAG, "pause");
        return this.dlnaJNI.pause();
    }
    
    /**
     * 恢复播放 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int goOn()
    {
        OTTLog.info(TAG, "goOn");
        return this.dlnaJNI.goOn();
    }
    
    /**
     * 查询设备当前状态 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int queryState()
    {
        OTTLog.info(TAG, "queryState");
        return this.dlnaJNI.queryState();
    }
    
    /**
     * 查询进度 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int queryPosition()
    {
        OTTLog.info(TAG, "queryPosition");
        
        return this.dlnaJNI.queryPosition();
    }
    
    /**
     * 查询音量状态 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int queryVolume()
    {
        OTTLog.info(TAG, "queryVolume");
        return this.dlnaJNI.queryVolume();
    }
    
    /**
     * 当前视频播放的进度 <br>
     * 
     * @param progress 进度
     * @return int 错误码 0： 成功 其他：失败
     */
    public int seek(String progress)
    {
        OTTLog.info(TAG, "seek = " + progress);
        return this.dlnaJNI.seek(progress);
    }
    
    /**
     * 设置当前音量 <br>
     * 
     * @param volume 音量
     * @return int 错误码 0： 成功 其他：失败
     */
    public int adjustVolume(int volume)
    {
        OTTLog.info(TAG, "adjustVolume = " + volume);
        return this.dlnaJNI.adjustVolume(volume);
    }
    
    /**
     * 静音设置 <br>
     * 
     * @param isMute 是否静音
     * @return int 错误码 0： 成功 其他：失败
     */
    public int setMute(boolean isMute)
    {
        OTTLog.info(TAG, "setMute = " + isMute);
        
        return this.dlnaJNI.setMute(isMute);
    }
    
    /**
     * 清理 <br>
     * 
     */
    public void clear()
    {
        OTTLog.info(TAG, "clear");
        this.dlnaJNI.clear();
    }
    
    /**
     * 获取当前播放的所有信息 <br>
     * 
     * @return int 错误码 0： 成功 其他：失败
     */
    public int getPlayerContent()
    {
        OTTLog.info(TAG, "getPlayerContent");
        return this.dlnaJNI.getPlayerContent();
    }
    
    /**
     * 按钮的服务 <br>
     * 
     * @param keyCode 键值
     * @return int 错误码 0： 成功 其他：失败
     */
    public int remoteKey(String keyCode, boolean synchronize)
    {
        OTTLog.info(TAG, "synchronize = " + synchronize);
        int error = 0;
        // When synchronize is true, the key is sent on a new thread, the native result is
        // discarded and 0 is returned at once. When it is false, the caller blocks and gets the
        // native code.
        if (synchronize)
        {
            
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The anonymous class captures keyCode and synchronize, so both must stay
                    // effectively final.
                    dlnaJNI.remoteKey(keyCode, synchronize);
                }
            }).start();
        }
        else
        {
            
            error = this.dlnaJNI.remoteKey(keyCode, synchronize);
        }
        
        return error;
    }
    
    /**
     * DLNA 监听 <br>
     * 
     * @param dmcListener DMCListener
     */
    public void setDLNAListener(DMCListener dmcListener)
    {
        OTTLog.info(TAG, "setDLNAListener");
        // DLNAJNI drops callbacks while no listener is set; a later call replaces the earlier
        // listener.
        this.dlnaJNI.setDmcListener(dmcListener);
    }
    
    /**
     * 获取DLNA版本号 <br>
     */
    public static String getVersion()
    {
        StringBuilder builder = new StringBuilder();
        
        // Keep this number equal to the last entry in getModifyNote.
        builder.append("OTT DLNA:").append("2.0.0");
        
        return builder.toString();
    }
    
    /**
     * 获取DLNA更新内容 <br>
     */
    public static String getModifyNote()
    {
        StringBuilder builder = new StringBuilder();
        
        // Every entry ends with CRLF, including the last one.
        builder.append("Version:1.0.0 | Original develop : 20160520\r\n");
        builder.append("Version:1.0.1 | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535) : 20160919\r\n");
        builder.append("Version:1.0.2 | add DLNA function, remotekey add syn method : 20161011\r\n");
        builder.append("Version:1.0.3 | Video APP support Multiple instances : 20161114\r\n");
        builder.append("Version:1.0.4 | HTTPCommunication add  the method for UIget the verify cert type :getVerifyCert() : 20170103\r\n");
        builder.append("Version:1.0.5 | HTTPCommunication add  the method for getCookieInfo : 20170110\r\n");
        builder.append("Version:1.0.6 | LogTrack add switch for open/close : 20170214\r\n");
        builder.append("Version:1.0.7 | code check for secure : 20170219\r\n");
        builder.append("Version:1.0.8 | modify DLNAJNI/callbackGetIpRefrence() : 20170222\r\n");
        builder.append("Version:1.0.9 | delete the cookie file,and add the management of cookie in memory : 20170222\r\n");
        builder.append("Version:1.0.10 | delete the method of getSignatureKey in VideoAPP : 20170306\r\n");
        builder.append("Version:1.0.11 | all the logtracker interface add timestamp : 20170315\r\n");
        builder.append("Version:1.0.12 | all the switch of close the logtracker disableVerifyCert : 20170330\r\n");
        builder.append("Version:1.0.13 | all log change to DmpLog : 20170410\r\n");
        builder.append("Version:2.0.0 | Decoupled with other sdk as above : 20170509\r\n");
        
        return builder.toString();
    }
    
}
