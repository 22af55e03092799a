/*
 * Lets the host react when the guide's start button is clicked.
 */
package com.huawei.ott.gadget.viewpage.loginguide;

public interface LoginGuideCallback
{
    public void onStartClicked();
}
