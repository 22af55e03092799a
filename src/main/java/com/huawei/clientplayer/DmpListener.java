/*
 * Gathers every player callback interface into one type, so a single object such as DmpClient can
 * receive all events from the player service. getDmpPlayer returns the player those events belong
 * to.
 */
package com.huawei.clientplayer;

import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.DmpPlayer.OnBufferingUpdateListener;
import com.huawei.playerinterface.DmpPlayer.OnCompletionListener;
import com.huawei.playerinterface.DmpPlayer.OnErrorListener;
import com.huawei.playerinterface.DmpPlayer.OnInfoListener;
import com.huawei.playerinterface.DmpPlayer.OnPreparedListener;
import com.huawei.playerinterface.DmpPlayer.OnSeekListener;
import com.huawei.playerinterface.DmpPlayer.OnVideoSizeChangedListener;

public interface DmpListener extends OnSeekListener,
        OnInfoListener, OnVideoSizeChangedListener, OnErrorListener,
        OnPreparedListener, OnCompletionListener, OnBufferingUpdateListener {
    DmpPlayer getDmpPlayer();
}
