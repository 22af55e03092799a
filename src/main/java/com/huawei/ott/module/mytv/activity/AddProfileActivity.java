/*
 * Drives the screen that creates a new profile. It starts from defaults: avatar "avatar0", quota
 * "-1", and the rating with the lowest id. That rating list comes from the session's custom
 * config, or from a RatingController query when the config has none. Each row opens a child screen
 * with request code 0, and onActivityResult tells the answers apart by result code and writes them
 * into the shared profile object. OK validates the input, builds a profile id and sends it through
 * AddProfileController. On success it may first make the profile the default through
 * SetDefaultProfileController, then returns the profile as JSON with result code 1. Back shows a
 * discard dialog when the values differ from the defaults.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.mytv.controller.AddProfileController;
import com.huawei.ott.module.mytv.controller.AddProfileListener;
import com.huawei.ott.module.mytv.controller.RatingCallback;
import com.huawei.ott.module.mytv.controller.RatingController;
import com.huawei.ott.module.mytv.controller.SetDefaultProfileController;
import com.huawei.ott.module.mytv.controller.SetDefaultProfileListener;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.AddProfileResponse;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.Profile;
import com.huawei.ott.vpe.vpenode.Rating;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Add new profile page.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class AddProfileActivity extends BaseActivity implements View.OnClickListener, TitleBarCallback, AddProfileListener,
        SetDefaultProfileListener, RatingCallback {
    private static final String TAG = "AddProfileActivity";

    /**
     * The annotated view fields are bound from ids in activity_edit_profile. initData already
     * writes currentLevelView through initRatingName, so the binding must be in place once
     * setContentView has run.
     */
    @InjectView(R.id.avatar_layout)
    private RelativeLayoutExt avatarLayout;
    @InjectView(R.id.name_layout)
    private RelativeLayout nameLayout;
    @InjectView(R.id.id_layout)
    private RelativeLayout idLayout;
    @InjectView(R.id.pwd_layout)
    private RelativeLayout pwdLayout;
    @InjectView(R.id.level_layout)
    private RelativeLayout levelLayout;
    @InjectView(R.id.credit_limit_layout)
    private RelativeLayout creditLimitLayout;

    @InjectView(R.id.edit_profile_top)
    private TitleBar titleBar;
    @InjectView(R.id.avatar)
    private ImageViewExt avatarView;
    @InjectView(R.id.edit_name)
    private TextViewExt editName;
    @InjectView(R.id.edit_id)
    private TextViewExt editId;
    @InjectView(R.id.edit_pass)
    private TextViewExt editPass;
    @InjectView(R.id.default_user_switch)
    private SlipButton defaultUserSwitch;
    @InjectView(R.id.show_current_level)
    private TextViewExt currentLevelView;
    @InjectView(R.id.show_current_limit)
    private TextViewExt currentLimitView;

    /**
     * Divider that initLoginId hides together with the login ID row when the login type has no
     * login name.
     */
    @InjectView(R.id.line3)
    private ImageViewExt line3;
    /**
     * Both edit groups get a rounded, bordered background in initView; the XML background is
     * replaced.
     */
    @InjectView(R.id.edit_layout_one)
    private LinearLayoutExt editLayoutOne;
    @InjectView(R.id.edit_layout_two)
    private LinearLayoutExt editLayoutTwo;

    /**
     * Filled in step by step as the user picks values. It is the object sent to addProfile and
     * then handed back to the caller as JSON.
     */
    private Profile profile;

    /**
     * Avatar key: starts as "avatar0", is used to look up a drawable in
     * AvatarConstants.avatarResIds, and isProfileChanged compares it with "avatar0".
     */
    private String avatar;

    /**
     * Stays null until a non-blank, trimmed name comes back from the name screen.
     */
    private String name;

    private String loginName;

    /**
     * Kept only in this field and passed to addProfile beside the profile, never set on the
     * profile object.
     */
    private String password;

    /**
     * Set only by a level result; until then it is null and is forwarded as the LEVEL extra in
     * that state.
     */
    private String ratingId;

    /**
     * Name of the level now shown; isProfileChanged compares it with minRatingName to decide
     * whether the level was changed.
     */
    private String currentRatingName;

    /**
     * "-1" stands for unlimited, as updateCreditLimit shows; the field starts as an empty string.
     */
    private String creditLimit;

    /**
     * Replaced by the config's list when a config exists; onRatingsLoaded clears and refills
     * whatever list is held here, so that list must be mutable.
     */
    private List<Rating> ratingList;

    /**
     * Lowest rating id in ratingList, used as the default level of a new profile; stays 0 when no
     * ratings are known.
     */
    private int minRatingId;

    private String minRatingName;

    private SessionService sessionService;

    private Session session;

    private SetDefaultProfileController profileController;

    private AddProfileController addProfileController;

    private RatingController ratingListController;

    /**
     * Null when the session has no custom config; credit amounts are then shown without a symbol.
     */
    private String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initPresenters();
        initData();
        initView();
        initListener();
    }

    private void initPresenters() {
        addProfileController = new AddProfileController(this, this);
        ratingListController = new RatingController(this, this);
        profileController = new SetDefaultProfileController(this, this);
    }

    /**
     * Resets the profile to its defaults and picks the source of the rating list: the config list
     * when it has entries, otherwise a server query whose answer arrives in onRatingsLoaded or
     * onRatingError.
     */
    private void initData() {
        DebugLog.debug(TAG, " initData()");
        profile = new Profile();
        avatar = "avatar0";
        profile.setAvatar(avatar);
        // loginName is still null here; the real value is copied into the profile in checkInput.
        profile.setLoginName(loginName);
        // Quota "-1" is the unlimited default, matching the "unlimited" text initView puts in
        // currentLimitView.
        profile.setQuota("-1");
        creditLimit = "";
        sessionService = SessionService.getInstance();
        session = sessionService.getSession();
        CustomConfig customConfig = session.getCustomConfig();
        // Looked up once; a symbol changed later in the session is not picked up by this screen.
        currencySymbol = customConfig != null ? customConfig.getCurrencySymbol() : null;
        ratingList = new ArrayList<Rating>();
        // An empty config list takes the same query path as a missing config.
        if (customConfig != null) {
            ratingList = customConfig.getRatingList();
            if (!ratingList.isEmpty()) {
                initRatingName();
            } else {
                loadRatingList();
            }
        } else {
            loadRatingList();
        }
    }

    /**
     * Looks up the name that goes with the lowest rating id and makes it the current level. If
     * several ratings share that id, the last match wins. With an empty list, minRatingId stays 0
     * and minRatingName stays null, and these values are still written to the profile and the
     * view.
     */
    private void initRatingName() {
        DebugLog.debug(TAG, "initRatingName()");
        if (ratingList != null && !ratingList.isEmpty()) {
            getMinRatingId();
            for (int i = 0; i < ratingList.size(); i++) {
                if (minRatingId == ratingList.get(i).getId()) {
                    minRatingName = ratingList.get(i).getName();
                    DebugLog.debug(TAG, "[initData] minRatingName=" + minRatingName);
                }
            }
        }
        // currentRatingName equal to minRatingName means the level counts as unchanged in
        // isProfileChanged.
        currentRatingName = minRatingName;
        profile.setRatingName(minRatingName);
        profile.setRatingId(String.valueOf(minRatingId));
        currentLevelView.setText(minRatingName);
    }

    /**
     * Linear scan for the smallest id. Example: ids [5, 2, 8] start at 5, drop to 2 at index 1,
     * and stay 2 at index 2, so minRatingId is 2. The caller must make sure the list is not empty,
     * because get(0) is read first.
     */
    private void getMinRatingId() {
        DebugLog.debug(TAG, "getMinRatingId()");
        int minRatingId = ratingList.get(0).getId();
        if (ratingList.size() == 1) {
            this.minRatingId = minRatingId;
        } else {
            for (int i = 1; i < ratingList.size(); i++) {
                if (minRatingId > ratingList.get(i).getId()) {
                    minRatingId = ratingList.get(i).getId();
                }
            }
            this.minRatingId = minRatingId;
            DebugLog.info(TAG, "minRatingId=" + minRatingId);
        }
    }

    /**
     * Styles the screen for pad or phone, sets the title, and shows each row in its empty state.
     * Grey C6 placeholder texts stand in until a result switches a row to C2 in the update
     * methods.
     */
    private void initView() {
        DebugLog.debug(TAG, "initView()");
        if (DeviceInfo.isPad()) {
            // On a pad the screen looks like a floating panel; a touch outside it must not close
            // it and lose the input.
            setFinishOnTouchOutside(false);
            LinearLayoutExt profileView = (LinearLayoutExt) findViewById(R.id.profile_view);
            // Rounded panel background with a 4 radius and a 0.5625dp C57 border, the same style
            // the edit groups get below with radius 2.
            GradientDrawable drawable = Drawables.getInstance().createGradientDrawable(this,
                    4.0f, R.color.C50);
            drawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance()
                    .getColor(getResources(), R.color.C57));
            profileView.setBackgroundDrawable(drawable);
            initPadTitleBar();
        } else {
            initPhoneTitleBar();
        }
        titleBar.setCallback(this);
        // Button 1 is the centre slot and only carries the title text, with no click handling in
        // onButtonClick.
        titleBar.setButton(1, null, Strings.getInstance().getString(R.string.create_profile_title), false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        initLoginId();
        // The shown drawable and the avatar key both start at avatar0, so a fresh screen counts as
        // unchanged.
        avatarView.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.avatar0));
        editName.setText(Strings.getInstance().getString(R.string.enter_name_hint));
        editName.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        editPass.setText(Strings.getInstance().getString(R.string.enter_pass_hint));
        editPass.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        avatar = "avatar0";
        defaultUserSwitch.setChecked(false);
        currentLimitView.setText(Strings.getInstance().getString(R.string.unlimited));
        editLayoutOne.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this,
                2.0f, R.color.C50));
        ((GradientDrawable) editLayoutOne.getBackground()).setStroke(DensityUtil.dip2px(this,
                0.5625f), Colors.getInstance()
                .getColor(getResources(), R.color.C57));
        editLayoutTwo.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this,
                2.0f, R.color.C50));
        ((GradientDrawable) editLayoutTwo.getBackground()).setStroke(DensityUtil.dip2px(this,
                0.5625f), Colors.getInstance()
                .getColor(getResources(), R.color.C57));
    }

    /**
     * Pad layout: transparent bar, text "Back" in the left slot 0 and "OK" in the right slot 2,
     * both inset by 12dp from the edges.
     */
    private void initPadTitleBar() {
        titleBar.setTitleBarBG(android.R.color.transparent);
        titleBar.setFontSize(1, R.style.T2);
        titleBar.setButtonTextColor(1, R.color.C2);
        titleBar.setFontSize(0, R.style.T3);
        titleBar.setButtonTextColor(0, R.color.C10);
        titleBar.setButton(0, null, Strings.getInstance().getString(R.string.btn_back), true);
        titleBar.setButtonSize(0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.setFontSize(2, R.style.T3);
        titleBar.setButtonTextColor(2, R.color.C10);
        titleBar.setButton(2, null, Strings.getInstance().getString(R.string.ok), true);
        titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) titleBar.getLeftText().getLayoutParams()).leftMargin = (int) getResources().getDimension(
                R.dimen.profile_management_12dp);
        ((RelativeLayout.LayoutParams) titleBar.getRightText().getLayoutParams()).rightMargin = (int) getResources().getDimension(
                R.dimen.profile_management_12dp);
    }

    /**
     * Phone layout: left slot 0 has no text and a 24dp size for an icon; right slot 2 is the OK
     * text.
     */
    private void initPhoneTitleBar() {
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0, (int) getResources().getDimension(R.dimen.left_drawable_width_24dp),
                (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));
        titleBar.setButton(2, null, Strings.getInstance().getString(R.string.ok), true);
        titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The login ID row is only shown when the configured login type equals
     * ConfigActiviy.KEY_PROFILE. Otherwise the row and its divider are hidden, and
     * isAvailableInput does not ask for a login name.
     */
    private void initLoginId() {
        DebugLog.debug(TAG, "initLoginID()");
        if (ConfigUtil.getConfig(SessionService.getAppContext()).getLoginType() == ConfigActiviy.KEY_PROFILE) {
            editId.setText(Strings.getInstance().getString(R.string.tips_enter_login_name_hint));
            editId.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        } else {
            idLayout.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        DebugLog.debug(TAG, "initListener()");
        avatarLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        creditLimitLayout.setOnClickListener(this);
    }

    /**
     * Every row opens its editor with request code 0; onActivityResult tells the answers apart by
     * result code, not by request code.
     */
    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick(),v.id =" + v.toString());
        // On a pad, the window is made fully transparent while a child editor is in front;
        // onActivityResult sets alpha back to 1.0. The avatar row instead keeps alpha at 1.0.
        LayoutParams attributes = getWindow().getAttributes();
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.avatar_layout:
            attributes.alpha = 1.0f;
            getWindow().setAttributes(attributes);
            // Passes the avatar view's on-screen position as the X and Y extras, with the current
            // avatar key, to the avatar picker.
            int[] location = new int[2];
            avatarView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            DebugLog.info(TAG, "[avatarView] x=" + x + "[avatarView] y=" + y);
            DebugLog.info(TAG, "startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
            intent.setClass(this, ProfileAvatarActivity.class);
            intent.putExtra("transmit_avatar", avatar);
            intent.putExtra("X", x);
            intent.putExtra("Y", y);
            startActivityForResult(intent, 0);
            break;
        case R.id.name_layout:
            DebugLog.info(TAG, "startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
            if (DeviceInfo.isPad()) {
                attributes.alpha = 0.0f;
            }
            getWindow().setAttributes(attributes);
            intent.setClass(this, ProfileNameActivity.class);
            intent.putExtra("transmit_name", name);
            startActivityForResult(intent, 0);
            break;
        case R.id.id_layout:
            DebugLog.info(TAG, "startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
            if (DeviceInfo.isPad()) {
                attributes.alpha = 0.0f;
            }
            getWindow().setAttributes(attributes);
            intent.setClass(this, ProfileIDActivity.class);
            intent.putExtra("transmit_id", loginName);
            startActivityForResult(intent, 0);
            break;
        case R.id.pwd_layout:
            DebugLog.info(TAG, "startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
            if (DeviceInfo.isPad()) {
                attributes.alpha = 0.0f;
            }
            getWindow().setAttributes(attributes);
            // The password editor gets no current value; it always starts empty.
            intent.setClass(this, CreateNewPwdActivity.class);
            startActivityForResult(intent, 0);
            break;
        case R.id.level_layout:
            DebugLog.info(TAG, "startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
            if (DeviceInfo.isPad()) {
                attributes.alpha = 0.0f;
            }
            getWindow().setAttributes(attributes);
            intent.setClass(this, ProfileLevelActivity.class);
            // ratingId is null until a level has been picked once; the default level from
            // initRatingName is not stored in this field.
            intent.putExtra("LEVEL", ratingId);
            startActivityForResult(intent, 0);
            break;
        case R.id.credit_limit_layout:
            DebugLog.info(TAG, "startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
            if (DeviceInfo.isPad()) {
                attributes.alpha = 0.0f;
            }
            getWindow().setAttributes(attributes);
            intent.setClass(this, ProfileLimitActivity.class);
            intent.putExtra("LIMIT", creditLimit);
            startActivityForResult(intent, 0);
            break;
        default:
            break;
        }
    }

    /**
     * Title bar slots are 0 left, 1 centre and 2 right: right runs validation and submit, left
     * acts like the back key.
     */
    @Override
    public void onButtonClick(int id) {
        DebugLog.info(TAG, "onClick(),[left=0, center=1,right=2]position =" + id);
        switch (id) {
        case 2:
            checkInput();
            break;
        case 0:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    /**
     * Closes at once only when nothing differs from the defaults; otherwise the user must confirm
     * discarding in a dialog.
     */
    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "onBackPressed");
        boolean changed = isProfileChanged();
        if (changed) {
            showDiscardDialog();
        } else {
            finish();
        }

    }

    /**
     * Compares each value with the screen's starting defaults rather than a saved snapshot. Any
     * non-empty name, login name or password, a checked default switch, an avatar other than
     * avatar0, or a level name other than minRatingName counts as a change. The credit limit
     * counts as changed whenever it is not exactly "-1".
     */
    private boolean isProfileChanged() {
        boolean isAvatarChanged = false;
        boolean isNameChanged = false;
        boolean isLoginNameChanged = false;
        boolean isPasswordChanged = false;
        boolean idDefaultUserChanged = false;
        boolean isLevelChanged = false;
        boolean isCreditLimitChanged = false;
        if (!avatar.equals("avatar0")) {
            isAvatarChanged = true;
        }
        if (!TextUtils.isEmpty(name)) {
            isNameChanged = true;
        }
        if (!TextUtils.isEmpty(loginName)) {
            isLoginNameChanged = true;
        }
        if (!TextUtils.isEmpty(password)) {
            isPasswordChanged = true;
        }
        idDefaultUserChanged = defaultUserSwitch.isChecked();
        if (!TextUtils.equals(currentRatingName, minRatingName)) {
            isLevelChanged = true;
        }
        if (!creditLimit.equals("-1")) {
            isCreditLimitChanged = true;
        }
        DebugLog.debug(TAG,
                "isAvatarChanged=" + isAvatarChanged + "\nisNameChanged=" + isNameChanged + "\nisLoginNameChanged=" + isLoginNameChanged + ""
                        + isPasswordChanged + "\nidDefaultUserChanged=" + idDefaultUserChanged + "\nisLevelChanged=" + isLevelChanged
                        + "\nisCreditLimitChanged=" + isCreditLimitChanged);
        return isAvatarChanged || isNameChanged || isLoginNameChanged || isPasswordChanged || idDefaultUserChanged || isLevelChanged
                || isCreditLimitChanged;
    }

    /**
     * "Continue" keeps the user on the screen through DismissDialogListener; "Discard" is handled
     * by AddProfileDiscardListener.
     */
    private void showDiscardDialog() {
        DialogUtil.createCustomDialog(this, Strings.getInstance().getString(R.string.note),
                getString(R.string.message_discard_modification), R.string.btn_continue, new DismissDialogListener(
                this), R.string.btn_discard, new AddProfileDiscardListener(this)).show();
    }

    /**
     * Runs only after isAvailableInput passes. The id is the session user id, an underscore and a
     * 14-digit local time stamp down to the second, so two profiles made by the same user in the
     * same second would get the same id. The loading dialog opened here is closed in
     * onAddProfileSuccess or onAddProfileFailed.
     */
    private void checkInput() {

        if (isAvailableInput()) {
            DebugLog.debug(TAG, "addProfile()");
            LoadingDialog.showLoading(this);
            String dateString = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
            // StringBuilder(userId) needs a non-null user id from the session.
            String userId = session.getUserIdValue();
            StringBuilder profileIdBuilder = new StringBuilder(userId);
            profileIdBuilder.append("_").append(dateString);
            profile.setId(profileIdBuilder.toString());
            profile.setName(name);
            profile.setLoginName(loginName);
            DebugLog.debug(TAG, "profile id=" + profileIdBuilder.toString());
            addProfileController.addProfile(profile, password);
        }
    }

    /**
     * Checks in a fixed order: name, then login ID (only for the KEY_PROFILE login type), then
     * password. Only the first missing value gets a toast, and the result is true only when all
     * needed values are present.
     */
    private boolean isAvailableInput() {
        boolean isAvailableInput = false;
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, Strings.getInstance().getString(R.string.message_name_empty_error));
        } else if (ConfigUtil.getConfig(SessionService.getAppContext()).getLoginType() == ConfigActiviy.KEY_PROFILE
                && TextUtils.isEmpty(loginName)) {
            ToastUtil.showToast(this, Strings.getInstance().getString(R.string.message_login_id_empty_error));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, Strings.getInstance().getString(R.string.message_password_empty_error));
        } else {
            isAvailableInput = true;
        }
        return isAvailableInput;
    }

    /**
     * The window alpha is restored before anything else, so a cancelled editor (null data) also
     * brings the pad panel back into view. Result codes map to editors: 0 avatar, 1 name, 3 level,
     * 4 credit limit, 5 password, 6 login ID; any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.info(TAG, "onActivityResult:requestCode = " + requestCode + "resultCode=" + resultCode);
        LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
        if (data != null) {
            Bundle extras = data.getExtras();
            if (requestCode == 0 && extras != null) {
                switch (resultCode) {
                case 0:
                    DebugLog.info(TAG, "onActivityResult|requestCode=0|resultCode=0");
                    avatar = extras.getString("back_avatar");
                    updateAvatar();
                    break;
                case 1:
                    DebugLog.info(TAG, "onActivityResult|requestCode=0|resultCode=1");
                    String changedName = extras.getString("back_name");
                    // Names are trimmed, and a blank answer keeps the earlier name instead of
                    // clearing it.
                    changedName = changedName == null ? "" : changedName.trim();
                    if (!TextUtils.isEmpty(changedName)) {
                        name = changedName;
                        DebugLog.info(TAG, "[onActivityResult] currentName=" + name);
                        updateName();
                    }
                    break;
                case 3:
                    DebugLog.info(TAG, "onActivityResult|requestCode=0|resultCode=3");
                    updateRating(extras.getString("RATING"), extras.getString("RATINGID"));
                    break;
                case 4:
                    DebugLog.info(TAG, "onActivityResult|requestCode=0|resultCode=4");
                    updateCreditLimit(extras.getString("LIMIT_BACK"));
                    break;
                case 5:
                    DebugLog.info(TAG, "onActivityResult|requestCode=0|resultCode=5");
                    String Password = extras.getString("new_psw");
                    if (!TextUtils.isEmpty(Password)) {
                        password = Password;
                        // Masks the shown password; without this the row would display the plain
                        // text.
                        editPass.setTransformationMethod(new PasswordTransformationMethod());
                        editPass.setText(password);
                    }
                    break;
                case 6:
                    DebugLog.info(TAG, "onActivityResult|requestCode=0|resultCode=6");
                    String changedLoginId = extras.getString("back_id");
                    // Same rule as the name: trimmed, and a blank answer leaves the previous login
                    // ID in place.
                    changedLoginId = changedLoginId == null ? "" : changedLoginId.trim();
                    if (!TextUtils.isEmpty(changedLoginId)) {
                        loginName = changedLoginId;
                        DebugLog.info(TAG, "[onActivityResult] currentLoginName=" + loginName);
                        updateLoginId();
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * The avatar key must be present in AvatarConstants.avatarResIds, because the looked-up
     * Integer is unboxed straight away.
     */
    private void updateAvatar() {
        avatarView.setImageDrawable(Drawables.getInstance()
                .getDrawable(getResources(), AvatarConstants.avatarResIds.get(avatar).intValue()));
        profile.setAvatar(avatar);
    }

    /**
     * Shows the chosen name right-aligned in the normal C2 colour, replacing the grey placeholder.
     */
    private void updateName() {
        if (!TextUtils.isEmpty(name)) {
            editName.setText(name);
            editName.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C2));
            editName.setGravity(Gravity.RIGHT);
            profile.setName(name);
        }
    }

    /**
     * Same display switch as updateName for the login ID row; the profile's login name itself is
     * only set in checkInput.
     */
    private void updateLoginId() {
        if (!TextUtils.isEmpty(loginName)) {
            editId.setText(loginName);
            editId.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C2));
            editId.setGravity(Gravity.RIGHT);
            profile.setName(loginName);
        }
    }

    /**
     * An empty level name keeps the current level and only refreshes the label; otherwise both the
     * name and the id are stored in the fields and the profile.
     */
    private void updateRating(String newRating, String newRatingId) {
        if (TextUtils.isEmpty(newRating)) {
            currentLevelView.setText(currentRatingName);
        } else {
            currentRatingName = newRating;
            ratingId = newRatingId;
            currentLevelView.setText(currentRatingName);
            profile.setRatingName(currentRatingName);
            profile.setRatingId(ratingId);
        }
    }

    /**
     * Stores the raw value as the quota. "-1" shows the unlimited text; any other value goes
     * through AvatarConstants.convertAmount and is prefixed with the currency symbol and a space
     * when one is known.
     */
    private void updateCreditLimit(String credit) {
        DebugLog.info(TAG, "creditLimit = " + credit);
        creditLimit = credit;
        profile.setQuota(creditLimit);
        if (credit.equals("-1")) {
            currentLimitView.setText(Strings.getInstance().getString(R.string.unlimited));
        } else {
            if (currencySymbol != null) {
                currentLimitView.setText(currencySymbol + " " + AvatarConstants.convertAmount(creditLimit));
            } else {
                currentLimitView.setText(AvatarConstants.convertAmount(creditLimit));
            }
        }
    }

    /**
     * Opens the loading dialog, which onRatingsLoaded or onRatingError closes.
     */
    private void loadRatingList() {
        DebugLog.debug(TAG, "getRatingList()");
        ratingListController.queryRatings("0");
        LoadingDialog.showLoading(this);
    }

    /**
     * When the default switch is on, the result is delivered only after onSetDefaultSuccess.
     * Otherwise the profile JSON and edit_type 3 are put on the launching intent and returned with
     * result code 1.
     */
    @Override
    public void onAddProfileSuccess(String xmlStr) {
        DebugLog.info(TAG, "addProfileRoleSuccess--------" + xmlStr);
        LoadingDialog.dismissLoading();
        if (defaultUserSwitch.isChecked()) {
            setDefaultProfile(profile.getId());
        } else {
            String jsonProfile = JsonParse.toJsonString(profile);
            getIntent().putExtra("transmit_profile", jsonProfile);
            getIntent().putExtra("edit_type", 3);
            setResult(1, getIntent());
            finish();
        }
    }

    /**
     * Uses the session's device id with the new profile id; the answer arrives in
     * onSetDefaultSuccess or onSetDefaultError.
     */
    private void setDefaultProfile(String mtv_profile_id) {
        DebugLog.debug(TAG, "setDefaultProfileController()");
        profileController.setDefaultProfile(session.getDeviceId(), mtv_profile_id);
    }

    /**
     * The screen stays open so the user can retry. The member type from the response (null when
     * there is no response) and the error code decide whether the toast is suppressed.
     */
    @Override
    public void onAddProfileFailed(ErrorMessage errorMessage, AddProfileResponse response) {
        DebugLog.warn(TAG, "addProfileRoleFail--------");
        LoadingDialog.dismissLoading();
        String enterpriseId = response == null ? null : response.getMemType();
        if (!ErrorCodeUtil.isIgnoredErrorCode(enterpriseId, errorMessage.getCode())) {
            ToastUtil.showToast(this, errorMessage.getMessage());
        }
    }

    /**
     * The level stays unset, because initRatingName is not called on this path.
     */
    @Override
    public void onRatingError(String errorMessage) {
        DebugLog.warn(TAG, "getRatingListException--------" + errorMessage);
        LoadingDialog.dismissLoading();
        ToastUtil.showToast(this, Strings.getInstance().getString(R.string.message_get_data_exception));
    }

    /**
     * Refills ratingList in place rather than replacing it, then applies the lowest rating as the
     * default level.
     */
    @Override
    public void onRatingsLoaded(List<Rating> ratings) {
        DebugLog.debug(TAG, "getRatingListSuccess----->" + ratings.size());
        ratingList.clear();
        ratingList.addAll(ratings);
        initRatingName();
        LoadingDialog.dismissLoading();
    }

    /**
     * Stores the new id as the session default and commits the session before returning the same
     * result as the non-default path in onAddProfileSuccess.
     */
    @Override
    public void onSetDefaultSuccess(String xmlStr) {
        DebugLog.info(TAG, "[setDefaultProfileCallbackSuccess] retCode =" + xmlStr);
        session.setDefaultProfileId(profile.getId());
        sessionService.commitSession();
        LoadingDialog.dismissLoading();
        String jsonProfile = JsonParse.toJsonString(profile);
        getIntent().putExtra("transmit_profile", jsonProfile);
        getIntent().putExtra("edit_type", 3);
        setResult(1, getIntent());
        finish();
    }

    /**
     * Closes without calling setResult, unlike the success path, so no profile extras reach the
     * caller on this path.
     */
    @Override
    public void onSetDefaultError(String xmlStr) {
        DebugLog.info(TAG, "[setDefaultProfileCallbackException] retCode =" + xmlStr);
        LoadingDialog.dismissLoading();
        finish();
    }

    /**
     * These lifecycle overrides only log the event and defer to BaseActivity.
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
}
