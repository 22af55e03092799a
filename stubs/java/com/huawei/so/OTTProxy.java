package com.huawei.so;

/**
 * Stand-in for the native EPP streaming proxy (libOTTProxy), which can't be had here: the library
 * is never loaded, so isLoaded()/isLibSuccess() answer false and every proxy call returns the
 * neutral value a proxy that has nothing open would give (0, -1 or null).
 */
public final class OTTProxy {
    private OTTProxy() {
    }

    public static boolean isLoaded() {
        return false;
    }

    public static boolean isLibSuccess() {
        return false;
    }

    public static long initProxy() {
        return 0;
    }

    public static void releaseProxy(long id) {
    }

    public static void native_proxy_init() {
    }

    public static String native_proxy_get_eppversion() {
        return null;
    }

    public static String native_proxy_tsOpen(long id, String url, int type, long start, float speed) {
        return null;
    }

    public static void native_proxy_tsClose(long id) {
    }

    public static void native_proxy_set_besteffort_flag(long id, int flag) {
    }

    public static void native_proxy_set_seektime(long id, int time) {
    }

    public static void native_proxy_set_seektime_onPDT(long id, long time) {
    }

    public static void native_proxy_set_ntpdiff(long id, int diff) {
    }

    public static void native_proxy_shorten_living_delay(long id, int time) {
    }

    public static void native_proxy_set_long_connection(long id, int flag) {
    }

    public static void native_proxy_close_IPV6(long id, int val) {
    }

    public static void native_proxy_switch_CDN_recovery(long id, int flag) {
    }

    public static void native_proxy_set_with_no_cache(long id, int no) {
    }

    public static void native_proxy_set_trace_switch(long id, int traceSwitch) {
    }

    public static void native_proxy_set_filterbitrate(long id, int low, int high) {
    }

    public static void native_proxy_set_x_online_host(long id, String host) {
    }

    public static void native_proxy_set_manual_cookie(long id, String cookie) {
    }

    public static void native_proxy_set_manual_user_agent(long id, String userAgent) {
    }

    public static void native_proxy_set_sessionID(long id, String sessionId) {
    }

    public static void native_proxy_pause(long id) {
    }

    public static void native_proxy_resume(long id) {
    }

    public static void native_proxy_stop_download(long id) {
    }

    public static void native_proxy_resume_download(long id) {
    }

    public static long native_proxy_get_http_received_bytes(long id) {
        return 0;
    }

    public static long native_proxy_get_stop_time(long id) {
        return 0;
    }

    public static long native_proxy_get_new_quickseek_OnPDT(long id) {
        return 0;
    }

    public static long native_proxy_get_tsdownloadrate(long id) {
        return 0;
    }

    public static long native_proxy_get_event_code(long id, int slot) {
        return 0;
    }

    public static String native_proxy_get_original_bitrate(long id) {
        return null;
    }

    public static String native_proxy_get_eitinfo(long id) {
        return null;
    }

    public static String native_proxy_get_real_playurl(long id) {
        return null;
    }

    public static String native_proxy_get_ts_ip(long id) {
        return null;
    }

    public static String native_proxy_get_last_err_host(long id) {
        return null;
    }

    public static int native_proxy_get_new_quickseek(long id) {
        return 0;
    }

    public static int native_proxy_get_ts_port(long id) {
        return 0;
    }

    public static int native_proxy_get_resolution_height(long id, int bitrate) {
        return 0;
    }

    public static int native_proxy_get_resolution_width(long id, int bitrate) {
        return 0;
    }

    public static String getDataStringNative(long id, int type, int key) {
        return null;
    }

    public static String sqmExecute(int action, int key, String handle, String value) {
        return null;
    }
}
