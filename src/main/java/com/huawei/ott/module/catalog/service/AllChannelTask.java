/*
 * Fetches each channel's id and external content code and caches them in the owning
 * ChannelService's channel map. call runs fetchAllChannels, which sends an AllChannelRequest
 * carrying the caller's Prop filters through ChannelService's static MEMService. onSuccess casts
 * its argument to AllChannelResponse and passes it to handleChannels, which fills owner.channelMap
 * and stores the whole map on the application as settings. handleOnException only logs, so a
 * failed fetch leaves the map and the settings as they were.
 */
package com.huawei.ott.module.catalog.service;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.memnode.MEMChannel;
import com.huawei.ott.vpe.memnode.Prop;
import com.huawei.ott.vpe.request.AllChannelRequest;
import com.huawei.ott.vpe.response.AllChannelResponse;

class AllChannelTask extends BaseAsyncTask
{
    final ChannelService owner;
    final Prop[] props;

    AllChannelTask(ChannelService owner, Context context, Prop[] props)
    {
        super(context);
        this.owner = owner;
        this.props = props;
    }

    @Override
    public Object call() throws Exception
    {
        return fetchAllChannels();
    }

    @Override
    protected void onSuccess(Object t)
    {
        AllChannelResponse allChannelsResp = (AllChannelResponse) t;
        handleChannels(allChannelsResp);
    }

    public AllChannelResponse fetchAllChannels() throws Exception
    {
        DebugLog.info("AllChannelService", "getAllChannel.call()");
        AllChannelRequest allChannelReq = new AllChannelRequest();
        allChannelReq.setProperities(props);
        return ChannelService.memService.getAllChannel(allChannelReq);
    }

    protected void handleChannels(AllChannelResponse resp)
    {

        DebugLog.info("AllChannelService", "getAllChannel.onSuccess");

        if (resp != null)
        {
            MEMChannel[] channelsList = resp.getChannelList();

            if (channelsList != null)
            {
                for (int i = 0; i < channelsList.length; i++)
                {
                    if (channelsList[i] != null)
                    {
                        DebugLog.info("AllChannelService", "[onSuccess]channelsList[i].getId() = " + channelsList[i].getId());
                        // Entries are added and never removed, so the map keeps growing across
                        // requests. A repeated id keeps the code seen last: two entries with id
                        // "5" and codes A then B leave 5 mapped to B.
                        owner.channelMap.put(channelsList[i].getId(), channelsList[i].getExternalContentCode());
                    }
                }
            }
        }

        // The map is saved even when the response or its list is null; in that case the previously
        // cached entries are written back unchanged.
        DebugLog.info("AllChannelService", "[onSuccess] allChannelMap.size() = " + owner.channelMap.size());
        // Save the channel map in settings.
        OTTApplication.getInstance().setSettings(owner.channelMap);
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.debug("AllChannelService", "getAllChannelTask.handleOnException, errorMessage = " + e.getMessage());
    }
}
