/*
 * Static helpers that push content to a set-top box over DLNA. chooseDevice reads the device list
 * from the binder held by BaseMainActivity and shows a picker that depends on phone or pad and on
 * the dialog style. The chosen device goes to clickMenuItem, which builds an OTTDLNAURLInfor and
 * pushes it; on success it opens DlnaActivity with a DlnaPushInfo serialized to JSON.
 * changePlayResource sends a new push to the device already stored in a running DlnaActivity and
 * updates that activity's push info. The class also holds the started flag that DlnaService sets,
 * and it checks whether the session's custom configuration turns DLNA off.
 */
package com.huawei.ott.module.dlna;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.dialog.ActionSheetDialog;
import com.huawei.ott.gadget.dialog.BaseDialog;
import com.huawei.ott.gadget.dialog.DynamicDialog;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.dialog.OnItemClickListener;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.popmenu.OnMenuClickListener;
import com.huawei.ott.gadget.popmenu.PopListMenu;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.sdk.dlna.bean.OTTDLNAURLInfor;
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice;
import com.huawei.ott.sdk.dlna.engine.DLNA;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.ArrayList;
import java.util.List;

public class DlnaUtil
{
    private static final String TAG = "[DLNA]";

    public static final String DISABLE_DLNA = "0";

    /**
     * Written only by DlnaService: true from its onCreate until its onDestroy.
     */
    private static boolean serviceStarted = false;

    public static boolean isServiceStarted()
    {
        return serviceStarted;
    }

    public static void setServiceStarted(boolean serviceStarted)
    {
        DlnaUtil.serviceStarted = serviceStarted;
    }

    /**
     * DLNA counts as enabled when the session has no custom config, or when its place-shifting
     * value is anything but exactly "0". For example, a null value or "1" both give true, and only
     * "0" gives false.
     */
    public static boolean isEnableDLNA()
    {
        return SessionService.getInstance().getSession()
                .getCustomConfig() == null
                || !DISABLE_DLNA.equals(SessionService.getInstance().getSession()
                .getCustomConfig().getSupportPlaceShifting());
    }

    /**
     * Selects the picker. DETAIL gets an action sheet on phones and an anchored pop list on pads.
     * Any other value, PLAYER included, gets a DynamicDialog on both.
     */
    public interface DialogStyle
    {
        int DETAIL = 0;

        int PLAYER = 1;
    }


    /**
     * Shows a not-found toast and pushes nothing when the binder is missing or its device list is
     * null or empty. The binder is fetched again for each check and is not stored.
     */
    public static void chooseDevice(int style,
            final Context context,
            String channelCode,
            String programID,
            final String name,
            final int type,
            final int currentPosition,
            final int sitcomIndex,
            final VODDetail vodDetail,
            final Schedule schedule,
            View anchor)
    {
        DebugLog.debug(TAG,
                "DlnaBinder is: "
                + BaseMainActivity.getDlnaBinder());

        if (BaseMainActivity.getDlnaBinder() == null
                || BaseMainActivity.getDlnaBinder()
                .getDeviceList() == null
                || BaseMainActivity.getDlnaBinder()
                .getDeviceList().size() <= 0)
        {
            ToastUtil.showToast(context, Strings.getInstance().getString(R.string.dlna_not_found));
        }
        else
        {
            // Logged before a device is picked. currentPosition is in seconds, as its label shows,
            // and the value -1 means no resume point, which is how clickMenuItem treats it.
            DebugLog.debug(TAG,
                    "Prepare to push to STB. Details is as followed:>>>"
                            + "\n\tUser ID      = "
                            + SessionService.getInstance()
                            .getSession().getUserIdValue()
                            + "\n\tContent ID   = " + channelCode
                            + "\n\tContentName  = " + name
                            + "\n\tMedia Type   = " + type
                            + "\t(1:Channel 2:VOD 3:TVOD 4:Music 5:Local "
                            + "6:NPVR 7:SeriesVOD 25:Clips 82:ADV+VOD)"
                            + "\n\tCurrent(s)   = " + currentPosition
                            + "\n\tSitcom Index = " + sitcomIndex);

            // the content code is passed as both content and media code
            if (DeviceInfo.isPad())
            {
                // anchor is passed only to the pad picker, which needs it to place the DETAIL pop
                // list.
                showPadChooseDevice(style,
                        context,
                        channelCode,
                        channelCode,
                        name,
                        type,
                        currentPosition,
                        sitcomIndex,
                        vodDetail,
                        schedule,
                        anchor);
            }
            else
            {
                showPhoneChooseDevice(style,
                        context,
                        channelCode,
                        channelCode,
                        name,
                        type,
                        currentPosition,
                        sitcomIndex,
                        vodDetail,
                        schedule);
            }
        }
    }



    private static void showPhoneChooseDevice(
            int style,
            final Context context,
            final String channelCode,
            final String programID,
            final String name,
            final int type,
            final int currentPosition,
            final int sitcomIndex,
            final VODDetail vodDetail,
            final Schedule schedule)
    {
        // Both dialog kinds can be cancelled, including by a touch outside, and closing one
        // without a choice pushes nothing.
        BaseDialog dialog;
        if (style == DialogStyle.DETAIL)
        {
            dialog = new ActionSheetDialog(context)
                    .build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
        else
        {
            dialog = new DynamicDialog(context)
                    .build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
        // Each item's click listener captures its own device, so the clicked position is not
        // needed to find the target.
        for (final OTTSTBDevice device : BaseMainActivity
                .getDlnaBinder()
                .getDeviceList())
        {
            final String text = device.getDeviceName();
            dialog.addItem(text,
                    Colors.getInstance().getColor(context.getResources(), R.color.C2), new OnItemClickListener()
            {
                @Override
                public void onClick(int position)
                {
                    clickMenuItem(device,
                            context,
                            channelCode,
                            programID,
                            name,
                            type,
                            currentPosition,
                            sitcomIndex,
                            vodDetail,
                            schedule);
                }
            });
        }
        dialog.show();
    }


    private static void showPadChooseDevice(int style,
            final Context context,
            final String channelCode,
            final String programID,
            final String name,
            final int type,
            final int currentPosition,
            final int sitcomIndex,
            final VODDetail vodDetail,
            final Schedule schedule,
            View anchor)
    {
        // Only the DETAIL style on pads uses an anchored pop list, and it maps positions to
        // devices itself. Every other pad case matches the phone's DynamicDialog path.
        if (style == DialogStyle.DETAIL)
        {
            final PopListMenu popListMenu = new PopListMenu(context);
            List<String> menuInfors = new ArrayList<>();
            // Menu positions map to the indexes of this copy of the device list.
            final List<OTTSTBDevice> devices = new ArrayList<>(BaseMainActivity.getDlnaBinder()
                    .getDeviceList());
            for (OTTSTBDevice device : devices)
            {
                menuInfors.add(device.getDeviceName());
            }
            popListMenu.setItems(Strings.getInstance().getString(R.string.title_select_stb), menuInfors, new OnMenuClickListener()
            {
                @Override
                public void onMenuClick(int position)
                {
                    // Uses the copy taken when the menu was built, so an online or offline event
                    // while the menu is open does not shift the index.
                    clickMenuItem(devices.get(position),
                            context,
                            channelCode,
                            programID,
                            name,
                            type,
                            currentPosition,
                            sitcomIndex,
                            vodDetail,
                            schedule);
                    // The menu is dismissed after the push attempt, whether the push returned 0 or
                    // not.
                    popListMenu.dismiss();
                }
            });
            popListMenu.showAtAnchor(anchor);
        }
        else
        {
            // The PLAYER style on pads builds the same kind of dialog, with the same items, as on
            // phones.
            BaseDialog dialog = new DynamicDialog(context)
                    .build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            for (final OTTSTBDevice device : BaseMainActivity
                    .getDlnaBinder()
                    .getDeviceList())
            {
                final String text = device.getDeviceName();
                dialog.addItem(text,
                        Colors.getInstance().getColor(context.getResources(), R.color.C2), new OnItemClickListener()
                {
                    @Override
                    public void onClick(int position)
                    {
                        clickMenuItem(device,
                                context,
                                channelCode,
                                programID,
                                name,
                                type,
                                currentPosition,
                                sitcomIndex,
                                vodDetail,
                                schedule);
                    }
                });
            }
            dialog.show();
        }
    }


    /**
     * Builds the push request from the session's user id and the chosen device's id, then sends
     * it. DlnaActivity opens only when the engine returns 0; any other return ends the method
     * after the call.
     */
    static void clickMenuItem(OTTSTBDevice device,
            Context context,
            final String channelCode,
            String programID,
            String name,
            int type,
            int currentPosition,
            int sitcomIndex,
            VODDetail vodDetail,
            Schedule schedule)
    {
        OTTDLNAURLInfor urlInfor = new OTTDLNAURLInfor();
        urlInfor.setUserId(SessionService.getInstance().getSession()
                .getUserIdValue());
        urlInfor.setDeviceId(device.getDeviceId());
        urlInfor.setStandardURL("");

        // series VOD: content id is "<series id>,<episode id>"
        if (7 == type)
        {
            // For type 7, vodDetail must be non-null and sitcomIndex must be a valid index into
            // its episode list. For example, channelCode "S1" with episode id "E3" gives the
            // content id "S1,E3".
            urlInfor.setContentId(channelCode
                    + ","
                    + ((Episode) vodDetail.getEpisodeList()
                    .get(sitcomIndex))
                    .getId());
        }
        else
        {
            urlInfor.setContentId(channelCode);
        }

        urlInfor.setMediaCode(programID);

        // Type 7 is sent to the box as media type 2, while the log and DlnaPushInfo keep the type
        // the caller passed.
        if (7 == type)
        {
            urlInfor.setMediaType(2);
        }
        else
        {
            urlInfor.setMediaType(type);
        }

        // -1 means start from the beginning: bookmark off and time "0". Any other value, for
        // example 125, turns the bookmark on with time "125".
        if (-1 == currentPosition)
        {
            urlInfor.setPlayByBookmark(0);
            urlInfor.setPlayByTime("0");
        }
        else
        {
            urlInfor.setPlayByBookmark(1);
            urlInfor.setPlayByTime(String.valueOf(currentPosition));
        }
        urlInfor.setActionSource("");

        DebugLog.debug(TAG,
                "Request of push to STB is as followed:>>>"
                        + "\n\tDLNA Device ID = "
                        + urlInfor.getDeviceId()
                        + "\n\tUser ID        = "
                        + urlInfor.getUserId()
                        + "\n\tContent ID     = "
                        + urlInfor.getContentId()
                        + "\n\tMedia ID       = "
                        + urlInfor.getMediaCode()
                        + "\n\tMedia Type     = "
                        + urlInfor.getMediaType()
                        + "\t(1:Channel 2:VOD 3:TVOD 4:Music 5:Local "
                        + "7:SeriesVOD 25:Clips 82:ADV+VOD)"
                        + "\n\tPlayByBookmark = "
                        + urlInfor.getPlayByBookmark()
                        + "\t(0:False 1:True)"
                        + "\n\tPlayByTime     = "
                        + urlInfor.getPlayByTime()
                        + "\t(Only valid when PlayByBookmark=1:True)");

        // A return of 0 is the only value treated as success.
        int pushReturn = DLNA
                .getInstance().push(urlInfor);
        if (0 == pushReturn)
        {
            DebugLog.info(TAG,
                    "push play resource to "
                            + device.getDeviceName());

            Intent intent = new Intent(context, DlnaActivity.class);
            DlnaPushInfo pushInfo = new DlnaPushInfo();
            pushInfo.setDevice(device);
            pushInfo.setContentID(channelCode);
            pushInfo.setName(name);

            // A channel (type 1) whose schedule has a positive PLTV length is recorded as type 8,
            // so schedule must be non-null for type 1. This changes only the type stored in the
            // push info; the request was already sent with type 1.
            if (1 == type && schedule.getPLTVLength() > 0)
            {
                type = 8;
                DebugLog.debug(TAG,
                        "Current channel type is [TSTV]");
            }

            pushInfo.setMediaType(type);

            pushInfo.setCurrentPosition(currentPosition);
            pushInfo.setSitcomIndex(sitcomIndex);
            pushInfo.setVodDetail(vodDetail);

            pushInfo.setSchedule(schedule);
            pushInfo.setMediaID(programID);
            // The push info reaches DlnaActivity as a JSON string under the "pushinfo" extra.
            String json = JsonParse.toJsonString(pushInfo);

            intent.putExtra("pushinfo", json);
            context.startActivity(intent);
        }
    }


    /**
     * context must be a DlnaActivity, since it is cast for the loading dialog, the target device's
     * id and the result callback. Unlike clickMenuItem, this method always starts playback from
     * the beginning, with bookmark off and time "0".
     */
    public static void changePlayResource(Context context,
            String channelCode,
            String programID,
            int mediaType,
            Object schedule)
    {
        LoadingDialog.showLoading(context,
                true,
                (DlnaActivity) context);
        OTTDLNAURLInfor urlInfor = new OTTDLNAURLInfor();
        urlInfor.setUserId(SessionService.getInstance().getSession()
                .getUserIdValue());
        urlInfor.setDeviceId(((DlnaActivity) context)
                .getPushInfo().getDevice().getDeviceId());
        urlInfor.setContentId(channelCode);
        urlInfor.setMediaCode(programID);
        urlInfor.setMediaType(mediaType);
        urlInfor.setPlayByBookmark(0);
        urlInfor.setPlayByTime("0");
        urlInfor.setStandardURL("");

        DebugLog.debug(TAG,
                "Change request of push to STB is as followed:>>>"
                        + "\n\tDLNA Device ID = "
                        + urlInfor.getDeviceId()
                        + "\n\tUser ID        = "
                        + urlInfor.getUserId()
                        + "\n\tContent ID     = "
                        + urlInfor.getContentId()
                        + "\n\tMedia ID       = "
                        + urlInfor.getMediaCode()
                        + "\n\tMedia Type     = "
                        + urlInfor.getMediaType()
                        + "\t(1:Channel 2:VOD 3:TVOD 4:Music 5:Local "
                        + "7:SeriesVOD 25:Clips)"
                        + "\n\tPlayByBookmark = "
                        + urlInfor.getPlayByBookmark()
                        + "\t(0:False 1:True)"
                        + "\n\tPlayByTime     = "
                        + urlInfor.getPlayByTime()
                        + "\t(Only valid when PlayByBookmark=1:True)");

        int pushReturn = DLNA
                .getInstance().push(urlInfor);
        // Only after a 0 return are the activity's stored type and media id updated and
        // onPlayResourceChanged called. The media id is set before the callback, so the activity
        // already sees the new value.
        if (0 == pushReturn)
        {
            DebugLog.info(TAG,
                    "Play resource changed.");
            // For a channel, the stored type is recomputed from the new schedule, which must then
            // be a Schedule: 8 when its PLTV length is positive, otherwise 1. Other media types
            // leave the stored type unchanged.
            if (1 == mediaType)
            {
                if (((Schedule) schedule).getPLTVLength() > 0)
                {
                    ((DlnaActivity) context).getPushInfo()
                            .setMediaType(8);
                }
                else
                {
                    ((DlnaActivity) context).getPushInfo()
                            .setMediaType(1);
                }
            }
            ((DlnaActivity) context).getPushInfo()
                    .setMediaID(programID);
            ((DlnaActivity) context)
                    .onPlayResourceChanged(channelCode, schedule);
        }
    }

}
