/*
 * Phone screen for downloads, showing downloading and downloaded tasks in two swipeable
 * pull-to-refresh lists, with tab texts to switch between them and a bottom bar for select-all and
 * delete. onCreateView binds every view and takes the edit toggle from the parent MyTVGoFragment.
 * It then loads the lists and space usage, wires clicks, and sets up swiping for each list.
 * Selection is kept in selectedIds, which the slide listeners edit and the adapters read. Adapter
 * count callbacks arrive through onPositionChanged and update the delete button.
 */
package com.huawei.ott.module.mytv.activity.download;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshSlideView;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.module.download.model.DownloadEventListener;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.mytv.adapter.DownloadAdapter.SelectedType;
import com.huawei.ott.module.mytv.adapter.DownloadedAdapter;
import com.huawei.ott.module.mytv.adapter.DownloadingAdapter;
import com.huawei.ott.module.mytv.adapter.OnPositionChangeListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * Phone Download Fragment extends BaseDownloadFragment
 *
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(
    justification = "Evade the bug of findbugs before 2.0.2",
    value = { "SF_SWITCH_NO_DEFAULT", "SF_SWITCH_FALLTHROUGH", "DB_DUPLICATE_SWITCH_CLAUSES" })
public class PhoneDownloadFragment extends BaseDownloadFragment implements
        View.OnClickListener, OnPositionChangeListener
{
    private ViewGroup downloadingTab;

    private ViewGroup downloadedTab;

    private ViewGroup bottomEditBar;

    private TextViewExt downloadingText;

    private TextViewExt downloadedText;

    private TextViewExt clearAllText;

    private ViewGroup deleteLayout;

    private TextViewExt deleteText;

    private TextViewExt deleteNumberText;

    private ViewGroup deleteNumberLayout;

    // Package-visible because the slide listeners read it to tell taps in edit mode from plain
    // taps; the toggle belongs to the parent fragment.
    ToggleButton editToggle;

    // Package-visible so the offset tasks and slide listeners can reach the lists.
    SwipeListView downloadingList;

    SwipeListView downloadedList;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DebugLog.info("PhoneDownloadFragment", "onCreateView()");
        View rootView = inflater.inflate(
                R.layout.fragment_mytv_download,
                container,
                false);

        downloadingTab = (ViewGroup) rootView.findViewById(R.id.downloadingList_tab);
        downloadedTab = (ViewGroup) rootView.findViewById(R.id.downloadedList_tab);
        downloadingRefresh = (PullToRefreshSlideView) rootView.findViewById(R.id.mytv_downloading_list);
        downloadedRefresh = (PullToRefreshSlideView) rootView.findViewById(R.id.mytv_downloaded_list);
        // The lists are the refreshable views inside the pull-to-refresh wrappers, which must
        // therefore be PullToRefreshSlideView instances for these casts to succeed.
        downloadingList = (SwipeListView) ((PullToRefreshSlideView) downloadingRefresh).getRefreshableView();
        downloadedList = (SwipeListView) ((PullToRefreshSlideView) downloadedRefresh).getRefreshableView();
        downloadingText = (TextViewExt) rootView.findViewById(R.id.downloading_text);
        downloadedText = (TextViewExt) rootView.findViewById(R.id.downloaded_text);
        bottomEditBar = (ViewGroup) rootView.findViewById(R.id.download_bottom_edit_bar);
        clearAllText = (TextViewExt) rootView.findViewById(R.id.mytv_text_clear);
        deleteLayout = (ViewGroup) rootView.findViewById(R.id.mytv_layout_delete);
        deleteText = (TextViewExt) rootView.findViewById(R.id.mytv_text_delete);
        deleteNumberText = (TextViewExt) rootView.findViewById(R.id.mytv_text_delete_number);
        deleteNumberLayout = (ViewGroup) rootView.findViewById(R.id.mytv_layout_delete_number);
        // The parent fragment must be a MyTVGoFragment, or this cast throws.
        editToggle = ((MyTVGoFragment) (this.getParentFragment())).getEditToggle();

        // The space-usage bar and text go into the base fields infoProgressBar and infoText; the
        // bar's progress and background take colors C52 and C55.
        this.infoProgressBar = (ProgressBar) rootView
                .findViewById(R.id.space_progressbar);
        ProgressbarUtil.getInstance().setProgressAndBackgroundColor(
                this.getResources(),
                this.infoProgressBar,
                R.color.C52,
                R.color.C55);

        this.infoText = (TextViewExt) rootView.findViewById(R.id.spaceUsage_text);

        // Init downloading and downloaded tabs
        initDownloadTabs();

        // Refresh list and space usage
        refreshList();
        refreshSpaceUsage();

        downloadingRefresh.setOnRefreshListener(this);
        downloadedRefresh.setOnRefreshListener(this);

        // Listening to the click event of buttons and other views
        downloadingText.setOnClickListener(this);
        downloadedText.setOnClickListener(this);
        clearAllText.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);

        // Swiping is set up only after the lists have been loaded and the click listeners
        // attached.
        setupDownloadingList();

        setupDownloadedList();

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The refresh loop posts messages built with obtainMessage(), which have what 0, so this
        // removes pending five-second polls after the fragment is destroyed.
        refreshHandler.removeMessages(0);
    }

    private void setupDownloadingList()
    {
        // Enable sliding
        downloadingList.setIsSlideEnable(true);

        // Set the slide offset from the screen width once the list is laid out
        downloadingList.post(new DownloadingOffsetTask(this));

        downloadingList
                .setSwipeListViewListener(new DownloadingSlideListener(this));
    }

    private void setupDownloadedList()
    {
        // Enable sliding
        downloadedList.setIsSlideEnable(true);
        downloadedList.post(new DownloadedOffsetTask(this));
        downloadedList
                .setSwipeListViewListener(new DownloadedSlideListener(this));
    }

    // Reads the current display width in pixels through the activity's window manager, so the
    // fragment must be attached when this runs.
    final int getScreenWidth()
    {
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        DebugLog.debug("PhoneDownloadFragment", "screenWidth=" + screenWidth);
        return screenWidth;
    }

    // With one or more ids selected, the delete label takes color C3, shows its count and accepts
    // clicks. At zero it takes C6, hides the count and ignores clicks. The select-all state is
    // then refreshed using tabPosition, the count reported by the adapter.
    private void updateDeleteButton(int tabPosition)
    {
        if (getSelectedCount() > 0)
        {
            deleteText.setTextColor(Colors.getInstance().getColor(
                    this.getResources(),
                    R.color.C3));
            deleteNumberText.setText("" + getSelectedCount());
            deleteNumberLayout.setVisibility(View.VISIBLE);
            deleteLayout.setClickable(true);
        }
        else
        {
            deleteText.setTextColor(Colors.getInstance().getColor(
                    this.getResources(),
                    R.color.C6));
            deleteNumberLayout.setVisibility(View.GONE);
            deleteLayout.setClickable(false);
        }

        refreshSelectState(clearAllText, tabPosition);
    }

    @Override
    public void onEditStateChanged2(boolean isEdit)
    {
        DebugLog.debug("PhoneDownloadFragment", "onEditStateChanged()");

        // Until onCreateView has bound the views, bottomEditBar is null and the call returns
        // without reaching the base class.
        if (bottomEditBar == null)
        {
            return;
        }

        super.onEditStateChanged2(isEdit);

        // Enable/disable SlideEnable
        if (isDownloadingTab)
        {
            // Only the current tab's list changes: sliding is off while editing, and rows left
            // open are closed on entering edit mode.
            downloadingList.setIsSlideEnable(!isEdit);
            if (isEdit)
            {
                downloadingList.closeOpenedItems();
            }
        }
        else
        {
            downloadedList.setIsSlideEnable(!isEdit);
            if (isEdit)
            {
                downloadedList.closeOpenedItems();
            }
        }

        if (isEdit)
        {
            bottomEditBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the bar's space in the layout after edit mode ends.
            bottomEditBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void switchTab(boolean isDownloading)
    {
        this.isDownloadingTab = isDownloading;

        if (isDownloading)
        {
            downloadingTab.setVisibility(View.VISIBLE);
            downloadedTab.setVisibility(View.GONE);
            downloadingText.setTextColor(Colors.getInstance().getColor(
                    this.getResources(), R.color.C3));
            downloadedText.setTextColor(Colors.getInstance().getColor(
                    this.getResources(), R.color.C8));
        }
        else
        {
            downloadingTab.setVisibility(View.GONE);
            downloadedTab.setVisibility(View.VISIBLE);
            downloadingText.setTextColor(Colors.getInstance().getColor(
                    this.getResources(), R.color.C8));
            downloadedText.setTextColor(Colors.getInstance().getColor(
                    this.getResources(), R.color.C3));
        }

        // A refresh held back in pendingRefresh is carried out whenever a tab is shown.
        if (pendingRefresh)
        {
            this.refreshList();
        }

        updateEditButton();

        // Re-init edit mode
        onEditStateChanged2(false);
    }

    @Override
    protected void resetSelection(boolean isDownloading)
    {
        if (isDownloading)
        {
            downloadingAdapter.setSelectedType(SelectedType.NORMAL);
        }
        else
        {
            downloadedAdapter.setSelectedType(SelectedType.NORMAL);
        }

        // The label is reset because toggleSelectAll reads this text to decide its next action.
        clearAllText.setText(Strings.getInstance().getString(
                R.string.btn_select_all));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.downloading_text:
        {
            switchTab(true);
            break;
        }
        case R.id.downloaded_text:
        {
            switchTab(false);
            break;
        }
        case R.id.mytv_text_clear:
        {
            toggleSelectAll();
            break;
        }
        case R.id.mytv_layout_delete:
        {
            // Delete passes whether everything is selected to setSelectAll; no count refresh or
            // exit from edit mode follows here.
            setSelectAll(isAllSelected());
            break;
        }
        default:
            break;
        }
    }

    private void toggleSelectAll()
    {
        DebugLog.info("PhoneDownloadFragment", "handleClearAllBtn");
        // The label is compared after trimming: "select all" selects ALL, and any other text
        // selects NONE. This method does not change the label itself.
        if (clearAllText.getText().toString().trim().equals(
                Strings.getInstance().getString(R.string.btn_select_all)))
        {
            applySelectedType(SelectedType.ALL);
        }
        else
        {
            applySelectedType(SelectedType.NONE);
        }
    }

    @Override
    protected void setupAdapters(
            List<DownloadTask> downloadingData,
            List<DownloadTask> downloadedData)
    {
        /**
         * init downloading data
         */
        if (null == downloadingAdapter)
        {
            // Each adapter is created only once. Both get the same selectedIds set that the slide
            // listeners edit, so a redraw shows their changes.
            downloadingAdapter = new DownloadingAdapter(
                    this,
                    downloadingData,
                    selectedIds,
                    downloadingList);
            downloadingAdapter.setCountListener(this);

            downloadingList.setAdapter(downloadingAdapter);

            DebugLog.info("PhoneDownloadFragment", "Register OTTOnDownloadEventListener.");
            // The download event listener wrapping eventHandler is registered with taskManager
            // only when the first downloading adapter is created.
            taskManager.setDownloadEventListener2(new DownloadEventListener( // NOPMD
                    eventHandler));
        }

        /**
         * init downloaded data
         */
        if (null == downloadedAdapter)
        {
            downloadedAdapter = new DownloadedAdapter(
                    this,
                    downloadedData,
                    selectedIds,
                    downloadedList);
            downloadedAdapter.setCountListener(this);

            downloadedList.setAdapter(downloadedAdapter);
        }
    }

    @Override
    public void updateEditButton()
    {
        super.updateEditButton();
        // The parent's edit toggle is set from whether the current tab's adapter is empty.
        if (isDownloadingTab)
        {
            ((MyTVGoFragment) this.getParentFragment())
                    .setEditToggleEnabled(downloadingAdapter.isEmpty());
        }
        else
        {
            ((MyTVGoFragment) this.getParentFragment())
                    .setEditToggleEnabled(downloadedAdapter.isEmpty());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        DebugLog.info("PhoneDownloadFragment", "onHiddenChanged");

        super.onHiddenChanged(hidden);

        // The tab labels are set again each time the fragment becomes visible.
        if (!hidden)
        {
            downloadingText.setText(Strings.getInstance().getString(
                    R.string.menu_mytv_downloading));
            downloadedText.setText(Strings.getInstance().getString(
                    R.string.menu_mytv_downloaded));
        }
    }

    @Override
    public void onPositionChanged(int position)
    {
        // The count reported by the adapter is stored and drives the delete button and the
        // select-all state.
        totalItemCount = position;
        updateDeleteButton(position);
        // when select none reset data
        if (isDownloadingTab
                && downloadingAdapter.getSelectedType() == SelectedType.NONE || (!isDownloadingTab
                && downloadedAdapter.getSelectedType() == SelectedType.NONE))
        {
            // && binds tighter than ||, so the set is cleared when the current tab's adapter is in
            // NONE mode.
            selectedIds.clear();
        }
    }

}
