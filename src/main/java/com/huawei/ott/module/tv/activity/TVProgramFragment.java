/*
 * Shows one day of one channel's program list as a page of the program pager. init must supply the
 * page index, date string, schedule and day timestamp before the page is shown. The list is built
 * lazily in setUserVisibleHint, and only once the view exists and the page becomes visible. It
 * then either reuses the schedule's loaded programs, when dateString matches the page's date, or
 * asks ProgramController for that day, with results arriving through the ProgramListener
 * callbacks. A broadcast receiver updates reminder and nPVR states in place. The selected start
 * time kept statically in ProgramAdapter decides which row the list scrolls to.
 */
package com.huawei.ott.module.tv.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.tv.adapter.BaseProgramAdapter;
import com.huawei.ott.module.tv.adapter.PadProgramAdapter;
import com.huawei.ott.module.tv.adapter.ProgramAdapter;
import com.huawei.ott.module.tv.boxing.ProgramBoxing;
import com.huawei.ott.module.tv.schedule.ProgramController;
import com.huawei.ott.module.tv.schedule.ProgramListener;
import com.huawei.ott.module.tv.utils.LiveTVBroadcastUtil;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * tv program fragement
 * 
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class TVProgramFragment extends BaseFragment implements OnScrollListener, OnItemClickListener,
        ProgramListener {

    private static final String TAG = "TVProgramFragment";

    @InjectView(R.id.lv_detail)
    private ListView programList;

    @InjectView(R.id.no_information)
    private LinearLayout noInfoLayout;

    @InjectView(R.id.loadingLayout)
    private RelativeLayout loadingLayout;

    private View footerView;

    private ProgramController fetcher;

    private BaseProgramAdapter adapter;

    private TvProgramReceiver receiver;

    /**
     * Index of the last visible row, written by onScroll and read by onScrollStateChanged to
     * decide on the footer.
     */
    private int lastVisibleItem;

    /**
     * Package-visible; a true value makes the next visible hint refetch the programs, and
     * fetchPrograms resets it.
     */
    boolean needRefresh = false;

    private Schedule schedule;

    private String dateString;

    private int position;

    private long date;

    /**
     * Set once programs have been delivered to the adapter; until then each visible hint tries
     * again.
     */
    private boolean dataLoaded = false;

    /**
     * setUserVisibleHint can be called before the view exists, so this guards it from touching
     * injected views.
     */
    private boolean viewCreated = false;

    /**
     * Must be called before the page is shown: dateString and ctime decide between reusing
     * schedule's programs and querying the day.
     */
    public void init(int index, String time, Schedule sched, long ctime) {
        this.position = index;
        this.dateString = time;
        this.schedule = sched;
        this.date = ctime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView()");
        viewCreated = true;
        return inflater.inflate(R.layout.fragment_tv_program, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        noInfoLayout.setVisibility(View.GONE);
        // Re-applies the current hint now that views exist, so a page that was already visible
        // before its view was created builds its list.
        setUserVisibleHint(getUserVisibleHint());
    }

    private void initList() {

        DebugLog.debug(TAG, "[init] ");

        // 拉取节目单使用
        fetcher = new ProgramController(getActivity(), this);

        if (getActivity() instanceof PadMainActivity) {
            adapter = new PadProgramAdapter(getActivity(), schedule, programList);
        } else {
            adapter = new ProgramAdapter(getActivity(), schedule, programList);
        }

        // A transparent, non-selectable spacer one dimen tall at the list's end;
        // onScrollStateChanged shows it only when scrolled to the bottom.
        footerView = new View(getActivity());
        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getActivity().getResources()
                        .getDimension(R.dimen.tv_channel_54dp));
        footerView.setLayoutParams(layoutParams);
        footerView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));

        programList.addFooterView(footerView, null, false);
        programList.setFooterDividersEnabled(false);

        programList.setAdapter(adapter);
        noInfoLayout.setVisibility(View.GONE);

        programList.setOnItemClickListener(this);
        programList.setOnScrollListener(this);

        // Registered once per initList and released in onDestroy.
        registerReceiver4();

        //if the data schedule have loaded ,then direct the used it 
        if (dateString != null && TextUtils.equals(dateString, DateCalendarUtils.getFormatString("yyyyMMdd", date))) {
            onProgramsLoaded(-1, schedule.getProgramList());
        } else {
            fetchPrograms();
        }

    }

    @Override
    public void onResume() {
        DebugLog.info(TAG, "onResume()");
        super.onResume();
    }

    final void fetchPrograms() {
        DebugLog.info(TAG, "fetchPrograms");

        // If the host activity's progress bar is already showing, the page's own loading layout
        // stays hidden so two indicators do not appear.
        View progressBar = null;
        if (getActivity() instanceof TVProgramActivity) {
            progressBar = ((TVProgramActivity) getActivity()).getProgressBar();
        }
        if (progressBar == null || progressBar.isShown() == false) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        noInfoLayout.setVisibility(View.GONE);
        // Pending requests of this controller are cancelled before a new query is sent.
        fetcher.cancelAll();
        needRefresh = false;
        if (null != schedule) {
            // The request covers the page day's start and end, converted from local time to UTC
            // strings.
            Map<String, String> map = DateCalendarUtils.formatProgramReqDate(date);
            String formatStartDate = map.get("start");
            String formatEndDate = map.get("end");

            fetcher.queryProgram(schedule.getId(), DateCalendarUtils.converLocalToUTCDate(formatStartDate),
                    DateCalendarUtils.converLocalToUTCDate(formatEndDate), -1, 0);
        }
    }

    /**
     * With no stored start time, returns the index of the first program on air. Otherwise it
     * returns the first program whose start time matches the stored one. It returns 0 for an empty
     * or null list, or when nothing matches.
     */
    private int findCurrentPosition(List<Program> programs) {
        if (programs == null || programs.isEmpty()) {
            return 0;
        }

        String pid = ProgramAdapter.getSelectedStartTime();
        for (int i = 0; i < programs.size(); i++) {
            Program p = programs.get(i);
            boolean equals =
                    TextUtils.isEmpty(pid) ? new ProgramBoxing(p).isOnAir() : pid.equals(p.getStartTime());
            if (equals) {
                return i;
            }
        }

        return 0;

    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        if (null != fetcher) {
            fetcher.cancelAll();
            fetcher = null;
        }

        if (null != adapter) {
            // Clears the static selection shared by all pages, so a later list does not scroll to
            // a stale program.
            ProgramAdapter.setSelectedStartTime(null);
            adapter.release();
            adapter = null;
        }

        unregisterReceiver4();
        super.onDestroy();
    }

    @Override
    public void onProgramsLoaded(int queryType, List<Program> playbillList) {

        // Results arriving after onDestroy are ignored, because the adapter is null then.
        if (null != adapter) {
            DebugLog.debug(TAG, "[onQueryProgramSuccess] playbillList.size() = "
                    + (playbillList == null ? 0 : playbillList.size()));
            // Expired programs are removed before the empty check, so a day with only expired
            // entries shows the no-information layout.
            playbillList = ProgramTimeUtil.removeExpiredPrograms(playbillList);

            if (null == playbillList || playbillList.isEmpty()) {
                noInfoLayout.setVisibility(View.VISIBLE);
            } else {
                noInfoLayout.setVisibility(View.GONE);
            }

            adapter.setPrograms(playbillList);
            adapter.notifyDataSetChanged();

            int currentProgramPosition = findCurrentPosition(playbillList);
            // Scrolls so the current program has rows above it: one on the pad host, two
            // elsewhere. For example index 5 selects row 4 on the pad and row 3 elsewhere, while
            // index 1 elsewhere clamps to 0.
            if (getActivity() instanceof PadMainActivity) {// PadMainActivity only location 1
                programList.setSelection(currentProgramPosition >= 1 ? currentProgramPosition - 1 : 0);
            } else {// other activities position 2
                programList.setSelection(currentProgramPosition >= 2 ? currentProgramPosition - 2 : 0);
            }
            dataLoaded = true;
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgramDetailLoaded(Program program, Channel channel) {

        // Opens the detail dialog with the program as JSON plus the channel's media id and id; a
        // null program only shows a toast.
        loadingLayout.setVisibility(View.GONE);

        if (program != null) {
            Intent intent = new Intent(getActivity(), DialogProgramDetailActivity.class);
            intent.putExtra("program", JsonParse.toJsonString(program));
            intent.putExtra("mediaId", schedule.getMediaId());
            intent.putExtra("channelId", schedule.getId());
            startActivity(intent);

            DebugLog.info(TAG, "startActivity to DialogProgramDetailActivity");
        } else {
            ToastUtil.showToast(getActivity(), "Can not find the program.");
        }

    }

    @Override
    public void onProgramError(int errorId) {
        DebugLog.debug(TAG, "onException errorId=" + errorId);
        loadingLayout.setVisibility(View.GONE);
    }

    private void registerReceiver4() {
        DebugLog.info(TAG,
                "registerReceiver|ProgramListReceiver|Action=com.huawei.ott.heartbit.reminder.update && Action=com.huawei.ott.reminder.management");

        // Three actions are registered, and only senders holding the given permission reach the
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.ott.heartbit.reminder.update");
        intentFilter.addAction("com.huawei.ott.reminder.management");
        intentFilter.addAction("com.huawei.ott.npvr.management");

        receiver = new TvProgramReceiver(this);
        getActivity().registerReceiver(receiver, intentFilter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterReceiver4() {
        DebugLog.info(TAG, "unregisterReceiver|liveTVReceiver");
        if (null != receiver) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Package-visible. "add" sets reminder status 1 and "delete" sets 0 for the listed program
     * ids, while "clear" resets every program. A null or other action does nothing.
     */
    void onRemindChange(Intent intent) {

        String action = intent.getStringExtra("reminder.management.action");
        List<String> contentId = intent.getStringArrayListExtra("reminder.management.program.ids");

        DebugLog.debug(TAG, "onRemindChange---->action=" + action + "contentId==" + contentId);

        if (null != action) {
            if (action.equalsIgnoreCase("add")) {
                updateRemindStatus(contentId, 1);
            } else if (action.equalsIgnoreCase("delete")) {
                updateRemindStatus(contentId, 0);
            } else if (action.equalsIgnoreCase("clear")) {
                clearRemindStatus();
            }
        }

    }

    /**
     * Programs are matched by id against the broadcast list; an empty or null id list changes
     * nothing.
     */
    private void updateRemindStatus(List<String> contentId, int status) {

        if (null != contentId && contentId.size() != 0) {
            List<Program> sourcePrograms = adapter.getPrograms();
            if (sourcePrograms != null && sourcePrograms.size() > 0) {
                for (Program sourceProgram : sourcePrograms) {
                    if (contentId.contains(sourceProgram.getId())) {
                        sourceProgram.setRemindStatus(status);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void clearRemindStatus() {
        List<Program> sourcePrograms = adapter.getPrograms();
        if (sourcePrograms != null && sourcePrograms.size() > 0) {
            for (Program sourceProgram : sourcePrograms) {
                sourceProgram.setRemindStatus(0);
            }
            adapter.notifyDataSetChanged();
        }

    }

    final void onNpvrChange(Intent intent) {
        DebugLog.debug(TAG, "onNPVRChange---->action="
                + intent.getStringExtra("npvr.management.action"));
        // LiveTVBroadcastUtil updates the nPVR fields of the adapter's program objects from the
        // intent, and the list is then redrawn.
        LiveTVBroadcastUtil liveTVBroadcastUtil = new LiveTVBroadcastUtil();
        liveTVBroadcastUtil.updateProgramListNpvr(intent, adapter.getPrograms());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }

        Program program = adapter.getProgram(position);
        if (program == null) {
            DebugLog.debug(TAG, "program is null");
            return;
        }

        // On the pad host a tap opens PadTVProgramActivity with the schedule and program as JSON.
        // Elsewhere, a program with id "-1" opens the dialog directly from local data. Any other
        // program fetches its detail, which arrives in onProgramDetailLoaded.
        if (getActivity() instanceof PadMainActivity) {

            Intent intent = new Intent(getActivity(), PadTVProgramActivity.class);
            intent.putExtra("schedule", JsonParse.toJsonString(schedule));
            intent.putExtra("program", JsonParse.toJsonString(program));

            getActivity().startActivity(intent);
        } else {

            if ("-1".equals(program.getId())) {
                onProgramDetailLoaded(program, null);
                return;
            }

            loadingLayout.setVisibility(View.VISIBLE);
            fetcher.getProgramDetail(program.getId(), null, null);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer is shown when a fling or idle state finds the last visible row at the
        // adapter's last index. For example, with 20 programs the last index is 19, and rows 12 to
        // 19 on screen give 12 + 8 - 1 = 19, so it shows.
        int pos = adapter.getCount() - 1;
        if (((scrollState == OnScrollListener.SCROLL_STATE_FLING)
                || (scrollState == OnScrollListener.SCROLL_STATE_IDLE))
                && (lastVisibleItem == pos)) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            if ((null != footerView) && (programList.getFooterViewsCount() > 0)) {
                footerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    /**
     * @see android.support.v4.app.Fragment#setUserVisibleHint(boolean)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        DebugLog.info(TAG, "setUserVisibleHint()");
        super.setUserVisibleHint(isVisibleToUser);

        if (!viewCreated) {//view is not ready
            return;
        }

        // init data when fragment first on created
        if (!dataLoaded && isVisibleToUser == true && null == adapter) {
            DebugLog.info(TAG, "ProgramList data init, position is " + position);
            initList();
        } else if (isVisibleToUser == true && (!dataLoaded || needRefresh == true)) {
            // refresh data when fragment snap in
            DebugLog.info(TAG, "ProgramList data refresh, position is " + position);
            fetchPrograms();
        } else if (isVisibleToUser == true) {
            adapter.notifyDataSetChanged();
        }

    }

}
