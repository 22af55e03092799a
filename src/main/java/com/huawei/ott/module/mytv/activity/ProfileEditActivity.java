/*
 * Lets the user view and edit one profile's avatar, name, login id, password, rating level, credit
 * limit and default-user switch, starting from a Profile passed as JSON in the launching intent.
 * Each tapped row opens a child activity with request code 0, and onActivityResult switches on the
 * child's result code to an apply method that updates the matching current field, its view and the
 * in-memory profile. hasChanged compares those current fields with the snapshot taken during
 * onCreate. The OK title button or back then sends a modify request through ProfileController,
 * offers a discard dialog, or returns unchanged. Deletion first shows a PIN dialog whose password
 * CheckPasswordController verifies before ProfileController deletes the profile. Every finishing
 * path returns result code 1 with an edit_type extra of 0 (unchanged), 1 (modified) or 2
 * (deleted).
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.gadget.dialog.PinCallback;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.config.activity.ConfigActiviy;
import com.huawei.ott.module.mytv.controller.CheckPasswordController;
import com.huawei.ott.module.mytv.controller.CheckPasswordListener;
import com.huawei.ott.module.mytv.controller.ProfileCallback;
import com.huawei.ott.module.mytv.controller.ProfileController;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.CheckPasswordResponse;
import com.huawei.ott.vpe.response.DelProfileResponse;
import com.huawei.ott.vpe.response.ModifyProfileResponse;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Serves as its own click listener, title-bar callback and PIN callback, and as the listener for
 * both controllers, which initData builds with this activity as both context and callback.
 */
public class ProfileEditActivity extends BaseActivity implements
		View.OnClickListener, TitleBarCallback, PinCallback,
		CheckPasswordListener, ProfileCallback {

	private static final String TAG = "ProfileEditActivity";

	@InjectView(R.id.edit_layout_one)
	private LinearLayoutExt editLayoutOne;
	@InjectView(R.id.edit_layout_two)
	private LinearLayoutExt editLayoutTwo;

	@InjectView(R.id.avatar_layout)
	private RelativeLayoutExt avatarLayout;
	@InjectView(R.id.name_layout)
	private RelativeLayout nameLayout;
	@InjectView(R.id.id_layout)
	private RelativeLayout idLayout;
	@InjectView(R.id.pwd_layout)
	private RelativeLayout passwordLayout;
	@InjectView(R.id.default_user_layout)
	private RelativeLayout defaultUserLayout;
	@InjectView(R.id.level_layout)
	private RelativeLayout levelLayout;
	@InjectView(R.id.credit_limit_layout)
	private RelativeLayout creditLimitLayout;

	@InjectView(R.id.edit_profile_top)
	private TitleBar titleBar;

	@InjectView(R.id.avatar)
	private ImageViewExt avatarView;
	@InjectView(R.id.edit_name)
	private TextViewExt nameView;
	@InjectView(R.id.edit_id)
	private TextViewExt loginIdView;
	@InjectView(R.id.edit_pass)
	private TextViewExt passwordView;
	@InjectView(R.id.edit_name_btn)
	private ImageViewExt nameButton;
	@InjectView(R.id.edit_id_btn)
	private ImageViewExt loginIdButton;
	@InjectView(R.id.show_current_level)
	private TextViewExt levelView;
	@InjectView(R.id.select_level_btn)
	private ImageViewExt levelButton;
	@InjectView(R.id.show_current_limit)
	private TextViewExt creditLimitView;
	@InjectView(R.id.select_limit_btn)
	private ImageViewExt creditLimitButton;
	
	@InjectView(R.id.line2)
	private ImageViewExt line2;
	@InjectView(R.id.line3)
	private ImageViewExt line3;
	@InjectView(R.id.line4)
	private ImageViewExt line4;

	@InjectView(R.id.delete_profile)
	private ButtonExt deleteButton;
	@InjectView(R.id.default_user_switch)
	private SlipButton defaultUserSwitch;

	/**
	 * The initial fields are the snapshot that hasChanged compares against. The current fields
	 * follow what the child activities return.
	 */
	private String initialAvatarUrl;
	private String initialName;
	private String initialLoginName;
	private String initialPassword;
	private String initialRatingId;
	private String initialCreditLimit;
	private String currentAvatarUrl;
	private String currentName;
	private String currentLoginName;
	private String newPassword;
	private String currentRatingId;
	private String currentRatingName;
	private String currentCreditLimit;

	/**
	 * The apply methods set these flags, but hasChanged recomputes all of them from initial versus
	 * current values, so modifyProfile reads whatever the most recent hasChanged call left.
	 */
	private boolean avatarChanged = false;
	private boolean nameChanged = false;
	private boolean loginNameChanged = false;
	private boolean passwordChanged = false;
	private boolean defaultUserChanged = false;
	private boolean levelChanged = false;
	private boolean limitChanged = false;

	/**
	 * initialDefaultUser is set in showDefaultUserButton. currentDefaultUser is read from the
	 * switch only inside hasChanged.
	 */
	private boolean initialDefaultUser;
	private boolean currentDefaultUser;

	/**
	 * Comes from the transmit_profile_type extra and stays 0 when the intent has no extras.
	 * Visibility and navigation rules compare it with 0 and 1.
	 */
	private int entryType;

	private String defaultProfileId;
	private String currentProfileId;
	private String currencySymbol;

	private SessionService sessionService;
	private Session session;
	private Profile profile;
	private ProfileController profileModifier;
	private CheckPasswordController profileDeleter;
	private PINDialog pinDialog;

	/**
	 * selectAvatarButton is looked up only on phones, so it stays null on pads. touchX and touchY
	 * are refreshed on every click from the avatar's position on screen.
	 */
	ImageViewExt selectAvatarButton;
	int touchX;
	int touchY;

	/**
	 * Order matters: the profile must be parsed before initData reads it, and initView runs before
	 * saveInitialValues because initLevelAndLimit, called from initView, normalises the credit
	 * limit and stores its own initial value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.info(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		loadProfileFromIntent();
		initData();
		initView();
		saveInitialValues();
		initListeners();
	}

	private void loadProfileFromIntent() {
		DebugLog.debug(TAG, "getProfileFromIntent()");
		String profileJson = getIntent().getStringExtra("transmit_profile");
		Bundle bundle = getIntent().getExtras();
		// Without extras, entryType keeps its default of 0, which leaves every row editable.
		if (bundle != null) {
			entryType = bundle.getInt("transmit_profile_type");
		}
		profile = JsonParse.toObject(Profile.class, profileJson);
	}

	private void initData() {
		DebugLog.debug(TAG, "initData()");
		sessionService = SessionService.getInstance();
		session = sessionService.getSession();
		profileModifier = new ProfileController(this, this);
		profileDeleter = new CheckPasswordController(this, this);
		currentName = profile.getName();
		currentLoginName = profile.getLoginName();
		currentAvatarUrl = profile.getAvatar();
		// An avatar key unknown to avatarResIds is replaced by avatar0 in currentAvatarUrl, so the
		// initial snapshot and the later comparisons use a key that has a drawable. profile's own
		// avatar field is left untouched.
		if ((!AvatarConstants.avatarResIds
				.containsKey(currentAvatarUrl))) {
			currentAvatarUrl = "avatar0";
		}
		currentRatingId = profile.getRatingId();
		currentRatingName = profile.getRatingName();
		currentCreditLimit = profile.getQuota();
		currentProfileId = session.getProfileId();
		defaultProfileId = session.getDefaultProfileId();
		// The currency symbol may be null. The credit-limit display then shows the converted
		// amount without a prefix.
		currencySymbol = session.getCustomConfig().getCurrencySymbol();
		DebugLog.info(TAG,
				"currencySymbol" + session.getCustomConfig().getCurrencySymbol());
	}

	/**
	 * Only some fields are snapshotted here. The credit-limit snapshot is taken in
	 * initLevelAndLimit and the default-user snapshot in showDefaultUserButton.
	 */
	private void saveInitialValues() {
		initialAvatarUrl = currentAvatarUrl;
		initialName = currentName;
		initialLoginName = currentLoginName;
		initialPassword = newPassword;
		initialRatingId = currentRatingId;
		DebugLog.debug(TAG, "initialAvatarURL=" + initialAvatarUrl
				+ "\ninitialName=" + initialName + "\ninitialLoginName="
				+ initialLoginName + "\ninitialPassword=" + initialPassword
				+ "\ninitialRatingId=" + initialRatingId);
	}

	private void initView() {
		DebugLog.debug(TAG, "initView()");
		// Pads show this screen as a bordered panel that stays open when touched outside and get a
		// text-based title bar. Phones get an icon-style title bar and the avatar select button.
		if (DeviceInfo.isPad()) {
			this.setFinishOnTouchOutside(false);
			final LinearLayoutExt layout = (LinearLayoutExt) this.findViewById(R.id.profile_view);
			GradientDrawable shape = Drawables.getInstance().createGradientDrawable(this, 4, R.color.C50);
			shape.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(this.getResources(), R.color.C57));
			layout.setBackgroundDrawable(shape);
			setupPadTitleBar();
		} else {
			selectAvatarButton = (ImageViewExt) findViewById(R.id.select_avatar_btn);
			setupPhoneTitleBar();
		}
		showAvatar();
		// The trimmed name is only displayed. currentName keeps the untrimmed value, so a name
		// with spaces differs from what is shown.
		nameView.setText(profile.getName().trim());
		initLoginId();
		passwordView.setHint(Strings.getInstance().getString(R.string.modify_pass));
		levelView.setText(profile.getRatingName());
		// For a symbol "$", the limit reads "$ " followed by convertAmount of the quota.
		// initLevelAndLimit may then replace this text for an unlimited quota.
		if (currencySymbol != null) {
			creditLimitView.setText(currencySymbol + " "
					+ AvatarConstants.convertAmount(profile.getQuota()));
		} else {
			creditLimitView.setText(AvatarConstants.convertAmount(profile.getQuota()));
		}
		initLevelAndLimit();
		showDeleteButton();
		showDefaultUserButton();
		// Both edit groups get the same rounded, stroked background, and the stroke is applied by
		// casting the background back to GradientDrawable.
		editLayoutOne.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2, R.color.C50));
        ((GradientDrawable) editLayoutOne.getBackground()).setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(this.getResources(), R.color.C57));
		editLayoutTwo.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 2, R.color.C50));
        ((GradientDrawable) editLayoutTwo.getBackground()).setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(this.getResources(), R.color.C57));
		titleBar.setCallback(this);
		// The centre title (position 1) shows the profile name.
		titleBar.setButton(1, null, profile.getName(), false);
		titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Positions 0, 1 and 2 are the left, centre and right title-bar buttons. On pads the left one
	 * is a text back button.
	 */
	private void setupPadTitleBar() {
		titleBar.setTitleBarBG(android.R.color.transparent);
		
		titleBar.setFontSize(1, R.style.T2);
		titleBar.setButtonTextColor(1, R.color.C2);

		titleBar.setFontSize(0, R.style.T3);
		titleBar.setButtonTextColor(0, R.color.C10);
		titleBar.setButton(0, null, Strings.getInstance().getString(R.string.btn_back), true);
		titleBar.setButtonSize(0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		titleBar.setFontSize(2, R.style.T3);
		titleBar.setButtonTextColor(2, R.color.C10);
		titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The centre area is inset on both sides and the outer texts get small margins so the left
		// and right labels do not touch the panel edges.
		titleBar.setCenterLayoutMargin(
				(int) getResources().getDimension(R.dimen.profile_management_70dp),
				(int) getResources().getDimension(R.dimen.profile_management_70dp));
		((RelativeLayout.LayoutParams) titleBar.getLeftText().getLayoutParams()).leftMargin = 
			(int) getResources().getDimension(R.dimen.profile_management_12dp);
		((RelativeLayout.LayoutParams) titleBar.getRightText().getLayoutParams()).rightMargin = 
			(int) getResources().getDimension(R.dimen.profile_management_12dp);
		
		showTitleBarButtons();
	}

	/**
	 * On phones the left button has no text and is sized from the 24dp dimension resources.
	 */
	private void setupPhoneTitleBar() {
		titleBar.setButton(0, null, null, true);
		titleBar.setButtonSize(0, 
				(int) getResources().getDimension(R.dimen.left_drawable_width_24dp), 
				(int) getResources().getDimension(R.dimen.left_drawable_height_24dp));

		titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		showTitleBarButtons();
	}
	
	private void showTitleBarButtons() {
		DebugLog.debug(TAG, "showTitleBar()");
		// With entryType 1 and a profile other than the session's current one, the right button
		// gets empty text. Otherwise it shows the ok string.
		if (entryType == 1 && !(profile.getId().equals(currentProfileId))) {
			titleBar.setButton(2, null, "", false);
		} else {
			titleBar.setButton(2, null, Strings.getInstance().getString(R.string.ok), true);
		}
	}

	/**
	 * Unknown avatar keys fall back to the avatar0 drawable, matching the key substitution in
	 * initData.
	 */
	private void showAvatar() {
		String avatarURL = profile.getAvatar();
		if (!AvatarConstants.avatarResIds.containsKey(avatarURL)) {
            avatarView.setImageDrawable(Drawables.getInstance().getDrawable(this.getResources(), R.drawable.avatar0));
		} else {
			int resId = AvatarConstants.avatarResIds.get(avatarURL);
            avatarView.setImageDrawable(Drawables.getInstance().getDrawable(this.getResources(), resId));
		}
	}

	private void initLoginId() {
		DebugLog.debug(TAG, "initLoginID()");
		// The login id row is shown only when the configured login type is KEY_PROFILE. Otherwise
		// the row and its separator are hidden.
		if (ConfigUtil.getConfig(SessionService.getAppContext())
				.getLoginType() == ConfigActiviy.KEY_PROFILE) {
			loginIdView.setText(profile.getLoginName().trim());
		} else {
			idLayout.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		}
	}

	/**
	 * The "-1" quota is mapped to the literal "Unlimited" before the snapshot is taken, so
	 * applyLimit's identical mapping makes the two comparable in hasChanged.
	 */
	private void initLevelAndLimit() {
		DebugLog.debug(TAG, "initLevelAndLimit()");
		if (currentCreditLimit.equals("-1")) {
			currentCreditLimit = "Unlimited";
			creditLimitView.setText(Strings.getInstance().getString(R.string.unlimited));
		}
		initialCreditLimit = currentCreditLimit;
		DebugLog.debug(TAG, "initialCreditLimit=" + initialCreditLimit);
		// Three cases: entryType 1 on the session's own profile makes only the level and limit
		// read-only. entryType 1 on another profile hides almost all editing controls. Any other
		// entryType leaves everything editable.
		if (entryType == 1 && profile.getId().equals(currentProfileId)) {
			levelView.setTextColor(Colors.getInstance().getColor(this.getResources(), R.color.C6));
			creditLimitView.setTextColor(Colors.getInstance().getColor(this.getResources(), R.color.C6));
			levelButton.setVisibility(View.GONE);
			creditLimitButton.setVisibility(View.GONE);
		} else if (entryType == 1 && !(profile.getId().equals(currentProfileId))) {
			// The phone-only selectAvatarButton is null on pads, so pads hide a different view
			// instead.
			if (!DeviceInfo.isPad()) {
				selectAvatarButton.setVisibility(View.GONE);
			} else {
				((ImageViewExt) this.findViewById(R.id.login_profile)).setVisibility(View.GONE);
			}
			nameButton.setVisibility(View.GONE);
			hideLoginNameViews();
			levelButton.setVisibility(View.GONE);
			creditLimitButton.setVisibility(View.GONE);
			defaultUserLayout.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.GONE);
			nameView.setTextColor(Colors.getInstance().getColor(this.getResources(), R.color.C6));
			levelView.setTextColor(Colors.getInstance().getColor(this.getResources(), R.color.C6));
			creditLimitView.setTextColor(Colors.getInstance().getColor(this.getResources(), R.color.C6));
		}
	}

	/**
	 * Hides the login-name editing controls. With KEY_PROFILE login the id stays visible as grey
	 * text, otherwise the whole id row goes.
	 */
	private void hideLoginNameViews() {
		DebugLog.debug(TAG, "initLoginName()");
		if (ConfigUtil.getConfig(SessionService.getAppContext())
				.getLoginType() == ConfigActiviy.KEY_PROFILE) {
			loginIdButton.setVisibility(View.GONE);
			loginIdView.setTextColor(Colors.getInstance().getColor(this.getResources(), R.color.C6));
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		} else {
			idLayout.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		}
	}

	private void showDeleteButton() {
		DebugLog.debug(TAG, "showDeleteBtn()");
		// Deletion is offered only when entryType is not 1 and the profile type is not 0.
		if (entryType == 1
				|| profile.getProfileType() == 0) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	private void showDefaultUserButton() {
		DebugLog.debug(TAG, "showDefaultUserBtn()");
		// An empty default profile id means no profile is the default, so the switch starts off.
		// The content description carries the state as the text "true" or "false".
		initialDefaultUser = (TextUtils.isEmpty(defaultProfileId) ? false
				: defaultProfileId.equals(profile.getId()));
		defaultUserSwitch.setChecked(initialDefaultUser);
		defaultUserSwitch.setContentDescription(String.valueOf(initialDefaultUser));
		DebugLog.debug(TAG, "isDefaultInit=" + initialDefaultUser);
	}

	/**
	 * The default-user switch has no listener. Its state is read only when hasChanged runs. The
	 * title-bar callback is set in initView.
	 */
	private void initListeners() {
		DebugLog.debug(TAG, "initListener()");
		avatarLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		idLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		creditLimitLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * Builds a sparse Profile: id and name are always sent, while the login name, avatar, rating
	 * id and quota are copied from the already-updated profile only when their flag is set. It
	 * relies on hasChanged having just refreshed those flags.
	 */
	private void modifyProfile() {
		DebugLog.debug(TAG, " modifyProfile()");
		Profile newProfile = new Profile();
		newProfile.setId(profile.getId());
		newProfile.setName(profile.getName());
		if (ConfigUtil.getConfig(SessionService.getAppContext())
				.getLoginType() == ConfigActiviy.KEY_PROFILE
				&& loginNameChanged) {
			newProfile.setLoginName(profile.getLoginName());
		}
		if (avatarChanged) {
			newProfile.setAvatar(profile.getAvatar());
		}
		if (levelChanged) {
			newProfile.setRatingId(profile.getRatingId());
		}
		if (limitChanged) {
			newProfile.setQuota(profile.getQuota());
		} else {
			DebugLog.debug(TAG, "");
		}
		// The switch state is sent only when it differs from the start. For example, a profile
		// that began as the default and was switched off sends "0" with the device id. An
		// unchanged switch sends empty strings for both. The loading dialog stays up until a
		// controller callback dismisses it.
		if (defaultUserChanged) {
			LoadingDialog.showLoading(this);
			if (currentDefaultUser) {
				profileModifier.modifyProfile(newProfile, newPassword,
						"1", session.getDeviceId());
			} else {
				profileModifier.modifyProfile(newProfile, newPassword,
						"0", session.getDeviceId());
			}
		} else {
			LoadingDialog.showLoading(this);
			profileModifier.modifyProfile(newProfile, newPassword, "", "");
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar's screen position is captured before dispatching so the avatar picker can
		// receive it as its X and Y extras.
		int[] location = new int[2];
		avatarView.getLocationOnScreen(location);
		touchX = location[0];
		touchY = location[1];
		DebugLog.debug(TAG, "onClick(),v.id =" + v.toString());
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.avatar_layout:
			startAvatarActivity(intent);
			break;
		case R.id.name_layout:
			startNameActivity(intent);
			break;
		case R.id.id_layout:
			startIdActivity(intent);
			break;
		case R.id.pwd_layout:
			startPasswordActivity(intent);
			break;
		case R.id.level_layout:
			startLevelActivity(intent);
			break;
		case R.id.credit_limit_layout:
			startLimitActivity(intent);
			break;
		case R.id.delete_profile:
			// The PIN entered here comes back through onPinResult, which starts the password check
			// that precedes deletion.
			pinDialog = new PINDialog(this, PINDialog.Type.DELETE, this);
			pinDialog.show();
			break;
		default:
			DebugLog.debug(TAG, "");
			break;
		}
	}

	private void startAvatarActivity(Intent intent) {
		// The avatar, name and login id can be edited with entryType 0, or with entryType 1 only
		// when this is the session's current profile.
		if (entryType == 0
				|| (entryType == 1 && profile.getId().equals(currentProfileId))) {
			DebugLog.info(TAG,
					"startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
			DebugLog.info(TAG, "[avatarView] x=" + touchX + "[avatarView] y="
					+ touchY);
			intent.putExtra("X", touchX);
			intent.putExtra("Y", touchY);
			intent.setClass(this, ProfileAvatarActivity.class);
			intent.putExtra("transmit_avatar",
					currentAvatarUrl);
			startActivityForResult(intent, 0);
		}
	}

	private void startNameActivity(Intent intent) {
		if (entryType == 0
				|| (entryType == 1 && profile.getId().equals(currentProfileId))) {
			// On pads this window is made fully transparent while the child activity is on top.
			// onActivityResult restores the alpha.
			LayoutParams lp = this.getWindow().getAttributes();
			if (DeviceInfo.isPad()) {
				lp.alpha = 0f;
			}
			this.getWindow().setAttributes(lp);
			DebugLog.info(TAG,
					"startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
			intent.setClass(this, ProfileNameActivity.class);
			intent.putExtra("transmit_name", currentName);
			startActivityForResult(intent, 0);
		}
	}

	private void startIdActivity(Intent intent) {
		if (entryType == 0
				|| (entryType == 1 && profile.getId().equals(currentProfileId))) {
			LayoutParams lp = this.getWindow().getAttributes();
			if (DeviceInfo.isPad()) {
				lp.alpha = 0f;
			}
			this.getWindow().setAttributes(lp);
			DebugLog.info(TAG,
					"startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
			intent.setClass(this, ProfileIDActivity.class);
			intent.putExtra("transmit_id",
					currentLoginName);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Unlike the other rows, there is no entryType check. The password row is instead hidden for
	 * other profiles under entryType 1.
	 */
	private void startPasswordActivity(Intent intent) {
		LayoutParams lp = this.getWindow().getAttributes();
		if (DeviceInfo.isPad()) {
			lp.alpha = 0f;
		}
		this.getWindow().setAttributes(lp);
		DebugLog.info(TAG,
				"startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
		intent.setClass(this, PasswordActivity.class);
		startActivityForResult(intent, 0);
	}

	private void startLevelActivity(Intent intent) {
		// Level and limit can be edited only with entryType 0.
		if (entryType == 0) {
			LayoutParams lp = this.getWindow().getAttributes();
			if (DeviceInfo.isPad()) {
				lp.alpha = 0f;
			}
			this.getWindow().setAttributes(lp);
			DebugLog.info(TAG,
					"startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
			intent.setClass(this, ProfileLevelActivity.class);
			intent.putExtra("LEVEL", currentRatingId);
			startActivityForResult(intent, 0);
		}
	}

	private void startLimitActivity(Intent intent) {
		if (entryType == 0) {
			LayoutParams lp = this.getWindow().getAttributes();
			if (DeviceInfo.isPad()) {
				lp.alpha = 0f;
			}
			this.getWindow().setAttributes(lp);
			DebugLog.info(TAG,
					"startActivityForResult|requestCode=ProfileManagementConstant.REQUEST_CODE(0)");
			intent.setClass(this, ProfileLimitActivity.class);
			// The value passed may be the literal "Unlimited" rather than a number.
			intent.putExtra("LIMIT", currentCreditLimit);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onButtonClick(int position) {
		DebugLog.debug(TAG,
				"onClick(),[left=0, center=1,right=2]position =" + position);
		// Position 0 behaves like the back key. Position 2 saves when something changed and
		// otherwise leaves with edit_type 0.
		switch (position) {
		case 0:
			onBackPressed();
			break;
		case 2:
			if (hasChanged()) {
				modifyProfile();
			} else {
				backWithoutEdit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		DebugLog.debug(TAG, "onBackPressed");
		// Back with pending edits asks before discarding. Without edits it returns an unchanged
		// result.
		if (hasChanged()) {
			showDiscardDialog();
		} else {
			backWithoutEdit();
		}
	}

	/**
	 * Recomputes every change flag from the initial and current values. modifyProfile depends on
	 * these refreshed flags.
	 */
	private boolean hasChanged() {
		String creditLimit = "";

		avatarChanged = (!initialAvatarUrl.equals(currentAvatarUrl));
		nameChanged = (!initialName.equals(currentName));
		// The login-name flag is recomputed only under KEY_PROFILE login. Otherwise it keeps its
		// previous value.
		if (ConfigUtil.getConfig(SessionService.getAppContext())
				.getLoginType() == ConfigActiviy.KEY_PROFILE) {
			loginNameChanged = (!initialLoginName.equals(currentLoginName));
		}
		// Any non-empty new password counts as a change, since there is no initial password to
		// compare with.
		passwordChanged = (!TextUtils.isEmpty(newPassword));
		levelChanged = (!initialRatingId.equals(currentRatingId));

		// The limit is compared using currentCreditLimit rather than the displayed text.
		creditLimit = currentCreditLimit;
		// Example: quota "-1" gives initial "Unlimited". If the limit picker returns "-1" again,
		// applyLimit stores "Unlimited" again, so this comparison reports no change even though
		// applyLimit set the flag.
		limitChanged = (!initialCreditLimit.equals(creditLimit));

		// The switch is read here rather than through a listener, so its final position when
		// saving or leaving is what counts.
		currentDefaultUser = (this.defaultUserSwitch.isChecked());
		defaultUserChanged = (currentDefaultUser != initialDefaultUser);

		DebugLog.debug(TAG, "hasChanged " + "\ncurrentAvatarURL="
				+ currentAvatarUrl + "\ncurrentName=" + currentName
				+ "\ncurrentLoginName=" + currentLoginName
				+ "\ncurrentRatingId=" + currentRatingId + "\nretCreditLimit="
				+ creditLimit + "\nisDefaultRet=" + currentDefaultUser);

		DebugLog.debug(TAG, "hasChanged " + "\nisNameChanged="
				+ nameChanged + "\nisLoginNameChanged="
				+ loginNameChanged + "\nisAvatarChanged=" + avatarChanged
				+ "\nisPwdChanged=" + passwordChanged + "\nisDefaultUserChanged="
				+ defaultUserChanged + "\nisLimitChanged="
				+ limitChanged + "\nisLevelChanged=" + levelChanged);

		boolean hasChanged = (nameChanged || loginNameChanged
				|| avatarChanged || passwordChanged || defaultUserChanged
				|| limitChanged || levelChanged);

		return hasChanged;
	}

	private void showDiscardDialog() {
		// The dialog offers continue and discard buttons, each handled by a listener given this
		// activity.
		DialogUtil
				.createCustomDialog(this,
						Strings.getInstance().getString(R.string.note),
						Strings.getInstance()
								.getString(
										R.string.message_discard_modification),
						R.string.btn_continue, new ProfileEditContinueListener(
								this), R.string.btn_discard,
						new ProfileEditDiscardListener(this))
				.show();
	}

	/**
	 * Reuses the launching intent as the result, marked with edit_type 0 and result code 1.
	 */
	final void backWithoutEdit() {
		DebugLog.info(TAG, "back to ProfileManagementActivity----->NO EDIT");
		getIntent().setClass(this, ProfileManagementActivity.class);
		getIntent().putExtra("edit_type", 0);
		setResult(1, getIntent());
		finish();
	}

	/**
	 * The dialog type is ignored. The password is checked with the argument "0", and the outcome
	 * arrives in onCheckPasswordResult.
	 */
	@Override
	public void onPinResult(String pwd, PINDialog.Type type) {
		DebugLog.debug(TAG, "onClickOk()");
		profileDeleter.checkPassword(pwd, "0");
	}

	@Override
	public void onDismissed() {
		DebugLog.info(TAG, "onClickCancel");
	}

	/**
	 * Called only after the PIN was accepted. The result arrives in onDeleteProfileSuccess or
	 * onDeleteProfileFailed.
	 */
	private void deleteProfile() {
		DebugLog.debug(TAG, "deleteProfile");
		LoadingDialog.showLoading(this);
		profileModifier.deleteProfile(profile.getId());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.info(TAG, "onActivityResult:" + "requestCode = " + requestCode
				+ "resultCode=" + resultCode);
		// Full opacity is restored before anything else, even when no data came back, undoing the
		// transparency set on pads.
		LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 1.0f;
		this.getWindow().setAttributes(lp);
		if (data != null) {
			Bundle bundle;
			if (requestCode == 0) {
				bundle = data.getExtras();
				// The result code identifies which editor returned: 0 avatar, 1 name, 2 password,
				// 3 rating, 4 limit and 6 login id. Any other code is ignored.
				switch (resultCode) {
				/**** avatar ****/
				case 0:
					DebugLog.debug(TAG, "onActivityResult|requestCode=0|resultCode=0");
					// Missing extras leave an empty string, which each apply method treats as no
					// new value.
					String newAvatarUrl = "";
					if (bundle != null) {
						newAvatarUrl = bundle
								.getString("back_avatar");
					}
					applyAvatar(newAvatarUrl);
					break;
				/**** name ****/
				case 1:
					DebugLog.debug(TAG, "onActivityResult|requestCode=0|resultCode=1");
					String newName = "";
					if (bundle != null) {
						newName = bundle
								.getString("back_name");
					}
					applyName(newName);
					break;
				/**** password ****/
				case 2:
					DebugLog.debug(TAG, "onActivityResult|requestCode=0|resultCode=2");
					applyPassword(bundle);
					break;
				case 3:
					DebugLog.debug(TAG, "onActivityResult|requestCode=0|resultCode=3");
					String newLevel = "";
					String newLevelid = "";
					if (bundle != null) {
						newLevel = bundle
								.getString("RATING");
						newLevelid = bundle
								.getString("RATINGID");
					}
					applyRating(newLevel, newLevelid);
					break;
				case 4:
					DebugLog.debug(TAG, "onActivityResult|requestCode=0|resultCode=4");
					String newLimit = "";
					if (bundle != null) {
						newLimit = bundle
								.getString("LIMIT_BACK");
					}
					applyLimit(newLimit);
					break;
				case 6:
					DebugLog.debug(TAG, "onActivityResult|requestCode=0|resultCode=6");
					String newLoginName = "";
					if (bundle != null) {
						newLoginName = bundle
								.getString("back_id");
					}
					applyLoginName(newLoginName);
				}
			}
		}
	}

	/**
	 * A bundle without new_psw sets newPassword to null, which clears a password entered earlier
	 * and makes hasChanged report no password change.
	 */
	private void applyPassword(Bundle bundle) {
		if (bundle != null) {
			newPassword = bundle.getString("new_psw");
			if (!TextUtils.isEmpty(newPassword)) {
				passwordView.setTransformationMethod(new PasswordTransformationMethod());
				passwordView.setText(newPassword);
			}
		}
	}

	/**
	 * Empty or unchanged avatar keys are ignored. The profile is updated too, because
	 * modifyProfile copies the avatar from it.
	 */
	private void applyAvatar(String avatarURL) {
		if (!TextUtils.isEmpty(avatarURL)
				&& !(currentAvatarUrl.equals(avatarURL))) {
			currentAvatarUrl = avatarURL;
			avatarView.setImageDrawable(Drawables.getInstance()
					.getDrawable(this.getResources(), AvatarConstants.avatarResIds.get(currentAvatarUrl)));
			profile.setAvatar(currentAvatarUrl);
			avatarChanged = true;
		}
	}

	/**
	 * An empty result redisplays the profile's stored name. Because a new name is also written
	 * into the profile, this is the last accepted name rather than the original.
	 */
	private void applyName(String name) {
		if (TextUtils.isEmpty(name)) {
			currentName = profile.getName();
			nameView.setText(currentName);
		} else if (!TextUtils.isEmpty(name) && !(currentName.equals(name))) {
			currentName = name;
			nameView.setText(currentName);
			profile.setName(currentName);
			nameChanged = true;
		}
	}

	/**
	 * Mirrors applyName for the login name, which modifyProfile sends only under KEY_PROFILE
	 * login.
	 */
	private void applyLoginName(String loginName) {
		if (TextUtils.isEmpty(loginName)) {
			currentLoginName = profile.getLoginName();
			loginIdView.setText(currentLoginName);
		} else if (!TextUtils.isEmpty(loginName)
				&& !currentLoginName.equals(loginName)) {
			currentLoginName = loginName;
			loginIdView.setText(currentLoginName);
			profile.setLoginName(currentLoginName);
			loginNameChanged = true;
		}
	}

	/**
	 * A new level is detected by comparing names, and the accompanying id is stored with it. An
	 * empty name only redisplays the profile's rating name.
	 */
	private void applyRating(String newLevel, String newLevelid) {
		if (TextUtils.isEmpty(newLevel)) {
			levelView.setText(String.valueOf(profile.getRatingName()));
		} else if (!TextUtils.isEmpty(newLevel)
				&& !newLevel.equals(currentRatingName)) {
			currentRatingName = newLevel;
			currentRatingId = newLevelid;
			levelView.setText(currentRatingName);
			profile.setRatingName(currentRatingName);
			profile.setRatingId(currentRatingId);
			levelChanged = true;
		}
	}

	/**
	 * An empty result writes the raw quota back into the view as plain text, without the currency
	 * symbol or the unlimited string.
	 */
	private void applyLimit(String newLimit) {
		if (TextUtils.isEmpty(newLimit)) {
			creditLimitView.setText(String.valueOf(profile.getQuota()));
		} else if (!TextUtils.isEmpty(newLimit)
				&& !(currentCreditLimit.equals(newLimit))) {
			DebugLog.info(TAG, "creditLimit = " + newLimit);
			// The raw value, including "-1", goes into the profile's quota for the request, while
			// currentCreditLimit is then turned into "Unlimited" for display and comparison.
			currentCreditLimit = newLimit;
			profile.setQuota(currentCreditLimit);
			limitChanged = true;
			if (currentCreditLimit.equals("-1")) {
				currentCreditLimit = "Unlimited";
				creditLimitView.setText(Strings.getInstance().getString(R.string.unlimited));
			} else {
				DebugLog.info(TAG, "currentCreditLimit = " + currentCreditLimit);
				if (currencySymbol != null) {
					creditLimitView.setText(currencySymbol
							+ " " + AvatarConstants.convertAmount(currentCreditLimit));
				} else {
					creditLimitView.setText(AvatarConstants.convertAmount(currentCreditLimit));
				}
			}
		}
	}

	/**
	 * Copies the new name and avatar into the session's active profile when it is the edited one,
	 * and into the matching entry of the session's profile list. It then adjusts the default
	 * profile id, commits the session and returns the edited profile as JSON with edit_type 1.
	 */
	@Override
	public void onModifyProfileSuccess(String retCode) {
		DebugLog.debug(TAG, "modifyProfileRoleSuccess");
		Profile currentProfile = session.getProfile();
		if ((currentProfile.getId().equals(profile.getId()))) {
			currentProfile.setName(currentName);
			currentProfile.setAvatar(currentAvatarUrl);
		}
		List<Profile> profileList = session.getProfileList();
		if (profileList != null) {
			for (Profile p : profileList) {
				if (p.getId().equals(profile.getId())) {
					p.setName(currentName);
					p.setAvatar(currentAvatarUrl);
					break;
				}
			}
		}

		// The default profile id is set or cleared only on an actual switch transition. An
		// unchanged switch leaves it as it was.
		if (!initialDefaultUser && currentDefaultUser) {
			session.setDefaultProfileId(profile.getId());
		}
		if (initialDefaultUser && !currentDefaultUser) {
			session.setDefaultProfileId("");
		}
		
		sessionService.commitSession();
		LoadingDialog.dismissLoading();
		String profileJson = JsonParse.toJsonString(profile);
		getIntent().putExtra("transmit_profile",
				profileJson);
		getIntent().putExtra("edit_type", 1);
		setResult(1, getIntent());
		finish();
	}

	/**
	 * On failure the screen stays open with its edits. The message is toasted unless ErrorCodeUtil
	 * marks the code as ignored for the response's memType, which is null when there is no
	 * response.
	 */
	@Override
	public void onModifyProfileFailed(ErrorMessage errorMessage, ModifyProfileResponse response) {
		DebugLog.info(TAG, "[modifyProfileRoleFail]");
		LoadingDialog.dismissLoading();
		if (!ErrorCodeUtil.isIgnoredErrorCode(response == null ? null : response.getMemType(), errorMessage.getCode())) {
			ToastUtil.showToast(this, errorMessage.getMessage());
		}
	}

	/**
	 * Any exception from a controller request ends the loading state and shows a generic
	 * data-error toast.
	 */
	@Override
	public void onProfileException(Exception e) {
		LoadingDialog.dismissLoading();
		ToastUtil.showToast(this, getString(R.string.message_get_data_exception));
		DebugLog.debug(TAG, "modifyProfileException");
		DebugLog.error(TAG, e);
	}

	/**
	 * Returns the deleted profile's id with edit_type 2 so the caller can drop it.
	 */
	@Override
	public void onDeleteProfileSuccess(String retCode) {
		DebugLog.debug(TAG, "[deleteProfileRoleSuccess] retCode=" + retCode);
		LoadingDialog.dismissLoading();
		getIntent().putExtra("deleted_profile_id", profile.getId());
		getIntent().putExtra("edit_type", 2);
		setResult(1, getIntent());
		finish();
	}

	@Override
	public void onDeleteProfileFailed(ErrorMessage errorMessage, DelProfileResponse response) {
		LoadingDialog.dismissLoading();
		if (!ErrorCodeUtil.isIgnoredErrorCode(response == null ? null : response.getMemType(), errorMessage.getCode())) {
			ToastUtil.showToast(this, errorMessage.getMessage());
		}
	}

	@Override
	public void onCheckPasswordResult(CheckPasswordResponse response) {
		DebugLog.debug(TAG, "onCheckPasswordCode|code=" + response);
		// An error code of "0" means the PIN was accepted. A null response is ignored.
		if (response != null
				&& "0".equals(response.getErrorCode())) {
			deleteProfile();
		} else if (response != null) {
			// Otherwise the error is looked up as a VSP error for the response's memType, toasted
			// unless ignored, and the PIN dialog is opened again for another try.
			new TaskRegistry().queryErrorCode(response.getErrorCode(), response.getMemType());
			ErrorMessage error = ErrorCode.findError("VSP", response.getMemType(),
					response.getErrorCode());
			if (!ErrorCodeUtil.isIgnoredErrorCode(response.getMemType(), error.getCode())) {
				ToastUtil.showToast(this, error.getMessage());
			}
			pinDialog = new PINDialog(this, PINDialog.Type.DELETE, this);
			pinDialog.show();
		}
	}

	/**
	 * The lifecycle overrides below only log before delegating to the superclass.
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
