/*
 * Keeps reminder state for one activity: ReminderItems keyed by string, a limit that defaults to
 * 7, an enabled flag per instance, a static global flag, and a click listener that opens program
 * details through this manager's activity.
 */
package com.huawei.ott.module.tv.bean;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ReminderManager {
	 /**
	  * getReminders returns this map itself, so callers change it in place; it is a plain,
	  * unsynchronized HashMap.
	  */
	 private Map<String, ReminderItem> reminders = new HashMap<String, ReminderItem>();

	    private int reminderLimit = 7;

	    /**
	     * Static, so every instance shares it; this class has no setter for it.
	     */
	    private static boolean globallyEnabled = false;

	    private boolean enabled = true;

	    /**
	     * Built with this during field init; the launcher reads activity only at click time, so it
	     * sees the value the constructor set.
	     */
	    private ScheduleClickListener listener = new ProgramDetailLauncher(this);

	    /**
	     * Package-private so ProgramDetailLauncher can start the detail screen from it.
	     */
	    Activity activity;
	    public ReminderManager(Activity act) {
	        this.activity = act;
	    }
	    
	    public Map<String, ReminderItem> getReminders()
	    {
	        return reminders;
	    }
	    public ScheduleClickListener getListener() {
	        return listener;
	    }
	    
	    public int getReminderLimit() {
	        return reminderLimit;
	    }

	    public void setReminderLimit(int p_reminderLimit) {
	        reminderLimit = p_reminderLimit;
	    }

	    public static boolean isGloballyEnabled() {
	        return globallyEnabled;
	    }

	    public void setEnabled(boolean p_enabled) {
	        enabled = p_enabled;
	    }

	    public boolean isEnabled() {
	        return enabled;
	    }
}
