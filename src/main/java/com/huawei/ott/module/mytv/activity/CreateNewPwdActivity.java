/*
 * Screen where the user types a new password twice and, when both entries are non-empty and equal,
 * hands it back to the caller as the "new_psw" extra with result code 5. It reuses the
 * modify-password layout and hides its old-password row. It styles the title bar and input borders
 * one way on pads and another on phones. Typing and focus changes run through afterTextChanged and
 * onFocusChange, which toggle each field's clear button and make the done button clickable only
 * when both fields hold text. Clicks on the done button, the two clear buttons and the title bar's
 * left button arrive in onClick and onButtonClick.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import roboguice.inject.InjectView;

/**
 * 功能描述: 新建密码页面
 */
public class CreateNewPwdActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, View.OnFocusChangeListener, TitleBarCallback {
    /**
     * The injected views below are first used in initView, which onCreate calls only after
     * setContentView, so the layout exists by then.
     */
    @InjectView(value = R.id.modify_password_top)
    private TitleBar titleBar;
    @InjectView(value = R.id.new_password_edit)
    private EditText newPasswordEdit;
    @InjectView(value = R.id.confirm_password_edit)
    private EditText confirmPasswordEdit;
    @InjectView(value = R.id.modify_password_done)
    private ButtonExt doneButton;
    @InjectView(value = R.id.old_password_layout)
    private RelativeLayout oldPasswordLayout;
    @InjectView(value = R.id.clear_new_pwd)
    private RelativeLayout clearNewPwdLayout;
    @InjectView(value = R.id.clear_confirm_pwd)
    private RelativeLayout clearConfirmPwdLayout;
    @InjectView(value = R.id.line)
    private ImageViewExt lineImage;
    @InjectView(value = R.id.new_password_layout)
    private RelativeLayout newPasswordLayout;
    @InjectView(value = R.id.confirm_password_layout)
    private RelativeLayout confirmPasswordLayout;
    /**
     * Assigned only in the phone branch of initView, so it stays null on pads.
     */
    LinearLayoutExt editPasswordLayout;

    /**
     * Both passwords are read from the fields only when the done button is clicked; they are not
     * kept in sync while typing.
     */
    private String newPassword;
    private String confirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.info("CreateNewPwdActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_modify_password);
        // The view setup must come before bindListeners, because the listeners touch the same
        // views and the title bar callback is set in initView.
        initView();
        bindListeners();
    }

    private void initView() {
        DebugLog.debug("CreateNewPwdActivity", "initView()");
        // Only the new and confirm fields are used on this screen, so the old-password row is
        // removed from the layout rather than just made invisible.
        this.oldPasswordLayout.setVisibility(View.GONE);
        this.newPasswordEdit
                .setHint(Strings.getInstance().getString(R.string.enter_pass_hint));

        if (DeviceInfo.isPad()) {
            // Keeps the window open when the user touches outside it, so the password entry is not
            // dropped by a stray tap.
            setFinishOnTouchOutside(false);
            initPadTitleBar();

            LinearLayoutExt linearLayoutExt = (LinearLayoutExt) findViewById(R.id.profile_view);
            GradientDrawable background = Drawables.getInstance().createGradientDrawable(this, 4f, R.color.C50);
            // The outer profile view gets a filled background plus a 0.5625dp border in C57,
            // converted to pixels for the device density.
            background.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
            linearLayoutExt.setBackgroundDrawable(background);
            newPasswordLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2f, R.color.C50));
            // The cast is valid because the background was set to a GradientDrawable on the line
            // before. setStroke then changes that same drawable in place, giving each input row
            // its own border.
            GradientDrawable background2 = (GradientDrawable)newPasswordLayout.getBackground();
            background2.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
            confirmPasswordLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2f, R.color.C50));
            GradientDrawable background3 = (GradientDrawable)confirmPasswordLayout.getBackground();
            background3.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
        } else {
            initPhoneTitleBar();
            lineImage.setVisibility(View.GONE);

            // On phones one border wraps both input rows together, instead of one border per row
            // as on pads.
            editPasswordLayout = (LinearLayoutExt)findViewById(R.id.edit_password_layout);
            editPasswordLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2f, R.color.C50));
            GradientDrawable background = (GradientDrawable)editPasswordLayout.getBackground();
            background.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
        }

        // Button callbacks from the title bar come back to onButtonClick. Position 1 is the centre
        // slot and shows the create-password caption.
        titleBar.setCallback(this);
        titleBar.setButton(1, null,
                Strings.getInstance().getString(R.string.create_pass), false);
        titleBar.setButtonSize(1, -2, -2);
    }

    private void initPadTitleBar() {
        titleBar.setTitleBarBG(android.R.color.transparent);
        titleBar.setFontSize(1, R.style.T2);
        titleBar.setButtonTextColor(1, R.color.C2);
        titleBar.setFontSize(0, R.style.T3);
        titleBar.setButtonTextColor(0, R.color.C10);
        titleBar.setButton(0, null,
                Strings.getInstance().getString(R.string.btn_back), true);
        titleBar.setButtonSize(0, -2, -2);

        // The margin is written into the left text's existing LayoutParams object, moving it in
        // from the edge by the 12dp dimension.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleBar.getLeftText().getLayoutParams();
        int leftMargin = (int)getResources().getDimension(R.dimen.profile_management_12dp);
        layoutParams.leftMargin = leftMargin;
    }

    private void initPhoneTitleBar() {
        // On phones the left button has no text and is sized to a 24dp square from the dimension
        // resource.
        titleBar.setButton(0, null,
                null, true);
        int width = (int) getResources().getDimension(R.dimen.profile_management_24dp);
        int height = (int)getResources().getDimension(R.dimen.profile_management_24dp);
        titleBar.setButtonSize(0, width, height);
    }

    private void bindListeners() {
        this.doneButton.setOnClickListener(this);
        this.clearNewPwdLayout.setOnClickListener(this);
        this.clearConfirmPwdLayout.setOnClickListener(this);
        // Both fields share one TextWatcher, so afterTextChanged cannot tell from its argument
        // which field changed and checks focus instead.
        this.newPasswordEdit.addTextChangedListener(this);
        this.confirmPasswordEdit.addTextChangedListener(this);
        this.newPasswordEdit.setOnFocusChangeListener(this);
        this.confirmPasswordEdit.setOnFocusChangeListener(this);
    }


    /**
     * 功能描述: checkPasswordsMatch<br>
     * 检测新密码和确认密码是否一致
     *
     * @param newPasssward
     * @param passswardAffirm
     * @return 密码输入一致时返回true，不一致返回false
     */
    private boolean checkPasswordsMatch(String newPasssward, String passswardAffirm) {
        // Empty input returns false without a toast. A mismatch returns false and shows an error
        // toast. For example, "abc" and "abd" give a toast and false, while "" and "abc" give
        // false silently.
        boolean isMatch = false;

        if (TextUtils.isEmpty(newPasssward) || TextUtils.isEmpty(passswardAffirm)) {
            return isMatch;
        }

        // The comparison is exact and case-sensitive, so "Abc" and "abc" do not match.
        if (!passswardAffirm.equals(newPasssward)) {
            isMatch = false;
            ToastUtil.show(this, Strings.getInstance().getString(R.string.message_password_match_error));
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    @Override
    public void onClick(View v) {
        DebugLog.info("CreateNewPwdActivity", "onClick(),v.id =" + v.toString());
        switch (v.getId()) {
            case R.id.clear_new_pwd:
                // Setting the text to empty also fires afterTextChanged, which disables the done
                // button again.
                this.newPasswordEdit.setText("");
                this.clearNewPwdLayout.setVisibility(View.GONE);
                break;
            case R.id.clear_confirm_pwd:
                this.confirmPasswordEdit.setText("");
                this.clearConfirmPwdLayout.setVisibility(View.GONE);
                break;
            case R.id.modify_password_done:
                this.newPassword = this.newPasswordEdit.getText().toString();
                this.confirmPassword = this.confirmPasswordEdit.getText()
                        .toString();
                // On a mismatch nothing is returned and the screen stays open, so the user can
                // correct the fields.
                if (checkPasswordsMatch(this.newPassword, this.confirmPassword)) {
                    Intent intent = new Intent();
                    intent.putExtra("new_psw", this.newPassword);
                    // Code 5 plus the "new_psw" extra is what the caller receives from a
                    // successful create.
                    this.setResult(5,
                            intent);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onButtonClick(int position) {
        DebugLog.info("CreateNewPwdActivity", "onClick(),[left=0, center=1,right=2]position =" + position);
        // Only position 0, the left back button, is handled. It sends the launching intent back
        // unchanged with the same code 5, so the caller sees no "new_psw" extra unless that intent
        // already carried one.
        switch (position) {
            case 0:
                this.setResult(5, getIntent());
                finish();
                break;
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
        // The field that has focus is taken to be the one being edited, and only its clear button
        // is updated.
        if (this.newPasswordEdit.hasFocus()) {
            updateClearButton(this.newPasswordEdit, this.clearNewPwdLayout);
        } else if (this.confirmPasswordEdit.hasFocus()) {
            updateClearButton(this.confirmPasswordEdit, this.clearConfirmPwdLayout);
        } else {
            DebugLog.debug("CreateNewPwdActivity", "");
        }
        // The done button is clickable with colours C52/C1 only while both fields are non-empty;
        // otherwise it is unclickable with C54/C8. For example, "a" in the new field with an empty
        // confirm field leaves it disabled.
        if (!TextUtils.isEmpty(newPasswordEdit.getText()) && !TextUtils.isEmpty(confirmPasswordEdit.getText())) {
            doneButton.setClickable(true);
            doneButton.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C52));
            doneButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C1));
        } else {
            doneButton.setClickable(false);
            doneButton.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C54));
            doneButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C8));
        }
    }

    private void updateClearButton(EditText editText, RelativeLayout clearButton) {
        // The clear button shows exactly when the field has at least one character.
        if (editText.getText().toString().length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearButtonsOnFocus();
    }

    private void updateClearButtonsOnFocus() {
        // At most one clear button is visible: the one for the focused field, and only if that
        // field has text. The other is hidden. With focus on neither field, both stay as they
        // were.
        if (this.newPasswordEdit.hasFocus()) {
            updateClearButton(this.newPasswordEdit, this.clearNewPwdLayout);
            clearConfirmPwdLayout.setVisibility(View.GONE);
        } else if (this.confirmPasswordEdit.hasFocus()) {
            clearNewPwdLayout.setVisibility(View.GONE);
            updateClearButton(this.confirmPasswordEdit, this.clearConfirmPwdLayout);
        } else {
            DebugLog.debug("CreateNewPwdActivity", "");
        }
    }

    @Override
    public void onStart() {
        // These lifecycle overrides only log and then delegate to the base activity.
        DebugLog.info("CreateNewPwdActivity", "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        DebugLog.info("CreateNewPwdActivity", "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        DebugLog.info("CreateNewPwdActivity", "onPause()");
        super.onPause();
    }

    @Override
    public void onStop() {
        DebugLog.info("CreateNewPwdActivity", "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        DebugLog.info("CreateNewPwdActivity", "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugLog.info("CreateNewPwdActivity", "onRestart()");
        super.onRestart();
    }
}
