/*
 * Shows the account's registered devices, parsed from an authenticate-response JSON passed in the
 * launching intent, and lets the user pick one to replace. Tapping a row records its position and
 * opens a confirmation dialog. DeviceReplacer is built with this activity as both context and
 * ReplaceCallback and reports back through the callback methods. On success the user id and
 * password from the intent are used for a fresh login through the base class, and onLoginFinished
 * then closes the screen. A permission-protected broadcast receiver, registered in onCreate and
 * removed in onDestroy, lets other screens close this one.
 */
package com.huawei.ott.module.login.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.login.controller.DeviceReplacer;
import com.huawei.ott.module.login.controller.ReplaceCallback;
import com.huawei.ott.module.login.device.DeviceAdapter;
import com.huawei.ott.module.login.receiver.FinishReceiver;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.AuthenticateResponse;
import com.huawei.ott.vpe.response.ReplaceDeviceResponse;
import com.huawei.ott.vpe.vpenode.Device;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

@SuppressWarnings("deprecation")
public class DeviceReplaceActivity extends LoginBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ReplaceCallback
{
    private static final String TAG = "DeviceReplaceActivity";

    @InjectView(R.id.back)
    View backButton;

    @InjectView(R.id.device_list)
    private ListView deviceList;

    /**
     * Starts as an empty list in initViews and is replaced in loadDevices by the parsed list;
     * adjustListHeight sizes the tablet window from its length.
     */
    List<Device> devices;

    private com.huawei.ott.module.login.device.DeviceAdapter adapter;

    String userId;

    private String password2;

    private String loginType2;

    DeviceReplacer replacer;

    private FinishReceiver finishReceiver;

    /**
     * Row last tapped in the list; -1 until the user picks a device.
     */
    int selectedPosition = -1;

    @InjectView(R.id.rl_root)
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // On tablets the screen is drawn as a framed window (see initViews), and touching outside
        // it must not close it.
        if (DeviceInfo.isPad())
        {
            this.setFinishOnTouchOutside(false);
        }

        setContentView(R.layout.activity_device_replace);
        // Always reports 1 to the caller, whatever the outcome; set before any finish, which sends it.
        this.setResult(1);

        // Runs after setContentView because it styles the list and root views from the layout;
        // loadDevices then fills the adapter attached here and may resize rootLayout.
        initViews();

        loadDevices();

        readIntentExtras();

        registerFinishReceiver();
    }

    private void initViews()
    {
        devices = new ArrayList<Device>();

        deviceList.setAdapter(getAdapter());
        deviceList.setDivider(Drawables.getInstance().getDrawableColor(this.getResources(), R.color.C57));
        deviceList.setDividerHeight(DensityUtil.dip2px(this,0.5625f));
        // Reuses the list's own background, which must be a GradientDrawable from the layout for
        // this cast to succeed, and gives it a border in colour C57.
        GradientDrawable gd =(GradientDrawable) deviceList.getBackground();
        int width=(int) this.getResources().getDimension(R.dimen.login_device_replace_margin_width);
        gd.setStroke(width, Colors.getInstance().getColor(this.getResources(), R.color.C57));

        backButton.setOnClickListener(this);
        deviceList.setOnItemClickListener(this);

        replacer = new DeviceReplacer(this, this);
        if (DeviceInfo.isPad())
        {
            // Tablet frame is a rounded background (4f) in C50 with a 0.5625 dp border in C57, the
            // same width and colour as the list divider.
            GradientDrawable drawable = Drawables.getInstance().createGradientDrawable(this, 4f,
                    R.color.C50);
            drawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance()
                    .getColor(this.getResources(),
                    R.color.C57));
            rootLayout.setBackgroundDrawable(drawable);
        }
    }

    private void loadDevices()
    {
        // The "devicelist" extra holds a whole AuthenticateResponse as JSON; only its device list
        // is used here.
        AuthenticateResponse response = JsonParse.toObject(AuthenticateResponse.class,
                this.getIntent().getStringExtra("devicelist"));
        devices = response.getDeviceList();

        // A response without a device list leaves the adapter empty and the window at its layout
        // height.
        if (null != devices)
        {
            getAdapter().setDevices(devices);
            if (DeviceInfo.isPad())
            {
                adjustListHeight();
            }
        }
    }

    private void adjustListHeight()
    {
        // Values are in dp. Up to five rows fit the layout height, and each extra row adds 36 dp,
        // capped at 282 dp. With 8 devices the window grows by (8 - 5) * 36 = 108 dp; with 20
        // devices 15 * 36 = 540 is capped to 282 dp.
        int normalHeight = 290;
        int maxHeight = normalHeight - 8;
        int itemHeight = 36;
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        int deltaHeight ;
        if (devices.size() > 5)
        {
            deltaHeight = (devices.size() - 5) * itemHeight;
            deltaHeight = deltaHeight > maxHeight ? maxHeight : deltaHeight;

            // The dp delta is converted to pixels and added to the root's current layout height.
            params.height += DensityUtil.dip2px(this,deltaHeight);
            rootLayout.setLayoutParams(params);
        }
    }

    private void readIntentExtras()
    {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
        // finish() only schedules closing, so the remaining extras are still read and the rest of
        // onCreate still runs.
        if (TextUtils.isEmpty(userId))
        {
            this.finish();
        }

        password2 = intent.getStringExtra("password");
        loginType2 = intent.getStringExtra("logintype");
        // This screen has no AccountLogin view, so only the login type is passed to the base
        // class.
        super.setLoginParams(null, loginType2);
    }

    /**
     * Created lazily so that initViews and loadDevices share one instance whichever of them calls
     * first.
     */
    private DeviceAdapter getAdapter()
    {
        if (adapter == null)
        {
            adapter = new DeviceAdapter(this);
        }

        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Stored before the dialog is shown so the tapped row is known when the user answers.
        selectedPosition = position;

        DialogUtil.createConfirmDialog(
                this,
                Strings.getInstance().getString(R.string.note),
                Strings.getInstance().getString(R.string.device_replace_confirm),
                new DeviceReplaceSelectListener(this)).show();
    }

    @Override
    public void onClick(View v)
    {
        DebugLog.info(TAG, "onClick --> v.getId()  =  " + v.toString());

        switch (v.getId())
        {
        case R.id.back:
            this.finish();
            break;
        default:
            DebugLog.info(TAG, "onClick, not processed");
            break;
        }
    }

    @Override
    protected void onDestroy()
    {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();

        unregisterFinishReceiver();
    }

    private void registerFinishReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.ott.login.activity.finish");
        finishReceiver = new FinishReceiver(this);
        // Only senders holding this permission can deliver the finish action to the receiver.
        this.registerReceiver(finishReceiver, filter, "com.huawei.ott.permission.BROCAST_PERMISSION", null);
    }

    private void unregisterFinishReceiver()
    {
        // The null check keeps onDestroy from unregistering a receiver that was never created.
        if (finishReceiver != null)
        {
            this.unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onReplaceSuccess()
    {
        // Logs in again with the user id and password taken from the intent extras.
        this.onLogin2(userId, password2);
    }

    @Override
    public void onReplaceError(int errorCode)
    {
        // Only closes the loading indicator; no message is shown on this path.
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showReplaceResult(ErrorMessage error, ReplaceDeviceResponse response)
    {
        LoadingDialog.dismissLoading();
        if(error != null)
        {
            // An error whose code ErrorCodeUtil marks as ignored for the response's member type is
            // not shown; with no response, the check runs with a null member type.
            if(!ErrorCodeUtil.isIgnoredErrorCode(response == null ? null : response.getMemType(), error.getCode()))
            {
                ToastUtil.show(this,error.getMessage());
            }
        }
        else
        {
            // With no error object the reason for the failure is unknown, so a fixed message is
            // shown.
            ToastUtil.show(this, "Replace device failed");
        }
    }

    /**
     * This screen has no login form, so there is no state to reset.
     */
    @Override
    protected void resetLoginState()
    {

    }

    @Override
    protected void onLoginFinished()
    {
        // A finished login closes this screen.
        finish();
    }
}
