/*
 * Watches the PINDialog's input field and enables or disables its OK button to match. Android
 * calls beforeTextChanged, then onTextChanged, then afterTextChanged for each edit. The first two
 * only set interim states, and afterTextChanged settles the final one from the field's whole text:
 * non-empty makes OK clickable in color C2 and shows the clear layout, while empty disables OK in
 * color C6 and hides it.
 */
package com.huawei.ott.gadget.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Colors;

class PinTextWatcher implements TextWatcher 
{
	final PINDialog dialog;
	
	PinTextWatcher(PINDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The check reads editText itself rather than s, so the outcome depends on the field's
		// current text.
		if (!TextUtils.isEmpty(dialog.editText.getText().toString())) {
			dialog.okButton.setTextColor(Colors.getInstance().getColor(dialog.context.getResources(), R.color.C2));
			dialog.okButton.setClickable(true);
			dialog.clearLayout.setVisibility(View.VISIBLE);
		} else {
			dialog.okButton.setTextColor(Colors.getInstance().getColor(dialog.context.getResources(), R.color.C6));
			dialog.okButton.setClickable(false);
			dialog.clearLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		dialog.okButton.setTextColor(Colors.getInstance().getColor(dialog.context.getResources(), R.color.C6));
		dialog.okButton.setClickable(false);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		dialog.okButton.setTextColor(Colors.getInstance().getColor(dialog.context.getResources(), R.color.C2));
		dialog.okButton.setClickable(true);
	}
}
