/*
 * Broadcasts a DELETE refresh for a fixed list of pvr ids when onComplete is called; the list is
 * stored as passed, not copied.
 */
package com.huawei.ott.module.management;

import java.util.ArrayList;

class DeleteRecordingsAction implements CompletionCallback {

    @Override
    public void onComplete()
    {
        controller.sendRefreshBroadcast("DELETE",pvrIds); 
    }

    final NpvrController controller;
    final ArrayList pvrIds;


    DeleteRecordingsAction(NpvrController npvrController,ArrayList pvrIds)
    {
        controller = npvrController;
        this.pvrIds = pvrIds;
    }
}
