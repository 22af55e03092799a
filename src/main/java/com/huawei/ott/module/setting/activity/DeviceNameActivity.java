/*
 * Lets the user view and change this device's name, then returns the new name to the calling
 * screen. onCreate fills the input with the name passed in the "deviceName" extra and sets up the
 * back control, the clear button and focus. Leaving through back or the back control runs
 * saveDeviceName, which either closes at once or hands a valid changed name to
 * ModifyDeviceNameController; the controller answers through the three callbacks. The finishing
 * flag blocks a second save while one is pending, and finish asks the controller to cancel its
 * work.
 */
package com.huawei.ott.module.setting.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.EditTextExt;
import com.huawei.ott.gadget.extview.ImageButtonExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.setting.devicenameedit.ModifyDeviceNameCallback;
import com.huawei.ott.module.setting.devicenameedit.ModifyDeviceNameController;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.ModifyDeviceNameResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import roboguice.inject.InjectView;

/**
 * 功能描述：设备名称页面，用于查看和修改当前设备名称。<br>
 */
public class DeviceNameActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, ModifyDeviceNameCallback {

    /** 标题. */
    @InjectView(R.id.text_title)
    private TextViewExt titleView;

    /** 设备名称. */
    @InjectView(R.id.text_deviceName)
    private EditTextExt nameInput;

    /** delete button. */
    @InjectView(R.id.clear_layout)
    public RelativeLayout clearLayout;

    /** session. */
    private Session session;

    /** original name. */
    private String originalName = null;
    
    /** modify device name presenter. */
    private ModifyDeviceNameController presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("DeviceNameActivity", "onCreate()");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_devicvename);

        // Casts the input's background, so the layout must give it a GradientDrawable; the stroke
        // is 0.5625 dp converted to pixels, in colour C57.
        GradientDrawable drawable = (GradientDrawable) nameInput.getBackground();
        drawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));

        /**
         * original name.
         *
         */
        originalName = getIntent().getStringExtra("deviceName");

        // Pads get a rounded panel that ignores outside touches and a text back button; other
        // devices use an image back button. Both route to onClick and so to the save.
        if (DeviceInfo.isPad()) {

            setFinishOnTouchOutside(false);
            
            /** rootview */
            LinearLayoutExt root = (LinearLayoutExt) findViewById(R.id.device_name_view);
            GradientDrawable gradientDrawable = Drawables.getInstance().createGradientDrawable(this, 4.0f, R.color.C50);
            root.setBackgroundDrawable(gradientDrawable);
            
            /** back */
            TextViewExt padBackButton = (TextViewExt) findViewById(R.id.button_back_pad);
            padBackButton.setOnClickListener(this);
		} else {
		/** back. */
		ImageButtonExt backButton = (ImageButtonExt) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
        }

        clearLayout.setOnClickListener(this);

        /** title. */
        titleView.setText(Strings.getInstance().getString(R.string.device_name));

        // With no extra the field starts empty with the cursor at 0; the hint repeats the original
        // name so it still shows after the field is cleared.
        if (originalName != null) {
            nameInput.setText(originalName);
            /** move cursor to the end of input field. */
            nameInput.setSelection(originalName.length());
            nameInput.setHint(originalName);
        } else {
            nameInput.setText("");
            /** move cursor to the front of input field. */
            nameInput.setSelection(0);
            nameInput.setHint("");
        }

        /** set text changed listener. */
        nameInput.addTextChangedListener(this);

        // The text was set before the watcher was added, so the clear button's first state can
        // come from this listener when requestFocus runs.
        nameInput.setOnFocusChangeListener(this);

        /** set cursor focused. */
        nameInput.setFocusable(true);
        nameInput.requestFocus();

        /**
         * display soft input method automatically.
         *
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        /** session. */
        session = SessionService.getInstance().getSession();
        
        // The activity is both the context and the callback target for the controller.
        presenter = new ModifyDeviceNameController(this, this);
    }

    @Override
    public void onBackPressed() {
        DebugLog.info("DeviceNameActivity", "onBackPressed()");
        // The save closes the screen itself, once its result is set. Both paths can end in finish,
        // so the presenter is released whenever finish runs.
        saveDeviceName();
    }

    /** set while a save is in progress. */
    boolean finishing = false;

    /**
     * save device name.
     *
     */
    private void saveDeviceName() {
        /**
         * 防止重复保存.
         *
         */
        if (!finishing) {
            // Set before any branch so a second back press during a pending request does nothing;
            // only onModifyDeviceNameSuccess clears it.
            finishing = true;

            // Trimmed, so surrounding spaces never count as a change; e.g. original "Phone" and
            // input " Phone " gives "Phone", which equals the original and closes without a
            // request.
            String newName = nameInput.getText().toString().trim();
            
            /** modify device name and recreate. */
            if (!TextUtils.isEmpty(newName) && !newName.equals(originalName)) {
                DebugLog.info("DeviceNameActivity", "User has modified device name from " + originalName + "to " + newName);
                if (isValidDeviceName(newName)) {
                    // The screen stays open here; closing is left to the controller's callbacks.
                    presenter.modifyDeviceName(session.getDeviceId(), newName);
                } else {
                    ToastUtil.showToast(DeviceNameActivity.this, getApplicationContext().getString(R.string.device_name_input));
                    finish();
                }
            } else {
                // Reached for an empty or unchanged name; an empty name fails the pattern, so
                // clearing the field shows the hint toast before closing, while an unchanged valid
                // name closes silently.
                if (!isValidDeviceName(newName)) {
                    ToastUtil.showToast(DeviceNameActivity.this, getApplicationContext().getString(R.string.device_name_input));
                }
                finish();
            }
        }
    }
    
    @Override
    public void onModifyDeviceNameException() {
        DebugLog.info("DeviceNameActivity", "onModifyDeviceNameException");
        // On an exception the screen closes after the same delay as on failure.
        scheduleFinish();
    }

    @Override
    public void onModifyDeviceNameSuccess() {
        DebugLog.info("DeviceNameActivity", "onModifyDeviceNameSuccess");
        // Clears the save guard before finish; the trimmed input is taken as the new name, stored
        // in the session and returned under "deviceName" with RESULT_OK.
        finishing = false;
        String originalName = nameInput.getText().toString().trim();
        
        session.setDeviceName(originalName);

        Intent intent = new Intent(DeviceNameActivity.this, SettingsActivity.class);
        intent.putExtra("deviceName", originalName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onModifyDeviceNameFail(ErrorMessage errorMessage, ModifyDeviceNameResponse response) {
        DebugLog.info("DeviceNameActivity", "onModifyDeviceNameFail = " + errorMessage.getCode());
        String memType = null;
        // The response can be null, leaving memType null for the ignore check.
        if (response != null) {
            memType = response.getMemType();
        }
        // Errors that ErrorCodeUtil marks as ignored for this member type close the screen without
        // a toast.
        if (!ErrorCodeUtil.isIgnoredErrorCode(memType, errorMessage.getCode())) {
            ToastUtil.showToast(DeviceNameActivity.this, errorMessage.getMessage());
        }
        scheduleFinish();
    }

    /**
     * 3s finish page
     *
     */
    private void scheduleFinish() {
        // Keeps the save guard set during the delay so back presses cannot start another request.
        finishing = true;
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's looper; DeviceNameFinisher gets this
        // activity and runs after 3000 ms.
        handler.postDelayed(new DeviceNameFinisher(this), 3000l);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        DebugLog.debug("DeviceNameActivity", "afterTextChanged");
        // The clear button is shown only while the field holds text.
        if (nameInput.getText().length() == 0) {
            clearLayout.setVisibility(View.GONE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (nameInput.getText().length() == 0) {
            clearLayout.setVisibility(View.GONE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug("DeviceNameActivity", "onClick,v.id = " + v.getId());
        // The clear button empties the field; every other registered view is a back control and
        // triggers the save, unless the click arrives as a fast repeat.
        if (v.getId() == R.id.clear_layout) {
            nameInput.setText("");
            clearLayout.setVisibility(View.GONE);
        } else {
            if (DealSecondClickUtil.isFastDoubleClick()) {
                return;
            }
            saveDeviceName();
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void finish() {
        // After the window starts finishing, the controller is asked to cancel everything it has
        // in progress.
        super.finish();
        presenter.cancelAll();
    }
    
    /**
     * check device name pattern to limit the device name.
     * @param deviceName device name
     * @return true or false
     */
    public boolean isValidDeviceName(String deviceName) {
        boolean result = false;
        // Anchored at both ends with +, so find succeeds only when the whole name is one or more
        // letters, digits, @ or _; e.g. "Living_TV2" passes, while "Living TV" (space) and the
        // empty string fail.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9\\@\\_]+$");
        Matcher matcher = pattern.matcher(deviceName);
        if (matcher.find()) {
            result = true;
        }
        return result;
    }
}
