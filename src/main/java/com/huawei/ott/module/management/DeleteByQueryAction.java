/*
 * Broadcasts a DELETE refresh when onComplete is called, with pvr ids looked up from the stored
 * program, channel and series ids and type 3.
 */
package com.huawei.ott.module.management;

import java.util.ArrayList;

class DeleteByQueryAction implements CompletionCallback {

    @Override
    public void onComplete()
    {
        // The ids are looked up at completion time, not at construction.
        ArrayList pvrIds = controller.getPvrIdsByCond(programId, channelId, seriesId, 3);
        controller.sendRefreshBroadcast("DELETE",pvrIds); 
    }

    final NpvrController controller;
    final String programId;
    final String channelId;
    final String seriesId;
    
    DeleteByQueryAction(NpvrController npvrController, String programId,String channelId,String seriesId)
    {
        controller = npvrController;
        this.programId = programId;
        this.channelId = channelId;
        this.seriesId = seriesId;
    }
}
