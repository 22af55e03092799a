/*
 * Fetches the profile list asynchronously and merges it into the current session. queryProfile
 * sends a request of type "1" through a BaseAsyncTask. On success it stores the list, selects the
 * profile whose id matches the session's profile id, and commits the session. A null response is
 * logged, and a null or empty list leaves the session unchanged.
 */
package com.huawei.ott.vpe.cache;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.QueryProfileRequest;
import com.huawei.ott.vpe.response.QueryProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

/**
 * refresher class
 * 
 */
public class Refresher
{
    static final String TAG = Refresher.class.getName();

    private final Context context;

    public Refresher()
    {
        // Taken from SessionService when the object is built, so SessionService must already hold
        // the app context by then.
        context = SessionService.getAppContext();
    }

    public void queryProfile()
    {
        DebugLog.info(TAG, "queryProfile()");
        new BaseAsyncTask<QueryProfileResponse>(context)
        {

            @Override
            public QueryProfileResponse call()
            {
                QueryProfileRequest request = new QueryProfileRequest();
                request.setType("1");
                return VPEService.getInstance().queryProfile(request);
            }

            @Override
            protected void onSuccess(QueryProfileResponse t)
            {
                DebugLog.debug(TAG, "onSuccess");
                if (t == null)
                {
                    DebugLog.error(TAG, "query profile failed");
                }
                else
                {
                    // Returns without committing, so an empty answer never clears a profile list
                    // that was stored earlier.
                    if (null == t.getList() || t.getList().isEmpty())
                    {
                        return;
                    }
                    DebugLog.debug(TAG, "response.getList().size=" + t.getList().size());

                    SessionService.getInstance().getSession().setProfileList(t.getList());
                    // The first profile whose id matches wins. If none matches, the old current
                    // profile stays, but the new list is still saved. A profile with a null id
                    // throws NullPointerException here.
                    for (Profile profile : t.getList())
                    {
                        if (profile.getId().equals(SessionService.getInstance().getSession().getProfileId()))
                        {
                            SessionService.getInstance().getSession().setProfile(profile);
                            break;
                        }
                    }
                    // Commits only after both the list and the matched profile are set, so both
                    // are saved together.
                    SessionService.getInstance().commitSession();

                }

            }

            @Override
            protected void handleOnException(Exception ex)
            {
                // The exception is only logged, and the session is left as it was.
                DebugLog.warn(TAG, "handleOnException");
            }
        }.execute();
    }

    
}
