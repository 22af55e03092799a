/*
 * Screen that lists the recordings returned by sub-recording queries and lets the user play, stop,
 * select and delete them. It builds one of two layouts: a grid with a tab bar on tablets, or a
 * swipe list with a title-bar edit button and a bottom bar on phones. Most methods branch on that
 * choice again. Data flows from the NpvrController presenter into recordings through the query
 * callbacks, the adapter renders that list, and selectedRecordings holds what edit mode or a row
 * delete targets. Helper listeners in this package read and write the package-private fields
 * directly.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshSlideView;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.management.NpvrController;
import com.huawei.ott.module.management.PvrCallback;
import com.huawei.ott.module.mytv.adapter.MyTVBaseAdapter.SelectedType;
import com.huawei.ott.module.mytv.adapter.RecordingActionListener;
import com.huawei.ott.module.mytv.adapter.RecordingAdapter;
import com.huawei.ott.module.mytv.adapter.Refreshable;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.mytv.util.RecordUtil;
import com.huawei.ott.module.player.activity.FullPlayActivity;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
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

import roboguice.inject.InjectView;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SF_SWITCH_NO_DEFAULT", justification = "Evade the bug of findbugs before 2.0.2")
public class SubPVRActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarCallback, PvrCallback, RightCallback,
    Refreshable {
    /**
     * Shared log tag, also used by RecordingActionHandler and StopPvrConfirmListener.
     */
    static final String TAG = SubPVRActivity.class.getName();

    @InjectView(R.id.subpvr_bottom_edit_bar)
    private LinearLayout bottomEditBar;
    @InjectView(R.id.sub_pvr_title_layout)
    private TitleBar titleBar;
    @InjectView(R.id.mytv_layout_delete_number)
    private LinearLayout deleteNumberLayout;
    @InjectView(R.id.mytv_text_delete_number)
    private TextViewExt deleteNumberText;

    @InjectView(R.id.mytv_text_delete)
    private TextViewExt deleteText;
    @InjectView(R.id.mytv_text_clear)
    private TextViewExt clearText;
    @InjectView(R.id.mytv_layout_delete)
    private LinearLayout deleteLayout;
    /**
     * Package-private so RecordingActionHandler can show it when a rights check starts;
     * onRightChecked hides it again.
     */
    @InjectView(R.id.progress_popup)
    ViewGroup progressPopup;

    private PullToRefreshSlideView slideRefreshView;
    private PullToRefreshGridView gridRefreshView;
    SwipeListView swipeListView;
    private GridView gridView;
    RecordingAdapter adapter;
    private TextViewExt rightText;
    private int margin;

    /**
     * The adapter is built with this list, and the code only mutates it in place (clear, addAll,
     * removeAll) before notifying the adapter, never reassigning it.
     */
    ArrayList<Recording> recordings = new ArrayList<Recording>();
    /**
     * Explicit selection. When the adapter's selected type is ALL or NONE, getSelectedCount
     * ignores this list's size.
     */
    ArrayList<Recording> selectedRecordings = new ArrayList<Recording>();
    NpvrController presenter;
    /**
     * Recording last acted on from a row. RecordingActionHandler sets it; the stop confirmation
     * and onRightChecked read it.
     */
    Recording selectedRecording;
    String periodPvrId;

    /**
     * The intent extra replaces this initial empty string and becomes null when the extra is
     * missing.
     */
    String clickType = "";
    private String pvrName = "";

    /**
     * Edit state for the phone layout only. Tablet code asks padTabBar.isEditModeShown() instead.
     */
    private boolean editMode = false;
    /**
     * Created at field initialisation with this screen as its owner, so it exists before
     * initContent passes it to the adapter.
     */
    RecordingActionListener recordingActionListener = new RecordingActionHandler(this);

    RightController pvrManager;

    PadMyTVDataTabBar padTabBar;
    private TextViewExt spaceText;
    private ProgressBar spaceProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytv_subpvr);
        if (DeviceInfo.isPad()) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = this.getWindow().getAttributes();
            // The window size is derived from the display. A 1600 by 1000 pixel display gives a
            // width of 800 and a height of 1000, with right gravity.
            wl.width = (int) (dm.widthPixels * 0.5);
            wl.height = (int) (dm.heightPixels * 1.0);
            wl.gravity = Gravity.RIGHT;
            this.setFinishOnTouchOutside(true);
        }
        final float contentDimension = getResources().getDimension(R.dimen.title_bar_horizontal_margin);
        // The margin is reused as the title bar centre margins in showTitleBar2 and
        // toggleEditMode.
        margin = DensityUtil.dip2px(this, contentDimension);
        initContent();
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.dismissLoading();
        // Pending presenter requests are cancelled before the base class tears the activity down.
        presenter.cancelAll();
        super.onDestroy();
        DebugLog.debug(TAG, "onDestroy()");
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. Only outside edit mode does it close the screen and cancel
        // presenter requests.
        if (editMode) {
            toggleEditMode();
        } else {
            super.onBackPressed();
            finish();
            presenter.cancelAll();
        }
    }

    private void initContent() {
        // The activity serves as both context and PvrCallback, so every presenter result arrives
        // in the callbacks below.
        presenter = new NpvrController(this, this);
        pvrManager = RightController.getInstance();

        // getStringExtra returns null for a missing key, so any of these three fields can be null.
        periodPvrId = getIntent().getStringExtra("periodPVRID");
        clickType = getIntent().getStringExtra("click_type");
        pvrName = getIntent().getStringExtra("showPVRName");
        DebugLog.info(TAG, "showPvrName:" + pvrName + " periodPVRID:" + periodPvrId + " clickType:" + clickType);

        // The adapter must exist before showTitleBar2 and either layout branch, because both
        // attach it or read from it.
        adapter = new RecordingAdapter(this, recordings, selectedRecordings, recordingActionListener);
        adapter.setListener(this);

        showTitleBar2();

        if (DeviceInfo.isPad()) {
            gridRefreshView = (PullToRefreshGridView) findViewById(R.id.subpvr_gridview);
            padTabBar = (PadMyTVDataTabBar) findViewById(R.id.recording_sub_tabbar);
            spaceText = (TextViewExt) findViewById(R.id.space_text);
            spaceProgressBar = (ProgressBar) findViewById(R.id.space_progressbar);
            ProgressbarUtil.getInstance().setProgressAndBackgroundColor(getResources(), spaceProgressBar, R.color.C52, R.color.C55);
            // Storage text and progress come from the launching intent. The progress defaults to 0
            // when absent.
            final String spaceTextStr = this.getIntent().getStringExtra("spaceText");
            final int spaceProgressInt = this.getIntent().getIntExtra("spaceProgress", 0);
            spaceText.setText(spaceTextStr);
            spaceProgressBar.setProgress(spaceProgressInt);

            padTabBar.setInitData(false, false, new SubPVRActionListener(this));
            gridView = (GridView) gridRefreshView.getRefreshableView();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            gridView.setSelector(android.R.color.transparent);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridRefreshView.setOnRefreshListener(new SubPVRRefreshGridListener(this));
            // The initial load is started by triggering a pull refresh, handled by
            // SubPVRRefreshGridListener.
            gridRefreshView.doPullRefreshing(true, 0);
        } else {
            slideRefreshView = (PullToRefreshSlideView) findViewById(R.id.subpvr_listview);
            swipeListView = (SwipeListView) slideRefreshView.getRefreshableView();
            swipeListView.setIsSlideEnable(true);
            swipeListView.setAdapter(adapter);
            slideRefreshView.setOnRefreshListener(new SubPVRRefreshListListener(this));

            initSwipeList();
            clearText.setOnClickListener(new SubPVREditClickListener(this));
            deleteLayout.setOnClickListener(new SubPVRSelectAllClickListener(this));
            // As on tablets, the first load comes from a triggered pull refresh, here handled by
            // SubPVRRefreshListListener.
            slideRefreshView.doPullRefreshing(true, 0);
        }
    }

    /**
     * Chooses by the current label of the select-all button rather than by a stored flag. If it
     * reads select-all, everything becomes ALL; otherwise it becomes NONE. resetSelection and
     * updateSelectAllText keep that label in step.
     */
    final void toggleSelectAll() {
        DebugLog.info(TAG, "handleClearAllBtn");
        final String btnText = DeviceInfo.isPad() ? padTabBar.getButton(4).getText().toString() : clearText.getText().toString();

        if (btnText.equals(Strings.getInstance().getString(R.string.btn_select_all))) {
            adapter.applySelectedType(SelectedType.ALL);
        } else {
            adapter.applySelectedType(SelectedType.NONE);
        }
    }

    /**
     * Button 1 always carries the name from the intent. Only phones register a title-bar callback,
     * so onButtonClick is wired on phones alone. There, button 0 is back and button 2 toggles edit
     * mode.
     */
    private void showTitleBar2() {
        DebugLog.debug(TAG, "showTitleBar()");
        titleBar.setButton(1, null, pvrName, false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (DeviceInfo.isPad()) {
            titleBar.setButton(0, null, null, false);
            titleBar.setButton(2, null, null, false);
        } else {
            titleBar.setCallback(this);
            titleBar.setButton(0, null, null, true);
            titleBar.setButtonSize(0, (int) getResources().getDimension(R.dimen.left_drawable_width_24dp),
                (int) getResources().getDimension(R.dimen.left_drawable_height_24dp));
            titleBar.setButton(2, null, Strings.getInstance().getString(R.string.btn_edit), true);
            titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleBar.setCenterLayoutMargin(margin, margin);
            // rightText stays null on tablets, and updateEditButton relies on that check.
            rightText = titleBar.getRightText();
        }
    }

    private void initSwipeList() {
        // Posted to the list's message queue, so the offset task runs after the current setup
        // returns.
        swipeListView.post(new SubPVRSwipeOffsetTask(this));
        swipeListView.setSwipeListViewListener(new SubPVRSlideListener(this));
    }

    /**
     * Resynchronises the views after the list content changes. Shown callers pass true after a
     * delete, a delete error or exception -4, and false after a fresh query. With true and an
     * empty adapter, edit mode is left (tablet clicks button 3, phone hides the bottom bar). With
     * true and a non-empty adapter, the view only redraws and the selection clears. With false,
     * the selection clears and the edit button follows the list content.
     */
    void refreshList(boolean isresetAllButton) {
        // Resetting the selected type to NORMAL first keeps a stale ALL or NONE state out of the
        // redraw below.
        resetSelection();

        if (DeviceInfo.isPad()) {
            if (isresetAllButton) {
                if (adapter.isEmpty()) {
                    padTabBar.getButton(3).performClick();
                    padTabBar.setEditButtonEnable(!recordings.isEmpty());
                } else {
                    adapter.notifyDataSetChanged();
                    selectedRecordings.clear();
                }
            } else {
                padTabBar.setEditButtonEnable(!recordings.isEmpty());
                adapter.notifyDataSetChanged();
                selectedRecordings.clear();
            }

            // The empty view reflects the adapter after the redraw; only then does the pull
            // indicator stop.
            gridRefreshView.showEmptyView(adapter.isEmpty(), false);
            gridRefreshView.onPullDownRefreshComplete();
        } else {
            if (isresetAllButton) {
                if (adapter.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    swipeListView.setIsSlideEnable(true);
                    updateEditButton(adapter.isEmpty());
                    bottomEditBar.setVisibility(View.GONE);
                } else {
                    selectedRecordings.clear();
                    adapter.notifyDataSetChanged();
                    swipeListView.closeOpenedItems();
                }
            } else {
                // Unlike the tablet branch, a fresh query on phones also takes the adapter out of
                // edit mode.
                adapter.setEditMode(false);
                swipeListView.closeOpenedItems();
                selectedRecordings.clear();
                updateEditButton(adapter.isEmpty());
            }

            slideRefreshView.showEmptyView(adapter.isEmpty(), false);
            slideRefreshView.onPullDownRefreshComplete();
        }
    }

    /**
     * Returns the adapter to per-item selection and resets the select-all label, so the next
     * toggleSelectAll picks ALL.
     */
    final void resetSelection() {
        adapter.setSelectedType(SelectedType.NORMAL);
        if (DeviceInfo.isPad()) {
            padTabBar.setButtonText(4, Strings.getInstance().getString(R.string.btn_select_all));
        } else {
            clearText.setText(Strings.getInstance().getString(R.string.btn_select_all));
        }
    }

    @Override
    public void onQuerySubRecordingSuccess(QuerySubRecordingResponse response) {
        DebugLog.debug(TAG, "onSuccessLoad Sub PVR");

        // Cleared before adding, so a null response list leaves the screen empty rather than
        // showing old rows.
        recordings.clear();
        if (response.getList() != null) {
            recordings.addAll(response.getList());
        }
        refreshList(false);
    }

    @Override
    public void onRecordingsChanged(String channelId, String programId, String key) {
        // Do nothing in SubPVR
    }

    @Override
    public void onRecordingsDeleted(String channelId, String programId) {
        DebugLog.debug(TAG, "onSuccessDelete Sub Recording");

        // Removes whatever was selected when the delete began: the single row from
        // RecordingActionHandler or the edit-mode selection.
        recordings.removeAll(selectedRecordings);
        LoadingDialog.dismissLoading();

        // reset select all
        refreshList(true);
    }

    @Override
    public void onPeriodMgmtSuccess(String contentId, String periodId) {
        // Do nothing in SubPVR
    }

    @Override
    public void onQueryRecordingSuccess(QueryRecordingResponse response) {

    }

    @Override
    public void onDeletePvrError(final ErrorMessage error, DeletePVRResponse response) {
        DebugLog.error(TAG, "Delete SubRecording failed. ErrorMessage=" + error.getMessage());
        LoadingDialog.dismissLoading();

        // The toast is skipped when ErrorCodeUtil treats the code as ignorable for the response's
        // type. A null response passes null as the type.
        if (!ErrorCodeUtil.isIgnoredErrorCode(null == response ? null : response.getMemType(), error.getCode())) {
            ToastUtil.showToast(this, error.getMessage());
        }
        // reset select all
        refreshList(true);
    }

    @Override
    public void onDeleteSeriesError(final ErrorMessage error, DeleteSeriesRecordingResponse response) {

    }

    @Override
    public void onPeriodMgmtError(ErrorMessage error, PeriodPVRMgmtResponse response) {

    }

    @Override
    public void onAddPvrError(ErrorMessage error, AddPVRResponse response) {

    }

    @Override
    public void onAddPvrSuccess(AddPVRResponse response) {

    }

    @Override
    public void onUpdatePvrSuccess(UpdatePVRResponse response) {
        DebugLog.debug(TAG, "onSuccessUpdatePVR");
        LoadingDialog.dismissLoading();
        if (DeviceInfo.isPad()) {
            // After a successful stop, the list is reloaded through a pull refresh so the new end
            // time shows.
            gridRefreshView.doPullRefreshing(true, 0);
        } else {
            slideRefreshView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onUpdatePvrError(final ErrorMessage error, UpdatePVRResponse response) {
        LoadingDialog.dismissLoading();
        if (!ErrorCodeUtil.isIgnoredErrorCode(null == response ? null : response.getMemType(), error.getCode())) {
            ToastUtil.showToast(this, error.getMessage());
        }
        DebugLog.error(TAG, "Stop PVR failed. ErrorMessage=" + error.getMessage());
    }

    @Override
    public void onQueryException(int requestType) {
        DebugLog.error(TAG, "Get response onException. Request type:" + requestType);
        // For -4, the loading dialog closes and the current list is kept. For -3, the list is
        // emptied and the empty view shown with its second flag set. For -1, the exception is only
        // logged.
        switch (requestType) {
        case -4:
            // don't reset adapter on exception
            LoadingDialog.dismissLoading();
            refreshList(true);
            break;
        case -3:
            recordings.clear();
            adapter.notifyDataSetChanged();
            if (DeviceInfo.isPad()) {
                gridRefreshView.onPullDownRefreshComplete();
                gridRefreshView.showEmptyView(true, true);
            } else {
                slideRefreshView.onPullDownRefreshComplete();
                slideRefreshView.showEmptyView(true, true);
            }
            break;
        case -1:
            DebugLog.error(TAG, "Stop PVR exception.");
            break;
        default:
            DebugLog.error(TAG, "Unknown exception.");
            break;
        }

        // Whatever the case, the edit button is then enabled only if recordings still holds items.
        if (DeviceInfo.isPad()) {
            padTabBar.setEditButtonEnable(!recordings.isEmpty());
        } else {
            updateEditButton(recordings.isEmpty());
        }
    }

    @Override
    public void onRightChecked(String result, String playUrl, String bookmark) {
        progressPopup.setVisibility(View.GONE);
        Playable playable = new Playable();
        playable.setPlayType(4);
        // A digit-only bookmark can still overflow int, as 9999999999 would. The catch then leaves
        // the bookmark unset.
        if ((!TextUtils.isEmpty(bookmark)) && (TextUtils.isDigitsOnly(bookmark))) {
            try {
                playable.setBookmark(Integer.parseInt(bookmark));
            } catch (NumberFormatException e) {
                DebugLog.error(TAG, "parseInt exception");
            }
        }
        playable.setPlayURL(playUrl);
        // selectedRecording was set by RecordingActionHandler before checkPvr, so this builds the
        // task for the row that started the check.
        playable.setPVRTask(RecordUtil.toPvrTask(selectedRecording));
        final Intent intent = new Intent(this, FullPlayActivity.class);
        // The playable is handed to the player as a JSON string extra.
        intent.putExtra("playable", JsonParse.toJsonString(playable));
        startActivity(intent);
    }

    @Override
    public void onButtonClick(int position) {
        DebugLog.info(TAG, "onClick(),position =" + position);
        switch (position) {
        case 0:
            finish();
            presenter.cancelAll();
            break;
        case 2:
            toggleEditMode();
            break;
        default:
            DebugLog.error(TAG, "Unknow view clicked,view postion = " + position);
            break;
        }

    }

    /**
     * On tablets only the count on button 5 changes. On phones, in edit mode, the delete text
     * switches colour and shows the count when at least one item is selected; otherwise the bottom
     * bar is hidden.
     */
    private void updateBottomBar(final boolean isEditMode) {
        if (DeviceInfo.isPad()) {
            padTabBar.setButtonText(5, String.valueOf(getSelectedCount()));
        } else {
            if (isEditMode) {
                final Resources resorces = getResources();
                if (getSelectedCount() > 0) {
                    deleteText.setTextColor(Colors.getInstance().getColor(resorces, R.color.C2));
                    deleteNumberText.setText("" + getSelectedCount());
                    deleteNumberLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteText.setTextColor(Colors.getInstance().getColor(resorces, R.color.C6));
                    deleteNumberLayout.setVisibility(View.GONE);
                }
                bottomEditBar.setVisibility(View.VISIBLE);
            } else {
                bottomEditBar.setVisibility(View.GONE);
            }
        }

        // padTabBar is null on phones, and updateSelectAllText only touches it on tablets.
        updateSelectAllText(padTabBar, clearText);
    }

    private void updateSelectAllText(final PadMyTVDataTabBar padTabBar, final TextViewExt clearText) {
        // The label flips to unselect-all once the count reaches the list size. With 2 of 3
        // selected it shows select-all; with 3 of 3 it shows unselect-all. An empty list also
        // shows unselect-all, because 0 < 0 is false.
        if (getSelectedCount() < recordings.size()) {
            if (DeviceInfo.isPad()) {
                padTabBar.setButtonText(4, Strings.getInstance().getString(R.string.btn_select_all));
            } else {
                clearText.setText(Strings.getInstance().getString(R.string.btn_select_all));
            }
        } else {
            if (DeviceInfo.isPad()) {
                padTabBar.setButtonText(4, Strings.getInstance().getString(R.string.unselect_all));
            } else {
                clearText.setText(Strings.getInstance().getString(R.string.unselect_all));
            }
        }
    }

    /**
     * ALL counts every recording and NONE counts zero; otherwise the explicit list size is used.
     * With ALL and 5 recordings the count is 5, even if selectedRecordings holds 2.
     */
    private int getSelectedCount() {
        int count = selectedRecordings.size();
        if (adapter.getSelectedType() == SelectedType.NONE) {
            count = 0;
        } else if (adapter.getSelectedType() == SelectedType.ALL) {
            count = recordings.size();
        }

        return count;
    }

    private void toggleItemSelected(int position) {
        // contains and remove match by Recording.equals, and a second tap on the same position
        // deselects it.
        if (selectedRecordings.contains(recordings.get(position))) {
            selectedRecordings.remove(recordings.get(position));
        } else {
            selectedRecordings.add(recordings.get(position));
        }

        DebugLog.debug(TAG, "deleteList.size()=" + selectedRecordings.size());
        if (DeviceInfo.isPad()) {
            // Tablets refresh only the tapped cell; phones redraw the whole list.
            adapter.updateSelectionAt(gridView, position);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When rightText exists (phones only), this also forces editMode off and resets the label to
     * edit. An empty list dims the button to half opacity and makes it unclickable.
     */
    private void updateEditButton(final boolean isListEmpty) {
        if (null != rightText) {
            rightText.setText(Strings.getInstance().getString(R.string.btn_edit));
            editMode = false;
            if (isListEmpty) {
                rightText.setAlpha((float) 0.5);
                rightText.setClickable(false);
            } else {
                rightText.setAlpha((float) 1);
                rightText.setClickable(true);
            }
        }
    }

    /**
     * Every switch, in either direction, clears the selection, so a cancelled edit never carries
     * picks into the next one.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        adapter.setEditMode(editMode);
        selectedRecordings.clear();

        if (!DeviceInfo.isPad()) {
            titleBar.setCenterLayoutMargin(margin, margin);
            // Row swiping is disabled while editing so swipe gestures do not compete with
            // selection taps.
            swipeListView.setIsSlideEnable(!editMode);
            if (editMode) {
                titleBar.setButton(2, null, Strings.getInstance().getString(R.string.cancel), true);
                swipeListView.closeOpenedItems();
            } else {
                titleBar.setButton(2, null, Strings.getInstance().getString(R.string.btn_edit), true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onAdapterItemClick(position);

    }

    void onAdapterItemClick(int position) {
        DebugLog.debug(TAG, "clickAdapterItem,position=" + position);
        // Resetting to NORMAL first means a tap after select-all switches counting back to the
        // explicit list. Outside edit mode the tap only performs this reset.
        adapter.setSelectedType(SelectedType.NORMAL);
        final boolean curEditMode = DeviceInfo.isPad() ? padTabBar.isEditModeShown() : editMode;
        if (curEditMode) {
            toggleItemSelected(position);
        }
    }

    // Method to Refresh the sub pvr page.
    @Override
    public void refresh() {
        // Runs when the adapter calls back, since this activity was registered through
        // adapter.setListener. If the type is NONE, the explicit list is emptied so a later switch
        // to NORMAL does not revive old picks.
        updateBottomBar(DeviceInfo.isPad() ? padTabBar.isEditModeShown() : editMode);
        if (adapter.getSelectedType() == SelectedType.NONE) {
            selectedRecordings.clear();
        }
    }
}
