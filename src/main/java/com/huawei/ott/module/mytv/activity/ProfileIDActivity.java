/*
 * Edits a login name in a single text field and returns it to the caller. The current value
 * arrives as the "transmit_id" extra, fills the field and becomes the grey hint when the field is
 * emptied. Both the title bar's left button and the system back key put the trimmed text into
 * "back_id" and finish with result code 6, so leaving this screen in either way reports the edited
 * value, even an empty one. A clear icon is shown while the field has text, and pads get a
 * bordered, rounded container and a transparent title bar with a text back button.
 */
package com.huawei.ott.module.mytv.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class ProfileIDActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TitleBarCallback {

    private static final String TAG = "ProfileIDActivity";

    @InjectView(R.id.profile_name_top)
    private TitleBar titleBar;
    @InjectView(R.id.edit_name)
    private EditTextExt editName;
    @InjectView(R.id.clear_layout)
    private RelativeLayout clearLayout;
    @InjectView(R.id.name_layout)
    private RelativeLayoutExt nameLayout;

    /**
     * Value received as "transmit_id"; null when no extras arrived, and overwritten with the
     * trimmed text when the screen closes.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_name);

        getIDFromIntent();

        initView();

        initListener();
    }

    /**
     * get id from intent
     */
    private void getIDFromIntent() {
        DebugLog.debug(TAG, "getIDFromIntent()");

        // With no extras, id stays null, the field starts empty and the hint later set from id is
        // null.
        final Bundle data = getIntent().getExtras();
        if (null != data) {
            id = data.getString("transmit_id");
        }
    }

    /**
     * initView
     */
    private void initView() {
        DebugLog.debug(TAG, "initView()");

        // The cast requires the name_layout background in the layout file to be a
        // GradientDrawable; its stroke is changed in place.
        GradientDrawable idDrawable = (GradientDrawable) nameLayout.getBackground();
        // 边框线条
        idDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(this.getResources(),
                R.color.C57));

        // This hint is replaced by id the first time the text becomes empty in afterTextChanged.
        editName.setHint(Strings.getInstance().getString(R.string.tips_enter_login_name_hint));
        if (null != id && !TextUtils.isEmpty(id)) {

            editName.setText(id);

        }

        // Only pads get the rounded, bordered profile view and are kept from closing on outside
        // touches.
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

            initPadTitleBar();

        } else {

            initPhoneTitleBar();

        }

        // Both device branches share the callback and the centre title, set after the
        // device-specific left button.
        titleBar.setCallback(this);
        // 中间按钮
        titleBar.setButton(1, null,
                Strings.getInstance().getString(R.string.title_login_name), false);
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

        // 左按钮
        titleBar.setButton(0, null, Strings.getInstance().getString(R.string.btn_back), true);
        // 取消默认的固定宽度
        titleBar.setButtonSize(0, -2, -2);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLeftText().getLayoutParams();

        // 修改默认标题左边距
        lp.leftMargin = (int) getResources().getDimension(R.dimen.profile_management_12dp);

    }

    /**
     * init Phone titleBar
     */
    private void initPhoneTitleBar() {
        // 左按钮
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0,
                (int) getResources().getDimension(R.dimen.profile_management_24dp),
                (int) getResources().getDimension(R.dimen.profile_management_24dp));
    }

    /**
     * initListener
     */
    private void initListener() {
        DebugLog.debug(TAG, "initListener()");
        // The text watcher and focus listener both drive the clear icon's visibility.
        clearLayout.setOnClickListener(this);
        editName.addTextChangedListener(this);
        editName.setOnFocusChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        DebugLog.debug(TAG, "onClick,v.id = " + v.getId());
        switch (v.getId()) {

            case R.id.clear_layout:
                // Clearing the text also fires afterTextChanged, which swaps in id as the hint.
                editName.setText("");

                clearLayout.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onButtonClick(int position) {
        DebugLog.info(TAG, "onClick(),[left=0, center=1,right=2]position =" + position);
        switch (position) {
            case 0:
                // Trimming means "  bob " is returned as "bob" and whitespace-only input as an
                // empty string.
                id = editName.getText().toString().trim();
                getIntent().putExtra("back_id", id);
                setResult(6, getIntent());

                DebugLog.info(TAG, "[onClick] currentID=" + id);

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * super is not called; the result is set first and finish closes the screen, so the system
     * back key returns the same "back_id" as the left button.
     */
    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "onBackPressed()");

        id = editName.getText().toString().trim();
        getIntent().putExtra("back_id", id);
        setResult(6, getIntent());

        DebugLog.info(TAG, "[onBackPressed] currentID=" + id);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        DebugLog.debug(TAG, "afterTextChanged");

        // An empty field hides the icon and shows the original id as a C6-coloured hint; any text
        // shows the icon.
        if (editName.getText().length() == 0) {

            clearLayout.setVisibility(View.GONE);
            editName.setHint(id);
            editName.setHintTextColor(getResources().getColor(R.color.C6));

        } else {

            clearLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visibility depends only on whether there is text, whether focus was gained or lost.
        if (editName.getText().length() == 0) {
            clearLayout.setVisibility(View.GONE);

        } else {
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // These lifecycle overrides only log and forward to the superclass.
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

}
