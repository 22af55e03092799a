package com.huawei.download;

import android.content.Context;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper over ClientBinder.download(command, arg1, arg2, arg3). Each public method maps to a
 * fixed numeric command code, and the result always comes back as a string.
 */
public class DownloadManager
{           
    public static final int EOP_DOWNLOAD_STATUS_START = 101;

    public static final int EOP_DOWNLOAD_STATUS_PAUSE = 102;

    public static final int EOP_DOWNLOAD_STATUS_WAITING = 103;

    public static final int EOP_DOWNLOAD_STATUS_FINISHED = 104;

    public static final int EOP_DOWNLOAD_STATUS_FAILED = 105;

    /*Download POST finished*/
    public static final int EOP_DOWNLOAD_POST_FINISH = 110;

    public static final int EOP_FILE_WRITE_ERROR = 200;

    public static final int EOP_PLAYLIST_DOWNLOAD_FAILED = 202;

    public static final int EOP_TS_DOWNLOAD_FAILED = 201;

    public static final int EOP_SOURCE_NONAVAILABLE = 301;

    public static final int EOP_OSM_FILE_NO_EXIST = 302;

    public static final int EOP_ODM_CHECK_FILE_FAIL = 303;

    public static final int EOP_NO_FREE_STORAGE = 401;

    public static final int EOP_NOT_FONND_PATH = 402;

    public static final int EOP_CONFIG_READED_FAILED = 403;

    public static final int EOP_PROTOCOL_PARSE_FAILED = 404;

    public static final int EOP_SEND_DATA_FAILED = 405;

    public static final int EOP_READ_DATA_FAILED = 406;

    public static final int EOP_LOCAL_SERVER_INIT_FAILED = 407;

    public static final int EOP_CA_FAILED = 408;

    public static final int EPP_TS_DOWNLOAD_OK = 0;

    public static final int EPP_TS_DOWNLOAD_ABORTED = 1;

    public static final int EPP_TS_DOWNLOAD_FAILED = 2;

    public static final int EPP_TS_DOWNLOAD_EXPECTED = 3;

    private static final String TAG = "DownloadManager";

    /**
     * A content id equal to this all-zero UUID marks an event that applies to every task rather
     * than one download.
     */
    private static final String GLOBAL_ID = "00000000-0000-0000-0000-000000000000";

    private ScheduledExecutorService scheduler = null;

    private DownloadListener listener = null;

    /**
     * The poll period is 500 ms. It is used both as the initial delay and as the fixed rate.
     */
    private static final int TICK = 1000 / 2;

    private static final String EVENT_ID = "EventId";

    private static final String EVENT_LEVEL = "EventLevel";

    private static final String EVENT_CONTENT_ID = "EventContentId";

    private static final String EVENT_INFO = "EventInfo";

    private static final String EVENT_REASON = "EventReason";

    private static final String EVENT_SOURCE = "EventSource";
        
    private ClientBinder binder = null;

    public DownloadManager(Context context)
    {
        binder = ClientBinder.getInstance(context);
        DmpLog.i(TAG,"eop  init ref:haplayerVer:20.0.18.12");
    }

    /**
     * set store path for eop
     */
    public void setStorePath(String path)
    {
        DmpLog.i(TAG, "setStorePath:" + path);

        setOption(DownloadParameter.EOP_SAVING_PATH, path);
    }

    /**
     * register download listener and start polling events
     */
    public void setEventCallback(DownloadListener handle)
    {
        // Registering a listener also starts polling. The listener is then called on the scheduler
        // thread, not on the caller's thread.
        this.listener = handle;
        startTimeTick();
    }
    //get event
    final void pollEvents()
    {
        String json = invoke(109, DownloadParameter.EOP_EVENT_JSON.getValue(), "", "");

        // An empty string means there is no pending event. invoke() must return a non-null string
        // here.
        if( json.length()>0 )
        {
            try
            {
                JSONObject object = new JSONObject(json);
                int id = object.getInt(EVENT_ID);
                int level = object.getInt(EVENT_LEVEL);
                String contentID = object.getString(EVENT_CONTENT_ID);
                String eventinfo = object.getString(EVENT_INFO);
                String eventreason = object.getString(EVENT_REASON);

                // A global event or an out-of-storage event pauses every task. This happens before
                // the listener is told, so the listener sees the tasks already paused.
                if (contentID.equals(GLOBAL_ID) || id == EOP_NO_FREE_STORAGE )
                {
                    pauseAllTasks();
                }

                if (listener != null)
                {
                    // The listener receives info and reason joined as "info:reason".
                    listener.onDownLoadEvent(contentID, id, level, eventinfo + ":" + eventreason);
                }
            }
            catch (JSONException e)
            {
                // Malformed event JSON is logged and dropped, and no callback is made for it.
                DmpLog.w(TAG, "eventLoop() json data parse failed ");
            }
        }
    }

    private void startTimeTick()
    {
        DmpLog.i(TAG, "player start time tick");

        // Only one scheduler is ever created. Repeated setEventCallback calls just replace the
        // listener.
        if (null == scheduler)
        {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new Runnable()
            {

                @Override
                public void run()
                {
                    pollEvents();
                }

            }, TICK, TICK, TimeUnit.MILLISECONDS);
        }

    }

    private void stopTimeTick()
    {
        DmpLog.i(TAG, "stopDownloadEvent");
        if (null != scheduler)
        {
            DmpLog.i(TAG, "stop download time tick");
            scheduler.shutdown();
            scheduler = null;
        }

        // The listener is cleared here, so events and errors after release() are not reported
        // until setEventCallback is called again.
        listener = null;
    }

    /**
     * set download biterate
     * <p> 
     * 	Parameters <b>bitrate</b> the bitrate user want to download
     */
    public void setDownloadBitrate(int bitrate)
    {
        DmpLog.i(TAG, "eopSetDownloadBitrate:" + bitrate);

        setOption(DownloadParameter.EOP_DOWNLOAD_BITRATE, Integer.toString(bitrate));
    }

    /**
     * start download
     * <p> 
     * 	Parameters : <b>url</b> the url used to start download
     */
    public String startDownload(String url)
    {
        DmpLog.i(TAG, "eop  StartDownload url:" + url);

        String task = invoke(102, 0, "", url);

        DmpLog.i(TAG, "eop  StartDownload end:");

        return task;
    }

    /**
     * get tasks matching the filter
     * <p> 
     * 	 Parameters : <b> filterjson</b> json object including the filter information
     */
    public String getTaskByFilter(String filterjson)
    {
        String info;

        DmpLog.i(TAG, " eopGetTaskByFilter filterJson:" + filterjson);

        info = invoke(113, 0, "", filterjson);

        return info;
    }

    /**
     * Pause download 
     * <p> 
     * Parameters <b>contentID</b> the uuid to specify the task
     */
    public void pauseDownload(String contentID)
    {
        DmpLog.i(TAG, "begin eop  PauseDownload contentid:" + contentID);

        invoke(103, 0, contentID, "");

    }

    /**
     * Resume download 
     * <p> 
     * Parameters : <b>contentID</b> the uuid to specify the task
     */
    public void resumeDownload(String contentID)
    {
        DmpLog.i(TAG, "begin eop  ResumeDownload contentid:" + contentID);

        invoke(104, 0, contentID, "");
    }

    /**
     * Delete download task
     * <p> 
     * Parameters <b>contentID</b> the uuid of the task to be deleted
     */
    public void deleteDownload(String contentID)
    {
        DmpLog.i(TAG, "eop  DeleteDownload contentid:" + contentID);

        invoke(105, 0, contentID, "");
    }

    /**
     * Get download task list
     * <p> 
     *  return: all download task uuid list seperate by ','
     */
    public String getTaskList()
    {
        String list;

        list = invoke(106, 0, "", "");

        DmpLog.d(TAG, "eop  GetTaskList:" + list);

        return list;
    }

    /**
     * used to store a config value to eop
     * <p>
     * 	Parameters: 
     * 		<b>func</b> the config id
     * 		<b>key</b> the config key
     * 		<b>value</b> the config value
     * 
     */
    public void saveConfig(String func, String key, String value)
    {
        DmpLog.i(TAG, "eopSaveConfig id:" + func + " configName:" + key + " configValue:" + value);

        // The config is sent as one "func:key:value" string. getConfig uses the matching
        // "func:key" form.
        String config = func + ":" + key + ":" + value;
        setOption(DownloadParameter.EOP_SAVING_CONFIG, config);
    }

    /**
     * Get a config value
     * <p> 
     * 	Parameters :
     * 		<b>func</b> the config id
     * 		<b>key</b> the config <b>key</b>
     * 	return the config value
     */
    public String getConfig(String func, String key)
    {
        String param = func + ":" + key;

        String config = getOption(DownloadParameter.EOP_SAVING_CONFIG, param);

        DmpLog.i(TAG, "eopGetConfig id:" + func + " configName:" + key + " getvalue:" + config);

        return config;
    }

    /**
     * tell eop the user need to download poster
     * <p>
     * 	Parameters <b>uuid</b> poster uuid
     * 		
     */
    public void setPosterInfo(String uuid, int posterType)
    {
        DmpLog.i(TAG, "eopSetPosterInfo url:" + uuid + " height:" + posterType);

        // 0x3a + posterType is integer addition, so it is written as a decimal number, e.g.
        // posterType 2 gives "60" followed by the uuid.
        setOption(DownloadParameter.EOP_DOWNLOAD_POST_INFO, 0x3a + posterType + uuid);

    }

    /**
     * request the download poster local url
     * <p>
     * 	Parameters 
     * 		<b>uuid</b> the poster uuid
     * 	always returns null
     */
    public String getPosterUrl(String uuid, int posterType)
    {

        // This only sends the request as an option through command 108. The method itself always
        // returns null.
        setOption(DownloadParameter.EOP_DOWNLOAD_POST_LOCAL_URL, 0x3a + posterType + uuid);


        DmpLog.i(TAG, "EOP_GET_POST_LOCAL_URL");

        return null;
    }

    /**
     * set an eop option to the given value
     */ 

    public void setOption( DownloadParameter operation, String val )
    {   
        DmpLog.i(TAG, "eop  setEopOpt " + operation + ", value:" + val);

        invoke(108, operation.getValue(), "", val);
    }

    public String getOption( DownloadParameter operation, String val )
    {	    
        String info = invoke(109, operation.getValue(), "", val);

        DmpLog.i(TAG, "eop the " + operation.name() + " is:" + info);

        return info;
    }

    /**
     * release download resource
     * <p> stop event polling
     */
    public void release()
    {	    
        DmpLog.i(TAG,"eop  Release :");

        // Polling is stopped before the release command (110) is sent, so pollEvents does not
        // query after release.
        stopTimeTick();

        invoke(110, 0, "", "");
    }
    //PauseAllTask
    private void pauseAllTasks()
    {
        DmpLog.i(TAG, "eopPausAllTask");

        String taskList = getTaskList();
        // No tasks means nothing to pause. A null list is also treated as empty.
        if ((taskList == null) || taskList.equals(""))
        {
            return;
        }

        // The task list is a comma-separated list of UUIDs. The global id is skipped because it is
        // not a real task.
        String[] tasks = taskList.split(",");
        for (String task : tasks)
        {
            DmpLog.i(TAG, "pause " + task);
            if (!task.equals(GLOBAL_ID))
            {
                pauseDownload(task);
            }
        }
    }

    /**
     * get play url of a download task
     * <p> 
     *  Parameters : <b>TaskUUID</b> the download task UUID
     * 
     */
    public String getPlayUrl(String TaskUUID)
    {
        String info = "";

        DmpLog.i(TAG, "eop get Play url ");

        info = invoke(107, 0, TaskUUID, "");

        return info;
    }

    public void refreshCA()
    {
        invoke(111, 0, "", "");

    }

    public void refreshCAWithId(String platformID)
    {
        invoke(112, 0, platformID, "");
    }

    public String getDownloadInfo(String uuid, int infoType)
    {
        // This goes through sqmExecute2 with command 226, not through invoke(), so the sentinel
        // error mapping and onError are not applied here.
        return binder.sqmExecute2(226, infoType, uuid, "");
    }

    /**
     * SQM init
     * @return the parsed result code
     */
    public static int initEopSqm()
    {
        // getInstance(null) relies on an instance that was already created with a Context.
        ClientBinder binder = ClientBinder.getInstance(null);
        binder.download(101, 0, "", "");

        // Command 101 runs first, then the result of command 114 is parsed as a decimal integer. A
        // non-numeric reply throws NumberFormatException.
        return Integer.parseInt(binder.download(114, 0, "", ""));
    }

    /**
     * get eop sqm info 
     */
    public static String getEopSqmInfo()
    {
        return ClientBinder.getInstance(null).download(115, 0, "", "");
    }

    public static String getDownloadParamsJson(String uuid, String drmInfo)
    {
        return ClientBinder.getInstance(null).download(116, 0, uuid, drmInfo);
    }

    /**
     * This method is for getting the heights corresponding to the given bitrates.
     * @param bitrate   An INT array contains bitrates whose heights you want to get. 
     * @return   An INT array of heights, or an empty array if the json handling fails.
     */ 
    public static int[] getHeightByBitrate(int[] bitrate, String uuid)
    {
        int[] result;
        ClientBinder binder = ClientBinder.getInstance(null);

        try
        {
            // Bitrates are sent as {"intArray": [...]}, and the reply is read from its "result"
            // key.
            String jsonArguments = new JSONObject().put("intArray", bitrate).toString();

            String resultJson = binder.download(117, 0, uuid, jsonArguments);

            result = (int[]) new JSONObject(resultJson).get("result");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // On any JSON failure an empty array is returned, never null.
            result = new int[]{};
        }

        return result;
    }

    /** 
     * This method is for getting the widths corresponding to the given bitrates. 
     * @param bitrate   An INT array contains bitrates whose widths you want to get.
     * @return   An INT array of widths, or an empty array if the json handling fails.
     */
    public static int[] getWidthByBitrate(int[] bitrate, String uuid)
    {
        int[] result;
        ClientBinder binder = ClientBinder.getInstance(null);

        try
        {
            String jsonArguments = new JSONObject().put("intArray", bitrate).toString();
            String resultJson = binder.download(118, 0, uuid, jsonArguments);
            result = (int[]) new JSONObject(resultJson).get("result");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            result = new int[]{};
        }

        return result;
    }
    
    /*
     * invoke command call
     */
    private String invoke(int command, int arg1, String arg2, String arg3)
    {
        String info = binder.download(command, arg1, arg2, arg3);
        if( info.equals("Library is not initialed")  )
        {
            info = "-2000";
            if( listener!=null )
            {
                listener.onError("", 101, 0, "");
            }
        }
        else if( info.equals("Library is crashed") )
        {
            info = "-1000";
            if( listener!=null )
            {
                listener.onError("", 102, 0, "");
            }                
        }
        
        return info;      
    }

    /**
     * Callbacks run on whichever thread triggered them: the polling thread for events, or the
     * caller of a command method for onError.
     */
    public interface DownloadListener
    {

        /**
         * interface that implemented for receiving eop event
        * @param uuid
        * @param eventID
        * @param eventLevel
        * @param eventInfo  string including eventInfo and eventReason
        * 
        * return void
        */
        public void onDownLoadEvent(String uuid, int eventID, int eventLevel, String eventInfo);

        /**
         *  interface that implemented for receiving error event
         * 
         * @param uuid
         * @param eventID
         * 
         * return void
         */
        public void onError(String uuid, int eventID, int errorCode, String errorMsg);
    }
}
