/*
 * Handler that passes each delivered message to its adapter's handleRefreshMessage, so the
 * adapter's refresh loop runs on this handler's thread.
 */
package com.huawei.ott.module.tv.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    
    final BaseProgramAdapter adapter;
    
    RefreshHandler(BaseProgramAdapter adapter) {
        // The no-argument Handler constructor binds to the current thread's Looper, so the adapter
        // must be built on a thread that has one, such as the main thread.
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void handleMessage(Message msg) {
        this.adapter.handleRefreshMessage(msg);
    }
}
