package com.huawei.playerinterface.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the player SDK's text overlay window, which can't be had here: shows a line of text
 * in a PopupWindow over the player view, placed by the style's margins.
 */
public class HAShowOnPopupWindow {
    private final View anchor;
    private final TextView textView;
    private final PopupWindow window;

    public HAShowOnPopupWindow(Context context, View anchor, HAMessageStyle style) {
        this.anchor = anchor;
        textView = new TextView(context);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Shows the text with the given style. */
    public void a(HAMessageStyle style, String text) {
        textView.setText(text);
        if (style.textSize > 0) {
            textView.setTextSize(style.textSize);
        }
        if (window.isShowing()) {
            window.update((int) style.marginLeft, (int) style.marginTop, -1, -1);
        } else if (anchor != null && anchor.getWindowToken() != null) {
            window.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, (int) style.marginLeft,
                    (int) style.marginTop);
        }
    }

    /** Hides the window. */
    public void e() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
