/*
 * Exposes a media player service to remote clients through a single IRegistMediaPlay stub, keeping
 * one BinderHandler per created player in a map keyed by an integer id. A client calls
 * createMediaPlayer to get an id, then registCallBack, setMediaUrl, prepare, start and the other
 * controls with that id. Each control looks the handler up, takes its DmpPlayer and forwards the
 * call, logging and swallowing any exception so the remote caller never sees it. Separate entry
 * points pass download, SQM and diagnostic commands to the native OTTEop, OTTProxy and DmpBase
 * layers, and the download path first initialises the native library once under a shared lock.
 * Host code gets the stub through getBinder and tears every player down with release.
 */
package com.huawei.remoteplayer;

import android.content.Context;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Surface;

import com.huawei.PEPlayerInterface.VeriMatrixCaInfo;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.ott.eop.OTTEop;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.PowerPlayer;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.so.OTTProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The binder skeleton implement class<BR>
 * 
 */
public final class ServiceBinder
{
    private static final String TAG = "ServiceBinder";
    
    /**
     * Next player id to hand out; ids start at 10000 and grow by one per created player, so the
     * first player gets 10000 and the second 10001.
     */
    private static int sequence = 10000;
    
    
    /**
     * Guards initialized together with the native init and release calls, and serialises
     * createMediaPlayer so that allocating an id and inserting into the map happen as one step.
     */
    final Object lock = new Object();
    /**
     * Handle passed as the first argument of the native ts open and resolution calls in
     * getResolutionHeights and getResolutionWidths.
     */
    long tsHandle = 0;
    /**
     * Maps each player id to its handler; a concurrent map because lookups, removals and release
     * run from binder calls that mostly do not hold lock.
     */
    Map<Integer, BinderHandler> handlers = new ConcurrentHashMap<Integer, BinderHandler>();
    /**
     * Used to create players and to reach the Wi-Fi service for the DNS lookup; when it is null,
     * getDnsAddress returns an empty string.
     */
    Context context = null;
    /**
     * True once OTTEop.eopInit has succeeded; download command 110 clears it again so that the
     * next download call reinitialises.
     */
    boolean initialized = false;
    
    
    public static final int CALLBACK_TYPE_PREPARE = 1006;
    public static final int CALLBACK_TYPE_COMPLETION = 1007;
    public static final int CALLBACK_TYPE_BUFFER = 1008;
    public static final int CALLBACK_TYPE_STARTING = 1009;
    public static final int CALLBACK_TYPE_SEEK_COMPLETION = 1010;
    public static final int CALLBACK_TYPE_SEEK_START = 1011;
    public static final int CALLBACK_TYPE_SIZE_CHANGE = 1012;
    
    
    static int getSequence()
    {
        // Returns the current id and then advances it; createMediaPlayer calls this while holding
        // lock, so two concurrent creations there cannot receive the same id.
        return sequence++;
    }
    
    
    public ServiceBinder(Context context)
    {
        this.context = context;
        PlayerLog.i(TAG, "new BinderConnector");
    }
    
    
    /** 初始化库文件
     * @return 失败返回-1，已初始化返回0，初始化成功返回1*/
    final int initLibrary()
    {
        // Returns 1 when this call did the initialisation, 0 when it was already done and -1 when
        // eopInit reports a negative code; on failure initialized stays false, so the next call
        // runs native_proxy_init and eopInit again.
        synchronized (lock)
        {
            if (false == initialized)
            {
                // The proxy init runs before eopInit on every attempt that is not yet initialised,
                // including retries after a failed eopInit.
                OTTProxy.native_proxy_init();
                int ret = OTTEop.eopInit();
                if (ret < 0)
                {
                    return -1;
                }
                else
                {
                    initialized = true;
                }
            }
            else
            {
                return 0;
            }
            
        }
        return 1;
    }
    
    
    /** 释放资源*/
    public void release()
    {
        PlayerLog.d(TAG, "releaseBinder");
        // Releases every player's handler and then empties the map, so ids handed out earlier no
        // longer resolve and later control calls with them do nothing.
        for (BinderHandler handler : handlers.values())
        {
            handler.release();
        }
        handlers.clear();
    }
    
    /**
     * The one stub shared by all clients; every method takes a player id from createMediaPlayer
     * except the download, SQM, log and dmp commands, which act on the native layers directly.
     */
    private IRegistMediaPlay.Stub binder = new IRegistMediaPlay.Stub()
    {
        
        @Override
        public int createMediaPlayer(String libPath, int libType, String packageName)
            throws RemoteException
        {
            // Holding lock makes id allocation, listener wiring and map insertion one step with
            // respect to other creations and to library init and release.
            synchronized (lock)
            {
                PlayerLog.d(TAG, "createMediaPlayer  libPath=" + libPath);
                DmpPlayer player = DmpFactory.createInner(context, libType, packageName);
                int id = getSequence();
                // The handler is set as every listener of the player, so buffering, completion,
                // error, info, prepared, seek and size events all reach it and it can pass them on
                // to the callback stored later by registCallBack.
                BinderHandler handler = new BinderHandler(id, player);
                player.setOnBufferingUpdateListener(handler);
                player.setOnCompletionListener(handler);
                player.setOnErrorListener(handler);
                player.setOnInfoListener(handler);
                player.setOnPreparedListener(handler);
                player.setOnSeekListener(handler);
                player.setOnVideoSizeChangedListener(handler);
                PlayerLog.i(TAG, "DmpPlayer created:" + player);
                // The handler is in the map before the id is returned, so a registCallBack or
                // control call made right after creation finds it.
                handlers.put(Integer.valueOf(id), handler);
                return id;
            }
        }
        
        
        @Override
        public int registCallBack(final int id, final IMediaPlayCallBack callback)
            throws RemoteException
        {
            PlayerLog.d(TAG, "registCallBack---------:" + id);
            try
            {
                // An unknown id is ignored, and 0 is returned whether or not a callback was
                // stored.
                BinderHandler binderHandle = handlers.get(Integer.valueOf(id));
                if (binderHandle != null)
                {
                    binderHandle.setCallback(callback);
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
            
            return 0;
            
        }
        
        
        private DmpPlayer findPlayer(int id)
        {
            // Returns the player behind an id, or null when no handler is mapped to it; every
            // control method treats null as a request to do nothing.
            DmpPlayer ret = null;
            BinderHandler binderHandle = handlers.get(Integer.valueOf(id));
            if (binderHandle != null)
            {
                ret = binderHandle.getPlayer();
            }
            PlayerLog.d(TAG, "findPlayer:" + id + " ret:" + ret);
            return ret;
        }
        
        
        @Override
        public void setMediaUrl(int id, String url)
            throws RemoteException
        {
            PlayerLog.d(TAG, "setMediaUrl id:" + id + " url:" + url);
            // Unknown ids are ignored and exceptions from the player are only logged, so the
            // remote caller never sees a failure; the control methods below follow the same
            // pattern.
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.setDataSource(url);
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public int setParameter(int id, int key, RemoteParameter value)
            throws RemoteException
        {
            PlayerLog.d(TAG, "getParameter id:" + id + " key:" + key + " value:" + value);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    // Finds the HASetParam constant whose value equals key by scanning all
                    // constants; a key with no matching constant is dropped silently, and 0 is
                    // returned in every case.
                    for (HASetParam param : HASetParam.values())
                    {
                        if (param.getValue() == key)
                        {
                            player.setProperties(param, value.getValue());
                            break;
                        }
                    }
                    
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
            
            return 0;
        }
        
        
        @Override
        public RemoteParameter getParameter(int id, int key)
            throws RemoteException
        {
            // The result stays null for an unknown id, a key with no matching constant or an
            // exception, so callers must handle a null parameter.
            RemoteParameter para = null;
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    // Five keys are answered by dedicated player getters, for example
                    // CURRENT_POSITION wraps getCurrentPosition in an int RemoteParameter; any
                    // other key falls back to getProperties on the matching HAGetParam constant.
                    if (key == HAGetParam.IS_PLAYING.getValue())
                    {
                        boolean playing = player.isPlaying();
                        para = new RemoteParameter(playing);
                    }
                    else if (key == HAGetParam.CURRENT_POSITION.getValue())
                    {
                        int current = player.getCurrentPosition();
                        para = new RemoteParameter(current);
                    }
                    else if (key == HAGetParam.MEDIA_DURATION.getValue())
                    {
                        int duration = player.getDuration();
                        para = new RemoteParameter(duration);
                    }
                    else if (key == HAGetParam.MEDIA_WIDTH.getValue())
                    {
                        int width = player.getVideoWidth();
                        para = new RemoteParameter(width);
                    }
                    else if (key == HAGetParam.MEDIA_HEIGHT.getValue())
                    {
                        int height = player.getVideoHeight();
                        para = new RemoteParameter(height);
                    }
                    else 
                    {
                        for (HAGetParam param_ : HAGetParam.values())
                        {
                            if (param_.getValue() == key)
                            {
                                para = new RemoteParameter(player.getProperties(param_));
                                break;
                            }
                            
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
            PlayerLog.d(TAG, "getParameter id:" + id + " key:" + key + " ret:" + para);
            return para;
        }
        
        
        @Override
        public void start(int id)
            throws RemoteException
        {
            PlayerLog.d(TAG, "start id:" + id);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.start();
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public void seek(int id, int time, int encryInt)
            throws RemoteException
        {
            PlayerLog.d(TAG, "seek id:" + id + " time:" + time + " play:" + encryInt);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    PlayerLog.d(TAG, "seek---------:" + id);
                    // encryInt is passed through unchanged as the second argument of seekTo;
                    // resume below does the same with its own encryInt.
                    player.seekTo(time, encryInt);
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public void pause(int id)
        {
            PlayerLog.d(TAG, "pause id:" + id);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.pause();
                    PlayerLog.d(TAG, "pause end:" + id);
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public void stop(int id)
        {
            PlayerLog.d(TAG, "stop id:" + id);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.stop();
                    PlayerLog.d(TAG, "stop---------:" + id);
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public void release(int id)
            throws RemoteException
        {
            PlayerLog.d(TAG, "release id:" + id);
            try
            {
                // The handler is removed from the map before it is released, so other calls stop
                // finding this id from that point; a second release of the same id finds nothing
                // and does nothing.
                BinderHandler binderHandle = handlers.remove(Integer.valueOf(id));
                if (binderHandle != null)
                {
                    binderHandle.release();
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
        }
        
        
        @Override
        public void prepare(int id)
            throws RemoteException
        {
            PlayerLog.d(TAG, "prepare id:" + id);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.prepare();
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
        }
        
        
        @Override
        public void suspend(int id)
            throws RemoteException
        {
            PlayerLog.d(TAG, "suspend id:" + id);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.suspend();
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public void resume(int id, int encryInt)
            throws RemoteException
        {
            PlayerLog.d(TAG, "resume id:" + id + " play:" + encryInt);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.resume(encryInt);
                }
            }
            catch (Exception ex)
            {
                
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        @Override
        public int getVideoHeightByBitrate(int id, int encryInt)
            throws RemoteException
        {
            PlayerLog.d(TAG, "getVideoHeightByBitrate id:" + id + " bitrate:" + encryInt);
            
            try
            {
                // Returns the player's answer for the given bitrate; an unknown id or an exception
                // gives 0, as in getVideoWidthByBitrate below.
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    return player.getVideoHeightByBitrate(encryInt);
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
            
            return 0;
            
        }
        
        
        @Override
        public int getVideoWidthByBitrate(int id, int encryInt)
            throws RemoteException
        {
            PlayerLog.d(TAG, "getVideoWidthByBitrate id:" + id + " bitrate:" + encryInt);
            
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    return player.getVideoWidthByBitrate(encryInt);
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
            
            return 0;
        }
        
        
        @Override
        public void redrawSurface(int id, Rect rect)
            throws RemoteException
        {
            PlayerLog.d(TAG, "redrawSurface id:" + id + " rect:" + rect);
            try
            {
                // The player is cast to PowerPlayer before redrawSurface; if it is another
                // DmpPlayer type, the ClassCastException is caught and logged like any other
                // failure.
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    ((PowerPlayer)player).redrawSurface(rect);
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
        }
        
        
        @Override
        public void setSurfaceSize(int id, Surface surface, Rect rect)
            throws RemoteException
        {
            PlayerLog.d(TAG, "setSurfaceSize id:" + id + " surface is :" + surface + " rect:" + rect);
            try
            {
                DmpPlayer player = findPlayer(id);
                if (null != player)
                {
                    player.setSurfaceSize(surface, rect);
                }
            }
            catch (Exception ex)
            {
                PlayerLog.e(TAG, ex);
            }
            
        }
        
        
        private String getResolutionHeights(String url, String paramsJson)
        {
            // Reads the "intArray" entry of paramsJson as indexes, opens url on tsHandle with zero
            // extra arguments, asks the native layer for the height at each index and returns the
            // heights under the key "result" as a JSON string, so two indexes give a two-element
            // result. A JSONException leads to a null return.
            int[] indexes = null;
            String rt = null;
            try
            {
                JSONObject json = new JSONObject(paramsJson);
                indexes = (int[])json.get("intArray");
                int[] result = new int[indexes.length];
                OTTProxy.native_proxy_tsOpen(tsHandle, url, 0, 0, 0);
                for (int index = 0; index < indexes.length; index++)
                {
                    int height = OTTProxy.native_proxy_get_resolution_height(tsHandle, indexes[index]);
                    result[index] = height;
                }
                
                rt = new JSONObject().put("result", result).toString();
            }
            catch (JSONException e)
            {
                PlayerLog.e(TAG, e);
            }
            return rt;
        }
        
        private String getResolutionWidths(String url, String paramsJson)
        {
            // Works like getResolutionHeights but asks the native layer for widths; same input,
            // same result shape, and null on a JSONException.
            int[] indexes = null;
            String rt = null;
            try
            {
                JSONObject json = new JSONObject(paramsJson);
                indexes = (int[])json.get("intArray");
                
                int[] result = new int[indexes.length];
                
                OTTProxy.native_proxy_tsOpen(tsHandle, url, 0, 0, 0);
                for(int index = 0; index < indexes.length; index++)
                {
                    int width = OTTProxy.native_proxy_get_resolution_width(tsHandle, indexes[index]);
                    result[index] = width;
                }
                rt = new JSONObject().put("result", result).toString();
            }
            catch (JSONException e)
            {
                PlayerLog.e(TAG, e);
                
            }
            return rt;
        }
        
        @Override
        public String downloadExecute(int int1, int int2, String str1, String str2)
            throws RemoteException
        {
            PlayerLog.d(TAG, "RemoteException begin int1:" + int1 + " int2:" + int2 +" str1:" + str1 + " str2:" + str2);
            String rt = "";
            // Every download command first makes sure the native library is initialised; if that
            // fails, the caller gets a fixed message string and the command is not run.
            if (initLibrary() < 0)
            {
                rt = "Library is not initialed";
            }
            else
            {
                // Command 110 releases the EOP layer and clears initialized under lock so that the
                // next call initialises again, and it returns an empty string; because initLibrary
                // runs first, a 110 sent while uninitialised initialises and then releases at
                // once. 117 and 118 are handled locally by the resolution helpers, and every other
                // command goes to OTTEop.downloadExecute.
                switch (int1)
                {
                case 110:
                    synchronized (lock)
                    {
                        OTTEop.eopRelease();
                        initialized = false;
                    }
                    
                    break;
                case 117:
                    rt = getResolutionHeights(str1, str2);
                    break;
                case 118:
                    rt = getResolutionWidths(str1, str2);
                    break;
                default:
                    rt = OTTEop.downloadExecute(int1, int2, str1, str2);
                    break;
                }
                PlayerLog.d(TAG, "RemoteException end int1:" + int1 + " int2:" + int2 +" str1:" + str1 + " str2:" + str2);
            }
            return rt;
        }
        
        
        @Override
        public String sqmExecute(int int1, int key, String str1, String str2)
            throws RemoteException
        {
            // For these command and key combinations only the command number is logged, leaving
            // out key and parameters; all other calls log everything.
            if ((int1 == 211 && (key == 0 || key == 1)) || int1 == 233 || int1 == 205)
            {
                PlayerLog.d(TAG, "sqmExecute: int1 :" + int1);
            }
            else
            {
                PlayerLog.d(TAG, "sqmExecute: int1 :" + int1 + " key is :" + key + " param1:" + str1 + " param2:" + str2);
            }
            String rt = null;
            switch (int1)
            {
            // Command 235 reads a string from the native proxy, so str1 must hold a decimal long
            // and str2 a decimal int, because parse failures are not caught here. A null result
            // becomes an empty string, and for key 49 the result is then passed through
            // replaceDnsAddress.
            case 235:
                rt = OTTProxy.getDataStringNative(Long.parseLong(str1), Integer.parseInt(str2), key);
                if (rt == null)
                {
                    rt = "";
                }
                if (key == 49)
                {
                    rt = replaceDnsAddress(rt);
                }
                break;
            default:
                // All other commands go straight to OTTProxy.sqmExecute, and its result is
                // returned as is, which may be null.
                rt = OTTProxy.sqmExecute(int1, key, str1, str2);
                break;
            }
            
            PlayerLog.i(TAG, "sqmExecute key:" + int1 + " ret :" + rt);
            return rt;
        }
        
        
        @Override
        public void log(int level, String tag, String msg, int verbose, String fileName)
            throws RemoteException
        {
            // Writes the remote client's log line into the local DmpBase log with its own level,
            // tag and file name, unfiltered.
            DmpBase.writeRawLog(level, tag, msg, verbose, fileName);
        }
        
        
        @Override
        public String dmpExecute(int action, RemoteParameter para)
            throws RemoteException
        {
            // Only the CPU usage action puts anything into the returned string; every other
            // action, unknown ones included, returns an empty string.
            String ret = "";
            switch (action)
            {
                // start debug agent
                case 1103:
                    PlayerLog.i(TAG, "dmpExecute ACTION_START_DEBUG_AGENT:" + para.getValue());
                    DmpBase.startDebugAgent((String)para.getValue());
                    break;
                // stop debug agent
                case 1104:
                    PlayerLog.i(TAG, "dmpExecute ACTION_STOP_DEBUG_AGENT:");
                    DmpBase.stopDebugAgent();
                    break;
                // get cpu usage
                case 1105:
                    ret = String.valueOf(DmpBase.getCpuUsage());
                    PlayerLog.i(TAG, "dmpExecute ACTION_GET_CPU_USAGE:" + ret);
                    break;
                // open or close log
                case 1101:
                    // The value must be a String array holding a path at index 0 and a number at
                    // index 1. The number 10 turns both logs off; any other number first closes
                    // both and then reopens file logging at that path and logcat logging with that
                    // number, so reopening never leaves an earlier log open.
                    String[] params = (String[])para.getValue();
                    int logON = Integer.parseInt(params[1]);
                    if (logON == 10)
                    {
                        DmpBase.closeLocalFileLog();
                        DmpBase.closeLogCatLog();
                    }
                    else
                    {
                        DmpBase.closeLocalFileLog();
                        DmpBase.closeLogCatLog();
                        DmpBase.openLocalFileLog(params[0], logON);
                        DmpBase.openLogCatLog(logON);
                        PlayerLog.i(TAG, "dmpExecute logON:" + logON + "  path:" + params[0]);
                    }
                    break;
                // set DRM
                case 1102:
                    // A null DRMInfo is skipped; otherwise its server, company name, device id and
                    // log path are copied into a VeriMatrixCaInfo that is registered with OTTCA.
                    DRMInfo drm = (DRMInfo)para.getValue();
                    if (drm != null)
                    {
                        PlayerLog.i(TAG, "dmpExecute setDRM:" + drm);
                        OTTCA.vmxRegister(new VeriMatrixCaInfo(drm.getServer(), drm.getCompanyName(), drm.getDeviceId(), drm.getLogPath()));
                    }
                    break;
                default:
                    break;
            }
            return ret;
        }
        
        
        @Override
        public String sqmExecuteNew(SQMExecuteParameter paras)
            throws RemoteException
        {
            return null;
        }
    };
    
    
    /** 替换dns的ip地址 */
    final String replaceDnsAddress(String ipList)
    {
        // The DNS address is looked up before the empty check, even when there is nothing to
        // rewrite.
        String dnsAddress = getDnsAddress();
        if (!TextUtils.isEmpty(ipList))
        {
            //对字符串进行分隔
            String[] ips = ipList.split("\\),");
            StringBuilder sb = new StringBuilder();
            for (String one : ips)
            {
                int start = one.indexOf(',') + 1;
                int end = one.lastIndexOf(',');
                if (start > 0 && end > start)
                {
                    //取第一个和最后一个逗号之间的内容
                    String ip = one.substring(start, end);
                    //如果本来就是ip，就不进行替换
                    if (!ip.matches("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)"))
                    {
                        // String.replace swaps every occurrence of that text in the entry, not
                        // only the middle field; if no DNS address was found, the text is replaced
                        // with an empty string.
                        one = one.replace(ip, dnsAddress);
                    }
                }
                // An entry with fewer than two commas is kept unchanged but still gets "),"
                // appended like the others.
                sb.append(one);
                sb.append(')');
                sb.append(',');
            }
            ipList = sb.substring(0, sb.length() - 2);
        }
        return ipList;
    }
    
    private String getDnsAddress()
    {
        // Falls back to an empty string when there is no context or the Wi-Fi manager returns no
        // DHCP info.
        String dnsAddress = "";
        if (context != null)
        {
            // Reads the DHCP info of the Wi-Fi connection; the first DNS server is used when it is
            // non-zero, otherwise the second is formatted whatever its value.
            WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wm.getDhcpInfo();
            if (dhcpInfo != null)
            {
                //在wifi网络下，直接取出dns地址信息
                if (dhcpInfo.dns1 != 0)
                {
                    dnsAddress = Formatter.formatIpAddress(dhcpInfo.dns1);
                }
                else
                {
                    dnsAddress = Formatter.formatIpAddress(dhcpInfo.dns2);
                }
            }
        }
        //取不到dns地址时返回空字符串
        return dnsAddress;
    }
    
    /** binder 调用 */
    IRegistMediaPlay.Stub getBinder()
    {
        // Returns the same stub instance on every call, so all bound clients share one handler map
        // and one id sequence.
        return binder;
    }
}
