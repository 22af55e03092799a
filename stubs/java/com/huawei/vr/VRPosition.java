package com.huawei.vr;

/**
 * Stand-in for the VR renderer's view-rotation value, which can't be had here: holds the two
 * rotation angles passed with SET_VR_ROTATE.
 */
public class VRPosition {
    public float x;
    public float y;

    public VRPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
