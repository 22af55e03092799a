/*
 * Receives the result of a configuration query: the loaded configuration list, or an error string.
 */
package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.vpe.vpenode.Configuration;

import java.util.List;

public interface ConfigurationCallback
{
    public void onConfigurationsLoaded(List<Configuration> configurations);

    public void onConfigurationError(String error);
}
