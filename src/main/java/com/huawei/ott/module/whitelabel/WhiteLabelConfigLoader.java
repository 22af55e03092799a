/*
 * Loads whiteLabel.json from the app assets into a LanguageConfig and caches the result behind a
 * static lock. A failed load returns null and leaves the cache empty, so the next getConfig call
 * tries again.
 */
package com.huawei.ott.module.whitelabel;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.FileUtil;
import com.huawei.ott.vpe.json.JsonParse;

import java.io.IOException;
import java.io.InputStream;

public class WhiteLabelConfigLoader {

	private static final Object lock = new Object();

	private static LanguageConfig cachedConfig;

	public static LanguageConfig getConfig(Context context) {
		synchronized (lock) {
			// The lock makes the check and the load one step, so concurrent first calls parse the
			// file only once.
			return cachedConfig != null ? cachedConfig : (cachedConfig = loadConfig(context));
		}
	}

	private static LanguageConfig loadConfig(Context context) {
		InputStream in = null;
		LanguageConfig config = null;
		try {
			try {
				AssetManager assets = context.getAssets();
				in = assets.open("whiteLabel.json");

				String jsonString = FileUtil.getContent(in);
				DebugLog.info("LanguageUtil", "getContent.json is " + jsonString);

				config = JsonParse.toObject(LanguageConfig.class, jsonString);
			} finally {
				// in is still null only when opening the asset failed, so this log marks a missing
				// file.
				if (in == null) {
					DebugLog.error("ConfigParam", "cannot found LanguageConfig file in assets");
				}
				closeQuietly(in);
			}
		} catch (IOException e) {
			DebugLog.error("LanguageUtil", e);
		}
		return config;
	}

	private static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				DebugLog.error("LanguageUtil", e);
			}
		}
	}
}
