/*
 * Groups the integer codes that a player layer exchanges with its callers into static nested
 * holder classes: media track kinds, stream types, display scale modes, error codes, info codes
 * and proxy event codes. None of the classes holds state or methods. Every value is a compile-time
 * constant, so Java inlines it into the code that reads it, and a changed number takes effect only
 * after those callers are recompiled. Values are unique within each holder class but repeat across
 * classes, so a raw int has meaning only together with the class it came from.
 */
package com.huawei.playerinterface.parameter;

public class HAPlayerConstant {

    /**
     * Track kinds start at 1, so 0 is not a track value in this class.
     */
    public static class MediaTrack {
        public final static int AUDIO = 1;
        public final static int VIDEO = 2;
    }

    /**
     * 当前流的类型：0---点播, 1---tv,2---tstv，3---录播，4---其它
     */
    public static class VideoType {
        /**
         * The values run from 0 to 4 with no gaps, in the order the comment above lists them; the
         * value 3 is named NPVR here.
         */
        public final static int VOD = 0;
        public final static int TV = 1;
        public final static int TSTV = 2;
        public final static int NPVR = 3;
        public final static int OTHER = 4;
    }

    /**
     * 当前屏幕缩放模式：0---保持原始的视频长宽比 1---全屏拉伸
     * Display scale modes
     */
    public static class ScaleMode {
        /**
         * Only 0 and 1 are defined, so no other int has a mode in this class.
         */
        public final static int KEEP_SCALE = 0;
        public final static int FULL_SCREEN = 1;
    }

    /**
     * error codes from player
     */
    public static class ErrorCode {

        public static final int MEDIA_ERROR_NONOE = 0; // < 刚开始的状态值
        public static final int MEDIA_URL_ERROR = 2;

        /**
         * The codes run from 100 to 132 with no gaps, while the buffer timeout stands apart at
         * 200.
         */
        public static final int MEDIA_ERROR_SERVER_DIED = 100;
        public static final int MEDIA_ERROR_UNSUPPORTED_CODEC = 101;
        public static final int MEDIA_ERROR_UNSUPPORTED_FORMAT = 102;
        public static final int MEDIA_ERROR_IO_FAILED = 103;
        public static final int MEDIA_ERROR_IO_TIMEOUT = 104;
        public static final int MEDIA_ERROR_PROTOCOL_SPEC = 105;
        public static final int MEDIA_ERROR_PARSE_FAILED = 106;
        public static final int MEDIA_ERROR_DRM_FAILED = 107;
        public static final int MEDIA_ERROR_INTERNAL = 108;
        public static final int MEDIA_ERROR_EXTERNAL = 109;
        public static final int MEDIA_ERROR_OUTPUT_BLOCKING = 110;
        public static final int MEDIA_ERROR_ROOTED = 111;
        public static final int MEDIA_ERROR_UNSUPPORTED_RESOLUTION = 112;
        /**
         * The seek codes 113 to 115 use the MEDIA_SEEK prefix instead of MEDIA_ERROR but share the
         * same numbering.
         */
        public static final int MEDIA_SEEK_NO_AVAILABLE_SEGMENT = 113;
        public static final int MEDIA_SEEK_NO_AVAILABLE_FILE_POSITION = 114;
        public static final int MEDIA_SEEK_INVALID_SEEK_STATE  = 115;
        public static final int MEDIA_ERROR_LOAD_LIBRARY_FAILED = 116;
        /**
         * Several codes here share a name with a ProxyCode entry but have a different number. For
         * example, MEDIA_ERROR_RRS_ERROR is 117 while ProxyCode.RRS_ERROR is 204, and
         * MEDIA_ERROR_PLAYLIST_TIMEOUT is 126 while ProxyCode.PLAYLIST_TIMEOUT is 3. A value from
         * one class therefore cannot be compared directly with the other.
         */
        public static final int MEDIA_ERROR_RRS_ERROR = 117;
        public static final int MEDIA_ERROR_RRS_TIMEOUT = 118;
        public static final int MEDIA_ERROR_RRS_COULDNT_CONNECT = 119;
        public static final int MEDIA_ERROR_HMS_COULDNT_CONNECT = 120;
        public static final int MEDIA_ERROR_TSTV_INDEX_ERROR = 121;
        public static final int MEDIA_ERROR_TSTV_PLAYLIST_ERROR = 122;
        public static final int MEDIA_ERROR_TSTV_TS_ERROR = 123;
        public static final int MEDIA_ERROR_BITRATE_IS_FILTERED = 124;
        public static final int MEDIA_ERROR_NTP_DIFF_ERROR = 125;
        public static final int MEDIA_ERROR_PLAYLIST_TIMEOUT = 126;
        public static final int MEDIA_ERROR_PLAYLIST_HMS_ERROR = 127;
        public static final int MEDIA_ERROR_PLAYLIST_NOT_UPDATED = 128;
        public static final int MEDIA_ERROR_TS_TIMEOUT = 129;
        public static final int MEDIA_ERROR_TS_HMS_ERROR = 130;
        public static final int MEDIA_ERROR_TS_LOWBANDWIDTH = 131;
        public static final int MEDIA_ERROR_INVALID_STREAM = 132;
        public static final int MEDIA_ERROR_BUFFER_TIME_OUT = 200;

    }

    /**
     * info codes from player
     */
    public static class InfoCode {
        public static final int MEDIA_INFO_UNKNOWN = 1;
        public static final int MEDIA_INFO_LOW_DOWNLOAD_SPEED = 2;

        /** 700-799 通知 */
        public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
        /**
         * The 800-range values run from 800 to 813, and no constant takes 806.
         */
        public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
        public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
        public static final int MEDIA_INFO_METADATA_UPDATE = 802;

        public static final int MEDIA_INFO_BLACK_OUT_START = 803;   //接收到EBP开始消息
        public static final int MEDIA_INFO_BLACK_OUT_STOP = 804;    //接收到EBP结束消息
        public static final int MEDIA_INFO_SUBTITLE_LIST = 805;     //字幕列表信息
        public static final int MEDIA_CC_SUBTITLE = 807;            //CC字幕属性通知
        public static final int MEDIA_MONITOR_HTTP = 808;           //404等特殊错误码带给应用的字段码子类型
        public static final int MEDIA_MONITOR_SEGMENT = 809;        // 片段下载相关信息
        public static final int MEDIA_MONITOR_BWSWITCH = 810;       // 用于播放器选码率调用contentID

        /**
         * This is declared above BANDWIDTH_UPDATE although its value, 812, is one higher; code
         * matches these constants by value, so declaration order has no effect.
         */
        public static final int BANDWIDTH_SWITCHING = 812;          // 带宽切换中（手动拖动进度条的时候）
        public static final int BANDWIDTH_UPDATE = 811;             // 更新码率（手动拖动进度条的时候）使用
        public static final int MEDIA_SMPTE_SUBTITLE = 813;

        /** 900-999 Proxy 通知 */
        public static final int CONNECTION_DNS_OK = 901;
        /**
         * These are the same connection events as ProxyCode.CONNECTION_DNS_OK through
         * CONNECTION_RECEIVED_HMS_DATA_OK, but they are numbered 901 to 903 here instead of 200 to
         * 202.
         */
        public static final int CONNECTION_REDIRECT_OK = 902;
        public static final int CONNECTION_RECEIVED_HMS_DATA_OK = 903;
        public static final int EPP_ERR_NO_NETWORK = 904;


        /** 1100以上statue manchine status. */
        public static final int SQM_INFO_BUFFER_FINISHED = 1100;
        public static final int SQM_INFO_PROFILE_CHANGE = 1101;
        public static final int SQM_INFO_ACTION_CAUSE_BUFFER = 1102;
        public static final int EIT_EVENT_INFO = 820;
    }

    /**
     * Proxy event codes begin with small values up to 23, with gaps: no constant takes 8, 11 to 16
     * or 18 to 22. Connection and server events follow from 200 to 212, where 203 is unused.
     */
    public static class ProxyCode {
        // < 退出标志
        public static final int EXIT_FLAG = 0;

        // < 索引文件
        public static final int INDEX_TIMEOUT = 1;
        public static final int INDEX_HMS_ERROR = 2;

        // 《播放列表》
        public static final int PLAYLIST_TIMEOUT = 3;
        public static final int PLAYLIST_HMS_ERROR = 4;
        public static final int PLAYLIST_NOT_UPDATED = 5;

        // 《TS文件》
        public static final int TS_TIMEOUT = 6;
        public static final int TS_HMS_ERROR = 7;

        public static final int TS_LOWBANDWIDTH = 9;

        public static final int IS_CA_PROTECTED  = 10;

        // 《其他》
        public static final int EVENT_SEEK_FINSH = 17;
        /**
         * Together with IS_CA_PROTECTED at 10, this is one of two protection flags in the class,
         * and its value, 23, is the highest of the small codes.
         */
        public static final int IS_PLAYREADY_PROTECTED = 23;
        // 连接状态消息
        public static final int CONNECTION_DNS_OK = 200;
        public static final int CONNECTION_REDIRECT_OK = 201;
        public static final int CONNECTION_RECEIVED_HMS_DATA_OK = 202;
        public static final int RRS_ERROR = 204;
        public static final int RRS_TIMEOUT = 205;
        public static final int RRS_COULDNT_CONNECT = 206;
        public static final int HMS_COULDNT_CONNECT = 207;
        public static final int TSTV_INDEX_ERROR = 208;
        public static final int TSTV_PLAYLIST_ERROR = 209;
        public static final int TSTV_TS_ERROR = 210;
        /**
         * BITRATE_IS_FILTERED and NTP_DIFF_ERROR match by name ErrorCode 124 and 125 but are
         * numbered 211 and 212 here.
         */
        public static final int BITRATE_IS_FILTERED = 211;
        public static final int NTP_DIFF_ERROR = 212;
    }

}
