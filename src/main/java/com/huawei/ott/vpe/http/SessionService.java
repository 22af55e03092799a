/*
 * Keeps one process-wide SessionService that holds the application context, a config object, the
 * login component and the current Session. getSession loads the session lazily: it returns the
 * in-memory copy if there is one, otherwise whatever SessionStore returns for the stored context,
 * otherwise a new empty Session. commitSession saves the current session through SessionStore on a
 * background thread, and destroySession deletes the stored copy and drops the in-memory one.
 * clearSession replaces only the in-memory copy. Every SessionStore call uses the context that
 * setAppContext last stored.
 */
package com.huawei.ott.vpe.http;

import android.content.ComponentName;
import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.cache.SessionStore;
import com.huawei.ott.vpe.config.ConfigInterface;
import com.huawei.ott.vpe.exception.UnhandleException;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * Singleton holder.
 *
 */
public class SessionService {
    private static final String TAG = "SessionService";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SessionService gInstance = null;
    private static ComponentName loginComponent = null;
    /**
     * Package-visible; stays null until getSession fills it, and is read again by the save thread
     * in commitSession.
     */
    Session session = null;
    private Context myContext = null;
    private ConfigInterface config = null;

    /**
     * Returns the application context; throws if it has not been set.
     */
    public static synchronized Context getAppContext() {
        // Throws UnhandleException if setAppContext was never called or was given null.
        Context tmpContext = SessionService.getInstance().getMyContext();
        if (tmpContext == null) {
            throw new UnhandleException("SessionService appContext is null!");
        }
        return tmpContext;
    }

    public static synchronized SessionService getInstance() {
        // The method is static synchronized, so concurrent first calls still create only one
        // instance.
        if (gInstance == null) {
            gInstance = new SessionService();
        }
        return gInstance;
    }

    public ConfigInterface getConfig() {
        return config;
    }

    public void setConfig(ConfigInterface config) {
        this.config = config;
    }

    /**
     * Unlike getAppContext, this returns null instead of throwing when no context is set.
     */
    final Context getMyContext() {
        return myContext;
    }

    private void setMyContext(Context context) {
        this.myContext = context;
    }

    public static synchronized void setAppContext(Context context) {
        SessionService.getInstance().setMyContext(context);
    }

    public static synchronized void setLoginComponent(String packageName, String className) {
        // Each call replaces the previous component.
        loginComponent = new ComponentName(packageName, className);
    }

    public static synchronized ComponentName getLoginComponent() {
        return loginComponent;
    }

    public static synchronized Profile getProfile() {
        // Goes through getSession, so it may trigger the lazy load; it returns null when the
        // session has no profile.
        return SessionService.getInstance().getSession().getProfile();
    }

    public static synchronized String getAdminProfileId() {
        String res = null;
        List<Profile> lstProfile = SessionService.getInstance().getSession().getProfileList();
        if (lstProfile != null) {
            for (Profile profile : lstProfile) {
                // The first profile of type 0 wins. For types [1, 0, 0] the id of the second
                // profile is returned; a null list, an empty list or no type-0 profile gives null.
                if (profile.getProfileType() == 0) {
                    res =  profile.getId();
                    break;
                }
            }
        }
        return res;
    }

    public void commitSession() {
        DebugLog.debug(TAG, "Commit session.");

        // The save runs off the calling thread, so commitSession returns before the save finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.debug(TAG, "Start to Save session to DB.");
                SessionStore sh = new SessionStore(getMyContext());
                // Reads the session field when the thread runs, not when commitSession was called,
                // so a clearSession or destroySession in between changes what is saved.
                sh.saveSession(session);
            }
        }, "SessionSaveToDBThread.").start();
    }

    public Session getSession() {
        if (session == null) {

            DebugLog.debug(TAG, "Session is null");

            SessionStore sh = new SessionStore(getMyContext());
            session = sh.getSession();
            // Falls back to a new Session, so getSession never returns null.
            if (session == null) {
                DebugLog.debug(TAG, "Session saved is null");
                session = new Session();
            }
        }
        return session;
    }

    public void destroySession() {
        SessionStore sh = new SessionStore(getMyContext());
        sh.deleteSession();
        // Dropping the in-memory copy makes the next getSession go back to SessionStore.
        session = null;
    }

    public void clearSession() {
        // The stored copy is untouched, so the next commitSession overwrites it with this empty
        // session.
        session = new Session();
    }
}
