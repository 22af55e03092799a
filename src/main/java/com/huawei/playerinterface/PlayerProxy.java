/*
 * Wraps one native streaming-proxy handle from OTTProxy for a player. initProxy2 stores the handle
 * in proxyId, and each instance method that reaches native code passes that id, so initProxy2 must
 * run first and release2 last. Most methods first check isLibLoaded and, when the library is
 * absent, log and return a fallback (null, 0, -1, false or an empty array) instead of calling
 * native code. Java-side state is the URL, the bitrate bounds, the last buffer size and a paused
 * flag. The bitrate bounds are pushed to native code on every change and also used locally to
 * filter the parsed bitrate list.
 */
package com.huawei.playerinterface;

import android.text.TextUtils;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.so.OTTProxy;

import java.util.Arrays;

public class PlayerProxy {
    private static final String TAG = "HAPlayer_PlayerProxy";

    /**
     * Native handle from OTTProxy.initProxy; it stays at the long default of 0 until initProxy2
     * succeeds.
     */
    private long proxyId;

    private String url = null;

    /**
     * Inclusive lower bitrate bound, 10 after construction; it is shared by applyBitrateFilter and
     * parseBitrates.
     */
    private int lowBitrate;

    /**
     * Last buffer value accepted by setBufferSize, starting at 0; the next call compares against
     * it to detect a threshold crossing.
     */
    int bufferSize = 0;

    /**
     * Inclusive upper bitrate bound, Integer.MAX_VALUE after construction, so no upper limit
     * applies until setHighBitrate.
     */
    private int highBitrate;

    /**
     * Set by pause and setTraceSwitch and cleared by resume2, each only when the library is
     * loaded.
     */
    boolean paused = false;

    /**
     * Thresholds compared against the setBufferSize argument, in the same units as that argument.
     */
    private static final int BUFFER_SIZE_LOW = 4 * 1000;
    private static final int BUFFER_SIZE_HIGH = 10 * 1000;
    /**
     * Values 1 and 0 are sent to native code; -1 is never sent and only marks that no threshold
     * was crossed.
     */
    private static final int BESTEFFORT_FLAG_DOALL = 1;
    private static final int BESTEFFORT_FLAG_WITHOUT_DEC = 0;
    private static final int BESTEFFORT_FLAG_WITHOUT_DOWNLOADTS = -1;


    /**
     * The bounds are stored here but not sent to native code; that happens only when a setter
     * calls applyBitrateFilter.
     */
    public PlayerProxy() {
        PlayerLog.i(TAG, "PlayerProxy -> PlayerProxy()");
        this.url = null;
        this.highBitrate = Integer.MAX_VALUE;
        this.lowBitrate = 10;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sends a flag only when the buffer crosses a threshold: previous 5000 and new 3000 falls
     * below 4000 and sends 1; previous 5000 and new 12000 rises to 10000 or more and sends 0;
     * previous 12000 and new 11000 sends nothing. With the initial bufferSize of 0, the first
     * branch cannot fire.
     */
    public void setBufferSize(int buffer) {
        if (isLibLoaded()) {
            int bestEffortflag = BESTEFFORT_FLAG_WITHOUT_DOWNLOADTS;

            if (bufferSize >= BUFFER_SIZE_LOW && buffer < BUFFER_SIZE_LOW) {
                bestEffortflag = BESTEFFORT_FLAG_DOALL;
            } else if (bufferSize < BUFFER_SIZE_HIGH && buffer >= BUFFER_SIZE_HIGH) {
                bestEffortflag = BESTEFFORT_FLAG_WITHOUT_DEC;
            }

            // Skips the native call when the flag is still -1, meaning no threshold was crossed.
            if (bestEffortflag >= 0) {
                PlayerLog.i(TAG, "PlayerProxy -> setUseRapidFlag():native_proxy_set_besteffort_flag = " + proxyId
                        + " buffer:" + buffer);
                OTTProxy.native_proxy_set_besteffort_flag(proxyId, bestEffortflag);
            }
            // Stored even when no flag was sent, so the next crossing is measured from the latest
            // value; it is not stored when the library is missing.
            bufferSize = buffer;
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    public void setBestEffortFlag(int bestEffortFlag) {
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "PlayerProxy -> setUseRapidFlag():native_proxy_set_besteffort_flag = " + proxyId
                    + " value:" + bestEffortFlag);
            OTTProxy.native_proxy_set_besteffort_flag(proxyId, bestEffortFlag);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * Stores the bound first so applyBitrateFilter sends both current bounds, and parseBitrates
     * uses it even if the native call is skipped.
     */
    public void setHighBitrate(int bps) {
        this.highBitrate = bps;
        applyBitrateFilter();
    }

    public void setLowBitrate(int bps) {
        this.lowBitrate = bps;
        applyBitrateFilter();
    }

    /**
     * Returns true once a handle has been obtained; the returned id value itself is not checked.
     */
    public boolean initProxy2() {
        PlayerLog.d(TAG, "PlayerProxy -> initProxy():initProxy() OTTProxy.isLibSuccess() = " + isLibLoaded());
        boolean result = false;
        if (isLibLoaded()) {
            proxyId = OTTProxy.initProxy();
            PlayerLog.d(TAG, "PlayerProxy -> initProxy():id: " + proxyId);
            result = true;
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
        return result;
    }

    /**
     * Logs an error on every failed check, so each guarded method logs twice when the library is
     * missing.
     */
    protected boolean isLibLoaded() {
        boolean isSuccess;
        if (OTTProxy.isLoaded()) {
            isSuccess = true;
        } else {
            PlayerLog.e(TAG, "isLoadSuccess() loaded =" + OTTProxy.isLoaded());
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * A null URL becomes an empty string before the native call, while the log still prints the
     * original null. startPosition is divided by 1000 with integer division, so 65999 becomes 65.
     */
    protected String openStream(String url, int playType, long startPosition, float playSpeed) {
        String playUrl = url;
        if (url == null) {
            PlayerLog.d(TAG, "PlayerProxy ->  GetProxyPlayUrl():failed, url is null!");
            playUrl = "";
        }

        PlayerLog.i(TAG, "Startup_KPI proxyGetPlayUrl playUrl=" + url + ", playType=" + playType
                + ",  tstvTime=" + startPosition + ",bitrateMultiple=" + playSpeed + " id:" + proxyId);
        return OTTProxy.native_proxy_tsOpen(proxyId, playUrl, playType, (startPosition / 1000), playSpeed);
    }

    /**
     * Integer division truncates, so 1999 ms seeks to second 1.
     */
    protected void seekTo(int timeMs) {
        int time = timeMs / 1000;
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "proxySeek:native_proxy_set_seektime = " + time + " id:" + proxyId);
            OTTProxy.native_proxy_set_seektime(proxyId, time);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * get downloadBytes
     *
     * @return Bytes的数量
     */
    public long getDownloadBytes2() {
        // Returns -1 when the library is not loaded.
        long result = -1L;
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "PlayerProxy -> getDownloadBytes():  id:" + proxyId);
            result = OTTProxy.native_proxy_get_http_received_bytes(proxyId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
        return result;
    }

    /**
     * 获取EPP的版本信息
     */
    public static String getVer() {
        // Static and independent of any proxy handle, so it works before initProxy2; it returns
        // "not support" when the library is absent.
        String ver = "not support";
        if (OTTProxy.isLoaded()) {
            ver = OTTProxy.native_proxy_get_eppversion();
        }
        return ver;
    }

    /**
     * Returns 0 when the library is not loaded.
     */
    protected long getFirstPackageTime() {
        long result = 0;
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "getFirstPackageTime:  id:" + proxyId);
            result = OTTProxy.native_proxy_get_stop_time(proxyId);
        } else {
            PlayerLog.i(TAG, "getFirstPackageTime failed ,because load epp failed");
        }
        return result;
    }

    /**
     * The native layer returns the bitrates as a comma-separated string. An empty string or a
     * missing library yields an empty array, and a non-empty string goes through parseBitrates,
     * which applies the stored bounds.
     */
    protected int[] getBitrateArray() {
        String strBitrate = "";

        if (isLibLoaded()) {
            strBitrate = OTTProxy.native_proxy_get_original_bitrate(proxyId);
            PlayerLog.i(TAG, "PlayerProxy -> proxyGetBandwidthArray(): "
                    + "native_proxy_get_original_bitrate() -- strBitrate = " + strBitrate + " id:" + proxyId);
        } else {
            PlayerLog.i(TAG, "get bitrate failed ,because load epp failed");
        }
        int[] bitrateArray;
        if (TextUtils.isEmpty(strBitrate)) {
            PlayerLog.e(TAG, "proxyGetBandwidthArray: get no bitrate data");
            bitrateArray = new int[0];
        } else {
            bitrateArray = parseBitrates(strBitrate);
        }
        return bitrateArray;
    }

    /**
     * Sends both stored bounds together, so either setter refreshes the full range on the native
     * side.
     */
    protected void applyBitrateFilter() {
        PlayerLog.d(TAG, "PlayerProxy -> proxySetFilterBitrate():" + "lowBitrate = " + lowBitrate + ",highBitrate = "
                + highBitrate + " id:" + proxyId);

        if (isLibLoaded()) {
            OTTProxy.native_proxy_set_filterbitrate(proxyId, lowBitrate, highBitrate);
        } else {
            PlayerLog.i(TAG, "Load epp fail");
        }
    }

    protected void closeStream() {
        PlayerLog.d(TAG, "PlayerProxy -> proxyClose():native_proxy_tsClose() OTTProxy.isLibSuccess() = "
                + isLibLoaded() + " id:" + proxyId);
        if (isLibLoaded()) {
            OTTProxy.native_proxy_tsClose(proxyId);
        } else {
            PlayerLog.i(TAG, "Load epp fail");
        }
    }

    /**
     * Passes the difference through unchanged.
     */
    public void setNtpDiff(int diff) {
        if (isLibLoaded()) {
            OTTProxy.native_proxy_set_ntpdiff(proxyId, diff);
        } else {
            PlayerLog.i(TAG, "set time zone failed, because loaded epp failed");
        }
    }

    /**
     * Returns 0 when the library is not loaded.
     */
    public int getNewQuickSeek() {
        int result = 0;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to proxyGetNewQuickSeek() ,because Load epp fail");
        } else {
            result = OTTProxy.native_proxy_get_new_quickseek(proxyId);
        }
        return result;
    }

    /**
     * Returns 0 when the library is not loaded.
     */
    public long getQuickSeekAbsoluteTime() {
        long result = 0;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to proxyGetQuickSeekAbsoluteTime() ,because Load epp fail");
        } else {
            result = OTTProxy.native_proxy_get_new_quickseek_OnPDT(proxyId);
        }

        return result;
    }

    public void setXOnlineHost2(String host) {
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to setXOnlineHost() ,because Load epp fail");
        } else {
            OTTProxy.native_proxy_set_x_online_host(proxyId, host);
        }
    }

    /**
     * The index is passed through unchanged; 0 is returned when the library is missing.
     */
    public int getVideoHeight(int index) {
        int result = 0;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to proxyGetVideoHeigth() ,because loaded epp failed");
        } else {
            result = OTTProxy.native_proxy_get_resolution_height(proxyId, index);
        }
        return result;
    }

    public int getVideoWidth(int index) {
        int result = 0;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to proxyGetVideoWidth(),because loaded epp failed");
        } else {
            result = OTTProxy.native_proxy_get_resolution_width(proxyId, index);
        }
        return result;
    }

    /**
     * The only synchronized method here, so it serializes calls to itself only, not the other
     * native calls.
     */
    public synchronized String getEitInfo2() {
        String result = null;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to getEitInfo() ,because loaded epp failed");
        } else {
            result = OTTProxy.native_proxy_get_eitinfo(proxyId);
        }
        return result;
    }

    public String getRealPlayUrl() {
        String result = null;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to getFinlaUrl() ,because loaded epp failed");
        } else {
            result = OTTProxy.native_proxy_get_real_playurl(proxyId);
        }
        return result;
    }

    /**
     * Returns -1 when the library is not loaded.
     */
    public long getTsDownloadSpeed2() {
        long result = -1;
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to getTsDownloadSpeed() ,because loaded epp failed");
        } else {
            PlayerLog.i(TAG, "getTsDownloadSpeed id:" + proxyId);
            result = OTTProxy.native_proxy_get_tsdownloadrate(proxyId);
        }
        return result;
    }

    /**
     * Returns -1 when the library is missing and 1 once the native call has been made; the outcome
     * of the native call does not affect the result.
     */
    public int shortenLivingDelay(int time) {
        int result = -1;
        if (!isLibLoaded()) {
        } else {
            OTTProxy.native_proxy_shorten_living_delay(proxyId, time);
            result = 1;
        }
        return result;
    }

    /**
     * Splits on commas, trims each entry and keeps only values inside the inclusive range from
     * lowBitrate to highBitrate, in their original order. For example, "300, 800,2000" with bounds
     * 500 and 1500 gives [800]. A non-numeric or empty entry makes Integer.parseInt throw
     * NumberFormatException, so an empty string must not be passed in.
     */
    public int[] parseBitrates(String strBitrate) {
        String[] bitrateStrArray = strBitrate.split(",");
        // A string made only of commas, such as ",,,", splits to length 0 because trailing empty
        // strings are dropped.
        if (bitrateStrArray == null || bitrateStrArray.length == 0) {
            PlayerLog.i(TAG, "No data of bitrate");
            return new int[0];

        }

        // Sized for every entry and trimmed to the kept count by Arrays.copyOf at the end.
        int[] result = new int[bitrateStrArray.length];
        int count = 0;
        for (String s : bitrateStrArray) {
            int currentBitrate = Integer.parseInt(s.trim());

            if (currentBitrate < lowBitrate || currentBitrate > highBitrate) {
                continue;
            }

            result[count] = currentBitrate;
            count++;
        }

        return Arrays.copyOf(result, count);
    }

    /**
     * Returns null when the library is not loaded.
     */
    public String getTsIp() {
        return !isLibLoaded() ? null : OTTProxy.native_proxy_get_ts_ip(proxyId);
    }

    public String getTsPort() {
        // The native port is converted with String.valueOf, so callers get text such as "8080".
        return !isLibLoaded() ? null
                : String.valueOf(OTTProxy.native_proxy_get_ts_port(proxyId));
    }

    public String getLastErrHost() {
        return !isLibLoaded() ? null
                : OTTProxy.native_proxy_get_last_err_host(proxyId);
    }

    /**
     * Skipped silently, without a log, when the library is missing; the same holds for the cookie,
     * user-agent, IPv6, download stop and download resume setters.
     */
    public void setLongConnection(int flag) {
        if (isLibLoaded()) {
            OTTProxy.native_proxy_set_long_connection(proxyId, flag);
        }
    }

    public long getEventCode(int arg) {
        // Returns 0 when the library is not loaded.
        return !isLibLoaded() ? 0
                : OTTProxy.native_proxy_get_event_code(proxyId, arg);
    }

    public void setManualCookie(String cookie) {
        if (isLibLoaded()) {
            OTTProxy.native_proxy_set_manual_cookie(proxyId, cookie);
        }
    }

    public void setManualUserAgent(String userAgent) {
        if (isLibLoaded()) {
            OTTProxy.native_proxy_set_manual_user_agent(proxyId, userAgent);
        }
    }

    public void closeIpv6(int val) {
        if (isLibLoaded()) {
            OTTProxy.native_proxy_close_IPV6(proxyId, val);
        }
    }

    public void setCdnRecovery(int cdnFlag) {
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to setCDNrecovery() ,because Load epp fail");
        } else {
            OTTProxy.native_proxy_switch_CDN_recovery(proxyId, cdnFlag);
        }
    }

    public void setNoCache2(int no) {
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to setNoCache() ,because Load epp fail");
        } else {
            OTTProxy.native_proxy_set_with_no_cache(proxyId, no);
        }
    }

    public void setSeekTimeOnPdt(long seekTimeOnPdt) {
        // Long division by 1000 truncates toward zero before the value is sent.
        long time = seekTimeOnPdt / 1000;
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "PlayerProxy -> setSeekTime():native_proxy_set_seektime_onPDT = " + proxyId
                    + " pdtTime:" + time);
            OTTProxy.native_proxy_set_seektime_onPDT(proxyId, time);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * paused changes only when the native call is made, so a missing library leaves the flag as it
     * was.
     */
    public void resume2() {
        if (isLibLoaded()) {
            paused = false;
            PlayerLog.i(TAG, "PlayerProxy -> resume():native_proxy_resume = " + proxyId);
            OTTProxy.native_proxy_resume(proxyId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Sets paused before the native call; isPaused reflects only this Java-side flag.
     */
    public void pause() {
        if (isLibLoaded()) {
            paused = true;
            PlayerLog.i(TAG, "PlayerProxy -> setSeekTime():native_proxy_pause = " + proxyId);
            OTTProxy.native_proxy_pause(proxyId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    public void setTraceSwitch(int traceSwitch) {
        if (isLibLoaded()) {
            paused = true;
            PlayerLog.i(TAG, "native_proxy_set_trace_switch = " + proxyId + " value:" + traceSwitch);
            OTTProxy.native_proxy_set_trace_switch(proxyId, traceSwitch);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    public void setSessionId(String sessionId) {
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "native_proxy_set_sessionID id= " + proxyId + " sessionId:" + sessionId);
            OTTProxy.native_proxy_set_sessionID(proxyId, sessionId);
        } else {
            PlayerLog.d(TAG, "loaded  EPP fail");
        }
    }

    /**
     * Does not change paused; download stop and resume are independent of the pause state.
     */
    public void stopDownload() {
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "native_proxy_stop_download ");
            OTTProxy.native_proxy_stop_download(proxyId);
        }
    }

    public void resumeDownload() {
        if (isLibLoaded()) {
            PlayerLog.i(TAG, "native_proxy_resume_download ");
            OTTProxy.native_proxy_resume_download(proxyId);
        }
    }

    /**
     * Releases the native handle; proxyId keeps its value afterward, so later calls still pass the
     * released id.
     */
    public void release2() {
        if (!isLibLoaded()) {
            PlayerLog.i(TAG, "fail to release() ,because Load epp fail");
        } else {
            OTTProxy.releaseProxy(proxyId);
        }
    }
}
