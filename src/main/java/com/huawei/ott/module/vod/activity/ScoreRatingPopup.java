/*
 * Popup where the user picks a score from 1 to 10, counted in half stars, on five star images and
 * submits it for a VOD. Touches on starLayout go through updateRatingOnDown or updateRatingOnMove
 * and then updateRatingHalf. These redraw the stars and write the shared rating field. The send
 * button passes that rating to VODDetailController.scoreVOD and dismisses the popup. The
 * controller reports back through the ScoreVODListener methods, which hide the loading indicator
 * picked by DeviceInfo.isPad() and then update the ScoreView or show a toast.
 */
package com.huawei.ott.module.vod.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.vod.detail.ScoreVODListener;
import com.huawei.ott.module.vod.detail.VODDetailController;
import com.huawei.ott.module.vod.view.ScoreView;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.response.ScoreVODResponse;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ScoreRatingPopup extends PopupWindow implements View.OnClickListener,View.OnTouchListener,
		 RatingBar.OnRatingBarChangeListener, ScoreVODListener {
	private static final String TAG = ScoreRatingPopup.class.getName();
 
	private Context context;
	private LinearLayout starLayout;

	private VODDetailController scorePresenter;

	private VODDetail detail;

	private TextViewExt sendButton;

	private View contentView;

	/**
	 * Score in half-star units from 1 to 10; an odd value means the last lit star is half filled,
	 * so 7 is three and a half stars. It starts at 1 to match the half star that initViews draws.
	 */
	private int rating = 1;

	/**
	 * Holds star1 to star5 in order, so index i is star i+1; fillStars and fillStarsWithHalf loop
	 * over exactly five entries.
	 */
	List<ImageViewExt> stars = new ArrayList<ImageViewExt>(0);

	private ScoreView scoreView;

	/**
	 * Only looked up on phones; on pads it stays null.
	 */
	private RelativeLayout emptyLayout;

	private ImageViewExt star1;
	private ImageViewExt star2;
	private ImageViewExt star3;
	private ImageViewExt star4;
	private ImageViewExt star5;

	@SuppressWarnings("deprecation")
	public ScoreRatingPopup(Context context,VODDetail detail,View contentView, ScoreView scoreView) {
		this.contentView = contentView;
		this.setContentView(this.contentView);
		this.scoreView = scoreView;

		this.context = context;

		this.detail = detail;

		scorePresenter = new VODDetailController(context, this);

		// A background drawable is set so the popup reacts to outside touches once
		// setOutsideTouchable is on.
		this.setBackgroundDrawable(new BitmapDrawable());  
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  
		this.setTouchable(true);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		// Must run before the listeners below are attached, because it assigns sendButton and
		// starLayout.
		this.initViews();

		sendButton.setOnClickListener(this);
		starLayout.setOnTouchListener(this);

	}

	private void initViews() {
		starLayout = (LinearLayout) contentView.findViewById(R.id.star_layout);
		sendButton = (TextViewExt) contentView.findViewById(R.id.vod_rate_send);

		if (!DeviceInfo.isPad()) {
			emptyLayout = (RelativeLayout) this.contentView.findViewById(R.id.empty_layout);
		    emptyLayout.setOnClickListener(this);
		}

		star1 = (ImageViewExt) contentView.findViewById(R.id.s1);
		star2 = (ImageViewExt) contentView.findViewById(R.id.s2);
		star3 = (ImageViewExt) contentView.findViewById(R.id.s3);
		star4 = (ImageViewExt) contentView.findViewById(R.id.s4);
		star5 = (ImageViewExt) contentView.findViewById(R.id.s5);
		stars.add(star1);
		stars.add(star2);
		stars.add(star3);
		stars.add(star4);
		stars.add(star5);
		// Draws the starting state, a half-filled first star, to match rating = 1.
		stars.get(0).setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(),
                R.drawable.bt_score_half_normal));

	}

	@Override
	public void onClick(View v) {		
		DebugLog.info(TAG, "onClick,v.id = " + v.toString());
		
		DebugLog.debug(TAG, "vodDetail ID = " + this.detail.getId());
		DebugLog.debug(TAG, "rating =  " + rating);
		// Loading shows on the ScoreView on pads and as a dialog on phones; each score callback
		// hides the same one by the same test.
		if (v.getId() == R.id.vod_rate_send) {
			if (DeviceInfo.isPad()) {
				scoreView.setLoading(true);
			} else {
				LoadingDialog.showLoading(context);
			} 

			// The popup closes right after the request starts; the result comes back later through
			// onScoreSuccess, onScoreFailed or onScoreException on this object.
			scorePresenter.scoreVOD(this.detail.getId(), rating);

			if (this.isShowing()) {
				this.dismiss();
			} 
		} else if (v.getId() == R.id.empty_layout) {
			if (this.isShowing()) {
				this.dismiss();
			} 
		} 
	}

	@Override
	public void onScoreSuccess(String score) {
		DebugLog.debug(TAG, "scrore success");
		if (DeviceInfo.isPad()) {
			scoreView.setLoading(false);
		} else {
			LoadingDialog.dismissLoading();
		} 
		scoreView.setScore(score);

	}

	@Override
	public void onScoreFailed(ErrorMessage errorMessage, ScoreVODResponse response) {
		DebugLog.debug(TAG, "scrore failed");
		if (DeviceInfo.isPad()) {
			scoreView.setLoading(false);
		} else {
			LoadingDialog.dismissLoading();
		} 
		// A null response leaves the member type null. errorMessage is dereferenced, so it must
		// not be null. Codes that ErrorCodeUtil marks as ignored show no toast.
		String mem = null;
		if (null == response) {
			mem = null;
		} else {
			mem = response.getMemType();
		} 
		
		boolean isIgnored = ErrorCodeUtil.isIgnoredErrorCode(mem,
				errorMessage.getCode());

		if (!isIgnored) {
			ToastUtil.show(context, errorMessage.getMessage());
		} 
	}

	@Override
	public void onScoreException(String errorMessage) {
		DebugLog.debug(TAG, "scrore exception");
		if (DeviceInfo.isPad()) {
			scoreView.setLoading(false);
		} else {
			LoadingDialog.dismissLoading();
		} 
		ToastUtil.show(context, errorMessage);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Converts a RatingBar value to half-star units: 3.5 becomes 7. The cast truncates, so 3.7
		// also gives 7.
		this.rating = (int)(rating*2);
		DebugLog.info(TAG, "rating:" + this.rating);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			DebugLog.info(TAG, "event.getLeft():"+event.getX() + "rating:"+this.rating+"starLayout.getLeft():"+starLayout.getLeft());
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			updateRatingOnMove(event.getX());
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			updateRatingOnDown(event.getX());
		}
		// Returning true consumes every event, which keeps ACTION_MOVE events coming to starLayout
		// after ACTION_DOWN.
		return true;
	}

	/**
	 * Maps a press position to a score. The right half of star n, from its midpoint to its right
	 * edge, lights n full stars and gives 2n. A point left of star1 gives one half star and 1.
	 * Left halves are left to updateRatingHalf. Example: star2 at left 100 with width 60, so x =
	 * 145 lights two stars and sets rating 4. Bounds are strict, so an x exactly on an edge or
	 * midpoint, or in a gap between stars, matches nothing and keeps the previous rating.
	 */
	@SuppressLint("NewApi")
	private void updateRatingOnDown(float x) {
		if (x < star1.getLeft()) {
			fillStarsWithHalf(0);
			rating = 1;
		}
		if (x > star1.getLeft()+star1.getWidth()/2 && x < (star1.getLeft() + star1.getWidth())) {
			fillStars(1);
			rating = 2;
		}
		if (x > star2.getLeft()+star2.getWidth()/2 && x < (star2.getLeft() + star2.getWidth())) {
			fillStars(2);
			rating = 4;
		}
		if (x > star3.getLeft()+star3.getWidth()/2 && x < (star3.getLeft() + star3.getWidth())) {
			fillStars(3);
			rating = 6;
		}
		if (x > star4.getLeft()+star4.getWidth()/2 && x < (star4.getLeft() + star4.getWidth())) {
			fillStars(4);
			rating = 8;
		}
		if (x > star5.getLeft()+star5.getWidth()/2 && x < (star5.getLeft() + star5.getWidth())) {
			fillStars(5);
			rating = 10;
		}
		updateRatingHalf(x);
	}
	
	/**
	 * Same mapping as on press, except that for stars 1 to 4 the full-star zone runs from the
	 * star's midpoint to the next star's left edge. Dragging through the gap between stars
	 * therefore keeps n stars lit. Star 5's zone still ends at its right edge.
	 */
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void updateRatingOnMove(float x) {
		if (x < star1.getLeft()) {
			fillStarsWithHalf(0);
			rating = 1;
		}
		if (x > star1.getLeft()+star1.getWidth()/2 && x < star2.getLeft()) {
			fillStars(1);
			rating = 2;
		}
		if (x > star2.getLeft()+star2.getWidth()/2 && x < star3.getLeft()) {
			fillStars(2);
			rating = 4;
		}
		if (x > star3.getLeft()+star3.getWidth()/2 && x < star4.getLeft()) {
			fillStars(3);
			rating = 6;
		}
		if (x > star4.getLeft()+star4.getWidth()/2 && x < star5.getLeft()) {
			fillStars(4);
			rating = 8;
		}
		if (x > star5.getLeft()+star5.getWidth()/2 && x < (star5.getLeft() + star5.getWidth())) {
			fillStars(5);
			rating = 10;
		}
		updateRatingHalf(x);
	}

	/**
	 * The left half of star n, from its left edge to its midpoint, gives a half star and 2n-1.
	 * Example: star2 at 100 with width 60, so x = 110 lights star1, half-fills star2 and sets 3.
	 * These ranges do not overlap the full-star ones, so calling this last cannot undo a full-star
	 * match.
	 */
	private void updateRatingHalf(float x) {
		if (x > star1.getLeft() && x < (star1.getLeft()+star1.getWidth()/2)) {
			fillStarsWithHalf(0);
			rating = 1;
		}
		if (x > star2.getLeft() && x < (star2.getLeft() + star2.getWidth()/2)) {
			fillStarsWithHalf(1);
			rating = 3;
		}
		if (x > star3.getLeft() && x < (star3.getLeft() + star3.getWidth()/2)) {
			fillStarsWithHalf(2);
			rating = 5;
		}
		if (x > star4.getLeft() && x < (star4.getLeft() + star4.getWidth()/2)) {
			fillStarsWithHalf(3);
			rating = 7;
		}
		if (x > star5.getLeft() && x < (star5.getLeft() + star5.getWidth()/2)) {
			fillStarsWithHalf(4);
			rating = 9;
		}
	}

	/**
	 * Draws the first rate stars active and the rest normal; a rate of 0 clears all five.
	 */
	private void fillStars(int rate) {
		for (int i =0; i < 5; i++) {
			if (i < rate) {
				stars.get(i).setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_score_active));
			} else {
				stars.get(i).setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_score_normal));
			} 
		}
	}

	/**
	 * rate is the index of the half star. Lower indices are drawn active, that index half, and
	 * later ones normal. A rate of 0 gives a single half star.
	 */
	private void fillStarsWithHalf(int rate) {
		for (int i =0; i < 5; i++) {
			if (i < rate) {
				stars.get(i).setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_score_active));
			} else if (i == rate){
				stars.get(i).setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_score_half_normal));
			} else {
				stars.get(i).setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_score_normal));
			} 
		}
	}

}
