/*
 * Full-screen help overlay for the My TV screen, gated by a stored "isShow" flag.
 * showHelpTipsIfNeeded shows the dialog only while the flag is true and then stores false, so
 * later calls do nothing. A tap on the tips layout, the back key or a touch outside closes it.
 */
package com.huawei.ott.module.mytv.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.glo.videozone.R;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;

/**
 * 帮助界面
 */

public class MyTVHelpTipsDialog extends Dialog implements View.OnClickListener {
	public MyTVHelpTipsDialog(Context context) {
		super(context, R.style.ActionSheetDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.info("MyTVHelpTipsDialog", "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mytv_help_tips);
		Window win = getWindow();

		// Clearing the decor padding and setting MATCH_PARENT on both sides makes the window cover
		// the whole screen rather than the theme's default dialog size.
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		win.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.linearlayout_help_tips).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("MyTVHelpTipsDialog", "onClick(),v.id =" + v.toString());
		this.dismiss();
	}

	/**
	 * 第一次启动我的tv界面时，弹出提示信息
	 * 
	 * @param context
	 */
	public static void showHelpTipsIfNeeded(Context context) {
		SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance();
		boolean isShowHelpTipsFlag = spUtil
				.getMyTVHelpTips("isShow");
		if (isShowHelpTipsFlag) {
			MyTVHelpTipsDialog helpDlg = new MyTVHelpTipsDialog(context);
			helpDlg.show();
			// The flag is cleared right after show() rather than on dismiss, so the tips do not
			// return even if the dialog is closed without a tap.
			spUtil.saveMyTVHelpTips("isShow", false);
		}
	}
}
