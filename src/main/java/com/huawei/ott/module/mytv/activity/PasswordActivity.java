/*
 * Lets the user change their password: three fields collect the old, new and confirmed passwords,
 * and a done button checks them locally and then sends the old password to
 * CheckPasswordController. Layout styling differs by device: on a pad, the dialog-like view and
 * each field get their own rounded, bordered background and a transparent title bar with a text
 * back button; on a phone, one bordered box wraps all three fields. Text and focus callbacks keep
 * one clear icon visible at most, beside the focused non-empty field, and colour the done button
 * by whether all fields are filled. When the controller reports success, the new password is put
 * on the launching intent, which is returned with result code 2.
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
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.mytv.controller.CheckPasswordController;
import com.huawei.ott.module.mytv.controller.CheckPasswordListener;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.response.CheckPasswordResponse;

import roboguice.inject.InjectView;

/**
 * The activity is its own listener for clicks, text changes, focus changes, title bar buttons and
 * the password-check result, so every handler works on the fields of this one instance.
 */
public class PasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TitleBarCallback, CheckPasswordListener {

    private static final String TAG = "PasswordActivity";

    @InjectView(R.id.modify_password_top)
    private TitleBar titleBar;
    @InjectView(R.id.old_password_edit)
    private EditText oldPasswordEdit;
    @InjectView(R.id.new_password_edit)
    private EditText newPasswordEdit;
    @InjectView(R.id.confirm_password_edit)
    private EditText confirmPasswordEdit;
    @InjectView(R.id.modify_password_done)
    private ButtonExt doneButton;
    @InjectView(R.id.clear_old_pwd)
    private RelativeLayout clearOldPwd;
    @InjectView(R.id.clear_new_pwd)
    private RelativeLayout clearNewPwd;
    @InjectView(R.id.clear_confirm_pwd)
    private RelativeLayout clearConfirmPwd;

    @InjectView(R.id.old_password_layout)
    private RelativeLayout oldPasswordLayout;
    @InjectView(R.id.new_password_layout)
    private RelativeLayout newPasswordLayout;
    @InjectView(R.id.confirm_password_layout)
    private RelativeLayout confirmPasswordLayout;

    /**
     * Snapshots of the three fields, refreshed at the start of every onClick; newPassword is read
     * again later in onCheckPasswordResult.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    /**
     * The launching intent, stored in initData and passed back through setResult on both the back
     * and the success paths.
     */
    private Intent resultIntent;

    /**
     * Controller given this activity as both context and listener; it performs the old-password
     * check and answers through onCheckPasswordResult.
     */
    private CheckPasswordController presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_modify_password);
        // Views are styled first, then the controller is built, and listeners are attached last,
        // so no click can reach checkOldPassword before presenter exists.
        initView();
        initData();
        initListener();

    }

    private void initData() {
        DebugLog.debug(TAG, "initData()");
        presenter = new CheckPasswordController(this, this);

        resultIntent = getIntent();
    }

    /**
     * initView
     */
    private void initView() {

        DebugLog.debug(TAG, "initView()");
        // 适配平板布局
        if (DeviceInfo.isPad()) {

            // 设置手机背景不可点击
        	this.setFinishOnTouchOutside(false);
            // 设置圆角，边框
            LinearLayoutExt profileLayout = (LinearLayoutExt) findViewById(R.id.profile_view);
            // 背景
            GradientDrawable profileDrawable = Drawables.getInstance().createGradientDrawable(this,
                    4.0f, R.color.C50);
            // 边框
            profileDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                    this.getResources(), R.color.C57));
            profileLayout.setBackgroundDrawable(profileDrawable);

            // EditText background
            oldPasswordLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2.0f,
                    R.color.C50));
            // The cast holds because the line above just set a drawable built by
            // createGradientDrawable, which returns a GradientDrawable.
            GradientDrawable oldPsdDrawable = (GradientDrawable) oldPasswordLayout.getBackground();
            oldPsdDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                    this.getResources(), R.color.C57));// 边框线条

            newPasswordLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2.0f,
                    R.color.C50));
            GradientDrawable newPwdDrawable = (GradientDrawable) newPasswordLayout.getBackground();
            newPwdDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                    this.getResources(), R.color.C57));
            confirmPasswordLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2.0f,
                    R.color.C50));
            GradientDrawable confirmPwdDrawable = (GradientDrawable) confirmPasswordLayout.getBackground();
            confirmPwdDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                    this.getResources(), R.color.C57));
            initPadTitleBar();

        } else {
            // EditText background
            LinearLayoutExt editLayout = (LinearLayoutExt) findViewById(R.id.edit_password_layout);
            editLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2.0f, R.color.C50));
            GradientDrawable gradientDrawable = (GradientDrawable) editLayout.getBackground();
            // 边框线条
            gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                    this.getResources(), R.color.C57));
            initPhoneTitleBar();
        }

        // Both branches share the centre title, which is set after the device-specific left
        // button.
        titleBar.setCallback(this);
        titleBar.setButton(1, null, Strings.getInstance().getString(R.string.modify_pass), false);
        // 取消默认的固定宽度
        titleBar.setButtonSize(1, -2, -2);
    }

    /**
     * init Pad titleBar
     */
    private void initPadTitleBar() {
        /**
         * pad设备实现透明的title bar
         */
        titleBar.setTitleBarBG(android.R.color.transparent);
        titleBar.setFontSize(1, R.style.T2);
        titleBar.setButtonTextColor(1, R.color.C2);

        titleBar.setFontSize(0, R.style.T3);
        titleBar.setButtonTextColor(0, R.color.C10);

        titleBar.setButton(0, null, Strings.getInstance().getString(R.string.btn_back), true);
        // 取消默认的固定宽度
        titleBar.setButtonSize(0, -2, -2);

        // The existing layout params of the left text are changed in place to widen its left
        // margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLeftText().getLayoutParams();

        // 修改默认标题左边距
        lp.leftMargin = (int) getResources().getDimension(R.dimen.profile_management_12dp);
    }

    /**
     * init Phone titleBar
     */
    private void initPhoneTitleBar() {
        // On a phone the left button has no text, only a square size taken from the 24dp
        // dimension.
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0,
                (int) getResources().getDimension(R.dimen.profile_management_24dp),
                (int) getResources().getDimension(R.dimen.profile_management_24dp));
        // 取消默认的固定宽度
        titleBar.setButtonSize(1, -2, -2);
    }

    private void initListener() {
        DebugLog.debug(TAG, "initListener()");

        // All clicks, text changes and focus changes from the three fields and their clear icons
        // are routed to this activity's handlers.
        clearOldPwd.setOnClickListener(this);
        clearNewPwd.setOnClickListener(this);
        clearConfirmPwd.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        oldPasswordEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);

        oldPasswordEdit.setOnFocusChangeListener(this);
        newPasswordEdit.setOnFocusChangeListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);

    }

    /**
     * check the password is validate
     *
     * @param oldPsw
     *            oldPassword
     * @param newPsw
     *            newPassword
     * @param confirmPsw
     *            confirmPassword
     * @return boolean
     */
    private boolean validatePasswords(String oldPsw, String newPsw, String confirmPsw) {

        // Any empty field gives false with no message; only a mismatch shows a toast. For example
        // old "a1", new "b2", confirm "b3" shows the match error and returns false, while confirm
        // "b2" returns true.
        boolean validate = false;

        if (!TextUtils.isEmpty(oldPsw) && !TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(confirmPsw)) {

            // Only equality of the new and confirmed values is checked here; there are no length
            // or content rules.
            if (!confirmPsw.equals(newPsw)) {
                ToastUtil.show(this, Strings.getInstance().getString(R.string.message_password_match_error));
                return validate;
            }

            validate = true;
        }

        return validate;
    }

    /**
     * checkOldPassword
     */
    private void checkOldPassword() {
        DebugLog.debug(TAG, "checkOldPassword()");

        // Only the old password is sent, with the fixed second argument "0"; the outcome arrives
        // in onCheckPasswordResult.
        presenter.checkPassword(oldPassword, "0");

    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick()," + "v.id =" + v.toString());

        // All three values are read before the switch, so the done case always validates the
        // current text.
        oldPassword = oldPasswordEdit.getText().toString();
        newPassword = newPasswordEdit.getText().toString();
        confirmPassword = confirmPasswordEdit.getText().toString();

        switch (v.getId()) {

            case R.id.clear_confirm_pwd:
                // The icon is hidden explicitly because afterTextChanged only updates the icon of
                // whichever field has focus.
                confirmPasswordEdit.setText("");
                clearConfirmPwd.setVisibility(View.GONE);
                break;
            case R.id.clear_new_pwd:
                newPasswordEdit.setText("");
                clearNewPwd.setVisibility(View.GONE);
                break;
            case R.id.clear_old_pwd:
                oldPasswordEdit.setText("");
                clearOldPwd.setVisibility(View.GONE);
                break;
            case R.id.modify_password_done:
                // Validation gates the server call; the new password is not sent here and is only
                // handed back after the old one is accepted.
                if (validatePasswords(oldPassword, newPassword, confirmPassword)) {
                    checkOldPassword();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onButtonClick(int position) {

        DebugLog.info(TAG, "onClick(),[left=0, center=1,right=2]position =" + position);

        switch (position) {
        // 左按钮
            case 0:
                // Left title button closes with result code 2 and the unmodified launching intent,
                // without a new_psw extra.
                setResult(2, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One watcher serves all three fields, so the edited field is found by focus rather than from
     * the Editable argument.
     */
    @Override
    public void afterTextChanged(Editable s) {
    	// 更新当前焦点输入框的清除按钮
        DebugLog.debug(TAG, "afterTextChanged");
    	if(oldPasswordEdit.hasFocus()){
    		updateClearImg(oldPasswordEdit, clearOldPwd);
    	}else if(newPasswordEdit.hasFocus()){
    		updateClearImg(newPasswordEdit, clearNewPwd);
    	}else if(confirmPasswordEdit.hasFocus()){
    		updateClearImg(confirmPasswordEdit, clearConfirmPwd);
    	}else{
    		DebugLog.info(TAG, "");
    	}
    	
    	// Enabled colours and clickability need all three fields non-empty; clearing any one of
    	// them switches the button back to the C54/C8 look.
    	if (!TextUtils.isEmpty(oldPasswordEdit.getText())&&!TextUtils.isEmpty(newPasswordEdit.getText())
    			&&!TextUtils.isEmpty(confirmPasswordEdit.getText())) {
        	
        	doneButton.setClickable(true);
            //change the btn's background
        	doneButton.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C52));
        	doneButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C1));
            
            
        }else{
        	doneButton.setClickable(false);
        	doneButton.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C54));
        	doneButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C8));
        	
        }

    }
    
    /**
     * updateClearImg
     * @param editText
     * @param relativeLayout
     */
    private void updateClearImg(EditText editText, RelativeLayout relativeLayout){
    	// Empty text hides the icon and non-empty text shows it.
    	if (editText.getText().toString().length() == 0) {
            relativeLayout.setVisibility(View.GONE);
        } else if (editText.getText().toString().length() > 0) {
        	relativeLayout.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		// The view and hasFocus arguments are ignored; visibility is recomputed from which field
		// has focus now.
		dismissClearImg();
		
	}
	
	private void dismissClearImg(){
		DebugLog.debug(TAG, "dismissClearImg()");
		// The focused field shows its icon only if it has text, and the other two icons are
		// hidden; when no field has focus nothing changes.
		if(oldPasswordEdit.hasFocus()){
			updateClearImg(oldPasswordEdit, clearOldPwd);
			clearNewPwd.setVisibility(View.GONE);
			clearConfirmPwd.setVisibility(View.GONE);
		}else if(newPasswordEdit.hasFocus()){
			clearOldPwd.setVisibility(View.GONE);
			updateClearImg(newPasswordEdit, clearNewPwd);
			clearConfirmPwd.setVisibility(View.GONE);
		}else if(confirmPasswordEdit.hasFocus()){
			clearOldPwd.setVisibility(View.GONE);
			clearNewPwd.setVisibility(View.GONE);
			updateClearImg(confirmPasswordEdit, clearConfirmPwd);
		}
	}

    /**
     * These lifecycle overrides only log and forward to the superclass.
     */
    @Override
    protected void onStart() {
        DebugLog.info(TAG, "onStart()");

        super.onStart();
    }

    @Override
    protected void onResume() {
        DebugLog.info(TAG, "onResume()");

        super.onResume();
    }

    @Override
    protected void onPause() {
        DebugLog.info(TAG, "onPause()");

        super.onPause();
    }

    @Override
    protected void onStop() {
        DebugLog.info(TAG, "onStop()");

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugLog.info(TAG, "onRestart()");

        super.onRestart();
    }

    @Override
    public void onCheckPasswordResult(CheckPasswordResponse result) {

        // A null result falls through both branches and leaves the screen open with no message.
        if (result != null && "0".equals(result.getErrorCode())) {
            DebugLog.debug(TAG, "onCheckPasswordCode|code=" + result.getErrorCode());
            // getIntent() returns the same intent that initData stored in resultIntent, so this
            // extra travels with setResult.
            getIntent().putExtra("new_psw", newPassword);
            setResult(2, resultIntent);
            finish();
        } else if (result != null) {
            String errorCode = result.getErrorCode();
            DebugLog.debug(TAG, "onCheckPasswordCode|code=" + result.getErrorCode());
            // 调接口实现错误码映射
            new TaskRegistry().queryErrorCode(errorCode, result.getMemType());
            ErrorMessage msg = ErrorCode.findError("VSP", result.getMemType(), errorCode);

            // Codes that ErrorCodeUtil marks as ignored for this member type produce no toast.
            if (!ErrorCodeUtil.isIgnoredErrorCode(result.getMemType(), msg.getCode())) {
                ToastUtil.show(this, msg.getMessage());
            }
        }

    }

}
