/*
 * Collects a PIN or password in a full-screen, untitled window with a rounded background.
 * initViews uses the Type to set the input type, length limit, guide text and, for one type, the
 * title. onClick clears the field, cancels, or on OK hands non-empty text and the Type to
 * PinCallback.onPinResult. The OK path closes through super.dismiss and skips onDismissed. Cancel,
 * back and any other dismiss call use the overridden dismiss, which hides the keyboard and calls
 * onDismissed. okButton and editText are package-private, so the PinTextWatcher built with this
 * dialog can reach them.
 */
package com.huawei.ott.gadget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * PIN entry dialog whose input type, length limit and guide text depend on the Type
 * passed in; the entered text is handed to the PinCallback on OK.
 */
public class PINDialog extends Dialog implements View.OnClickListener {

    /**
     * Each constant has its own branch in initViews: BUY takes a text password of up to 128
     * characters, and every other type takes a numeric password of up to 6.
     */
    public enum Type {
        LOCK,
        DELETE,
        BUY,
        TIPS_VIDEO_LOCKED,
        TIPS_LOCK,
        TIPS_UNLOCK,
        PARENT_CONTROL
    }


    private TextViewExt titleView;

    private TextViewExt guideView;

    TextViewExt okButton;

    private TextView cancelButton;

    private Type type;

    private PinCallback callback;

    private String defaultTitle;

    EditText editText;

    /**
     * Optional hook run on back press before the default handling; set through setActionCallback.
     */
    private ActionCallback actionCallback;

    private Map<String, String> params = new HashMap<String, String>();

    public RelativeLayout clearLayout;

    public RelativeLayoutExt passwordLayout;

    Context context;

    /**
     * callback may be null: every use of it is null-checked, and the dialog still closes.
     */
    public PINDialog(Context context, Type type, PinCallback callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
        this.callback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("PINDialog", "onCreate()");
        super.onCreate(savedInstanceState);
        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // hide the status bar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Touching outside never closes the dialog, so only cancel, OK or back end it.
        this.setCanceledOnTouchOutside(false);
        // requestWindowFeature above must run before setContentView, or the framework throws.
        setContentView(R.layout.dialog_pin);
        LinearLayoutExt layout = (LinearLayoutExt) findViewById(R.id.dialog_layout);
        // Pads get a corner radius of 4, other devices 2.
        if (DeviceInfo.isPad()) {
            layout.setBackgroundDrawable(Drawables.getInstance()
                    .createGradientDrawable(context, 4, R.color.C50));
        } else {
            layout.setBackgroundDrawable(Drawables.getInstance()
                    .createGradientDrawable(context, 2, R.color.C50));
        }
        ensureMap();
        initViews();

    }

    private void initViews() {
        titleView = (TextViewExt) findViewById(R.id.title);
        guideView = (TextViewExt) findViewById(R.id.nomal_guide);
        okButton = (TextViewExt) findViewById(R.id.ok_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        editText = (EditText) findViewById(R.id.edit_text);
        clearLayout = (RelativeLayout) findViewById(R.id.clear_layout);
        passwordLayout = (RelativeLayoutExt) findViewById(R.id.password_layout);
        addTextWatcher();
        okButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is switched off after the
        // listener is attached; OK starts out not clickable.
        okButton.setClickable(false);
        cancelButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        // Hidden by default; each branch below makes it visible again.
        guideView.setVisibility(View.GONE);
        switch (type) {
            case DELETE:
                // Numeric password input; the filter drops anything past 6 characters.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        6) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.tips_delete_profile_pin));
                break;
            case BUY:
                // BUY is the only type that accepts any characters, up to 128.
                editText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        128) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.tips_buy_pin));
                break;
            case TIPS_VIDEO_LOCKED:
                // Asks for the soft keyboard to show as soon as the dialog opens; only this type
                // and TIPS_LOCK do so.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        6) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.tips_videol_locked));
                break;
            case TIPS_LOCK:
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        6) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.tips_pin_lock_channel));
                break;
            case TIPS_UNLOCK:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        6) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.tips_pin_unlock_channel));
                break;
            case LOCK:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        6) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.message_mytv_unlock_channel));
                break;
            case PARENT_CONTROL:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        6) });
                guideView.setVisibility(View.VISIBLE);
                guideView.setText(Strings.getInstance().getString(
                        R.string.parental_control_content));
                // Only PARENT_CONTROL replaces the title; the other types keep the layout's title
                // text.
                titleView.setText(Strings.getInstance().getString(
                        R.string.parental_control));
                break;
            default:
                showDefaultTitle();
                break;
        }
    }

    private void showDefaultTitle() {
        // A null or empty defaultTitle leaves the layout's title untouched; the guide is shown
        // either way.
        if (!TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }
        guideView.setVisibility(View.VISIBLE);
    }

    private void addTextWatcher() {
        editText.addTextChangedListener(new PinTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        DebugLog.info("PINDialog", "onClick, v.getId()=" + v.toString());

        switch (v.getId()) {
            case R.id.clear_layout:
                // Setting empty text also notifies the attached text watcher.
                editText.setText("");
                break;
            case R.id.cancel_button:
                // The keyboard is hidden here and again by dismiss, which also calls onDismissed.
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cancelButton.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                dismiss();
                break;
            case R.id.ok_button:
                String result = editText.getText().toString();
                // Empty input is ignored: nothing is reported and the dialog stays open.
                if (!TextUtils.isEmpty(result)) {
                    if (callback != null) {
                        InputMethodManager imm2 = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(okButton.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // The Type is sent with the text so one callback can tell which dialog
                        // produced it.
                        callback.onPinResult(result, type);
                    }
                    try {
                        // The field is cleared and super.dismiss is called directly, so the
                        // overridden dismiss and its onDismissed call are skipped on this path; a
                        // bad window token is only logged.
                        editText.setText("");
                        super.dismiss();
                    } catch (WindowManager.BadTokenException e) {
                        DebugLog.info("PINDialog", e.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Order: hide the keyboard, tell the callback, then close the window; a BadTokenException
        // from closing is logged and dropped.
        hideKeyboard();
        if (callback != null) {
            callback.onDismissed();
        }
        try {
            super.dismiss();
        } catch (WindowManager.BadTokenException e) {
            DebugLog.info("PINDialog", e.getMessage());
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMng = (InputMethodManager) this.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive is true only when some view is active in the input method; otherwise hiding is
        // skipped.
        if ((inputMng != null) && inputMng.isActive()) {
            inputMng.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Recreates params only if it has become null; the field initializer already fills it.
     */
    private void ensureMap() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.info("PINDialog", "onBackPressed");
        if (actionCallback != null) {
            actionCallback.onAction();
        }
        // While the dialog is cancelable, which it is by default, super cancels it, and
        // Dialog.cancel ends in the overridden dismiss, so onDismissed follows onAction.
        super.onBackPressed();
    }

    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    @Override
    public void show() {
        // A BadTokenException is logged and dropped, so the dialog just does not appear.
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            DebugLog.error("PINDialog", e);
        }
    }

}
