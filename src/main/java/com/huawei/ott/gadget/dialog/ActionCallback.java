package com.huawei.ott.gadget.dialog;

/**
 * <p>Callback for a dialog action. </p>
 * 
 */
public interface ActionCallback {
	
	/**
	 * Called with no arguments, so callers must keep any state they need.
	 */
	public void onAction();	

}
