/*
 * Singleton that starts asynchronous channel fetches and owns the map from channel id to external
 * content code that those fetches fill. Each request takes a fresh id from TaskRegistry, registers
 * an AllChannelTask under it, then executes it. The task writes its results into channelMap.
 */
package com.huawei.ott.module.catalog.service;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.MEMService;
import com.huawei.ott.vpe.memnode.Prop;
import com.huawei.ott.vpe.response.AllChannelResponse;

import java.util.HashMap;
import java.util.Map;

public class ChannelService extends TaskRegistry
{

    private static ChannelService instance;

    static MEMService memService = MEMService.getInstance();

    Map<String, String> channelMap = new HashMap<String, String>();

    /*
     * Singleton, use getInstance().
     */
    private ChannelService()
    {

    }

    /**
     * get the instances
     * 
     * @return instance
     */
    public static ChannelService getInstance()
    {
        // Created lazily on the first call and returned by each later call, so channelMap is
        // shared by all callers.
        if (instance == null)
        {
            instance = new ChannelService();
        }
        return instance;
    }

    /**
     * Get all channels to local.
     */
    public void requestAllChannels()
    {

        Prop prop = new Prop();
        prop.setName("channel");
        // Limits the response to the two fields that handleChannels reads.
        prop.setInclude("id,externalContentCode");
        Prop[] props = new Prop[1];
        props[0] = prop;

        requestChannels(props);
    }

    public void requestChannels(Prop[] props)
    {
        int currentId = nextTaskId();
        BaseAsyncTask<AllChannelResponse> task = new AllChannelTask(this, OTTApplication.getInstance(), props);
        this.registerTask(currentId, task);
        task.execute();
    }

}
