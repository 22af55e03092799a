package com.huawei.ott.gadget.dialog;

/**
 * <p>Callback mechanism PINDialog will inform. </p>
 *
 */
public interface PinCallback {
	/**
	 * Invoke when dialog is dismissed.
	 */
	public void onDismissed();

	/**
	 * Invoke when user entered the pin code.
	 * 
	 * @param pinCode the entered pin code
	 * @param type the pin code type
	 */
	public void onPinResult(String pinCode, PINDialog.Type type);
}
