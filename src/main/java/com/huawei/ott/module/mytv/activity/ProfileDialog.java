/*
 * Menu dialog opened from the user avatar, with actions for profile management, profile switch,
 * logout and, on phones, cancel. create() picks a device-dependent theme and window position;
 * onCreate inflates the layout and wires either the pad or the phone views to the shared onClick,
 * which routes by view id. Instances should come from create(), since the constructor alone sets
 * no gravity or offset.
 */
package com.huawei.ott.module.mytv.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.login.activity.LoginActivity;
import com.huawei.ott.module.login.activity.SelectProfileActivity;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.login.controller.LoginPresenter;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

/**
 * 点击用户头像后弹起的对话框
 */

public class ProfileDialog extends Dialog implements View.OnClickListener {
	/**
	 * The host activity, used to inflate views, read the display width, start activities and be
	 * finished on logout.
	 */
	private Activity activity;
	private Context context;
	/**
	 * Created in onCreate, so logout depends on the dialog having been shown first.
	 */
	private LoginPresenter loginManager;

	public ProfileDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
		this.context = this.getContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.info("ProfileDialog", "onCreate()");
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_mytv_profile, null);

		// On phones the content is stretched to the full display width so that the sheet spans the
		// bottom edge; pad layouts keep their own width.
		if (!DeviceInfo.isPad()) {
			WindowManager wm = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);

			int width = wm.getDefaultDisplay().getWidth();
			view.setMinimumWidth(width);
		}
		setContentView(view);

		if (DeviceInfo.isPad()) {
			setupPadButtons();
		} else {
			setupPhoneButtons();
		}

		loginManager = new LoginPresenter(context, null);

	}

	/**
	 * Pad buttons reuse the GradientDrawable backgrounds from their layout, restyled with a 0.5625
	 * dp C57 outline and a transparent fill, while logout gets a new rounded C52 drawable.
	 */
	private void setupPadButtons() {
		// pad 版界面
		TextViewExt btnManagement = (TextViewExt) findViewById(R.id.mytv_btn_profile_management);
		GradientDrawable drawable = (GradientDrawable) btnManagement
				.getBackground();
		drawable.setStroke(DensityUtil.dip2px(context, 0.5625f), Colors
				.getInstance().getColor(context.getResources(), R.color.C57));
		drawable.setColor(context.getResources().getColor(
				android.R.color.transparent));
		TextViewExt btnSwitch = (TextViewExt) findViewById(R.id.mytv_btn_profile_switch);
		drawable = (GradientDrawable) btnSwitch.getBackground();
		drawable.setStroke(DensityUtil.dip2px(context, 0.5625f), Colors
				.getInstance().getColor(context.getResources(), R.color.C57));
		drawable.setColor(context.getResources().getColor(
				android.R.color.transparent));

		TextViewExt btnLogout = (TextViewExt) findViewById(R.id.mytv_btn_profile_logout);
		btnLogout.setBackgroundDrawable(Drawables.getInstance()
				.createGradientDrawable(context, 4.0f,
						R.color.C52));
		btnLogout.setOnClickListener(this);
		btnSwitch.setOnClickListener(this);
		btnManagement.setOnClickListener(this);
	}

	/**
	 * Phone rows are RelativeLayouts for management and switch and text views for logout and
	 * cancel. The container and both text views get new rounded C50 drawables with radius 2.
	 */
	private void setupPhoneButtons() {
		// 手机版本界面
		RelativeLayout layoutManagement = (RelativeLayout) findViewById(R.id.mytv_layout_profile_management);
		RelativeLayout layoutSwitch = (RelativeLayout) findViewById(R.id.mytv_layout_profile_switch);
		LinearLayoutExt layout = (LinearLayoutExt) findViewById(R.id.linearLayout);
		TextViewExt btnLogout = (TextViewExt) findViewById(R.id.mytv_text_profile_logout);
		TextViewExt btnCancel = (TextViewExt) findViewById(R.id.mytv_text_profile_cancel);

		// 设置背景
		layout.setBackgroundDrawable(Drawables.getInstance()
				.createGradientDrawable(context, 2.0f,
						R.color.C50));
		btnLogout.setBackgroundDrawable(Drawables.getInstance()
				.createGradientDrawable(context, 2.0f,
						R.color.C50));
		btnCancel.setBackgroundDrawable(Drawables.getInstance()
				.createGradientDrawable(context, 2.0f,
						R.color.C50));

		layoutSwitch.setOnClickListener(this);
		layoutManagement.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	/**
	 * Pads anchor the window to the top with a 41 dp downward offset; phones anchor it bottom-left
	 * with no offset.
	 */
	public static ProfileDialog create(Activity activity) {
		int theme;
		theme = DeviceInfo.isPad() ? R.style.transparent_dialog_style
				: R.style.ActionSheetDialogStyle;
		ProfileDialog p = new ProfileDialog(activity, theme);
		Window win = p.getWindow();

		WindowManager.LayoutParams lp = win.getAttributes();
		if (DeviceInfo.isPad()) {
			win.setGravity(Gravity.TOP);
			lp.y = DensityUtil.dip2px(activity, 41f);
		} else {
			win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			lp.y = 0;
		}
		lp.x = 0;

		win.setAttributes(lp);
		p.setCancelable(true);

		p.setCanceledOnTouchOutside(true);

		return p;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("ProfileDialog", "onClick(),v.id =" + v.toString());
		// Pad and phone layouts use different ids for the same action, so each action lists both.
		// Only the phone layout wires a cancel id, and unmatched ids do nothing.
		switch (v.getId()) {
		case R.id.mytv_layout_profile_management:
		case R.id.mytv_btn_profile_management:
			startTargetActivity(ProfileManagementActivity.class);
			break;
		case R.id.mytv_layout_profile_switch:
		case R.id.mytv_btn_profile_switch:
			startTargetActivity(SelectProfileActivity.class);
			break;
		case R.id.mytv_text_profile_logout:
		case R.id.mytv_btn_profile_logout:
			logout();
			break;
		case R.id.mytv_text_profile_cancel:
			this.dismiss();
		}
	}

	/**
	 * Starts the target from the host activity and closes the dialog, leaving the host underneath.
	 */
	private void startTargetActivity(Class<?> targetClass) {
		Intent intent = new Intent(activity, targetClass);
		activity.startActivity(intent);
		DebugLog.info("ProfileDialog", "startActivity to " + targetClass);
		this.dismiss();
	}

	/**
	 * Presenter logout runs first. LoginActivity is then started with the LOGOUT type and
	 * CLEAR_TOP, which removes activities above an existing LoginActivity in the task. The dialog
	 * is dismissed before the host finishes so that its window is not left on a finishing
	 * activity.
	 */
	private void logout() {
		loginManager.logout();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("LOGIN_TYPE", LoginType.LOGOUT.getValue());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		DebugLog.info("ProfileDialog", "startActivity to LoginActivity");
		this.dismiss();
		activity.finish();
	}
}
