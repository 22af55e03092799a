/*
 * Lets the user edit a profile name and hands it back to the screen that opened this one. The
 * starting name comes from the "transmit_name" extra and fills the text field, with the cursor at
 * its end. A clear control is shown only while the field holds text, and it is updated on every
 * text change and focus change. Both the title bar's left button and the system back key trim the
 * text, put it into the launching intent as "back_name", set result code 1 and finish. Pads get a
 * rounded dialog window with a text Back button, and phones get a 24dp icon button.
 */
package com.huawei.ott.module.mytv.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.EditTextExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import roboguice.inject.InjectView;

/**
 * 用户名称编辑页面
 */
public class ProfileNameActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TitleBarCallback {

    private static final String LOG_FLAG = "ProfileNameActivity";

    @InjectView(R.id.profile_name_top)
    public TitleBar titleBar;

    @InjectView(R.id.edit_name)
    public EditTextExt nameEdit;

    @InjectView(R.id.clear_layout)
    public RelativeLayout clearLayout;

    @InjectView(R.id.name_layout)
    public RelativeLayoutExt nameLayout;

    /**
     * Holds the name passed in, which is used as the hint once the field is emptied; it is
     * overwritten with the edited text when the screen closes.
     */
    private String currentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(LOG_FLAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_name);
        getNameFromIntent();
        initView();
        initListener();
    }

    /**
     * 获取当前用户名称
     */
    private void getNameFromIntent() {
        DebugLog.debug(LOG_FLAG, "getNameFromIntent()");
        // Without extras, or without the "transmit_name" key, currentName stays null and the field
        // starts empty with the generic hint.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            currentName = bundle.getString("transmit_name");
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        DebugLog.debug(LOG_FLAG, "initView()");

        GradientDrawable gdBg = (GradientDrawable) nameLayout.getBackground();
        gdBg.setStroke(DensityUtil.dip2px(this, 0.5625f),
                Colors.getInstance().getColor(getResources(), R.color.C57));

        nameEdit.setHint(Strings.getInstance().getString(R.string.enter_name_hint));
        if (currentName != null && !TextUtils.isEmpty(currentName)) {
            nameEdit.setText(currentName);
            // Places the cursor after the last character, so typing continues the existing name.
            nameEdit.setSelection(currentName.length());
        }

        if (DeviceInfo.isPad()) {
            // Keeps the pad dialog open when the user touches outside it.
            setFinishOnTouchOutside(false);
            LinearLayoutExt mLLeutExt = (LinearLayoutExt) this.findViewById(R.id.profile_view);
            GradientDrawable gradientDrawable = Drawables.getInstance().createGradientDrawable(this, 4.0f, R.color.C50);
            gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f),
                    Colors.getInstance().getColor(getResources(), R.color.C57));
            mLLeutExt.setBackgroundDrawable(gradientDrawable);
            initPadTitleBar();
        } else {
            initPhoneTitleBar();
        }

        titleBar.setCallback(this);
        titleBar.setButton(TitleBar.CENTER_BUTTON_ID, null, Strings.getInstance().getString(R.string.profile_name),
                false);
        titleBar.setButtonSize(TitleBar.CENTER_BUTTON_ID, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 加载PADTitleBar
     */
    private void initPadTitleBar() {
        titleBar.setTitleBarBG(android.R.color.transparent);
        titleBar.setFontSize(TitleBar.CENTER_BUTTON_ID, R.style.T2);
        titleBar.setButtonTextColor(TitleBar.CENTER_BUTTON_ID, R.color.C2);

        titleBar.setFontSize(TitleBar.LEFT_BUTTON_ID, R.style.T3);
        titleBar.setButtonTextColor(TitleBar.LEFT_BUTTON_ID, R.color.C10);
        titleBar.setButton(TitleBar.LEFT_BUTTON_ID, null, Strings.getInstance().getString(R.string.btn_back), true);
        titleBar.setButtonSize(TitleBar.LEFT_BUTTON_ID, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ((RelativeLayout.LayoutParams) titleBar.getLeftText().getLayoutParams()).leftMargin = (int) getResources()
                .getDimension(R.dimen.profile_management_12dp);

    }

    /**
     * 加载PhoneTitleBar
     */
    private void initPhoneTitleBar() {
        titleBar.setButton(TitleBar.LEFT_BUTTON_ID, null, null, true);
        titleBar.setButtonSize(
                TitleBar.LEFT_BUTTON_ID,
                (int) getResources().getDimension(R.dimen.profile_management_24dp),
                (int) getResources().getDimension(R.dimen.profile_management_24dp));
    }

    /**
     * 设置监听
     */
    private void initListener() {
        DebugLog.debug(LOG_FLAG, "initListener()");
        // Registered only after initView has filled the field, so the initial setText does not
        // pass through afterTextChanged.
        clearLayout.setOnClickListener(this);
        nameEdit.addTextChangedListener(this);
        nameEdit.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug(LOG_FLAG, "onClick,v.id = " + v.getId());
        switch (v.getId()) {
        case R.id.clear_layout:
            // Setting empty text also triggers afterTextChanged, which turns the hint into the
            // original name.
            nameEdit.setText("");
            clearLayout.setVisibility(View.GONE);
            break;

        default:
            break;
        }

    }

    @Override
    public void onButtonClick(int position) {
        DebugLog.info(LOG_FLAG, "onClick(),[left=0, center=1,right=2]position =" + position);

        switch (position) {
        case TitleBar.LEFT_BUTTON_ID:
            currentName = nameEdit.getText().toString().trim();
            // Writes into the intent that started this activity and returns that same intent, so
            // the caller gets back its original extras as well as "back_name". An emptied field
            // returns an empty string, not null.
            getIntent().putExtra("back_name", currentName);
            setResult(1, getIntent());
            DebugLog.info(LOG_FLAG, "[onClick] currentName=" + currentName);
            this.finish();
            break;

        default:
            break;
        }

    }

    @Override
    public void onBackPressed() {
        DebugLog.debug(LOG_FLAG, "onBackPressed()");
        // Any way of leaving, including the back key, returns the edited name with result code 1,
        // just like the title bar's left button; there is no separate cancel path.
        currentName = nameEdit.getText().toString().trim();
        getIntent().putExtra("back_name", currentName);
        setResult(1, getIntent());
        DebugLog.info(LOG_FLAG, "[onBackPressed] currentName=" + currentName);
        this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        DebugLog.debug(LOG_FLAG, "afterTextChanged");
        if (nameEdit.getText().length() == 0) {
            clearLayout.setVisibility(View.GONE);
            // After the user clears the field, the original name is shown greyed out as the hint
            // in place of the generic prompt; a null currentName leaves no hint.
            nameEdit.setHint(currentName);
            nameEdit.setHintTextColor(getResources().getColor(R.color.C6));
        } else {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checks the text, not hasFocus, so the clear control follows the field's content
        // whichever way focus moves.
        if (nameEdit.getText().length() == 0) {
            clearLayout.setVisibility(View.GONE);
        } else {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        DebugLog.info(LOG_FLAG, "onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {
        DebugLog.info(LOG_FLAG, "onResume()");
        super.onResume();
    }

    @Override
    protected void onPause() {
        DebugLog.info(LOG_FLAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        DebugLog.info(LOG_FLAG, "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DebugLog.info(LOG_FLAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugLog.info(LOG_FLAG, "onRestart()");
        super.onRestart();
    }

}
