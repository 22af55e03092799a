package com.huawei.ott.module.vod.detail;

import com.huawei.ott.sdk.errorcode.ErrorMessage;

import java.util.List;

/**
 * Callbacks for loading a list of VOD URIs, with separate start and finish notices.
 */
public interface VODListListener {
	
    void onListLoaded(List<String> uris);
	void onStart2();
    void onResult(String result);
    
	void onFinish2();
	void onFailed(ErrorMessage error, String result);

}
