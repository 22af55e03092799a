/*
 * Every public show* method funnels into show, which checks its input, picks the application
 * context and makes a short toast. The toast is made directly on the main thread, or posted there
 * from any other thread. Callers may therefore use any method from any thread, and the kinds
 * differ only in name.
 */
package com.huawei.ott.gadget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short text toasts. The kinds (info, notice, warning, error...) share one look.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showInfo(Context context, String message) {
        show(context, message);
    }

    public static void showNotice(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    /**
     * Shows the message as a short toast; an empty message shows nothing. Calls from other
     * threads are handed to the main thread.
     */
    public static void show(Context context, final String message) {
        // A null context, a null message or an empty message returns silently.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is used so the toast does not hold on to an activity. The given
        // context is the fallback when the application context is null.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // When the caller is already on the main looper, the toast is shown at once. Otherwise it
        // must be handed over to that looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            // A new Handler is made on each call. The toast appears after the main thread finishes
            // its current work, so it can come after toasts shown directly.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
