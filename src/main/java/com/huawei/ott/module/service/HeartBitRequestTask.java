/*
 * Sends one heartbeat to the VPE as a background task and schedules the next one. call runs
 * requestHeartBit, which checks the session and builds the request from the service's seven
 * personal-data version fields; onSuccess passes the result to handleHeartBitResponse, which
 * adopts the server's next interval, reschedules, and hands the data back to the service. A thrown
 * exception or a null response reschedules with the previous interval and increments the shared
 * static connectionFailCount, while any non-null response resets that count to zero.
 */
package com.huawei.ott.module.service;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.HeartBitRequest;
import com.huawei.ott.vpe.response.HeartBitResponse;
import com.huawei.ott.vpe.vpenode.NamedParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送心跳报文的异步任务
 */
class HeartBitRequestTask extends BaseAsyncTask {
    final HeartBitService heartBitService;
    /**
     * Only logged here; the request built below is the same whether or not this is the first beat.
     */
    final boolean isFirst;

    HeartBitRequestTask(HeartBitService heartBitService, Context context, boolean isFirst) {
        super(context);
        this.heartBitService = heartBitService;
        this.isFirst = isFirst;
    }

    @Override
    public Object call() throws Exception {
        HeartBitResponse response = requestHeartBit();
        return response;
    }

    @Override
    protected void onSuccess(Object obj) {
        HeartBitResponse response = (HeartBitResponse) obj;
        handleHeartBitResponse(response);
    }

    public HeartBitResponse requestHeartBit() {
        HeartBitResponse result = null;
        List<NamedParameter> data;
        // Outside a session no request is sent and null is returned, which handleHeartBitResponse
        // treats like a failed call: the old interval is reused and the fail count rises.
        if (!heartBitService.sessionService.getSession().isInSession()) {
            DebugLog.info("HeartBeatService", "startHeartBeat not in Session!!");
        } else {
            DebugLog.info("HeartBeatService", "startHeartBeat begin isFirst:" + isFirst);
            // 构造心跳报文，发送到VPE
            HeartBitRequest request = new HeartBitRequest();
            // The seven categories are sent in this fixed order, each paired with the version
            // value currently stored on the service.
            data = new ArrayList<NamedParameter>();
            data.add(new NamedParameter("REMINDER", heartBitService.reminderVersion));
            data.add(new NamedParameter("CHANNEL", heartBitService.channelVersion));
            data.add(new NamedParameter("CPVR", heartBitService.cpvrVersion));
            data.add(new NamedParameter("NPVR", heartBitService.npvrVersion));
            data.add(new NamedParameter("BOOKMARK", heartBitService.bookmarkVersion));
            data.add(new NamedParameter("FAVORITE", heartBitService.favoriteVersion));
            data.add(new NamedParameter("LOCK", heartBitService.lockVersion));
            request.setPersonalDataVersionList(data);
            result = heartBitService.vpeService.heartBit(request);
        }
        return result;
    }

    @Override
    protected void handleOnException(Exception e) {
        // Log level 2 is passed as is; the interval is left unchanged, so the next beat follows
        // the last value the server sent.
        DebugLog.addLog("startHeartBeat handleNetworkException:" + e.toString(), 2);
        DebugLog.error("HeartBeatService", "handleOnException the heartBit is:" + e.toString());
        // 如果异常，下次发心跳的时间也不变
        heartBitService.scheduleHeartBeat(HeartBitService.heartBeatIntervalSeconds);
        HeartBitService.connectionFailCount++;
    }

    protected void handleHeartBitResponse(HeartBitResponse response) {
        if (null != response) {
            DebugLog.info("HeartBeatService", "onSuccess the heartBit is:" + response.toString());
            // The static interval is overwritten before the timer check, so it is kept for later
            // reschedules even when the timer is null.
            HeartBitService.heartBeatIntervalSeconds = response.getNextCallInterval();
            // 根据返回，设置下次心跳时间
            if (null != heartBitService.timer) {
                heartBitService.scheduleHeartBeat(HeartBitService.heartBeatIntervalSeconds);
                // 更新数据
                heartBitService.handleHeartBeatResponse(response);
            }
            HeartBitService.connectionFailCount = 0;
        } else {
            DebugLog.error("HeartBeatService", "onSuccess but the response is null!!!");
            // 如果异常，下次发心跳的时间也不变
            heartBitService.scheduleHeartBeat(HeartBitService.heartBeatIntervalSeconds);
            HeartBitService.connectionFailCount++;
        }
    }

}
