/*
 * Runs a search screen with two result tabs: VOD titles in a MovieList and TV programs in a
 * two-column pull-to-refresh grid. Each query starts with one combined request through
 * SearchController, and onCombineResult fills both tabs; after that, each tab pages on its own
 * with its own offset, page size and total string. Clicking a program asks ScheduleController for
 * that channel's schedule on the program's day, and onGetScheduleSuccess opens a program screen
 * with it. showSearchNum and showNoDataNum swap between the result layout and the no-data layout
 * and put the count into a colored message, while isVodTab and currentTab decide which tab's count
 * is shown.
 */
package com.huawei.ott.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.composite.movielist.MovieList;
import com.huawei.ott.composite.movielist.MovieListCallback;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.module.search.adapters.ProgramListAdapter;
import com.huawei.ott.module.search.b.SearchListener;
import com.huawei.ott.module.search.c.SearchController;
import com.huawei.ott.module.search.c.SearchResultListener;
import com.huawei.ott.module.tv.activity.PadTVProgramActivity;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

public class PadSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        MovieListCallback, TitleBarCallback, PullToRefreshListener, TabBarListener, SearchListener,
        SearchResultListener, ScheduleListener {

    /** searchview_linearLayout */
    private RelativeLayout searchViewLayout;

    /** the search box */
    private SearchView searchView;

    /** the title-bar of this activity */
    private TitleBar titleBar;

    /**
     * VOD result list; its callbacks onRefresh2, onLoadMore and onVodSelected come back to this
     * activity.
     */
    protected MovieList movieList;

    /**
     * Wrapper around the program grid; a pull-up here calls onPullUpToRefresh to load the next
     * program page.
     */
    protected PullToRefreshBase pullRefreshView;

    /**
     * Two-button tab bar where index 0 is VOD and index 1 is Program; switching arrives in
     * onTabChange.
     */
    private PadMyTVDataTabBar tabBar;

    /** program gridView */
    private GridView gridView;

    /** search number */
    private TextViewExt searchNumText;

    /** search num layout */
    private LinearLayout searchNumLayout;

    /** no data layout */
    private ScrollView noDataLayout;

    /**
     * Current query, taken from the "SEARCH_WORD" extra or from onQueryChanged; startSearch does
     * nothing while it is empty.
     */
    private String searchWord;

    private SearchController searchPresenter;

    /**
     * True when the next VOD result starts a new list (new search or refresh) and false for a
     * load-more page; appendVodList uses it to choose between the no-data view and simply stopping
     * further loads.
     */
    private boolean vodRefresh;

    private ProgramListAdapter searchAdapter;

    /**
     * Rows behind the program grid and onItemClick positions; the first page replaces it and later
     * pages are appended.
     */
    private List<SearchProgram> programList;

    /**
     * Channel, day and program id of the clicked program, stored in onItemClick and read in
     * onGetScheduleSuccess.
     */
    private String searchChannelId;

    private String searchDate;

    private String searchProgramId;

    private ScheduleController schedulePresenter;

    private RelativeLayout resultLayout;

    private TextViewExt noDataText;

    protected boolean isVodTab = true;

    /**
     * Count of VOD items received since the last reset; used as the next request offset and
     * compared with vodTotal to stop paging.
     */
    private int vodOffset = 0;

    /**
     * Same role as vodOffset for the program tab, compared with programTotal.
     */
    private int programOffset = 0;

    /**
     * Page sizes per tab, 24 VODs and 20 programs; both are sent in the combined request.
     */
    private int vodPageSize = 24;

    private int programPageSize = 20;

    /**
     * Totals are kept as the strings the results report and are parsed only when digits-only; "0"
     * is the reset value.
     */
    private String vodTotal = "0";

    private String programTotal = "0";

    /**
     * Either "VOD" or "Program"; passed to showSearchNum to pick the per-tab message.
     */
    private String currentTab = "VOD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_search);

        tabBar = (PadMyTVDataTabBar) findViewById(R.id.padMyTVDataTabBar);
        movieList = (MovieList) findViewById(R.id.vod_gridview);
        pullRefreshView = (PullToRefreshGridView) findViewById(R.id.downloaded_pullGridView);
        searchNumLayout = (LinearLayout) findViewById(R.id.linearlayout_search_num);
        noDataLayout = (ScrollView) findViewById(R.id.linearLayout_search_no_data);
        searchNumLayout.setVisibility(View.INVISIBLE);

        resultLayout = (RelativeLayout) findViewById(R.id.search_result_layout);
        noDataText = (TextViewExt) findViewById(R.id.mytv_text_no_data);

        searchNumText = (TextViewExt) findViewById(R.id.texttiew_search_num);
        searchView = (SearchView) findViewById(R.id.search_edit);
        searchView.setSearchListener(this);

        // The VOD list only grows by pull-up load-more; pull-down refresh is off for both tabs.
        movieList.setPullLoadEnabled(true);
        movieList.setPullRefreshEnabled(false);
        movieList.getPullToRefreshGridView().showEmptyView(false, false);
        movieList.setCallback(this);
        tabBar.setInitData(true, true, this);

        tabBar.setButtonText(0, Strings.getInstance().getString(R.string.vod));
        tabBar.setButtonText(1, Strings.getInstance().getString(R.string.program));

        pullRefreshView.setPullLoadEnabled(true);
        pullRefreshView.setPullRefreshEnabled(false);
        pullRefreshView.showEmptyView(false, false);
        pullRefreshView.setOnRefreshListener(this);

        searchViewLayout = (RelativeLayout) findViewById(R.id.searchview_linearLayout);

        searchViewLayout.setOnClickListener(this);

        // Program grid gets two columns with spacing given in dp and converted to pixels for this
        // screen.
        gridView = (GridView) pullRefreshView.getRefreshableView();
        gridView.setNumColumns(2);
        gridView.setHorizontalSpacing(DensityUtil.dip2px(this, 12.0F));
        gridView.setVerticalSpacing(DensityUtil.dip2px(this, 4.0F));
        gridView.setVerticalScrollBarEnabled(false);

        gridView.setOnItemClickListener(this);

        resetTabBar();

        Intent intent = getIntent();
        searchWord = intent.getStringExtra("SEARCH_WORD");

        searchAdapter = new ProgramListAdapter(this);
        gridView.setAdapter(searchAdapter);
        searchPresenter = new SearchController(this, this);
        schedulePresenter = new ScheduleController(this, this);

        startSearch();

        searchView.setSearchText(searchWord);
        searchView.hideSearchLayout();

        titleBar = (TitleBar) findViewById(R.id.search_top);
        initTitleBar();

        // An extra "Program" equal to "Program" opens the program tab; any other value keeps the
        // default VOD tab.
        String tabType = intent.getStringExtra("Program");

        if ("Program".equals(tabType)) {
            tabBar.selectTab(1);
            isVodTab = false;
            // At this point programTotal is still "0", so showSearchNum falls into its empty
            // branch and showNoDataNum hides the tab bar; onCombineResult shows it again through
            // resetTabBar when results arrive.
            switchTab(isVodTab);
        }
    }

    /**
     * Resets paging state for both tabs and sends one combined request; the answer arrives in
     * onCombineResult or onError, which also dismiss the loading dialog.
     */
    public void startSearch() {
        if (!TextUtils.isEmpty(searchWord)) {
            LoadingDialog.showLoading(this);
            searchNumLayout.setVisibility(View.INVISIBLE);
            vodOffset = 0;
            programOffset = 0;
            vodTotal = "0";
            programTotal = "0";
            vodRefresh = true;
            // programList stays null until a first program result, so the adapter is cleared only
            // on a repeat search.
            if (programList != null) {
                searchAdapter.clearPrograms();
            }

            // Program page size goes before the VOD page size, followed by "S" as the search mode.
            searchPresenter.combineSearch(searchWord, String.valueOf(programPageSize), String.valueOf(vodPageSize),
                    "S");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Requests the next program page starting at programOffset; the page is handled in
     * onProgramResult.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        DebugLog.info("PadSearchActivity", "onPullUpToRefresh_program");
        searchPresenter.searchPrograms(searchWord, programPageSize, programOffset, "S");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            searchChannelId = programList.get(position).getChannelId();
            searchDate = DateCalendarUtils.formatDate(Long.parseLong(programList.get(position).getStartTime()),
                    "yyyyMMdd");
            searchProgramId = programList.get(position).getId();
            DebugLog.info("PadSearchActivity", "searchChannelId---->=" + searchChannelId);
            DebugLog.info("PadSearchActivity", "searchDate---->=" + searchDate);
            DebugLog.info("PadSearchActivity", "searchProgramId---->=" + searchProgramId);
            // The schedule for the channel on the program's yyyyMMdd day is requested; success
            // goes to onGetScheduleSuccess.
            schedulePresenter.getSchedule(searchChannelId, DateCalendarUtils.formatDate(Long.parseLong(programList
                    .get(position).getStartTime()), "yyyyMMdd"));
        } catch (NumberFormatException e) {
            DebugLog.error("PadSearchActivity", "parseLong exception");
        }
    }

    @Override
    public void onTabChange(int position) {
        DebugLog.info("PadSearchActivity", "onTabChange--position->" + position);
        // Position 0 selects VOD; any other position selects Program.
        isVodTab = position == 0;
        switchTab(isVodTab);
    }

    protected void switchTab(boolean isVOD) {
        // Shows the result layout first; showSearchNum switches back to the no-data layout if this
        // tab's total is empty or "0".
        resultLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        String tabText;
        if (isVOD) {
            movieList.setVisibility(View.VISIBLE);
            pullRefreshView.setVisibility(View.GONE);
            currentTab = "VOD";
            tabText = vodTotal;
        } else {
            movieList.setVisibility(View.GONE);
            pullRefreshView.setVisibility(View.VISIBLE);
            currentTab = "Program";
            tabText = programTotal;
        }
        showSearchNum(tabText, currentTab);
    }

    @Override
    public void onTabBarButtonClick(int buttonId) {

    }

    @Override
    public void onHotKeywords(int num, List<String> hotKeywords) {

    }

    @Override
    public void onKeywordsResult(List<String> keywords) {

    }

    @Override
    public void onProgramResult(String total, List<SearchProgram> programs) {
        programTotal = total;
        if (programOffset > 0) {
            pullRefreshView.onPullUpRefreshComplete();
            this.programList.addAll(programs);

        } else {
            pullRefreshView.onPullDownRefreshComplete();
            this.programList = programs;
        }
        if (this.programList == null || this.programList.isEmpty()) {
            // Passes the VOD total so the no-program message can include the other tab's count.
            showNoDataNum(vodTotal, "Program");
        } else {
            searchAdapter.setPrograms(programList);
            // Example: total "45" with pages of 20 gives offsets 20, 40 and 45; at 45 the offset
            // reaches the total and pull-load is turned off. A total that is not digits-only
            // leaves totalValue at 0, so pull-load turns off after any page.
            programOffset += programs.size();
            int totalValue = 0;
            if (!TextUtils.isEmpty(programTotal) && TextUtils.isDigitsOnly(programTotal)) {
                try {
                    totalValue = Integer.parseInt(programTotal);
                } catch (NumberFormatException e) {
                    DebugLog.error("PadSearchActivity", "parseInt exception");
                }
            }
            if (programOffset >= totalValue) {
                pullRefreshView.setPullLoadEnabled(false);
            } else {
                pullRefreshView.setPullLoadEnabled(true);
            }
        }

    }

    @Override
    public void onVodResult(String total, List<VOD> vodList) {
        vodTotal = total;
        movieList.setStatus(0);
        appendVodList(vodList);

    }

    @Override
    public void onCombineResult(String vodNum, String provideNum, List<VOD> vodList, List<SearchProgram> programs) {
        DebugLog.info("PadSearchActivity", "onCombineSearchSuccess--->");
        LoadingDialog.dismissLoading();

        // A count that is non-empty and not "0" on either side shows both tabs; otherwise the
        // general no-results message is shown, since null for both arguments takes the first
        // branch of showNoDataNum.
        if ((!TextUtils.isEmpty(vodNum) && !"0".equals(vodNum))
                || (!TextUtils.isEmpty(provideNum) && !"0".equals(provideNum))) {
            resetTabBar();
            LinearLayout middleInfos = (LinearLayout) tabBar.findViewById(R.id.middle_infos);
            LinearLayout normalButtons = (LinearLayout) tabBar.findViewById(R.id.normal_mode_buttons);
            Button editButton = (Button) tabBar.findViewById(R.id.edit_button);
            middleInfos.setVisibility(View.GONE);
            normalButtons.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);

            // Totals are stored before the handlers run because they read the other tab's total
            // for no-data messages and programTotal for paging.
            vodTotal = vodNum;
            programTotal = provideNum;

            handleVodResult(vodNum, vodList);
            handleProgramResult(provideNum, programs);
        } else {
            showNoDataNum((String) null, (String) null);
        }
    }

    @Override
    public void onError(String errpr, int code) {
        showNoDataNum((String) null, (String) null);
        LoadingDialog.dismissLoading();
    }

    private void handleVodResult(String vodNum, List<VOD> vodList) {

        if (isVodTab && (vodList == null || vodList.isEmpty())) {
            showNoDataNum(programTotal, "VOD");
        } else {
            if (isVodTab) {
                showSearchNum(vodNum, currentTab);
            }
            appendVodList(vodList);
        }
    }

    private void handleProgramResult(String provideNum, List<SearchProgram> programs) {

        if (!isVodTab && (programs == null || programs.isEmpty())) {
            showNoDataNum(vodTotal, "Program");
        } else {

            if (programs != null) {
                // programOffset is 0 after startSearch, so this sets it to the first page size;
                // with total "8" and 8 programs the offset reaches 8 and pull-load is turned off.
                programOffset += programs.size();
            }
            programList = programs;

            int totalValue = 0;
            if (!TextUtils.isEmpty(programTotal) && TextUtils.isDigitsOnly(programTotal)) {
                try {
                    totalValue = Integer.parseInt(programTotal);
                } catch (NumberFormatException e) {
                    DebugLog.error("PadSearchActivity", "parseInt exception");
                }
            }
            if (programOffset >= totalValue) {
                pullRefreshView.setPullLoadEnabled(false);
            } else {
                pullRefreshView.setPullLoadEnabled(true);
            }

            if (!isVodTab) {
                showSearchNum(provideNum, currentTab);
            }

            searchAdapter.setPrograms(programList);
        }
    }

    private void appendVodList(List<VOD> vodList) {
        // Three cases: an empty first page shows no data, an empty later page only stops loading,
        // and a non-empty page advances vodOffset.
        if (vodRefresh && (vodList == null || vodList.isEmpty())) {
            showNoDataNum(programTotal, "VOD");
        } else if (vodList == null || vodList.isEmpty()) {
            movieList.setPullLoadEnabled(false);
        } else {
            int totalValue = 0;
            if (!TextUtils.isEmpty(vodTotal) && TextUtils.isDigitsOnly(vodTotal)) {
                try {
                    totalValue = Integer.parseInt(vodTotal);
                } catch (NumberFormatException e) {
                    DebugLog.error("PadSearchActivity", "parseInt exception");
                }
            }
            // Example: total "50" with pages of 24 gives offsets 24, 48 and 50; the third page
            // reaches the total and disables pull-load.
            vodOffset += vodList.size();
            if (vodOffset >= totalValue) {
                movieList.setPullLoadEnabled(false);
            } else {
                movieList.setPullLoadEnabled(true);
            }

            movieList.setLoadEnable(vodRefresh);
            movieList.updateVodList(vodList);
        }
    }

    @Override
    public void onRefresh2() {
        vodOffset = 0;
        movieList.setPullLoadEnabled(true);
        DebugLog.info("PadSearchActivity", "onPullDownToRefresh_VOD");
        searchPresenter.searchVod(searchWord, vodPageSize, vodOffset, "S");
        vodRefresh = true;
    }

    @Override
    public void onLoadMore() {
        searchPresenter.searchVod(searchWord, vodPageSize, vodOffset, "S");
        vodRefresh = false;
    }

    @Override
    public void onVodSelected(String vodCode) {
        // ClickGuard drops rapid repeated clicks; the device type picks the detail screen, which
        // gets the VOD code under the "VODDetailActivity" key.
        if (!ClickGuard.isFastClick()) {
            Class<?> activity = null;
            if (DeviceInfo.isPad()) {
                activity = PadVODDetailActivity.class;
            } else {
                activity = VODDetailActivity.class;
            }
            Intent intent = new Intent(PadSearchActivity.this, activity);
            intent.putExtra("VODDetailActivity", vodCode);
            startActivity(intent);
        }
    }

    private void showSearchNum(String num, String tabName) {
        DebugLog.info(
                "PadSearchActivity",
                "showSearchNum          " + "num=" + num + "   tabName=" + tabName + "   isVODShow=" + isVodTab);
        // A count that is non-empty and not "0" shows the count message with the first occurrence
        // of the number colored C3.
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            noDataLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            searchNumLayout.setVisibility(View.VISIBLE);

            String content;

            if ("Program".equals(tabName)) {
                content = Strings.getInstance().getString(R.string.message_search_results_program, num);
            } else {
                content = Strings.getInstance().getString(R.string.message_search_results_vod, num);
            }

            SpannableString ss = new SpannableString(content);
            ss.setSpan(
                    new ForegroundColorSpan(Colors.getInstance().getColor(getResources(), R.color.C3)),
                    content.indexOf(num),
                    content.indexOf(num) + num.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            searchNumText.setText(ss);
        } else {
            // No results for the visible tab: its list is emptied and the no-data text is built
            // from the other tab's total.
            searchNumLayout.setVisibility(View.INVISIBLE);

            if (isVodTab) {
                movieList.setLoadEnable(true);
                movieList.updateVodList(new ArrayList<VOD>());
                showNoDataNum(programTotal, "VOD");
            } else {
                searchAdapter.clearPrograms();
                showNoDataNum(vodTotal, "Program");
            }
        }
    }

    @Override
    public void onQueryScheduleSuccess(int totalCount, List<Schedule> scheduleList, int offset, String date,
            String channelId) {
        DebugLog.debug("PadSearchActivity", "onQueryScheduleSuccess");
    }

    @Override
    public void onQueryScheduleException(int message, int code, String extra, String domainCode) {
        DebugLog.debug("PadSearchActivity", "onQueryScheduleException");
    }

    @Override
    public void onGetScheduleSuccess(Schedule schedule) {
        DebugLog.debug("PadSearchActivity", "onGetScheduleSuccess");
        Intent dateIntent = null;
        if (DeviceInfo.isPad()) {
            dateIntent = new Intent(PadSearchActivity.this, PadTVProgramActivity.class);
            dateIntent.putExtra("schedule", JsonParse.toJsonString(schedule));
            if (schedule != null) {
                List<Program> programList = schedule.getProgramList();
                for (Program program : programList) {
                    if (searchProgramId.equals(program.getId())) {
                        dateIntent.putExtra("program", JsonParse.toJsonString(program));
                        break;
                    }
                }
            }
        } else {
            dateIntent = new Intent(PadSearchActivity.this, TVProgramActivity.class);
            dateIntent.putExtra("Schedule", JsonParse.toJsonString(schedule));
            dateIntent.putExtra("ProgramDate", searchDate);
            dateIntent.putExtra("ProgramId", searchProgramId);
            dateIntent.putExtra("isFromSearch", true);
        }
        startActivity(dateIntent);
        DebugLog.info("PadSearchActivity", "startActivity to TVProgramActivity");
    }

    /**
     * Schedule failures are only logged, so a failed lookup opens no screen and the search results
     * stay as they were.
     */
    @Override
    public void onScheduleException(int message) {
        DebugLog.debug("PadSearchActivity", "");
    }

    private void showNoDataNum(String num, String tabName) {
        DebugLog.info("PadSearchActivity", "-----------showNoDataNum---------------- tabName = " + tabName + "num= "
                + num);
        resultLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        String content;

        // Both values empty, or a count of "0", gives the general no-results text and hides the
        // tab bar; any other count is formatted into a per-tab message.
        if ((TextUtils.isEmpty(num) && TextUtils.isEmpty(tabName)) || "0".equals(num)) {
            tabBar.setVisibility(View.GONE);
            noDataText.setText(Strings.getInstance().getString(R.string.message_search_no_results));

        } else {
            // Example: the VOD tab is empty while programTotal is "12", so message_search_no_vod
            // is formatted with "12" and that number is colored.
            if ("Program".equals(tabName)) {
                content = Strings.getInstance().getString(R.string.message_search_no_program, num);
            } else {
                content = Strings.getInstance().getString(R.string.message_search_no_vod, num);
            }

            SpannableString ss = new SpannableString(content);
            ss.setSpan(
                    new ForegroundColorSpan(Colors.getInstance().getColor(getResources(), R.color.C3)),
                    content.indexOf(num),
                    content.indexOf(num) + num.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            noDataText.setText(ss);
        }
    }

    @Override
    public void onQueryChanged(String what) {
        searchView.hideSearchLayout();
        searchWord = what;
        startSearch();
    }

    @Override
    public void onDismiss() {
        searchViewLayout.setVisibility(View.VISIBLE);
    }

    public void initTitleBar() {
        // Sets up title-bar button 0 and this activity as callback; onButtonClick handles index 0
        // by hiding the keyboard and closing the screen.
        titleBar.setButton(0, null, null, true);
        titleBar.setCallback(this);
    }

    @Override
    public void onButtonClick(int which) {

        switch (which) {
            case 0:
                searchView.hideSoftInput();
                this.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchview_linearLayout:
                searchView.hideSearchLayout();
                searchViewLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Method for reset TabBar
     */
    private void resetTabBar() {
        // Makes the bar visible again after showNoDataNum hid it, and hides its middle info area,
        // normal-mode buttons and edit button.
        tabBar.setVisibility(View.VISIBLE);
        LinearLayout middleInfos = (LinearLayout) tabBar.findViewById(R.id.middle_infos);
        LinearLayout normalButtons = (LinearLayout) tabBar.findViewById(R.id.normal_mode_buttons);
        Button editButton = (Button) tabBar.findViewById(R.id.edit_button);
        middleInfos.setVisibility(View.GONE);
        normalButtons.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard through the search view's window token while an input method is
        // active, so it does not stay open over the next screen.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

}
