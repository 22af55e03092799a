/*
 * Shows the current account's profiles in a list and keeps that list in step with the add and edit
 * screens it opens. On create, the session supplies the login profile's type and the default
 * profile id, and QueryProfileController is asked for the profiles; its success or error callback
 * either fills the shared profiles list or shows the no-data view. Tapping a row opens
 * ProfileEditActivity, and the title bar's right button opens AddProfileActivity, both with
 * request code 0. A result code of 1 carries an edit type that updates, deletes or appends an
 * entry before ProfileAdapter is refreshed. Pads get a rounded dialog-style window with text
 * Close/Add buttons, and phones get an icon back button and a separate add button.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.mytv.adapter.ProfileAdapter;
import com.huawei.ott.module.mytv.controller.QueryProfileController;
import com.huawei.ott.module.mytv.controller.QueryProfilesListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * The suppressed check concerns switch statements without a default branch, as in onButtonClick
 * and onActivityResult, where unmatched values are simply ignored.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "SF_SWITCH_NO_DEFAULT" }, justification = "Evade the bug of findbugs before 2.0.2")
public class ProfileManagementActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarCallback,
        QueryProfilesListener {

    private static final String LOG_FLAG = "ProfileManagementActivity";

    @InjectView(R.id.profile_management_top)
    private TitleBar titleBar;

    @InjectView(R.id.profile_management_list)
    private NoScrollListView profileList;

    @InjectView(R.id.no_data_exception)
    private LinearLayoutExt noDataView;

    // Looked up only on phones, so it stays null on pads, and every use of it is limited to the
    // phone path.
    ButtonExt addProfileButton;

    private ProfileAdapter profileAdapter;

    // Created empty in loadProfileList before the adapter is built, and later refilled in place,
    // so the field keeps pointing at the same list object.
    private List<Profile> profiles;

    // Taken from the login profile; 0 allows adding profiles (Add button or add view shown), and
    // any other value hides that option. It stays 0 when the session has no login profile.
    private int profileType;

    // Only forwarded to ProfileEditActivity as the "default_user_id" extra.
    private String defaultProfileId;

    private Session session = null;

    private QueryProfileController profilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(LOG_FLAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_management);

        // Must run before initView, because initView builds the adapter from the profiles list and
        // reads profileType to decide whether a pad gets an Add button.
        initData();
        initView();
    }

    private void initView() {
        DebugLog.debug(LOG_FLAG, "initView()");
        if (DeviceInfo.isPad()) {
            // Keeps the dialog-style pad window open when the user touches outside it.
            setFinishOnTouchOutside(false);
            LinearLayoutExt mLLeutExt = (LinearLayoutExt) this.findViewById(R.id.profile_view);
            // Gives the pad container a rounded background of radius 4.0 with a thin C57 stroke,
            // matching the list border set below.
            GradientDrawable gradientDrawable = Drawables.getInstance().createGradientDrawable(this, 4.0f, R.color.C50);
            gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f),
                    Colors.getInstance().getColor(getResources(), R.color.C57));
            mLLeutExt.setBackgroundDrawable(gradientDrawable);
            // 滚动到左上角
            ScrollView s = (ScrollView) this.findViewById(R.id.scrollview);
            // Starts the pad view scrolled to its top-left corner.
            s.smoothScrollTo(0, 0);
            initPadTitleBar();
        } else {
            addProfileButton = (ButtonExt) findViewById(R.id.add_profile);
            initPhoneTitleBar();
        }

        // The adapter starts with the still-empty list; rows appear once onQueryProfilesSuccess
        // fills it.
        profileAdapter = new ProfileAdapter(this, profiles);
        profileList.setAdapter(profileAdapter);
        profileList.setOnItemClickListener(this);
        profileList.setDivider(Drawables.getInstance().getDrawableColor(getResources(), R.color.C57));
        profileList.setDividerHeight(DensityUtil.dip2px(this, 0.5625f));
        // The layout must give the list a GradientDrawable background, or this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) profileList.getBackground();
        gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f),
                Colors.getInstance().getColor(getResources(), R.color.C57));
        titleBar.setCallback(this);
        titleBar.setButton(TitleBar.CENTER_BUTTON_ID, null, Strings.getInstance()
                .getString(R.string.profile_management), false);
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
        titleBar.setButton(TitleBar.LEFT_BUTTON_ID, null, Strings.getInstance().getString(R.string.btn_close), true);
        titleBar.setButtonSize(TitleBar.LEFT_BUTTON_ID, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ((RelativeLayout.LayoutParams) titleBar.getLeftText().getLayoutParams()).leftMargin = (int) getResources()
                .getDimension(R.dimen.profile_management_12dp);
        ((RelativeLayout.LayoutParams) titleBar.getRightText().getLayoutParams()).rightMargin = (int) getResources()
                .getDimension(R.dimen.profile_management_12dp);

        // Only a login profile of type 0 gets a right-hand Add button on pads; for other types the
        // right button is left unset.
        if (profileType == 0) {
            titleBar.setFontSize(TitleBar.RIGHT_BUTTON_ID, R.style.T3);
            titleBar.setButtonTextColor(TitleBar.RIGHT_BUTTON_ID, R.color.C10);
            titleBar.setButton(TitleBar.RIGHT_BUTTON_ID, null, Strings.getInstance().getString(R.string.btn_add), true);
            titleBar.setButtonSize(TitleBar.RIGHT_BUTTON_ID, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 加载PhoneTitleBar
     */
    private void initPhoneTitleBar() {
        titleBar.setButtonTextColor(TitleBar.CENTER_BUTTON_ID, R.color.C1);
        titleBar.setButton(TitleBar.LEFT_BUTTON_ID, null, null, true);
        titleBar.setButtonSize(
                TitleBar.LEFT_BUTTON_ID,
                (int) getResources().getDimension(R.dimen.left_drawable_width_24dp),
                (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));
        titleBar.setButtonSize(TitleBar.RIGHT_BUTTON_ID, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // On phones, adding goes through this separate button rather than the title bar's right
        // button.
        addProfileButton.setOnClickListener(new ProfileAddClickListener(this));
    }

    // Called only on phones, since addProfileButton is null on pads.
    private void updateAddButtonVisibility() {
        DebugLog.debug(LOG_FLAG, "[initView] loginProfile.getProfileType()=" + profileType);
        if (profileType == 0) {
            addProfileButton.setVisibility(View.VISIBLE);
        } else {
            addProfileButton.setVisibility(View.GONE);
        }
    }

    private void initData() {
        DebugLog.debug(LOG_FLAG, "initData()");
        loadLoginProfile();
        loadProfileList();
    }

    /**
     * 获取当前登录的profile
     */
    private void loadLoginProfile() {
        DebugLog.debug(LOG_FLAG, "getLoginProfile");
        session = SessionService.getInstance().getSession();
        // A null login profile leaves profileType at its default of 0.
        Profile loginProfile = session.getProfile();
        if (loginProfile != null) {
            profileType = loginProfile.getProfileType();
        }
        defaultProfileId = session.getDefaultProfileId();
    }

    /**
     * 加载profile列表
     */
    private void loadProfileList() {
        DebugLog.debug(LOG_FLAG, "getProfileList()");
        // The loading dialog stays up until one of the query callbacks dismisses it.
        LoadingDialog.showLoading(this);
        profiles = new ArrayList<Profile>();
        profilePresenter = new QueryProfileController(this, this);
        // The argument "1" is passed to the controller as given; the result arrives through
        // onQueryProfilesSuccess or onQueryProfilesError on this activity.
        profilePresenter.queryProfile("1");
    }

    @Override
    public void onButtonClick(int position) {
        switch (position) {
        case TitleBar.LEFT_BUTTON_ID:
            this.finish();
            break;
        // Request code 0 is the only one onActivityResult acts on.
        case TitleBar.RIGHT_BUTTON_ID:

            DebugLog.info(LOG_FLAG, "startActivityForResult AddProfileActivity");
            startActivityForResult(new Intent(ProfileManagementActivity.this, AddProfileActivity.class), 0);

            WindowManager.LayoutParams windowManagerLayoutParams = getWindow().getAttributes();
            // Hides this window completely while the add screen is shown; onActivityResult sets
            // alpha back to 1 for any result.
            windowManagerLayoutParams.alpha = 0.0f; // 设置本身透明度
            getWindow().setAttributes(windowManagerLayoutParams);
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        DebugLog.info(LOG_FLAG, "startActivityForResult ProfileEditActivity");

        // Only pads hide this window while editing; on phones the edit screen simply covers it.
        if (DeviceInfo.isPad()) {
            WindowManager.LayoutParams windowManagerLayoutParams = getWindow().getAttributes();
            windowManagerLayoutParams.alpha = 0.0f; // 设置本身透明度
            getWindow().setAttributes(windowManagerLayoutParams);
        }

        Intent intent = new Intent(this, ProfileEditActivity.class);
        // The selected profile is passed as JSON, indexed by list position, so the list and the
        // adapter's rows must stay in the same order.
        String profileStr = JsonParse.toJsonString(profiles.get(position));
        intent.putExtra("default_user_id", defaultProfileId);
        intent.putExtra("transmit_profile_type", profileType);
        intent.putExtra("transmit_profile", profileStr);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DebugLog.info(LOG_FLAG, "onActivityResult:requestCode = " + requestCode + "resultCode=" + resultCode);

        // Restores visibility before anything else, so the window reappears even when the child is
        // cancelled or returns an unhandled result.
        WindowManager.LayoutParams mWindowManagerLayoutParams = getWindow().getAttributes();
        mWindowManagerLayoutParams.alpha = 1f;
        getWindow().setAttributes(mWindowManagerLayoutParams);

        if (requestCode == 0 && resultCode == 1) {
            // Stays -1 when there are no extras, and Bundle.getInt returns 0 for a missing key, so
            // neither case reaches a branch and the list is left unchanged.
            int editType = -1;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                editType = bundle.getInt("edit_type");
            }
            DebugLog.info(LOG_FLAG, "onActivityResult editType=" + editType);
            switch (editType) {

            case 1:
                updateProfileFromResult(intent);
                break;
            case 2:
                deleteProfileFromResult(intent);
                break;
            case 3:
                addProfileFromResult(intent);
                break;
            }
        }

    }

    /**
     * 添加用户
     * 
     * @param data Intent
     */
    private void addProfileFromResult(Intent data) {
        Bundle bundlemsg = data.getExtras();
        String profileStr = "";
        if (null != bundlemsg) {
            profileStr = bundlemsg.getString("transmit_profile");
        }
        // Parses the returned JSON; if there were no extras the string is empty, and a null result
        // is skipped.
        Profile profile = JsonParse.toObject(Profile.class, profileStr);
        if (null != profile) {
            // Every profile added from this screen is marked as type 1 before it is stored.
            profile.setProfileType(1);
            // Duplicates are judged by Profile's equals, so a profile that compares equal is not
            // appended a second time.
            if (!profiles.contains(profile)) {
                profiles.add(profile);
            }
        }
        profileAdapter.notifyDataSetChanged();
    }

    /**
     * 更新用户
     * 
     * @param data Intent
     */
    private void updateProfileFromResult(Intent data) {
        Bundle bundlemsg = data.getExtras();
        String profileStr = "";
        if (null != bundlemsg) {
            profileStr = bundlemsg.getString("transmit_profile");
        }
        Profile rProfile = JsonParse.toObject(Profile.class, profileStr);
        for (int i = 0; i < profiles.size(); i++) {
            Profile currProfile = profiles.get(i);
            // Matches by id; a null parsed profile or a null id changes nothing, but the adapter
            // is still refreshed.
            if (null != rProfile && null != rProfile.getId() && rProfile.getId().equals(currProfile.getId())) {
                profiles.remove(currProfile);
                // Puts the returned profile at the same index, so the edited row keeps its place
                // in the list.
                profiles.add(i, rProfile);
            }
        }
        profileAdapter.setProfiles(profiles);
        profileAdapter.notifyDataSetChanged();
    }

    /**
     * 删除用户
     * 
     * @param data Intent
     */
    private void deleteProfileFromResult(Intent data) {
        Bundle bundlemsg = data.getExtras();
        String deleteProfileId = "";
        if (null != bundlemsg) {
            deleteProfileId = bundlemsg.getString("deleted_profile_id");
        }
        // A missing or empty id skips both the removal and the adapter refresh.
        if (deleteProfileId != null && !deleteProfileId.isEmpty()) {

            for (int i = 0; i < profiles.size(); i++) {
                Profile currProfile = profiles.get(i);
                if (null != currProfile && deleteProfileId.equals(currProfile.getId())) {
                    profiles.remove(currProfile);
                    // Only the first profile with that id is removed.
                    break;
                }
            }

            profileAdapter.setProfiles(profiles);
            profileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onQueryProfilesSuccess(List<Profile> profileList) {
        DebugLog.debug(LOG_FLAG, "[queryProfileRoleSuccess] profileList.size()=" + profileList.size());
        // Hides the no-data view in case an earlier error had shown it.
        noDataView.setVisibility(View.GONE);
        LoadingDialog.dismissLoading();
        if (!DeviceInfo.isPad()) {
            updateAddButtonVisibility();
        }
        // Replaces the contents in place instead of assigning a new list, so entries added or
        // edited later are applied to the same object the adapter was given.
        this.profiles.clear();
        this.profiles.addAll(profileList);
        profileAdapter.setProfiles(profiles);
        profileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryProfilesError(String exception) {
        DebugLog.warn(LOG_FLAG, "[queryProfileRoleException] exception=" + exception);
        // The list keeps whatever it held before; on the first load that is empty.
        noDataView.setVisibility(View.VISIBLE);
        LoadingDialog.dismissLoading();
        ToastUtil.showToast(this, Strings.getInstance().getString(R.string.message_get_data_exception));
    }

    // These lifecycle overrides only log and then delegate to BaseActivity.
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
