package com.huawei.ott.vpe.http;

import android.text.TextUtils;

import com.huawei.ott.vpe.cache.DBHelper;
import com.huawei.ott.vpe.cache.Refresher;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.request.AuthenticateRequest;
import com.huawei.ott.vpe.request.CheckChannelRequest;
import com.huawei.ott.vpe.request.CheckPVRRequest;
import com.huawei.ott.vpe.request.CheckTVODRequest;
import com.huawei.ott.vpe.request.CheckVODRequest;
import com.huawei.ott.vpe.request.CombineSearchRequest;
import com.huawei.ott.vpe.request.DeleteSeriesRecordingRequest;
import com.huawei.ott.vpe.request.GetCustomizeConfigRequest;
import com.huawei.ott.vpe.request.GetHotKeywordsRequest;
import com.huawei.ott.vpe.request.GetISOCodeTableRequest;
import com.huawei.ott.vpe.request.GetProgramDetailRequest;
import com.huawei.ott.vpe.request.GetScheduleRequest;
import com.huawei.ott.vpe.request.GetUrlFromContentCodeRequest;
import com.huawei.ott.vpe.request.GetVODDetailRequest;
import com.huawei.ott.vpe.request.GetVodDownloadUrlListRequest;
import com.huawei.ott.vpe.request.HeartBitRequest;
import com.huawei.ott.vpe.request.LikeContentRequest;
import com.huawei.ott.vpe.request.ModifyProfileRequest;
import com.huawei.ott.vpe.request.QueryChannelCategoryRequest;
import com.huawei.ott.vpe.request.QueryChannelRequest;
import com.huawei.ott.vpe.request.QueryErrorCodeRequest;
import com.huawei.ott.vpe.request.QueryFavoriteChannelRequest;
import com.huawei.ott.vpe.request.QueryFavoriteRequest;
import com.huawei.ott.vpe.request.QueryFriendFeedRequest;
import com.huawei.ott.vpe.request.QueryFriendRequest;
import com.huawei.ott.vpe.request.QueryHistoryRequest;
import com.huawei.ott.vpe.request.QueryHomeRecommendRequest;
import com.huawei.ott.vpe.request.QueryLockedChannelRequest;
import com.huawei.ott.vpe.request.QueryMyTVRequest;
import com.huawei.ott.vpe.request.QueryProfileRequest;
import com.huawei.ott.vpe.request.QueryProgramRequest;
import com.huawei.ott.vpe.request.QueryPurchasedContentRequest;
import com.huawei.ott.vpe.request.QueryPurchasedHistoryRequest;
import com.huawei.ott.vpe.request.QueryRecommendContentRequest;
import com.huawei.ott.vpe.request.QueryRecommendFriendRequest;
import com.huawei.ott.vpe.request.QueryRecommendTreeRequest;
import com.huawei.ott.vpe.request.QueryRecordingRequest;
import com.huawei.ott.vpe.request.QueryReminderRequest;
import com.huawei.ott.vpe.request.QueryScheduleRequest;
import com.huawei.ott.vpe.request.QuerySubRecordingRequest;
import com.huawei.ott.vpe.request.QueryUserFeedRequest;
import com.huawei.ott.vpe.request.QueryVODCategoryDetailRequest;
import com.huawei.ott.vpe.request.QueryVODCategoryTreeRequest;
import com.huawei.ott.vpe.request.QueryVODFromCategoryRequest;
import com.huawei.ott.vpe.request.QueryVODRecommendRequest;
import com.huawei.ott.vpe.request.ReminderQueryRequest;
import com.huawei.ott.vpe.request.ScoreVODRequest;
import com.huawei.ott.vpe.request.SearchContentRequest;
import com.huawei.ott.vpe.request.SearchProfileRequest;
import com.huawei.ott.vpe.request.SubmitDeviceInfoRequest;
import com.huawei.ott.vpe.request.SwitchProfileRequest;
import com.huawei.ott.vpe.response.AuthenticateResponse;
import com.huawei.ott.vpe.response.CheckChannelResponse;
import com.huawei.ott.vpe.response.CheckPVRResponse;
import com.huawei.ott.vpe.response.CheckTVODResponse;
import com.huawei.ott.vpe.response.CheckVODResponse;
import com.huawei.ott.vpe.response.CombineSearchResponse;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;
import com.huawei.ott.vpe.response.GetCurrencyInfoResponse;
import com.huawei.ott.vpe.response.GetCustomizeConfigResponse;
import com.huawei.ott.vpe.response.GetHotKeywordsResponse;
import com.huawei.ott.vpe.response.GetISOCodeTableResponse;
import com.huawei.ott.vpe.response.GetLanguageResponse;
import com.huawei.ott.vpe.response.GetProgramDetailResponse;
import com.huawei.ott.vpe.response.GetScheduleResponse;
import com.huawei.ott.vpe.response.GetUrlFromContentCodeResponse;
import com.huawei.ott.vpe.response.GetVODDetailResponse;
import com.huawei.ott.vpe.response.GetVODFilterResponse;
import com.huawei.ott.vpe.response.GetVodDownloadUrlListResponse;
import com.huawei.ott.vpe.response.HeartBitResponse;
import com.huawei.ott.vpe.response.LikeContentResponse;
import com.huawei.ott.vpe.response.ModifyProfileResponse;
import com.huawei.ott.vpe.response.QueryChannelCategoryResponse;
import com.huawei.ott.vpe.response.QueryChannelResponse;
import com.huawei.ott.vpe.response.QueryErrorCodeResponse;
import com.huawei.ott.vpe.response.QueryFavoriteChannelResponse;
import com.huawei.ott.vpe.response.QueryFavoriteResponse;
import com.huawei.ott.vpe.response.QueryFriendFeedResponse;
import com.huawei.ott.vpe.response.QueryFriendResponse;
import com.huawei.ott.vpe.response.QueryHistoryResponse;
import com.huawei.ott.vpe.response.QueryHomeRecommendResponse;
import com.huawei.ott.vpe.response.QueryLocationResponse;
import com.huawei.ott.vpe.response.QueryLockedChannelResponse;
import com.huawei.ott.vpe.response.QueryMyTVResponse;
import com.huawei.ott.vpe.response.QueryPVRStrategyResponse;
import com.huawei.ott.vpe.response.QueryProfileResponse;
import com.huawei.ott.vpe.response.QueryProgramResponse;
import com.huawei.ott.vpe.response.QueryPurchasedContentResponse;
import com.huawei.ott.vpe.response.QueryPurchasedHistoryResponse;
import com.huawei.ott.vpe.response.QueryRatingListResponse;
import com.huawei.ott.vpe.response.QueryRecommendContentResponse;
import com.huawei.ott.vpe.response.QueryRecommendFriendResponse;
import com.huawei.ott.vpe.response.QueryRecommendTreeResponse;
import com.huawei.ott.vpe.response.QueryRecordingResponse;
import com.huawei.ott.vpe.response.QueryReminderResponse;
import com.huawei.ott.vpe.response.QueryScheduleResponse;
import com.huawei.ott.vpe.response.QuerySpareSlotResponse;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;
import com.huawei.ott.vpe.response.QueryUnbindingRecordResponse;
import com.huawei.ott.vpe.response.QueryUserFeedResponse;
import com.huawei.ott.vpe.response.QueryVODCategoryDetailResponse;
import com.huawei.ott.vpe.response.QueryVODCategoryTreeResponse;
import com.huawei.ott.vpe.response.QueryVODFromCategoryResponse;
import com.huawei.ott.vpe.response.QueryVODRecommendResponse;
import com.huawei.ott.vpe.response.ReminderQueryResponse;
import com.huawei.ott.vpe.response.ScoreVODResponse;
import com.huawei.ott.vpe.response.SearchContentResponse;
import com.huawei.ott.vpe.response.SearchProfileResponse;
import com.huawei.ott.vpe.response.SubmitDeviceInfoResponse;
import com.huawei.ott.vpe.response.SwitchProfileResponse;

/**
 * VPE service
 */
public class VPEService extends MEMService {
    
    /**
     * Tag of VPEService
     */
    private static final String TAG = VPEService.class.getSimpleName();
    
    /**
     * VPEService Instance
     */
    private static VPEService gInstance = null;
    
    /**
     * SessionService instance
     */
    private SessionService sessionService = null;
    
    /**
     * constructor
     */
    public VPEService() {
        // The constructor is public, so code can create instances outside getInstance. Each
        // instance keeps the SessionService instance that existed when it was built.
        sessionService = SessionService.getInstance();
    }
    
    /**
     * get VPEService instance
     * 
     * @return VPEService Instance
     */
    public synchronized static VPEService getInstance() {
        // getInstance is synchronized, so at most one instance is created through it, and every
        // caller shares the same session reference.
        if (gInstance == null) {
            gInstance = new VPEService();
        }
        return gInstance;
    }

    public void clearMemDataBase() {
        // The "MemTable" table is removed through the DBHelper bound to the application context
        // held by SessionService. That context must already be set before this is called.
        DBHelper.getInstance(SessionService.getAppContext()).deleteTable(
                "MemTable");
    }
    
    /**
     * authenticate
     * 
     * @param request authenticate request
     * @return authenticate response 
     * @see com.huawei.ott.vpe.response.AuthenticateResponse
     */
    public AuthenticateResponse authenticate(AuthenticateRequest request) {
        // reuse area, template, user group and subnet from a previously cached response
        String jsonStr = SharedPreferenceUtil.getInstance().getAuthenticateResponse();
        // The cached values are copied onto the caller's request before it is sent, so the request
        // is changed in place. An empty or absent cache leaves the request as the caller built it.
        if(!TextUtils.isEmpty(jsonStr)) {
            // This assumes the cached string parses back into an AuthenticateResponse, since its
            // getters are called on the result straight away.
            AuthenticateResponse response = JsonParse.toObject(AuthenticateResponse.class,
                    jsonStr);
            request.setAreaId(response.getAreaId());
            request.setTemplateName(response.getTemplateName());
            request.setUserGroup(response.getUserGroup());
            request.setSubnetId(response.getSubnetId());
        }
        // The post may return null. In that case the session is left untouched, and the caller
        // receives the null unchanged.
        AuthenticateResponse response = getClient().post(
                "Authenticate", AuthenticateResponse.class, request);
        if (response != null) {
            // only a response with login occasion "0" is cached
            if("0".equals(response.getLoginOccasion())) {
                // The cache is written only here, so the area, template, user group and subnet
                // reused on the next call always come from the last successful occasion "0" login.
                SharedPreferenceUtil.getInstance().setAuthenticateResponse(JsonParse.toJsonString(response));
            }
            // Every response updates the session, whether or not it was cached. The session
            // therefore reflects the latest login even when the cache holds an older one.
            sessionService.getSession().setLoginOccasion(
                    response.getLoginOccasion());
            // login type "3" marks a guest login
            sessionService.getSession().setIsGuest(
                    "3".equals(request.getLoginType()));
            sessionService.getSession().setCa(response.getCa());
            sessionService.getSession().setTimeZone(response.getTimeZone());
            sessionService.getSession().setDeviceId(response.getDeviceId());
            sessionService.getSession().setSQMURL(response.getSQMURL());
            sessionService.getSession().setEMBMSURL(response.getEMBMSURL());
            sessionService.getSession()
                    .setDefaultProfileId(response.getDefaultProfileId());
            sessionService.getSession().setDeviceName(response.getDeviceName());
            // The authenticate session id is stored alongside the rest, so it is persisted in the
            // same commit as the other session fields.
            sessionService.getSession().setAuthenticateSessionId(
                    response.getSessionId());
            // The setters above change the session, and commitSession is called once after all of
            // them. Returning before this line would leave the changes uncommitted.
            sessionService.commitSession();
        }
        return response;
    }
    
    /**
     * get currency information
     * 
     * @return GetCurrencyInfoResponse
     * @see com.huawei.ott.vpe.response.GetCurrencyInfoResponse
     */
    public GetCurrencyInfoResponse getCurrencyInfo() {
        // A null body is posted because this interface takes no parameters, and only the interface
        // name and response type are sent.
        return getClient().post(
                "GetCurrencyInfo", GetCurrencyInfoResponse.class, null);
    }
    /**
     * 获取定制化配置信息
     * @param request GetCustomizeConfigRequest
     * @return GetCustomizeConfigResponse
     * @see com.huawei.ott.vpe.response.GetCustomizeConfigResponse
     */
    public GetCustomizeConfigResponse getCustomizeConfig(
            GetCustomizeConfigRequest request) {
        return getClient().post(
                "GetCustomizeConfig", GetCustomizeConfigResponse.class,
                request);
    }
    
    
    /**
     * combine search
     * 
     * @param request combine search request
     * @return combine search response
     * @see com.huawei.ott.vpe.response.CombineSearchResponse
     */
    public CombineSearchResponse combineSearch(CombineSearchRequest request) {
        return getClient().post("CombineSearch",
                CombineSearchResponse.class, request);
    }
    
    
    /**
     * search content
     * 
     * @param request SearchContentRequest
     * @return SearchContentResponse
     * @see com.huawei.ott.vpe.response.SearchContentResponse
     */
    public SearchContentResponse searchContent(SearchContentRequest request) {
        return getClient().post(
                "SearchContent", SearchContentResponse.class, request);
    }
    
    
    /**
     * query home recommend
     * 
     * @param request query home recommend request
     * @return query home recommend response
     * @see com.huawei.ott.vpe.response.QueryHomeRecommendResponse
     */
    public QueryHomeRecommendResponse queryHomeRecommend(
            QueryHomeRecommendRequest request) {
        return getClient().post(
                "QueryHomeRecommend", QueryHomeRecommendResponse.class,
                request);
    }
    
    
    /**
     * query recommend content
     * 
     * @param request query recommend content request
     * @return query recommend content response
     * @see com.huawei.ott.vpe.response.QueryRecommendContentResponse
     */
    public QueryRecommendContentResponse queryRecommendContent(
            QueryRecommendContentRequest request) {
        return getClient().post(
                "QueryRecommendContent",
                QueryRecommendContentResponse.class, request);
    }
    
    /**
     * query category content list
     * 
     * @param request query category VOD list request
     * @return query category VOD list response
     * @see com.huawei.ott.vpe.response.QueryVODFromCategoryResponse
     */
    public QueryVODFromCategoryResponse queryVODFromCategory(
            QueryVODFromCategoryRequest request) {
        return getClient().post(
                "QueryVODFromCategory",
                QueryVODFromCategoryResponse.class, request);
    }
    
    
    /**
     * query channel categories
     * 
     * @param request QueryChannelCategoryRequest
     * @return QueryChannelCategoryResponse
     * @see com.huawei.ott.vpe.response.QueryChannelCategoryResponse
     */
    public QueryChannelCategoryResponse queryChannelCategory(
            QueryChannelCategoryRequest request) {
        return getClient().post(
                "QueryChannelCategory", QueryChannelCategoryResponse.class,
                request);
    }
    
    
    /**
     * query favorite channels
     * 
     * @param request QueryFavoriteChannelRequest
     * @return QueryFavoriteChannelResponse
     * @see com.huawei.ott.vpe.response.QueryFavoriteChannelResponse
     */
    public QueryFavoriteChannelResponse queryFavoriteChannel(
            QueryFavoriteChannelRequest request) {
        return getClient().post(
                "QueryFavoriteChannel",
                QueryFavoriteChannelResponse.class, request);
    }
    
    
    /**
     * query program content list
     * 
     * @param request QueryProgramRequest
     * @return QueryProgramResponse
     * @see com.huawei.ott.vpe.response.QueryProgramResponse
     */
    public QueryProgramResponse queryProgram(QueryProgramRequest request) {
        return getClient().post("QueryProgram",
                QueryProgramResponse.class, request);
    }
    
    
    /**
     * get program detail response
     * 
     * @param request GetProgramDetailRequest
     * @return GetProgramDetailResponse
     * @see com.huawei.ott.vpe.response.GetProgramDetailResponse
     */
    public GetProgramDetailResponse getProgramDetailResponse(
            GetProgramDetailRequest request) {
        // The method name ends in "Response", but it posts to the "GetProgramDetail" interface.
        return getClient().post(
                "GetProgramDetail", GetProgramDetailResponse.class,
                request);
    }
    
    
    /**
     * check channel access permission response
     * 
     * @param request CheckChannelRequest 
     * @return CheckChannelResponse
     * @see com.huawei.ott.vpe.response.CheckChannelResponse
     */
    public CheckChannelResponse checkChannel(CheckChannelRequest request) {
        return getClient().post("CheckChannel",
                CheckChannelResponse.class, request);
    }
    
    
    /**
     * query channel response
     * 
     * @param request QueryChannelRequest
     * @return QueryChannelResponse
     * @see com.huawei.ott.vpe.response.QueryChannelResponse
     */
    public QueryChannelResponse queryChannel(QueryChannelRequest request) {
        return getClient().post("QueryChannel",
                QueryChannelResponse.class, request);
    }
    
    
    /**
     * query schedule response
     * 
     * @param request QueryScheduleRequest
     * @return QueryScheduleResponse
     * @see com.huawei.ott.vpe.response.QueryScheduleResponse
     */
    public QueryScheduleResponse querySchedule(QueryScheduleRequest request) {
        return getClient().post(
                "QuerySchedule", QueryScheduleResponse.class, request);
    }
    
    
    /**
     * check if TVOD can be played
     * 
     * @param request CheckTVODRequest
     * @return CheckTVODResponse 
     * @see com.huawei.ott.vpe.response.CheckTVODResponse
     */
    public CheckTVODResponse checkTVOD(CheckTVODRequest request) {
        return getClient().post("CheckTVOD",
                CheckTVODResponse.class, request);
    }
    
    
    
    /**
     * check PVR
     * 
     * @param request CheckPVRRequest
     * @return CheckPVRResponse
     * @see com.huawei.ott.vpe.response.CheckPVRResponse
     */
    public CheckPVRResponse checkPVR(CheckPVRRequest request) {
        return getClient().post("CheckPVR",
                CheckPVRResponse.class, request);
    }


    /**
     * get schedule
     * @param request GetScheduleRequest
     * @return GetScheduleResponse
     * @see com.huawei.ott.vpe.response.GetScheduleResponse
     */
    public GetScheduleResponse getSchedule(GetScheduleRequest request) {
        return getClient().post("GetSchedule", 
                GetScheduleResponse.class, request);
    }


    /**
     * query VOD category detail
     * @param request QueryVODCategoryDetailRequest
     * @return QueryVODCategoryDetailResponse
     * @see com.huawei.ott.vpe.response.QueryVODCategoryDetailResponse
     */
    public QueryVODCategoryDetailResponse queryVODCategoryDetail(
            QueryVODCategoryDetailRequest request) {
        return getClient()
                .post("QueryVODCategoryDetail", 
                        QueryVODCategoryDetailResponse.class, request);
    }


    /**
     * Query VOD category tree
     * @param request QueryVODCategoryTreeRequest
     * @return QueryVODCategoryTreeResponse
     * @see com.huawei.ott.vpe.response.QueryVODCategoryTreeResponse
     */
    public QueryVODCategoryTreeResponse queryVODCategoryTree(
            QueryVODCategoryTreeRequest request) {
        return getClient()
                .post("QueryVODCategoryTree",
                        QueryVODCategoryTreeResponse.class, request);
    }


    /**
     * get VOD filter
     * @return GetVODFilterResponse
     * @see com.huawei.ott.vpe.response.GetVODFilterResponse
     */
    public GetVODFilterResponse getVODFilter() {
        // The filter query takes no request object, so the post body is null.
        return getClient().post("GetVODFilter", GetVODFilterResponse.class, null);
    }


    /**
     * get VOD detail
     * @param request GetVODDetailRequest
     * @return GetVODDetailResponse
     * @see com.huawei.ott.vpe.response.GetVODDetailResponse
     */
	public GetVODDetailResponse getVODDetail(GetVODDetailRequest request) {
		return getClient().post("GetVODDetail",
				GetVODDetailResponse.class, request);
	}


	/**
	 * check VOD access permission
	 * @param request CheckVODRequest
	 * @return CheckVODResponse
     * @see com.huawei.ott.vpe.response.CheckVODResponse
	 */
	public CheckVODResponse checkVOD(CheckVODRequest request) {
		return getClient().post("CheckVOD", CheckVODResponse.class, request);
	}


    /**
     * score VOD
     * @param request ScoreVODRequest
     * @return ScoreVODResponse
     * @see com.huawei.ott.vpe.response.ScoreVODResponse
     */
	public ScoreVODResponse scoreVOD(ScoreVODRequest request) {
		return getClient().post("ScoreVOD", ScoreVODResponse.class, request);
	}


	/**
	 * like content
	 * @param request LikeContentRequest
	 * @return LikeContentResponse
     * @see com.huawei.ott.vpe.response.LikeContentResponse
	 */
	public LikeContentResponse likeContent(LikeContentRequest request) {
		return getClient().post("LikeContent", LikeContentResponse.class, request);
	}


	
	/**
	 * query MyTV
	 * @param request QueryMyTVRequest
	 * @return QueryMyTVResponse
     * @see com.huawei.ott.vpe.response.QueryMyTVResponse
	 */
	public QueryMyTVResponse queryMyTV(QueryMyTVRequest request) {
		return getClient().post("QueryMyTV", QueryMyTVResponse.class, request);
	}


	/**
	 * query history
	 * @param request QueryHistoryRequest
	 * @return QueryHistoryResponse
     * @see com.huawei.ott.vpe.response.QueryHistoryResponse
	 */
	public QueryHistoryResponse queryHistory(QueryHistoryRequest request) {
		return getClient().post("QueryHistory", QueryHistoryResponse.class, request);
	}
	
	
	/**
	 * query favorite
	 * @param request QueryFavoriteRequest
	 * @return QueryFavoriteResponse
	 * @see com.huawei.ott.vpe.response.QueryFavoriteResponse
	 */
	public QueryFavoriteResponse queryFavorite(QueryFavoriteRequest request) {
	    return getClient().post("QueryFavorite",
	            QueryFavoriteResponse.class, request);
	}


	/**
	 * query user feed
	 * @param request QueryUserFeedRequest
	 * @return QueryUserFeedResponse
     * @see com.huawei.ott.vpe.response.QueryUserFeedResponse
	 */
	public QueryUserFeedResponse queryUserFeed(QueryUserFeedRequest request) {
		return getClient().post("QueryUserFeed", QueryUserFeedResponse.class, request);
	}


	/**
	 * query reminder
	 * @param request QueryReminderRequest
	 * @return QueryReminderResponse
     * @see com.huawei.ott.vpe.response.QueryReminderResponse
	 */
	public QueryReminderResponse queryReminder(QueryReminderRequest request) {
		return getClient().post("QueryReminder", QueryReminderResponse.class, request);
	}


	/**
	 * Query recordings
	 * @param request QueryRecordingRequest
	 * @return QueryRecordingResponse
     * @see com.huawei.ott.vpe.response.QueryRecordingResponse
	 */
	public QueryRecordingResponse queryRecording(QueryRecordingRequest request) {
		return getClient().post("QueryRecording", QueryRecordingResponse.class, request);
	}


	/**
	 * Query sub-recordings
	 * @param request QuerySubRecordingRequest
	 * @return QuerySubRecordingResponse
     * @see com.huawei.ott.vpe.response.QuerySubRecordingResponse
	 */
	public QuerySubRecordingResponse querySubRecording(QuerySubRecordingRequest request) {
		return getClient().post("QuerySubRecording", QuerySubRecordingResponse.class, request);
	}

	
	/**
	 * delete series recording
	 * @param request DeleteSeriesRecordingRequest
	 * @return DeleteSeriesRecordingResponse
     * @see com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse
	 */
    public DeleteSeriesRecordingResponse deleteSeriesRecording(
            DeleteSeriesRecordingRequest request) {
        // The series deletion is sent to the server, and no local cache is cleared here after the
        // call.
        return getClient().post("DeleteSeriesRecording",
                DeleteSeriesRecordingResponse.class, request);
    }

	
	/**
	 * query purchased content
	 * @param request QueryPurchasedContentRequest
	 * @return QueryPurchasedContentResponse
	 * @see com.huawei.ott.vpe.response.QueryPurchasedContentResponse
	 */
	public QueryPurchasedContentResponse queryPurchasedContent(
            QueryPurchasedContentRequest request) {
        return getClient().post("QueryPurchasedContent",
                QueryPurchasedContentResponse.class, request);
    }
	
	
	/**
	 * Query purchase history
	 * @param request QueryPurchasedHistoryRequest
	 * @return QueryPurchasedHistoryResponse 
	 * @see com.huawei.ott.vpe.response.QueryPurchasedHistoryResponse
	 */
	public QueryPurchasedHistoryResponse queryPurchasedHistory(
            QueryPurchasedHistoryRequest request) {
        return getClient().post("QueryPurchasedHistory",
                QueryPurchasedHistoryResponse.class, request);
    }


	/**
	 * Query friend feed
	 * @param request QueryFriendFeedRequest
	 * @return QueryFriendFeedResponse
     * @see com.huawei.ott.vpe.response.QueryFriendFeedResponse
	 */
	public QueryFriendFeedResponse queryFriendFeed(
            QueryFriendFeedRequest request) {
        return getClient().post("QueryFriendFeed",
                QueryFriendFeedResponse.class, request);
    }


	/**
	 * Query recommended friends
	 * @param request QueryRecommendFriendRequest
	 * @return QueryRecommendFriendResponse
     * @see com.huawei.ott.vpe.response.QueryRecommendFriendResponse
	 */
	public QueryRecommendFriendResponse queryRecommendFriend(
            QueryRecommendFriendRequest request) {
        return getClient().post("QueryRecommendFriend",
                QueryRecommendFriendResponse.class, request);
    }


	/**
	 * Search profile
	 * @param request SearchProfileRequest
	 * @return SearchProfileResponse
	 * @see com.huawei.ott.vpe.response.SearchProfileResponse
	 */
	public SearchProfileResponse searchProfile(SearchProfileRequest request) {
		return getClient().post("SearchProfile", SearchProfileResponse.class, request);
	}
	
	
	/**
	 * Query profile information
	 * @param request QueryProfileRequest
	 * @return QueryProfileResponse 
	 * @see com.huawei.ott.vpe.response.QueryProfileResponse
	 */
	public QueryProfileResponse queryProfile(QueryProfileRequest request) {
		return getClient().post("QueryProfile", QueryProfileResponse.class, request);
	}


	/**
	 * Query friends
	 * @param request QueryFriendRequest
	 * @return QueryFriendResponse
     * @see com.huawei.ott.vpe.response.QueryFriendResponse
	 */
	public QueryFriendResponse queryFriend(QueryFriendRequest request) {
		return getClient().post("QueryFriend", QueryFriendResponse.class, request);
	}
	
	
	/**
	 * query locked channel
	 * 
	 * @param request QueryLockedChannelRequest
	 * @return QueryLockedChannelResponse
     * @see com.huawei.ott.vpe.response.QueryLockedChannelResponse
	 */
	public QueryLockedChannelResponse queryLockedChannel(
            QueryLockedChannelRequest request) {
        return getClient().post("QueryLockedChannel",
                QueryLockedChannelResponse.class, request);
    }


    
    /**
     * get languages
     * 
     * @return GetLanguageResponse
     * @see com.huawei.ott.vpe.response.GetLanguageResponse
     */
	public GetLanguageResponse getLanguage() {
		// The language list is requested with no body.
		return getClient().post("GetLanguage", GetLanguageResponse.class, null);
	}


	/**
	 * Heartbeat
	 * @param request HeartBitRequest
	 * @return HeartBitResponse 
     * @see com.huawei.ott.vpe.response.HeartBitResponse
	 */
	public HeartBitResponse heartBit(HeartBitRequest request) {
		// The interface name "HeartBit" must match the server exactly, even though the word
		// differs from "Heartbeat" in the comment.
		return getClient().post("HeartBit", HeartBitResponse.class, request);
	}
	
	
	
	/**
	 * Switch profile
	 * @param request SwitchProfileRequest
	 * @return SwitchProfileResponse
     * @see com.huawei.ott.vpe.response.SwitchProfileResponse
	 */
	public SwitchProfileResponse switchProfile(SwitchProfileRequest request) {
		// The profile switch is posted, and the returned response is not written to the session
		// here.
		return getClient().post("SwitchProfile", SwitchProfileResponse.class, request);
	}


	/**
	 * query current location
	 * 
	 * @return QueryLocationResponse
     * @see com.huawei.ott.vpe.response.QueryLocationResponse
	 */
    public QueryLocationResponse queryLocation() {
        // The location is queried with no body, so the server has to work it out from the session
        // or the connection.
        return getClient().post("QueryLocation",
                QueryLocationResponse.class, null);
    }
    
    /**
     * query PVR strategy
     * 
     * @return QueryPVRStrategyResponse
     * @see com.huawei.ott.vpe.response.QueryPVRStrategyResponse
     */
    public QueryPVRStrategyResponse queryPVRStrategy() {
        // The PVR strategy query has no parameters and posts a null body.
        return getClient().post("QueryPVRStrategy",
                QueryPVRStrategyResponse.class, null);
    }


    /**
     * Query recording spare slot
     * 
     * @return QuerySpareSlotResponse
     * @see com.huawei.ott.vpe.response.QuerySpareSlotResponse
     */
    public QuerySpareSlotResponse querySpareSlot(){
        // The spare slot query has no parameters and posts a null body.
        return getClient().post("QuerySpareSlot", QuerySpareSlotResponse.class , null);
    }


    /**
     * Query unbinding records
     * 
     * @return QueryUnbindingRecordResponse
     * @see com.huawei.ott.vpe.response.QueryUnbindingRecordResponse
     */
    public QueryUnbindingRecordResponse queryUnbindingRecord() {
        // The unbinding record query has no parameters and posts a null body.
        return getClient().post("QueryUnbindingRecord", QueryUnbindingRecordResponse.class, null);
    }


    /**
     * get rating list
     * 
     * @return QueryRatingListResponse
     * @see com.huawei.ott.vpe.response.QueryRatingListResponse
     */
    public QueryRatingListResponse queryRatingList(){
        // The interface name sent to the server is "RatingList", which differs from the method
        // name. Renaming the string would change which interface is called.
        return getClient().post("RatingList", QueryRatingListResponse.class, null);
    }
    
    /**
     * get hot keywords
     * 
     * @param request GetHotKeywordsRequest
     * @return GetHotKeywordsResponse
     */
    public GetHotKeywordsResponse getKeywords(GetHotKeywordsRequest request) {
        // The Java method is named getKeywords, but it posts to the "GetHotKeywords" interface.
        return getClient().post("GetHotKeywords", GetHotKeywordsResponse.class, request);
    }
    
    /**
     * Modify Profile
     * 
     * @param request ModifyProfileRequest
     * @return ModifyProfileResponse
     */
    public ModifyProfileResponse modifyProfile(ModifyProfileRequest request) {
        // Only a non-null response that reports success triggers the profile refresh. A failed
        // modification leaves the locally held profile data as it was.
        ModifyProfileResponse response = getClient().post("ModifyProfile", ModifyProfileResponse.class, request);
        if (response != null) {
            if(response.isSuccess()){
                // A new Refresher is created for each successful change, and queryProfile runs
                // inside this call, before the response is returned to the caller.
                Refresher refresher = new Refresher();
                refresher.queryProfile();
            }
        }
        return response;
    }
    
    /**
     * 获取ISOCodeTable
     * @param request GetISOCodeTableRequest
     * @return GetISOCodeTableResponse
     */
    public GetISOCodeTableResponse getISOCodeTable(GetISOCodeTableRequest request) {
        return getClient().post("GetISOCodeTable", 
                GetISOCodeTableResponse.class, request);
    }
    
    /**
     * Device information is posted to "SubmitDeviceInfo", and the typed response is returned as
     * is, null included.
     */
    public SubmitDeviceInfoResponse submitDeviceInfo(SubmitDeviceInfoRequest request) {
        return getClient().post("SubmitDeviceInfo", 
                SubmitDeviceInfoResponse.class, request);
    }
    
    /**
     * 获取提醒
     * @param request ReminderQueryRequest
     * @return ReminderQueryResponse
     */
    public ReminderQueryResponse reminderQuery(ReminderQueryRequest request) {
        // "ReminderQuery" is a separate interface from "QueryReminder", which queryReminder uses.
        // The two must not be merged.
        return getClient().post("ReminderQuery", 
                ReminderQueryResponse.class, request);
    }
    
    /**
     * The VOD recommendation posts to "QueryVODRecommend", which is a different interface from
     * "QueryRecommendContent".
     */
    public QueryVODRecommendResponse queryVODRecommend(QueryVODRecommendRequest request) {
        return getClient().post("QueryVODRecommend",
                QueryVODRecommendResponse.class, request);
    }
    
    /**
     * get url from contentCode
     * @param request GetUrlFromContentCodeRequest
     * @return GetUrlFromContentCodeResponse
     */
	public GetUrlFromContentCodeResponse getUrlFromContentCode(GetUrlFromContentCodeRequest request) {
		// The content code in the request is resolved to a URL by the server. The typed response
		// is returned without checks.
		return getClient().post("GetUrlFromContentCode",
				GetUrlFromContentCodeResponse.class, request);
	}
	
	/**
	 * The download URL list posts to "GetVodDownloadUrlList" with the caller's request unchanged.
	 */
	public GetVodDownloadUrlListResponse getVodDownloadUrlList(GetVodDownloadUrlListRequest request) {
		return getClient().post("GetVodDownloadUrlList",
				GetVodDownloadUrlListResponse.class, request);
	}
	
	/**
	 * Query error code; the request's ids are sent as query parameters,
	 * null values are left empty.
	 */
	@Override
	public QueryErrorCodeResponse queryErrorCode(QueryErrorCodeRequest request) {
        // The query string is built by hand on the interface name, so the server always receives
        // all four keys (uid, did, sid, ecode) in this fixed order, even when a value is null. For
        // example, a user id "u1" with every other id null gives
        // "QueryErrorCode?uid=u1&did=&sid=&ecode=".
        String url = "QueryErrorCode";
        // Only the uid branch adds the "?" separator, and both branches add it. Every later key
        // can then start with "&" without checking whether something was already added.
        if (request.getUserId() != null) {
            url += "?uid=" + request.getUserId();
        } else {
            url += "?uid=";
        }

        // Each key is appended before its null check, so a missing value still leaves the key in
        // place with an empty value.
        url += "&did=";
        if (request.getPhysicalDeviceId() != null) {
            url += request.getPhysicalDeviceId();
        }
        url += "&sid=";
        if (request.getScenarioId() != null) {
            url += request.getScenarioId();
        }
        url += "&ecode=";
        if (request.getInterCode() != null) {
            url += request.getInterCode();
        }

		// The request object is still posted as the body, so its fields travel both in the query
		// string and in the payload.
		return getClient().post(url
				, QueryErrorCodeResponse.class, request);
	}
	
	/**
	 * This overrides the MEMService method, so calls made through the base type reach this
	 * interface as well.
	 */
	@Override
	public QueryRecommendTreeResponse queryRecommendTree(QueryRecommendTreeRequest request) {
		return getClient().post("QueryRecommendTree",
				QueryRecommendTreeResponse.class, request);
	}
}
