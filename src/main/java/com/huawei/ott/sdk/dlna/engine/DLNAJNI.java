/*
 * Bridges the Java side of the DLNA control point to its native libraries: it loads the shared
 * objects, declares the native commands that DLNA forwards to, and exposes the callback methods
 * the native layer calls back into. Each callback checks the single registered DMCListener and, if
 * one is set, wraps the raw arguments in a bean and hands it on. With no listener set, the
 * callbacks that log do so and then drop the event. Results of common commands arrive as a string
 * map and are turned into typed events with Jackson. loadLibrary must succeed before any native
 * method is called, and setCloseLog decides whether native log lines are echoed.
 */
package com.huawei.ott.sdk.dlna.engine;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlayState;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlaybillChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBTrackPosition;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVolume;
import com.huawei.ott.sdk.log.OTTLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;

public class DLNAJNI
{
    private static final String TAG = DLNAJNI.class.getSimpleName();
    
    /**
     * Same value as DLNA.CommandId.NOTIFICATION; for this command the whole data map is one event,
     * not a map of JSON strings keyed by event type.
     */
    private static final int PLAY_CONTENT_CALLBACK_CMDID = 31;
    
    /**
     * Receiver for every callback. It stays null until setDmcListener is called, and each callback
     * checks it, so events arriving earlier are at most logged and then dropped.
     */
    private DLNA.DMCListener dmcListener;
    
    /**
     * When true, callbackLogPrintCallbackRef ignores native log lines; DLNA.open sets it to the
     * inverse of its isDebug flag before the native open call.
     */
    private boolean closeLog = false;
    
    /**
     * Keys expected in the callback data map for commands other than 31; the value under each key
     * is the JSON text of one event bean.
     */
    static interface CommonEventType
    {
        /**
         * Its value is read as OTTSTBCommonEvent.
         */
        String PLAY_CONTENT = "STB_playContent";
        
        /**
         * Its value is read as OTTSTBPlaybillChangedEvent.
         */
        String EIT_CHANGED = "STB_EitChanged";
        
        /**
         * Its value is read as OTTSTBVoiceChangedEvent.
         */
        String VOLUME_CHANGED = "STB_VolumeChanged";
    }
    
    /**
     * JNI 初始化 <br>
     * 
     * @return int 错误码 ,0 成功
     */
    public native int init();
    
    /**
     * 打开某个地址
     * 
     * @param url
     * @param serviceId
     * @param isDebug
     */
    public native int open(String url, String serviceId, boolean isDebug);
    
    /**
     * 设置设备id
     * 
     * @param serailID
     */
    public native int setDeviceId(int serailID);
    
    /**
     * 结束DLNA
     */
    public native int close();
    
    /**
     * 播放某段URL
     * 
     * @param deviceId
     *            设备ID
     * @param userId
     *            用户ID
     * @param ottUcId
     *            节目ID
     * @param ottProgramType
     *            节目类型
     * @param ottMediaCode
     *            节目MediaCode，点播不用此参数
     * @param ottPlayType
     *            播放类型，0表示书签播放，1表示断点播放
     * @param ottUtcTime
     *            播放时间，断点播放的时候使用
     * @param ottActionSrc
     *            播放类型
     * @param url
     *            URL地址
     * @return 成功 返回0 ，失败返回其它
     */
    public native int push(int deviceId,
        String userId, String ottUcId, int ottProgramType, String ottMediaCode, int ottPlayType,
        String ottUtcTime, String ottActionSrc, String url);
    
    /**
     * 停止当前播放的视频
     * 
     * @return int 错误码
     */
    public native int stop();
    
    /**
     * 暂停当前播放的视频
     * 
     * @return int 错误码
     */
    public native int pause();
    
    /**
     * 恢复播放
     * 
     * @return int 错误码
     */
    public native int goOn();
    
    /**
     * 查询播放的状态
     * 
     * @return int 错误码
     */
    public native int queryState();
    
    /**
     * 查询当前播放的位置
     * 
     * @return int 错误码
     */
    public native int queryPosition();
    
    /**
     * 查询当前音量
     * 
     * @return int 错误码
     */
    public native int queryVolume();
    
    /**
     * 根据当前的进度拖动视频
     * 
     * @param progress
     *            当前的进度
     * @return int 错误码
     */
    public native int seek(String progress);
    
    /**
     * 设置当前视频的音量
     * 
     * @param volume
     *            当前的音量
     * @return int 错误码
     */
    public native int adjustVolume(int volume);
    
    /**
     * 设置当前视频的静音
     * 
     * @param isMute
     */
    public native int setMute(boolean isMute);
    
    /**
     * 清理APP与dlna的联系
     */
    public native void clear();
    
    /**
     * 获取当前播放内容的信息
     */
    public native int getPlayerContent();
    
    /**
     * 按钮的服务 <br>
     * 
     * @param keyCode
     *            键值
     * @return int 错误码
     */
    public native int remoteKey(String keyCode, boolean synchronize);
    
    /**
     * Holds no native state of its own; the listener starts as null and closeLog as false.
     */
    public DLNAJNI()
    {
        ;
    }
    
    /**
     * 加载DLNA对应的so <br>
     * 依次加载 ixml、sqlite3、threadutil、upnp、vppdlna 和 dlnajni <br>
     * 
     * @param context
     * @return int 错误码 0：成功
     */
    public static int loadLibrary(Context context)
    {
        OTTLog.info(TAG, "loadLibrary");
        // Stays 0 if any of the three attempts loads all six libraries; it becomes -1 only when
        // the last attempt fails too.
        int error = 0;
        
        // Absolute path of the app's own lib folder under its data directory; the first attempt
        // loads every library from here by full path.
        String libpath = context.getApplicationInfo().dataDir + "/lib";
        
        // Three attempts load the same six libraries in the same order: first the app lib folder,
        // then /system/lib, then the default search path by short name. A Throwable anywhere in an
        // attempt, such as UnsatisfiedLinkError, abandons that attempt and starts the next one
        // from the first library. Libraries already loaded stay loaded, and a repeated load of the
        // same library is ignored, so calls from both DLNA.loadLibraries and DLNA.init do not
        // reload them.
        try
        {
            
            // The order is fixed and repeated in each fallback; a library added here belongs at
            // the same position in all three lists.
            System.load(libpath + "/libixml.so");
            OTTLog.info(TAG, "success to load so: " + libpath + "/libixml.so");
            
            System.load(libpath + "/libsqlite3.so");
            OTTLog.info(TAG, "success to load so: " + libpath + "/libsqlite3.so");
            
            System.load(libpath + "/libthreadutil.so");
            OTTLog.info(TAG, "success to load so: " + libpath + "/libthreadutil.so");
            
            System.load(libpath + "/libupnp.so");
            OTTLog.info(TAG, "success to load so: " + libpath + "/libupnp.so");
            
            System.load(libpath + "/libvppdlna.so");
            OTTLog.info(TAG, "success to load so: " + libpath + "/libvppdlna.so");
            
            System.load(libpath + "/libdlnajni.so");
            OTTLog.info(TAG, "success to load so: " + libpath + "/libdlnajni.so");
        }
        catch (java.lang.Throwable e)
        {
            OTTLog.error(TAG, "libdlnajni.so  load fail.");
            
            // Second attempt, using fixed absolute paths under /system/lib.
            try
            {
                // 从system下载进行加载
                System.load("/system/lib/libixml.so");
                OTTLog.info(TAG, "success to load so: /system/lib/libixml.so");
                
                System.load("/system/lib/libsqlite3.so");
                OTTLog.info(TAG, "success to load so: /system/lib/libsqlite3.so");
                
                System.load("/system/lib/libthreadutil.so");
                OTTLog.info(TAG, "success to load so: /system/lib/libthreadutil.so");
                
                System.load("/system/lib/libupnp.so");
                OTTLog.info(TAG, "success to load so: /system/lib/libupnp.so");
                
                System.load("/system/lib/libvppdlna.so");
                OTTLog.info(TAG, "success to load so: /system/lib/libvppdlna.so");
                
                System.load("/system/lib/libdlnajni.so");
                OTTLog.info(TAG, "success to load so: /system/lib/libdlnajni.so");
                
            }
            catch (java.lang.Throwable e2)
            {
                OTTLog.error(TAG, "libdlnajni.so  load fail.");
                try
                {
                    // Last attempt: System.loadLibrary adds the lib prefix and .so suffix itself
                    // and searches the default native library path, which is why the names here
                    // are bare.
                    System.loadLibrary("ixml");
                    OTTLog.info(TAG, "success to load so: System.loadLibrary: /libixml.so");
                    System.loadLibrary("sqlite3");
                    OTTLog.info(TAG, "success to load so: System.loadLibrary: /libsqlite3.so");
                    System.loadLibrary("threadutil");
                    OTTLog.info(TAG, "success to load so: System.loadLibrary: /libthreadutil.so");
                    System.loadLibrary("upnp");
                    OTTLog.info(TAG, "success to load so: System.loadLibrary: /libupnp.so");
                    System.loadLibrary("vppdlna");
                    OTTLog.info(TAG, "success to load so: System.loadLibrary: /libvppdlna.so");
                    System.loadLibrary("dlnajni");
                    OTTLog.info(TAG, "success to load so: System.loadLibrary: /libdlnajni.so");
                }
                catch (java.lang.Throwable e3)
                {
                    OTTLog.error(TAG, "libdlnajni.so  load fail.");
                    // Reached only when all three attempts have failed; callers get -1 and none of
                    // the native methods can be used.
                    error = -1;
                }
            }
        }
        
        return error;
    }
    
    /**
     * DMC 监听 <br>
     * 
     * @param dmcListener
     */
    public void setDmcListener(DLNA.DMCListener dmcListener)
    {
        OTTLog.info(TAG, "setDmcListener");
        // Replaces any earlier listener; passing null stops delivery, since every callback checks
        // for null.
        this.dmcListener = dmcListener;
    }
    
    /**
     * JNI 回调接口 <br>
     * 当前设备IP 连通
     */
    public String callbackGetIpRefrence()
    {
        OTTLog.info(TAG, "callbackGetIpRefrence");
        // Returned as the empty string when no non-loopback IPv4 address is found or the interface
        // list cannot be read.
        String reference = "";
        
        try
        {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the host has no interfaces, so the loop is
            // skipped.
            if (en != null)
            {
                while (en.hasMoreElements())
                {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();)
                    {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress())
                        {
                            // Locale.ENGLISH keeps the case change independent of the device
                            // locale; IPv6 text, whose hex letters this changes, is then rejected
                            // by the IPv4 check.
                            String iporEnable = inetAddress.getHostAddress().toUpperCase(Locale.ENGLISH);
                            if (InetAddressUtils.isIPv4Address(iporEnable))
                            {
                                reference = iporEnable;
                            }
                        }
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            // The exception is logged, and whatever address was found so far, or the empty string,
            // is returned.
            OTTLog.error(TAG, ex.toString());
        }
        
        return reference;
        
    }
    
    /**
     * JNI 回调接口 <br>
     * 获取当前设备MAC地址
     */
    public String callbackGetMacAddressRefrence()
    {
        OTTLog.info(TAG, "callbackGetMacAddressRefrence");
        
        // Returns the value DLNA.init stored through DLNAParam.setDeviceMAC; null if it was never
        // set.
        return DLNAParam.getDeviceMAC();
    }
    
    /**
     * JNI回调接口 <br>
     * 设备返回的信息回调
     * 
     * @param cmdID
     * @param retCode
     * @param data
     */
    public void callbackCommonCallbackRef(int cmdID, int retCode, HashMap<String, String> data)
    {
        
        // A null or empty map takes the else branch, where the listener still receives the command
        // id and return code with a null event.
        if ((data != null) && !data.isEmpty())
        {
            
            OTTLog.info(TAG, "callbackCommonCallbackRef()" + "|cmdID = " + cmdID + ", retCode = " + retCode);
            
            // With no listener, the data is discarded after logging.
            if (dmcListener != null)
            {
                // 通知类消息，整个数据转换为公共事件
                if (PLAY_CONTENT_CALLBACK_CMDID == cmdID)
                {
                    OTTLog.info(TAG, "callbackCommonCallbackRef()|cmdID = " + cmdID);
                    
                    // For command 31 the map itself is the event: Jackson writes the flat string
                    // map as JSON and reads it back as OTTSTBCommonEvent, so each map key fills
                    // the bean property of the same name. For example, an entry k=v becomes
                    // {"k":"v"} and then the bean's k.
                    ObjectMapper mapper = new ObjectMapper();
                    try
                    {
                        String jsonString = mapper.writeValueAsString(data);
                        
                        OTTLog.info(TAG, "callbackCommonCallbackRef()");
                        
                        OTTSTBCommonEvent commonEvent =
                            mapper.readValue(jsonString, OTTSTBCommonEvent.class);
                        dmcListener.onCommonCallbackRef(cmdID, retCode, commonEvent);
                    }
                    catch (JsonProcessingException e)
                    {
                        // JsonProcessingException must be caught before its supertype IOException;
                        // on either failure the listener is not called for this command.
                        OTTLog.error(TAG, "process exception .");
                    }
                    catch (IOException e)
                    {
                        OTTLog.error(TAG, " exception .");
                    }
                }
                else
                {
                    // For other commands each entry is handled on its own: the key names the event
                    // type and the value is that event's JSON. One map can therefore produce
                    // several listener calls, in HashMap iteration order, which is not fixed.
                    Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
                    
                    while (iterator.hasNext())
                    {
                        ObjectMapper mapper = new ObjectMapper();
                        Map.Entry<String, String> entry = iterator.next();
                        String key = entry.getKey();
                        String value = entry.getValue();
                        
                        try
                        {
                            
                            // The test is constant.endsWith(key), so the full event name matches,
                            // as does any trailing part of it. The types are tried in the order
                            // play content, playbill, volume, and the first match wins.
                            if (CommonEventType.PLAY_CONTENT.endsWith(key))
                            {
                                OTTSTBCommonEvent commonEvent =
                                    mapper.readValue(value, OTTSTBCommonEvent.class);
                                dmcListener.onCommonCallbackRef(cmdID, retCode, commonEvent);
                            }
                            else if (CommonEventType.EIT_CHANGED.endsWith(key))
                            {
                                OTTSTBPlaybillChangedEvent commonEvent =
                                    mapper.readValue(value, OTTSTBPlaybillChangedEvent.class);
                                // The declared type of commonEvent selects which of the three
                                // onCommonCallbackRef overloads runs.
                                dmcListener.onCommonCallbackRef(cmdID, retCode, commonEvent);
                            }
                            else if (CommonEventType.VOLUME_CHANGED.endsWith(key))
                            {
                                OTTSTBVoiceChangedEvent commonEvent =
                                    mapper.readValue(value, OTTSTBVoiceChangedEvent.class);
                                dmcListener.onCommonCallbackRef(cmdID, retCode, commonEvent);
                            }
                            else
                            {
                                
                                // An unknown key is logged and skipped; the remaining entries are
                                // still processed.
                                OTTLog.error(TAG, "not define .");
                            }
                            
                        }
                        catch (JsonMappingException e)
                        {
                            // JsonMappingException and JsonParseException are caught before
                            // IOException, their supertype. A bad entry is logged and the loop
                            // continues with the next one.
                            OTTLog.error(TAG, "json string to object Json Exception");
                        }
                        catch (JsonParseException e)
                        {
                            OTTLog.error(TAG, "json string to object Exception");
                        }
                        catch (IOException e)
                        {
                            OTTLog.error(TAG, "json string to object Exception");
                        }
                    }
                }
            }
        }
        else
        {
            OTTLog.info(TAG, "callbackCommonCallbackRef()" + "|cmdID = " + cmdID + ", retCode = " + retCode);
            
            if (dmcListener != null)
            {
                
                // The cast is required: a bare null would match all three onCommonCallbackRef
                // overloads and would not compile.
                dmcListener.onCommonCallbackRef(cmdID, retCode, (OTTSTBCommonEvent)null);
            }
        }
        
    }
    
    /**
     * JNI回调
     * 
     * @param serialId
     *            设备serialID
     * @param deviceName
     *            设备名称
     * @param devicetype
     *            设备类型
     * @param address
     *            设备IP
     * @param macAddress
     *            设备MAC地址
     */
    public void callbackSTBOnlineCallbackRef(int serialId, String deviceName, byte[] devicetype,
        String address, String macAddress)
    {
        
        OTTLog.info(TAG, "callbackSTBOnlineCallbackRef()");
        
        if (dmcListener != null)
        {
            // The device type arrives as bytes and is decoded with the platform default charset;
            // the offline callback receives it already as a String.
            dmcListener.onSTBOnlineCallbackRef(new OTTSTBDevice(serialId, deviceName, new String(devicetype), address,
                macAddress));
        }
    }
    
    /**
     * JNI 回调 <br>
     * 设备离线回调
     * 
     * @param serialId
     *            设备serialID
     * @param deviceName
     *            设备名称
     * @param deviceType
     *            设备类型
     * @param address
     *            设备IP
     * @param macAddress
     *            设备MAC地址
     */
    public void callbackSTBOfflineCallbackRef(int serialId, String deviceName,
        String deviceType, String address, String macAddress)
    {
        
        OTTLog.info(TAG, "callbackSTBOfflineCallbackRef");
        
        if (dmcListener != null)
        {
            dmcListener.onSTBOfflineCallbackRef(new OTTSTBDevice(serialId, deviceName, deviceType, address,
                macAddress));
        }
    }
    
    /**
     * JNI 回调 <br>
     * 音量大小改变的时候的回调
     * 
     * @param serialId
     *            当前设备的serialID
     * @param currVolume
     *            当前的音量
     * @param minVolume
     *            最小音量
     * @param maxVolume
     *            最大音量
     */
    public void callbackSTBVolumeChangedCallbackRef(int serialId, int currVolume, int minVolume,
        int maxVolume)
    {
        OTTLog.info(TAG, "callbackSTBVolumeChangedCallbackRef() ");
        
        if (dmcListener != null)
        {
            // The values go to OTTSTBVolume unchanged and in the same order; no range check is
            // made here.
            dmcListener.onSTBVolumeChangedCallbackRef(new OTTSTBVolume(serialId, currVolume, minVolume,
                maxVolume));
        }
    }
    
    /**
     * 根据当前的播放的内容 ，回调相关信息
     * 
     * @param serialId
     *            当前的设备serialID
     * @param mediaUrl
     *            当前的视频URL
     * @param mediaDuration
     *            当前的持续时间
     * @param currTime
     *            当前播放的时间
     * @param trackPositionUri
     *            已经播放的URL
     * @param protocolInfo
     * @param mediaTotal
     *            总共有多少个视频播放
     * @param currTrackPlayIndex
     *            当前播放的第几个视频
     */
    public void callbackSTBPlayPositionCallbackRef(int serialId, String mediaUrl,
        String mediaDuration, String currTime, String trackPositionUri, String protocolInfo,
        int mediaTotal, int currTrackPlayIndex)
    {
        OTTLog.info(TAG, "callbackSTBPlayPositionCallbackRef() ");
        
        if (dmcListener != null)
        {
            // All eight native values go to OTTSTBTrackPosition unchanged and in parameter order;
            // duration and current time stay strings as the native side sent them.
            dmcListener.onSTBPlayPositionCallbackRef(new OTTSTBTrackPosition(serialId, mediaUrl,
                mediaDuration, currTime, trackPositionUri, protocolInfo, mediaTotal, currTrackPlayIndex));
        }
    }
    
    /**
     * 回调播放视频的状态
     * 
     * @param currentState
     *            当前的状态
     * @param currentMediaState
     *            当前视频的状态
     * @param transportStateString
     *            视频播放的附加信息
     */
    public void callbackSTBPlayStateCallbackRef(int currentState, int currentMediaState,
        String transportStateString)
    {
        OTTLog.info(TAG,
            "callbackJNISTBPlayStateCallbackRef()" + " | playState = " + currentState
                + ", stbStatus = " + currentMediaState + ", playSpeed = "
                + transportStateString);
        
        if (dmcListener != null)
        {
            // The three state values are passed through unchanged; the labels in the log line
            // above are only text.
            dmcListener.onSTBPlayStateCallbackRef(new OTTSTBPlayState(currentState, currentMediaState,
                transportStateString));
        }
    }
    
    public void callbackSTBProtocolInfoCallbackRef(char protocolInfo)
    {
        OTTLog.info(TAG, "callbackSTBProtocolInfoCallbackRef()");
        
        if (dmcListener != null)
        {
            // The char is forwarded as is, with no conversion.
            dmcListener.onSTBProtocolInfoCallbackRef(protocolInfo);
        }
    }
    
    public void callbackLogPrintCallbackRef(int level, byte[] content)
    {
        // 日志关闭时不输出底层日志
        if (!closeLog)
        {
            // The bytes are decoded with the platform default charset. Only the level and the
            // message length are written, at debug level, never the message text.
            String message = new String(content);
            
            // An empty message writes no log line.
            if (!TextUtils.isEmpty(message))
            {
                OTTLog.debug(TAG, "Level = " + level + ", Message : " + message.length());
            }
        }
    }
    
    public void setCloseLog(boolean closeLog)
    {
        // DLNA.open calls this with !isDebug, so native log lines are echoed only in debug mode; a
        // change takes effect on the next log callback.
        this.closeLog = closeLog;
    }
    
}
