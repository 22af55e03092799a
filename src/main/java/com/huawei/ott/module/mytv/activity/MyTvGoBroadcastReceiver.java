/*
 * Receives update and management broadcasts for MyTVGoFragment and refreshes the matching tab:
 * favorites, history, downloads, locks, reminders or recordings. Any other action is only logged.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

class MyTvGoBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Owner {@link MyTVGoFragment}
	 */
	final MyTVGoFragment fragment;

	MyTvGoBroadcastReceiver(final MyTVGoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		DebugLog.info("MyTvGoFragment",
				"Mytv received broadcast,intent action =  " + action);
		// Each pair of cases shares one handler, so a heartbit update and a management action of
		// the same kind have the same effect.
		switch (action) {
		case "com.huawei.ott.heartbit.favorite.update":
		case "com.huawei.ott.favorite.management":
			fragment.refreshFavoritesFragment();
			break;
		case "com.huawei.ott.heartbit.bookmark.update":
		case "com.huawei.ott.history.management":
			// Only when the fragment is visible and its current page is the history CommonFragment
			// is that page re-queried at its last clicked position. The break then skips the full
			// refresh. Every other case, including a hidden fragment, falls through to
			// refreshHistoryFragment.
			if (!fragment.isHidden()) {
				if (fragment.currentFragment instanceof CommonFragment) {
					if (((CommonFragment) fragment.currentFragment)
							.getFragmentType() == FragmentType.HISTORY) {
						int position = ((CommonFragment) fragment.currentFragment)
								.clickedPosition;
						((CommonFragment) fragment.currentFragment)
								.sendQueryRequestForReceiver(false, position);
						break;
					}
				}
			}
			fragment.refreshHistoryFragment();
			break;
		case "com.huawei.ott.download.management":
			fragment.refreshDownloadFragment();
			break;
		case "com.huawei.ott.lock.management":
		case "com.huawei.ott.heartbit.lock.update":
			fragment.refreshLockFragment();
			break;
		case "com.huawei.ott.heartbit.reminder.update":
		case "com.huawei.ott.reminder.management":
			fragment.refreshReminderFragment();
			break;
		case "com.huawei.ott.heartbit.npvr.update":
		case "com.huawei.ott.npvr.management":
			fragment.refreshRecordingsFragment();
			break;
		default:
			DebugLog.debug("MyTvGoFragment",
					"Enter default case, case=" + action);
			break;
		}
	}
}
