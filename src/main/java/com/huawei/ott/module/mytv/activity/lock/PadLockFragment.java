/*
 * Tablet version of the locked-channel screen: channels appear in an 11-column grid, with a tab
 * bar for edit mode, selection and unlocking. The grid is built once, either in onViewCreated when
 * the page is already visible or on the first onHidden call. onHidden also sets pageVisible and
 * refreshes, while onVisible clears pageVisible. Edit mode opens only after a super profile passes
 * the PIN check. The user then checks channels, which are kept in selectedChannels with their
 * count shown on button 5, and either deletes the selection with a DELETE request or clears
 * everything through a confirm dialog whose listeners set clearingAll. onLockSuccess then updates
 * the local list without reloading.
 */
package com.huawei.ott.module.mytv.activity.lock;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.gadget.dialog.PINDialog.Type;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.GridViewWithHeaderAndFooter;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshGridView;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.mytv.adapter.LockChannelAdapter;
import com.huawei.ott.module.mytv.adapter.LockChannelListener;
import com.huawei.ott.module.mytv.controller.CheckPasswordListener;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.LockManagementResponse;
import com.huawei.ott.vpe.vpenode.LockedChannel;

import java.util.ArrayList;
import java.util.List;

public class PadLockFragment extends BaseLockFragment implements LockChannelListener, CheckPasswordListener,
        TabBarListener {

    /**
     * Package-visible so the unlock-all dialog listeners can recolour and relabel its buttons.
     */
    PadMyTVDataTabBar tabBar;

    private View rootView;

    private PullToRefreshGridView gridView;

    private LockChannelAdapter gridAdapter;

    /**
     * Holds the same objects as lockedChannels, in check order, so removeAll and remove match
     * them. It is cleared by switchEditPage and after a successful delete.
     */
    List<LockedChannel> selectedChannels = new ArrayList<LockedChannel>();

    /**
     * The root view is inflated once and the same instance is returned on later onCreateView
     * calls, so the tab bar is set up only once.
     */
    private boolean viewInflated = false;

    private boolean gridInitialized = false;

    /**
     * Set true by onHidden and false by onVisible; read by onViewCreated to decide whether to
     * build the grid then.
     */
    private boolean pageVisible = false;

    /**
     * Set by UnlockAllOkListener before the CLEAR request so onLockSuccess empties the whole list.
     * Reset on success, error, exception and cancel so a later delete is not treated as a clear.
     */
    boolean clearingAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info("PadLockFragment", "onCreateView");
        if (!viewInflated) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            viewInflated = true;
            tabBar = (PadMyTVDataTabBar) rootView.findViewById(R.id.padMyTVLockTabBar);
            tabBar.setInitData(false, false, this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info("PadLockFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // The grid is set up here only if the page is already visible. Otherwise onHidden
        // does it. gridInitialized stops it from running twice.
        if (pageVisible) {
            initGrid();
            setupRefresh(view);
            gridInitialized = true;
        }
    }

    /**
     * Must run before setupRefresh because it assigns refreshView; it also creates gridAdapter,
     * which refreshList and switchEditPage use.
     */
    private void initGrid() {
        gridView = (PullToRefreshGridView) rootView.findViewById(R.id.pulltorefreshGridview_lock_channel_list);
        refreshView = gridView;
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setNumColumns(11);
        // A fully transparent selector and a zero cache colour hint mean grid items show no
        // highlight when pressed.
        Drawable d = new ColorDrawable(0);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setSelector(d);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setCacheColorHint(0);
        gridAdapter = new LockChannelAdapter(getActivity(), this);
        ((GridViewWithHeaderAndFooter) gridView.getRefreshableView()).setAdapter(gridAdapter);
        // Button indexes used with the tab bar: 2 unlock, 3 cancel edit, 4 unlock all, 5 delete or
        // selected count, matching onTabBarButtonClick.
        tabBar.setButtonText(2, Strings.getInstance().getString(R.string.btn_unlock));
        tabBar.setEditButtonEnable(true);
    }

    @Override
    protected void refreshList(boolean exception) {
        gridAdapter.setChannels(lockedChannels);

        if (lockedChannels == null || lockedChannels.isEmpty()) {
            tabBar.setEditButtonEnable(false);
            refreshView.showEmptyView(true, exception);
        } else {
            refreshView.showEmptyView(false, false);
            tabBar.setEditButtonEnable(true);
        }
        refreshView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        DebugLog.debug("PadLockFragment", "onPullDownToRefresh");
        switchEditPage(false);
        lockLoader.queryLockedChannels("XL");
    }

    @Override
    public void onCheckPasswordSuccess(String errorCode) {
        DebugLog.debug("PadLockFragment", "onCheckPasswordSuccess|code=" + errorCode);
        switchEditPage(true);
    }

    @Override
    public void onLockSuccess() {
        DebugLog.debug("PadLockFragment", "onLockManagementSuccess");
        if(clearingAll) {
            DebugLog.debug("PadLockFragment", "Clear all channels successfully.");
            lockedChannels.clear();
            gridAdapter.setAllSelected(false);
            tabBar.getButton(4).setTextColor(Colors.getInstance().getColor(getResources(), R.color.C2));
            clearingAll = false;
        } else {
            lockedChannels.removeAll(selectedChannels);
            selectedChannels.clear();
        }
        tabBar.setButtonText(5, "0");
        if (lockedChannels.isEmpty()) {
            switchEditPage(false);
        }
        refreshList(false);
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onLockError(ErrorMessage message, LockManagementResponse response) {
        // With no response, the memory type passed for the ignore check is null. clearingAll is
        // reset so a later success is not taken for a clear-all.
        if(!ErrorCodeUtil.isIgnoredErrorCode(response == null?null:response.getMemType(), message.getCode())){
            ToastUtil.showToast(getActivity(), message.getMessage());
        }
        clearingAll = false;
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onLockException(int resId) {
        clearingAll = false;
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onTabChange(int index) {

    }

    @Override
    public void onTabBarButtonClick(int index) {
        switch (index) {
            case 3:
                switchEditPage(false);
                break;
            case 4:
                onUnlockAll();
                break;
            case 2:
                onClickUnlock();
                break;
            case 5:
                unlockSelectedChannels();
                break;
            default:
                break;
        }
    }

    /**
     * Button 4 turns colour C3 while the confirm dialog is open; the OK listener sends the CLEAR
     * request and the cancel listener turns it back to C2.
     */
    private void onUnlockAll() {
        DebugLog.debug("PadLockFragment", "unlockAllChannels");
        tabBar.getButton(4).setTextColor(Colors.getInstance().getColor(getResources(), R.color.C3));
        DialogUtil.createCustomDialog(getActivity(), Strings.getInstance().getString(R.string.clear_all),
                Strings.getInstance().getString(R.string.clear_all_hint), R.string.ok, new UnlockAllOkListener(this),
                R.string.cancel, new UnlockAllCancelListener(this)).show();
    }

    private void unlockSelectedChannels() {
        DebugLog.debug("PadLockFragment", "unlockChannels");
        // With nothing selected, no request is sent and no loading indicator is shown.
        if (selectedChannels.isEmpty()) {
            DebugLog.debug("PadLockFragment", "There is no channel selected to delete.");
            return;
        }
        // Comma-separated ids of the selected channels
        StringBuffer buff = new StringBuffer();
        for (LockedChannel data : selectedChannels) {
            buff.append(data.getId()).append(",");
        }
        // Dropping the last character removes the trailing comma, so ids 12 and 34 give "12,34".
        // The selection is known to be non-empty at this point.
        lockManager.lockManagement("DELETE", buff.toString().substring(0, buff.toString().length() - 1),
                "CHANNEL", SessionService.getInstance().getAdminProfileId(), 0);
        LoadingDialog.showLoading(getActivity());
    }

    /**
     * Only a super profile gets the PIN dialog; edit mode itself starts in onCheckPasswordSuccess
     * once the PIN is accepted. Other profiles see a message that they may not unlock.
     */
    private void onClickUnlock() {
        DebugLog.debug("PadLockFragment", "onClickUnlock");
        tabBar.setEditStatus(false);
        if ((SessionService.getInstance().getProfile().isSuper())) {
            DebugLog.debug("PadLockFragment", "The profile logined is main profile");
            pinDialog = new PINDialog(getActivity(), Type.LOCK, this);
            pinDialog.show();
        } else {
            DebugLog.debug("PadLockFragment", "The profile logined is not main profile");
            DialogUtil.createMessageDialog(getActivity(), R.string.message_forbid_unlock).show();
        }
    }

    /**
     * Entering and leaving edit mode both reset the selection, set button 5 to "0" in colour C6
     * and switch the adapter's mode.
     */
    private void switchEditPage(boolean isEdit) {
        DebugLog.debug("PadLockFragment", "switchEditPage: " + isEdit);
        tabBar.setEditStatus(isEdit);
        selectedChannels.clear();
        tabBar.setButtonText(5, "0");
        tabBar.getButton(5).setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        gridAdapter.setEditMode(isEdit);
    }

    @Override
    public void onChannelChecked(int position, boolean isSelected) {
        DebugLog.debug("PadLockFragment", "unLockedChannelSelected, position|isLocked: " + position + "|" + isSelected);
        if (isSelected) {
            selectedChannels.add(lockedChannels.get(position));
        } else {
            selectedChannels.remove(lockedChannels.get(position));
        }
        tabBar.setButtonText(5, String.valueOf(selectedChannels.size()));
    }

    @Override
    public void onHidden() {
        if (!gridInitialized) {
            initGrid();
            setupRefresh(rootView);
            gridInitialized = true;
        }
        pageVisible = true;
        this.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onVisible() {
        DebugLog.debug("PadLockFragment", "onPadPageHidden");
        pageVisible = false;
    }

    @Override
    public void onRefresh() {
        // Turn back to view mode through the cancel-edit button.
        tabBar.getButton(3).performClick();
    }

    @Override
    public boolean isBackIntercepted() {
        return tabBar.isEditModeShown();
    }

}
