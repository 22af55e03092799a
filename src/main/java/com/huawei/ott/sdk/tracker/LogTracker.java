/*
 * Collects user-behavior events for the native tracker engine. Each tracking method builds a log
 * bean from its arguments plus the device type, device ID and subscriber ID held by the shared
 * instance, stamps it with the local time and passes it to tracker. tracker turns the bean into
 * JSON with Jackson and hands it to TrackerJNI with a numeric event ID. Only the eight-argument
 * init sets the device and subscriber fields; without it, beans carry empty strings. When the open
 * flag is false, every tracking path returns -1.
 */
package com.huawei.ott.sdk.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.ott.sdk.log.OTTLog;
import com.huawei.ott.sdk.tracker.Engine.TrackerJNI;
import com.huawei.ott.sdk.tracker.bean.BrowseContentLog;
import com.huawei.ott.sdk.tracker.bean.BrowseLog;
import com.huawei.ott.sdk.tracker.bean.BrowsePageLog;
import com.huawei.ott.sdk.tracker.bean.CommonEventLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * @ClassName: LogTracker
 * @Description: 日志采集类
 */
public class LogTracker {
	private static final String TAG = LogTracker.class.getSimpleName();

	/**
	 * Copied into every bean. This and the next two fields stay empty until the eight-argument
	 * init stores whatever it is given, null included.
	 */
	private String deviceType = "";// 设备类型

	private String deviceId = "";
	private String subscriberId = "";
	/**
	 * Each tracking method checks this first and returns -1 without calling the engine when it is
	 * false. init, loadLibraries and disableVerifyCert ignore it.
	 */
	private boolean open = true; // 采集开关 true 打开 false 关闭

	private static LogTracker instance = null;

	/**
	 * Creates one shared instance on the first call. The device fields and the open flag live on
	 * that instance, so all callers share them.
	 */
	public static LogTracker getInstance() {
		if (null == instance)
			instance = new LogTracker();
		return instance;
	}

	/**
	 * loadLibraries for log tracker.
	 *
	 * @param context
	 * @return 错误码
	 */
	public static int loadLibraries(Context context) {
		// Static, so it needs no instance. It returns the native loader's code unchanged.
		return TrackerJNI.loadLibrary(context);
	}

	/**
	 * 
	 * @Title: init
	 * @param strServerAddr 采集服务器地址
	 * @param strAppID 应用ID
	 * @param strKey 密钥
	 * @param dwTimeout 超时时间
	 * @param nHttpCode
	 * @return 错误码，参数为空时返回 -1
	 */
	public int init(String strServerAddr, String strAppID, String strKey, int dwTimeout, int nHttpCode) {
		OTTLog.debug(TAG, "init ");
		// Only these three strings are checked before the native call; dwTimeout and nHttpCode are
		// passed through unchecked.
		if (TextUtils.isEmpty(strServerAddr) || TextUtils.isEmpty(strAppID) || TextUtils.isEmpty(strKey)) {
			return -1;
		}
		return TrackerJNI.nativeInitOTTTracker(strServerAddr, strAppID, strKey, dwTimeout, nHttpCode);
	}

	/**
	 * 
	 * @param strServerAddr 采集服务器地址
	 * @param strAppID 应用ID
	 * @param strKey 密钥
	 * @param deviceType 设备类型
	 * @param deviceId 设备ID
	 * @param subscriberId 用户ID
	 * @param dwTimeout 超时时间
	 * @param nHttpCode
	 * @return 错误码
	 */
	public int init(String strServerAddr, String strAppID, String strKey, String deviceType, String deviceId,
			String subscriberId, int dwTimeout, int nHttpCode) {
		OTTLog.debug(TAG, "init ----");
		// The fields are assigned before the argument check, so they change even when the call
		// then returns -1.
		this.deviceType = deviceType;
		this.deviceId = deviceId;
		this.subscriberId = subscriberId;
		return init(strServerAddr, strAppID, strKey, dwTimeout, nHttpCode);
	}

	/**
	 * 关闭服务器证书验证
	 * 
	 * @return 错误码
	 */
	public int disableVerifyCert() {
		OTTLog.debug(TAG, "disableVerifyCert()");
		return TrackerJNI.nativeDisableVerifyCert();
	}

	/**
	 * 浏览内容列表
	 *
	 * @param contentCode 内容编码
	 * @param businessType 业务类型
	 * @param genre 流派
	 * @param year 年份
	 * @param productZone 产地
	 * @param castId 演员ID
	 * @return 错误码
	 */
	public int browseContentListTracker(String contentCode, String businessType, String genre,
			String year, String productZone, String castId) {
		OTTLog.debug(TAG, "browseContentListTracker()");
		if (!open)
			return -1;

		BrowseContentLog browseContentLog = new BrowseContentLog();
		// Four methods send BrowseContentLog under the same event ID 1, and actionType is what
		// tells their records apart.
		browseContentLog.setActionType("browseContentList");
		browseContentLog.setDeviceType(deviceType);
		browseContentLog.setDeviceId(deviceId);
		browseContentLog.setSubscriberId(subscriberId);
		browseContentLog.setContentCode(contentCode);
		browseContentLog.setBusinessType(businessType);
		browseContentLog.setGenre(genre);
		browseContentLog.setYear(year);
		browseContentLog.setProductZone(productZone);
		browseContentLog.setCastId(castId);
		// Uses the device's local time in yyyyMMddHHmmss form, so 09:30:05 ends the string with
		// 093005. A new formatter is created on each call.
		browseContentLog.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
		return tracker(browseContentLog);
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * 详情页点击
	 *
	 * @param contentCode 内容编码
	 * @param businessType 业务类型
	 * @param source 来源
	 * @param entrance 入口
	 * @param number 编号
	 * @return 错误码
	 */
	public int viewContentDetailTracker(String contentCode, String businessType, String source,
			String entrance, String number) {
		OTTLog.debug(TAG, "viewContentDetailTracker()");
		if (!open)
			return -1;

		BrowseContentLog browseContentLog = new BrowseContentLog();
		browseContentLog.setActionType("viewContentDetail");
		browseContentLog.setDeviceType(deviceType);
		browseContentLog.setDeviceId(deviceId);
		browseContentLog.setSubscriberId(subscriberId);
		browseContentLog.setContentCode(contentCode);
		browseContentLog.setBusinessType(businessType);
		browseContentLog.setSource(source);
		browseContentLog.setEntrance(entrance);
		browseContentLog.setNumber(number);
		browseContentLog.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
		return tracker(browseContentLog);
	}

	/**
	 * 搜索内容
	 *
	 * @param keyword 搜索关键字
	 * @return 错误码
	 */
	public int searchContentTracker(String keyword) {
		OTTLog.debug(TAG, "searchContentTracker()");
		if (!open)
			return -1;

		BrowseContentLog browseContentLog = new BrowseContentLog();
		browseContentLog.setActionType("searchContent");
		browseContentLog.setDeviceType(deviceType);
		browseContentLog.setDeviceId(deviceId);
		browseContentLog.setSubscriberId(subscriberId);
		browseContentLog.setKeyword(keyword);
		browseContentLog.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
		return tracker(browseContentLog);
	}

	/**
	 * 页面跳转接口
	 *
	 * @param strPageFrom 源页面
	 * @param strPageTo 目标页面
	 * @return 错误码
	 */
	public int browsePageTracker(String strPageFrom, String strPageTo) {
		OTTLog.debug(TAG, "browsePageTracker()");
		if (!open)
			return -1;

		// Page navigation uses its own bean with no action type. tracker(BrowsePageLog) sends it
		// under event ID 2.
		BrowsePageLog browsePageLog = new BrowsePageLog();
		browsePageLog.setDeviceId(deviceId);
		browsePageLog.setSubscriberId(subscriberId);
		browsePageLog.setDeviceType(deviceType);
		browsePageLog.setPageFrom(strPageFrom);
		browsePageLog.setPageTo(strPageTo);
		browsePageLog.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
		return tracker(browsePageLog);
	}

	/**
	 * 推荐行为采集
	 *
	 * @param contentCode 内容编码
	 * @param businessType 业务类型
	 * @param recommendActionId 推荐行为ID
	 * @param recommendActionType 推荐行为类型
	 * @param productId 产品ID
	 * @param entrance 入口
	 * @return 错误码
	 */
	public int writeRecmBehaviorTracker(String contentCode, String businessType, String recommendActionId,
			String recommendActionType, String productId, String entrance) {
		OTTLog.debug(TAG, "writeRecmBehaviorTracker()");
		if (!open)
			return -1;

		BrowseContentLog browseContentLog = new BrowseContentLog();
		browseContentLog.setActionType("writeRecmBehavior");
		browseContentLog.setDeviceType(deviceType);
		browseContentLog.setDeviceId(deviceId);
		browseContentLog.setSubscriberId(subscriberId);
		// Recommendation fields share BrowseContentLog with the browse, detail and search actions;
		// only the fields set here are filled for this action.
		browseContentLog.setContentCode(contentCode);
		browseContentLog.setBusinessType(businessType);
		browseContentLog.setRecommendActionId(recommendActionId);
		browseContentLog.setRecommendActionType(recommendActionType);
		browseContentLog.setProductId(productId);
		browseContentLog.setEntrance(entrance);
		browseContentLog.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
		return tracker(browseContentLog);
	}

	/**
	 * Unlike the other tracking methods, the caller supplies both the action type and the
	 * timestamp, and they are stored as given with no formatting.
	 */
	public int commonEvent(String actionType, String label, String timestamp) {
		OTTLog.debug(TAG, "commonEvent() ");
		if (!open)
			return -1;

		CommonEventLog commonEventLog = new CommonEventLog();
		commonEventLog.setDeviceType(deviceType);
		commonEventLog.setDeviceId(deviceId);
		commonEventLog.setSubscriberId(subscriberId);
		commonEventLog.setActionType(actionType);
		commonEventLog.setLabel(label);
		commonEventLog.setTimestamp(timestamp);
		return tracker(commonEventLog);
	}

	/**
	 * tracker日志采集接口
	 *
	 * @param eventId 采集类型
	 * @param obj 日志实体类(转成json字符串后发送)
	 * @return 错误码
	 */
	public int tracker(int eventId, BrowseLog obj) {
		OTTLog.debug(TAG, "eventId = " + eventId);
		// The typed overloads reach the engine only through this method, and beans passed in
		// directly are also gated by this check.
		if (!open)
			return -1;

		// If serialization fails, the error is logged, data stays null, and the null is still
		// passed to nativeTracker.
		String data = null;
		try {
			// A new ObjectMapper is built on every call. The JSON field names come from the bean
			// classes' properties.
			ObjectMapper mapper = new ObjectMapper();
			data = mapper.writeValueAsString(obj);
		} catch (JsonMappingException e) {
			// JsonMappingException extends JsonProcessingException, so it must be caught first for
			// its own message to be logged.
			OTTLog.error(TAG, "object to json string Json Exception");
		} catch (JsonProcessingException e) {
			OTTLog.error(TAG, "object to json string Exception");
		}
		return TrackerJNI.nativeTracker(eventId, data);
	}

	/**
	 * 通用事件日志记录
	 * 
	 * @param commonEventLog
	 * @return 错误码
	 */
	public int tracker(CommonEventLog commonEventLog) {
		// Each typed overload only picks the EventId constant; a CommonEventLog, for example, goes
		// out as event 3.
		return tracker(EventId.CommonEventLog, commonEventLog);
	}

	/**
	 * 内容行为日志记录
	 * 
	 * @param browseContentLog
	 * @return 错误码
	 */
	public int tracker(BrowseContentLog browseContentLog) {
		return tracker(EventId.BrowseContentLog, browseContentLog);
	}

	/**
	 * 页面浏览日志记录
	 * 
	 * @param browsePageLog
	 * @return 错误码
	 */
	public int tracker(BrowsePageLog browsePageLog) {
		return tracker(EventId.BrowsePageLog, browsePageLog);
	}

	/**
	 * tracker control function
	 *
	 * @param eventId
	 * @param jsonString
	 * @return 错误码
	 */
	public int tracker(int eventId, String jsonString) {
		// Sends caller-built JSON as it is, with no check that it parses or fits the event ID.
		OTTLog.debug(TAG, "eventId = " + eventId);
		if (!open)
			return -1;
		return TrackerJNI.nativeTracker(eventId, jsonString);
	}

	/**
	 * Returns a constant string; nothing is queried.
	 */
	public static String getVersion() {
		return "OTT LogTracker: 2.0.0";
	}

	public static String getModifyNote() {
		return "Version:1.0.0 | Original develop : 20160520\r\n"
				+ "Version:1.0.1 | Supporting Player Version (DmpPlayer_Android_20.0.11.13_20160910182535) : 20160919\r\n"
				+ "Version:1.0.2 | add DLNA function, remotekey add syn method : 20161011\r\n"
				+ "Version:1.0.3 | Video APP support Multiple instances : 20161114\r\n"
				+ "Version:1.0.4 | HTTPCommunication add  the method for UIget the verify cert type :getVerifyCert() : 20170103\r\n"
				+ "Version:1.0.5 | HTTPCommunication add  the method for getCookieInfo : 20170110\r\n"
				+ "Version:1.0.6 | LogTrack add switch for open/close : 20170214\r\n"
				+ "Version:1.0.7 | code check for secure : 20170219\r\n"
				+ "Version:1.0.8 | modify DLNAJNI/callbackGetIpRefrence() : 20170222\r\n"
				+ "Version:1.0.9 | delete the cookie file,and add the management of cookie in memory : 20170222\r\n"
				+ "Version:1.0.10 | delete the method of getSignatureKey in VideoAPP : 20170306\r\n"
				+ "Version:1.0.11 | all the logtracker interface add timestamp : 20170315\r\n"
				+ "Version:1.0.12 | all the switch of close the logtracker disableVerifyCert : 20170330\r\n"
				+ "Version:1.0.13 | all log change to DmpLog : 20170410\r\n"
				+ "Version:2.0.0 | Decoupled with other sdk as above : 20170509\r\n";
	}

	/**
	 * Log types passed to the tracker engine.
	 */
	public interface EventId {
		/**
		 * Interface fields are implicitly public static final. The typed tracker overloads choose
		 * among these values.
		 */
		int BrowseContentLog = 1;
		int BrowsePageLog = 2;
		int CommonEventLog = 3;
	}
}
