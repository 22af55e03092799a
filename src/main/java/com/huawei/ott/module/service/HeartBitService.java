/*
 * Runs a background heartbeat that polls the server and turns changes in per-user data versions
 * into broadcasts. onCreate sets the status to START, schedules HeartBitStartTask 15 seconds later
 * on a daemon Timer and registers an exit receiver. Later beats go through scheduleHeartBeat,
 * which keeps at most one pending HeartBitTimerTask. sendHeartBeat starts a HeartBitRequestTask
 * only while the status is START and the service is not paused. handleHeartBeatResponse compares
 * each returned version with the last one seen and broadcasts an update action when it differs.
 */
package com.huawei.ott.module.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.huawei.ott.module.catalog.service.ChannelService;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.response.HeartBitResponse;
import com.huawei.ott.vpe.vpenode.NamedParameter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import roboguice.service.RoboService;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = { "SF_SWITCH_NO_DEFAULT" })
public class HeartBitService extends RoboService {

    // Only START lets sendHeartBeat issue requests; IDEL holds until onCreate, and STOP is set in
    // onDestroy.
    enum Status {
        IDEL, START, STOP;
    }

    // Static, so the value is shared by every instance of the service.
    static long heartBeatIntervalSeconds = 10;

    // Static counter; scheduleHeartBeat logs an error once it reaches 3.
    static int connectionFailCount = 0;

    private HeartBitService.Status status = Status.IDEL;

    protected SessionService sessionService = SessionService.getInstance();

    // A daemon timer does not keep the process alive; onDestroy cancels it and sets it to null,
    // and scheduleHeartBeat checks for null.
    Timer timer = new Timer(true);

    // The heartbeat task that is currently scheduled, replaced on each scheduleHeartBeat call.
    private TimerTask pendingTask = null;

    VPEService vpeService = VPEService.getInstance();

    // Last version seen for each data type; the empty string means none seen yet, so the first
    // response only records values without broadcasting.
    String reminderVersion = "";

    String channelVersion = "";

    String cpvrVersion = "";

    String npvrVersion = "";

    String bookmarkVersion = "";

    String favoriteVersion = "";

    String lockVersion = "";

	private HeartBitEventReceiver exitReceiver = null;

	// Returned from onBind to bound clients.
	private HeartBitBinder binder = new HeartBitBinder(this);

    
    /**
     * If call back of return data is remain , and we logout, then there is null exception, so make a flag to skip request
     */
    public boolean paused = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        DebugLog.info("HeartBeatService", "onCreate()");
        status = HeartBitService.Status.START;

        super.onCreate();

        // Delay of 15L * 1000L = 15000 ms before the first beat.
        timer.schedule(new HeartBitStartTask(this), 15L * 1000L);
        DebugLog.info("HeartBeatService", "onCreate()");
        
        registerExitReceiver();
    }


	private void registerExitReceiver() {
		DebugLog.debug("HeartBeatService", "initFlushStackBroadcast()");
		exitReceiver = new HeartBitEventReceiver(this);
		IntentFilter fil = new IntentFilter();
		fil.addAction("com.huawei.ott.app.exit");
		// Only broadcasters holding the app's permission can deliver the exit action; onDestroy
		// unregisters the receiver.
		registerReceiver(exitReceiver, fil, "com.huawei.ott.permission.BROCAST_PERMISSION", null);		
	}

    final void handleLogout() {
        DebugLog.debug("HeartBeatService", "onReciveLogout()");
        stopSelf();
    }

    // Synchronized because timer threads and resume can both call it. Cancelling the previous task
    // keeps a single beat pending, and a delay of 10 gives 10000 ms. When the timer is null after
    // onDestroy, nothing is scheduled, which avoids calling schedule on a cancelled Timer.
    final synchronized void scheduleHeartBeat(long delaySeconds) {
        if (connectionFailCount >= 3) {
            DebugLog.error("HeartBeatService","we got three times connection fail ,exit Service!!!");
        }
        if(timer != null) {
            if (pendingTask != null) {
                pendingTask.cancel();
            }
            pendingTask = new HeartBitTimerTask(this);
            timer.schedule(pendingTask, delaySeconds * 1000);
        }
    }

    void sendHeartBeat(boolean first) {

    	// While paused, no request is made; resume schedules a new beat.
    	if(paused){
			return;
		}
        
        if (HeartBitService.Status.START == status) {
            DebugLog.info("HeartBeatService","we try to heart beat!!!");

            new HeartBitRequestTask(this, this, first).execute();
        }
    }

    void handleHeartBeatResponse(HeartBitResponse response) {
        DebugLog.info("HeartBeatService","doResponseData");

        String key;
        String value;
        List<NamedParameter> ci = response.getPersonalDataVersionList();

        String action = "";
        if (ci != null) {
            for (int i = 0; i < ci.size(); i++) {
                key = ci.get(i).getKey();
                value = ci.get(i).getValue();
                DebugLog.info("HeartBeatService","key = " + key + "|" + "value = " + value);

                // A null key would throw here. Each stored version is updated after
                // notifyIfVersionChanged, so the comparison always sees the previous value.
                switch (key) {
                    case "CHANNEL":
                        action = "com.huawei.ott.heartbit.channel.update";
                        notifyIfVersionChanged(channelVersion, value, action);
                        channelVersion = value;
                        break;
                    case "FAVORITE":
                        action = "com.huawei.ott.heartbit.favorite.update";
                        notifyIfVersionChanged(favoriteVersion, value, action);
                        favoriteVersion = value;
                        break;
                    case "REMINDER":
                        action = "com.huawei.ott.heartbit.reminder.update";
                        notifyIfVersionChanged(reminderVersion, value, action);
                        reminderVersion = value;
                        break;
                    case "BOOKMARK":
                        action = "com.huawei.ott.heartbit.bookmark.update";
                        notifyIfVersionChanged(bookmarkVersion, value, action);
                        bookmarkVersion = value;
                        break;
                    case "NPVR":
                        action = "com.huawei.ott.heartbit.npvr.update";
                        notifyIfVersionChanged(npvrVersion, value, action);
                        npvrVersion = value;
                        break;
                    case "CPVR":
                        action = "com.huawei.ott.heartbit.cpvr.update";
                        notifyIfVersionChanged(cpvrVersion, value, action);
                        cpvrVersion = value;
                        break;
                    case "LOCK":
                        action = "com.huawei.ott.heartbit.lock.update";
                        notifyIfVersionChanged(lockVersion, value, action);
                        lockVersion = value;
                        break;
                    default:
                        DebugLog.debug("HeartBeatService", "Enter default case, case=" + key);
                        break;
                }
            }
        }
    }


    private void notifyIfVersionChanged(String currentVersion, String newVersion, String action) {
        // For example, a stored "" and a new "5" sends nothing and stores "5"; a later "6"
        // broadcasts the action. A null new value against a non-empty stored one also counts as a
        // change.
        if (currentVersion != null && !("").equals(currentVersion)) {
            if (!currentVersion.equals(newVersion)) {
                DebugLog.info("HeartBeatService","currentVersion = " + currentVersion + "|"
                        + "newVersion = " + newVersion + "|" + "sendBroadcast,action = " + action);
                sendBroadcast(new Intent(action), "com.huawei.ott.permission.BROCAST_PERMISSION");
                // Channels are requested again on a change of any data type, not only CHANNEL.
                ChannelService.getInstance().requestAllChannels();
            }
        } else {
            DebugLog.info("HeartBeatService","currentVersion is init state, needless to send notify UI");
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.info("HeartBeatService", "onDestroy()");
        // Set first so that a beat firing during shutdown no longer starts a request.
        status = HeartBitService.Status.STOP;

        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
		unregisterReceiver(exitReceiver);
    }

	// A pending task still fires, but sendHeartBeat returns early while this flag is set.
	public void pause() {
		this.paused = true;
	}

	public void resume() {
		this.paused = false;
		// A delay of 0 sends a beat as soon as the timer thread runs it.
		scheduleHeartBeat(0);
	}

}
