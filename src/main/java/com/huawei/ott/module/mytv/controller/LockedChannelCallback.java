/*
 * Receives either the loaded locked-channel list or an error message with an operation code.
 */
package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.vpe.vpenode.LockedChannel;

import java.util.List;

public interface LockedChannelCallback
{
    
    void onLockedChannelsLoaded(List<LockedChannel> lockedChannelList);
    
    void onLockedChannelError(String result, int opCode);
    
}
