/*
 * Drives the video-on-demand player screen on top of PlayView for play types 0, 4, 6, 7 and
 * others, and for ad playback. setPlayingContent lays out the UI by play type; onPrepared then
 * runs doOnPrepared, which fixes resumeType and playInfo and reports play record 4, while
 * releasePlayer reports record 5. onCompletion picks what comes next from isAdvPlaying,
 * advCurrentIndex, hasTailAdv and changeEpisode: the next ad, the next episode through initData,
 * or the end state. The episode selection lives in episodeAdapter, which is created on the first
 * episode title update and then read by the panel grid, the next-episode toast and initData.
 */
package com.huawei.ott.composite.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.adapter.EpisodeAdapter;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.VOD;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.playerinterface.DmpPlayer;

import java.util.List;

public class PlayViewVOD extends PlayView {
	/**
	 * When true and currentEpisode is set, onPanelClosed shows the buffering bar, asks the
	 * callback to play currentEpisode and clears this flag, so the switch waits until the panel
	 * has closed.
	 */
	boolean episodePending;
	/**
	 * Stays -1 until doOnPrepared sets it to 3 for play types 0 and 6, or to 6 for type 4; it is
	 * sent with records 4 and 5.
	 */
	private int resumeType = -1;
	// Ad Length
	int advDuration = 0;

	/**
	 * Read by onCompletion: after the last ad it decides whether playback moves on, and after a
	 * normal VOD it keeps the screen from returning to small size.
	 */
	boolean hasTailAdv = false;
	boolean blackCountDown = false;
	/**
	 * -1 until setBlackCountDown stores a value.
	 */
	int blackCountDownTime = -1;
	/**
	 * Reset to 0 by updateVolumeIcons and stopPlay.
	 */
	int advCountDownValue = 0;
	private CountDownTimer advCountDown;
	Episode currentEpisode;
	EpisodeAdapter episodeAdapter;

	private RelativeLayout panelContent;
	/**
	 * When set, a finished type-6 episode makes onCompletion move to the next episode through
	 * initData and then clear this flag.
	 */
	private boolean changeEpisode = false;

	public PlayViewVOD(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The ad countdown timer exists only when ads are enabled for advPlatformDomain. Without
		// it, startAdvCountDown shows no countdown.
		if (AdvUtil.isAdvEnabled(this.advPlatformDomain)) {
			toggleControlPanel();
		}
	}

	private void toggleControlPanel() {
		// Integer.MAX_VALUE ms is about 24.8 days, so the timer does not run out during an ad; it
		// ticks every 500 ms until updateVolumeIcons cancels it.
		this.advCountDown = new VodCountdownTimer(this, Integer.MAX_VALUE, 500L);
	}

	/**
	 * 是否剪辑
	 */
	public void setClips(boolean isClips) {
		if (playable != null) {
			playable.setIsClips(isClips);
		}
	}

	/**
	 * 剪辑中的index
	 */
	public void setClipsIndex(int index) {
		// Requires a non-null playable.
		playable.setClipsIndex(index);
	}

	@Override
	public void setPlayingContent(int type, Object playObject) {
		super.setPlayingContent(type, playObject);
		// setVolumeLevel lays out the screen for this play type after the base class has handled
		// the content.
		this.setVolumeLevel(type);
	}

	/**
	 * Called from updateEpisodeTitle only while no adapter exists; it builds the adapter from the
	 * list, marks selectedIndex, and sets the panel grid's background, adapter and item click
	 * handler.
	 */
	private void setupEpisodeList(List<Episode> episodeList, int selectedIndex) {
		episodeAdapter = new EpisodeAdapter(context, episodeList);
		episodeAdapter.setSelected(selectedIndex);

		viewProxy.getPanelGrid().setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C56));
		viewProxy.getPanelGrid().setAdapter(episodeAdapter);
		viewProxy.getPanelGrid().setOnItemClickListener(new EpisodeItemClickListener(this));
	}

	@Override
	public void onPanelClosed(Panel panel) {
		super.onPanelClosed(panel);
		if (currentEpisode != null) {
			if (episodePending) {
				viewProxy.getBufferProgressBar().setVisibility(View.VISIBLE);
				viewCallBack.onEpisodePlay(currentEpisode);
				episodePending = false;
			}
		}
	}

	@Override
	public void showSlideSeekTime() {
		super.showSlideSeekTime();
		// Sets the total and current time labels from duration and currentPosition through
		// parseSec.
		viewProxy.getDurationTimeText().setText(DateCalendarUtils.parseSec(duration));
		viewProxy.getCurrentTimeText().setText(DateCalendarUtils.parseSec(currentPosition));
	}

	@Override
	protected void onSeekBarProgressChanged(boolean fromUser) {
		super.onSeekBarProgressChanged(fromUser);
		viewProxy.getBeginTimeText().setVisibility(View.VISIBLE);
		viewProxy.getEndTimeText().setVisibility(View.VISIBLE);

		viewProxy.getBeginTimeText().setText(DateCalendarUtils.parseSec(currentPosition));
		viewProxy.getEndTimeText().setText(DateCalendarUtils.parseSec(duration));

		// The live label is hidden, and the begin and end time labels take its place.
		viewProxy.getLiveText().setVisibility(View.GONE);
	}

	@Override
	public void releasePlayer() {
		DebugLog.info("PlayViewVOD", "[release] Release dmpPlayer after completion!");
		// Sends record 5, the counterpart of record 4 in doOnPrepared(). It is sent only after play() has
		// set resumeType, which happens for types 0, 4 and 6. Type 7 and ad playback never send
		// it.
		if (7 != playType && playable != null && -1 != resumeType && !isAdvPlaying) {
			viewCallBack.reportPlayRecord(5, playInfo, resumeType, null);
		}
		super.releasePlayer();
	}

	/**
	 * 根据播放类型初始化界面
	 */
	private void setVolumeLevel(int playType) {
		// Maps play type to layout: 0 uses initView with the category name, 4 uses initListeners
		// with the PVR task name, 7 uses initListeners with the play object name, and any other
		// type uses initView with the play object name.
		DebugLog.info("PlayViewVOD", "[initUI] playType = " + playType);
		// isPaused is set before initListeners reads it, so openDrawerPanel gets true on this
		// path; updateEpisodeTitle clears it when it first builds the episode list.
		this.isPaused = true;
		if (playType == 0) {
			initView();
			viewProxy.getVodTitleText().setText(category.getName());
		} else if (playType == 4) {
			initListeners();
			viewProxy.getVodTitleText().setText(pvrTask.getPVRName());

		} else if (playType == 7) {
			initListeners();
			viewProxy.getVodTitleText().setText(playObject.getName());
		} else {
			initView();
			viewProxy.getVodTitleText().setText(playObject.getName());
		}
	}

	@Override
	public void setRecommendVod(VOD vod) {
		viewProxy.getVodTitleText().setText(vod.getName());
	}

	/**
	 * Lays out the embedded VOD screen: it hides the schedule list, the panel group and the EPG
	 * image, sets the panel content to player_vod_panel_content_width, and shows the VOD title
	 * instead of the TV title layout.
	 */
	protected void initView() {
		viewProxy.getScheduleRefreshList().setVisibility(View.GONE);
		viewProxy.getPanelGroupLayout().setVisibility(View.GONE);
		viewProxy.getMinEpgImage().setVisibility(View.GONE);
		panelContent = (RelativeLayout) findViewById(R.id.relativelayout_media_panelcontent);
		ViewGroup.LayoutParams params = panelContent.getLayoutParams();
		params.width = (int) getResources().getDimension(R.dimen.player_vod_panel_content_width);
		panelContent.setLayoutParams(params);

		viewProxy.getTvTitleLayout().setVisibility(View.GONE);
		viewProxy.getVodTitleText().setVisibility(View.VISIBLE);
		viewProxy.getRecordImage().setVisibility(View.GONE);
		viewProxy.getFlidText().setText(" / ");
	}

	/**
	 * Lays out a full-screen landscape view. The context must be an Activity for the orientation
	 * cast. The screen-size toggles and the drawer are hidden, the setting button is right-aligned
	 * at bottom_button_size, and the setting and bitrate layouts get their right margins.
	 */
	protected void initListeners() {
		isSmallScreen = false;
		((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		viewProxy.showFullScreen(true, true);

		viewProxy.getTvTitleLayout().setVisibility(View.GONE);
		viewProxy.getVodTitleText().setVisibility(View.VISIBLE);
		viewProxy.getRecordImage().setVisibility(View.GONE);
		viewProxy.getFlidText().setText(" / ");
		viewProxy.getDrawerPanel().setVisibility(View.GONE);

		viewProxy.getSmallScreenChangeImage().setVisibility(View.GONE);
		viewProxy.getFullScreenChangeImage().setVisibility(View.GONE);

		viewProxy.getRecordImage().setVisibility(View.GONE);

		ImageViewExt settingImage = viewProxy.getSettingImage();

		RelativeLayout.LayoutParams settingImageParams = (RelativeLayout.LayoutParams) settingImage
				.getLayoutParams();
		settingImageParams.width = (int) getResources().getDimension(R.dimen.bottom_button_size);
		settingImageParams.height = (int) getResources().getDimension(R.dimen.bottom_button_size);
		settingImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingImage.setLayoutParams(settingImageParams);

		settingImage.setPadding(0, 0, (int) getResources().getDimension(R.dimen.image_margin_right), 0);

		RelativeLayout.LayoutParams settingLayoutParams = (RelativeLayout.LayoutParams) viewProxy.getSettingLayout()
				.getLayoutParams();
		settingLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.player_npvr_setting_layout_margin_right);
		viewProxy.getSettingLayout().setLayoutParams(settingLayoutParams);

		RelativeLayout.LayoutParams bitrateLayoutParams = (RelativeLayout.LayoutParams) viewProxy.getBitrateLayout()
				.getLayoutParams();
		bitrateLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.player_npvr_bitrate_layout_margin_right);
		viewProxy.getBitrateLayout().setLayoutParams(bitrateLayoutParams);

		// Type 7 also hides the bitrate label.
		if (7 == playType) {
			viewProxy.getBitrateText().setVisibility(View.GONE);
		}

		viewProxy.hideCenterLayout();
		viewProxy.openDrawerPanel(isPaused);
	}

	/**
	 * After a failed play check, type 6 resets the play state view. When an episode list exists,
	 * its selection is reverted, the list is redrawn and the drawer block is hidden.
	 */
	@Override
	public void onPlayCheckFailed() {
		super.onPlayCheckFailed();
		if (playType == 6) {
			viewProxy.setPlayState(playType, isAdvPlaying);
		}
		if (null != episodeAdapter) {
			viewProxy.getDrawerBlockLayout().setVisibility(View.GONE);
			episodeAdapter.revertSelection();
			episodeAdapter.notifyDataSetChanged();
		}
	}

	public void play(Playable playable) {
		if (playable.getPlayType() == 6) {
			// Type 6 refreshes the episode title and selection before playback starts.
			updateEpisodeTitle(playable.getFatherVOD(), playable.getSitcomIndex());
		}
		// When already prepared, doOnPrepared() runs now with pendingPlayable, before the base class
		// starts the given playable.
		if (isPrepared) {
			doOnPrepared(pendingPlayable);
		}
		super.startPlay(playable);
	}

	/**
	 * Puts the UI into the playing state, fixes resumeType and playInfo, and sends play record
	 * 4.
	 */
	private void doOnPrepared(Playable pPlayable) {
		DebugLog.info("PlayViewVOD", "[doOnPrepared]");

		// For an ad, the detail ad layouts show only when the current ad has a link URL. The index
		// is bounds-checked because onCompletion advances it past the last ad.
		if (isAdvPlaying) {
			viewProxy.getFutureTipText().setVisibility(View.GONE);
			if (advCurrentIndex < advItems.size() && advItems.get(advCurrentIndex) != null) {
				if (advItems.get(advCurrentIndex).getLinkUrl() != null) {
					viewProxy.getDetailAdvSmallLayout().setVisibility(View.VISIBLE);
					viewProxy.getDetailAdvFullLayout().setVisibility(View.VISIBLE);
				} else {
					viewProxy.getDetailAdvSmallLayout().setVisibility(View.GONE);
					viewProxy.getDetailAdvFullLayout().setVisibility(View.GONE);
				}
			}
		}

		// Playback is ready, so the buffering bar is hidden and both play buttons switch to the
		// bt_timeout_normal drawables.
		viewProxy.getBufferProgressBar().setVisibility(View.GONE);
		viewProxy.getSmallPausePlayImage().setImageDrawable(
				Drawables.getInstance().getDrawable(this.getResources(), R.drawable.bt_timeout_normal_small));
		viewProxy.getFullPausePlayImage().setImageDrawable(
				Drawables.getInstance().getDrawable(this.getResources(), R.drawable.bt_timeout_normal));

		viewProxy.getSmallPausePlayImage().setContentDescription("bt_play_normal_small");
		viewProxy.getFullPausePlayImage().setContentDescription("bt_timeout_normal");

		// Types 0 and 6 report the VOD id with resumeType 3, and type 4 reports the PVR id with 6;
		// any other type keeps the previous resumeType and playInfo.
		switch (this.playType) {
		case 0:
		case 6:
			resumeType = 3;
			playInfo = pPlayable.getVOD().getId();
			break;
		case 4:
			resumeType = 6;
			playInfo = pPlayable.getPVRTask().getPVRId();
			break;
		default:
			break;
		}
		// Type 7 and ad playback send no record 4.
		if (7 != playType && !isAdvPlaying)

		{
			viewCallBack.reportPlayRecord(4, playInfo, resumeType, null);
		}

		viewProxy.getDrawerBlockLayout().setVisibility(View.GONE);
	}

	@Override
	public void playEpisode(Playable playable) {
		updateEpisodeTitle(playable.getFatherVOD(), playable.getSitcomIndex());
		super.playEpisode(playable);
	}

	private void updateEpisodeTitle(VODDetail fatherVOD, int sitcomIndex) {
		// A null or empty episode list leaves the title and the adapter unchanged.
		if (fatherVOD.getEpisodeList() == null || fatherVOD.getEpisodeList().size() == 0) {
			return;
		}
		if (this.episodeAdapter == null) {
			this.setupEpisodeList(fatherVOD.getEpisodeList(), sitcomIndex);
			this.isPaused = false;
		} else {
			this.episodeAdapter.setSelected(sitcomIndex);
			episodeAdapter.notifyDataSetChanged();
		}
		// sitcomIndex must be a valid position in the list. Example: for a father VOD named Show,
		// episode index 7 gives the title "Show 07" and index 12 gives "Show 12".
		int episodeIndex = fatherVOD.getEpisodeList().get(sitcomIndex).getIndex();
		String title;
		if (episodeIndex < 10) {
			title = " 0" + episodeIndex;
		} else {
			title = " " + episodeIndex;
		}
		viewProxy.getVodTitleText().setText(fatherVOD.getName() + title);

	}

	public void setAdvLayout(boolean show) {
		viewProxy.setAdvLayout(show);
	}

	@Override
	public void onPrepared(DmpPlayer dmpPlayer) {
		super.onPrepared(dmpPlayer);
		// The ad layout is set before doOnPrepared() so it matches isAdvPlaying.
		viewProxy.setAdvLayout(isAdvPlaying);
		doOnPrepared(playable);
	}

	@Override
	public void onCompletion(DmpPlayer dmp) {
		DebugLog.info("PlayViewVOD", "[onCompletion]");
		super.onCompletion(dmp);

		// Types 4 and 7 only report onFinish; every other type runs the completion handling below.
		if (4 != playType && 7 != playType) {
			currentPosition = duration;
			cancelControlTimer();
			viewProxy.showCenterView();
			viewProxy.getFutureTipText().setVisibility(View.GONE);
			if (isSmallScreen) {
				viewProxy.getDrawerPanel().setVisibility(View.GONE);
			}
			// releasePlayer runs before the ad and content branches, so its record 5 check sees
			// the isAdvPlaying value for the item that just ended.
			releasePlayer();
			// Each finished ad advances advCurrentIndex and reports it. With 2 ads, finishing
			// index 1 makes it 2, which is at least the size, so the ad break is over. If a tail
			// ad is set, type 6 then goes to the next episode, and other types return to small
			// screen, hide the ad layout, report the ad stop and reset the index. Without a tail
			// ad, nothing more happens here.
			if (isAdvPlaying) {
				this.advCurrentIndex++;
				viewCallBack.onProgress(advCurrentIndex);
				if (advCurrentIndex >= advItems.size()) {
					if (hasTailAdv) {
						if (playType == 6) {
							this.initData();
						} else {
							setSmallScreen(1);
							viewProxy.setAdvLayout(false);
							viewProxy.getBottomLayout().setVisibility(View.GONE);
							viewCallBack.onAdvStopped();
							advCurrentIndex = 0;
						}
					}
				}
			} else {
				viewProxy.getFutureTipText().setVisibility(View.GONE);
				// A finished episode reports completion and moves on only when changeEpisode is
				// set.
				if (playType == 6) {
					DebugLog.info("PlayViewVOD", "[onCompletion] episode finished");
					advCurrentIndex = 0;
					viewCallBack.playVODFinished();
					if (changeEpisode) {
						initData();
						changeEpisode = false;
					}
				} else {
					DebugLog.info("PlayViewVOD", "[onCompletion] normal VOD finished");
					advCurrentIndex = 0;
					viewProxy.setAdvLayout(isAdvPlaying);
					viewCallBack.playVODFinished();
					// With a tail ad the screen stays full size; otherwise it returns to small
					// screen.
					if (!hasTailAdv)
						setSmallScreen(1);
					viewProxy.getBottomLayout().setVisibility(View.GONE);
				}
			}
		} else {
			viewCallBack.onFinish();
		}
	}

	/**
	 * Play Next Episode
	 */
	public void initData() {
		DebugLog.info("PlayViewVOD", "[playNextEpisode]");
		// Needs episodeAdapter from updateEpisodeTitle. The selection is compared with the length
		// of the playable's VOD list. With 5 entries, selection 2 plays item 3 and selects it.
		// Selection 4 is the last, so the end state is shown: the ad, bottom and pause-ad layouts
		// are hidden and the center frame is shown.
		int selected = episodeAdapter.getSelected();
		final int nextEpisode = selected + 1;

		if (selected != playable.getVODList().size() - 1) {
			Episode episode = (Episode) episodeAdapter.getItem(nextEpisode);
			viewCallBack.onEpisodePlay(episode);
			advCurrentIndex = 0;
			episodeAdapter.setSelected(nextEpisode);
			episodeAdapter.notifyDataSetChanged();
		} else {
			viewProxy.setPlayState(this.playType, isAdvPlaying);
			viewProxy.setAdvLayout(false);
			viewProxy.getBottomLayout().setVisibility(View.GONE);
			viewProxy.getCenterFrame().setVisibility(View.VISIBLE);

			viewProxy.getPauseAdvLayout().setVisibility(View.GONE);
			viewProxy.getPauseAdvSmallLayout().setVisibility(View.GONE);
		}
	}

	// Tips for next episodes
	private void initTrackAdapters() {

		// Shows the next-episode toast for type 6 when a later episode exists and playState is 0,
		// with 9000 to 10000 of playControl's duration units left. Example: duration 600000 and
		// position 591000 leave 9000, which is inside the window. updateSeekBar calls this on each
		// refresh, so the check runs again at every refresh inside that window. The locals read
		// fresh values from playControl and hide the fields of the same names.
		if ((playType == 6)
				&& episodeAdapter.getSelected() < playable.getVODList().size() - 1) {
			int currentPosition = playControl.getCurrentPosition();
			int duration = playControl.getDuration();
			if (duration - currentPosition <= 10000 && duration - currentPosition >= 9000 && playState == 0) {
				ToastUtil.show(context, Strings.getInstance().getString(R.string.message_play_next_episode));
			}
		}
	}

	@Override
	protected void updateSeekBar() {
		super.updateSeekBar();
		initTrackAdapters();
	}

	public int getDuration() {
		return playControl.getDuration();
	}

	public int getCurrentPosition() {
		return playControl.getCurrentPosition();
	}

	/**
	 * Stop Countdown of Ad
	 */
	public void updateVolumeIcons() {
		// Cancels the ad timer if one exists, hides the title ad layout and resets
		// advCountDownValue; startAdvCountDown and stopPlay also run this.
		DebugLog.info("PlayViewVOD", "[stopAdvCountDown]");
		if (advCountDown != null) {
			advCountDown.cancel();
		}

		viewProxy.getTitleAdvLayout().setVisibility(View.GONE);
		advCountDownValue = 0;
	}

	/**
	 * Start Countdown of Ad
	 */
	public void startAdvCountDown() {
		DebugLog.info("PlayViewVOD", "[startAdvCountDown]");

		// A running countdown is cancelled and its value zeroed before the restart, and the seek
		// bar timer is stopped while the ad runs.
		updateVolumeIcons();
		stopSeekBarTimer();

		if (advCountDown != null) {
			viewProxy.getFutureTipText().setVisibility(View.GONE);
			advCountDown.start();

			viewProxy.getTitleAdvLayout().setVisibility(View.VISIBLE);

			if (isBlackCountDown) {
				viewProxy.getCenterAdvImage().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Gets advertisement duration.
	 */
	public int getAdvDuration() {
		DebugLog.info("PlayViewVOD", "[getAdvDuration] advItems.size()= " + advItems.size());

		advDuration = 0;
		// Sums display durations from the current ad to the last. Example: ads of 15, 15 and 30
		// with advCurrentIndex 1 give 45. Each value is cast to int before it is added, and an
		// index at or past the end gives 0.
		for (int i = advCurrentIndex; i < advItems.size(); i++) {
			advDuration += (int) advItems.get(i).getDisplayDuration();
		}
		DebugLog.info("PlayViewVOD", "[getAdvDuration] advDuration = " + advDuration);
		// The ad layout is shown only for a positive total; a total of 0 leaves it as it is.
		if (advDuration > 0) {
			viewProxy.setAdvLayout(true);
		}
		return advDuration;
	}

	public void setHasTailAdv(boolean hasTailAdv) {
		this.hasTailAdv = hasTailAdv;
	}

	/**
	 * Stores the black countdown settings, shows the black layer in color C56 with its text, syncs
	 * the ad layout with isAdvPlaying and hides the center ad image.
	 */
	public void setBlackCountDown(boolean blackCountDown, int blackCountDownTime) {
		this.blackCountDown = blackCountDown;
		this.blackCountDownTime = blackCountDownTime;
		viewProxy.getBlackViewLayout().setBackgroundColor(Colors.getInstance().getColor(context.getResources(),
				R.color.C56));
		viewProxy.getBlackViewLayout().setVisibility(View.VISIBLE);
		viewProxy.getBlackViewText().setVisibility(View.VISIBLE);
		viewProxy.setAdvLayout(isAdvPlaying);
		viewProxy.getCenterAdvImage().setVisibility(View.GONE);
	}

	@Override
	public void stopPlay() {
		DebugLog.info("PlayViewVOD", "[stopPlayer]");
		super.stopPlay();
		// After the base stop, the ad countdown is cancelled and the center ad image is shown
		// again.
		this.updateVolumeIcons();

		viewProxy.getCenterAdvImage().setVisibility(View.VISIBLE);

		advCountDownValue = 0;

	}

	/**
	 * Puts the player back in its loading state while the play right is checked.
	 */
	public void prepareAuthentication() {
		viewProxy.resetUi();
	}

	public void setChangeEpisode(boolean changeEpisode) {
		this.changeEpisode = changeEpisode;
	}

}
