/*
 * Receives the URL list taken from a content-code lookup response.
 */
package com.huawei.ott.module.vod.browse;

import java.util.List;

public interface AdvUrlListener {
    
    void onAdvUrlsLoaded(List<String> result);
}
