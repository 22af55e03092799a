/*
 * Binds one configuration block from JSON, keeping its "extensionInfo" array as NamedParameter
 * key/value pairs in reply order.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One configuration block of GetCustomizeConfig; its extension info holds key/value settings.
 */
public class Configuration extends Metadata {

    /**
     * Null when the block has no extensionInfo key; repeated keys stay as separate entries, since
     * a list is used rather than a map.
     */
    @JsonProperty("extensionInfo")
    private List<NamedParameter> extensionInfo;

    public List<NamedParameter> getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(List<NamedParameter> extensionInfo) {
        this.extensionInfo = extensionInfo;
    }
}
