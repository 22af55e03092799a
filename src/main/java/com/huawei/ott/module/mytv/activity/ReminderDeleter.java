/*
 * Builds one batch delete request from a list of reminders and hands it to the fragment's reminder
 * manager, after showing a loading dialog. Each reminder becomes one PROGRAM content entry. Its
 * channel id goes into a parallel list at the same index, so both lists keep the same length and
 * order.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.memnode.MEMReminderContent;
import com.huawei.ott.vpe.vpenode.Reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ReminderDeleter {

	final ReminderFragment fragment;

	public ReminderDeleter(final ReminderFragment outerClass) {
		fragment = outerClass;
	}

	public void deleteReminders(final List<Reminder> delList) {
		DebugLog.info("ReminderFragment", "deleteReminder()");
		LoadingDialog.showLoading(this.fragment.getActivity());

		final List<MEMReminderContent> list = new ArrayList<MEMReminderContent>(0);
		final ArrayList<String> channelIDs = new ArrayList<String>();

		for (int i = 0; i < delList.size(); i++) {
			final Reminder eachReminder = delList.get(i);
			final MEMReminderContent reminder = new MEMReminderContent();
			reminder.setType("1");
			reminder.setContentId(eachReminder.getId());
			try {
				// The reminder time is parsed as epoch milliseconds and formatted as
				// yyyyMMddHHmmss. A non-numeric value is only logged, and the entry is still sent
				// without a reminder time.
				final Long getTimeMillis = Long.parseLong(eachReminder.getReminderTime());
				final SimpleDateFormat format = DateCalendarUtils.getSimpleFormat("yyyyMMddHHmmss");
				reminder.setReminderTime(format.format(getTimeMillis));
			} catch (final NumberFormatException e) {
				DebugLog.error("ReminderFragment", "parseLong exception");
			}

			reminder.setReminderContentType("PROGRAM");

			list.add(reminder);
			channelIDs.add(eachReminder.getChannelId());
		}
		this.fragment.reminderManager.manageReminders("DELETE", list, channelIDs);
	}

}
