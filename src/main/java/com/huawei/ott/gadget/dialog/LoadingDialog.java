/*
 * Shows at most one loading spinner across the app, through static methods guarded by LOCK.
 * showLoading first dismisses any current spinner, then creates and shows a new one only for a
 * usable context. dismissLoading closes the spinner and forgets it. The context is held weakly,
 * and a back press runs the optional BackCallback after the default handling.
 */
package com.huawei.ott.gadget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.lang.ref.WeakReference;

public final class LoadingDialog extends ProgressDialog
{
    private static String TAG = LoadingDialog.class.getSimpleName();

    /**
     * Once the context has been collected, getActivityContext returns null, which isContextActive
     * treats as inactive.
     */
    private WeakReference<Context> contextRef;

    private BackCallback callback;

    private RelativeLayout layout;

    private boolean cancelable = false;

    /**
     * The spinner currently tracked; read and replaced only while holding LOCK.
     */
    private static LoadingDialog instance =null;
    private final static Object LOCK=new Object();

    private LoadingDialog(Context context)
    {
        super(context, R.style.dialog);
        contextRef = new WeakReference<Context>(context);
    }

    private LoadingDialog(Context context, boolean cancelable,
            BackCallback callback)
    {
        super(context, R.style.dialog);
        contextRef = new WeakReference<Context>(context);
        this.cancelable = cancelable;
        this.callback = callback;
    }

    private Context getActivityContext()
    {
        if (contextRef != null)
        {
            return contextRef.get();
        }
        return null;
    }

    private void clearContext()
    {
        contextRef = null;

    }

    public static void showLoading(Context context)
    {

        synchronized (LOCK) {
            // Dismissing first keeps one spinner at a time; for a null or finishing context the
            // old spinner is still closed and no new one appears.
            dismissLoading();
            if (isContextActive(context)) {
                instance = new LoadingDialog(context);
                instance.show();
            }
        }
    }

    public static void showLoading(Context context, boolean cancelable,
            BackCallback callback) {

        synchronized (LOCK) {
            dismissLoading();
            if (isContextActive(context)) {
                instance = new LoadingDialog(context, cancelable, callback);
                instance.show();
            }
        }

    }

    /**
     * Null or a finishing Activity counts as inactive; any other context, including one that is
     * not an Activity, counts as active.
     */
    private static boolean isContextActive(Context context) {
        DebugLog.info(TAG, "inActive()");
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    public static void dismissLoading() {
        synchronized (LOCK) {
            DebugLog.info(TAG, "dismissProgress()");

            if (instance != null) {

                // If the owner context is gone or finishing, or the spinner is not showing,
                // dismiss is skipped, but instance is still cleared so the next call starts fresh.
                if (isContextActive(instance.getActivityContext())) {
                    if (instance.isShowing()) {
                        instance.clearContext();
                        instance.dismiss();
                    }
                }

                instance = null;

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_wait);
        layout = (RelativeLayout) findViewById(R.id.layout_progress_dialog);
        setBrightness();
        setCanceledOnTouchOutside(false);

        // Back closes the spinner only when it was created with cancelable true; the default is
        // false.
        setCancelable(cancelable);
    }

    private void setBrightness()
    {
        DebugLog.info(TAG, "setScreenBrightness()");
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim of 0.1, on the 0 to 1 scale, behind the spinner.
        lp.dimAmount = 0.1f;
        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed()
    {
        // The callback runs on every back press, even when the dialog is not cancelable and stays
        // open.
        super.onBackPressed();
        if (callback != null)
        {
            callback.onBack();
        }
    }

}
