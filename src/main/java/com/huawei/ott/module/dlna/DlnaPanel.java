/*
 * Builds and drives the slide-out panel shown while a DLNA push is playing. For live channel or
 * time-shift media it shows a pull-to-refresh schedule list that is paged through
 * ScheduleController; for other media it shows a grid of the VOD's episodes. The constructor picks
 * the mode from the push info's media type and wires up the views, adapters and listeners. Query
 * results arrive through onQueryScheduleSuccess and onQueryScheduleException and are handed to
 * scheduleNotification, which appends pages and advances pageNum. Item taps go to
 * DlnaEpgOnItemClickListener, which closes the panel and asks DlnaUtil to switch the playing
 * content.
 */
package com.huawei.ott.module.dlna;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.adapter.EpisodeAdapter;
import com.huawei.ott.composite.player.adapter.MiniEpgAdapter;
import com.huawei.ott.composite.player.view.Panel;
import com.huawei.ott.composite.player.view.PanelListener;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.dlna.DlnaConstant.MediaType;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.memnode.MEMPicture.PictureSize;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.ott.vpe.vpenode.VODMediaFile;

import java.util.ArrayList;
import java.util.List;

public class DlnaPanel implements View.OnClickListener, PanelListener,
		PullToRefreshListener, ScheduleListener {

	private static final String TAG = "";
	private Schedule schedule;
	VODDetail vodDetail;
	public static final int TYPE_FAVORITE = 3;
	public static final int TYPE_ALL = 0;
	Panel panel;
	RelativeLayout drawerBlockRelativeLayout;
	private GridView gridView;
	private PullToRefreshListView refreshListView;
	private ListView panelListView;
	MiniEpgAdapter channelAdapter;
	/**
	 * Schedules accumulated across all loaded pages. It is cleared when a page-0 result arrives or
	 * the tab changes, and its size decides whether pull-up loading stays enabled.
	 */
	private List<Schedule> channelList = new ArrayList<Schedule>();
	/**
	 * Passed to querySchedule; it holds TYPE_ALL or TYPE_FAVORITE to match the selected tab.
	 */
	private int queryType = TYPE_ALL;
	/**
	 * Index of the next page to request, so the query offset is pageNum * pageCount. For example,
	 * with a phone page size of 7 and pageNum 2 the request starts at 14.
	 */
	private int pageNum = 0;
	public static final int PAGE_COUNT_PHONE = 7;
	public static final int PAGE_COUNT_PAD = 11;
	/**
	 * Set once any schedule query has returned, whether it succeeded or failed; checkRightFailed
	 * only touches the adapter after that.
	 */
	private boolean isQuerySuccess = false;
	private TextView allChannelTextView;
	private TextView favoriteChannelTextView;
	private ImageViewExt channelChooseImageView;
	private ScheduleController scheduleController;
	EpisodeAdapter episodeAdpater;
	public int pageCount; // 每页个数

	Context context;
	/**
	 * Selects channel mode (CHANNEL or TSTV) or episode mode, both here and in the click listener.
	 */
	int mediaType;

	/**
	 * The context must be an Activity whose layout contains panel_drawer, because it is cast and
	 * searched directly. The push info's media type decides which half of the setup runs.
	 */
	public DlnaPanel(Context context, DlnaPushInfo dlnaPushInfo) {
		super();
		this.context = context;
		this.mediaType = dlnaPushInfo.getMediaType();
		this.schedule = dlnaPushInfo.getSchedule();
		this.vodDetail = dlnaPushInfo.getVodDetail();

		panel = (Panel) ((Activity) context).findViewById(R.id.panel_drawer);
		drawerBlockRelativeLayout = (RelativeLayout) panel
				.findViewById(R.id.relativelayout_drawer_block);

		refreshListView = (PullToRefreshListView) panel
				.findViewById(R.id.listview_schedule);
		gridView = (GridView) panel.findViewById(R.id.gridview_panel);

		// Channel mode: hides the VOD image and the episode grid, then binds the schedule list and
		// the two tab buttons. scheduleController is created only in this branch, and the pull
		// callbacks depend on it.
		if (mediaType == MediaType.CHANNEL || mediaType == MediaType.TSTV) {
			// 直播
			panel.findViewById(R.id.imageview_panel_vod).setVisibility(
					View.GONE);
			gridView.setVisibility(View.GONE);
			panelListView = (ListView) refreshListView.getRefreshableView();
			channelAdapter = new MiniEpgAdapter(context, schedule);
			panelListView.setAdapter(channelAdapter);
			panelListView
					.setOnItemClickListener(new DlnaEpgOnItemClickListener(this));

			allChannelTextView = (TextView) panel
					.findViewById(R.id.textview_all_channel);

			Drawables.getInstance().setSelectorDrawable(allChannelTextView,
					context.getResources(), R.color.C56, R.color.C52, true);
			favoriteChannelTextView = (TextView) panel
					.findViewById(R.id.textview_fav_channel);
			Drawables.getInstance().setSelectorDrawable(
					favoriteChannelTextView, context.getResources(),
					R.color.C56, R.color.C52, true);

			channelChooseImageView = (ImageViewExt) panel
					.findViewById(R.id.imageview_choose_channel_bg);
			// 初始化下拉刷新
			refreshListView.setPullLoadEnabled(true);
			// A pull-down reloads page 0 and a pull-up loads the next page, both through this
			// object's refresh callbacks.
			refreshListView.setOnRefreshListener(this);
			// 初始化按钮
			allChannelTextView.setSelected(true);
			allChannelTextView.setOnClickListener(this);
			favoriteChannelTextView.setSelected(false);
			favoriteChannelTextView.setOnClickListener(this);
			scheduleController = new ScheduleController(context, this);

		} else {

			// 点播
			panel.findViewById(R.id.imageview_min_epg).setVisibility(View.GONE);
			// Episode mode: hides the EPG list and the tab group, fills the grid with the current
			// episode pre-selected, and widens the content area to the VOD panel width.
			refreshListView.setVisibility(View.GONE);
			panel.findViewById(R.id.linearlayout_panel_group).setVisibility(
					View.GONE);
			// The push info must carry a VODDetail in this mode, because its episode list is read
			// without a check.
			episodeAdpater = new EpisodeAdapter(context, dlnaPushInfo
					.getVodDetail().getEpisodeList());
			episodeAdpater.setSelected(dlnaPushInfo.getSitcomIndex());
			gridView.setBackgroundColor(Colors.getInstance().getColor(
					context.getResources(), R.color.C56));
			gridView.setAdapter(episodeAdpater);
			gridView.setOnItemClickListener(new DlnaEpgOnItemClickListener(this));
			RelativeLayout drawerContentRelativeLayout = (RelativeLayout) panel
					.findViewById(R.id.relativelayout_media_panelcontent);
			ViewGroup.LayoutParams params = drawerContentRelativeLayout
					.getLayoutParams();

			params.width = (int) context.getResources().getDimension(
					R.dimen.player_vod_panel_content_width);
			drawerContentRelativeLayout.setLayoutParams(params);
		}
		// Page size is 11 on a pad and 7 on a phone; only channel-mode queries use it.
		if (DeviceInfo.isPad()) {
			pageCount = PAGE_COUNT_PAD;
		} else {
			pageCount = PAGE_COUNT_PHONE;
		}
		panel.setOnPanelListener(this);
		panel.setVisibility(View.VISIBLE);

	}

	public Panel getPanel() {
		return panel;
	}

	@Override
	public void onPanelClosed(Panel panel) {
		DebugLog.info(TAG, "onPanelClosed");
	}

	@Override
	public void onPanelOpened(Panel panel) {

		DebugLog.info(TAG, "onPanelOpened");
		// A refresh starts only when the panel opens in channel mode with nothing loaded, so later
		// openings keep the list already shown.
		if ((mediaType == MediaType.CHANNEL || mediaType == MediaType.TSTV)
				&& channelList.size() == 0) {
			refreshListView.doPullRefreshing(true, 100);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		DebugLog.info(TAG, "[onPullDownToRefresh] pageNum = " + pageNum);
		// A pull-down always restarts at page 0, so scheduleNotification replaces the list with
		// the result rather than appending it.
		pageNum = 0;
		refreshView.setHandledUpEvent(true);
		scheduleController.querySchedule(pageCount, pageNum * pageCount,
				queryType, null, null, PictureSize.S.getSeparator());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		DebugLog.info(TAG, "[onPullUpToRefresh]");
		refreshView.setHandledUpEvent(true);
		// A pull-up reuses pageNum as the last non-empty result left it, so the offset continues
		// right after the items already shown.
		scheduleController.querySchedule(pageCount, pageNum * pageCount,
				queryType, null, null, PictureSize.S.getSeparator());
	}

	@Override
	public void onQueryScheduleSuccess(int totalCount,
			List<Schedule> scheduleList, int requestStartIndex,
			String chnnlCode, String opType) {
		// Success and failure both go through scheduleNotification, which owns the list and the
		// refresh-indicator updates.
		scheduleNotification(true, totalCount, scheduleList);
	}

	@Override
	public void onQueryScheduleException(int errorCode, int requestCode,
			String detailErrorCode, String requestMsg) {
		DebugLog.debug(TAG, "onScheduleException->errorId=" + errorCode);
		scheduleNotification(false, 0, null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textview_all_channel:
			// 全部频道按钮
			doAllChannelClick();
			break;

		case R.id.textview_fav_channel:
			// 喜爱频道按钮
			doFavouriteClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Switches to the favourite tab. It empties the loaded list, flips the selection and colours
	 * of both tab buttons, then starts a fresh page-0 query with TYPE_FAVORITE.
	 */
	private void doFavouriteClick() {
		if (this.channelList != null) {
			channelAdapter.notifyDataSetChanged();
			channelList.clear();
		}

		// 设置按钮状态
		favoriteChannelTextView.setSelected(true);
		favoriteChannelTextView.setBackgroundColor(Colors.getInstance()
				.getColor(context.getResources(), R.color.C52));
		allChannelTextView.setSelected(false);
		allChannelTextView.setBackgroundColor(Colors.getInstance().getColor(
				context.getResources(), R.color.C56));

		queryType = TYPE_FAVORITE;
		pageNum = 0;
		refreshListView.showEmptyView(false, false);
		// The programmatic refresh leads to onPullDownToRefresh, which reads queryType and
		// pageNum, so both have to be set before this call.
		refreshListView.doPullRefreshing(true, 0);
	}

	/**
	 * Counterpart of doFavouriteClick for the all-channels tab, using TYPE_ALL and the opposite
	 * button colours.
	 */
	private void doAllChannelClick() {
		if (this.channelList != null) {
			channelAdapter.notifyDataSetChanged();
			channelList.clear();
		}

		// 设置按钮状态
		allChannelTextView.setSelected(true);
		allChannelTextView.setBackgroundColor(Colors.getInstance().getColor(
				context.getResources(), R.color.C52));
		favoriteChannelTextView.setSelected(false);
		favoriteChannelTextView.setBackgroundColor(Colors.getInstance()
				.getColor(context.getResources(), R.color.C56));
		queryType = TYPE_ALL;
		pageNum = 0;
		refreshListView.showEmptyView(false, false);
		refreshListView.doPullRefreshing(true, 0);
	}

	/**
	 * Applies a query outcome. On success, page 0 replaces the list and later pages append to it.
	 * Pull-up loading stays on while fewer than total items are loaded: 14 loaded of 20 keeps it
	 * on, 21 of 20 turns it off. Both refresh indicators are completed on every path.
	 */
	public void scheduleNotification(boolean isSuccess, int total,
			List<Schedule> list) {
		if (isSuccess) {

			DebugLog.debug(TAG, "scheduleNotification");
			isQuerySuccess = true;
			drawerBlockRelativeLayout.setVisibility(View.GONE);
			// An empty page leaves pageNum unchanged, so the next pull-up repeats the same offset.
			// The empty view appears only if nothing is loaded yet.
			if (list == null || list.size() == 0) {
				if (channelList.size() == 0) {
					refreshListView.showEmptyView(true, false);
				}

			} else {
				if (pageNum == 0) {
					channelList.clear();
				}
				channelList.addAll(list);
				channelAdapter.setSchedules(channelList);
				channelAdapter.notifyDataSetChanged();
				channelChooseImageView.setVisibility(View.VISIBLE);
				// Advanced only after a non-empty page, so the next offset skips exactly the items
				// received.
				pageNum++;
				DebugLog.debug(TAG, "scheduleNotification->channelList.size()="
						+ channelList.size() + ",total=" + total);
				refreshListView.setPullLoadEnabled(channelList.size() < total);
				refreshListView.showEmptyView(false, false);
			}

			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
		} else {
			DebugLog.debug(TAG, "scheduleNotification->failed");
			isQuerySuccess = true;
			drawerBlockRelativeLayout.setVisibility(View.GONE);
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			// On failure, any items already loaded stay visible; the error-style empty view is
			// shown only when the list is empty.
			if (channelList.size() == 0) {
				drawerBlockRelativeLayout.setVisibility(View.GONE);
				refreshListView.showEmptyView(true, true);
			}
		}
	}

	/**
	 * Restores the adapter's schedule selection through revertSchedule and redraws the list, but
	 * only after at least one query has returned.
	 */
	public void checkRightFailed() {
		DebugLog.info(TAG, "checkRightFail");
		if (isQuerySuccess) {
			drawerBlockRelativeLayout.setVisibility(View.GONE);
			channelAdapter.revertSchedule();
			channelAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Left empty: this panel does not use the single-schedule callbacks of ScheduleListener.
	 */
	@Override
	public void onGetScheduleSuccess(Schedule schedule) {
	}

	@Override
	public void onScheduleException(int errorCode) {

	}

	/**
	 * Handles taps in both modes by reading the owning panel's package-visible fields. An instance
	 * is attached to either the schedule list or the episode grid, depending on the mode.
	 */
	public static class DlnaEpgOnItemClickListener implements AdapterView.OnItemClickListener {

		final DlnaPanel dlnaPanel;
		private Episode episode;

		public DlnaEpgOnItemClickListener(DlnaPanel dlnaPanel) {
			super();
			this.dlnaPanel = dlnaPanel;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (dlnaPanel.mediaType == MediaType.CHANNEL
					|| dlnaPanel.mediaType == MediaType.TSTV) {
				Schedule schedule = dlnaPanel.channelAdapter.getSchedule(position);
				// A null schedule at the position is ignored. The comparison below casts the
				// context to DlnaActivity, so the panel has to belong to that activity. Tapping
				// the item already playing does nothing; any other item becomes current and is
				// played as CHANNEL.
				if (schedule != null) {
					// 如果当前播放内容与当前选中的节目一致
					if (((DlnaActivity) dlnaPanel.context).getPushInfo()
							.getContentID().equals(schedule.getId())) {
						return;
					} else {
						dlnaPanel.panel.setOpen(false, false);
						dlnaPanel.channelAdapter.setCurrentSchedule(schedule);
						dlnaPanel.channelAdapter.notifyDataSetChanged();
						DlnaUtil.changePlayResource(dlnaPanel.context, schedule.getId(), schedule.getMediaId(), MediaType.CHANNEL, schedule);
						dlnaPanel.drawerBlockRelativeLayout
								.setVisibility(View.GONE);
					}
				}
			} else {
				// Tapping the already highlighted episode is ignored; any other episode becomes
				// selected after the panel closes.
				if (dlnaPanel.episodeAdpater.getSelected() != position) {
					dlnaPanel.panel.setOpen(false, false);
					episode = (Episode) dlnaPanel.episodeAdpater.getItem(position);
					dlnaPanel.episodeAdpater.setSelected(position);
					dlnaPanel.episodeAdpater.notifyDataSetChanged();
					// The content ID sent is the VOD ID and the episode ID joined by a comma, for
					// example "100,205". The media ID comes from the episode's first media file,
					// so the episode must have at least one.
					DlnaUtil.changePlayResource(dlnaPanel.context, dlnaPanel.vodDetail.getId()+","+episode.getId(), ((VODMediaFile)episode.getMediaFiles().get(0)).getId(), MediaType.VOD, position);
				}
			}

		}
	}
}
