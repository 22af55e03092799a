/*
 * Builds a "My TV" screen: a horizontal tab bar of seven tabs, each backed by one child fragment
 * held in an index-ordered list. On a pad, the child fragments are paged through a ViewPager, and
 * a FrameLayout is shown only for the guest login view. On a phone, every child goes into the
 * FrameLayout and is switched with hide/show transactions. When the session is a guest, the tabs
 * are hidden and a lazily created guest login fragment is shown instead. setRefreshing stores a
 * flag, and a later onResume or onHiddenChanged that finds the screen visible rebuilds the
 * content. A broadcast receiver created in onCreateView is unregistered in onDestroyView.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.tabbar.HorizontalScrollTabBar;
import com.huawei.ott.gadget.tabbar.OnTabClickListener;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.mytv.activity.download.PadDownloadFragment;
import com.huawei.ott.module.mytv.activity.download.PhoneDownloadFragment;
import com.huawei.ott.module.mytv.activity.lock.PadLockFragment;
import com.huawei.ott.module.mytv.activity.lock.PhoneLockFragment;
import com.huawei.ott.module.mytv.activity.purchase.PadPurchaseFragment;
import com.huawei.ott.module.mytv.activity.purchase.PhonePurchaseFragment;
import com.huawei.ott.module.mytv.adapter.FragmentListPagerAdapter;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.module.util.StatusBarUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.ArrayList;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class MyTVGoFragment extends BaseFragment implements OnTabClickListener {

    private static final String TAG = "MyTvGoFragment";

    /**
     * Array position is the tab index (0 history, 1 favorites, 2 reminder, 3 recording, 4
     * download, 5 locked, 6 purchased). createFragments, showFragment, setEditMode and the refresh
     * methods all hard-code these indices, so a reorder must be mirrored there.
     */
    private int[] tabTitles = { R.string.history, R.string.favorites, R.string.reminder, R.string.recording,
            R.string.menu_mytv_download, R.string.locked_channels, R.string.purchased };

    HorizontalScrollTabBar tabBar;

    private ToggleButton editToggle;

    /**
     * -1 means no tab selected yet. reloadTab resets it to -1 so that onTabClick does not skip a
     * click on the tab already shown.
     */
    int selectedIndex = -1;

    /**
     * If it is pad version,then will use ViewPager.
     */
    private ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;

    /**
     * If it is pad version,this FrameLayout is shown instead of the ViewPager for guest login.
     */
    private FrameLayout container;

    /**
     * If it is phone verison,there will be a layout for status bar.
     */
    private RelativeLayoutExt statusBar;

    SessionService sessionService = SessionService.getInstance();

    MyTvGoBroadcastReceiver receiver;

    private TextViewExt profileNameView;

    private ImageViewExt headImageView;

    /**
     * Child shown in the phone container; showFragment compares against it to decide whether a
     * transaction is needed. While it is null, the first child is attached with replace instead of
     * hide/add.
     */
    protected Fragment currentFragment;

    /**
     * Created on the first showGuestLogin call and reused after that; showFragment removes it from
     * the container when a tab fragment is shown.
     */
    private BaseFragment guestFragment;

    /**
     * Holds one child per tab at the tab's index, refilled by createFragments; setRefreshing and
     * the fragment lookups index into it directly.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Set by setRefreshing and cleared only by refreshContent. It makes the next visible onResume
     * or onHiddenChanged rebuild the screen.
     */
    private boolean needRefreshData = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView()");
        // The list must be filled before selectTab(0) below, which hands it to the pager adapter
        // or shows entry 0.
        createFragments(this.tabTitles.length);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mytv_main, container, false);
        if (DeviceInfo.isPad()) {
            viewPager = (ViewPager) contentView.findViewById(R.id.mytv_viewpager);
            this.container = (FrameLayout) contentView.findViewById(R.id.mytv_container);
        } else {
            statusBar = (RelativeLayoutExt) contentView.findViewById(R.id.mytv_statusbar);
            StatusBarUtil.setStatusBarView(getActivity(), statusBar);
        }
        tabBar = (HorizontalScrollTabBar) contentView.findViewById(R.id.my_tv_hor_scrollview);

        editToggle = (ToggleButton) contentView.findViewById(R.id.mytv_text_edit);
        editToggle.setOnCheckedChangeListener(new MyTvGoCheckedListener(this));
        ImageView settings = (ImageView) contentView.findViewById(R.id.mytv_btn_setting);
        // Here container is the onCreateView parameter, which shadows the FrameLayout field, so
        // the listener receives the parent ViewGroup.
        settings.setOnClickListener(new MyTvGoSettingsClickListener(this, container));

        RelativeLayout headLayout = (RelativeLayout) contentView.findViewById(R.id.mytv_head_layout);
        headLayout.setOnClickListener(new MyTvGoLoginClickListener(this));

        profileNameView = (TextViewExt) contentView.findViewById(R.id.mytv_text_profile_name);
        headImageView = (ImageViewExt) contentView.findViewById(R.id.mytv_img_head);
        // A guest gets the login view and no tabs; any other session starts on tab 0.
        if (sessionService.getSession().isGuest()) {
            showGuestLogin();
        } else {
            selectTab(0);
        }
        // Paired with unregisterReceiver2 in onDestroyView, so each created view registers exactly
        // one receiver.
        registerReceiver2();
        return contentView;
    }

    /**
     * Refresh the content view of MyTV.
     */
    private void refreshContent() {
        // Rebuilds the whole screen for the current session, so a change between guest and
        // signed-in is picked up.
        updateProfileHeader();
        if (sessionService.getSession().isGuest()) {
            showGuestLogin();
        } else {
            if (!DeviceInfo.isPad()) {
                // On a phone the children are replaced with fresh instances; currentFragment still
                // points at the old one, so showFragment hides it and adds the new child. On a pad
                // the existing instances are kept, and selectTab wraps them in a new adapter.
                createFragments(this.tabTitles.length);
            }
            tabBar.setVisibility(View.VISIBLE);
            // On a phone, showFragment(0) makes the toggle visible again because history supports
            // edit mode. On a pad it stays invisible.
            editToggle.setVisibility(View.INVISIBLE);
            selectTab(0);
        }
        // Cleared so later resume or show events only update the header until setRefreshing(true)
        // is called again.
        this.needRefreshData = false;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        this.needRefreshData = refreshing;
        // Forwards the flag to every tab child; tabTitles.length matches the seven entries
        // createFragments adds.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.get(i).setRefreshing(refreshing);
        }
        DebugLog.info(TAG, "setUpdateFlag-->needRefreshData" + this.needRefreshData);
    }

    /**
     * Update the header of MyTVGo.
     */
    private void updateProfileHeader() {
        if (sessionService.getSession().isGuest()) {
            // Guests see the log-in label and the default avatar, which makes the header read as a
            // sign-in prompt.
            profileNameView.setText(Strings.getInstance().getString(R.string.log_in));
            headImageView.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.avatar0));
        } else {
            Profile profile = sessionService.getSession().getProfile();
            // With no profile, the header keeps whatever it showed before.
            if (profile != null) {
                profileNameView.setText(profile.getName());
                String avatar = profile.getAvatar();
                // An avatar key missing from the lookup map, including null, falls back to the
                // default avatar.
                if (!AvatarConstants.avatarResIds.containsKey(avatar)) {
                    headImageView.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.avatar0));
                } else {
                    int resId = AvatarConstants.avatarResIds.get(avatar);
                    headImageView.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), resId));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        DebugLog.info(TAG, "onDestroyView()");
        unregisterReceiver2();
        super.onDestroyView();
    }

    /**
     * Create one fragment per tab into ArrayList, using the pad or phone variant where there is one.
     * 
     * @param tabsNum
     *            Number of tabs.
     */
    private void createFragments(int tabsNum) {
        // Clearing first keeps repeated calls, such as refreshContent on a phone, from appending a
        // second set of children.
        this.fragments.clear();
        for (int i = 0; i < tabsNum; i++) {
            BaseFragment fragment = null;
            switch (i) {
            case 0:
                Bundle historyParam = new Bundle();
                historyParam.putSerializable("type", FragmentType.HISTORY);
                fragment = CommonFragment.newInstance(historyParam);
                break;
            case 1:
                Bundle favoriteParam = new Bundle();
                favoriteParam.putSerializable("type", FragmentType.FAVORITE);
                fragment = CommonFragment.newInstance(favoriteParam);
                break;
            case 2:
                fragment = new ReminderFragment();
                break;
            case 3:
                fragment = new RecordingsFragment();
                break;

            case 4:
                if (DeviceInfo.isPad()) {
                    fragment = new PadDownloadFragment();
                } else {
                    fragment = new PhoneDownloadFragment();
                }
                break;
            case 5:
                if (DeviceInfo.isPad()) {
                    fragment = new PadLockFragment();
                } else {
                    fragment = new PhoneLockFragment();
                }
                break;
            case 6:
                if (DeviceInfo.isPad()) {
                    fragment = new PadPurchaseFragment();
                } else {
                    fragment = new PhonePurchaseFragment();
                }
                break;
            // Reached only when tabsNum exceeds seven; the case is logged and no fragment is added
            // for that index.
            default:
                DebugLog.error(TAG, "Enter unknown case, case=" + i);
                break;
            }
            if (fragment != null) {
                // Every earlier index has already been added, so i equals the current size and
                // this acts as an append.
                this.fragments.add(i, fragment);
            }
        }
    }

    /**
     * If it is pad version,this function use ViewPager as container to select Fragment, otherwise use FrameLayout.<br>
     * 
     * @param index
     *            The index of fragment according to current tab index.
     */
    private void selectTab(int index) {
        // The tab titles are rebuilt from string resources on every call, and the click listener
        // is set again, so a rebuilt screen starts with a fresh tab bar.
        ArrayList<String> titles = new ArrayList<String>();
        for (int title : tabTitles) {
            titles.add(Strings.getInstance().getString(title));
        }
        tabBar.setData(titles);
        tabBar.setOnItemClickListener(this);
        tabBar.setSelection(index);

        // If it is pad,use ViewPager,else FrameLayout
        if (DeviceInfo.isPad()) {
            // A new adapter is created on each call, so a refresh on a pad replaces the pager
            // contents while reusing the child instances.
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(index);
            // With seven tabs the limit is seven, so every page stays instantiated once the pager
            // has created it.
            viewPager.setOffscreenPageLimit(this.tabTitles.length);
            viewPager.setVisibility(View.VISIBLE);
            if (index < this.fragments.size()) {
                currentFragment = this.fragments.get(index);
            }
            viewPager.setOnPageChangeListener(new MyTvGoPageChangeListener(this));
            // The guest login view lives in the container, so hiding the container puts the pager
            // back in front.
            container.setVisibility(View.GONE);
        } else {
            showFragment(index);
        }
        selectedIndex = index;
    }

    /**
     * If it's phone version, show the fragment according to current tab index.
     * 
     * @param index
     *            The index of fragment according to current tab index.
     */
    private void showFragment(int index) {
        // Switching tabs always leaves edit mode: the toggle is unchecked here and the target
        // fragment is told false below.
        editToggle.setChecked(false);
        selectedIndex = index;
        // Reminder, lock and purchase tabs have no edit mode
        if (index != 2 && index != 5 && index != 6) {
            editToggle.setVisibility(View.VISIBLE);
        } else {
            editToggle.setVisibility(View.INVISIBLE);
        }
        // Runs after selectedIndex is updated because setEditMode looks up the fragment through
        // selectedIndex, not through its own argument.
        setEditMode(index, false);
        if (this.fragments.size() > index) {
            BaseFragment fragment = this.fragments.get(index);
            // Tapping into the fragment already shown does no transaction.
            if (currentFragment != fragment) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                // The guest login child must leave the container before a tab child takes its
                // place.
                if (guestFragment != null) {
                    if (guestFragment.isAdded()) {
                        ft.remove(guestFragment);
                    }
                }

                // Example: the first switch from history to favorites hides 0 and adds 1;
                // switching back hides 1 and shows the already-added 0.
                if (!fragment.isAdded()) {
                    if (currentFragment == null) {
                        ft.replace(R.id.mytv_container, fragment).commit();
                    } else {
                        ft.hide(currentFragment).add(R.id.mytv_container, fragment).commit();
                    }
                } else {
                    ft.hide(currentFragment).show(fragment).commit();
                }
                currentFragment = fragment;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden state is forwarded to the guest fragment even when it is not on screen.
        DebugLog.info(TAG, "onHiddenChanged(), hidden = " + hidden);
        super.onHiddenChanged(hidden);
        if (guestFragment != null) {
            guestFragment.onHiddenChanged(hidden);
        }

        if (DeviceInfo.isPad()) {
            if (!hidden) {
                if (needRefreshData) {
                    refreshContent();
                } else {
                    // With no pending refresh, the selected page is recorded as current and its
                    // onHidden is called. A selectedIndex of -1, as in guest mode, does nothing.
                    setCurrentFragment(selectedIndex);
                }
            }
        } else {
            // Toggle labels are reset on every visibility change on a phone, whether hiding or
            // showing.
            setToggleButtonText();
            if (!hidden && this.needRefreshData) {
                refreshContent();
            } else if (currentFragment != null) {
                currentFragment.onHiddenChanged(hidden);
            }
        }
        // Runs in every branch, so the header tracks profile changes made while the screen was
        // hidden.
        updateProfileHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.info(TAG, "onResume-->needRefreshData:" + this.needRefreshData + " isHidden:" + this.isHidden());
        // A rebuild needs the fragment both visible and flagged; otherwise only the name and
        // avatar are refreshed.
        if (!this.isHidden() && this.needRefreshData) {
            refreshContent();
        } else {
            updateProfileHeader();
        }
    }

    /**
     * Exposes the edit toggle so code holding this fragment can read or change its state.
     */
    public ToggleButton getEditToggle() {
        return editToggle;
    }

    private void showGuestLogin() {
        tabBar.setVisibility(View.GONE);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is created once; later calls reuse it and tell it that it is visible again.
        if (guestFragment == null) {
            guestFragment = new GuestLoginFragment();
        } else {
            guestFragment.onHiddenChanged(false);
        }
        if (!guestFragment.isAdded()) {
            // The state-loss tolerant commit lets this run from onResume, onHiddenChanged or
            // reloadTab after state may have been saved. replace removes any tab child from the
            // container, but currentFragment keeps pointing at it.
            ft.replace(R.id.mytv_container, guestFragment).commitAllowingStateLoss();
        }

        if (DeviceInfo.isPad()) {
            viewPager.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
        editToggle.setVisibility(View.INVISIBLE);
    }

    /**
     * Subscribes to update and management broadcasts for bookmarks, favorites, locks, reminders,
     * recordings, history and downloads.
     */
    private void registerReceiver2() {
        DebugLog.info(TAG, "registerReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.heartbit.bookmark.update");
        filter.addAction("com.huawei.ott.heartbit.favorite.update");
        filter.addAction("com.huawei.ott.heartbit.lock.update");
        filter.addAction("com.huawei.ott.heartbit.reminder.update");
        filter.addAction("com.huawei.ott.reminder.management");
        filter.addAction("com.huawei.ott.heartbit.npvr.update");
        filter.addAction("com.huawei.ott.npvr.management");
        filter.addAction("com.huawei.ott.lock.management");
        filter.addAction("com.huawei.ott.npvr.management");
        filter.addAction("com.huawei.ott.favorite.management");
        filter.addAction("com.huawei.ott.history.management");
        filter.addAction("com.huawei.ott.download.management");
        receiver = new MyTvGoBroadcastReceiver(this);
        // The permission argument restricts delivery to senders holding that permission. The null
        // handler means onReceive runs on the main thread.
        getActivity().registerReceiver(receiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterReceiver2() {
        DebugLog.info(TAG, "unregisterReceiver" + "|" + "mytvReceiver");
        // Skipped when no receiver was ever created; the field is left set afterwards.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * To refresh history management fragment.
     */
    final void refreshHistoryFragment() {
        // Each refresh method below flags a single tab child by its fixed index. The size check
        // skips it when the list holds fewer entries.
        if (this.fragments.size() > 0) {
            this.fragments.get(0).setRefreshing(true);
        }
    }

    /**
     * To refresh favorite management fragment.
     */
    final void refreshFavoritesFragment() {
        if (1 < this.fragments.size()) {
            this.fragments.get(1).setRefreshing(true);
        }
    }

    /**
     * To refresh lock management fragment.
     */
    final void refreshLockFragment() {
        // Index 5 is the locked-channels tab.
        if (5 < this.fragments.size()) {
            this.fragments.get(5).setRefreshing(true);
        }
    }

    /**
     * To refresh reminder management fragment.
     */
    final void refreshReminderFragment() {
        // Index 2 is the reminder tab.
        if (2 < this.fragments.size()) {
            this.fragments.get(2).setRefreshing(true);
        }
    }

    /**
     * To refresh recordings management fragment.
     */
    final void refreshRecordingsFragment() {
        if (3 < this.fragments.size()) {
            this.fragments.get(3).setRefreshing(true);
        }
    }

    /**
     * To refresh downloading management fragment.
     */
    final void refreshDownloadFragment() {
        if (4 < this.fragments.size()) {
            this.fragments.get(4).setRefreshing(true);
        }
    }

    /**
     * To set edit mode of Fragment.
     * 
     * @param indexSelected
     *            The index of fragment Current.
     * @param isEditMode
     *            TRUE means edit mode, FALSE means not edit mode
     */
    final void setEditMode(int indexSelected, boolean isEditMode) {
        // The switch picks the case from indexSelected but fetches the fragment through
        // selectedIndex. showFragment sets both to the same value before calling.
        switch (indexSelected) {
        case 0:
            if (selectedIndex < this.fragments.size()) {
                CommonFragment phoneHistoryFragment = (CommonFragment) this.fragments.get(selectedIndex);
                phoneHistoryFragment.setEditMode(isEditMode);
            }
            break;
        case 1:
            if (selectedIndex < this.fragments.size()) {
                CommonFragment phoneHistoryFragment = (CommonFragment) fragments.get(selectedIndex);
                phoneHistoryFragment.setEditMode(isEditMode);
            }
            break;
        case 3:
            if (selectedIndex < this.fragments.size()) {
                // Recordings uses its own edit callback instead of setEditMode.
                RecordingsFragment recordingFrag = (RecordingsFragment) this.fragments.get(selectedIndex);
                recordingFrag.onEditStateChanged(isEditMode);
            }
            break;
        case 4:
            if (selectedIndex < this.fragments.size()) {
                // The cast expects the phone download class, which createFragments places at index
                // 4 on a phone.
                PhoneDownloadFragment PhoneDownloadFragment = (PhoneDownloadFragment) this.fragments.get(selectedIndex);
                PhoneDownloadFragment.onEditStateChanged2(isEditMode);
            }
            break;
        // Reminder, lock and purchase (indices 2, 5 and 6) have no edit mode and are only logged.
        default:
            DebugLog.debug(MyTVGoFragment.TAG, "Default case," + "indexOfSelectedTab=" + selectedIndex);
            break;
        }
    }

    /**
     * To reload some tabs.
     * 
     * @param index
     *            The index of the tab to select.
     */
    public void reloadTab(int index) {
        // A null tabBar means onCreateView has not run yet, so there is nothing to reload.
        if (this.tabBar != null) {
            if (sessionService.getSession().isGuest()) {
                showGuestLogin();
            } else {
                // Clearing the selection lets onTabClick run even for the tab already shown. On a
                // phone, reloadTab(0) while on tab 0 resets the edit toggle but makes no
                // transaction, because the fragment is unchanged.
                selectedIndex = -1;
                this.onTabClick(null, index, -1);
            }
        }
    }

    /**
     * Enable or disable editToggle; it is always unchecked.
     * 
     * @param disabled
     *            If is true,then disable edittoggle.
     */
    public void setEditToggleEnabled(boolean disabled) {
        // Unchecking first means a disabled button is never left in edit mode.
        editToggle.setChecked(false);
        if (disabled) {
            // Half alpha plus non-clickable gives the dimmed, inert look; false restores full
            // alpha and clicks.
            editToggle.setAlpha(0.5F);
            editToggle.setClickable(false);
        } else {
            editToggle.setAlpha(1.0F);
            editToggle.setClickable(true);
        }
    }

    @Override
    public void onTabClick(View view, int i, long l) {
        // A repeat click on the selected tab is ignored.
        if (i != selectedIndex) {
            tabBar.setSelection(i);
            if (DeviceInfo.isPad()) {
                // On a pad only the pager is moved; this method does not change selectedIndex
                // there.
                viewPager.setCurrentItem(i);
            } else {
                // On a phone, showFragment also records the new selectedIndex.
                showFragment(i);
            }
        }
    }

    /**
     * Notify the fragment at the given tab index that it is visible.
     * 
     * @param tabIndex
     *            index
     */
    public void refreshFragmentAt(int tabIndex) {
        // Negative indices, including the initial -1, are ignored.
        if (tabIndex >= 0) {
            this.fragments.get(tabIndex).onVisible();
        }
    }

    public void setCurrentFragment(int tabIndex) {
        if (tabIndex >= 0) {
            // Records the fragment as current and calls its onHidden hook; a negative index does
            // nothing.
            BaseFragment fragment = this.fragments.get(tabIndex);
            currentFragment = fragment;
            fragment.onHidden();
        }
    }

    /**
     * Click editToggle.
     */
    public void toggleEdit() {
        if (DeviceInfo.isPad()) {
            if (selectedIndex >= 0) {
                // On a pad the toggle action is handed to the selected page's onRefresh instead of
                // a button.
                fragments.get(selectedIndex).onRefresh();
            }
        } else {
            // performClick flips the toggle, which fires MyTvGoCheckedListener just like a user
            // tap.
            editToggle.performClick();
        }
    }

    /**
     * Get current toggle button is checked or not.
     * 
     * @return If true ,then current toggle button is in edit mode,otherwise,not in edit mode.
     */
    public boolean isEditChecked() {
        boolean ret = false;
        if (DeviceInfo.isPad()) {
            if (selectedIndex >= 0) {
                // On a pad, edit state is whatever the selected page reports from
                // isBackIntercepted; with no selection the result stays false.
                ret = fragments.get(selectedIndex).isBackIntercepted();
            }
        } else {
            ret = editToggle.isChecked();
        }
        return ret;
    }

    /**
     * Set edit Toggle Button's text.
     */
    private void setToggleButtonText() {
        DebugLog.debug(TAG, "setToggleButtonText");
        // Off shows the edit label and on shows cancel, each formatted with an empty argument.
        editToggle.setTextOff(Strings.getInstance().getString(R.string.btn_edit, ""));
        editToggle.setTextOn(Strings.getInstance().getString(R.string.cancel, ""));
    }

    @Override
    public void onPause() {
        DebugLog.debug(TAG, "onPause");
        super.onPause();
        if (!DeviceInfo.isPad()) {
            // Unchecking fires the checked listener if the toggle was on, so a phone never resumes
            // already in edit mode.
            editToggle.setChecked(false);
        }
    }
}
