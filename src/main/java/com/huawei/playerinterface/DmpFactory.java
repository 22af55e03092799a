package com.huawei.playerinterface;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.ott.eop.OTTEop;
import com.huawei.so.OTTProxy;

import java.util.Locale;

/**
 * manage media player instances: create player objects by url type.
 */
public final class DmpFactory {
    public static final String HAPLAYER_VERSION_DEBUG = "debug";
    public static final String HAPLAYER_VERSION_PRERELEASE = "prerelease";

    public static final String TAG = "HAPlayer_MediaFactory";
    public static final int PLAYER_CODEC_AUTO = 0;
    public static final int PLAYER_CODEC_PE = 1;
    public static final int PLAYER_CODEC_MEDIACODE = 2;
    public static final int PLAYER_CODEC_PE_SKIA = 5;

    /**
     * Media-type codes returned by parserUrl. Only the HSS, DASH, file and other/MP4 codes select
     * a distinct branch in createInner.
     */
    public static final int CONTENT_HLS = 100;
    public static final int CONTENT_HSS = 101;
    public static final int CONTENT_DASH = 102;
    private static final int CONTENT_OTHER = 103;
    private static final int CONTENT_MP4 = 104;
    private static final int CONTENT_VFILE = 105;
    private static final int CONTENT_FILE = 106;
    public static final int CONTENT_UNKOWN = -1;

    public static final int HA_ERR = -1;
    public static final int HA_NO_SUPPORT = 1;
    public static final int HA_OK = 0;

    // 加载动态库
    static {
        // Runs once when the class is first used. A failed library load is only logged, and class
        // loading still continues.
        if (!DmpBase.isLibSuccess()) {
            PlayerLog.e(TAG, "DmpBase is loaded fail");
        }

    }

    /**
     * constructor DmpFactory
     */
    private DmpFactory() {
    }

    /**
     * removePendix Strip the query string
     * @param url
     *            vod channel url
     * @return string
     */
    private static String removePendix(String url) {
        String result = url;
        // Cuts at the first '?', so for example "a.mpd?x=1?y=2" becomes "a.mpd". The caller must
        // pass a non-null string.
        int extIndex = result.indexOf('?');
        if (extIndex >= 0) {
            result = result.substring(0, extIndex);
        }
        return result;
    }

    /**
     * parserUrl parser url adress
     * @param url
     *            vod channel url
     * @return int
     */
    private static int parserUrl(String url) {
        // Empty or null links fall back to CONTENT_OTHER rather than CONTENT_UNKOWN, so
        // createInner still builds a generic player for them.
        int result = CONTENT_OTHER;
        if (TextUtils.isEmpty(url)) {
            PlayerLog.e(TAG, "HAPlayer parserUrl is null! ");
            return result;
        }
        String newUrl = removePendix(url).trim().toLowerCase(Locale.getDefault());
        // 离线下载
        if (newUrl.startsWith("offline://")) {
            // The offline id is taken from the already lower-cased and query-stripped link, so it
            // reaches OTTEop in lower case.
            String offlineId = newUrl.substring("offline://".length());
            // The resolved URL is stripped and lower-cased the same way before matching below.
            newUrl = removePendix(OTTEop.eopGetPlayUrl(offlineId)).trim().toLowerCase(Locale.getDefault());
        }
        if (newUrl.startsWith("http://") || newUrl.startsWith("https://")) {
            if (newUrl.endsWith(".m3u8")) {
                result = CONTENT_HLS;
            } else if (newUrl.endsWith("/manifest")) {
                result = CONTENT_HSS;
            } else if (newUrl.endsWith(".mpd")) {
                result = CONTENT_DASH;
            } else if (newUrl.endsWith(".mp4")) {
                result = CONTENT_MP4;
            }
        } else if (newUrl.startsWith("vfile://")) {
            result = CONTENT_VFILE;
        } else if (newUrl.startsWith("file://")) {
            result = CONTENT_FILE;
        }
        return result;
    }

    /**
     * getHAPlayerVersion get player version
     * @return String
     */
    public static String getHAPlayerVersion() {
        String apkVersionName;
        // The version string is a fixed constant, not read from the package.
        apkVersionName = "20.0.18.12";
        return apkVersionName;
    }

    /**
     * dmpPlayer version show
     * @return String
     */
    public static String getDmpVersion() {
        String strppBase;
        // Collects the versions of each native component for one log line. Only the player version
        // is returned to the caller.
        strppBase = DmpBase.getDmpBaseVer();
        String strEPP = PlayerProxy.getVer();
        String strPE = PEPlayer.pePlayer_GetVersion();
        String strCA = OTTCA.getVer();
        String mPlayerVersion = getHAPlayerVersion();
        String version = "DmpPlayer(" + mPlayerVersion + ") PE(" + strPE + ") EPP(" + strEPP + ") OTTCA(" + strCA + ") DmpBase("
                + strppBase + ")";
        PlayerLog.i("DmpPlayer Version:", "version: " + version);
        return mPlayerVersion;
    }

    /**
     * createInner create player decoder
     * @param context
     *            application context object
     * @param codecMode
     *            player decoder type
     * @param url
     *            the play link
     * @return DmpPlayer
     */
    public static DmpPlayer createInner(Context context, int codecMode, String url) {
        PlayerLog.i(TAG, "HAPlayer create codecMode: " + codecMode + " url:" + url);
        // The query string is ignored when choosing the media type. Two links that differ only
        // after '?' therefore get the same player class.
        int mediaType = parserUrl(url);
        int codec = PLAYER_CODEC_AUTO;

        // 获取DmpPlayerVersion
        getDmpVersion();
        PlayerLog.i(TAG, "HAPlayer create valid codecMode: " + codecMode + " mediaType:"
                + mediaType);

        boolean upgradeflag;
        // Only logged; the flag has no effect on which player is built.
        upgradeflag = OTTProxy.isLoaded();
        PlayerLog.i(TAG, "HAPlayer create epp isLoaded: " + upgradeflag);

        // Mode 0 and any unlisted mode give PLAYER_CODEC_AUTO. Mode 2 gives PLAYER_CODEC_PE (1),
        // so a caller passing PLAYER_CODEC_MEDIACODE ends up with the PE codec value.
        switch (codecMode) {
            case 0:
                codec = PLAYER_CODEC_AUTO;
                break;
            case 2:
                codec = PLAYER_CODEC_PE;
                break;
            default:
                codec = PLAYER_CODEC_AUTO;
                break;
        }

        DmpPlayer mediaPlayer = null;
        PlayerLog.i(TAG, "HAPlayer create mediaType: " + mediaType);
        // CONTENT_HLS has no case of its own. It falls to the default and gets the same
        // PowerPlayer(..., 1) as MP4 and other links.
        switch (mediaType) {
            case CONTENT_HSS:
            case CONTENT_DASH: {
                if (mediaType == DmpFactory.CONTENT_DASH) {
                    mediaPlayer = new PEDashPlayer(context, codec);
                } else {
                    mediaPlayer = new PEHSSPlayer(context, codec);
                }
                break;
            }
            case CONTENT_OTHER:
            case CONTENT_MP4:
                mediaPlayer = new PowerPlayer(context, codec, 1);
                break;
            case CONTENT_VFILE:
            case CONTENT_FILE:
                mediaPlayer = new PowerPlayer(context, codec, 0);
                break;
            default:
                mediaPlayer = new PowerPlayer(context, codec, 1);
                break;
        }
        return mediaPlayer;
    }

}
