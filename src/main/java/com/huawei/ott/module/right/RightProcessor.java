/*
 * Runs the playback rights check as a chain of gates over a PlayRightInfo: geo-blocking, then
 * parental control, then subscription, then a mobile-data prompt. The check ends in a
 * RightCallback carrying the play URL and bookmark. Each gate that needs user input opens a
 * RightDialogs dialog, and the follow-up calls (selectProduct, checkPassword, subscribeAndPlay)
 * lead back into checkRight once the state has changed. checkRight can therefore run several times
 * for one playback, and markDone stops any later result from reaching the callback.
 */
package com.huawei.ott.module.right;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.rightinfo.PlayRightInfo;
import com.huawei.ott.module.rightui.RightDialogs;
import com.huawei.ott.module.util.PromptUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Product;

import java.util.ArrayList;
import java.util.List;

public class RightProcessor {

	private Context context;
	private RightCallback resultListener;
	PlayRightInfo state;
	Product product;
	/**
	 * Once true, onRightOk and onRightFail drop their results instead of calling resultListener.
	 */
	private boolean finished = false;

	public RightProcessor(Context context, RightCallback resultListener,
			PlayRightInfo state) {
		super();
		this.context = context;
		this.resultListener = resultListener;
		this.state = state;
	}

	public void checkRight() {
		// source type "5" is always treated as subscribed
		if (state.getSourceType().equals("5")) {
			state.setSubscribed("0");
		}
		String isGeoBlocked = state.getGeoBlocked();
		String isControled = state.getControlled();
		String isSubscribed = state.getSubscribed();
		DebugLog.debug("RightProcessor", isGeoBlocked + ", isControled="
				+ isControled + ", isSubscribed=" + isSubscribed);

		// Geo-blocked content stops at a notice dialog, and none of the later gates run.
		if ("1".equals(isGeoBlocked)) {

			// 出错事件
			String message = Strings.getInstance().getString(
					R.string.message_geo_failed);
			RightDialogs.showNoticeDialog(this, context, message);
		} else if (!"0".equals(isControled)) {
			// 父母控制
			state.setExtraInfo("3");
			// Any controlled value other than "0", null included, counts as controlled. With
			// extraInfo "3", CheckPasswordTask treats a correct PIN as clearing parental control
			// and reruns checkRight.
			RightDialogs.showPinDialog(this, context, "");
		} else if (!"0".equals(isSubscribed)) {
			// As with controlled, null or any value other than "0" counts as not subscribed.
			// extraInfo "2" makes a later correct PIN go on to subscribeAndPlay.
			state.setExtraInfo("2");
			// 如果未订购，则弹出订购提示
			List<Product> productList = new ArrayList<Product>();
			// Time-based products are listed before monthly ones, and null or empty lists are
			// skipped, so the dialog can receive an empty list.
			List<Product> temp = state.getTimeProductList();
			if (temp != null && temp.size() > 0) {
				productList.addAll(temp);
			}
			temp = state.getMonthProductList();
			if (temp != null && temp.size() > 0) {
				productList.addAll(temp);
			}
			RightDialogs.showSubscribeDialog(context, this, productList);
		} else {
			boolean promptSwitch = PromptUtil.getInstance()
					.isMobileDataPrompt();
			DebugLog.info("RightProcessor", "promptSwitch =  " + promptSwitch);
			// The prompt appears only when the active network is not Wi-Fi and the prompt switch
			// is on; otherwise the check completes straight away.
			if (isMobileNetwork() && promptSwitch) { // 判断当前是否3g网络
				// 3G网络弹出对话框
				String message = Strings.getInstance().getString(
						R.string.message_play_3g);
				RightDialogs.showConfirmDialog(this, context, message);
			} else {
				// 断点播放
				if (state.getBookmark() == null) {
					// Ensures the callback never receives a null bookmark on this path.
					state.setBookmark("0");
				}
				onRightOk();
			}

		}
	}

	/**
	 * Reports success as code "0" with the state's play URL and bookmark, unless markDone was
	 * called first.
	 */
	public void onRightOk() {
		DebugLog.debug("RightProcessor", "Right is ok.");
		if (!finished) {
			resultListener.onRightChecked("0", state.getPlayUrl(),
					state.getBookmark());
		}
	}

	/**
	 * Reports failure as code "1" with a null URL and bookmark. Both network tasks call this when
	 * their request throws.
	 */
	public void onRightFail() {
		DebugLog.debug("RightProcessor", "Right is Fail.");
		if (!finished) {
			resultListener.onRightChecked("1", null, null);
		}
	}

	/**
	 * Stores the chosen product, which SubscribeAndPlayTask reads for its product ID, then asks
	 * for a PIN before subscribing.
	 */
	public void selectProduct(Product product) {
		this.product = product;
		RightDialogs.showPinDialog(this, context, "");
	}

	public void subscribeAndPlay() {
		new SubscribeAndPlayTask(this, context).execute();
	}

	public void checkPassword(String password) {
		DebugLog.debug("RightProcessor", "onCheckPassword has called.");
		CheckPasswordTask task = new CheckPasswordTask(this, context, password);
		task.execute();
	}

	/**
	 * Counts any active connection other than Wi-Fi as mobile, Ethernet included. With no active
	 * network it returns false.
	 */
	private boolean isMobileNetwork() {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			DebugLog.info("RightProcessor", "is3GNetwork activeNetInfo == null");
			return false;
		} else {
			int activeNetType = activeNetInfo.getType();
			if (activeNetType == ConnectivityManager.TYPE_WIFI) {
				DebugLog.info("RightProcessor",
						"is3GNetwork activeNetType == ConnectivityManager.TYPE_WIFI");
				return false;
			} else {
				DebugLog.info("RightProcessor", "is3GNetwork is true");
				return true;
			}

		}
	}

	public void markDone() {
		this.finished = true;
	}

	public boolean isDone() {
		return finished;
	}
}
