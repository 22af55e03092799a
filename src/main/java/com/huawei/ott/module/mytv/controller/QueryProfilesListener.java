package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * QueryProfile Listener, defines the callbacks on query profile success and failed
 */
public interface QueryProfilesListener {

    /**
     * Receives a list that is never null or empty.
     */
    void onQueryProfilesSuccess(List<Profile> profiles);

    /**
     * Codes sent by the controller: "3" for a null response, "1" for an empty list or a failed
     * task.
     */
    void onQueryProfilesError(String retCode);
}
