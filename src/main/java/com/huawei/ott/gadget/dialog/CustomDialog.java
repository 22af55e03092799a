/*
 * A Dialog whose texts, listeners, optional content view and mode flags are set directly by
 * CustomDialogBuilder, then read in onCreate to lay out dialog_custom. In single-button mode only
 * the positive button remains, and clicking it just dismisses through DismissClickListener.
 * Otherwise each button that has text is wired to the shared ButtonClickListener, which calls the
 * matching listener and then dismisses. show swallows a bad window token, and a back press
 * notifies an optional BackPressedListener first.
 */
package com.huawei.ott.gadget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Kept for text appearance and drawable creation in the show methods.
     */
    private Context context;

    private BackPressedListener backPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("CustomDialog", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        LinearLayoutExt layout = (LinearLayoutExt) findViewById(R.id.dialog_content);
        // Pads get a corner radius of 4, other devices 2.
        if (DeviceInfo.isPad()) {
            layout.setBackgroundDrawable(Drawables.getInstance()
                    .createGradientDrawable(context, 4, R.color.C50));
        } else {
            layout.setBackgroundDrawable(Drawables.getInstance()
                    .createGradientDrawable(context, 2, R.color.C50));
        }
        // These fields are read when the dialog is first created, so they must be set before the
        // first show; later changes do not relayout the views.
        if (singleButton) {
            showSingleButton();
        } else {
            showButtons(0);
        }
    }

    /**
     * Positive clicks here go to DismissClickListener, so positiveListener is never called in this
     * mode and contentView is not added.
     */
    public void showSingleButton() {
        findViewById(R.id.negativeButton).setVisibility(View.GONE);
        findViewById(R.id.between_btn_line).setVisibility(View.GONE);
        TextViewExt positiveButton = (TextViewExt) findViewById(R.id.positiveButton);
        if (highlightPositive) {
            positiveButton.setTextAppearance(context, R.style.play_from_book);
        }
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new DismissClickListener(this));

        TextViewExt titleTextView = (TextViewExt) findViewById(R.id.title);
        titleTextView.setVisibility(View.VISIBLE);
        if (title != null) {
            titleTextView.setText(title);
        } else {
            // With no title the note string is used, so the title row always shows text.
            titleTextView.setText(Strings.getInstance().getString(R.string.note));
        }
        if (message != null) {
            ((TextViewExt) findViewById(R.id.message)).setText(message);
        }
    }

    public void showButtons(int count) {
        // A null text hides its button together with the line between the buttons, so a dialog
        // with only one text shows one button and no separator.
        if (negativeText != null) {
            TextViewExt negativeButton = (TextViewExt) findViewById(R.id.negativeButton);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(buttonClickListener);
        } else {
            findViewById(R.id.negativeButton).setVisibility(View.GONE);
            findViewById(R.id.between_btn_line).setVisibility(View.GONE);
        }

        if (positiveText != null) {
            TextViewExt positiveButton = (TextViewExt) findViewById(R.id.positiveButton);
            // If needed, highlight Dialog on Right Button
            if (highlightPositive) {
                positiveButton.setTextAppearance(this.context, R.style.play_from_book);
            }
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(buttonClickListener);
        } else {
            findViewById(R.id.positiveButton).setVisibility(View.GONE);
            findViewById(R.id.between_btn_line).setVisibility(View.GONE);
        }

        /*
         * Falls back to the default note title when no title is set.
         */
        TextViewExt titleTextView = (TextViewExt) findViewById(R.id.title);
        titleTextView.setVisibility(View.VISIBLE);
        if (title != null) {
            titleTextView.setText(title);
        } else {
            titleTextView.setText(Strings.getInstance().getString(R.string.note));
        }

        if (message != null) {
            ((TextViewExt) findViewById(R.id.message)).setText(message);
        }
        // Views already in the content ScrollView are removed first; the content view is given a
        // width of 284 dp, converted to pixels.
        if (contentView != null) {
            /* Add the contentView to the Dialog */
            ((ScrollView) findViewById(R.id.content)).removeAllViews();
            ((ScrollView) findViewById(R.id.content)).addView(contentView,
                    new WindowManager.LayoutParams(DensityUtil.dip2px(getContext(), 284),
                            WindowManager.LayoutParams.WRAP_CONTENT));
        }
    }

    String title;

    String message;

    String positiveText;

    String negativeText;

    View contentView;

    boolean highlightPositive = false;

    DialogInterface.OnClickListener positiveListener;

    DialogInterface.OnClickListener negativeListener;

    boolean singleButton = false;

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    @Override
    public void show() {
        // A BadTokenException, thrown when the window token is no longer valid, is logged and
        // dropped: the dialog does not appear and the caller sees no error.
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            DebugLog.error("CustomDialog", "show dialog exception");
        }
    }

    @Override
    public void onBackPressed() {
        // The listener runs before super, so it fires ahead of the default cancel and dismiss.
        if (backPressedListener != null) {
            backPressedListener.onDialogBackPressed();
        }
        super.onBackPressed();
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }
}
