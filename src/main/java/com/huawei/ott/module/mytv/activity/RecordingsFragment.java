/*
 * Shows recordings as a swipeable list on phones or a two-column grid on pads, with a storage
 * usage bar and a multi-select delete mode. The recordings and selectedRecordings lists are shared
 * by reference with RecordingAdapter, so changing them and calling notifyDataSetChanged is how the
 * views update. A query response replaces the list, the space strings are parsed into usage text
 * and a percentage, and refreshListState resets selection, edit controls and empty views. A delete
 * splits the selection by type, sends several requests and counts the replies in pendingResponses
 * so that only the last reply refreshes the list. A successful RightCallback result starts the
 * full-screen player for currentRecording.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.SharedElementCallback;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshSlideView;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.management.NpvrController;
import com.huawei.ott.module.management.PvrCallback;
import com.huawei.ott.module.mytv.util.RecordUtil;
import com.huawei.ott.module.mytv.adapter.MyTVBaseAdapter.SelectedType;
import com.huawei.ott.module.mytv.adapter.RecordingAdapter;
import com.huawei.ott.module.mytv.adapter.RecordingActionListener;
import com.huawei.ott.module.mytv.adapter.Refreshable;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.AddPVRResponse;
import com.huawei.ott.vpe.response.DeletePVRResponse;
import com.huawei.ott.vpe.response.DeleteSeriesRecordingResponse;
import com.huawei.ott.vpe.response.PeriodPVRMgmtResponse;
import com.huawei.ott.vpe.response.QueryRecordingResponse;
import com.huawei.ott.vpe.response.QuerySubRecordingResponse;
import com.huawei.ott.vpe.response.UpdatePVRResponse;
import com.huawei.ott.vpe.vpenode.Recording;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the PVR callback, the playback-right callback, the grid item click listener and the
 * adapter's Refreshable, so most behavior is driven by callbacks. Every branch checks
 * DeviceInfo.isPad() to pick between the pad widgets and the phone widgets.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class RecordingsFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, PvrCallback, RightCallback, Refreshable {
    static final String TAG = RecordingsFragment.class.getName();
    /**
     * Static, so a single lock is shared by every instance of this fragment; it guards the
     * pendingResponses countdown.
     */
    private static Object LOCK = new Object();
    RelativeLayout loadingLayout;
    SwipeListView listView;
    RecordingAdapter adapter;

    TextViewExt recordedTab;
    TextViewExt scheduledTab;

    private ProgressBar spaceProgressBar;
    /**
     * Boxed and null until dispatchDeleteRequests sets it, so allResponsesReceived must not run
     * before a delete has been dispatched.
     */
    Integer pendingResponses;
    /**
     * Read by onRightChecked to build the PVR task and channel id, so it must be set before a
     * playback right check returns success.
     */
    Recording currentRecording;

    /**
     * The same list object is handed to RecordingAdapter, so it has to be mutated in place (clear,
     * addAll, remove) rather than reassigned.
     */
    List<Recording> recordings = new ArrayList<Recording>();
    List<Recording> selectedRecordings = new ArrayList<Recording>();

    /**
     * Filled by dispatchDeleteRequests with the selected items of type 3, which are deleted in one
     * batch request and removed together in onRecordingsDeleted.
     */
    ArrayList<Recording> seriesRecordings =
            new ArrayList<Recording>();
    /**
     * Filled by dispatchDeleteRequests with the selected items of any other type, each deleted by
     * its own request.
     */
    private ArrayList<Recording> singleRecordings =
            new ArrayList<Recording>();

    /**
     * Compared against "RECORDED" to choose tab colors and which tab to make clickable again; it
     * is also passed to the sub-recording screen as "click_type".
     */
    String currentTab = "RECORDED";
    /**
     * Cached by showSpaceInfo and forwarded as extras when the sub-recording screen is opened, so
     * that screen can show usage without parsing the space strings again.
     */
    private String spaceText = "";
    private int spaceProgress = 0;
    RightController npvrManager;
    NpvrController pvrRequestManager;

    private TextViewExt spaceInfoText;

    private LinearLayout editBar;
    private LinearLayout deleteNumberLayout;
    private TextViewExt deleteNumberText;
    private TextViewExt deleteText;

    private TextViewExt clearText;

    RecordingActionListener recordingActionListener;

    PadMyTVDataTabBar padTabBar;
    PullToRefreshGridView gridRefreshView;
    private GridView gridView;

    ToggleButton editToggle;

    private PullToRefreshSlideView listRefreshView;

    private View rootView;
    /**
     * These three flags gate lazyLoad on pads: views are built only once the view exists, the page
     * is visible and loading has not already happened.
     */
    private boolean viewCreated = false;
    private boolean visibleToUser = false;
    private boolean lazyLoaded = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView()");
        // Kept in a field so that a later lazyLoad from onHidden can find views in the same root.
        rootView = inflater.inflate(R.layout.fragment_mytv_recordings, container, false);
        viewCreated = true;
        // Resetting lazyLoaded right after this call means a later lazyLoad, for example from
        // onHidden, is not blocked by a load done here.
        lazyLoad(rootView);
        lazyLoaded = false;
        if (!DeviceInfo.isPad()) {
            // On phones this also triggers the first pull-to-refresh; pads start their refresh
            // from onHidden instead.
            updateTabState();
        }
        initPadTabBar();
        return rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();
        LoadingDialog.dismissLoading();

        if (pvrRequestManager != null) {
            // Cancels requests still in flight so no PVR callback reaches this fragment after it
            // is destroyed.
            pvrRequestManager.cancelAll();
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        DebugLog.info(TAG, "onHiddenChanged(), isVisible = " + !hidden);
        visibleToUser = !hidden;
        // On becoming visible the tab labels are reloaded, any swiped-open row is closed and a
        // pull refresh is forced, so the list never shows stale data. These are phone-only
        // widgets.
        if (!hidden) {
            scheduledTab.setText(Strings.getInstance().getString(R.string.menu_pvr_scheduled));
            recordedTab.setText(Strings.getInstance().getString(R.string.menu_pvr_recorded));
            listView.closeOpenedItems();
            listRefreshView.doPullRefreshing(true, 0L);
        }
    }

    private void lazyLoad(View vi) {
        // phones always load; pads load only once the page is created and visible
        if (!DeviceInfo.isPad() || (viewCreated && visibleToUser && !lazyLoaded)) {
            DebugLog.info(TAG, "begin to lazyload");
            loadingLayout = (RelativeLayout) vi.findViewById(R.id.loading_forground);
            loadingLayout.setVisibility(View.GONE);

            // The controllers are created only once, which keeps requests already running on the
            // existing NpvrController.
            if (pvrRequestManager == null) {
                pvrRequestManager = new NpvrController(getActivity(), this);
            }
            if (npvrManager == null) {
                npvrManager = RightController.getInstance();
            }
            recordingActionListener = new RecordingActionHandler2(this);
            if (DeviceInfo.isPad()) {
                initGridView(vi);
            } else {
                initListView(vi);
            }
            // Needs adapter, which only initGridView or initListView creates, so this must come
            // after the branch above.
            adapter.setListener(this);

            lazyLoaded = true;
        }
    }

    private void initListView(final View vi) {
        spaceInfoText = (TextViewExt) vi.findViewById(R.id.recorded_bottom);
        currentTab = "RECORDED";
        recordedTab = (TextViewExt) vi.findViewById(R.id.recorded_text);
        recordedTab.setOnClickListener(new RecordedTextClickListener(this));

        scheduledTab = (TextViewExt) vi.findViewById(R.id.Scheduled_text);
        scheduledTab.setOnClickListener(new ScheduledTabClickListener(this));

        listRefreshView = (PullToRefreshSlideView) vi.findViewById(R.id.mytv_recording_list);
        listRefreshView.setOnRefreshListener(new ListRefreshListener(this));
        listView = (SwipeListView) listRefreshView.getRefreshableView();
        // Both lists are shared with the adapter; the selection list is what getSelectedCount and
        // the delete action read.
        adapter = new RecordingAdapter(getActivity(), recordings, selectedRecordings,
                recordingActionListener);
        listView.setAdapter(adapter);
        initBottomEditBar(vi);
        // Requires the parent fragment to be a MyTVGoFragment; any other parent makes this cast
        // throw ClassCastException.
        editToggle = ((MyTVGoFragment) getParentFragment()).getEditToggle();
        initSwipeListener();
    }

    private void initGridView(final View vi) {
        gridRefreshView = (PullToRefreshGridView) vi.findViewById(R.id.mytv_recording_grid);
        gridRefreshView.setRefreshViewHeight();
        gridRefreshView.setOnRefreshListener(new GridRefreshListener(this));
        gridView = (GridView) gridRefreshView.getRefreshableView();

        // Pads use a fixed two-column grid; the transparent selector and zero cache color hint
        // keep the grid from drawing its own selection or scroll background.
        gridView.setNumColumns(2);

        adapter = new RecordingAdapter(getActivity(), recordings, selectedRecordings,
                recordingActionListener);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        gridView.setSelector(android.R.color.transparent);
        gridView.setCacheColorHint(0);
    }

    private void initPadTabBar() {
        if (DeviceInfo.isPad()) {
            padTabBar = (PadMyTVDataTabBar) rootView.findViewById(R.id.mytv_pad_sub_tabbar);
            padTabBar.setInitData(true, true, new RecordingTabChangeListener(this));

            // Buttons 0 and 1 are the two tabs; other indexes are used elsewhere: 3 is clicked to
            // reset state, 4 holds the select-all label and 5 the delete count.
            padTabBar.setButtonText(0, Strings.getInstance().getString(R.string.menu_pvr_recorded));
            padTabBar
                    .setButtonText(1, Strings.getInstance().getString(R.string.menu_pvr_scheduled));
        }
    }

    /**
     * On phones the current tab gets one color resource and the other tab gets the other, then a
     * pull refresh reloads the data; pads only refresh.
     */
    final void updateTabState() {
        if (DeviceInfo.isPad()) {
            gridRefreshView.doPullRefreshing(true, 0L);
        } else {
            if (currentTab.equals("RECORDED")) {
                recordedTab.setTextColor(
                        Colors.getInstance().getColor(getResources(), R.color.C3));
                scheduledTab.setTextColor(
                        Colors.getInstance().getColor(getResources(), R.color.C8));

            } else {
                recordedTab.setTextColor(
                        Colors.getInstance().getColor(getResources(), R.color.C8));
                scheduledTab.setTextColor(
                        Colors.getInstance().getColor(getResources(), R.color.C3));
            }

            listRefreshView.doPullRefreshing(true, 0L);
        }
    }

    private void initSwipeListener() {
        listView.setIsSlideEnable(true);
        // Queued on the view, so the runnable runs later on the UI thread instead of during
        // initialization.
        listView.post(new DeleteOffsetRunnable(this));

        listView.setSwipeListViewListener(new SwipeEventListener(this));
    }

    /**
     * In edit mode a click only toggles selection. Outside edit mode, items not of type 3 open the
     * sub-recording screen, and type-3 items with status 8 or 0 are passed to the action listener
     * as "CHECK"; other type-3 items do nothing.
     */
    void clickAdapterItem(final int position) {
        DebugLog.debug(TAG, "clickAdapterItem,position=" + position);
        // Any single click leaves select-all or select-none mode, so getSelectedCount goes back to
        // counting selectedRecordings.
        adapter.setSelectedType(SelectedType.NORMAL);

        boolean editMode;
        if (DeviceInfo.isPad()) {
            editMode = padTabBar.isEditModeShown();
        } else {
            editMode = editToggle.isChecked();
        }

        if (editMode) {
            toggleSelection(position);
        } else if (3 != recordings.get(position).getType()) {
            // The pad and phone versions of the sub-recording screen receive the same extras: tab,
            // name, id and the cached space text and progress.
            Intent intent;
            if (DeviceInfo.isPad()) {
                intent = new Intent(getActivity(), SubPVRActivityPad.class);
            } else {
                intent = new Intent(getActivity(), SubPVRActivity.class);
            }
            // for pad/phone
            intent.putExtra("click_type", currentTab);

            intent.putExtra("showPVRName",
                    recordings.get(position).getName());
            intent.putExtra("periodPVRID",
                    recordings.get(position).getId());
            intent.putExtra("spaceText", spaceText);
            intent.putExtra("spaceProgress", spaceProgress);
            startActivity(intent);
            DebugLog.info(TAG, "Start activity [SubPVRActivity]");
        } else if (8 == recordings.get(position).getStatus()
                || recordings.get(position).getStatus() == 0) {
            recordingActionListener.onRecordingAction(
                    "CHECK", recordings.get(position));
        }
    }

    final int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * init bottom edit bar
     */
    private void initBottomEditBar(final View vi) {
        editBar = (LinearLayout) vi.findViewById(R.id.recording_bottom_edit_bar);
        // init delete
        deleteNumberLayout = (LinearLayout) vi.findViewById(R.id.mytv_layout_delete_number);
        deleteNumberText = (TextViewExt) vi.findViewById(R.id.mytv_text_delete_number);
        deleteText = (TextViewExt) vi.findViewById(R.id.mytv_text_delete);

        // init space info
        spaceProgressBar = (ProgressBar) vi.findViewById(R.id.space_progressbar);
        ProgressbarUtil.getInstance().setProgressAndBackgroundColor(getResources(),
                spaceProgressBar, R.color.C52, R.color.C55);

        // init clear action
        clearText = (TextViewExt) vi.findViewById(R.id.mytv_text_clear);
        clearText.setOnClickListener(new EditClickListener(this));

        LinearLayout deleteLayout = (LinearLayout) vi.findViewById(R.id.mytv_layout_delete);
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Picks one of four converters from the units in the two strings. For example, total "2GB"
     * with used "512MB" matches the second test and goes to computeGbTotalMbUsed. If either string
     * is empty a toast is shown and nothing is updated; strings with no recognized unit are only
     * logged.
     */
    private void updateSpaceInfo(final String totalSpace, final String usedSpace) {
        DebugLog.debug(TAG, "TotalSpace=" + totalSpace + "\tUsedSpace=" + usedSpace);

        if (TextUtils.isEmpty(usedSpace) || TextUtils.isEmpty(totalSpace)) {
            ToastUtil.showError(getActivity(), "Get used/total space failed.");
        } else {
            if (totalSpace.contains("MB")
                    && usedSpace.contains("MB")) {
                computeMbTotalMbUsed(usedSpace, totalSpace);
            } else if (totalSpace.contains("GB")
                    && usedSpace.contains("MB")) {
                computeGbTotalMbUsed(usedSpace, totalSpace);
            } else if (totalSpace.contains("GB")
                    && usedSpace.contains("GB")) {
                computeGbTotalGbUsed(usedSpace, totalSpace);
            } else if (totalSpace.contains("MB")
                    && usedSpace.contains("GB")) {
                computeMbTotalGbUsed(usedSpace, totalSpace);
            } else {
                DebugLog.error(TAG, "Unknown space unit received.");
            }
        }
    }

    /**
     * Example: total "2048MB", used "512MB" gives 2048 and 512 after the split on "M", a surplus
     * of 1536 formatted as "1.5GB", a total of "2.0GB" and a usage of 25 percent.
     */
    private void computeMbTotalMbUsed(final String usedSpace, final String totalSpace) {
        double surplusSpace = 0d;
        double usagePercent = 0d;
        String surplusSpaceStr = "";
        String totalSpaceStr = "";

        // Splitting on the unit letter keeps the number in element 0. If that part does not parse,
        // the NumberFormatException is caught and the defaults ("" text, 0 percent) are shown.
        String[] usedTemp = usedSpace.split("M");
        String[] totalTemp = totalSpace.split("M");
        try {
            surplusSpace =
                    Double.parseDouble(totalTemp[0]) - Double.parseDouble(usedTemp[0]);// MB
            surplusSpaceStr = formatSpace(surplusSpace);
            totalSpaceStr = formatSpace(Double.parseDouble(totalTemp[0]));
            // A total of zero makes this Infinity, or NaN for 0/0; in showSpaceInfo the int cast
            // turns these into Integer.MAX_VALUE or 0.
            usagePercent = (Double.parseDouble(usedTemp[0]) * 100)
                    / Double.parseDouble(totalTemp[0]);
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseDouble exception");
        }
        showSpaceInfo(totalSpaceStr, surplusSpaceStr, usagePercent);
    }

    /**
     * The total is converted to MB by multiplying by 1024. Example: total "2GB", used "512MB"
     * gives a total of 2048 MB, a surplus of 1536 MB shown as "1.5GB", and 25 percent.
     */
    private void computeGbTotalMbUsed(final String usedSpace, final String totalSpace) {
        double surplusSpace = 0d;
        double usagePercent = 0d;
        String surplusSpaceStr = "";
        String totalSpaceStr = "";

        String[] usedTemp = usedSpace.split("M");
        String[] totalTemp = totalSpace.split("G");
        try {
            // total converted to MB
            surplusSpace = Double.parseDouble(totalTemp[0]) * 1024
                    - Double.parseDouble(
                    usedTemp[0]);
            surplusSpaceStr = formatSpace(surplusSpace);
            totalSpaceStr = formatSpace(Double.parseDouble(totalTemp[0]) * 1024.0);
            usagePercent = (Double.parseDouble(usedTemp[0]) * 100)
                    / (Double.parseDouble(totalTemp[0]) * 1024);
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseDouble exception");
        }
        showSpaceInfo(totalSpaceStr, surplusSpaceStr, usagePercent);
    }

    /**
     * Surplus is computed in GB and converted to MB only for formatting; the percentage needs no
     * conversion because both sides share the unit. Example: total "10GB", used "2.5GB" gives a
     * surplus of 7.5 GB (7680 MB, shown "7.5GB"), a total of "10.0GB" and 25 percent.
     */
    private void computeGbTotalGbUsed(final String usedSpace, final String totalSpace) {
        double surplusSpace = 0d;
        double usagePercent = 0d;
        String surplusSpaceStr = "";
        String totalSpaceStr = "";

        String[] usedTemp = usedSpace.split("G");
        String[] totalTemp = totalSpace.split("G");
        try {
            surplusSpace =
                    Double.parseDouble(totalTemp[0]) - Double.parseDouble(usedTemp[0]);// GB
            surplusSpaceStr = formatSpace(surplusSpace * 1024);// to MB
            totalSpaceStr = formatSpace(Double.parseDouble(totalTemp[0]) * 1024.0);
            usagePercent =
                    (Double.parseDouble(usedTemp[0]) * 100) / Double.parseDouble(totalTemp[0]);
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseDouble exception");
        }
        showSpaceInfo(totalSpaceStr, surplusSpaceStr, usagePercent);
    }

    /**
     * The used GB is converted to MB. Example: total "4096MB", used "1GB" gives 4096 - 1024 = 3072
     * MB shown as "3.0GB", and 1024 * 100 / 4096 = 25 percent.
     */
    private void computeMbTotalGbUsed(final String usedSpace, final String totalSpace) {
        double surplusSpace = 0d;
        double usagePercent = 0d;
        String surplusSpaceStr = "";
        String totalSpaceStr = "";

        String[] usedTemp = usedSpace.split("G");
        String[] totalTemp = totalSpace.split("M");
        try {
            surplusSpace = Double.parseDouble(totalTemp[0])
                    - Double.parseDouble(usedTemp[0]) * 1024;// get MB
            surplusSpaceStr = formatSpace(surplusSpace);
            totalSpaceStr = formatSpace(Double.parseDouble(totalTemp[0]));
            usagePercent = (Double.parseDouble(usedTemp[0]) * 1024 * 100)
                    / Double.parseDouble(totalTemp[0]);
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, "parseDouble exception");
        }
        showSpaceInfo(totalSpaceStr, surplusSpaceStr, usagePercent);
    }

    /**
     * The percentage is rounded up, so 24.1 becomes 25. The same text and percentage are also
     * cached in spaceText and spaceProgress for the sub-recording screen.
     */
    private void showSpaceInfo(final String totalSpace, final String surplusSpace,
            final double usagePercent) {
        if (DeviceInfo.isPad()) {
            String text = String.format(
                    Strings.getInstance().getString(R.string.tips_pvr_disk_capacity), totalSpace,
                    surplusSpace);
            padTabBar.setMiddle_info(text, (int) Math.ceil(usagePercent));
        } else {
            spaceInfoText.setText(String.format(
                    Strings.getInstance().getString(R.string.tips_pvr_disk_capacity), totalSpace,
                    surplusSpace));
            spaceProgressBar.setProgress((int) Math.ceil(usagePercent));
        }

        spaceText = String.format(
                Strings.getInstance().getString(R.string.tips_pvr_disk_capacity), totalSpace,
                surplusSpace);
        spaceProgress = (int) Math.ceil(usagePercent);
    }

    /**
     * Takes megabytes. Exactly 0 gives "0MB"; 1024 or more is divided into GB with one decimal,
     * for example 1536 gives "1.5GB"; anything smaller is truncated to whole MB, so 512.7 gives
     * "512MB" and a negative surplus like -10 gives "-10MB".
     */
    private String formatSpace(final double space) {
        String spaceStr = "";
        if (0 == space) {
            spaceStr = "0MB";
        } else if (space >= 1024) {
            // String.format without a Locale uses the device default, so the decimal separator
            // follows the device locale.
            spaceStr = String.format("%.1f", space / 1024) + "GB";
        } else {
            spaceStr = (int) space + "MB";
        }
        return spaceStr;
    }

    /**
     * isReload is true after delete replies and false after a fresh query. Both paths reset the
     * select-all label, clear the selection and refresh the adapter, then update the empty view
     * from adapter.isEmpty().
     */
    private void refreshListState(final boolean isReload) {
        resetSelectAllText();
        if (DeviceInfo.isPad()) {
            if (isReload) {
                if (adapter.isEmpty()) {
                    // Clicking tab bar button 3 is how the pad bar is reset here; it happens when
                    // a reload leaves nothing, and after every fresh query.
                    padTabBar.getButton(3).performClick();
                } else {
                    selectedRecordings.clear();
                    // Resets the pad delete count shown on button 5 to match the cleared
                    // selection.
                    padTabBar.setButtonText(5, "0");
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
                selectedRecordings.clear();
                padTabBar.getButton(3).performClick();
            }
            padTabBar.setEditButtonEnable(!adapter.isEmpty());
            gridRefreshView.showEmptyView(adapter.isEmpty(), false);
        } else {
            if (isReload) {
                if (adapter.isEmpty()) {
                    ((MyTVGoFragment) getParentFragment()).setEditToggleEnabled(adapter.isEmpty());
                    adapter.notifyDataSetChanged();
                    listView.closeOpenedItems();
                } else {
                    selectedRecordings.clear();
                    adapter.notifyDataSetChanged();
                    listView.closeOpenedItems();
                }
            } else {
                ((MyTVGoFragment) getParentFragment()).setEditToggleEnabled(
                        recordings.isEmpty());
                adapter.notifyDataSetChanged();
                selectedRecordings.clear();
            }
            listRefreshView.showEmptyView(adapter.isEmpty(), false);
        }
    }

    @Override
    public void onQueryRecordingSuccess(final QueryRecordingResponse response) {
        DebugLog.info(TAG, "Get response of QueryRecording successfully.");
        // The list is always cleared, so a response with no recordings leaves it empty and the
        // empty view is shown.
        recordings.clear();
        if (RecordUtil.hasRecordings(response.getList())) {
            recordings.addAll(response.getList());
        }
        updateSpaceInfo(response.getTotalSpace(), response.getUsedSpace());
        // Runs after updateSpaceInfo so the usage is current before the list and empty view are
        // redrawn.
        refreshListState(false);
        if (DeviceInfo.isPad()) {
            gridRefreshView.onPullDownRefreshComplete();
        } else {
            // Makes the tab that is not current clickable again once the query has finished.
            if (currentTab.equals("RECORDED")) {
                scheduledTab.setClickable(true);
            } else {
                recordedTab.setClickable(true);
            }
            listRefreshView.onPullDownRefreshComplete();
        }
    }

    @Override
    public void onQuerySubRecordingSuccess(final QuerySubRecordingResponse response) {
    }

    @Override
    public void onAddPvrSuccess(final AddPVRResponse response) {
    }

    @Override
    public void onAddPvrError(final ErrorMessage errorMsg, final AddPVRResponse response) {
    }

    @Override
    public void onUpdatePvrSuccess(final UpdatePVRResponse response) {
        DebugLog.debug(TAG, "onSuccessUpdatePVR");
        LoadingDialog.dismissLoading();
        if (DeviceInfo.isPad()) {
            gridRefreshView.doPullRefreshing(true, 0L);
        } else {
            listRefreshView.doPullRefreshing(true, 0L);
        }
    }

    @Override
    public void onUpdatePvrError(final ErrorMessage errorMsg, final UpdatePVRResponse response) {
        LoadingDialog.dismissLoading();
        DebugLog.debug(TAG, "onFailedUpdatePVR errorMessage=" + errorMsg.getMessage());
        boolean isIgnoredErrorCode = ErrorCodeUtil.isIgnoredErrorCode(
                response == null ? null : response.getMemType(), errorMsg.getCode());
        if (!isIgnoredErrorCode) {
            ToastUtil.showError(getActivity(), errorMsg.getMessage());
        }
    }

    @Override
    public void onPeriodMgmtSuccess(final String memType, final String errorMsg) {
    }

    @Override
    public void onPeriodMgmtError(final ErrorMessage errorMsg,
            final PeriodPVRMgmtResponse response) {
    }

    @Override
    public void onRecordingsChanged(final String memType, final String errorMsg,
            final String periodPVRID) {
        DebugLog.debug(TAG, "onSuccessDelete Series Recording,periodPVRID=" + periodPVRID);
        // Removes the single recording whose id matches the periodPVRID in the reply, then counts
        // this reply toward pendingResponses.
        recordings.remove(RecordUtil.indexOfRecording(recordings, periodPVRID));
        // Only the last expected reply hides the loading dialog and redraws the list, so the list
        // is refreshed once per delete batch.
        if (allResponsesReceived()) {
            LoadingDialog.dismissLoading();
            refreshListState(true);
        }
    }

    @Override
    public void onDeleteSeriesError(final ErrorMessage errorMsg,
            final DeleteSeriesRecordingResponse response) {
        DebugLog.error(TAG, "onFailedDelete Sub Recording");
        boolean isIgnoredErrorCode = ErrorCodeUtil.isIgnoredErrorCode(
                response == null ? null : response.getMemType(), errorMsg.getCode());
        if (!isIgnoredErrorCode) {
            ToastUtil.showError(getActivity(), errorMsg.getMessage());
        }
        // A failed reply still counts, otherwise the countdown would never reach zero and the
        // loading dialog would stay.
        if (allResponsesReceived()) {
            LoadingDialog.dismissLoading();
            refreshListState(true);
        }
    }

    @Override
    public void onRecordingsDeleted(final String memType, final String errorMsg) {
        DebugLog.debug(TAG, "onSuccessDelete Sub Recording");
        // Removes the whole type-3 batch at once, because a single request covers them all.
        recordings.removeAll(seriesRecordings);
        if (allResponsesReceived()) {
            LoadingDialog.dismissLoading();
            refreshListState(true);
        }
    }

    @Override
    public void onDeletePvrError(final ErrorMessage errorMsg, final DeletePVRResponse response) {
        DebugLog.error(TAG, "onFailedDelete Sub Recording");
        boolean isIgnoredErrorCode = ErrorCodeUtil.isIgnoredErrorCode(
                response == null ? null : response.getMemType(), errorMsg.getCode());
        if (!isIgnoredErrorCode) {
            ToastUtil.showError(getActivity(), errorMsg.getMessage());
        }
        if (allResponsesReceived()) {
            LoadingDialog.dismissLoading();
            refreshListState(true);
        }
    }

    @Override
    public void onQueryException(final int errorCode) {
        DebugLog.error(TAG, "Handle NPVR request exception. Errorcode=" + errorCode);
        // Codes -5 and -4 count as delete replies, so they advance the countdown like a normal
        // reply. Code -2 ends the pull refresh and shows the empty view (second flag true) when
        // nothing is loaded. Code -1 only hides the loading dialog. All codes then update the edit
        // button.
        switch (errorCode) {
        case -5:
        case -4:
            if (allResponsesReceived()) {
                LoadingDialog.dismissLoading();
                refreshListState(true);
            } else {
                DebugLog.error(TAG, "Delete PVR request exception.");
            }
            break;
        case -2:
            if (DeviceInfo.isPad()) {
                gridRefreshView.onPullDownRefreshComplete();
                if (recordings.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    gridRefreshView.showEmptyView(true, true);
                }
            } else {
                listRefreshView.onPullDownRefreshComplete();
                if (recordings.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    listRefreshView.showEmptyView(true, true);
                }

                if (currentTab.equals("RECORDED")) {
                    scheduledTab.setClickable(true);
                } else {
                    recordedTab.setClickable(true);
                }
            }
            break;
        case -1:
            LoadingDialog.dismissLoading();
            DebugLog.error(TAG, "Stop PVR exception.");
            break;
        default:
            DebugLog.error(TAG, "Unknown exception.");
            break;
        }
        updateEditButtonState();
    }

    /**
     * On pads the edit button is enabled only when there are recordings; on phones the parent's
     * toggle is updated only while it is unchecked, so an active edit session is not changed.
     */
    private void updateEditButtonState() {
        if (DeviceInfo.isPad()) {
            padTabBar.setEditButtonEnable(!recordings.isEmpty());
        } else {
            if (!editToggle.isChecked()) {
                ((MyTVGoFragment) getParentFragment()).setEditToggleEnabled(recordings.isEmpty());
            }
        }
    }

    /**
     * Example: three selected items, one of type 3, give singleRecordings of 2 and
     * seriesRecordings of 1. pendingResponses becomes 2, then 3, and three requests go out: two by
     * id and one batch. An empty list sends no request.
     */
    void dispatchDeleteRequests(final List<Recording> delPvrList) {
        LoadingDialog.showLoading(getActivity());
        seriesRecordings.clear();
        singleRecordings.clear();

        for (Recording recording : delPvrList) {
            if (3 == recording.getType()) {
                seriesRecordings.add(recording);
            } else {
                singleRecordings.add(recording);
            }
        }

        // pendingResponses is set before any request is sent, so a reply that comes back quickly
        // still finds the right count.
        pendingResponses = singleRecordings.size();
        for (Recording recording : singleRecordings) {
            pvrRequestManager.deleteSeriesRecording(recording.getId());
        }
        if (RecordUtil.hasRecordings(seriesRecordings)) {
            pendingResponses++;
            pvrRequestManager.deleteRecordings(seriesRecordings);
        }
    }

    /**
     * Decrements pendingResponses under LOCK and returns true once it reaches zero or below. With
     * 3 pending, the first two calls return false and the third returns true. Each reply or -4/-5
     * exception must call this exactly once.
     */
    public boolean allResponsesReceived() {
        boolean isAllRespReceived = false;
        synchronized (LOCK) {
            --pendingResponses;
            DebugLog.debug(TAG, "The remaining response number is : " + pendingResponses);
            if (pendingResponses > 0) {
                isAllRespReceived = false;
            } else {
                isAllRespReceived = true;
            }
        }
        return isAllRespReceived;
    }

    @Override
    public void onRightChecked(final String resultCode, final String playPath,
            final String bookmark) {
        loadingLayout.setVisibility(View.GONE);
        DebugLog.debug(TAG, new StringBuilder("Enter callbackResult\n")
                .append("\tReturn code = ").append(resultCode).append(" (0:Success)")
                .append("\n\tPlay URL    = ").append(playPath).append("\n\tStart time  = ")
                .append(bookmark).toString());
        // Only result code "0" starts playback; any other code just hides the loading layout.
        if ("0".equals(resultCode)) {
            Playable playable = new Playable();
            // The bookmark is parsed only if it is non-empty and all digits. A digit string past
            // the int range, such as "99999999999", throws NumberFormatException, which is logged,
            // and no bookmark is set.
            playable.setPlayType(4);
            if (!TextUtils.isEmpty(bookmark) && TextUtils.isDigitsOnly(bookmark)) {
                try {
                    playable.setBookmark(Integer.parseInt(bookmark));
                } catch (NumberFormatException e) {
                    DebugLog.error(TAG, "parseInt exception");
                }
            }
            playable.setPlayURL(playPath);
            playable.setPVRTask(RecordUtil.toPvrTask(currentRecording));
            Intent intent = new Intent(getActivity(), FullPlayActivity.class);
            // The Playable is sent as a JSON string, and the channel id of currentRecording goes
            // along as a separate extra.
            intent.putExtra("playable", JsonParse.toJsonString(playable));
            intent.putExtra("channelId", currentRecording.getChannelId());
            startActivity(intent);

            int startTime = 0;
            if (!TextUtils.isEmpty(bookmark) && TextUtils.isDigitsOnly(bookmark)) {
                try {
                    startTime = Integer.parseInt(bookmark);
                } catch (NumberFormatException e) {
                    DebugLog.error(TAG, "parseInt exception");
                }
                // The resume toast is shown only for a positive bookmark; "0" starts from the
                // beginning silently.
                if (startTime > 0) {
                    ToastUtil.showToast(getActivity(),
                            Strings.getInstance().getString(R.string.message_play_bookmark));
                }
            }

            DebugLog.info(TAG, "Start PlayActivity.");
        }
    }

    /**
     * Returns the adapter to per-item selection and puts the select-all label back on pad button 4
     * or on the phone clear text.
     */
    final void resetSelectAllText() {
        adapter.setSelectedType(SelectedType.NORMAL);
        if (DeviceInfo.isPad()) {
            padTabBar.setButtonText(4,
                    Strings.getInstance().getString(R.string.btn_select_all));
        } else {
            clearText.setText(Strings.getInstance().getString(R.string.btn_select_all));
        }
    }

    /**
     * On pads the count goes on button 5; on phones the delete text changes color and the count
     * badge is shown only when at least one item is selected.
     */
    private void updateDeleteCount() {
        if (DeviceInfo.isPad()) {
            padTabBar.setButtonText(5,
                    String.valueOf(getSelectedCount()));
        } else {
            if (getSelectedCount() > 0) {
                deleteText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C3));
                deleteNumberText.setText(getSelectedCount() + "");
                deleteNumberLayout.setVisibility(View.VISIBLE);
            } else {
                deleteText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
                deleteNumberLayout.setVisibility(View.GONE);

            }
        }
        updateSelectAllText(padTabBar, clearText);
    }

    /**
     * Adds the recording at position if it is absent and removes it if present. Pads redraw just
     * that grid cell; phones redraw the whole list.
     */
    public void toggleSelection(final int position) {

        // contains and remove use Recording.equals, so two equal recordings count as the same
        // selection.
        if (selectedRecordings.contains(recordings.get(position))) {
            selectedRecordings.remove(recordings.get(position));
        } else {
            selectedRecordings.add(recordings.get(position));
        }
        DebugLog.debug(TAG, "deleteList.size()=" + selectedRecordings.size());
        if (DeviceInfo.isPad()) {
            adapter.updateSelectionAt(gridView, position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entering edit mode closes swiped rows, disables sliding, shows the edit bar and starts from
     * an empty selection. Leaving only undoes this when editToggle exists.
     */
    public void onEditStateChanged(final boolean isEdit) {
        DebugLog.debug(TAG, "onEditStateChanged selected tab=" + currentTab);
        if (isEdit) {
            adapter.setEditMode(true);
            listView.closeOpenedItems();
            listView.setIsSlideEnable(false);
            editBar.setVisibility(View.VISIBLE);
            selectedRecordings.clear();
            adapter.notifyDataSetChanged();
            resetSelectAllText();
        } else {
            if (editToggle != null) {
                adapter.setEditMode(false);
                listView.setIsSlideEnable(true);
                editBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        clickAdapterItem(position);
    }

    /**
     * Sets visibleToUser to false and clicks pad button 3 to reset the tab bar.
     */
    @Override
    public void onVisible() {
        DebugLog.debug(TAG, "onPadPageHidden");
        visibleToUser = false;
        padTabBar.getButton(3).performClick();

    }

    /**
     * Sets visibleToUser to true before lazyLoad, so the pad views can be built now. It then
     * resets the bar, disables edit until data arrives and forces a refresh.
     */
    @Override
    public void onHidden() {
        DebugLog.debug(TAG, "onPadPageSelected");
        visibleToUser = true;
        lazyLoad(rootView);
        padTabBar.getButton(3).performClick();
        padTabBar.setEditButtonEnable(false);
        gridRefreshView.doPullRefreshing(true, 0L);
    }

    /**
     * The label on the button doubles as its state: while it reads select-all, a click selects
     * everything; otherwise it clears the selection.
     */
    final void handleClearAll() {
        DebugLog.info(TAG, "handleClearAllBtn");
        String str;
        if (DeviceInfo.isPad()) {
            str = padTabBar.getButton(4).getText()
                    .toString();
        } else {
            str = clearText.getText().toString();
        }

        // the button currently offers "select all"
        if (str.equals(Strings.getInstance().getString(R.string.btn_select_all))) {
            adapter.applySelectedType(SelectedType.ALL);
        } else {
            adapter.applySelectedType(SelectedType.NONE);
        }
    }

    /**
     * Shows select-all while fewer items are selected than exist, and unselect-all otherwise. With
     * no recordings, 0 < 0 is false, so the label reads unselect-all.
     */
    private void updateSelectAllText(final PadMyTVDataTabBar padTabBar,
            final TextViewExt clearText) {
        if (getSelectedCount() < recordings.size()) {
            if (DeviceInfo.isPad()) {
                padTabBar.setButtonText(4,
                        Strings.getInstance().getString(R.string.btn_select_all));
            } else {
                clearText.setText(Strings.getInstance().getString(R.string.btn_select_all));
            }
        } else {
            if (DeviceInfo.isPad()) {
                padTabBar.setButtonText(4,
                        Strings.getInstance().getString(R.string.unselect_all));
            } else {
                clearText.setText(Strings.getInstance().getString(R.string.unselect_all));
            }
        }
    }

    /**
     * The adapter's mode overrides the list: NONE counts 0 and ALL counts every recording (for
     * example 12 of 12 even with an empty selectedRecordings); otherwise the size of
     * selectedRecordings is used.
     */
    private int getSelectedCount() {
        int sum = selectedRecordings.size();
        if (adapter.getSelectedType() == SelectedType.NONE) {
            sum = 0;
        } else if (adapter.getSelectedType() == SelectedType.ALL) {
            sum = recordings.size();
        }

        return sum;
    }

    /**
     * Called back by the adapter after a selection change. After the count is updated,
     * selectedRecordings is cleared in NONE mode so a later per-item selection starts empty.
     */
    @Override
    public void refresh() {
        updateDeleteCount();
        if (adapter.getSelectedType() == SelectedType.NONE) {
            selectedRecordings.clear();
        }
    }

    @Override
    public void onRefresh() {
        padTabBar.getButton(3).performClick();
    }

    /**
     * Back is intercepted only while the pad edit mode is shown.
     */
    @Override
    public boolean isBackIntercepted() {
        return padTabBar.isEditModeShown();
    }

    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }
}
