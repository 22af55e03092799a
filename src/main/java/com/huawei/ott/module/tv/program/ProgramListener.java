package com.huawei.ott.module.tv.program;

import com.huawei.ott.vpe.vpenode.Program;

/**
 * A listener receives the program start event.
 */
public interface ProgramListener {

    /**
     * Called when program starts.
     * @param channelId The ID of the program channel.
     * @param program The program which starts.
     */
    public void onNewProgramStart(String channelId, Program program);
}
