/*
 * Lets the user browse the session's profiles in a Gallery, enter a password and switch to the
 * chosen profile through SwitchProfileController. positions is the shared index of the profile on
 * show. initGallery seeds it from the session's current profile and the arrow buttons move it.
 * updateView and updateBtnView redraw from it, and the login button and saveDefaultProfile read
 * it. On a successful switch, VOD data is refreshed and the local default profile is cleared if
 * unchecked. The screen then either returns result 3 for a detail-page login or opens the main
 * activity. A FinishReceiver lives from onCreate to onDestroy.
 */
package com.huawei.ott.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Gallery;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.EditTextExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.login.receiver.FinishReceiver;
import com.huawei.ott.module.mytv.controller.SwitchProfileListener;
import com.huawei.ott.module.mytv.controller.SwitchProfileController;
import com.huawei.ott.module.tv.reminder.GcmRegistration;
import com.huawei.ott.module.tv.reminder.ReminderNotifier;
import com.huawei.ott.module.util.DownloadUtil;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.catalog.service.VodService;
import com.huawei.ott.module.vod.controller.LoadCallback;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.SwitchProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

import roboguice.inject.InjectView;

public class SelectProfileActivity extends BaseActivity implements View.OnClickListener, SwitchProfileListener {

    private static final String TAG = "SelectProfileActivity";

    /**
     * A profile whose type equals this value shows the admin label.
     */
    private static final int PROFILE_ADMIN = 0;

    private FinishReceiver finishReceiver;

    @InjectView(R.id.head_image)
    Gallery gallery;

    /**
     * Taken from the session and handed to the adapter, so the gallery and the index checks here
     * work on the same list.
     */
    private List<Profile> profiles;

    @InjectView(R.id.login_pwd_edt)
    EditTextExt loginPwdEdt;

    @InjectView(R.id.clear_password)
    ImageViewExt clearPassword;

    @InjectView(R.id.login_login_btn)
    ButtonExt loginButton;

    @InjectView(R.id.last_image)
    ImageViewExt lastImage;
    @InjectView(R.id.next_image)
    ImageViewExt nextImage;

    @InjectView(R.id.profile_name)
    TextViewExt profileNameTxt;

    @InjectView(R.id.profile_type)
    TextViewExt profileTypeTxt;

    @InjectView(R.id.default_user_checkbox)
    CheckBox cbDefaultUser;

    @InjectView(R.id.back)
    View back;

    @InjectView(R.id.relativelayout_root)
    RelativeLayoutExt root;

    private SwitchProfileController switchProfilePresenter;

    /**
     * Index of the shown profile; stays 0 when the session's current profile id is empty or not in
     * the list.
     */
    int positions = 0;

    private String loginType;

    /**
     * RESULT_FIRST_USER + 0 is the first app-defined result code; LoginBaseActivity finishes on it
     * for request code 0.
     */
    public static final int BACK_TO_LOGIN = RESULT_FIRST_USER + 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // On a pad, touching outside this screen does not close it.
        if (DeviceInfo.isPad()) {
            setFinishOnTouchOutside(false);
        }
        setContentView(R.layout.activity_select_profile);

        // Listeners and gallery set-up use the injected views, so they run after setContentView.
        this.initListeners();
        this.initGallery();

        this.updateView();

        this.setPwdListener();
        this.switchProfilePresenter = new SwitchProfileController(this, this);

        // Read after the views are set up; it only matters once a switch succeeds.
        loginType = getLoginType();
        this.registerFinishReceiver();
    }

    private void initListeners() {
        back.setOnClickListener(this);
        lastImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        clearPassword.setOnClickListener(this);

        Drawables.getInstance().setSelectorDrawable(cbDefaultUser, getResources(),
                R.drawable.bt_checkbox_normal, R.drawable.bt_checkbox_checked, false);
        loginButton.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2.25f, R.color.C54));
        // 设置边框
        ((GradientDrawable) loginPwdEdt.getBackground()).setStroke(DensityUtil.dip2px(this, 0.5625f),
                Colors.getInstance().getColor(getResources(), R.color.C57));

        if (DeviceInfo.isPad()) {
            GradientDrawable drawable = Drawables.getInstance().createGradientDrawable(this, 4, R.color.C50);
            drawable.setStroke(DensityUtil.dip2px(this, 0.5625f),
                    Colors.getInstance().getColor(getResources(), R.color.C57));
            root.setBackgroundDrawable(drawable);
        }
    }

    private void initGallery() {
        Session session = SessionService.getInstance().getSession();
        String curProfileId = session.getProfileId();
        profiles = session.getProfileList();
        int i = 0;
        // Finds the index of the session's current profile; e.g. profiles A, B, C with current id
        // of B gives positions 1.
        for (Profile profile : profiles) {
            if (!TextUtils.isEmpty(curProfileId) && curProfileId.equals(profile.getId())) {
                positions = i;
                break;
            }
            i++;
        }
        ProfileAdapter adapter = new ProfileAdapter(this, profiles, this);

        gallery.setAdapter(adapter);
        gallery.setSelection(positions);
        gallery.setOnItemSelectedListener(new ProfileSelectionListener(this));
    }

    /**
     * Returns "" when there is no intent and null when the LOGIN_TYPE extra is missing; either
     * fails the detail-page check in onSwitchSuccess.
     */
    private String getLoginType() {
        String loginType = "";
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getStringExtra("LOGIN_TYPE");
        }
        return loginType;
    }

    /**
     * update current view element
     */
    final void updateView() {
        // An empty-handed guard: with no list or an index past its end, nothing on screen changes.
        if (null == profiles || profiles.size() <= positions) {
            return;
        }
        Profile profile = profiles.get(positions);
        updateBtnView();
        profileNameTxt.setText(profile.getName());

        if (profile.getProfileType() == PROFILE_ADMIN) {
            profileTypeTxt.setText(Strings.getInstance().getString(R.string.profile_admin));
            profileTypeTxt.setVisibility(View.VISIBLE);
        } else {
            profileTypeTxt.setVisibility(View.INVISIBLE);
        }
        DebugLog.info(TAG, "profileName = " + profileNameTxt.getText().toString() + "|profileType = "
                + profileTypeTxt.getText().toString());
        Session session = SessionService.getInstance().getSession();
        if (null != session) {
            String defaultProfileId = session.getDefaultProfileId();
            String curProfileId = profile.getId();
            DebugLog.info(TAG, "defaultProfileId=" + defaultProfileId + ", curProfileId=" + curProfileId);
            // The checkbox shows whether the profile on screen is the session's default profile.
            cbDefaultUser.setChecked(curProfileId.equals(defaultProfileId));
        }
    }

    private void setPwdListener() {
        TextWatcher pwdWatcher = new ProfileNameWatcher(this);
        loginPwdEdt.addTextChangedListener(pwdWatcher);
    }

    /**
     * Enables both arrows, then greys out whichever end is reached; e.g. three profiles at index 0
     * grey only the left arrow, at index 2 only the right, and a single profile greys both.
     */
    private void updateBtnView() {
        nextImage.setClickable(true);
        nextImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_right));
        lastImage.setClickable(true);
        lastImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_left));
        if (positions == 0) {
            lastImage.setClickable(false);
            lastImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_left_grey));
            if (profiles.size() <= 1) {
                nextImage.setClickable(false);
                nextImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_grey));
            }
        } else if (positions == (profiles.size() - 1)) {
            nextImage.setClickable(false);
            nextImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_grey));
            if (profiles.size() <= 1) {
                lastImage.setClickable(false);
                lastImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_arrow_left_grey));
            }
        }
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick(),v.getId()=" + v.toString());
        switch (v.getId()) {
        case R.id.back:
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(loginPwdEdt.getWindowToken(), 0);
            finish();
            break;

        case R.id.last_image:
            // The index is clamped at 0, but the gallery and view are refreshed either way.
            if (positions > 0) {
                positions--;
            }
            gallery.setSelection(positions);
            updateView();
            break;

        case R.id.next_image:
            // The index never moves past the last profile.
            if (positions + 1 < profiles.size()) {
                positions++;
            }
            gallery.setSelection(positions);
            updateView();
            break;

        case R.id.login_login_btn:
            String password = loginPwdEdt.getText().toString();
            // An empty password does nothing and shows no message.
            if (!TextUtils.isEmpty(password)) {
                // The third argument is "1" when the default-user checkbox is checked and "0"
                // otherwise.
                String currentProfileId = cbDefaultUser.isChecked() ? "1" : "0";

                if (null != profiles) {
                    // The loading dialog is dismissed by whichever switch callback arrives.
                    LoadingDialog.showLoading(this);
                    switchProfilePresenter.switchProfile(profiles.get(positions), password, currentProfileId);
                }
            }
            break;

        case R.id.clear_password:
            loginPwdEdt.setText("");
            break;

        default:
            DebugLog.info(TAG, "onClick, not processed");
            break;
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();

        // Registered once in onCreate; the null check covers a receiver that was never created.
        unregisterFinishReceiver();
    }

    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.ott.login.activity.finish");

        finishReceiver = new FinishReceiver(this);
        // The permission restricts which senders can deliver the finish broadcast, such as
        // OfflineLoginActivity's.
        this.registerReceiver(finishReceiver, intentFilter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterFinishReceiver() {
        if (null != this.finishReceiver) {
            this.unregisterReceiver(this.finishReceiver);
        }
    }

    /**
     * save default profile id in local storage
     */
    private void saveDefaultProfile() {
        // Only clears the stored default when the shown profile is the default and the box was
        // unchecked; it never sets a new default id here.
        if (null == profiles || profiles.size() <= positions) {
            return;
        }
        boolean isChecked = cbDefaultUser.isChecked();
        Profile profile = profiles.get(positions);
        Session session = SessionService.getInstance().getSession();
        if (null != session) {
            String defaultProfileId = session.getDefaultProfileId();
            String curProfileId = profile.getId();
            boolean isDefaultProfile = curProfileId.equals(defaultProfileId);
            if (!isChecked && isDefaultProfile) {
                session.setDefaultProfileId("");
            }
        }
    }

    @Override
    public void onSwitchSuccess(int currentProfile) {
        // VOD data is refreshed and the loading dialog is dismissed before the session is marked
        // as logged in and the default profile is saved.
        clearVodCache();
        LoadingDialog.dismissLoading();
        SessionService.getInstance().getSession().setLoginSuccess(true);
        saveDefaultProfile();

        if (GcmRegistration.getInstance().checkAndRegister(this)) {
            ReminderNotifier notifer = ReminderNotifier.getInstance();
            notifer.setContext(this);
            notifer.notifyUser();
        }

        // For a detail-page login, result 3 tells LoginBaseActivity (request code 2) to broadcast
        // a refresh and finish.
        if (LoginType.DETAILPAGE_LOGIN.getValue().equals(loginType)) {
            setResult(3);
            finish();
            DebugLog.info(TAG, "back to LoginActivity");

        } else {
            // Completed downloads are removed only on the main-activity path. This activity is not
            // finished there.
            DownloadUtil.removeCompletedDownloads();
            Intent intent;
            if (DeviceInfo.isPad()) {
                intent = new Intent(this, PadMainActivity.class);
            } else {
                intent = new Intent(this, PhoneMainActivity.class);
            }
            intent.putExtra("LOGIN_TYPE", loginType);
            this.startActivity(intent);
            DebugLog.info(TAG, "startActivity to PhoneMainActivity");
        }

    }

    private void clearVodCache() {
        VodService.getInstance().requestCategoryTree((LoadCallback) null);
        VodService.getInstance().requestVodFilter();
    }

    @Override
    public void onSwitchError(ErrorMessage errorNode, SwitchProfileResponse resp) {
        LoadingDialog.dismissLoading();
        // Same rule as login failures: the server message is shown unless ErrorCodeUtil ignores
        // that code for the member type; with no error node, a generic switch-failure text
        // appears.
        if (null != errorNode) {
            if(!ErrorCodeUtil.isIgnoredErrorCode(resp == null ? null : resp.getMemType(), errorNode.getCode())){
                ToastUtil.showToast(this, errorNode.getMessage());
            }
        } else {
            ToastUtil.showToast(this, Strings.getInstance().getString(R.string.switch_profile_fail));
        }
    }

    @Override
    public void onSwitchFailed(int reason) {
        LoadingDialog.dismissLoading();
        // The reason code is not used; every such failure shows the same text.
        ToastUtil.showToast(this, Strings.getInstance().getString(R.string.switch_profile_fail));
    }
}
