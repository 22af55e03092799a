/*
 * Inherits all SubPVRActivity behaviour, adding only a private log tag.
 */
package com.huawei.ott.module.mytv.activity;

public class SubPVRActivityPad extends SubPVRActivity {
    private static final String TAG2 = SubPVRActivityPad.class.getName();
}
