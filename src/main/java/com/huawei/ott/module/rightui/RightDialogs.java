/*
 * Static entry points that show each right-check dialog for a RightProcessor and wire listeners
 * that feed the user's choice back into it. Every dialog method returns without showing anything
 * once the processor reports isDone, so a finished check gets no new prompt. The confirm, notice
 * and PIN dialogs route both explicit cancel and back or dismiss to onRightFail.
 */
package com.huawei.ott.module.rightui;

import android.content.Context;

import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.dialog.CustomDialog;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.module.right.RightProcessor;
import com.huawei.ott.vpe.vpenode.Product;

import java.util.List;

public class RightDialogs {

	/**
	 * Holds the last subscribe dialog shown; each call to showSubscribeDialog replaces it.
	 */
	private static SubscribeDialog subscribeDialog = null;

	public static void showToast(Context activity, String msg) {
		ToastUtil.show(activity, msg);
	}

	public static void showSubscribeDialog(Context activity, RightProcessor purchase, List<Product> products) {
		if (purchase.isDone()) {
			return;
		}
		subscribeDialog = new SubscribeDialog(activity, products, purchase);

		subscribeDialog.show();
	}

	public static void showPinDialog(RightProcessor purchase, Context activity, final String type) {

		if (purchase.isDone()) {
			return;
		}
		PinDialogCallback pdc = new PinDialogCallback(purchase);
		PinCancelCallback pcc = new PinCancelCallback(purchase);
		PINDialog pd;
		// Type "2" picks the locked-video tips PIN dialog; any other value, including null, picks
		// the buy PIN dialog.
		if ("2".equals(type)) {
			pd = new PINDialog(activity, PINDialog.Type.TIPS_VIDEO_LOCKED, pdc);
		} else {
			pd = new PINDialog(activity, PINDialog.Type.BUY, pdc);
		}
		pd.setActionCallback(pcc);
		pd.show();

	}

	public static void showConfirmDialog(RightProcessor purchase, Context activity, String msg) {

		if (purchase.isDone()) {
			return;
		}

		ConfirmClickListener ccl = new ConfirmClickListener(purchase);
		CancelClickListener ccdl = new CancelClickListener(purchase);
		PurchaseDismissCallback pdc = new PurchaseDismissCallback(purchase);

		CustomDialog dialog = DialogUtil.createTwoButtonDialog(activity, msg, ccl, ccdl);
		dialog.setBackPressedListener(pdc);
		dialog.show();

	}

	public static void showNoticeDialog(RightProcessor purchase, Context activity, String msg) {
		if (purchase.isDone()) {
			return;
		}

		DismissClickListener dcl = new DismissClickListener(purchase);
		SubscribeDismissCallback subscribeDismissCallback = new SubscribeDismissCallback(purchase);
		// The notice has one button, and its back press goes through SubscribeDismissCallback;
		// both paths end in onRightFail.
		CustomDialog dialog = DialogUtil.createOkDialog(activity, msg, dcl);
		dialog.setBackPressedListener(subscribeDismissCallback);

		dialog.show();
	}

}
