/*
 * Defines the player control operations with defaults that do nothing. Actions are empty,
 * initPlayerVideoPara reports success, position and duration report -1, and the bitrate and track
 * queries return new empty lists, so a subclass overrides only what its engine supports.
 */
package com.huawei.ott.composite.player.control;

import android.content.Context;
import android.view.TextureView;

import com.huawei.ott.composite.player.bean.Playable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayControl
{
	/**
	 * Left for subclasses to assign; nothing in this class sets it.
	 */
	protected Context context;
	public void play(Playable playable){
		
	}
	
	public void setDisplay(TextureView textureView){
		
	}
	
	public void initPlayerListener(){
		
	}
	
	public void init(Context context, TextureView textureView, PlayerCallback playerCallback){
		
	}
	
	public boolean initPlayerVideoPara(int playType, String playURL, int pltvTime){
		return true;
	}
	/**
	 * 设置全屏状态窗口大小模式
	 * @param mode
	 */
	public void setScreenMode(int mode){
		
	}

	public void pause(){};

    public void start(){
    };

    public void resume(){
    };

    public void suspend(){
    };

    public void release(){
    };

    /**
     * Returns -1 when not overridden, whereas DmpPlayControl returns its last cached value
     * instead, which starts at 0.
     */
    public int getCurrentPosition() {
    	return -1;
    };

    public int getDuration() {
		return -1;
    };

    public void seekTo(int positon, int type) {
    };

    public void setBitrate(int bitrate) {
    };

    public void setAudioTrack(String audio) {
    };

    public void setSubtitleTrack(String subtitle) {
    }

    /**
     * 获取当前库支持的码率，例如高清、标清
     */
    public List<Integer> getVideoBitrates() {
    	return new ArrayList<Integer>();
    }

    /**
     * 获取当前库支持的音轨，例如英文、中文
     */
    public List<String> getAudioTracks() {
    	return new ArrayList<String>();
    }

    /**
     * 获取当前库支持的字幕轨道，例如英文、中文
     */
    public List<String> getSubtitleTracks() {
    	return new ArrayList<String>();
    }

}
