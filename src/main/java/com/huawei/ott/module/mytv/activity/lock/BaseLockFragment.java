/*
 * Base screen for a list of locked channels, where the user can unlock channels after entering a
 * PIN. It inflates the lock layout and creates two controllers: a LockedChannelController that
 * fetches locked channels and a LockController for lock changes. Loaded channels are stored and
 * passed to the subclass through refreshList. The updateFlag field gates a one-time load:
 * setupRefresh or loadChannels uses it up, and setRefreshing sets it again. A PIN entered in a
 * PINDialog goes to CheckPasswordController, and onCheckPasswordResult either calls
 * onCheckPasswordSuccess or shows the error and asks for the PIN again. Subclasses must assign
 * refreshView before setupRefresh, loadChannels or any scroll callback runs.
 */
package com.huawei.ott.module.mytv.activity.lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.dialog.PINDialog;
import com.huawei.ott.gadget.dialog.PINDialog.Type;
import com.huawei.ott.gadget.dialog.PinCallback;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.management.LockCallback;
import com.huawei.ott.module.management.LockController;
import com.huawei.ott.module.mytv.controller.CheckPasswordController;
import com.huawei.ott.module.mytv.controller.CheckPasswordListener;
import com.huawei.ott.module.mytv.controller.LockedChannelCallback;
import com.huawei.ott.module.mytv.controller.LockedChannelController;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.response.CheckPasswordResponse;
import com.huawei.ott.vpe.vpenode.LockedChannel;

import java.util.List;

public abstract class BaseLockFragment extends BaseFragment implements
        OnScrollListener, PinCallback, PullToRefreshListener, LockCallback, CheckPasswordListener,
        LockedChannelCallback {

    private static final String TAG = "BaseLockFragment";

    /**
     * Set by the subclass to its list or grid. It is used right away by setupRefresh, so it must
     * be assigned first.
     */
    protected PullToRefreshBase refreshView;

    /**
     * Cleared whenever the fragment is hidden; PhoneLockFragment sets it after a successful unlock
     * so later unlocks skip the PIN.
     */
    protected boolean pageEditing;

    /**
     * Created by subclasses when a PIN is needed, replaced here after a rejected PIN and dismissed
     * here after an accepted one.
     */
    protected PINDialog pinDialog;

    protected LockedChannelController lockLoader;

    /**
     * Last list delivered by onLockedChannelsLoaded, null before the first load; subclasses edit
     * it in place after unlocks instead of reloading.
     */
    protected List<LockedChannel> lockedChannels;

    protected LockController lockManager;

    /**
     * True means the next setupRefresh or loadChannels call performs the load; both clear it
     * afterwards so the load is not repeated.
     */
    protected boolean updateFlag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_mytv_lock, container, false);
        return root;
    }

    /**
     * Always registers the pull listener, but creates the controllers only while updateFlag is
     * true, so the first call must happen with the flag set or lockLoader stays null.
     */
    protected void setupRefresh(View root) {
        DebugLog.info(TAG, "initCommon");
        refreshView.setOnRefreshListener(this);
        if (updateFlag) {
            lockLoader = new LockedChannelController(getActivity(), this);
            lockManager = new LockController(getActivity(), this);
            refreshView.doPullRefreshing(true, 0L);
            updateFlag = false;
        }
    }

    @Override
    public void setRefreshing(boolean updateFlag) {
        DebugLog.info(TAG, "setUpdateFlag, flag = " + updateFlag);
        this.updateFlag = updateFlag;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.info(TAG, "onHiddenChanged, hidden = " + hidden);
        super.onHiddenChanged(hidden);
        // Leaving the page drops edit state, so the next unlock after coming back needs the PIN
        // again.
        if (hidden) {
            pageEditing = false;
        }

        if (!hidden) {
            loadChannels();
        }
    }

    /**
     * Unlike setupRefresh, this replaces lockLoader and queries right away, but only when
     * updateFlag is set; lockManager is not recreated here.
     */
    protected void loadChannels() {
        if (updateFlag) {
            lockLoader = new LockedChannelController(getActivity(), this);
            lockLoader.queryLockedChannels("S");

            refreshView.doPullRefreshing(true, 0L);
            updateFlag = false;
        }
    }

    @Override
    public void onResume() {
        DebugLog.info(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onLockedChannelsLoaded(List<LockedChannel> channels) {
        DebugLog.debug(TAG, "showLockChannelList|lockChannelList=" + channels);
        this.lockedChannels = channels;
        refreshList(false);
    }

    @Override
    public void onLockedChannelError(String code, int type) {
        DebugLog.debug(TAG, "onQueryLockChannelListException|msg=" + code + "|taskId=" + type);
        refreshList(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        DebugLog.debug(TAG, "onPullDownToRefresh");
        lockLoader.queryLockedChannels("S");

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        DebugLog.debug(TAG, "onPullUpToRefresh");
    }

    @Override
    public void onPinResult(String password, Type type) {
        DebugLog.debug(TAG, "onClickOk|PINDialog.Type=" + type);
        new CheckPasswordController(getActivity(), this).checkPassword(password, "3");
        LoadingDialog.showLoading(getActivity());
    }

    @Override
    public void onDismissed() {
        DebugLog.debug(TAG, "onClickCancel");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        DebugLog.debug(TAG, "onScrollStateChanged|scrollState = " + scrollState);
        // Refresh view height is adjusted only when scrolling stops or a fling starts, not on
        // every touch scroll.
        if (scrollState == SCROLL_STATE_IDLE||scrollState == SCROLL_STATE_FLING) {
            refreshView.setRefreshViewHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onCheckPasswordResult(CheckPasswordResponse data) {
        DebugLog.debug(TAG, "onCheckPasswordCode|code=" + data);
        if (data != null && "0".equals(data.getErrorCode())) {
            onCheckPasswordSuccess(data.getErrorCode());
            pinDialog.dismiss();
        } else if (data != null) {
            TaskRegistry registry = new TaskRegistry();
            registry.queryErrorCode(data.getErrorCode(), data.getMemType());
            ErrorMessage error = ErrorCode.findError("VSP", data.getMemType(), data.getErrorCode());
                    if (!ErrorCodeUtil.isIgnoredErrorCode(data.getMemType(), error.getCode())) {
            ToastUtil.showToast(getActivity(), error.getMessage());
                    }
            // Wrong PIN: ask again
            pinDialog = new PINDialog(getActivity(), Type.LOCK, this);
            pinDialog.show();
        }
        // Runs for every outcome, including a null response, so the spinner from onPinResult never
        // stays up.
        LoadingDialog.dismissLoading();
    }

    /**
     * Called after an accepted PIN and before the PIN dialog is dismissed.
     */
    protected abstract void onCheckPasswordSuccess(String errorCode);

    /**
     * exception is true when the load failed, so the empty view can show its error form instead of
     * the plain empty state.
     */
    protected abstract void refreshList(boolean exception);

}
