package com.huawei.playerinterface.parameter;

import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.ott.eop.OTTEop;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器参数设置和解析类
 */
public class PlayerPara
{
    //基本播放信息
    private String url;//播放地址
    private int audioIndex;//音轨索引号
    private int subtitleIndex = 0;//字幕索引号
    /**
     * Stays -1 until setSeekPosition is called, unlike the other numeric fields, which start at 0.
     */
    private int seekPosition = -1;//起播快进位置
    private int volume;//声音大小
    private int repeatCount = 0;//重复播放次数
    private boolean autoPlay = false;//是否自动播放
    private boolean muted = false;//是否静音
    private boolean looping = false;//单曲循环

    private int decodeMode = 0;//解码模式
    private boolean fullScreen = false;//是否全屏播放
    private int errorCode = 0;//错误码

    //辅助信息
    private String subtitleLanguage = null;//字幕语言
    /**
     * userAgent and referer start as empty strings, while url and subtitleLanguage start as null
     * until set.
     */
    private String userAgent = "";//UserAgent
    private String referer = "";//设置Referer

    /**
     * Each key holds one value: a later setParam with the same key replaces the earlier value, and
     * keys never set read back as null.
     */
    private Map<HASetParam, Object> extraParams = new HashMap<HASetParam, Object>();//其他配置参数

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取音量
     * @return
     */
    public int getVolume() {
        return volume;
    }

    /**
     * 设置音量
     * @param volume
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * 获取是否自动播放
     * @return
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }


    /**
     * 设置是否自动播放
     * @param autoPlay
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 获取url
     * @return
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置url
     * @param url
     */
    public void setUrl(String url) {
        if (null != url && url.startsWith("offline://"))
        {
            // eopInit runs on every offline URL that is set, before the lookup call.
            OTTEop.eopInit();
            String playUrl = OTTEop.eopGetPlayUrl(url.substring("offline://".length()));
            this.url = playUrl;
        }
        else
        {
            this.url = url;
        }
    }

    /**
     * 获取字幕索引
     * @return
     */
    public int getSubtitleIndex() {
        return subtitleIndex;
    }

    /**
     * 设置字幕索引
     * @param subtitleIndex
     */
    public void setSubtitleIndex(int subtitleIndex) {
        this.subtitleIndex = subtitleIndex;
    }

    /**
     * 获取音轨索引
     * @return
     */
    public int getAudioIndex() {
        return audioIndex;
    }

    /**
     * 设置音轨索引
     * @param audioIndex
     */
    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    /**
     * 获取播放类型
     * @return
     */
    public int getVideoType() {
        // The stored value must be an Integer, because the cast throws ClassCastException for any
        // other type. With nothing stored under VIDEO_TYPE the method returns 0.
        Integer videoType = (Integer)getParam(HASetParam.VIDEO_TYPE);
        return null != videoType ? videoType :0;
    }

    /**
     * 获取起始播放位置
     * @return
     */
    public int getSeekPosition() {
        return seekPosition;
    }

    /**
     * 设置起始播放位置
     * @param seekPosition
     */
    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    /**
     * 获取重复播放计数
     * @return
     */
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * 设置重复播放计数
     * @param repeatCount
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * 获取静音状态
     * @return
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * 设置静音状态
     * @param muted
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }



    /**
     * 获取解码模式
     * @return
     */
    public int getDecodeMode() {
        return decodeMode;
    }

    /**
     * 设置解码模式
     * @param decodeMode
     */
    public void setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
    }

    /**
     * 获取全屏状态
     * @return
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 设置全屏状态
     * @param fullScreen
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }


    /**
     * 获取字幕语言
     * @return
     */
    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     * 设置字幕语言
     * @param subtitleLanguage
     */
    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    /**
     * 获取UserAgent
     * @return
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * 设置UserAgent
     * @param userAgent
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * 单曲循环
     * @return
     */
    public boolean isLooping() {
        return looping;
    }

    /**
     * 单曲循环
     * @param looping
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * 设置Referer
     * @param referer
     */
    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * 获取Referer
     * @return
     */
    public String getReferer() {
        return referer;
    }

    /**
     * 根据字体文件路径创建字体样式
     * @param path
     * @return
     */
    public PEFontStyle createFontStyle(String path)
    {
        // 解析路径获取font name
        int splitPos = path.lastIndexOf('/');//解析文件名并存入fontName (for FontStyle构造函数而已)
        PEFontStyle fontStyle = null;
        // A path with no '/' fails this test and the method returns null. So does a path whose
        // only '/' is at index 0. Examples are Arial.ttf and /Arial.ttf.
        if(splitPos > 0){
            String fontFile = path.substring(splitPos + 1);
            String fontName = fontFile;
            splitPos = fontFile.lastIndexOf('.');
            // The text after the last dot is cut off, so /sdcard/fonts/Arial.ttf gives the name
            // Arial. A file name with no dot, or whose only dot is its first character, is used
            // whole.
            if(splitPos > 0){
                fontName = fontFile.substring(0, splitPos);
            }
            // The full path, not just the file name, is passed along with the derived name.
            fontStyle = new PEFontStyle(fontName, path,
                    6);
        }
        return fontStyle;
    }

    /**
     * 设置额外的配置信息
     * @param key
     * @param value
     */
    public void setParam(HASetParam key, Object value) {
        extraParams.put(key, value);
    }

    /**
     * 获取额外的配置信息
     * @param key
     * @return
     */
    public Object getParam(HASetParam key) {
        // Returns null both for a key never set and for a key set to null, so callers cannot tell
        // these apart.
        return extraParams.get(key);
    }

}   //PlayerPara
