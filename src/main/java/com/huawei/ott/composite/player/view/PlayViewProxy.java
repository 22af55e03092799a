/*
 * Binds the player screen's widgets from a PlayView and switches their visibility, icons and sizes
 * as playback moves between small screen, full screen, ad playback, pause, buffering and panel
 * states. The caller constructs it, then calls bindViews to look the views up, then
 * setClickListeners to route taps to the one listener passed in. The other methods read the bound
 * fields, so they only work after bindViews. Three flags (fullScreen, backPlay, advPlaying) and
 * the ad platform domain read at construction decide which of the paired small and full layouts
 * appears, above all for the pause ad. The control timer, showing the controls and the first-run
 * guide are handed back to the PlayView, and the getters expose the views so other code can fill
 * them in.
 */
package com.huawei.ott.composite.player.view;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.SessionService;

public class PlayViewProxy {
	/**
	 * Created in bindViews with the same context. showSmallScreen dismisses it if it is showing,
	 * so it does not stay up after leaving full screen.
	 */
	private PlayDialog playDialog;

	protected RelativeLayout playLayout;
	protected RelativeLayout smallBottomLayout;
	protected RelativeLayout fullBottomLayout;
	protected RelativeLayout bottomLayout;
	private RelativeLayout bitrateLayout;
	private RelativeLayout settingLayout;
	protected RelativeLayout tvTitleLayout;
	protected RelativeLayout mediaVoiceLayout;
	private RelativeLayout seekSlideLayout;
	protected RelativeLayout drawerBlockLayout;
	private RelativeLayout hidePartLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout titleAdvLayout;
	private RelativeLayout blackViewLayout;

	protected ImageViewExt smallScreenChangeImage;
	protected ImageViewExt fullScreenChangeImage;
	protected ImageViewExt smallPausePlayImage;
	protected ImageViewExt fullPausePlayImage;
	private ImageViewExt backImage;
	protected ImageViewExt settingImage;
	protected ImageViewExt audioImage;
	protected ImageViewExt smallAudioImage;
	private ImageViewExt speedSlideImage;
	private ImageViewExt backAdvImage;
	private ImageViewExt volumeSmallAdvImage;
	private ImageViewExt volumeFullAdvImage;
	private ImageViewExt fullScreenAdvImage;
	private ImageViewExt smallScreenAdvImage;
	private ImageViewExt closeAdvImage;
	private ImageViewExt closeAdvSmallImage;

	protected ImageViewExt middleImage;
	protected ImageViewExt minEpgImage;
	protected ImageViewExt vodPanelImage;
	private ImageViewExt voiceImage;
	protected ImageViewExt centerImage;
	protected ImageViewExt channelBgImage;
	protected ImageViewExt centerAdvImage;
	private ImageViewExt pauseAdvImage;
	private ImageViewExt pauseAdvSmallImage;

	protected TextViewExt beginTimeText;
	protected TextViewExt endTimeText;
	protected TextViewExt bitrateText;
	protected TextViewExt programNameText;
	protected TextViewExt channelNameText;
	protected TextViewExt vodTitleText;
	protected TextViewExt mediaDivideText;
	protected TextViewExt flidText;
	protected TextViewExt liveText;
	protected TextViewExt liveSmallText;
	protected TextViewExt allChannelText;
	protected TextViewExt favChannelText;
	private TextViewExt slideText;
	private TextViewExt currentTimeText;
	private TextViewExt durationTimeText;
	protected TextViewExt tvBitrateText;
	protected TextViewExt screenScaleText;
	protected TextViewExt subtitleText;
	protected TextViewExt audioText;
	private TextViewExt secondSmallAdvText;
	private TextViewExt countDownSmallAdvText;
	private TextViewExt detailAdvText;
	private TextViewExt detailAdvFullText;
	private TextViewExt blackViewText;
	protected TextView futureTipText;

	private ListView bitrateListView;
	private ListView swingListView;
	private ListView audioListView;
	private ListView subtitleListView;
	protected ListView scheduleList;

	private ProgressBar bufferProgressBar;

	protected SeekBar playTimeSeekBar;
	protected SeekBar fullPlayTimeSeekBar;
	private VerticalSeekBar volumeSeekBar;

	private FrameLayout tvListFrame;
	protected FrameLayout audioFrame;
	protected FrameLayout centerFrame;

	protected Panel drawerPanel;
	private LinearLayout panelLayout;
	protected LinearLayout panelGroupLayout;
	protected GridView panelGrid;
	private RelativeLayoutExt bottomAdvLayout;
	private RelativeLayoutExt bottomAdvFullLayout;
	private RelativeLayoutExt volumeSmallAdvLayout;
	private RelativeLayoutExt volumeFullAdvLayout;

	private RelativeLayoutExt pauseAdvLayout;
	private RelativeLayoutExt pauseAdvSmallLayout;
	private RelativeLayoutExt detailPauseSmallLayout;
	private RelativeLayoutExt detailPauseFullLayout;

	private RelativeLayoutExt detailAdvSmallLayout;
	private RelativeLayoutExt detailAdvFullLayout;

	private TextureView playTextureView;
	protected PullToRefreshListView scheduleRefreshList;

	private Context context;
	/**
	 * Source of every findViewById lookup in bindViews, and target of the resetControlTimer,
	 * cancelControlTimer, showPlayerCtrl and showGuideIfFirst calls made from here.
	 */
	private PlayView playView;
    public ImageViewExt getFullScreenChangeImage() {
		return fullScreenChangeImage;
	}

	/**
	 * One listener shared by all views registered in setClickListeners, so it has to tell the
	 * tapped view apart from the View argument it receives.
	 */
	private View.OnClickListener clickListener;
	public LinearLayout getPanelLayout() {
		return panelLayout;
	}

	/**
	 * Written by showSmallScreen, showFullScreen, showSmallAdvScreen and showFullAdvScreen. It
	 * chooses between the paired small and full layouts in setBottomStyle, setPlayState,
	 * setVoiceIcon, refreshBottomLayout, setAdvLayout and the title and ad-bottom helpers.
	 */
	private boolean fullScreen = false;
	/**
	 * Set true by setPlayState and false by onPlayStart. While it is true, a screen switch moves
	 * the pause-ad layout to the matching size.
	 */
	private boolean backPlay = false;
	/**
	 * Read once in the constructor. When it is null or equals "-1", every pause-ad branch in this
	 * class is skipped.
	 */
	private String advPlatformDomain;
	/**
	 * Changed only through setAdvPlaying. No view changes at that point; while it is true,
	 * showSmallScreen and showFullScreen leave the pause-ad layouts alone.
	 */
	private boolean advPlaying = false;

	public PlayViewProxy(Context context, PlayView playView, View.OnClickListener clickListener) {
		this.context = context;
		this.playView = playView;
		this.clickListener = clickListener;
		// The domain is copied into a field here, so a later change to the session's custom config
		// is not seen by this instance.
		this.advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig().getAdvPlatformDomain();
	}

	/**
	 * Stored by bindViews. updateTitleVisibility and updateCenterLayout use it so that on tablets
	 * the title only appears in full screen.
	 */
	private boolean isPad;
	/**
	 * Must run before any other method that touches views. updateTitleVisibility is called last
	 * because it needs titleLayout and hidePartLayout already bound.
	 */
	public void bindViews(boolean isPad) {
		this.isPad = isPad;
		// A new dialog is made on each call, so calling bindViews again replaces the one returned
		// by getPlayDialog.
		playDialog = new PlayDialog(context);
		playLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_play);

		smallBottomLayout = (RelativeLayout) playView.findViewById(R.id.play_bottom_small);
		fullBottomLayout = (RelativeLayout) playView.findViewById(R.id.play_bottom_full);
		titleLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_title);

		bottomLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_bottom);
		bitrateLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_bitrate);
		tvTitleLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_tv_title);
		settingLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_setting);
		mediaVoiceLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_media_voice);
		seekSlideLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_seek_slide);
		drawerBlockLayout = (RelativeLayout) playView.findViewById(R.id.relativelayout_drawer_block);
		hidePartLayout = (RelativeLayout) playView.findViewById(R.id.hide_part);

		audioImage = (ImageViewExt) playView.findViewById(R.id.imageview_audio);
		smallAudioImage = (ImageViewExt) playView.findViewById(R.id.imageview_audio_small);
		minEpgImage = (ImageViewExt) playView.findViewById(R.id.imageview_min_epg);
		smallScreenChangeImage = (ImageViewExt) playView.findViewById(R.id.imageview_screen_change_small);
		fullScreenChangeImage = (ImageViewExt) playView.findViewById(R.id.imageview_screen_change_full);
		smallPausePlayImage = (ImageViewExt) playView.findViewById(R.id.imageview_pause_play_small);
		fullPausePlayImage = (ImageViewExt) playView.findViewById(R.id.imageview_pause_play_full);

		backImage = (ImageViewExt) playView.findViewById(R.id.imageview_back);
		settingImage = (ImageViewExt) playView.findViewById(R.id.imageview_setting);

        recordImage= (ImageViewExt) playView.findViewById(R.id.imageview_record);
        // Gives the record button a selector drawable built from the normal and the red record
        // icons.
        Drawables.getInstance().setSelectorDrawable(recordImage, context.getResources(), R.drawable.bt_horizontal_record_normal,
                                                    R.drawable.livetv_icon_record_red, false);

		swingImage = (ImageViewExt) playView.findViewById(R.id.imageview_swing);
		// Visibility follows DlnaUtil.isEnableDLNA() only at bind time. A later change takes
		// effect only when bindViews runs again.
		swingImage.setVisibility((!DlnaUtil.isEnableDLNA()) ? View.GONE : View.VISIBLE);
		speedSlideImage = (ImageViewExt) playView.findViewById(R.id.imageview_speed_slide);
		vodPanelImage = (ImageViewExt) playView.findViewById(R.id.imageview_panel_vod);
		voiceImage = (ImageViewExt) playView.findViewById(R.id.imageview_voice);
		centerImage = (ImageViewExt) playView.findViewById(R.id.imageview_center);
		centerAdvImage = (ImageViewExt) playView.findViewById(R.id.imageview_center_adv);
		middleImage = (ImageViewExt) playView.findViewById(R.id.imageview_middle);
		channelBgImage = (ImageViewExt) playView.findViewById(R.id.imageview_choose_channel_bg);

		channelNameText = (TextViewExt) playView.findViewById(R.id.textview_channel_name);
		programNameText = (TextViewExt) playView.findViewById(R.id.textview_program_name);
		beginTimeText = (TextViewExt) playView.findViewById(R.id.textview_begin_time);
		endTimeText = (TextViewExt) playView.findViewById(R.id.textview_end_time);
		bitrateText = (TextViewExt) playView.findViewById(R.id.textview_bitrate);
		vodTitleText = (TextViewExt) playView.findViewById(R.id.textview_vod_title);
		flidText = (TextViewExt) playView.findViewById(R.id.textview_flid);
		slideText = (TextViewExt) playView.findViewById(R.id.textview_slide);
		currentTimeText = (TextViewExt) playView.findViewById(R.id.textview_current_time);
		durationTimeText = (TextViewExt) playView.findViewById(R.id.textview_duration_time);
		// TextView.setTextSize(float) uses scaled-pixel units, so on tablets these three labels
		// become 20sp whatever size the layout declares.
		if (isPad) {
			slideText.setTextSize(20);
			durationTimeText.setTextSize(20);
			currentTimeText.setTextSize(20);
		}
		allChannelText = (TextViewExt) playView.findViewById(R.id.textview_all_channel);
		Drawables.getInstance().setSelectorDrawable(allChannelText, context.getResources(), R.color.C56, R.color.C52, true);
		favChannelText = (TextViewExt) playView.findViewById(R.id.textview_fav_channel);
		Drawables.getInstance().setSelectorDrawable(favChannelText, context.getResources(), R.color.C56, R.color.C52, true);
		liveText = (TextViewExt) playView.findViewById(R.id.textview_live);
		liveSmallText = (TextViewExt) playView.findViewById(R.id.textview_live_small);
		mediaDivideText = (TextViewExt) playView.findViewById(R.id.textview_media_divide);
		futureTipText = (TextView) playView.findViewById(R.id.textview_future_tip);

		bitrateListView = (ListView) playView.findViewById(R.id.listview_bitrate);
		swingListView = (ListView) playView.findViewById(R.id.listview_swing);
		subtitleListView = (ListView) playView.findViewById(R.id.listview_subtitle);
		audioListView = (ListView) playView.findViewById(R.id.listview_audio);

		scheduleRefreshList = (PullToRefreshListView) playView.findViewById(R.id.listview_schedule);
		// scheduleList is the inner ListView of the pull-to-refresh wrapper, so adapters set on it
		// show inside the refresh container.
		scheduleList = (ListView) scheduleRefreshList.getRefreshableView();
		playTextureView = (TextureView) playView.findViewById(R.id.surfaceview_play);

		drawerPanel = (Panel) playView.findViewById(R.id.panel_drawer);
		// Gives the drawer a reference back to this proxy, which lets it reach the package-private
		// setPanelShowing and onPanelDismiss.
		drawerPanel.setPlayViewProxy(this);
		playTimeSeekBar = (SeekBar) playView.findViewById(R.id.seekBar_play_time);
		fullPlayTimeSeekBar = (SeekBar) playView.findViewById(R.id.seekBar_play_time_full);
		bufferProgressBar = (ProgressBar) playView.findViewById(R.id.progressbar_buffer);
		volumeSeekBar = (VerticalSeekBar) playView.findViewById(R.id.verticalseekbar_volume);

		panelLayout = (LinearLayout) playView.findViewById(R.id.linearlayout_panel);
		panelGroupLayout = (LinearLayout) playView.findViewById(R.id.linearlayout_panel_group);
		panelGrid = (GridView) playView.findViewById(R.id.gridview_panel);
		centerFrame = (FrameLayout) playView.findViewById(R.id.framelayout_center);
		audioFrame = (FrameLayout) playView.findViewById(R.id.framelayout_audio);
		tvListFrame = (FrameLayout) playView.findViewById(R.id.framelayout_tv_list);

		// The panel background and the channel-list frame background are set in code, not taken
		// from the layout.
		panelLayout.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C56));
		tvListFrame.setBackgroundDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.livetv_channelselection_bg_list));

		tvBitrateText = (TextViewExt) playView.findViewById(R.id.tv_bitrate);
		screenScaleText = (TextViewExt) playView.findViewById(R.id.textview_screen_scale);
		subtitleText = (TextViewExt) playView.findViewById(R.id.textview_subtitle);
		audioText = (TextViewExt) playView.findViewById(R.id.textview_audio);

		blackViewLayout=(RelativeLayout) playView.findViewById(R.id.view_play_black);
		backAdvImage=(ImageViewExt) playView.findViewById(R.id.image_view_back_adv);
		secondSmallAdvText=(TextViewExt) playView.findViewById(R.id.second_small_adv);
		countDownSmallAdvText=(TextViewExt) playView.findViewById(R.id.count_down_small_adv);
		volumeSmallAdvImage=(ImageViewExt) playView.findViewById(R.id.volume_small_adv);
		fullScreenAdvImage=(ImageViewExt) playView.findViewById(R.id.full_screen_adv);

		detailAdvText=(TextViewExt) playView.findViewById(R.id.detail_adv);
		detailAdvFullText=(TextViewExt) playView.findViewById(R.id.detail_adv_full);


		bottomAdvLayout=(RelativeLayoutExt) playView.findViewById(R.id.layout_bottom_adv);
		titleAdvLayout=(RelativeLayout) playView.findViewById(R.id.layout_title_adv);
		bottomAdvFullLayout=(RelativeLayoutExt) playView.findViewById(R.id.layout_bottom_adv_full);
		volumeFullAdvImage=(ImageViewExt) playView.findViewById(R.id.volume_full_adv);
		volumeSmallAdvLayout=(RelativeLayoutExt) playView.findViewById(R.id.volume_small_adv_layout);
		DebugLog.info("PlayViewProxy", "advVolumeLayoutSmall ---- find View");
		volumeFullAdvLayout=(RelativeLayoutExt) playView.findViewById(R.id.volume_small_adv_layout_full);

		smallScreenAdvImage=(ImageViewExt) playView.findViewById(R.id.small_screen_adv);

		pauseAdvLayout=(RelativeLayoutExt) playView.findViewById(R.id.pause_adv_layout);
		pauseAdvSmallLayout=(RelativeLayoutExt) playView.findViewById(R.id.pause_adv_layout_small);
		pauseAdvImage=(ImageViewExt) playView.findViewById(R.id.pause_adv_image);
		closeAdvImage=(ImageViewExt) playView.findViewById(R.id.close_adv);
		pauseAdvSmallImage=(ImageViewExt) playView.findViewById(R.id.pause_adv_image_small);
		closeAdvSmallImage=(ImageViewExt) playView.findViewById(R.id.close_adv_small);
		detailPauseSmallLayout=(RelativeLayoutExt) playView.findViewById(R.id.detail_adv_pause_small_layout);
		detailPauseFullLayout=(RelativeLayoutExt) playView.findViewById(R.id.detail_adv_pause_full_layout);

		detailAdvSmallLayout=(RelativeLayoutExt) playView.findViewById(R.id.detail_adv_small_layout);
		detailAdvFullLayout=(RelativeLayoutExt) playView.findViewById(R.id.detail_adv_full_layout);

		blackViewText=(TextViewExt) playView.findViewById(R.id.view_play_black_text);

		// fullScreen is still false on the first bind, so on a tablet the title starts hidden and
		// on a phone it starts visible.
		updateTitleVisibility();
	}

	/**
	 * Switches to the small layout without touching a pause ad that the caller manages itself
	 * (pauseAdv true). The drawer is always closed and hidden here, because
	 * closeDrawerPanel(false) does not skip.
	 */
	public void showSmallScreen(boolean isPad, boolean pauseAdv) {
		DebugLog.info("PlayViewProxy", "[showSmallScreen] isPad=" + isPad);
		// Cleared before refreshBottomLayout, which reads it to hide mediaVoiceLayout and to
		// choose title visibility for small mode.
		fullScreen = false;

		// The audio frame swaps to its small icon only if it is already on screen. isShown also
		// needs every ancestor to be visible, so a frame under a hidden parent is left hidden.
		if(audioFrame.isShown()){
			setAudioView(1, true);
		}

		refreshBottomLayout();

		closeDrawerPanel(false);
		settingLayout.setVisibility(View.GONE);
		bitrateLayout.setVisibility(View.GONE);

		// Example: domain "x", backPlay true, advPlaying false and pauseAdv false show the small
		// pause ad and hide the full one. setAdvLayout passes pauseAdv true and then hides both
		// layouts itself.
		if(advPlatformDomain != null && !advPlatformDomain.equals("-1") && backPlay && !advPlaying&&!pauseAdv){
			pauseAdvSmallLayout.setVisibility(View.VISIBLE);
			pauseAdvLayout.setVisibility(View.GONE);
		}

		fullBottomLayout.setVisibility(View.GONE);
		smallBottomLayout.setVisibility(View.VISIBLE);
		if(playDialog.isShowing()){
			playDialog.dismiss();
		}
		seekSlideLayout.setVisibility(View.GONE);
	}



	/**
	 * subHidePlayCtrl is passed to openDrawerPanel. When it is true the drawer, the controls and
	 * the timer are left as they are there.
	 */
	public void showFullScreen(boolean subHidePlayCtrl, boolean pauseAdv) {
		fullScreen = true;

		if(audioFrame.isShown()){
			// Same check as in showSmallScreen, but this swaps to the large audio icon.
			setAudioView(1, false);
		}
		refreshBottomLayout();

		openDrawerPanel(subHidePlayCtrl);
		// Redundant with refreshBottomLayout, which has already made this visible because
		// fullScreen is now true.
		mediaVoiceLayout.setVisibility(View.VISIBLE);

		if(advPlatformDomain != null && !advPlatformDomain.equals("-1") && backPlay && !advPlaying&&!pauseAdv){
			pauseAdvSmallLayout.setVisibility(View.GONE);
			pauseAdvLayout.setVisibility(View.VISIBLE);
		}
		smallBottomLayout.setVisibility(View.GONE);
		fullBottomLayout.setVisibility(View.VISIBLE);

		// refreshBottomLayout has just set bottomLayout VISIBLE, so this only fails when an
		// ancestor is hidden. The timer is restarted only when the controls are really on screen.
		if (bottomLayout.isShown()) {
			playView.resetControlTimer();
		}

		// Called on every switch to full screen. Whether the guide actually appears is up to
		// PlayView.
		playView.showGuideIfFirst();
	}

	/**
	 * Type 1 disables both pause buttons, shows the live labels and hides the seek bars and time
	 * labels. Type 2 enables the buttons and shows the seek bars, but hides the time labels. Any
	 * other value shows the seek bars, begin and end times and flidText, and hides the live
	 * labels. For type 2, liveText depends on fullScreen at call time. For example,
	 * setBottomStyle(2) in small screen hides both live labels, and a later switch to full screen
	 * does not bring liveText back unless this is called again.
	 */
	public void setBottomStyle(int type) {
		DebugLog.info("PlayViewProxy", "[setBottomStyle] playType = " + type);
		if (type == 1) {
			smallPausePlayImage.setEnabled(false);
			fullPausePlayImage.setEnabled(false);
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_disabled));
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_disabled_full));
			liveText.setVisibility(View.VISIBLE);
			liveSmallText.setVisibility(View.VISIBLE);
			playTimeSeekBar.setVisibility(View.GONE);
			fullPlayTimeSeekBar.setVisibility(View.GONE);

			beginTimeText.setVisibility(View.GONE);
			endTimeText.setVisibility(View.GONE);
			flidText.setVisibility(View.GONE);

		} else if (type == 2) {
			smallPausePlayImage.setEnabled(true);
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_normal_small));
			fullPausePlayImage.setEnabled(true);
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_normal));
			playTimeSeekBar.setVisibility(View.VISIBLE);
			fullPlayTimeSeekBar.setVisibility(View.VISIBLE);

			beginTimeText.setVisibility(View.GONE);
			endTimeText.setVisibility(View.GONE);
			flidText.setVisibility(View.GONE);
			liveSmallText.setVisibility(View.GONE);
			if (fullScreen) {
				liveText.setVisibility(View.VISIBLE);
			} else {
				liveText.setVisibility(View.GONE);
			}
		} else {
			smallPausePlayImage.setEnabled(true);
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_normal_small));
			fullPausePlayImage.setEnabled(true);
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_normal));
			liveText.setVisibility(View.GONE);
			liveSmallText.setVisibility(View.GONE);
			playTimeSeekBar.setVisibility(View.VISIBLE);
			fullPlayTimeSeekBar.setVisibility(View.VISIBLE);

			beginTimeText.setVisibility(View.VISIBLE);
			endTimeText.setVisibility(View.VISIBLE);
			flidText.setVisibility(View.VISIBLE);
		}
	}

    /**
     * true hides the normal title, center and bottom and shows the ad title, the center ad image
     * and the ad bottom that matches the current size. false undoes that and then re-runs the
     * screen switch for the current size.
     */
    public void setAdvLayout(boolean isAdvplaying){
		DebugLog.info("PlayViewProxy", "[setAdvLayout] isAdvPlaying = " + isAdvplaying);

		if(isAdvplaying){

			// Called before anything is hidden. It reads only fullScreen, which this method does
			// not change.
			updateAdvBottomVisibility();

			bottomLayout.setVisibility(View.GONE);

			centerAdvImage.setVisibility(View.VISIBLE);
			centerFrame.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			titleAdvLayout.setVisibility(View.VISIBLE);

		}else{
			bottomAdvFullLayout.setVisibility(View.GONE);
			bottomAdvLayout.setVisibility(View.GONE);

			bottomLayout.setVisibility(View.VISIBLE);
			centerFrame.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			titleAdvLayout.setVisibility(View.GONE);

			if(fullScreen){
				// Both flags are true, so the drawer is not reopened and the pause ad is not
				// re-shown. Both pause-ad layouts are then hidden just below. In small screen,
				// showSmallScreen still closes the drawer.
				showFullScreen(true, true);
			}else{
				showSmallScreen(isPad, true);
			}
			pauseAdvSmallLayout.setVisibility(View.GONE);
			pauseAdvLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Handles a size switch during an ad. The small ad bar is shown only when isHasNumberGetted is
	 * true; otherwise both ad bars stay hidden. The normal bottom layouts and mediaVoiceLayout are
	 * not touched.
	 */
	public void showSmallAdvScreen(boolean isHasNumberGetted) {
		DebugLog.info("PlayViewProxy", "[showSmallAdvScreen] isPad=" + isPad);
		fullScreen = false;

		closeDrawerPanel(false);
		settingLayout.setVisibility(View.GONE);
		bitrateLayout.setVisibility(View.GONE);

		if (isHasNumberGetted) {
			bottomAdvFullLayout.setVisibility(View.GONE);
			bottomAdvLayout.setVisibility(View.VISIBLE);
		} else {
			bottomAdvFullLayout.setVisibility(View.GONE);
			bottomAdvLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Full-size counterpart of showSmallAdvScreen. It sets fullScreen true and shows only the full
	 * ad bar, and only when isHasNumberGetted is true.
	 */
	public void showFullAdvScreen(boolean isHasNumberGetted) {
		DebugLog.info("PlayViewProxy", "[showSmallAdvScreen] isPad=" + isPad);
		fullScreen = true;

		closeDrawerPanel(false);
		settingLayout.setVisibility(View.GONE);
		bitrateLayout.setVisibility(View.GONE);

		if (isHasNumberGetted) {
			bottomAdvFullLayout.setVisibility(View.VISIBLE);
			bottomAdvLayout.setVisibility(View.GONE);
		} else {
			bottomAdvFullLayout.setVisibility(View.GONE);
			bottomAdvLayout.setVisibility(View.GONE);
		}

	}

	private void updateAdvBottomVisibility(){
		if (fullScreen) {
			bottomAdvLayout.setVisibility(View.GONE);
			bottomAdvFullLayout.setVisibility(View.VISIBLE);
		} else {
			bottomAdvLayout.setVisibility(View.VISIBLE);
			bottomAdvFullLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Phones always show the title. Tablets show it only in full screen. In the tablet small case
	 * only titleLayout is hidden, and hidePartLayout keeps whatever visibility it had.
	 */
	private void updateTitleVisibility() {
		if (!isPad || fullScreen) {
			titleLayout.setVisibility(View.VISIBLE);
			hidePartLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets backPlay, so later screen switches re-show the pause ad at the right size. Type 2, type
	 * 1 and any other value each choose their own pair of play icons.
	 */
	public void setPlayState(int type, boolean pauseAdv){
		backPlay = true;
		if(type == 2) {
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.livetv_btn_backplay_small));
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.livetv_btn_backplay));
		}else if(type == 1){
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_play_disabled_small));
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_play_disabled));
		}else{
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_play_normal_small));
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_play_normal));
		}

		if(advPlatformDomain != null && !advPlatformDomain.equals("-1") && !pauseAdv) {
			// Both pause-ad layouts are made fully transparent before the one matching the screen
			// size is made VISIBLE. It is laid out but stays unseen until something else raises
			// its alpha.
			pauseAdvSmallLayout.setAlpha(0.0f);
			pauseAdvLayout.setAlpha(0.0f);
			if(fullScreen){
				pauseAdvSmallLayout.setVisibility(View.GONE);
				pauseAdvLayout.setVisibility(View.VISIBLE);

			}else{
				pauseAdvSmallLayout.setVisibility(View.VISIBLE);
				pauseAdvLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears backPlay so screen switches stop re-showing the pause ad. catchUp chooses the
	 * back-suspend icons over the normal pause icons. Alpha is not reset here, only visibility.
	 */
	public void onPlayStart(boolean catchUp){
		backPlay = false;
		DebugLog.info("PlayViewProxy", "[start]");
		if(catchUp) {
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.livetv_btn_backsuspend_small));
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.livetv_btn_backsuspend));
		}else{
			smallPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_normal_small));
			fullPausePlayImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_timeout_normal));
		}
		pauseAdvSmallLayout.setVisibility(View.GONE);
		pauseAdvLayout.setVisibility(View.GONE);
	}

	/**
	 * Setting and bitrate panels never stay up together: bitrate is hidden first. Because isShown
	 * needs visible ancestors, a setting layout under a hidden parent counts as not shown and is
	 * set VISIBLE.
	 */
	public void toggleSetting() {
		DebugLog.info("PlayViewProxy", "[showSetting]");
		bitrateLayout.setVisibility(View.GONE);
		if (!settingLayout.isShown()) {
			settingLayout.setVisibility(View.VISIBLE);
		} else {
			settingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Mirror of toggleSetting: the setting panel is always hidden, and the bitrate panel flips.
	 */
	public void toggleBitrate() {
		settingLayout.setVisibility(View.GONE);
		if (bitrateLayout.isShown()) {
			bitrateLayout.setVisibility(View.GONE);
		} else {
			bitrateLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When the bottom bar is off screen, openDrawerPanel(true) does nothing, so showPlayerCtrl and
	 * the timer reset are called here instead. With false, openDrawerPanel calls them itself, but
	 * only if the drawer was closed. mediaVoiceLayout is forced visible only in small screen here.
	 */
	public void showOrHidePlayerCtrl(boolean isHidePanel) {
		DebugLog.info("PlayViewProxy", "[showOrHidePlayerCtrl] isHidePanel = " + isHidePanel);
		if (!bottomLayout.isShown()) {
			openDrawerPanel(isHidePanel);
			if (isHidePanel) {
				playView.showPlayerCtrl();
				playView.resetControlTimer();
			}
			if (!fullScreen) {
				mediaVoiceLayout.setVisibility(View.VISIBLE);
			}
		} else {
			hideControlsWithDrawer(isHidePanel);
		}
	}

	/**
	 * Cancels the control timer, then hides the title, bottom, setting and bitrate layouts. The
	 * drawer closes unless isHidePanel is true.
	 */
	public void hideControlsWithDrawer(boolean isHidePanel) {
		playView.cancelControlTimer();
		hidePlayerCtrl();
		closeDrawerPanel(isHidePanel);
		mediaVoiceLayout.setVisibility(View.GONE);
	}

	/**
	 * While the drawer is open, the controls and the drawer are left alone. mediaVoiceLayout is
	 * hidden in both cases.
	 */
	public void hideControlsIfDrawerClosed(boolean isHidePanel){
		if(!drawerPanel.isOpen()){
			hidePlayerCtrl();
			closeDrawerPanel(isHidePanel);
		}
		mediaVoiceLayout.setVisibility(View.GONE);
	}

	/**
	 * While the center frame is shown and the call is not from a click, only the panel, middle
	 * image and title go. The bottom bar and the timer are kept. Otherwise the timer is cancelled
	 * and the full set of controls is hidden.
	 */
	public void hideControlsForCenter(boolean click){
		if(centerFrame.isShown() && !click){
			panelLayout.setVisibility(View.GONE);
			middleImage.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
		}else{
			playView.cancelControlTimer();
			hidePlayerCtrl();
			mediaVoiceLayout.setVisibility(View.GONE);
			panelLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * updateCenterLayout runs first and already hides bottomLayout. The rest clears progress and
	 * hides the overlays, leaving hidePartLayout visible.
	 */
	public void resetUi() {
		updateCenterLayout();

		playTimeSeekBar.setProgress(0);
		fullPlayTimeSeekBar.setProgress(0);
		bufferProgressBar.setVisibility(View.GONE);
		futureTipText.setVisibility(View.GONE);

		bottomLayout.setVisibility(View.GONE);
		mediaVoiceLayout.setVisibility(View.GONE);
		drawerBlockLayout.setVisibility(View.GONE);
		bitrateLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
		hidePartLayout.setVisibility(View.VISIBLE);
	}

	public void setBufferProgress(int bufferProgress) {
		// Example: 99 shows the buffering spinner and hides the middle image. 100 or any higher
		// value ends buffering, hides the center ad image, shows the ad countdown texts and hides
		// the center frame.
		if (bufferProgress < 100) {
			middleImage.setVisibility(View.GONE);
			bufferProgressBar.setVisibility(View.VISIBLE);
		} else {
			centerAdvImage.setVisibility(View.GONE);
			bufferProgressBar.setVisibility(View.GONE);

			countDownSmallAdvText.setVisibility(View.VISIBLE);
			secondSmallAdvText.setVisibility(View.VISIBLE);

			hideCenterLayout();
		}
	}

	public void hideCenterLayout() {
		// Acts only when the frame is VISIBLE or INVISIBLE. The bottom bar comes back only if the
		// drawer is closed, so it does not sit behind an open drawer.
		if (centerFrame.getVisibility() != View.GONE) {
			centerFrame.setVisibility(View.GONE);
			if (!drawerPanel.isOpen()) {
				bottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides all ad chrome and the bottom bar, and shows the center frame with both its images.
	 */
	public void showCenterView() {
		bottomAdvFullLayout.setVisibility(View.GONE);
		bottomAdvLayout.setVisibility(View.GONE);
		titleAdvLayout.setVisibility(View.GONE);
		centerImage.setVisibility(View.VISIBLE);
		middleImage.setVisibility(View.VISIBLE);
		centerFrame.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the center frame with only the middle image. The drawer check comes last and overrides
	 * the earlier steps: with the drawer open, both the middle image and the title end up hidden.
	 * On a tablet in small screen with the drawer closed, the title keeps its previous visibility.
	 */
	private void updateCenterLayout() {
		centerImage.setVisibility(View.GONE);
		middleImage.setVisibility(View.VISIBLE);
		centerFrame.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);

		if (!isPad || fullScreen) {
			titleLayout.setVisibility(View.VISIBLE);
		}

		if (drawerPanel.isOpen()) {
			middleImage.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
		}
	}
	public void showMiddleAndTitle(){
		middleImage.setVisibility(View.VISIBLE);
		titleLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * Every view below gets the same listener. The fields are only set by bindViews, so this must
	 * be called after it.
	 */
	public void setClickListeners() {
		 closeAdvImage.setOnClickListener(clickListener);
		 closeAdvSmallImage.setOnClickListener(clickListener);

		 backImage.setOnClickListener(clickListener);

		 smallScreenChangeImage.setOnClickListener(clickListener);
		 fullScreenChangeImage.setOnClickListener(clickListener);
		 smallPausePlayImage.setOnClickListener(clickListener);
		 fullPausePlayImage.setOnClickListener(clickListener);

		 settingImage.setOnClickListener(clickListener);
		 bitrateText.setOnClickListener(clickListener);

		swingImage.setOnClickListener(clickListener);


		 middleImage.setOnClickListener(clickListener);
		 drawerBlockLayout.setOnClickListener(clickListener);
		 titleLayout.setOnClickListener(clickListener);
		 bottomLayout.setOnClickListener(clickListener);

		 pauseAdvImage.setOnClickListener(clickListener);
		 pauseAdvSmallImage.setOnClickListener(clickListener);

		backAdvImage.setOnClickListener(clickListener);
		//adv
		volumeSmallAdvImage.setOnClickListener(clickListener);

		detailAdvText.setOnClickListener(clickListener);
		detailAdvFullText.setOnClickListener(clickListener);
		fullScreenAdvImage.setOnClickListener(clickListener);

		volumeFullAdvImage.setOnClickListener(clickListener);
		smallScreenAdvImage.setOnClickListener(clickListener);

		detailPauseSmallLayout.setOnClickListener(clickListener);
		detailPauseFullLayout.setOnClickListener(clickListener);

		volumeSmallAdvLayout.setOnClickListener(clickListener);
		DebugLog.info("PlayViewProxy", "advVolumeLayoutSmall.setOnClickListener");
		volumeFullAdvLayout.setOnClickListener(clickListener);
	}

	/**
	 * mediaVoiceLayout is kept while the bottom controls are on screen; the slide overlay is
	 * always hidden.
	 */
	public void hideSeekSlide() {
		if (!bottomLayout.isShown()) {
			mediaVoiceLayout.setVisibility(View.GONE);
		}
		seekSlideLayout.setVisibility(View.GONE);
	}

	/**
	 * update seek slide icon
	 * @param speed negative shows the speed icon, positive the backward icon; 0 leaves the slide unchanged
	 */
	public void setSpeedSlide(float speed) {
		// NaN fails both comparisons and, like 0, leaves the slide as it is.
		if (speed < 0) {
			seekSlideLayout.setVisibility(View.VISIBLE);
			speedSlideImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bg_speed));
		} else if (speed > 0) {
			seekSlideLayout.setVisibility(View.VISIBLE);
			speedSlideImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bg_backward));
		}
	}

	/**
	 * hidePartLayout always follows bottomLayout here, using isShown, which also needs visible
	 * ancestors.
	 */
	public void toggleBottomLayout() {
		if (bottomLayout.isShown()) {
			hidePartLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			hidePartLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The height is a 27dp header plus 37dp per row when there are fewer than 4 rows, each
	 * converted to pixels separately, plus 10dp on tablets. Four or more rows get a fixed 161dp,
	 * or 170dp on tablets. Example: 3 rows on a tablet give 27 + 3 × 37 + 10 = 148dp. The tablet
	 * test uses DeviceInfo.isPad(), not the isPad field. An adapter must be set on bitrateListView
	 * first.
	 */
	public void adjustBitrateLayoutHeight() {
		ViewGroup.LayoutParams layoutParams = bitrateLayout.getLayoutParams();
		ListAdapter listAdapter = bitrateListView.getAdapter();
		layoutParams.height = DensityUtil.dip2px(context, 27);
		if (listAdapter.getCount() < 4) {
			for (int i = 0; i < listAdapter.getCount(); i++) {
				layoutParams.height += DensityUtil.dip2px(context, 37);
			}

			if(DeviceInfo.isPad()){
				layoutParams.height +=DensityUtil.dip2px(context, 10);
			}
		} else {

			if(DeviceInfo.isPad()){
				layoutParams.height = DensityUtil.dip2px(context, 170);
			}else{
				layoutParams.height = DensityUtil.dip2px(context, 161);
			}


		}
		bitrateLayout.setLayoutParams(layoutParams);
	}

	public void adjustSettingLayoutHeight() {
		ViewGroup.LayoutParams layoutParams = settingLayout.getLayoutParams();
		ListAdapter audioListAddapter = audioListView.getAdapter();
		ListAdapter subListAddapter = subtitleListView.getAdapter();
		// 123dp only when both the audio and subtitle lists have fewer than 3 items; otherwise
		// 124dp. Both adapters must already be set.
		if (audioListAddapter.getCount() < 3 && subListAddapter.getCount() < 3) {
			layoutParams.height = DensityUtil.dip2px(context, 123);
		} else {
			layoutParams.height = DensityUtil.dip2px(context, 124);
		}
		settingLayout.setLayoutParams(layoutParams);
	}

	/**
	 * A value of 0 or below shows bt_horizontal_novoice_normal; anything above 0 shows
	 * bt_horizontal_voice_normal. In full screen the voice layout is also brought up.
	 */
	public void setVoiceIcon(int value) {
		if (fullScreen) {
			mediaVoiceLayout.setVisibility(View.VISIBLE);
		}
		if (value <= 0) {
			voiceImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_horizontal_novoice_normal));
		} else {
			voiceImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.bt_horizontal_voice_normal));
		}
	}

	/**
	 * Hides the same bars as hidePlayerCtrl but keeps the title, and also hides mediaVoiceLayout.
	 */
	public void hideBottomPanels() {
		bottomLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
		bitrateLayout.setVisibility(View.GONE);
		mediaVoiceLayout.setVisibility(View.GONE);
	}

	/**
	 * Leaves mediaVoiceLayout and the drawer untouched. The callers above handle those separately.
	 */
	public void hidePlayerCtrl() {
		DebugLog.info("PlayViewProxy", "[hidePlayerCtrl]");
		titleLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
		bitrateLayout.setVisibility(View.GONE);
	}

	/**
	 * With isHidePanel true this does nothing. Otherwise an open drawer is closed through
	 * setOpen(false, false) and panelLayout is shown again, and the drawer is always set GONE.
	 */
	public void closeDrawerPanel(boolean isHidePanel) {
		if (!isHidePanel) {
			DebugLog.debug("PlayViewProxy", "drawerPanel.isOpen()=" + drawerPanel.isOpen());
			if (drawerPanel.isOpen()) {
				drawerPanel.setOpen(false, false);
				panelLayout.setVisibility(View.VISIBLE);
			}
			drawerPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * With isHidePanel true this does nothing. If the drawer is already open it is closed through
	 * setOpen(false, false); if it is closed the controls are shown and the timer restarted
	 * instead. Either way the drawer ends up VISIBLE.
	 */
	public void openDrawerPanel(boolean isHidePanel) {
		if (!isHidePanel) {
			if (drawerPanel.isOpen()) {
				drawerPanel.setOpen(false, false);
			} else {
				playView.showPlayerCtrl();
				playView.resetControlTimer();
			}
			drawerPanel.setVisibility(View.VISIBLE);
		}
	}

	public void setTextColorForMode(int flavorMode) {
		// Mode 2 recolors only endTimeText. Any other mode also recolors flidText, so flidText
		// keeps its previous color in mode 2.
		if( flavorMode==2){
			endTimeText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C1));
		}else{
			endTimeText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C7));
			flidText.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C7));
		}
	}

	public void setTabBackgrounds() {
		tvBitrateText.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C56));
		screenScaleText.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C56));
		audioText.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C56));
		subtitleText.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C56));
	}

	/**
	 * Returns true only when the panel was on screen and has now been hidden, so the caller can
	 * tell whether anything changed.
	 */
	public boolean hideSettingIfShown() {
		boolean hideSetting = false;
		if (settingLayout.isShown()) {
			settingLayout.setVisibility(View.GONE);
			hideSetting = true;
		}
		return hideSetting;
	}

	/**
	 * visibility is an int code: 1 shows the frame and any other value hides it. small chooses
	 * which of the two audio icons is visible.
	 */
	public void setAudioView(int visibility, boolean small) {
		if (visibility == 1) {
			audioFrame.setVisibility(View.VISIBLE);
			if (small) {
				smallAudioImage.setVisibility(View.VISIBLE);
				audioImage.setVisibility(View.GONE);
			} else {
				smallAudioImage.setVisibility(View.GONE);
				audioImage.setVisibility(View.VISIBLE);
			}
		} else {
			audioFrame.setVisibility(View.GONE);
		}

	}

	/**
	 * Shared by both screen switches. It reapplies the title rule, ties mediaVoiceLayout to
	 * fullScreen and always shows the bottom bar.
	 */
	public void refreshBottomLayout(){
		updateTitleVisibility();
		if(fullScreen){
			mediaVoiceLayout.setVisibility(View.VISIBLE);
		}else{
			mediaVoiceLayout.setVisibility(View.GONE);
		}
		bottomLayout.setVisibility(View.VISIBLE);
	}

	public boolean hideBitrateIfShown() {
		boolean hideBitrate = false;
		if (bitrateLayout.isShown()) {
			bitrateLayout.setVisibility(View.GONE);
			hideBitrate = true;
		}
		return hideBitrate;
	}

	/**
	 * Hides only hidePartLayout and bottomLayout. settingLayout and bitrateLayout keep their
	 * visibility.
	 */
	public void hideBottomAndSettings(){
		hidePartLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * Uses getVisibility, not isShown, so a panel marked VISIBLE under a hidden parent still
	 * counts as showing. bottomLayout is not part of this test.
	 */
	public boolean isControlsHidden(){
		if (settingLayout.getVisibility() == View.VISIBLE ||
				bitrateLayout.getVisibility() == View.VISIBLE ||
				drawerPanel.isOpen()) {
			return false;
		}

		return true;
	}

	/**
	 * Bound in bindViews like the fields declared above.
	 */
	protected ImageViewExt recordImage;
	protected ImageViewExt swingImage;

	public ImageViewExt getSmallScreenChangeImage() {
		return smallScreenChangeImage;
	}

	public RelativeLayout getBottomLayout() {
		return bottomLayout;
	}

	public RelativeLayout getBitrateLayout() {
		return bitrateLayout;
	}

	public SeekBar getPlayTimeSeekBar() {
		return playTimeSeekBar;
	}

	public ImageViewExt getSmallPausePlayImage() {
		return smallPausePlayImage;
	}

	public TextViewExt getBeginTimeText() {
		return beginTimeText;
	}

	public TextViewExt getEndTimeText() {
		return endTimeText;
	}

	public TextViewExt getBitrateText() {
		return bitrateText;
	}

    public ImageViewExt getRecordImage(){
        return  recordImage;
    }

	public TextViewExt getFlidText() {
		return flidText;
	}

	public RelativeLayout getSettingLayout() {
		return settingLayout;
	}

	public TextViewExt getLiveText() {
		return liveText;
	}

	public VerticalSeekBar getVolumeSeekBar() {
		return volumeSeekBar;
	}

	public Panel getDrawerPanel() {
		return drawerPanel;
	}

	/**
	 * Called by the drawer when its handle is tapped: the setting panel is hidden while the drawer
	 * moves over it.
	 */
	void setPanelShowing(boolean showing) {
		panelLayout.setVisibility(showing ? View.VISIBLE : View.GONE);
	}

	/**
	 * Called by the drawer when its handle is tapped: the controls stay up while it moves.
	 */
	void onPanelDismiss() {
		playView.resetControlTimer();
	}

	public ListView getBitrateListView() {
		return bitrateListView;
	}

	public ImageViewExt getMinEpgImage() {
		return minEpgImage;
	}

	public ProgressBar getBufferProgressBar() {
		return bufferProgressBar;
	}

	public TextViewExt getCurrentTimeText() {
		return currentTimeText;
	}

	public TextViewExt getDurationTimeText() {
		return durationTimeText;
	}

	public GridView getPanelGrid() {
		return panelGrid;
	}

	public LinearLayout getPanelGroupLayout() {
		return panelGroupLayout;
	}

	public ImageViewExt getVodPanelImage() {
		return vodPanelImage;
	}

	public RelativeLayout getMediaVoiceLayout() {
		return mediaVoiceLayout;
	}

	public ListView getSwingListView() {
		return swingListView;
	}

	public ListView getAudioListView() {
		return audioListView;
	}

	public ListView getSubtitleListView() {
		return subtitleListView;
	}

	public ListView getScheduleList() {
		return scheduleList;
	}

	public TextViewExt getAllChannelText() {
		return allChannelText;
	}

	public TextViewExt getFavChannelText() {
		return favChannelText;
	}

	public ImageViewExt getMiddleImage() {
		return middleImage;
	}

	public FrameLayout getAudioFrame() {
		return audioFrame;
	}

	public ImageViewExt getChannelBgImage() {
		return channelBgImage;
	}

	public TextView getFutureTipText() {
		return futureTipText;
	}

	public FrameLayout getCenterFrame() {
		return centerFrame;
	}

	public RelativeLayout getDrawerBlockLayout() {
		return drawerBlockLayout;
	}

	public RelativeLayout getHidePartLayout() {
		return hidePartLayout;
	}

	public PlayDialog getPlayDialog() {
		return playDialog;
	}

	public TextViewExt getChannelNameText() {
		return channelNameText;
	}

	public TextViewExt getProgramNameText() {
		return programNameText;
	}

	public SeekBar getFullPlayTimeSeekBar() {
		return fullPlayTimeSeekBar;
	}

	public RelativeLayout getTvTitleLayout() {
		return tvTitleLayout;
	}

	public TextViewExt getVodTitleText() {
		return vodTitleText;
	}

	public TextViewExt getMediaDivideText() {
		return mediaDivideText;
	}

	/**
	 * Returns the channel-list frame (tvListFrame).
	 */
	public FrameLayout getScheduleLayout() {
		return tvListFrame;
	}

	public PullToRefreshListView getScheduleRefreshList() {
		return scheduleRefreshList;
	}

	public ImageViewExt getFullPausePlayImage() {
		return fullPausePlayImage;
	}

	public ImageViewExt getSettingImage() {
		return settingImage;
	}

	public TextureView getPlayTextureView() {
		return playTextureView;
	}

	public RelativeLayout getBlackViewLayout() {
		return blackViewLayout;
	}

	/**
	 * Returned as a plain View, so callers needing ImageViewExt methods must cast.
	 */
	public View getSwingImage() {
		return swingImage;
	}

	public TextViewExt getCountDownSmallAdvText() {
		return countDownSmallAdvText;
	}

	public ImageViewExt getVolumeSmallAdvImage() {
		return volumeSmallAdvImage;
	}

	public RelativeLayout getTitleAdvLayout() {
		return titleAdvLayout;
	}

	public ImageViewExt getVolumeFullAdvImage() {
		return volumeFullAdvImage;
	}

	public RelativeLayoutExt getPauseAdvLayout() {
		return pauseAdvLayout;
	}

	public RelativeLayoutExt getPauseAdvSmallLayout() {
		return pauseAdvSmallLayout;
	}

	public ImageViewExt getPauseAdvImage(){
		return pauseAdvImage;
	}

	public ImageViewExt getPauseAdvSmallImage(){
		return pauseAdvSmallImage;
	}

	public TextViewExt getBlackViewText() {
		return blackViewText;
	}

	/**
	 * Only stores the flag. The next showSmallScreen or showFullScreen reads it to decide whether
	 * to move the pause-ad layout.
	 */
	public void setAdvPlaying(boolean advPlaying) {
		this.advPlaying = advPlaying;
	}

	public boolean isAdvPlaying() {
		return advPlaying;
	}

	public ImageViewExt getCenterAdvImage() {
		return centerAdvImage;
	}

	/**
	 * Reflects the last size switch, including those made by showSmallAdvScreen and
	 * showFullAdvScreen.
	 */
	public boolean isFullScreen() {
		return fullScreen;
	}

	public RelativeLayoutExt getDetailPauseSmallLayout(){
		return detailPauseSmallLayout;
	}

	public RelativeLayoutExt getDetailPauseFullLayout(){
		return detailPauseFullLayout;
	}

	public RelativeLayoutExt getDetailAdvSmallLayout(){
		return detailAdvSmallLayout;
	}
	public RelativeLayoutExt getDetailAdvFullLayout(){
		return detailAdvFullLayout;
	}

}
