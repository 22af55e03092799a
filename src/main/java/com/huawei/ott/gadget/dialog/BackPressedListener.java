/*
 * Hook that CustomDialog calls on back press, before its default handling.
 */
package com.huawei.ott.gadget.dialog;

public interface BackPressedListener {
    public void onDialogBackPressed();
}
