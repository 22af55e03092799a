/*
 * Shows a grid of 16 built-in avatars in a window anchored near the caller's avatar view and
 * returns the chosen name. The caller's current avatar name and its Y position come in as extras;
 * the Y value places the window, and the name, after falling back to "avatar0" when it is not a
 * known key, picks the highlighted cell. Tapping a cell puts its name in "back_avatar" and
 * finishes with result code 0, while the phone-only title bar's left button just closes.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.mytv.adapter.ProfileAvatarAdapter;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import roboguice.inject.InjectView;

/**
 * ProfileAvatarActivity
 */
public class ProfileAvatarActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TitleBarCallback {

    private static final String TAG = "ProfileAvatarActivity";

    /**
     * titleBar
     */
    TitleBar titleBar;

    @InjectView(R.id.avatar_gridview)
    private GridView avatarGrid;

    private ProfileAvatarAdapter avatarAdapter;

    /**
     * Index into avatarNames; it starts at 0 and is set from the incoming name or from a tapped
     * grid position.
     */
    private int selectedIndex;

    private String avatarUrl;

    /**
     * Read from the "X" and "Y" extras; only avatarY is used to place the window.
     */
    private int avatarX, avatarY;

    private Intent resultIntent;

    /**
     * Grid positions map one to one onto these 16 names, so position 4 is "avatar5".
     */
    private String[] avatarNames = { "avatar1", "avatar2", "avatar3", "avatar4", "avatar5", "avatar6", "avatar7",
            "avatar8", "avatar9", "avatar10", "avatar11", "avatar12", "avatar13", "avatar14", "avatar15", "avatar16" };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        DebugLog.info(TAG, "onCreate()");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_profile_avatar);

        // Extras must be read before the window is positioned, because the vertical offset depends
        // on avatarY.
        getAvatarURLFromIntent();

        // 设置Activity-顶部居中
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 获得属性
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.x = 0;

        // For example, with avatarY 300 px and a density of 2, dip2px gives 114, so the window
        // sits 414 px from the top, centred horizontally since x is 0.
        params.y = avatarY + DensityUtil.dip2px(this, 57.0f);

        getWindow().setAttributes(params);

        DebugLog.debug(TAG, "[avatarView] currentY=" + avatarY + ", [avatarActivity] y=" + params.y);

        initView();

        initListener();
    }

    /**
     * getAvatarURLFromIntent
     */
    private void getAvatarURLFromIntent() {
        DebugLog.debug(TAG, "getAvatarURLFromIntent()");

        resultIntent = getIntent();
        if (resultIntent != null) {
            Bundle data = resultIntent.getExtras();
            if (data != null) {
                avatarUrl = data.getString("transmit_avatar");
                avatarX = data.getInt("X");
                avatarY = data.getInt("Y");
            }

        }

        // Any name that is not a key of avatarResIds, including the case where no extras arrived,
        // is replaced by "avatar0", which gets no highlight.
        if (!AvatarConstants.avatarResIds.containsKey(avatarUrl)) {

            avatarUrl = "avatar0";
        }

    }

    /**
     * initView
     */
    private void initView() {
        DebugLog.debug(TAG, "initView()");

        /* phone init titlebar */
        if (!DeviceInfo.isPad()) {

            // 设置手机背景可点击
            this.setFinishOnTouchOutside(true);

            titleBar = (TitleBar) findViewById(R.id.profile_avatar_top);

            titleBar.setCallback(this);

            titleBar.setButton(0, null, null, true);

            titleBar.setButtonSize(0,
                    (int) getResources().getDimension(R.dimen.profile_management_24dp),
                    (int) getResources().getDimension(R.dimen.profile_management_24dp));

            titleBar.setButton(1, null, Strings.getInstance().getString(R.string.avatar), false);

            // 取消默认的固定宽度
            titleBar.setButtonSize(1, -2, -2);
        }
        avatarAdapter = new ProfileAvatarAdapter(this, avatarNames);

        avatarGrid.setAdapter(avatarAdapter);

        // Highlights the incoming avatar; with "avatar0" or an empty name no position is set on
        // the adapter.
        if (!TextUtils.isEmpty(avatarUrl) && !avatarUrl.equals("avatar0")) {
            // find the index
            for (int index = 0; index < avatarNames.length; index++) {
                if (avatarUrl.equals(avatarNames[index])) {
                    selectedIndex = index;
                }
            }
            // set the selected index
            avatarAdapter.setSelectedPosition(selectedIndex);
            avatarAdapter.notifyDataSetChanged();
        }

    }

    /**
     * initListener
     */
    private void initListener() {
        DebugLog.debug(TAG, "initListener()");

        avatarGrid.setOnItemClickListener(this);

    }

    @Override
    public void onButtonClick(int position) {

        DebugLog.info(TAG, "onClick(),[left=0, center=1,right=2]position =" + position);

        switch (position) {
        // 左按钮
            case 0:

                // Closes without calling setResult, so the caller gets no avatar back.
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // A position outside the array keeps the previous avatarUrl, which is still returned.
        if (selectedIndex >= 0 && selectedIndex < avatarNames.length) {
            avatarUrl = avatarNames[selectedIndex];
        }

        resultIntent.putExtra("back_avatar", avatarUrl);
        // The chosen name rides on the launching intent as "back_avatar" with result code 0.
        setResult(0, resultIntent);
        finish();
    }

    @Override
    public void onStart() {
        // These lifecycle overrides only log and forward to the superclass.
        DebugLog.info(TAG, "onStart()");

        super.onStart();
    }

    @Override
    public void onResume() {
        DebugLog.info(TAG, "onResume()");

        super.onResume();
    }

    @Override
    public void onPause() {
        DebugLog.info(TAG, "onPause()");

        super.onPause();
    }

    @Override
    public void onStop() {
        DebugLog.info(TAG, "onStop()");

        super.onStop();
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugLog.info(TAG, "onRestart()");

        super.onRestart();
    }
}
