/*
 * Abstract base for a dialog whose body is a list of MenuItems. The subclass's build() creates the
 * Dialog and its views, and show() then calls buildContent() to turn the items into views before
 * showing. The dialog field is only ever assigned in subclass code, and setCancelable,
 * setCanceledOnTouchOutside and show all use it, so build() must run before any of them.
 */
package com.huawei.ott.gadget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog 
{
	protected Context context;
	protected Dialog dialog;
	protected TextView titleView;
	protected TextView cancelView;
	protected ScrollView scrollView;
	protected LinearLayout contentLayout;
	protected List<MenuItem> items;
	/**
	 * Corner radius in dp; DynamicDialog converts it with dip2px for item backgrounds.
	 */
	protected float cornerRadius = 4f;
	protected Display display;
	protected boolean touchOutsideCancel = false;
	
	public BaseDialog(Context context)
	{
		this.context = context;
		// "window" is the value of Context.WINDOW_SERVICE; the display is used later to size the
		// scroll area.
		WindowManager windowManager = (WindowManager) context.getSystemService("window");
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * @param text 展示文本
	 * @param textColor 文本颜色
	 * @param listener 单击监听器
	 * @return this
	 */
	public BaseDialog addItem(String text, int textColor, OnItemClickListener listener)
	{
		// The list is created lazily, so items stays null until the first addItem call.
		if(items == null)
			items = new ArrayList<MenuItem>();
		
		MenuItem item = new MenuItem(this, text, textColor, listener);
		items.add(item);
		return this;
	}
	
	/**
	 * @param cancelable flag，是否可被取消
	 * @return this
	 */
	public BaseDialog setCancelable(boolean cancelable)
	{
		dialog.setCancelable(cancelable);
		return this;
	}
	
	/**
	 * @param canceledOnTouchOutside flag，触屏外面是否被取消
	 * @return this
	 */
	public BaseDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside)
	{
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}
	
	/**
	 * 调用此方法显示出dialog.
	 */
	public void show()
	{
		// Content is built only at show time, so items added after build() but before show() still
		// appear.
		buildContent();
		dialog.show();
	}
	
	/**
	 * 构建出contentLayout，用于show方法调用
	 */
	protected abstract void buildContent();
	
	/**
	 * 构建dialog，用于初始化
	 */
	public abstract BaseDialog build();
}
