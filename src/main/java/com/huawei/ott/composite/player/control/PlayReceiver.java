/*
 * Pauses playback and asks for confirmation when a connectivity broadcast arrives while the mobile
 * network is connected, unless the play type is 7. The prompt appears only when the mobile data
 * prompt setting is on, and a click in its dialog resumes the play view through
 * ReceiverDialogClickListener.
 */
package com.huawei.ott.composite.player.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.view.PlayView;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.util.PromptUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 监听来自系统上的事件的广播<br/>
 * 包括网络等等
 * 
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class PlayReceiver extends BroadcastReceiver
{
    private static final String TAG = "PlayReceiver";
    
    PlayView playView;

    private int playType = -1;

    public PlayReceiver(PlayView playView, int playType)
    {
        this.playView = playView;
        this.playType = playType;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String intentAction = intent.getAction();
        DebugLog.info(TAG, "intentAction =  " + intentAction);
        
        // Only the connectivity action is handled; any other action falls through the switch and
        // is ignored.
        switch (intentAction) {
        case ConnectivityManager.CONNECTIVITY_ACTION:
            if (playType != 7) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // networkInfo comes from the system service for the mobile network and info from
                // the broadcast extras; both must report connected, and the prompt switch must be
                // on, for the prompt.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                Bundle bundle = intent.getExtras();

                if (null != bundle) {
                    NetworkInfo info = (NetworkInfo) bundle.get(ConnectivityManager.EXTRA_NETWORK_INFO);

                    // 开关的结果
                    boolean promptSwitch = PromptUtil.getInstance().isMobileDataPrompt();
                    DebugLog.info(TAG, "promptSwitch =  " + promptSwitch);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        if (info.isConnected()) {// 数据网络
                            if (promptSwitch) {
                                // Playback is paused before the dialog shows and stays paused
                                // until a dialog button resumes it.
                                playView.pausePlay();
                                DialogUtil.createConfirmDialog(context, Strings.getInstance().getString(R.string.note), Strings.getInstance()
                                        .getString(R.string.message_play_3g), new ReceiverDialogClickListener(this))
                                        .show();
                            }
                        }
                    }
                }
            }
            break;
        }
    }
}
