/*
 * Integer codes shared by the DLNA push module, grouped by nested interfaces: command IDs, command
 * return codes, media types and the bookmark play flag. Callers compare against these names rather
 * than raw numbers.
 */
package com.huawei.ott.module.dlna;

public class DlnaConstant {

	/**
	 * 未使用
	 */
	public final static int UN_USED = -1;

	/**
	 * DLNA 推屏命令ID
	 *
	 */
	public interface DlnaCmdID{
	    
	    /**DLNA-打开*/
	    int OTTDLNA_OPEN = 1;
	    
	    /**DLNA-关闭*/
	    int OTTDLNA_CLOSE = 2;
	    
	    /**DLNA-查询协议*/
	    int OTTDLNA_QUERY_PROTOCOL = 11;
	    
	    /**DLNA-查询音量*/
	    int OTTDLNA_QUERY_VOLUME = 12;
	    
	    /**DLNA-查询播放索引*/
	    int OTTDLNA_QUERY_POSITION = 13;
	    
	    /**DLNA-查询播放状态*/
	    int OTTDLNA_QUERY_PLAYSTATE = 14;
	    
	    /**DLNA-执行暂停*/
	    int OTTDLNA_EXEC_PAUSE = 21;
	    
	    /**DLNA-执行播放*/
	    int OTTDLNA_EXEC_PLAY = 22;
	    
	    /**DLNA-执行停止*/
	    int OTTDLNA_EXEC_STOP = 23;
	    
	    /**DLNA-设置静音*/
	    int OTTDLNA_SET_MUTE = 24;
	    
	    /**DLNA-设置音量*/
	    int OTTDLNA_SET_VOLUME = 25;
	    
	    /**DLNA-设置快进*/
	    int OTTDLNA_SET_SEEK = 26;
	    
	    /**DLNA-播放URL*/
	    int OTTDLNA_PLAY_URL = 27;
	    
	    /**DLNA-本地播放*/
	    int OTTDLNA_PLAY_LOCAL = 28;
	    
	    /**DLNA-远程通知*/
	    int OTTDLNA_REMOTE_NOTIFICATION = 100;
	}

	/**
	 * Return codes checked against a command's result. Only these two have named constants here,
	 * so any other code has no name in this class.
	 */
	public interface DlnaCmdRetCode {
	    
	    /**DLNA执行成功*/
	    int OPERATION_SUCCESS = 0;
	    
	    /**PUSH用户鉴权失败*/
	    int PUSH_UESR_AUTH_FAILED = 703;
	    
	}

	/**
	 * 媒体类型定义
	 */
	public interface MediaType {
	    
	    /** 直播频道 */
	    int CHANNEL = 1;
	    
	    /** 视频点播 */
	    int VOD = 2;
	    
	    /** 电子租售 */
	    int TVOD = 3;
	    
	    /** 音乐 */
	    int MUSIC = 4;
	    
	    /** 本地媒体 */
	    int LOCAL = 5;
	    
	    /** 网络录像 */
	    int NPVR = 6;
	    
	    /** 电视剧 */
	    int SERIES = 7;
	    
	    /** 时移电视 */
	    int TSTV = 8;
	    
	    /** 剪辑 */
	    int CLIPS = 25;
	    
	    /**
	     * Media type codes are not contiguous (1 to 8, then 25 and 82), so they cannot be used as
	     * array indexes or treated as a range.
	     */
	    int ADV_VOD = 82;
	    
	}

	/**
	 * Int flag used in place of a boolean: 0 starts from the first list entry, 1 resumes from the
	 * bookmark.
	 */
	public interface PlayByBookmark{
	    
	    /**播放列表第一个*/
	    int FALSE = 0;
	    
	    /**按断点播放*/
	    int TRUE = 1;
	}
}
