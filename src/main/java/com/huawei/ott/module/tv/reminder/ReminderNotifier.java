/*
 * Turns push message extras into on-screen program reminders and TVMS messages through one shared
 * instance. handleGcmIntent routes by the "mode" extra. Program reminders are looked up through
 * ProgramController, collected, shown in ReminderActivity and then deleted on the server through
 * ReminderController. TVMS and text messages become a system notification when the app is hidden
 * or the keyguard is up. Otherwise they open an activity, which is started once and refreshed by
 * broadcast while its showing flag is set. setContext must run before any push is handled.
 */
package com.huawei.ott.module.tv.reminder;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.management.ReminderCallback;
import com.huawei.ott.module.management.ReminderController;
import com.huawei.ott.module.tv.activity.ReminderActivity;
import com.huawei.ott.module.tv.activity.TvmsActivity;
import com.huawei.ott.module.tv.activity.TvmsTextMessageActivity;
import com.huawei.ott.module.tv.bean.ReminderInfo;
import com.huawei.ott.module.tv.schedule.ProgramController;
import com.huawei.ott.module.tv.schedule.ProgramListener;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.memnode.MEMContentType;
import com.huawei.ott.vpe.memnode.MEMReminderContent;
import com.huawei.ott.vpe.response.ReminderManagementResponse;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.LineIterator;
import org.apache.commons.io.input.BoundedInputStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks from ProgramController arrive through ProgramListener and those from
 * ReminderController through ReminderCallback, with this instance passed as the listener to both.
 */
public final class ReminderNotifier implements ReminderCallback,
        ProgramListener {

    /**
     * Created lazily by getInstance under lock; the private constructor leaves no other way to
     * build one.
     */
    private static ReminderNotifier instance = null;

    /**
     * Guards creation of the instance and also removeReminderInfos, whereas the synchronized
     * instance methods lock on the object itself.
     */
    private static final Object lock = new Object();

    /**
     * Used to build intents, start activities and create controllers, so setContext has to run
     * before handleGcmIntent reaches any of them.
     */
    private Context context = null;

    /**
     * Reminders whose program details have loaded and that wait to be shown; removeReminderInfos
     * empties it once ReminderActivity has been started with them.
     */
    private ArrayList<ReminderInfo> reminders = new ArrayList<ReminderInfo>(
            10);

    /**
     * The reminder parsed from the latest push, held from handleReminderBundle until
     * processReminder moves it into reminders.
     */
    private ReminderInfo pendingReminder = null;

    /**
     * This class only ever sets the showing flags to true; clearing them is left to callers of the
     * setters, and while a flag is true its screen is refreshed by broadcast instead of started
     * again.
     */
    private boolean reminderShowing = false;

    private boolean tvmsShowing = false;

    private boolean tvmsTextShowing = false;

    /**
     * Title and content of the latest TVMS or text message; package-visible so ReminderContentTask
     * can read them and overwrite content.
     */
    String title = null;

    String content = null;

    /**
     * For contentType "1" this holds the URL the message body is downloaded from rather than the
     * text itself.
     */
    String rawContent = null;

    private String contentType = null;

    private boolean textMessagePending = false;

    /**
     * The current body download, kept so that a newer text message can cancel it before starting
     * its own.
     */
    private BaseAsyncTask<String> readTask = null;

    /**
     * Fetched once when the singleton is built; inKeyguardRestrictedInputMode on it decides
     * between notification and dialog throughout.
     */
    KeyguardManager mKeyguardManager = (KeyguardManager) OTTApplication
            .getInstance().getSystemService(Context.KEYGUARD_SERVICE);

    private ReminderNotifier() {
    }

    public static ReminderNotifier getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ReminderNotifier();
            }

            return instance;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isReminderShowing() {
        return reminderShowing;
    }

    public void setReminderShowing(boolean reminderShowing) {
        this.reminderShowing = reminderShowing;
    }

    public boolean isTvmsShowing() {
        return tvmsShowing;
    }

    public void setTvmsShowing(boolean tvmsShowing) {
        this.tvmsShowing = tvmsShowing;
    }

    public boolean isTvmsTextShowing() {
        return tvmsTextShowing;
    }

    public void setTvmsTextShowing(boolean tvmsTextShowing) {
        this.tvmsTextShowing = tvmsTextShowing;
    }

    public void handleGcmIntent(Intent intent) {

        DebugLog.debug(
                "ReminderNotifier",
                "generateReminderInfoFromGCM, isLoginSuccess="
                        + SessionService.getInstance().getSession()
                        .isLoginSuccess());
        Bundle extras = intent.getExtras();
        // Without extras nothing is routed; the push is only logged.
        if (extras == null) {
            DebugLog.error("ReminderNotifier",
                    "generateReminderInfoFromGCM, intent.getExtras() is null");
        } else {
            // an empty mode or mode "5" is handled as a program reminder
            String bundleMode = extras.getString("mode");
            if (bundleMode != null && !"".equals(bundleMode)
                    && !"5".equals(bundleMode)) {
                // Any mode other than "0", "1", "2" and "6" falls through both branches and is
                // dropped without a log line.
                if ("0".equals(bundleMode)
                        || "1".equals(bundleMode)
                        || "2".equals(bundleMode)) {
                    DebugLog.debug("ReminderNotifier",
                            "generateReminderInfoFromGCMTVMS");
                    handleTvmsBundle(extras);
                } else if ("6".equals(bundleMode)) {
                    DebugLog.debug("ReminderNotifier",
                            "generateReminderInfoFromGCMTVMS TextMessage");
                    handleTextMessageBundle(extras);
                }
            } else {
                DebugLog.debug("ReminderNotifier",
                        "generateReminderInfoFromGCMMODE_REMINDER_MESSAGE");
                handleReminderBundle(extras);
            }
        }
    }

    /**
     * In the background or behind the keyguard, only a generic login notification is posted and
     * this push's program ids are not read. Otherwise the title must equal "Program Reminder",
     * ignoring case, before the JSON content is parsed.
     */
    private void handleReminderBundle(Bundle extras) {
        if ((OTTApplication
                .isAppNotInForeground(OTTApplication.getInstance()))
                || mKeyguardManager.inKeyguardRestrictedInputMode()) {
            showLoginNotification();
        } else {
            String title = extras.getString("title");
            if (title != null
                    && "Program Reminder".equalsIgnoreCase(title)) {
                String value = extras.getString("content");
                JSONObject contentJSON;
                try {
                    // If the JSON itself fails to parse, pendingReminder keeps its earlier value;
                    // if channelID or programmeID is missing, the newly created reminder lacks
                    // that id.
                    contentJSON = new JSONObject(value);
                    pendingReminder = new ReminderInfo();
                    pendingReminder.setChannelId(contentJSON
                            .getString("channelID"));
                    pendingReminder.setProgramId(contentJSON
                            .getString("programmeID"));
                } catch (JSONException e1) {
                    DebugLog.error("ReminderNotifier", e1);
                }

                // Runs even after a parse failure, because notifyUser returns early when login has
                // not succeeded or either id is missing.
                notifyUser();
            }
        }
    }

    /**
     * The shared title and content are overwritten before choosing how to show them, so the
     * activity, broadcast or notification intent always carries the latest pair.
     */
    private void handleTvmsBundle(Bundle extras) {
        title = extras.getString("title");
        content = extras.getString("content");
        DebugLog.debug("ReminderNotifier", "generateTvmsInfo content" + content);
        if ((OTTApplication
                .isAppNotInForeground(OTTApplication.getInstance()))
                || mKeyguardManager.inKeyguardRestrictedInputMode()) {
            // The notification text gets only the title here, but the launch intent built in
            // sendTvmsNotification still carries the full content from the field.
            sendTvmsNotification(title, null, false);
        } else {
            showTvmsDialog();
        }
    }

    private void handleTextMessageBundle(Bundle extras) {

        contentType = extras.getString("contentType");
        title = extras.getString("title");
        rawContent = extras.getString("content");

        // contentType "1" means the content extra is a URL. The body is fetched by
        // ReminderContentTask and shown from its callbacks, and the old content field stays in
        // place until then. Any other type uses the extra directly as the text.
        if (contentType != null && "1".equals(contentType)) {
            if (readTask != null) {
                // Only one download is tracked in readTask; the earlier one is asked to stop, with
                // interruption allowed.
                readTask.cancel(true);
            }
            readTask = new ReminderContentTask(this, context);
            readTask.execute();
        } else {
            content = extras.getString("content");
            if ((OTTApplication
                    .isAppNotInForeground(OTTApplication.getInstance()))
                    || mKeyguardManager.inKeyguardRestrictedInputMode()) {
                sendTvmsNotification(title, content, true);
            } else {
                showTvmsTextDialog();
            }
        }

    }

    /**
     * Builds a launcher-style intent for TvmsTextMessageActivity or TvmsActivity and wraps it in a
     * notification with the default sound that clears when tapped. The intent extras come from the
     * title and content fields, while the visible notification text comes from the parameters.
     */
    final void sendTvmsNotification(String title, String content,
            boolean isTextMessage) {
        // The isAppExist preference is read only for this log line.
        DebugLog.debug(
                "ReminderNotifier",
                "sendTvmsNotification isAppExist : "
                        + PreferenceManager.getDefaultSharedPreferences(context)
                                .getBoolean("isAppExist",
                                        false));

        Intent tvmsIntent = null;
        if (isTextMessage) {
            tvmsIntent = new Intent(context, TvmsTextMessageActivity.class);
            DebugLog.debug("ReminderNotifier",
                    "sendTvmsNotification TvmsTextMessageActivity");
        } else {
            tvmsIntent = new Intent(context, TvmsActivity.class);

        }
        tvmsIntent.putExtra("TvmsContent", this.content);
        tvmsIntent.putExtra("TvmsTitle", this.title);

        tvmsIntent.setAction(Intent.ACTION_MAIN);
        tvmsIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // CLEAR_TOP finishes activities above an existing instance of the target, so the tapped
        // message comes to the front.
        tvmsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        DebugLog.debug("ReminderNotifier",
                "sendTvmsNotification TvmsActivity");

        Context appContext = OTTApplication.getInstance();
        Uri uri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The request code, reused as the notification id, is the tail of the current time in
        // milliseconds. For 1234567890123, substring(10) leaves "123", giving 123. Times ending in
        // different digits stack separate notifications. A matching ending replaces the earlier
        // notification and, through FLAG_UPDATE_CURRENT, updates its intent extras. If parsing
        // fails, the code stays 0.
        int requestCode = 0;
        try {
            String requestCodeStr = "" + System.currentTimeMillis();
            requestCodeStr = requestCodeStr.substring(10);
            requestCode = Integer.parseInt(requestCodeStr);
        } catch (NumberFormatException e) {
            DebugLog.error("ReminderNotifier", e);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                requestCode, tvmsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(
                appContext)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(uri)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManger = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManger.notify(requestCode, notification);
    }

    /**
     * Tapping this notification opens LoginActivity with the non-automatic login type; its text is
     * fixed and names no program.
     */
    private void showLoginNotification() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with no flags means repeated calls get back the same PendingIntent for an
        // equal intent rather than a new one.
        PendingIntent pIntent = PendingIntent
                .getActivity(context, 0, intent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(
                        Strings.getInstance().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("Program Reminder"))
                .setContentText("Program Reminder");
        mBuilder.setContentIntent(pIntent);
        mBuilder.setAutoCancel(true);

        Notification notification = mBuilder.build();
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id, so a newer login notification replaces one still in the tray instead of
        // stacking.
        manager.notify(20150825, notification);
    }

    /**
     * Asks ProgramController for the program's details; the answer comes back through
     * onProgramDetailLoaded or onProgramError, both on this object.
     */
    public void notifyUser() {
        boolean isLoginSuccess = SessionService.getInstance().getSession()
                .isLoginSuccess();
        DebugLog.debug("ReminderNotifier", "notifyUser, isLoginSuccess="
                + isLoginSuccess);
        // On an early return the pending reminder is kept, so a later call can still look it up.
        if (!isLoginSuccess || pendingReminder == null
                || pendingReminder.getChannelId() == null
                || pendingReminder.getProgramId() == null) {
            return;
        } else {
            ProgramController programController = new ProgramController(
                    context, this);
            programController.getProgramDetail(pendingReminder.getProgramId(),
                    pendingReminder.getChannelId(), null);
        }
    }

    @Override
    public void onProgramsLoaded(int total, List<Program> programs) {
        DebugLog.info("ReminderNotifier", "onQueryProgramSuccess");
    }

    @Override
    public void onProgramDetailLoaded(Program program, Channel channel) {
        DebugLog.info("ReminderNotifier", "onGetProgramDetailSuccess");
        // Each detail is copied only when present. A missing program or channel still lets
        // processReminder run, so the reminder is shown with whatever it already holds.
        if (channel != null && pendingReminder != null) {
            pendingReminder.setChannelName(channel.getName());
        }

        if (program != null && pendingReminder != null) {
            pendingReminder.setProgramName(program.getName());
            // Start and end times arrive as strings and are parsed as long values; a value such as
            // "abc" is logged and that time keeps its previous value.
            if (program.getStartTime() != null) {
                try {
                    pendingReminder.setStartTime(Long.valueOf(program
                            .getStartTime()));
                } catch (NumberFormatException e) {
                    DebugLog.error("ReminderNotifier",
                            "Long.valeOf exception");
                }
            }

            if (program.getEndTime() != null) {
                try {
                    pendingReminder.setEndTime(Long.valueOf(program
                            .getEndTime()));
                } catch (NumberFormatException e) {
                    DebugLog.error("ReminderNotifier",
                            "Long.valueOf exception");
                }
            }
        }

        processReminder();
    }

    /**
     * Called when querying program data fails.
     * 
     * @param errorId
     *            error id
     */
    @Override
    public void onProgramError(int errorId) {
        // Only logs; pendingReminder stays set until a later push replaces it or a detail load
        // succeeds.
        DebugLog.error("ReminderNotifier", "onProgramException, errorId="
                + errorId);
    }

    /**
     * The pending reminder is cleared after being moved into the list, so a repeated detail
     * callback cannot add it twice. A null one still lets the dialog show reminders already
     * collected.
     */
    private void processReminder() {
        DebugLog.debug("ReminderNotifier", "processReminder");
        if (pendingReminder != null) {
            saveReminderInfo(pendingReminder);
            pendingReminder = null;
        }

        showReminderDialog();
    }

    /**
     * When no reminder screen is showing, ReminderActivity is started with the whole list, which
     * is then deleted on the server and cleared locally. While the screen is showing, the list is
     * broadcast and kept, so each refresh carries every reminder gathered since that screen
     * started.
     */
    private synchronized void showReminderDialog() {
        DebugLog.debug("ReminderNotifier", "showReminderDialog");
        if (!reminders.isEmpty()) {
            if (!isReminderShowing()) {
                startReminderActivity();
                setReminderShowing(true);
                // Must follow startReminderActivity, which has already copied the list into the
                // intent as JSON strings; clearing first would start an empty screen.
                removeReminderInfos();
            } else {
                DebugLog.info("ReminderNotifier",
                        "sendBroadcast-->action=com.huawei.ott.reminder.dialog.refresh");
                Intent intent = new Intent(
                        "com.huawei.ott.reminder.dialog.refresh");
                // add reminders
                ArrayList<String> reminderInfoList = JsonParse
                        .toJsonList(reminders);
                intent.putStringArrayListExtra("reminderinfos.refresh",
                        reminderInfoList);
                // Only receivers holding the named permission get this broadcast.
                OTTApplication
                        .getInstance()
                        .sendBroadcast(intent,
                                "com.huawei.ott.permission.BROCAST_PERMISSION");
                this.setReminderShowing(true);
            }
        }
    }

    /**
     * Same start-once, refresh-by-broadcast pattern as the reminder dialog, sending the current
     * title and content fields.
     */
    private synchronized void showTvmsDialog() {
        DebugLog.debug("ReminderNotifier", "showTvmsDialog");
        if (!isTvmsShowing()) {
            startTvmsActivity();
            setTvmsShowing(true);
        } else {
            Intent intent = new Intent("com.huawei.ott.tvms.dialog.refresh");
            intent.putExtra("TvmsContent", this.content);
            intent.putExtra("TvmsTitle", this.title);
            OTTApplication.getInstance().sendBroadcast(intent,
                    "com.huawei.ott.permission.BROCAST_PERMISSION");
            this.setTvmsShowing(true);
        }
    }

    /**
     * Package-visible so ReminderContentTask can call it; its refresh uses its own action, so the
     * text activity is updated separately from the TVMS activity.
     */
    final synchronized void showTvmsTextDialog() {
        DebugLog.debug("ReminderNotifier", "showTvmsTextMessageDialog");
        if (!isTvmsTextShowing()) {
            startTvmsTextActivity();
            setTvmsTextShowing(true);
        } else {
            Intent intent = new Intent("com.huawei.ott.tvms.text.message.refresh");
            intent.putExtra("TvmsContent", this.content);
            intent.putExtra("TvmsTitle", this.title);
            OTTApplication.getInstance().sendBroadcast(intent,
                    "com.huawei.ott.permission.BROCAST_PERMISSION");
            this.setTvmsTextShowing(true);
        }
    }

    private void startReminderActivity() {
        DebugLog.debug("ReminderNotifier", "startReminderActivity");
        Intent intent = new Intent(context, ReminderActivity.class);
        // Reminders travel as JSON strings made by JsonParse.toJsonList under the ReminderInfo
        // key.
        ArrayList<String> reminderInfoList = JsonParse.toJsonList(reminders);
        intent.putStringArrayListExtra("ReminderInfo", reminderInfoList);
        // NEW_TASK lets startActivity work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        DebugLog.info("ReminderNotifier",
                "startActivity to ReminderActivity");
    }

    private void startTvmsActivity() {
        DebugLog.debug("ReminderNotifier", "startTvmsActivity");
        Intent intent = new Intent(context, TvmsActivity.class);
        intent.putExtra("TvmsContent", this.content);
        intent.putExtra("TvmsTitle", this.title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        DebugLog.info("ReminderNotifier", "startActivity to TvmsActivity");
    }

    private void startTvmsTextActivity() {
        DebugLog.debug("ReminderNotifier",
                "startTvmsTextMessageActivity");
        Intent intent = new Intent(context, TvmsTextMessageActivity.class);
        intent.putExtra("TvmsContent", this.content);
        intent.putExtra("TvmsTitle", this.title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        DebugLog.info("ReminderNotifier",
                "startActivity to TvmsTextMessageActivity");
    }

    /**
     * Synchronized on this, like showReminderDialog, so an add cannot interleave with the dialog
     * reading or clearing the list inside that method.
     */
    private synchronized void saveReminderInfo(ReminderInfo reminder) {
        DebugLog.debug("ReminderNotifier", "saveReminderInfo: " + reminder);
        reminders.add(reminder);
    }

    /**
     * Requests deletion of the collected program reminders on the server and
     * clears the local list.
     */
    public void removeReminderInfos() {
        synchronized (lock) {
            DebugLog.debug("ReminderNotifier", "removeReminderInfo");
            if (!reminders.isEmpty()) {
                List<MEMReminderContent> contentList = new ArrayList<MEMReminderContent>(
                        10);
                List<String> channelIdList = new ArrayList<String>(
                        10);
                // Each reminder becomes one program-type entry with type "1" and its program id,
                // while its channel id goes into a parallel list at the same index.
                for (ReminderInfo reminder : reminders) {
                    MEMReminderContent content = new MEMReminderContent();
                    content.setType("1");
                    content.setContentId(reminder.getProgramId());
                    content.setReminderContentType(MEMContentType.PROGRAM
                            .toString());
                    contentList.add(content);
                    channelIdList.add(reminder.getChannelId());
                }

                ReminderController controller = new ReminderController(context,
                        this);

                // The local list is cleared once manageReminders returns, so a failed delete
                // reported to onManageFailed does not bring the reminders back.
                controller.manageReminders(
                        "DELETE", contentList,
                        channelIdList);
                reminders.clear();
            }
        }
    }

    @Override
    public void onManageSuccess() {
        DebugLog.info("ReminderNotifier",
                "reminderManagement.DELETE success");
    }

    @Override
    public void onManageFailed(ErrorMessage errorMessage,
            ReminderManagementResponse response) {
        // Only the error text is logged; nothing is retried and no state changes.
        if (errorMessage != null) {
            DebugLog.error("ReminderNotifier",
                    "onReminderManagementFailed, errorMessage="
                            + errorMessage.getMessage());
        }
    }

    /**
     * The query callbacks only log, since this class issues only the DELETE management request and
     * never queries reminders.
     */
    @Override
    public void onQueryException(int errorId) {
        DebugLog.error("ReminderNotifier", "errorId=" + errorId);
    }

    @Override
    public void onReminders(int total, List<Reminder> reminders) {
        DebugLog.info("ReminderNotifier", "onQueryReminderSuccess");
    }

    /**
     * Downloads the message body from myurl with GET, following redirects, with a 10-second
     * connect timeout and a 15-second read timeout. It returns null for any status other than 200
     * and for a malformed URL, an illegal argument or an I/O failure. These are caught and logged
     * here rather than thrown to the task.
     */
    String readTextMessage(String myurl) {
        String result = null;
        URL url = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(myurl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            DebugLog.info("ReminderNotifier", "readTextMessage url： " + myurl);
            // getResponseMessage already sends the request, so the status check below reads the
            // same response.
            DebugLog.info("ReminderNotifier",
                    "Response Msg: " + conn.getResponseMessage());
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                StringBuilder sb = new StringBuilder();
                BufferedReader br = null;

                // limit the response to 8 KB
                final BoundedInputStream boundedInput = new BoundedInputStream(
                        is, 8192L);
                // Lines are joined with no separator, so a body "a\nb" comes back as "ab"; the
                // 8192 cap counts bytes, not characters.
                br = new BufferedReader(new InputStreamReader(boundedInput,
                        "UTF-8"),
                        2048);
                if (null != br) {
                    LineIterator it = new LineIterator(br);
                    while (it.hasNext()) {
                        sb.append(it.nextLine());
                    }
                }

                result = sb.toString();

            } else {
                DebugLog.info("ReminderNotifier",
                        "Response Code: " + conn.getResponseCode());
                return null;
            }

        } catch (SocketTimeoutException e) {
            DebugLog.error("ReminderNotifier", e);
            return null;
        } catch (IOException e) {
            DebugLog.error("ReminderNotifier", e);
            return null;
        } catch (IllegalArgumentException e) {
            DebugLog.error("ReminderNotifier", e);
            return null;
        } finally {
            // The stream is closed on every path, including the early null returns.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    DebugLog.error("ReminderNotifier", e);
                }
            }
        }

        return result;
    }

}
