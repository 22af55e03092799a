/*
 * Converts between percentages and the music stream volume levels of the given AudioManager.
 */
package com.huawei.ott.composite.player.control;

import android.media.AudioManager;

/**
 * 调节音量<br/>
 * 
 */
public class VolumeController
{
    int volumeLevel = 50;

    private AudioManager audioManager = null;

    public VolumeController(AudioManager audioManager)
    {
        this.audioManager = audioManager;
    }

    public void setVolume(int per)
    {
        // 按最大音量的百分比设置音量
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 1 to 9 percent gives level 1; otherwise per*max/100 truncates, so 50 with a maximum of
        // 15 gives 7, and 0 gives 0.
        if (per > 0 && per < 10) {
            volumeLevel = 1;
        } else {
            volumeLevel = per * max / 100;
        }
        // 设置当前音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
    }

    public int getVolume()
    {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Level 7 of 15 reads back as 46, not 50, because the set truncated.
        float f = (float) 100 * current / max;

        return (int) f;
    }
}
