/*
 * Callback that receives a switch's new checked value each time a touch changes it.
 */
package com.huawei.ott.gadget.slipbutton;

public interface OnToggleListener {
    public abstract void onToggle(boolean checked);
}
