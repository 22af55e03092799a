/*
 * Sends each client operation to a platform interface by name, pairing an interface name such as
 * "AddPVR" with the response class to parse into, and posting the caller's request object through
 * a BaseClient. A new client is chosen for every call from the app config, and each client is
 * built around the SessionService this object holds. login is the only method here that writes
 * session values, and checkPassword reads them back to encode a password. Adding or deleting a
 * profile triggers a profile refresh after success, and queryErrorCode turns its request fields
 * into a query string.
 */
package com.huawei.ott.vpe.http;

import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.vpe.cache.Refresher;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.request.AddBookmarkRequest;
import com.huawei.ott.vpe.request.AddPVRRequest;
import com.huawei.ott.vpe.request.AddProfileRequest;
import com.huawei.ott.vpe.request.AllChannelRequest;
import com.huawei.ott.vpe.request.AuthorizeAndPlayRequest;
import com.huawei.ott.vpe.request.CheckPasswordRequest;
import com.huawei.ott.vpe.request.DelProfileRequest;
import com.huawei.ott.vpe.request.DeleteBookmarkRequest;
import com.huawei.ott.vpe.request.DeletePVRRequest;
import com.huawei.ott.vpe.request.DeleteSubPVRRequest;
import com.huawei.ott.vpe.request.DynamicRecmFilmRequest;
import com.huawei.ott.vpe.request.FavoriteManagementRequest;
import com.huawei.ott.vpe.request.GetDeviceListRequest;
import com.huawei.ott.vpe.request.GetDownloadUrlRequest;
import com.huawei.ott.vpe.request.GetHotKeywordsRequest;
import com.huawei.ott.vpe.request.LockManagementRequest;
import com.huawei.ott.vpe.request.LogoutRequest;
import com.huawei.ott.vpe.request.ModifyDeviceNameRequest;
import com.huawei.ott.vpe.request.PeriodPVRMgmtRequest;
import com.huawei.ott.vpe.request.PlayRecordRequest;
import com.huawei.ott.vpe.request.PlayRequest;
import com.huawei.ott.vpe.request.QueryErrorCodeRequest;
import com.huawei.ott.vpe.request.QueryHotKeyRequest;
import com.huawei.ott.vpe.request.QueryRecommendTreeRequest;
import com.huawei.ott.vpe.request.RecmVODListRequest;
import com.huawei.ott.vpe.request.ReminderManagementRequest;
import com.huawei.ott.vpe.request.ReplaceDeviceRequest;
import com.huawei.ott.vpe.request.SetDefaultProfileRequest;
import com.huawei.ott.vpe.request.SubscribeAndPlayRequest;
import com.huawei.ott.vpe.request.UpdatePVRRequest;
import com.huawei.ott.vpe.request.UserTraceRequest;
import com.huawei.ott.vpe.request.VODListRequest;
import com.huawei.ott.vpe.response.AddBookmarkResponse;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.AddProfileResponse;
import com.huawei.ott.vpe.response.AllChannelResponse;
import com.huawei.ott.vpe.response.AuthorizeAndPlayResponse;
import com.huawei.ott.vpe.response.CheckPasswordResponse;
import com.huawei.ott.vpe.response.DelProfileResponse;
import com.huawei.ott.vpe.response.DeleteBookmarkResponse;
import com.huawei.ott.vpe.response.DeletePVRResponse;
import com.huawei.ott.vpe.response.DeleteSubPVRResponse;
import com.huawei.ott.vpe.response.DynamicRecmFilmResponse;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;
import com.huawei.ott.vpe.response.GetDeviceListResponse;
import com.huawei.ott.vpe.response.GetDownloadUrlResponse;
import com.huawei.ott.vpe.response.GetHotKeywordsResponse;
import com.huawei.ott.vpe.response.LockManagementResponse;
import com.huawei.ott.vpe.response.LoginResponse;
import com.huawei.ott.vpe.response.LogoutResponse;
import com.huawei.ott.vpe.response.ModifyDeviceNameResponse;
import com.huawei.ott.vpe.response.NullResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.response.PlayResponse;
import com.huawei.ott.vpe.response.QueryErrorCodeResponse;
import com.huawei.ott.vpe.response.QueryHotKeyResponse;
import com.huawei.ott.vpe.response.QueryRecommendTreeResponse;
import com.huawei.ott.vpe.response.RecmVODListResponse;
import com.huawei.ott.vpe.response.ReminderManagementResponse;
import com.huawei.ott.vpe.response.ReplaceDeviceResponse;
import com.huawei.ott.vpe.response.SetDefaultProfileResponse;
import com.huawei.ott.vpe.response.SubscribeAndPlayResponse;
import com.huawei.ott.vpe.response.UpdatePVRResponse;
import com.huawei.ott.vpe.response.UserTraceResponse;
import com.huawei.ott.vpe.response.VODListResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MEMService {
	private static final String TAG = MEMService.class.getSimpleName();
	/**
	 * Created lazily by getInstance and null until the first call.
	 */
	private static MEMService gInstance = null;
	/**
	 * Set once in the constructor from SessionService.getInstance() and handed to every client
	 * made by getClient, so login's session writes and later requests go through the same holder.
	 */
	protected SessionService sessionService = null;

	/**
	 * Synchronized on the class so two threads calling at once cannot both see null and each build
	 * an instance.
	 */
	public static synchronized MEMService getInstance() {
		if (gInstance == null) {
			gInstance = new MEMService();
		}
		return gInstance;
	}

	public MEMService() {
		sessionService = SessionService.getInstance();
	}

	/**
	 * Reads the config on every call, so a change to the use-CURL setting takes effect on the next
	 * request; a new client object is made each time instead of being cached.
	 */
	protected BaseClient getClient() {
		if (ConfigUtil.getConfig(SessionService.getAppContext()).isUseCURL()) {
			return new VideoAppClient(sessionService);
		}
		return new HTTPClient(sessionService);
	}

	/**
	 * Sends the "Login" interface with an optional UserId parameter and, when a reply arrives,
	 * copies the server-issued encryption type and token, EPG HTTP and HTTPS URLs, root
	 * certificate address and path, platform code and upgrade address into the session.
	 */
	public LoginResponse login(String userID) {
		List<NameValuePair> params = null;
		// A null or empty userID leaves params null, so login goes out with no parameters rather
		// than an empty UserId.
		if (!TextUtils.isEmpty(userID)) {
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("UserId", userID));
		}
		LoginResponse response = getClient().login("Login", LoginResponse.class, params);
		// A null reply leaves the earlier session values untouched; nothing is cleared on failure.
		if (response != null) {
			Session session = sessionService.getSession();
			session.setEncryptionType(response.getEncryptionType());
			session.setEncryptToken(response.getEncryptToken());
			session.setEpgURL(response.getEpgURL());
			session.setEpgHTTPSURL(response.getEpgHTTPSURL());
			session.setRootCerAddr(response.getRootCerAddr());
			session.setRootCerPath(response.getRootCerPath());
			session.setPlatformCode(response.getPlatformCode());
			session.setUpgAddr4OTT(response.getUpgAddr4OTT());
			// Commits through SessionService only after every setter has run, so all the new
			// fields are committed together.
			sessionService.commitSession();
		}
		return response;
	}

	public FavoriteManagementResponse manageFavorite(FavoriteManagementRequest request) {
		// Most methods follow this pattern: the first argument names the platform interface, the
		// class tells the client what to parse the reply into, and the client's result, which may
		// be null, is returned as is.
		return getClient().post("FavoriteManagement", FavoriteManagementResponse.class, request);
	}

	public LockManagementResponse lockManagement(LockManagementRequest request) {
		return getClient().post("LockManagement", LockManagementResponse.class, request);
	}
	
	public ReminderManagementResponse manageReminder(ReminderManagementRequest request) {
		return getClient().post("ReminderManagement", ReminderManagementResponse.class, request);
	}
	
    public AddPVRResponse addPVR(AddPVRRequest request) {
        return getClient().post("AddPVR", AddPVRResponse.class, request);
    }
    
    public DeletePVRResponse deletePVR(DeletePVRRequest request) {
        return getClient().post("DeletePVR", DeletePVRResponse.class, request);
    }

    public UpdatePVRResponse updatePVR(UpdatePVRRequest request) {
        return getClient().post("UpdatePVR", UpdatePVRResponse.class, request);
    }
    
    public PeriodPVRMgmtResponse managePeriodPVR(PeriodPVRMgmtRequest request) {
        return getClient().post("PeriodPVRMgmt", PeriodPVRMgmtResponse.class, request);
    }
    
    public DeleteSubPVRResponse deleteSubPVR(DeleteSubPVRRequest request) {
        return getClient().post("DeleteSubPVR", DeleteSubPVRResponse.class, request);
    }
    
    public AuthorizeAndPlayResponse authorizeAndPlay(AuthorizeAndPlayRequest request) {
        return getClient().post("AuthorizeAndPlay", AuthorizeAndPlayResponse.class, request);
    }
    
    public SubscribeAndPlayResponse subscribeAndPlay(SubscribeAndPlayRequest request) {
        return getClient().post("SubscribeAndPlay", SubscribeAndPlayResponse.class, request);
    }
    
    /**
     * Starts a new profile query through Refresher only when a reply arrives and reports success;
     * a missing or failed reply skips the refresh.
     */
    public DelProfileResponse delProfile(DelProfileRequest request) {
        DelProfileResponse response = getClient().post("DelProfile", DelProfileResponse.class, request);
        if(response != null && response.isSuccess()) {
            new Refresher().queryProfile();
        }
        return response;
    }
    
	/**
	 * Same success-gated profile refresh as delProfile, after adding a profile.
	 */
	public AddProfileResponse addProfile(AddProfileRequest request) {
		AddProfileResponse response = getClient().post("AddProfile", AddProfileResponse.class, request);
        if(response != null && response.isSuccess()) {
            new Refresher().queryProfile();
        }
        return response;
	}

	public NullResponse playRecord(PlayRecordRequest request) {
		return getClient().post("PlayRecord", NullResponse.class, request);
	}

	public PlayResponse play(PlayRequest request) {
		return getClient().post("Play", PlayResponse.class, request);
	}

	public AddBookmarkResponse addBookmark(AddBookmarkRequest request) {
		return getClient().post("AddBookmark", AddBookmarkResponse.class, request);
	}
	
	public DynamicRecmFilmResponse queryDynamicRecmFilm(DynamicRecmFilmRequest request) {
		return getClient().post("QueryDynamicRecmFilm", DynamicRecmFilmResponse.class, request);
	}

	public DeleteBookmarkResponse deleteBookmark(DeleteBookmarkRequest request) {
		return getClient().post("DeleteBookmark", DeleteBookmarkResponse.class, request);
	}

	public VODListResponse getVODList(VODListRequest request) {
		return getClient().post("VodList", VODListResponse.class, request);
	}
	
	public RecmVODListResponse getRecmVODList(RecmVODListRequest request) {
		return getClient().post("RecmVodList", RecmVODListResponse.class, request);
	}
	
	public LogoutResponse logout(LogoutRequest request) {
		return getClient().post("Logout", LogoutResponse.class, request);
	}
	
	/**
	 * Replaces the plain password in the caller's request with the value DESUtil.getPassword
	 * derives from it and the session's encryption type, user ID, stored password, encrypt token
	 * and client nonce, then posts it. The request is changed in place, so passing the same object
	 * twice feeds the encoded value back in as the password.
	 */
	public CheckPasswordResponse checkPassword(CheckPasswordRequest request) {
		Session session = sessionService.getSession();
		String encrptionType = session.getEncryptionType();
		String usrId = session.getUserIdValue();
		String password = session.getPassWordValue();
		String encrptToken = session.getEncryptToken();
		String cNonce = session.getCnonce();
		request.setPassword(DESUtil.getPassword(request.getPassword(), encrptionType, usrId, password, encrptToken,
				cNonce));
		return getClient().post("CheckPassword", CheckPasswordResponse.class, request);
	}
	
	public SetDefaultProfileResponse setDefaultProfile(SetDefaultProfileRequest request) {
		return getClient().post("SetDefaultProfile", SetDefaultProfileResponse.class, request);
	}
	
	public ModifyDeviceNameResponse modifyDeviceName(ModifyDeviceNameRequest request) {
		return getClient().post("ModifyDeviceName", ModifyDeviceNameResponse.class, request);
	}
	
	public QueryHotKeyResponse queryHotKey(QueryHotKeyRequest request){
		return getClient().post("QueryHotKey", QueryHotKeyResponse.class, request);
	}
	
	public GetHotKeywordsResponse getHotKeywords(GetHotKeywordsRequest request) {
		return getClient().post("GetHotKeywords", GetHotKeywordsResponse.class, request);
	}
	
	public UserTraceResponse userTrace(UserTraceRequest request) {
		return getClient().post("UserTrace", UserTraceResponse.class, request);
	}
	
	public ReplaceDeviceResponse replaceDevice(ReplaceDeviceRequest request) {
		return getClient().post("ReplaceDevice", ReplaceDeviceResponse.class, request);
	}
	
	public GetDeviceListResponse getDeviceList(GetDeviceListRequest request) {
		return getClient().post("GetDeviceList", GetDeviceListResponse.class, request);
	}
	
	public GetDownloadUrlResponse getDownloadURL(GetDownloadUrlRequest request) {
		return getClient().post("GetDownloadUrl", GetDownloadUrlResponse.class, request);
	}
	
	/**
	 * Builds the interface path as a query string of uid, did, sid and ecode, writing every key
	 * even when its value is null; for example user ID "u1" with the other three null gives
	 * "QueryErrorCode?uid=u1&did=&sid=&ecode=". The request object is still posted as the body.
	 */
	public QueryErrorCodeResponse queryErrorCode(QueryErrorCodeRequest request) {
		String quest = "QueryErrorCode?uid=";
		if(request.getUserId() != null)
		 quest = quest + request.getUserId();
		
		quest = quest +"&did=";
		if(request.getPhysicalDeviceId() != null)
		 quest = quest + request.getPhysicalDeviceId();
		
		quest = quest +"&sid=";
		if(request.getScenarioId() != null)
		 quest = quest + request.getScenarioId();
		
		quest = quest +"&ecode=";
		if(request.getInterCode() != null)
		 quest = quest + request.getInterCode();
		return getClient().post(quest, QueryErrorCodeResponse.class, request);
	}
	
	public QueryRecommendTreeResponse queryRecommendTree(QueryRecommendTreeRequest request) {
		return getClient().post("QueryRecommendTree", QueryRecommendTreeResponse.class, request);
	}
	
	/**
	 * Like the other pass-throughs, this reads and writes no session state, unlike login and
	 * checkPassword.
	 */
	public AllChannelResponse getAllChannel(AllChannelRequest request) {
		return getClient().post("AllChannel", AllChannelResponse.class, request);
	}
}
