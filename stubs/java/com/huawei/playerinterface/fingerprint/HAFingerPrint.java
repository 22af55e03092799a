package com.huawei.playerinterface.fingerprint;

import android.content.Context;
import android.view.View;

import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.popupwindow.HAMessageStyle;
import com.huawei.playerinterface.popupwindow.HAShowOnPopupWindow;

/**
 * Stand-in for the player SDK's fingerprint (watermark) overlay, which can't be had here: shows the
 * configured content as text over the player while it is active.
 */
public class HAFingerPrint extends HAShowOnPopupWindow {
    private final HAMessageStyle style;
    private final FingerPrintPara para;
    private boolean active;

    public HAFingerPrint(Context context, View anchor, HAMessageStyle style, FingerPrintPara para) {
        super(context, anchor, style);
        this.style = style;
        this.para = para;
    }

    public void start() {
        active = true;
        refresh();
    }

    public void refresh() {
        if (active && para.content != null) {
            a(style, para.content);
        } else {
            e();
        }
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
        e();
    }

    public void setProperty(HASetParam key, Object value) {
        if (key == HASetParam.FINGER_PRINT_CONTENT) {
            para.content = String.valueOf(value);
        } else if (key == HASetParam.FINGER_PRINT_DURATION && value instanceof Integer) {
            para.duration = (Integer) value;
        } else if (key == HASetParam.FINGER_PRINT_INTERVAL && value instanceof Integer) {
            para.interval = (Integer) value;
        }
    }
}
