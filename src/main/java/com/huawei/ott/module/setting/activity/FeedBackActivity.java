/*
 * Collects free-text feedback and hands it to an email app addressed to the destination in the
 * session's custom config. onCreate sets up the title, the input with focus and the keyboard
 * shown, and either the pad or phone variant of the back and send controls. afterTextChanged
 * enables the send control only while the input has text, and onClick dispatches back and send
 * clicks, with sendFeedbackEmail building the mail intent.
 */
package com.huawei.ott.module.setting.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.EditTextExt;
import com.huawei.ott.gadget.extview.ImageButtonExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

import roboguice.inject.InjectView;

/**
 * 功能描述：反馈页面，用户可通过该页面输入反馈意见。<br>
 */
public class FeedBackActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /** TAG. */
    private static final String TAG = FeedBackActivity.class.getSimpleName();

    /** title. */
    @InjectView(R.id.text_title)
    private TextViewExt titleView;
    /** send. */
    private TextViewExt sendButton;    
    /** back button. */
    private ImageButtonExt backButton;
    /** pad端Back按钮. */
    private TextViewExt padBackButton;
    /** feedback. */
    @InjectView(R.id.text_feedback)
    private EditTextExt feedbackInput;
    /** root view. */
    @InjectView(R.id.rootview)
    private View rootView;
    
    /** session. */
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_feedback);

        /** title. */
        titleView.setText(Strings.getInstance().getString(R.string.feedback));
        // Kept for sendFeedbackEmail, which reads the destination address from its custom config.
        session = SessionService.getInstance().getSession();

        // Pads use a rounded panel that ignores outside touches, a text back button and the
        // button_send_log send control; other devices use an image back button and text_send.
        if (DeviceInfo.isPad()) {

            setFinishOnTouchOutside(false);
            
            /** rootview */
            LinearLayoutExt root = (LinearLayoutExt) findViewById(R.id.feedback_view);
            GradientDrawable gradientDrawable = Drawables.getInstance().createGradientDrawable(this, 4.0f, R.color.C50);
            root.setBackgroundDrawable(gradientDrawable);

            /** rootview */
            GradientDrawable drawable = Drawables.getInstance().createGradientDrawable(this, 4.0f, R.color.C50);
            // The inner root view gets its own rounded background with a 0.5625 dp C57 border.
            drawable.setStroke(DensityUtil.dip2px(this, 0.5625f),
                    Colors.getInstance().getColor(getResources(), R.color.C57));
            rootView.setBackgroundDrawable(drawable);

            /** back button */
		padBackButton = (TextViewExt) findViewById(R.id.button_back_pad);
		padBackButton.setOnClickListener(this);
            /** send button */
		sendButton = (TextViewExt) findViewById(R.id.button_send_log);
		// On pads the send control starts at its layout colour; afterTextChanged recolours it on
		// each edit.
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(this);
		
        } else {
            /** back button */
            backButton = (ImageButtonExt) findViewById(R.id.button_back);
            backButton.setOnClickListener(this);
            /** send button */
            sendButton = (TextViewExt) findViewById(R.id.text_send);
            sendButton.setVisibility(View.VISIBLE);
            // Half alpha marks the send control as inactive until text is entered;
            // afterTextChanged raises it to full.
            sendButton.setAlpha(0.5f);
            sendButton.setOnClickListener(this);
        }

        /** set text changed listener. */
        feedbackInput.addTextChangedListener(this);

        /** set cursor focused. */
        feedbackInput.setFocusable(true);
        feedbackInput.requestFocus();

        /**
         * display soft input method automatically.
         *
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The input's layout background must be a GradientDrawable for this cast; it gets the same
        // 0.5625 dp C57 border.
        GradientDrawable drawable = (GradientDrawable) feedbackInput.getBackground();
        drawable.setStroke(DensityUtil.dip2px(this, 0.5625f),
                Colors.getInstance().getColor(getResources(), R.color.C57));
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick,v.id = " + v.toString());

        // Fast repeat clicks are dropped before dispatch, for back and send alike.
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
        // Both back ids and both send ids are listed because pads and other devices use different
        // views.
        case R.id.button_back:
        case R.id.button_back_pad:
            finish();
            break;
        case R.id.button_send_log:
        case R.id.text_send:
            sendFeedbackEmail();
            break;
        default:
            DebugLog.info(TAG, "invalid click");
            /** invalid click. */
        }
    }

    /**
     * send feedback.
     *
     */
    private void sendFeedbackEmail() {

        DebugLog.debug(TAG, "Prepare to send email.");

        String email = feedbackInput.getText().toString();
        // Empty text sends nothing; whitespace-only text is not empty and is still sent.
        if (!TextUtils.isEmpty(email)) {
            String subject = Strings.getInstance().getString(R.string.feedback);
            // ACTION_SENDTO with a mailto: URI offers email apps; the feedback string is both the
            // subject and the chooser title, and the input text is the body.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            /** suggestionEmailDest. */
            intent.setData(Uri.parse("mailto:" + session.getCustomConfig().getSuggestionEmailDest()));
            /** subject. */
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            /** content. */
            intent.putExtra(Intent.EXTRA_TEXT, email);
            startActivity(Intent.createChooser(intent, subject));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Pads show state by text colour, C6 when empty and C10 otherwise; phones by alpha, 0.5 or
        // 1.0. In both cases the control is clickable only while there is text.
        if (DeviceInfo.isPad()) {
            if (TextUtils.isEmpty(s.toString())) {
                sendButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
                sendButton.setClickable(false);
            } else {
                sendButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C10));
                sendButton.setClickable(true);
            }
        } else {
            if (TextUtils.isEmpty(s.toString())) {
                sendButton.setAlpha(0.5f);
                sendButton.setClickable(false);
            } else {
                sendButton.setAlpha(1.0f);
                sendButton.setClickable(true);
            }
        }
    }

}
