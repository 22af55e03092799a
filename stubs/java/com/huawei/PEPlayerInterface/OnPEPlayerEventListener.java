/*
 * Declares one callback that takes an int event code.
 */
package com.huawei.PEPlayerInterface;

/**
 * Stand-in for the PE engine's event callback interface, which can't be had here.
 */
public interface OnPEPlayerEventListener {
    void onPEPlayerEvent(int event);
}
