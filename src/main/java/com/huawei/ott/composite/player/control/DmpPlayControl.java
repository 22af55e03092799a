/*
 * Drives one engine player at a time through a play request. play resolves the address and type,
 * and initDmpPlayer releases any previous engine and creates a new one with CDN recovery set.
 * initPlayerListener registers this object for engine events, initPlayerVideoPara binds the
 * address, surface, cached bitrate, type and time-shift values, and initDmpPlayerCA adds DRM and
 * the resume point before prepare starts loading. Engine events are moved onto the main thread,
 * forwarded to the PlayerCallback, and dropped if their engine was released or replaced. The
 * playing flag and preCreate decide which events reach the callback.
 */
package com.huawei.ott.composite.player.control;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.bean.PlayerParameter;
import com.huawei.ott.composite.player.bean.PlayerParameter.Name;
import com.huawei.ott.composite.player.util.PlayerUtils;
import com.huawei.ott.sdk.bec.Engine.CookieInfo;
import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.PathManager;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.CAInfo;
import com.huawei.ott.vpe.vpenode.PlayReady;
import com.huawei.ott.vpe.vpenode.Verimatrix;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.DmpPlayer.OnBufferingUpdateListener;
import com.huawei.playerinterface.DmpPlayer.OnCompletionListener;
import com.huawei.playerinterface.DmpPlayer.OnErrorListener;
import com.huawei.playerinterface.DmpPlayer.OnPreparedListener;
import com.huawei.playerinterface.DmpPlayer.OnSeekListener;
import com.huawei.playerinterface.DmpFactory;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DmpPlayControl extends BasePlayControl implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
        OnPreparedListener, OnSeekListener
{

    /**
     * Replaced on each play and null before play, after release or when the URL is empty; every
     * control method checks it and does nothing while it is null, and onMainThread compares queued
     * events against it.
     */
    private DmpPlayer dmpPlayer;

    /**
     * Last values read from the engine, kept so getCurrentPosition and getDuration still answer
     * after release; both start at 0.
     */
    private int currentPosition;

    private int duration;

    private TextureView textureView;

    private PlayerCallback playerCallback;

    /**
     * Session fetched once when the object is built; setCdnDisasterRecovery reads this reference,
     * while buildCookieString fetches the session again each time.
     */
    private Session session = SessionService.getInstance().getSession();

    /**
     * When true, a prepared engine is not started and onPrepared is not forwarded, buffering
     * reaches the callback only while playing, and a missing surface texture does not stop setup.
     */
    private boolean preCreate = false;

    /**
     * True between a start or resume and the next pause, suspend or completion; it only changes
     * while an engine exists.
     */
    private boolean playing = false;

    /** The engine reports from its own thread; the views hear of it on the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DmpPlayControl(Context context, TextureView textureView, PlayerCallback playerCallback, boolean preCreate)
    {
        // init runs before preCreate is assigned, so during init preCreate still holds its default
        // false.
        init(context, textureView, playerCallback);
        this.preCreate = preCreate;
    }

    @Override
    public void init(Context context, TextureView textureView, PlayerCallback playerCallback)
    {
        super.init(context, textureView, playerCallback);
        this.context = context;
        this.textureView = textureView;
        this.playerCallback = playerCallback;
    }

    /**
     * 无论在什么情况下,都使用DMP播放器播放<br />
     * 
     * @param playable
     *            播放的对象.
     */
    @Override
    public void play(Playable playable)
    {
        int playType = playable.getPlayType();
        String playURL = playable.getPlayURL();
        if (playURL == null) {
            DebugLog.info("PlayControlMedia", "PlayURL is null.");
            return;
        }
        // For type 1 only the part before the first '|' is played, so "urlA|urlB" becomes "urlA";
        // a URL without '|' is kept whole.
        if (1 == playType) {
            playURL = playURL.split("\\|")[0];
        }

        // 获得播放位置
        int playPosition = playable.getBookmark();

        // Logs the type as given, before types 3 to 7 are mapped to 0 below; the engine only ever
        // receives the mapped value.
        DebugLog.info("PlayControlMedia", "[startHAPlayer] playType = " + playType + "--bookmark = " + playPosition + "--playURL = " + playURL);

        // 这些类型统一使用视频类型0
        switch (playable.getPlayType())
        {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                playType = 0;
                break;
        }

        // 初始化播放器、参数值
        initDmpPlayer(playType, playURL);
        // initDmpPlayer leaves the engine null for an empty URL, which includes a type 1 URL
        // starting with '|', since "|x" splits to "".
        if (dmpPlayer == null) {
            DebugLog.error("PlayControlMedia", "[startHAPlayer] dmpPlayer = null");
            return;
        }
        initPlayerListener();
        // On false (no address, view or surface texture) play stops with the new engine created
        // and listening but never prepared.
        if (initPlayerVideoPara(playType, playURL, playable.getPLTVLength())) {
            // 网络、媒体、CA...等对象
            initDmpPlayerCA(playType, playPosition);
            // 使用DMP异步准备资源
            dmpPlayer.prepare();
        }
    }

    /**
     * 创建对象后,同时设置CDN容灾
     * 
     * @param playType
     *            类型
     * @param playURL
     *            地址
     */
    private void initDmpPlayer(int playType, String playURL)
    {
        DebugLog.info("PlayControlMedia", "[initDmpPlayer] playType = " + playType);
        // Releasing first clears the field, so events still queued for the old engine fail the
        // identity check in onMainThread and are dropped.
        if (dmpPlayer != null) {
            release();
        }
        // With an empty URL the method returns after the release, leaving dmpPlayer null.
        if (TextUtils.isEmpty(playURL)) {
            return;
        }

        dmpPlayer = DmpFactory.createInner(context, 1, playURL);
        DebugLog.info("PlayControlMedia", "[initDmpPlayer]  initDmpPlayer over...");

        setCdnDisasterRecovery();
    }

    /**
     * DMP 需要设置CDN容灾;<br/>
     * SET_CDN_DISASTER_RECOVERY<br/>
     * true设置CDN容灾<br/>
     * false不设置CDN容灾
     */
    private void setCdnDisasterRecovery()
    {
        DebugLog.info("PlayControlMedia", "Enter into setCdnDisasterRecovery");

        if (null != session && null != session.getCustomConfig()) {
            DebugLog.info("PlayControlMedia", "getSupportCdnDisasterRecovery is: " + session.getCustomConfig().getSupportCdnDisasterRecovery());
        } else {
            DebugLog.info("PlayControlMedia", "null == session.getCustomConfig()");
        }

        // Recovery is turned off only when the session's custom config holds exactly "0"; a
        // missing session, config or value, or any other value, turns it on.
        if (null != session && null != session.getCustomConfig()) {
            if (null != session.getCustomConfig().getSupportCdnDisasterRecovery()
                    && session.getCustomConfig().getSupportCdnDisasterRecovery().equals("0")) {
                DebugLog.info("PlayControlMedia", "SET_CDN_DISASTER_RECOVERY == false");
                dmpPlayer.setProperties(HASetParam.SET_CDN_DISASTER_RECOVERY, false);
            } else {
                DebugLog.info("PlayControlMedia", "SET_CDN_DISASTER_RECOVERY == true");
                dmpPlayer.setProperties(HASetParam.SET_CDN_DISASTER_RECOVERY, true);
            }
        } else {
            DebugLog.info("PlayControlMedia", "SET_CDN_DISASTER_RECOVERY == true");
            dmpPlayer.setProperties(HASetParam.SET_CDN_DISASTER_RECOVERY, true);
        }
    }

    @Override
    public void release()
    {
        DebugLog.info("PlayControlMedia", "[releasePlayer]");
        if (dmpPlayer != null) {
            dmpPlayer.release();
        }
        // Nulling the field turns later control calls into no-ops and makes onMainThread drop
        // events still queued for this engine.
        dmpPlayer = null;
    }

    @Override
    public void initPlayerListener()
    {
        DebugLog.info("PlayControlMedia", "[initPlayerListener]");
        // Registers this object for the five engine events; without this the listener methods
        // below are never called for the new engine.
        if (dmpPlayer != null) {
            dmpPlayer.setOnPreparedListener(this);
            dmpPlayer.setOnBufferingUpdateListener(this);
            dmpPlayer.setOnCompletionListener(this);
            dmpPlayer.setOnErrorListener(this);
            dmpPlayer.setOnSeekListener(this);
        }

        DebugLog.info("PlayControlMedia", "[initPlayerListener] over");
    }

    /**
     * 设置回放参数(默认会设置URL,TextureView,码率,报错会返回)
     * 
     * @param playType
     *            类型
     * @param playURL
     *            地址
     * @param pltvTime
     *            PLTV时长设置
     * @return false 设置错误
     */
    @Override
    public boolean initPlayerVideoPara(int playType, String playURL, int pltvTime)
    {
        DebugLog.info("PlayControlMedia", "[initHAPlayerVideoPara]");
        // Returns before touching the engine, so nothing is set when the address or view is
        // missing.
        if (playURL == null || textureView == null) {
            DebugLog.info("PlayControlMedia", "int para failed. textureView is null");
            return false;
        }
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        DebugLog.info("PlayControlMedia", "[initPlayerVideoPara] surfaceTexture = " + surfaceTexture + "|isPreCreate = " + preCreate);
        // Without a surface texture setup fails unless preCreate is set, in which case the data
        // source is set with no view attached and setDisplay can attach one later.
        if (surfaceTexture == null && !preCreate) {
            DebugLog.info("PlayControlMedia", "int para failed. surfaceTexture is null");
            return false;
        }
        dmpPlayer.setDataSource(playURL);
        if (surfaceTexture != null) {
            dmpPlayer.setTextureView(textureView, new Surface(surfaceTexture));
        }

        // 读取Sp中缓存的码率
        int currentBitrate = SharedPreferenceUtil.getInstance().getCurrentBitrate();
        // A cached 0 counts as nothing cached and no bitrate is designated; setBitrate also writes
        // a nonzero value back to the preferences.
        if (0 != currentBitrate) {
            setBitrate(currentBitrate);
        }
        dmpPlayer.setProperties(HASetParam.VIDEO_TYPE, playType);

        // 设置平移模式参数
        if (2 == playType) {
            // 设置PLTV时长
            dmpPlayer.setProperties(HASetParam.TSTV_LENGTH, pltvTime * 1000);
            // 设置时间差
            long ntpTime = PlayerUtils.getCurrentNtpTime();

            // For type 2 the PLTV length is sent in milliseconds, so 30 becomes 30000. localTime
            // is the system clock plus the default zone's raw offset, plus its DST saving when the
            // first NTP reading falls in daylight time, and the difference from a second NTP
            // reading is sent in seconds. With both clocks agreeing in a UTC+8 zone without DST,
            // the difference is -28,800,000 ms, sent as -28800.
            long localTime;
            Date date = new Date(ntpTime);
            if (TimeZone.getDefault().inDaylightTime(date)) {
                localTime = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset() + TimeZone.getDefault().getDSTSavings();
            } else {
                localTime = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
            }
            long ntpUtc = PlayerUtils.getCurrentNtpTime() - localTime;
            // 时间校正
            dmpPlayer.setProperties(HASetParam.TIME_DIFF_UTC, ntpUtc / 1000);
        }
        // 设置缩放模式
        setScreenMode(0);
        DebugLog.info("PlayControlMedia", "[initHAPlayerVideoPara]  over...");
        return true;
    }

    /**
     * 设置全屏状态窗口大小模式
     * 
     * @param mode
     */
    @Override
    public void setScreenMode(int mode)
    {
        DebugLog.info("PlayControlMedia", "screenMode=" + mode);
        // Before an engine exists the mode is neither applied nor stored.
        if (dmpPlayer != null) {
            dmpPlayer.setProperties(HASetParam.SCALE_MODE, mode);
        }
    }

    /**
     * 根据CAInfo初始化DRM参数,并设置历史位置<br/>
     *
     * @param playType
     *            播放类型
     **/
    private void initDmpPlayerCA(int playType, int playPosition)
    {
        DebugLog.info("PlayControlMedia", "[initDmpPlayerCA]");

        // 1、CA->DRM
        CAInfo via = (CAInfo) PlayerParameter.getParam(Name.caInfo);
        // DRM settings come from the caInfo parameter; Verimatrix wins when present, and PlayReady
        // is consulted only when it is absent.
        DRMInfo drmInfo = null;
        if (via != null) {
            Verimatrix verimatrix = via.getVerimatrix();
            if (verimatrix != null) {
                // The server address is joined as "ip:port" from the CSM fields, and the device id
                // serves as the reference string.
                String SERVERADDR = verimatrix.getCsmIP() + ":" + verimatrix.getCsmPort();
                String LOGPATH = PathManager.getLogPath();
                String CWC = verimatrix.getCompany();
                String REFSTRING = PlayerUtils.getDeviceId(context);
                drmInfo = new DRMInfo("Verimatrix", SERVERADDR, CWC, REFSTRING, LOGPATH);
            } else {
                PlayReady playReady = via.getPlayReady();
                if (playReady != null) {
                    String laURL = playReady.getLaURL();
                    DebugLog.info("PlayControlMedia", "laURL=" + laURL);
                    // PlayReady is set up only with a non-empty license URL; the cookie always
                    // goes as a header line starting "Cookie: ", with nothing after it when no EPG
                    // cookies exist.
                    if (!TextUtils.isEmpty(laURL)) {
                        String cookie = buildCookieString();
                        if (!TextUtils.isEmpty(cookie)) {
                            cookie = "Cookie: " + cookie;
                        } else {
                            cookie = "Cookie: ";
                        }
                        drmInfo = new DRMInfo("PlayReady", laURL, cookie, null, null);
                    }
                }
            }
        }
        // Without usable CA data no DRM property is set. The resume point is then applied for
        // every type except 1 and 2, the bookmark multiplied by 1000, so 90 becomes 90000 ms.
        if ((dmpPlayer != null) && (drmInfo != null)) {
            dmpPlayer.setProperties(HASetParam.DRM, drmInfo);
        }
        // 2、设置历史位置
        if ((dmpPlayer != null) && (2 != playType) && (1 != playType)) {
            // 毫秒
            dmpPlayer.setProperties(HASetParam.HISTORY_PLAY_POINT, playPosition * 1000);
        }
    }

    private String buildCookieString()
    {
        // Joins the cookies the HTTP layer holds for the EPG HTTPS address plus "/EPG/" into
        // name=value pairs separated by ';', so a=1 and b=2 give "a=1;b=2"; with no cookies the
        // result is "".
        StringBuilder cookieStr = new StringBuilder();

        HTTPCommunication httpCommmunication = HTTPCommunication.getInstance();

        String requestUrl = SessionService.getInstance().getSession().getEpgHTTPSURL() + "/EPG/";
        List<CookieInfo> cookieInfo = httpCommmunication.getCookieInfo(requestUrl);

        if (cookieInfo != null && !cookieInfo.isEmpty()) {
            for (CookieInfo cookie : cookieInfo) {
                cookieStr.append(cookie.getName() + "=").append(cookie.getValue()).append(";");
            }
            // Drops the ';' appended after the last pair.
            if (cookieStr.length() >= 1) {
                cookieStr.deleteCharAt(cookieStr.length() - 1);
            }
        }

        return cookieStr.toString();
    }

    @Override
    public void onCompletion(final DmpPlayer mp)
    {
        // Off the main thread the same call is posted to the main thread and this one returns, so
        // the lines below run only on the main thread.
        if (!onMainThread(mp, () -> onCompletion(mp))) {
            return;
        }
        DebugLog.info("PlayControlMedia", "[onCompletion]");
        playerCallback.onCompletion(mp);
        playing = false;
    }

    @Override
    public void onPrepared(final DmpPlayer mp)
    {
        if (!onMainThread(mp, () -> onPrepared(mp))) {
            return;
        }
        DebugLog.info("PlayControlMedia", "[onPrepared]");
        // With preCreate the engine stays prepared but unstarted and the callback is not told;
        // only an explicit start call plays it.
        if (!preCreate) {
            start();
            playerCallback.onPrepared(mp);
        }
    }

    @Override
    public void onBufferingUpdate(final DmpPlayer mp, final int percent)
    {
        if (!onMainThread(mp, () -> onBufferingUpdate(mp, percent))) {
            return;
        }
        DebugLog.info("PlayControlMedia", "[onBufferingUpdate]");
        // Without preCreate buffering always reaches the callback; with it, only after start or
        // resume has set playing.
        if (!preCreate || playing) {
            playerCallback.onBufferingUpdate(mp, percent);
        }
    }

    /**
     * @return true on the main thread; else posts the event there, where it is dropped once the
     *         player is released or replaced
     */
    private boolean onMainThread(final DmpPlayer mp, final Runnable event)
    {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        // The posted event re-enters the same listener method on the main thread, where the looper
        // check then passes; comparing mp with the current field drops events from an engine
        // released or replaced before the post ran.
        mainHandler.post(() -> {
            if (mp == dmpPlayer) {
                event.run();
            }
        });
        return false;
    }

    @Override
    public void onStartPlaying(DmpPlayer mp)
    {

    }

    @Override
    public boolean onError(final DmpPlayer mp, final int what, final int extra, final Object param)
    {
        // Off the main thread false is returned at once, before the callback runs; on the main
        // thread the callback's result is ignored and false is returned as well.
        if (!onMainThread(mp, () -> onError(mp, what, extra, param))) {
            return false;
        }
        DebugLog.info("PlayControlMedia", "[onError] controlCallBack = " + playerCallback);
        playerCallback.onError(mp, what, extra, param);
        return false;
    }

    @Override
    public void onSeekComplete(final DmpPlayer mp)
    {
        if (!onMainThread(mp, () -> onSeekComplete(mp))) {
            return;
        }
        DebugLog.info("PlayControlMedia", "[onSeekComplete]");
        playerCallback.onSeekComplete(mp);
    }

    @Override
    public void onSeekStart(DmpPlayer mp)
    {

    }

    @Override
    public void seekTo(int position, int type)
    {
        DebugLog.info("PlayControlMedia", "[seekTo] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            DebugLog.info("PlayControlMedia", "[seekTo] position = " + position);
            dmpPlayer.seekTo(position, type);
        }
    }

    @Override
    public void pause()
    {
        super.pause();
        DebugLog.info("PlayControlMedia", "[pause] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            // playing is cleared only when an engine exists to pause; start, resume and suspend
            // follow the same rule.
            dmpPlayer.pause();
            playing = false;
        }
    }

    @Override
    public void setDisplay(TextureView textureView)
    {
        super.setDisplay(textureView);
        DebugLog.info("PlayControlMedia", "[setDisplay] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            // Assumes the view's surface texture already exists; a null view detaches the player.
            dmpPlayer.setTextureView(textureView, textureView == null ? null : new Surface(textureView.getSurfaceTexture()));
        }
    }

    @Override
    public void start()
    {
        super.start();
        DebugLog.info("PlayControlMedia", "[start] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            dmpPlayer.start();
            playing = true;
        }
    }

    @Override
    public void resume()
    {
        super.resume();
        DebugLog.info("PlayControlMedia", "[resume] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            dmpPlayer.resume(-1);
            playing = true;
        }
    }

    @Override
    public void suspend()
    {
        super.suspend();
        DebugLog.info("PlayControlMedia", "[suspend] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            dmpPlayer.suspend();
            playing = false;
        }
    }

    @Override
    public int getCurrentPosition()
    {
        DebugLog.info("PlayControlMedia", "[getCurrentPosition] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            // Refreshes the cache from the engine; after release the last value read is returned,
            // or 0 if none was ever read.
            currentPosition = dmpPlayer.getCurrentPosition();
        }
        return currentPosition;
    }

    @Override
    public int getDuration()
    {
        DebugLog.info("PlayControlMedia", "[getDuration] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            duration = dmpPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public void setBitrate(int bitrate)
    {
        DebugLog.info("PlayControlMedia", "[setBitrate] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null) {
            DebugLog.info("PlayControlMedia", "[setBitrate] bitrate = " + bitrate);
            dmpPlayer.setProperties(HASetParam.DESIGNATED_BITRATE, bitrate);
            // The bitrate is persisted only when an engine took it, and the next
            // initPlayerVideoPara applies it again.
            SharedPreferenceUtil.getInstance().setCurrentBitrate(bitrate);
        }
    }

    @Override
    public void setAudioTrack(String audio)
    {
        DebugLog.info("PlayControlMedia", "[setAudioTrack] dmpPlayer = " + dmpPlayer);
        // A null track name or a missing engine leaves the current track unchanged.
        if (dmpPlayer != null && audio != null) {
            DebugLog.info("PlayControlMedia", "[setAudioTrack] audio = " + audio);
            dmpPlayer.setProperties(HASetParam.SWITCH_AUDIO_TRACK, audio);
        }
    }

    @Override
    public void setSubtitleTrack(String subtitle)
    {
        DebugLog.info("PlayControlMedia", "[setSubtitleTrack] dmpPlayer = " + dmpPlayer);
        if (dmpPlayer != null && subtitle != null) {
            DebugLog.info("PlayControlMedia", "[setSubtitleTrack] subtitle = " + subtitle);
            dmpPlayer.setProperties(HASetParam.SWITCH_SUBTITLES_TRACK, subtitle);
        }
    }

    @Override
    public List<Integer> getVideoBitrates()
    {
        DebugLog.info("PlayControlMedia", "[getVideoBitrate] dmpPlayer = " + dmpPlayer);
        List<Integer> videoBitrates = new ArrayList<Integer>();
        // 0 always comes first, the value initPlayerVideoPara treats as nothing cached; engine
        // bitrates follow in engine order, so {800000, 2000000} gives [0, 800000, 2000000], and
        // with no engine the list is [0].
        videoBitrates.add(0);
        if (dmpPlayer != null) {
            int[] bitrates = (int[]) dmpPlayer.getProperties(HAGetParam.MEDIA_BITRATES);
            if (bitrates != null && bitrates.length >= 1) {
                for (int i = 0; i < bitrates.length; i++) {
                    DebugLog.info("PlayControlMedia", "[getVideoBitrate] bitrate[" + i + "] = " + bitrates[i]);
                    videoBitrates.add(bitrates[i]);
                }
            }
        }
        return videoBitrates;
    }

    @Override
    public List<String> getAudioTracks()
    {
        DebugLog.info("PlayControlMedia", "[getVideoAudio] dmpPlayer = " + dmpPlayer);
        // Empty when there is no engine or the engine reports no track info.
        List<String> videoAudios = new ArrayList<String>();
        if (dmpPlayer != null) {
            String[] audios = (String[]) dmpPlayer.getProperties(HAGetParam.AUDIO_TRACK_INFO);
            if (audios != null && audios.length >= 1) {
                for (int i = 0; i < audios.length; i++) {
                    DebugLog.info("PlayControlMedia", "[getVideoAudio] audios[" + i + "] = " + audios[i]);
                    videoAudios.add(audios[i]);
                }
            }
        }
        return videoAudios;
    }

    @Override
    public List<String> getSubtitleTracks()
    {
        DebugLog.info("PlayControlMedia", "[getVideoSubtitles] dmpPlayer = " + dmpPlayer);
        List<String> videoSubtitles = new ArrayList<String>();
        if (dmpPlayer != null) {
            String[] subtitles = (String[]) dmpPlayer.getProperties(HAGetParam.SUBTITLES_TRACK_INFO);
            if (subtitles != null && subtitles.length >= 1) {
                for (int i = 0; i < subtitles.length; i++) {
                    DebugLog.info("PlayControlMedia", "[getVideoSubtitles] subtitles[" + i + "] = " + subtitles[i]);
                    videoSubtitles.add(subtitles[i]);
                }
            }
        }
        return videoSubtitles;
    }
}
