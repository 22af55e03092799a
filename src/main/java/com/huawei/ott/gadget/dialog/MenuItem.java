package com.huawei.ott.gadget.dialog;

/**
 * An item of a BaseDialog: its text, text color and click listener.
 */
public class MenuItem 
{
	/**
	 * Holds the dialog that created the item; items are not shared between dialogs.
	 */
	final BaseDialog owner;
	String text;
	int textColor;
	OnItemClickListener listener;
	
	public MenuItem(BaseDialog owner, String text, int textColor,
			OnItemClickListener listener) 
	{
		this.owner = owner;
		this.text = text;
		this.textColor = textColor;
		this.listener = listener;
	}
}
