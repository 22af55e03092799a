/*
 * TimerTask run on each tick of the registration loop; it hands the ID string it was built with to
 * registerOrReport as the profile ID.
 */
package com.huawei.ott.module.tv.reminder;

import android.app.Activity;

import java.util.TimerTask;

class RegistrationTask extends TimerTask {
    
    final GcmRegistration outer;
	final Activity activity;
	final String registrationId;
	
	RegistrationTask(GcmRegistration outer, Activity activity, String registrationId) {
    	this.outer = outer;
	    this.activity = activity;
	    this.registrationId = registrationId;
	}

	@Override
	public void run() {
		outer.registerOrReport(activity, registrationId);
	}

}
