package com.huawei.PEPlayerInterface;

/**
 * Stand-in for the native PE media engine, which can't be had here: there is no decoder, so every
 * call fails (-1), the state is never 4 (playing) and no info is available.
 */
public class PEPlayer {
    public static String pePlayer_GetVersion() {
        return "";
    }

    public int pePlayer_SetParam(int key, Object value) {
        return -1;
    }

    public int pePlayer_SeekTo(int position) {
        return -1;
    }

    public int pePlayer_GetState() {
        return -1;
    }

    public Object pePlayer_GetInfo(int key) {
        return Integer.valueOf(0);
    }
}
