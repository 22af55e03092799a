/*
 * Checks connectivity through ConnectivityManager: checkNetWorkStatus returns true whenever the
 * system reports an active network of any type, and it needs a Context that can supply the
 * connectivity service.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetUtil {
	private static final String TAG = "NetUtil";
	
	private static final int NETWORK_NO_CONNECTED = -1;
	private static final int NETWORK_CONNECTED_MOBILE = 0;
	private static final int NETWORK_CONNECTED_WIFI = 1;
	
	private static boolean netState = true;
	
	public static boolean checkNetWorkStatus(Context context) {		
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		return connectivity.getActiveNetworkInfo() != null;
	}

}
