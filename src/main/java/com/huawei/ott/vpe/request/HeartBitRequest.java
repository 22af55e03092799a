/*
 * Sends a heartbeat carrying a list of NamedParameter entries for personal data versions,
 * serialized under personalDataVersionList.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.NamedParameter;

import java.util.List;

public class HeartBitRequest extends BaseRequest {
    @JsonProperty("personalDataVersionList")
    private List<NamedParameter> personalDataVersionList;

    public void setPersonalDataVersionList(List<NamedParameter> personalDataVersionList) {
        this.personalDataVersionList = personalDataVersionList;
    }

    public List<NamedParameter> getPersonalDataVersionList() {
        return personalDataVersionList;
    }

    /**
     * Category names for the version entries, such as CPVR, FAVORITE or BOOKMARK; how a
     * NamedParameter holds a name and its version is defined in NamedParameter.
     */
    public interface PersonalDataVersionList {
        String CPVR      = "CPVR";
        String NPVR      = "NPVR";
        String FAVORITE  = "FAVORITE";
        String LOCK      = "LOCK";
        String REMINDER  = "REMINDER";
        String CHANNEL   = "CHANNEL";
        String BOOKMARK  = "BOOKMARK";
    }

}
