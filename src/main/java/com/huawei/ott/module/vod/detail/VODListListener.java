package com.huawei.ott.module.vod.detail;

import com.huawei.ott.sdk.errorcode.ErrorMessage;

import java.util.List;

/**
 * Callbacks for loading one VOD URI or a list of them, with a separate notice for each kind of
 * request that fails.
 */
public interface VODListListener {
	
    void onListLoaded(List<String> uris);
	void onDownloadUrlError();
    void onResult(String result);
    
	void onDownloadUrlListError();
	void onFailed(ErrorMessage error, String result);

}
