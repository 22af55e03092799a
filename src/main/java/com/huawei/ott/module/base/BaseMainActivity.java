/*
 * Hosts the main screen: a bottom GridView of four tabs whose fragments the subclass's
 * createFragment builds lazily, caches on each MainTab and swaps by hiding and showing them in one
 * container. onCreate marks the activity running, records "isAppExist", registers a state
 * receiver, binds the heart-bit and NTP services and starts the upgrade check. It then either
 * sends the user to login or builds the tabs and picks the first one from the intent's "key"
 * extra. onNewIntent picks a tab again from "key" or "LOGIN_TYPE", and onDestroy unbinds each
 * tracked connection and unregisters the receiver.
 */
package com.huawei.ott.module.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.dlna.DlnaService;
import com.huawei.ott.module.dlna.DlnaService.DlnaBinder;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.recommend.activity.PhoneRecommendedFragment;
import com.huawei.ott.module.service.HeartBitService;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.service.UpgradeService;
import com.huawei.ott.module.tv.reminder.GcmRegistration;
import com.huawei.ott.sdk.OTTSDK;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

@SuppressLint("HandlerLeak")
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "SF_SWITCH_NO_DEFAULT" }, justification = "Evade the bug of findbugs before 2.0.2")
public abstract class BaseMainActivity extends BaseActivity {

    // Static, so all instances share it: set in onCreate, cleared in onDestroy and read through
    // isRunning.
    private static boolean running = false;

    @InjectView(R.id.gridview_main_bottom)
    protected GridView bottomGridView;

    @InjectView(R.id.layout_main_bottom)
    protected LinearLayout bottomLayout;

    // Filled by initTabs in grid order; it stays null when onCreate redirects to login, which
    // refreshTabFragments tolerates.
    protected List<MainTab> tabs;

    // The fragment now shown; switchFragment compares against it to skip reselecting the same tab,
    // and hides it when another tab is shown.
    protected Fragment currentFragment;
    protected TabAdapter tabAdapter;

    private Dialog exitDialog;
    
    // Set from the intent extras only when onNewIntent handles the live TV key, before
    // showLiveTvTab runs.
    String program;
    String schedule;
    
    private SharedPreferences pf;
    // Every connection bound in this class is added here, so onDestroy can unbind each one and
    // then clear the list.
    List<TrackedServiceConnection> serviceLinks = new ArrayList<TrackedServiceConnection>();
	private String pendingKey = null;
	  // Static and read by getDlnaBinder; it stays null until something assigns it.
	  static DlnaBinder dlnaBinder;

	  // Read by checkHeartBit and startHeartBit, which both do nothing while it is null.
	  HeartBitService heartBitService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("BaseMainActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        running = true;
        pf = PreferenceManager
                .getDefaultSharedPreferences(this);
        // apply() writes asynchronously; onDestroy sets the same key back to false.
        pf.edit().putBoolean("isAppExist", true).apply();

        // stateReceiver is set by an instance field initializer, which runs at construction, so it
        // already exists here even though it is declared further down. The same holds for
        // dlnaConnection and handler.
        registerSessionReceiver();
        
        new IntentFilter("com.huawei.ott.dlna");
        
        bindHeartBitService();
        bindNtpTimeService();
        
        checkUpgrade();
        // Uses the same default as BaseActivity.onResume, so a missing flag counts as cleared.
        // Checking before setContentView avoids building tabs for an activity that is about to
        // finish; startDlnaService still runs in both branches.
        if (PreferenceManager
                .getDefaultSharedPreferences(this)
                .getBoolean("dataCleared", true)) {
            startLoginActivity();
            finish();
        } else {
            setContentView(R.layout.activity_main);
            // The order matters: setupTabGrid needs tabs for its column count and adapter, and
            // handleIntentKey needs the tabAdapter that setupTabGrid creates.
            initTabs();
            setupTabGrid();
            handleIntentKey();
        }
        
        startDlnaService();
    }

    private void checkUpgrade() {
        // The ready flag lives on the application object, so the upgrade service starts once per
        // process. The first call sets the flag and starts UpgradeService through the SDK context;
        // later calls, such as from onNewIntent, only log.
        if (!OTTApplication.getInstance().isReady()) {
            OTTApplication.getInstance().setReady(true);
            Intent intent = new Intent();
            intent.setClass(OTTSDK.getApplicationContext(), UpgradeService.class);
            OTTSDK.getApplicationContext().startService(intent);
        } else {
            DebugLog.debug("BaseMainActivity", "isCheckedUpdate=true");
        }
    }

    private void handleIntentKey() {
        if (getIntent() != null) {
            pendingKey = getIntent().getStringExtra("key");
        }
        DebugLog.info("BaseMainActivity", "onNewIntent, key=" + pendingKey);
        // Only "switchDownLoadPage" opens the MyTV tab through showDownloadTab; a missing or
        // different key selects the recommended tab.
        if (!TextUtils.isEmpty(pendingKey) && "switchDownLoadPage".equals(pendingKey)) {
            showDownloadTab();
        } else {
            tabAdapter.selectTab(TabId.RECOMMENDED);
            showTab(getTabById(TabId.RECOMMENDED));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resumes the heart-bit service if it was paused, then repeats the once-per-process
        // upgrade check.
        checkHeartBit();
        checkUpgrade();
        String key = null;
        String loginType = null;
        if (intent != null) {
            key = intent.getStringExtra("key");
            loginType = intent.getStringExtra("LOGIN_TYPE");
        }
        DebugLog.info("BaseMainActivity", "onNewIntent, key=" + key + "loginType:" + loginType);
        // Checks run in order: the download key, the live TV key, a NOTAUTO_LOGIN login type, then
        // the default. The last two call refreshTabFragments before switching, so cached fragments
        // are told to reload.
        if (!TextUtils.isEmpty(key) && "switchDownLoadPage".equals(key)) {
            showDownloadTab();
        } else if (!TextUtils.isEmpty(key) && "switchLiveTVPage".equals(key)) {
        	if (intent != null) {
        		this.program = intent.getStringExtra("program");
        		this.schedule = intent.getStringExtra("schedule");
        	}
        	 showLiveTvTab();
        } else if (!TextUtils.isEmpty(loginType)
                && LoginType.NOTAUTO_LOGIN.getValue().equals(loginType)) {
            refreshTabFragments();
            tabAdapter.selectTab(TabId.MYTV);
            showTab(getTabById(TabId.MYTV));
        } else {
            refreshTabFragments();
            tabAdapter.selectTab(TabId.RECOMMENDED);
            showTab(getTabById(TabId.RECOMMENDED));
        }
    }

    // Calls setRefreshing(true) on every fragment already created for a tab; a tab whose fragment
    // was never shown is skipped because its fragment is null.
    private void refreshTabFragments() {
        DebugLog.info("BaseMainActivity", "refreshTabContentFragments");
        if (tabs != null) {
            for (MainTab mainTab : tabs) {
                if (null != mainTab) {
                    BaseFragment baseFragment = mainTab.getFragment();
                    if (null != baseFragment) {
                        baseFragment.setRefreshing(true);
                    }
                }
            }
        }
    }

    private void registerSessionReceiver() {
        IntentFilter sessionTimeoutFilter = new IntentFilter();
        sessionTimeoutFilter.addAction("com.huawei.ott.logout.success");
        sessionTimeoutFilter.addAction("com.huawei.ott.start.heartbit");
        sessionTimeoutFilter.addAction("com.huawei.ott.stop.heartbit");
        // The high priority places this receiver early among ordered-broadcast receivers, and the
        // permission limits which senders it accepts.
        sessionTimeoutFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        registerReceiver(stateReceiver, sessionTimeoutFilter,
                "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void bindHeartBitService() {
        Intent startServiceIntent = new Intent();
        startServiceIntent.setClass(this, HeartBitService.class);
        TVServiceConnection tvTrackedSvcConn = new TVServiceConnection(this);
       
        // BIND_AUTO_CREATE creates the service if it is not running; the connection is tracked so
        // onDestroy can unbind it.
        bindService(startServiceIntent, tvTrackedSvcConn, Context.BIND_AUTO_CREATE);
        serviceLinks.add(tvTrackedSvcConn);
    }
    
    private BaseServiceConnection dlnaConnection = new DlnaServiceConnection(this);
    
    private void startDlnaService()
    {
        // Binds only when DlnaUtil reports the service as not started, and only then adds the
        // connection to serviceLinks, so onDestroy unbinds it only when this activity bound it.
        if (!DlnaUtil.isServiceStarted())
        {
            DebugLog.debug("BaseMainActivity[DLNA]", "Start DLNA service.");
            
            Intent dlnaIntent = new Intent();
            dlnaIntent.setClass(this, DlnaService.class);
            bindService(dlnaIntent, dlnaConnection, Context.BIND_AUTO_CREATE);
            serviceLinks.add(dlnaConnection);
        }
    }

    public static DlnaBinder getDlnaBinder()
    {
        return dlnaBinder;
    }

    
    private void bindNtpTimeService() {
        Intent startServiceIntent = new Intent();
        startServiceIntent.setClass(this, NtpTimeService.class);
        BaseServiceConnection tvTrackedSvcConn = new BaseServiceConnection(this);
        bindService(startServiceIntent, tvTrackedSvcConn, Context.BIND_AUTO_CREATE);
        serviceLinks.add(tvTrackedSvcConn);
    }

    @Override
    protected void onResume() {
        DebugLog.info("BaseMainActivity", "onResume()");
        super.onResume();
    }

    private void setupTabGrid() {
        bottomGridView.setOnTouchListener(new TouchMoveListener(this));
        // The grid gets one column per tab, so all four tabs sit in a single row.
        tabAdapter = new TabAdapter(this, tabs);
        bottomGridView.setOnItemClickListener(new TabItemClickListener(this));
        bottomGridView.setNumColumns(tabs.size());
        bottomGridView.setAdapter(tabAdapter);
    }

    // A linear search that returns the first tab with a matching id, or null for a null id or no
    // match; tabs must be non-null whenever an id is given.
    protected MainTab getTabById(TabId tabId) {
        DebugLog.debug("BaseMainActivity", "getMainTabById, tabId=" + tabId);
        MainTab navTab = null;
        if (tabId != null) {
            for (MainTab tab : tabs) {
                if (tab.getTabId() == tabId) {
                    navTab = tab;
                    break;
                }
            }
        }
        return navTab;
    }

    // A tab's fragment is created once and stored on the tab, so returning to that tab reuses the
    // same instance; a null tab shows nothing and returns null.
    protected Fragment showTab(MainTab tab) {
        Fragment f = null;
        if (tab == null) {
            DebugLog.debug("BaseMainActivity", "clickTab, tab is null");

        } else {
            f = tab.getFragment();
            TabId tabId = tab.getTabId();

            if (f == null) {
                f = createFragment(tabId);
                tab.setFragment((BaseFragment) f);
            }

            switchFragment(f);
        }

        return f;
    }

    private void switchFragment(Fragment f) {
        // Selecting the current fragment again does nothing. A fragment not yet added is added to
        // layout_main_context, hiding the current one if there is one; an added fragment is shown
        // while the current one is hidden, so hidden tabs keep their state. commit() runs the
        // transaction later on the main thread.
        if (currentFragment != f) {
            FragmentTransaction ts = getSupportFragmentManager()
                    .beginTransaction();
            
            if (!f.isAdded()) {
                if (currentFragment == null) {
                    ts.add(R.id.layout_main_context, f).commit();
                } else {
                    ts.hide(currentFragment)
                        .add(R.id.layout_main_context, f).commit();
                }
            } else {
                ts.hide(currentFragment).show(f).commit();
            }
			            	
            // Every fragment except PhoneRecommendedFragment puts the C53 color behind the bottom
            // bar; for that fragment the bar keeps whatever color it had.
            if (!(f instanceof PhoneRecommendedFragment)) {
                setBottomBackground(
                        Colors.getInstance().getColor(getResources(), R.color.C53));
            }
            currentFragment = f;
        }

    }

    @Override
    protected void onDestroy() {
        DebugLog.info("BaseMainActivity", "onDestroy()");
        super.onDestroy();
        running = false;
        
        pf.edit().putBoolean("isAppExist", false).apply();
        // Unbinds each tracked connection, then clears the list so no connection is unbound twice
        // by a later pass.
        for (TrackedServiceConnection link : serviceLinks) {
            unbindService(link);
        }
        serviceLinks.clear();
        DebugLog.debug("BaseMainActivity", "[DLNA]Unbind DLNA service.");
        if (null != stateReceiver) {
            unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        
        // cancel the timer when app is closed.
        GcmRegistration.getInstance().cancelTimer();
    }

    public void setBottomVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
    }

    // Returns 0 when the layout was not injected or has not been laid out yet.
    public int getBottomHeight() {
        int height = 0;
        if (bottomLayout != null) {
            height = bottomLayout.getHeight();
        }
        return height;
    }

    @Override
    public void onBackPressed() {
        DebugLog.debug("BaseMainActivity", "onBackPressed");
        // While MyTVGoFragment is in edit mode, back leaves edit mode instead of offering to quit.
        if (currentFragment instanceof MyTVGoFragment
                && ((MyTVGoFragment) currentFragment).isEditChecked()) {
            if (currentFragment instanceof MyTVGoFragment) {
                ((MyTVGoFragment) currentFragment).toggleEdit();
            }
        } else {
            // The exit dialog is built once and reused; pressing back while it is showing
            // dismisses it.
            if (exitDialog == null) {
                DebugLog.debug("BaseMainActivity", "exitDialog is null");
                exitDialog = DialogUtil.createConfirmDialog(BaseMainActivity.this,
                        Strings.getInstance().getString(
                                R.string.note),
                        Strings.getInstance().getString(
                                R.string.message_quit_application),
                        new ExitDialogListener(this));
                exitDialog.show();
            } else if (!exitDialog.isShowing()) {
                DebugLog.debug("BaseMainActivity", "exitDialog is not null");
                exitDialog.show();
            } else {
                exitDialog.dismiss();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only logs; nothing is put into outState here.
        DebugLog.info("BaseMainActivity", "onSaveInstanceState-->");
    }

    // showTab calls this at most once per tab, the first time that tab is shown.
    protected abstract BaseFragment createFragment(TabId tabId);

    public void showDownloadTab() {
        tabAdapter.selectTab(TabId.MYTV);
        showTab(getTabById(TabId.MYTV));
        // commit() is asynchronous, so the tab's fragment may not be attached yet; MainHandler
        // receives what=0 after 150 ms. showLiveTvTab does the same with what=1.
        handler.sendEmptyMessageDelayed(0, 150);
    }

    public void showLiveTvTab() {
        tabAdapter.selectTab(TabId.LIVE_TV);
        showTab(getTabById(TabId.LIVE_TV));
        handler.sendEmptyMessageDelayed(1, 150);
    }

    private ViewHandler handler = new MainHandler(this);

    @Override
    public void refreshData() {
        super.refreshData();
        DebugLog.debug("BaseMainActivity", "refreshData");
        refreshTabFragments();
        checkHeartBit();
    }

    private BroadcastReceiver stateReceiver = new MainActivityReceiver(this);

    private void initTabs() {
        tabs = new ArrayList<MainTab>();

            // The insertion order sets the grid order: recommended, live TV, VOD, MyTV.
            tabs.add(new MainTab(TabId.RECOMMENDED, R.drawable.ic_recommended_normal,
                    R.drawable.ic_recommended_checked, R.string.featured));
        tabs.add(new MainTab(TabId.LIVE_TV, R.drawable.ic_livetv_normal,
                R.drawable.ic_livetv_checked, R.string.liveTV));
        tabs.add(new MainTab(TabId.VOD, R.drawable.ic_vod_normal,
                R.drawable.ic_vod_checked, R.string.vod));
        tabs.add(new MainTab(TabId.MYTV, R.drawable.ic_mytv_normal,
                R.drawable.ic_mytv_checked, R.string.mytv));
       

    }

    final void checkHeartBit() {
        // Resumes the service only when it is set and its paused flag is true.
        if (heartBitService != null && heartBitService.paused) {
            heartBitService.resume();
        }
    }

    final void startHeartBit() {
        // Calls pause() on the service when it is set; checkHeartBit later resumes it from that
        // state.
        if (heartBitService != null) {
            heartBitService.pause();
        }
    }

    // The argument is a color value, not a resource id: switchFragment passes a color already
    // resolved from resources.
    public void setBottomBackground(int id) {
        bottomLayout.setBackgroundColor(id);
    }

    public static boolean isRunning() {
        return running;
    }
}
