/*
 * Android bound service that loads and starts the native DLNA engine when created, receives the
 * engine's set-top box callbacks and keeps the list of devices reported online. Clients bind to it
 * and get the DlnaBinder from onBind. Through that binder they read the shared device list and
 * register one OnDlnaLocalListener, which receives the forwarded events. Common events that arrive
 * while no listener is registered go into a one-slot cache, and that cache is delivered when a
 * listener is set. onCreate and onDestroy also set the started flag kept in DlnaUtil, and the
 * engine is closed on destroy only if its libraries loaded.
 */
package com.huawei.ott.module.dlna;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.huawei.ott.sdk.dlna.bean.OTTSTBCommonEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlayState;
import com.huawei.ott.sdk.dlna.bean.OTTSTBPlaybillChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBTrackPosition;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVoiceChangedEvent;
import com.huawei.ott.sdk.dlna.bean.OTTSTBVolume;
import com.huawei.ott.sdk.dlna.engine.DLNA;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DlnaService extends Service implements
        DLNA.DMCListener
{
    private static final String TAG = "[DLNA]";

    /**
     * Created together with the service, so every onBind call returns the same instance, and that
     * instance reads and writes this service's fields directly.
     */
    private Binder binder = new DlnaBinder(this);

    /**
     * Holds at most one entry per MAC address, because the online callback replaces any entry with
     * the same address. Binder clients get this same list object from getDeviceList, not a copy.
     */
    List<OTTSTBDevice> deviceList = new ArrayList<>();

    /**
     * Only one listener is held at a time; registering a new one replaces the previous one.
     */
    OnDlnaLocalListener listener = null;

    OTTSTBCommonEvent cacheEvent = null;

    /**
     * -1 marks the cache as empty. setDlnaLocalListener tests this field rather than cacheEvent,
     * so a cached event that is null is still delivered.
     */
    int cacheCmdID = -1;

    int cacheArg = -1;

    /**
     * False when the native engine could not be loaded; no set-top box is found then.
     */
    private boolean engineLoaded = false;

    @Override
    public void onCreate()
    {
        DebugLog.debug(TAG, "DlnaService onCreate");
        super.onCreate();
        initDlna();
        DlnaUtil.setServiceStarted(true);
    }

    @Override
    public void onDestroy()
    {
        DebugLog.debug(TAG, "DlnaService onDestroy");
        // close is only called when initDlna got past library loading, which is also the only path
        // that ran init and open.
        if (engineLoaded)
        {
            DLNA.getInstance().close();
        }
        super.onDestroy();
        DlnaUtil.setServiceStarted(false);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        DebugLog.debug(TAG, "DlnaService onBind");
        return binder;
    }

    private void initDlna()
    {
        DebugLog.debug(TAG, "Start to initialize DLNA.");
        // load library; without it the native calls below cannot run
        if (0 != DLNA.loadLibraries(this))
        {
            DebugLog.error(TAG, "DLNA engine not loaded, no set-top box can be found.");
            return;
        }
        // The steps below run in order: init with this device's id, register this service as the
        // callback listener, then open. Because the flag is set first, onDestroy will close the
        // engine.
        engineLoaded = true;
        // init DLNA
        DLNA.getInstance().init(this, DeviceInfo.getDeviceId(this));

        // register DLNA listener
        DLNA.getInstance().setDLNAListener(this);
        // start DLNA
        DLNA.getInstance().open("android", "mnt/sdcard/", true);
    }

    @Override
    public void onCommonCallbackRef(
            int cmdID,
            int arg,
            OTTSTBCommonEvent event)
    {
        // With no listener, only the latest common event is kept. Each new event overwrites the
        // cache, so earlier events that were never delivered are replaced.
        if (listener != null)
        {
            listener.onCommonCallbackRef(cmdID, arg, event);
        }
        else
        {
            this.cacheEvent = event;
            this.cacheCmdID = cmdID;
            this.cacheArg = arg;
        }
    }

    @Override
    public void onCommonCallbackRef(
            int cmdID,
            int arg,
            OTTSTBVoiceChangedEvent event)
    {
        // Voice events are not cached; they are dropped when no listener is registered.
        if (listener != null)
        {
            listener.onCommonCallbackRef(cmdID, arg, event);
        }
    }


    @Override
    public void onCommonCallbackRef(
            int cmdID,
            int arg,
            OTTSTBPlaybillChangedEvent event)
    {
        // Playbill events are only logged and are not forwarded.
        DebugLog.debug(TAG, "onCommonCallbackRef");
    }


    @Override
    public void onSTBOnlineCallbackRef(OTTSTBDevice ottstbDevice)
    {
        DebugLog.debug(TAG,
                "Dlna device online callback.");
        if (null != ottstbDevice)
        {
            DebugLog.debug(TAG,
                    "ottstbDevice macAddress is: "
                    + ottstbDevice.getMacAddress());

        }
        else
        {
            return;
        }
        // An existing entry with the same MAC address is removed first, so a device that comes
        // online again appears once, at the end of the list. break follows the removal at once, so
        // the loop's iterator is not used after the list changes.
        for (OTTSTBDevice device : deviceList)
        {
            if (device.getMacAddress()
                    .equals(ottstbDevice.getMacAddress()))
            {
                deviceList.remove(device);
                break;
            }
        }
        deviceList.add(ottstbDevice);
    }

    @Override
    public void onSTBOfflineCallbackRef(OTTSTBDevice ottstbDevice)
    {
        DebugLog.debug(TAG,
                "Dlna device offline callback.");

        if (null != ottstbDevice)
        {
            DebugLog.debug(TAG, "Remove dlna device : "
                    + ottstbDevice.getDeviceName());
        }
        else
        {
            return;
        }

        for (OTTSTBDevice device : deviceList)
        {
            if (device.getMacAddress()
                    .equals(ottstbDevice.getMacAddress()))
            {
                deviceList.remove(device);
                break;
            }
        }
        deviceList.remove(ottstbDevice);

        // The listener is called after the list is updated, so reading getDeviceList inside the
        // callback no longer shows the device.
        if (listener != null)
        {
            listener.onSTBOfflineCallbackRef(ottstbDevice);
        }
    }

    @Override
    public void onSTBVolumeChangedCallbackRef(OTTSTBVolume volume)
    {
        if (listener != null)
        {
            listener.onSTBVolumeChangedCallbackRef(volume);
        }
    }

    @Override
    public void onSTBPlayPositionCallbackRef(OTTSTBTrackPosition position)
    {
        if (listener != null)
        {
            listener.onSTBPlayPositionCallbackRef(position);
        }
    }

    @Override
    public void onSTBPlayStateCallbackRef(OTTSTBPlayState playState)
    {
        // Play state and protocol info callbacks are only logged and are not forwarded.
        DebugLog.debug(TAG,
                "Dlna play state callback.");
    }

    @Override
    public void onSTBProtocolInfoCallbackRef(char c)
    {
        DebugLog.debug(TAG,
                "Dlna protocol information callback.");
    }

    /**
     * Gives binder clients direct access to the owning service's device list and listener slot.
     * Nothing is copied.
     */
    public class DlnaBinder extends Binder
    {
        final DlnaService dlnaService;

        public DlnaBinder(DlnaService dlnaService)
        {
            this.dlnaService = dlnaService;
        }

        public List<OTTSTBDevice> getDeviceList()
        {
            return dlnaService.deviceList;
        }

        public void setDlnaLocalListener(OnDlnaLocalListener listener)
        {
            dlnaService.listener = listener;
            // Any cached common event is passed to the new listener at once, and the cache is then
            // reset to empty (-1).
            if (-1 != dlnaService.cacheCmdID)
            {
                DebugLog.debug(TAG,
                        "Send cache common callback.");
                dlnaService.listener.onCommonCallbackRef(dlnaService.cacheCmdID
                        , dlnaService.cacheArg, dlnaService.cacheEvent);
                dlnaService.cacheEvent = null;
                dlnaService.cacheCmdID = -1;
                dlnaService.cacheArg = -1;
            }
        }

        public void unregisterDlnaLocalListener()
        {
            // After this, common events go back into the cache and the other forwarded events are
            // dropped.
            dlnaService.listener = null;
        }
    }

    /**
     * Receives only the events that the service forwards. Online, playbill, play state and
     * protocol info callbacks never reach it.
     */
    interface OnDlnaLocalListener
    {
        void onCommonCallbackRef(
                int cmdID,
                int arg,
                OTTSTBCommonEvent event);

        void onCommonCallbackRef(
                int cmdID,
                int arg,
                OTTSTBVoiceChangedEvent event);

        void onSTBOfflineCallbackRef(OTTSTBDevice ottstbDevice);

        void onSTBVolumeChangedCallbackRef(OTTSTBVolume volume);

        void onSTBPlayPositionCallbackRef(OTTSTBTrackPosition position);
    }
}
