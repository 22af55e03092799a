/*
 * Phone version of the locked-channel screen: a list where each row can be unlocked on its own.
 * The row index is kept in pendingPosition while a PIN check or delete request is pending. The
 * first unlock needs the PIN; after a successful unlock, pageEditing lets later unlocks send the
 * DELETE directly until the page is hidden or the list is rebuilt.
 */
package com.huawei.ott.module.mytv.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.gadget.dialog.PINDialog.Type;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.mytv.adapter.ChannelUnlockListener;
import com.huawei.ott.module.mytv.adapter.LockedChannelAdapter;
import com.huawei.ott.module.mytv.controller.CheckPasswordListener;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.LockManagementResponse;

public class PhoneLockFragment extends BaseLockFragment implements ChannelUnlockListener,
        CheckPasswordListener {

    private PullToRefreshListView listView;

    private LockedChannelAdapter listAdapter;

    /**
     * Row index shared by requestUnlock, onCheckPasswordSuccess and onLockSuccess; it must still
     * match lockedChannels when the delete result arrives.
     */
    private int pendingPosition;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.info("PhoneLockFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // initList must come first because setupRefresh uses refreshView, which it assigns.
        initList(view);
        setupRefresh(view);
        if (updateFlag) {
            lockLoader.queryLockedChannels("S");
        }
    }

    private void initList(View view) {
        // Rebuilding the list forgets an earlier PIN, so the first unlock afterwards asks again.
        pageEditing = false;
        listView = (PullToRefreshListView) view.findViewById(R.id.pulltorefreshlistview_lock_channel_list);
        refreshView = listView;
        ((ListView) listView.getRefreshableView()).setOnScrollListener(this);
        ListView channelList = (ListView) listView.getRefreshableView();
        listAdapter = new LockedChannelAdapter(getActivity(), this);
        channelList.setAdapter(listAdapter);
    }

    @Override
    protected void refreshList(boolean exception) {
        listAdapter.setChannels(lockedChannels);

        if (lockedChannels == null || lockedChannels.isEmpty()) {
            refreshView.showEmptyView(true, exception);
        } else {
            refreshView.showEmptyView(false, false);
        }
        refreshView.onPullDownRefreshComplete();
    }

    @Override
    public void onLockedChannelError(String msg, int taskId) {
        DebugLog.debug("PhoneLockFragment", "onQueryLockChannelListException|msg=" + msg + "|taskId=" + taskId);
        refreshList(true);
    }

    @Override
    public void requestUnlock(int position) {
        // The position is stored before either branch because the PIN path reads it later in
        // onCheckPasswordSuccess.
        DebugLog.debug("PhoneLockFragment", "delLockedChannel|position=" + position);
        pendingPosition = position;
        // Once the PIN has been accepted, further unlocks skip the dialog
        if (pageEditing) {
            lockManager.lockManagement("DELETE", lockedChannels.get(position).getId(), "CHANNEL", SessionService
                    .getInstance().getAdminProfileId(), 0);
            LoadingDialog.showLoading(getActivity());
        } else {
            pinDialog = new PINDialog(getActivity(), Type.LOCK, this);
            pinDialog.show();
        }
    }

    @Override
    public void onCheckPasswordSuccess(String errorCode) {
        DebugLog.debug("PhoneLockFragment", "onCheckPasswordSuccess|code=" + errorCode);
        lockManager.lockManagement("DELETE", lockedChannels.get(pendingPosition).getId(), "CHANNEL", SessionService
                .getInstance().getAdminProfileId(), 0);
    }

    @Override
    public void onLockSuccess() {
        DebugLog.debug("PhoneLockFragment", "onLockManagementSuccess");
        lockedChannels.remove(pendingPosition);
        pageEditing = true;
        refreshList(false);
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onLockError(ErrorMessage message, LockManagementResponse response) {
        if (!ErrorCodeUtil.isIgnoredErrorCode(response == null ? null : response.getMemType(), message.getCode())) {
            ToastUtil.showToast(getActivity(), message.getMessage());
        }
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onLockException(int resId) {
        LoadingDialog.dismissLoading();

    }

}
