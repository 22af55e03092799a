/*
 * Collects dialog settings and copies them into a new CustomDialog in buildDialog; nothing is
 * shown until the caller calls show on the result. Each setter that takes a resource id turns it
 * into a string when the setter runs.
 */
package com.huawei.ott.gadget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

public class CustomDialogBuilder {

    private final Context context;

    private String title;

    private String message;

    private String positiveText;

    private String negativeText;

    private View contentView;

    private Boolean highlight = false;

    private DialogInterface.OnClickListener positiveListener;

    private DialogInterface.OnClickListener negativeListener;

    private boolean singleButton = false;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The message text is also written to the debug log.
     */
    public CustomDialogBuilder setMessage(String message) {
        this.message = message;
        DebugLog.info("CustomDialog", "Dialog message is :" + message);
        return this;
    }

    public CustomDialogBuilder setMessageRes(int messageRes) {
        this.message = Strings.getInstance().getString(messageRes);
        DebugLog.info("CustomDialog", "Dialog message is :" + message);
        return this;
    }

    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogBuilder setTitleRes(int titleRes) {
        // The resource must be plain text: for marked-up strings getText returns a styled
        // CharSequence, and the cast only holds for String.
        this.title = (String) context.getResources().getText(titleRes);
        return this;
    }

    /**
     * A later call replaces both the text and the listener; a null listener still shows the
     * button, and clicking it then only dismisses.
     */
    public CustomDialogBuilder setPositiveButton(int resId,
            DialogInterface.OnClickListener onclicklistener) {
        this.positiveText = Strings.getInstance().getString(resId);
        this.positiveListener = onclicklistener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(int resId,
            DialogInterface.OnClickListener onclicklistener) {
        this.negativeText = Strings.getInstance().getString(resId);
        this.negativeListener = onclicklistener;
        return this;
    }

    public CustomDialogBuilder setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }


    public CustomDialog create() {
        return buildDialog(0);
    }



    /**
     * Each call makes a fresh dialog, so the builder can be reused; fields are copied by
     * reference, and touching outside never closes the dialog.
     */
    public CustomDialog buildDialog(int imageid) {
        CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.contentView = contentView;
        dialog.highlightPositive = highlight;
        dialog.positiveListener = positiveListener;
        dialog.negativeListener = negativeListener;
        dialog.singleButton = singleButton;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
