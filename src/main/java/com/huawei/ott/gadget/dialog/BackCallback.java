/*
 * Callback that LoadingDialog runs after its own back-press handling.
 */
package com.huawei.ott.gadget.dialog;

public interface BackCallback
{

    public void onBack();

}
