/*
 * Declares fixed strings that name events (the comments call them actions) and the keys under
 * which values travel with those events. Nothing here runs: two pieces of code line up only
 * because both use the same constant, so changing a value changes what matches. Nested interfaces
 * group the names for SSL and network errors, user management, session timeout and the Heartbit
 * updates. Each field is a compile-time String constant that is copied into every class that reads
 * it, so those classes keep an old value until they are recompiled.
 */
package com.huawei.ott.vpe.utils.constant;

/**
 * Has no methods, only constants and nested interfaces. A class that implements it can use the
 * top-level names without a prefix, but names inside nested groups such as Heartbit still need the
 * group name in front.
 */
public interface BroadCastConstant {

	//===========Exit Application ==========
    String COM_HUAWEI_OTT_APP_EXIT = "com.huawei.ott.app.exit";
    
    
    //===============Logout============
    String COM_HUAWEI_OTT_LOGOUT_SUCCESS = "com.huawei.ott.logout.success";
    
    //===============Reminder dialog================
    String COM_HUAWEI_OTT_REMINDER_DIALOG_REFRESH = "com.huawei.ott.reminder.dialog.refresh";
    
    //==============Update===============
	String UPGRADE = "com.huawei.ott.upgrade";
    /**
     * Its value is UPGRADE's value with ".callback" appended, so the two are distinct strings and
     * neither equals the other.
     */
    String UPGRADE_CALLBACK = "com.huawei.ott.upgrade.callback";
    
    /**
     * Unlike its neighbours, this value has no com.huawei.ott prefix, so code that looks for it
     * must use this exact short string.
     */
    String REMINDERINFOS_REFRESH = "reminderinfos.refresh";
    
    /**
     * Only a group of constants, not an exception type. It shares its simple name with
     * javax.net.ssl.SSLException, so a file that imports both must qualify one of them.
     */
    interface SSLException  {
    	public static final String COM_HUAWEI_OTT_HTTP_SSL_EXCEPTION = "com.huawei.ott.ssl.exception";

    	/**
    	 * Key for the message text of the SSL event. Its name and value both differ from
    	 * NetWorkException.NETWORK_MESSAGE, so a reader must use the key from the same group as
    	 * the event.
    	 */
    	public static final String NETWORK_Message = "ssl.message"; 

    	/**
    	 * Same field name as NetWorkException.INTERFACE_NAME but a different value ("HTTPS"
    	 * against "HTTP"), so the group prefix decides which one a caller gets.
    	 */
    	public static final String INTERFACE_NAME = "HTTPS";
    	
    	public static final String COM_HUAWEI_OTT_USER_MISTRUST_CERTIFICATE = "com.huawei.ott.user.mistrust.certificate";
    }
    
	/**
	 * Mirrors SSLException with its own event name, message key and INTERFACE_NAME. Interface
	 * fields are public, static and final whether or not these modifiers are written.
	 */
	interface NetWorkException {
		
		public static final String COM_HUAWEI_OTT_NETWORK_EXCEPTION ="com.huawei.ott.network.exception";
		public static final String NETWORK_MESSAGE ="network.message";
		public static final String INTERFACE_NAME ="HTTP";
	}
	
    /**
     * Groups the event names and value keys for favorite, history, lock, reminder, NPVR and
     * download management, next to the nested Action and ContentType values.
     */
    interface UserAction {
        /**
         * The values are lower-case words, so a String.equals comparison is case-sensitive: "add"
         * matches ADD, but "ADD" would not.
         */
        interface Action {

        	/**
        	 * Management Action:Add
        	 */
        	String ADD = "add";

        	/**
        	 * Management Action:Delete
        	 */
        	String DELETE = "delete";
        	
        	/**
        	 * Management Action:Clear
        	 */
        	String CLEAR = "clear";
        }

        interface ContentType {

        	/**
        	 * This value is upper case and differs from VIDEO_CHANNEL ("video_channel"), so the
        	 * two never match in a case-sensitive comparison.
        	 */
        	String CHANNEL = "CHANNEL";
        	/**
        	 * channel
        	 */
        	String VIDEO_CHANNEL = "video_channel";

        	/**
        	 * vod
        	 */
        	String VIDEO_VOD = "video_vod";
        	/**
        	 * Audio content: channel
        	 */
        	String AUDIO_CHANNEL = "audio_channel";

        	/**
        	 * Audio content: vod
        	 */
        	String AUDIO_VOD = "audio_vod";

        	/**
        	 * Value added services: vas
        	 */
        	String VAS = "vas";
        	/**
        	 * FILECAST Channel
        	 */
        	String FILECAST_CHANNEL = "filecast_channel";
        	/**
        	 * WEB CHANNEL
        	 */
        	String WEB_CHANNEL = "web_channel";
        }
    	
		/**
		 * the action of Favorite
		 */
    	String COM_HUAWEI_OTT_FAVORITE_MANAGEMENT = "com.huawei.ott.favorite.management";
    	/**
		 * the key words:FAVORITE_MANAGEMENT_ACTION
		 */
    	String FAVORITE_MANAGEMENT_ACTION = "favorite.management.action";
		/**
		 * the key words:FAVORITE_MANAGEMENT_CONTENTTYPE
		 */
    	String FAVORITE_MANAGEMENT_CONTENTTYPE = "favorite.management.content.type";
    	/**
		 * the key words:FAVORITE_MANAGEMENT_CONTENT_ID
		 */
    	String FAVORITE_MANAGEMENT_CONTENT_ID = "favorite.management.content.id";
    	
		/**
		 * the action of History
		 */
    	String COM_HUAWEI_OTT_HISTORY_MANAGEMENT = "com.huawei.ott.history.management";
    	
		/**
		 * the action of Lock
		 */
    	String COM_HUAWEI_OTT_LOCK_MANAGEMENT = "com.huawei.ott.lock.management";
    	/**
		 * the key words:LOCK_MANAGEMENT_ACTION
		 */
    	String LOCK_MANAGEMENT_ACTION = "lock.management.action";
    	/**
		 * the key words:LOCK_MANAGEMENT_CONTENT_ID
		 */
    	String LOCK_MANAGEMENT_CONTENT_ID = "lock.management.content.id";
		
		/**
		 * the action of Reminder
		 */
    	String COM_HUAWEI_OTT_REMINDER_MANAGEMENT = "com.huawei.ott.reminder.management";
    	/**
		 * the key words:REMINDER_MANAGEMENT_ACTION
		 */
    	String REMINDER_MANAGEMENT_ACTION = "reminder.management.action";
		/**
		 * the key words:REMINDER_MANAGEMENT_CHANNEL_ID
		 */
    	String REMINDER_MANAGEMENT_CHANNEL_ID = "reminder.management.channel.id";
    	/**
		 * the key words:REMINDER_MANAGEMENT_CHANNEL_IDS
		 */
    	String REMINDER_MANAGEMENT_CHANNEL_IDS = "reminder.management.channel.ids";
    		/**
		 * the key words:REMINDER_MANAGEMENT_PROGRAM_ID
		 */
    	String REMINDER_MANAGEMENT_PROGRAM_ID = "reminder.management.program.id";
    	    	/**
		 * the key words:REMINDER_MANAGEMENT_PROGRAM_IDS
		 */
    	String REMINDER_MANAGEMENT_PROGRAM_IDS = "reminder.management.program.ids";
    
		/**
		 * the action of npvr
		 */
    	String COM_HUAWEI_OTT_NPVR_MANAGEMENT = "com.huawei.ott.npvr.management";
    	/**
		 * the key words:NPVR_MANAGEMENT_ACTION
		 */
    	String NPVR_MANAGEMENT_ACTION = "npvr.management.action";
		/**
		 * the key words:NPVR_MANAGEMENT_SERIES_ID
		 */
    	String NPVR_MANAGEMENT_SERIES_ID = "reminder.management.series.id";
		/**
		 * the key words:NPVR_MANAGEMENT_PROGRAM_ID
		 */
    	String NPVR_MANAGEMENT_PROGRAM_ID = "reminder.management.program.id";

    	/**
		 * the key words:NPVR_MANAGEMENT_PROGRAM_IDS
		 */
    	String NPVR_MANAGEMENT_PROGRAM_IDS = "reminder.management.program.ids";
    	
    	/**
		 * the key words:NPVR_MANAGEMENT_RECORDING_LIST
		 */
    	String NPVR_MANAGEMENT_RECORDING_LIST = "reminder.management.recording.list";
    	
    	/**
		 * the key words:NPVR_MANAGEMENT_CURRENT_PROGRAM_DATA
		 */
    	String NPVR_MANAGEMENT_CURRENT_PROGRAM_DATA = "reminder.management.series.program";
    	    
    	/**
		 * the key words:NPVR_MANAGEMENT_SERIES_SUBID_DATA
		 */
    	String NPVR_MANAGEMENT_SERIES_SUBID_DATA = "reminder.management.series.subid";
    	
    	/**
    	 * Its value is COM_HUAWEI_OTT_NPVR_MANAGEMENT with ".add.series" appended. As a different
    	 * string it is a separate event, not a variant of that one.
    	 */
    	String COM_HUAWEI_OTT_NPVR_MANAGEMENT_ADD_SERIES = "com.huawei.ott.npvr.management.add.series";
    	
		/**
		 * the action of download
		 */
    	String COM_HUAWEI_OTT_DOWNLOAD_MANAGEMENT = "com.huawei.ott.download.management";
		
	}
    
    /**
     * Holds the session-timeout event name plus two keys, "retcode" and "errorCode", whose
     * spelling and case must match exactly at both ends.
     */
    interface Session {
        // the ACTION:COM_HUAWEI_OTT_SESSION_TIMEOUT
        String COM_HUAWEI_OTT_SESSION_TIMEOUT = "com.huawei.ott.session.timeout";
        /**
		 * the key words:RETCODE
		 */
		String RETURN_CODE = "retcode";
		/**
		 * the key words:ERROR_CODE
		 */
		String ERROR_CODE = "errorCode";
    
    }
    
    /**
     * A start name and a stop name, then one update name per kind of data: channel, cpvr,
     * favorite, bookmark, npvr, reminder and lock, seven in all.
     */
    interface Heartbit {
    	//===========OTT Heartbit ==========
        String COM_HUAWEI_OTT_START_HEARTBIT = "com.huawei.ott.start.heartbit";
        String COM_HUAWEI_OTT_STOP_HEARTBIT = "com.huawei.ott.stop.heartbit";
        String COM_HUAWEI_OTT_HEARTBIT_CHANNEL_UPDATE = "com.huawei.ott.heartbit.channel.update";
        String COM_HUAWEI_OTT_HEARTBIT_CPVR_UPDATE = "com.huawei.ott.heartbit.cpvr.update";
        String COM_HUAWEI_OTT_HEARTBIT_FAVORITE_UPDATE = "com.huawei.ott.heartbit.favorite.update";
        String COM_HUAWEI_OTT_HEARTBIT_BOOKMARK_UPDATE = "com.huawei.ott.heartbit.bookmark.update";
        String COM_HUAWEI_OTT_HEARTBIT_NPVR_UPDATE = "com.huawei.ott.heartbit.npvr.update";
        String COM_HUAWEI_OTT_HEARTBIT_REMINDER_UPDATE = "com.huawei.ott.heartbit.reminder.update";
        String COM_HUAWEI_OTT_HEARTBIT_LOCK_UPDATE = "com.huawei.ott.heartbit.lock.update";
    
    }
    
    String COM_HUAWEI_OTT_DEVICE_MAC_ERROR = "com.huawei.ott.device.mac.error";
    String COM_HUAWEI_OTT_LOGIN_ACTIVITY_FINISH = "com.huawei.ott.login.activity.finish";
    String COM_HUAWEI_OTT_LOGIN_ACTIVITY_REFRESH = "com.huawei.ott.login.activity.fresh";
    
}
