/*
 * Gives subclasses a Handler-like API for posting messages and runnables to a Looper. The real
 * android.os.Handler is a static nested class that reaches the subclass only through a
 * WeakReference. Every public method forwards to that inner handler, and delivered messages come
 * back to the abstract handleMessage on the looper's thread. A queued message therefore does not
 * keep the ViewHandler, or whatever a subclass refers to, reachable.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ViewHandler {
	private MyHandler innerHandler = null;
	
	private static final String TAG = "ViewHandler";
	
	static class MyHandler extends Handler {
		WeakReference<ViewHandler> parent = null;

		MyHandler(WeakReference<ViewHandler> parent) {
			super();			
			this.parent = parent;
		}
		
		MyHandler(WeakReference<ViewHandler> parent, WeakReference<Looper> looper) {
			super(looper.get());
			this.parent = parent;
		}

		@Override
		public void handleMessage(Message msg) {
			DebugLog.info(TAG, "[MyHandler][handleMessage]-->msg.what = "
					+ msg.what);

			// This is null once the owner has been garbage-collected, and the message is then
			// logged and dropped, so callers must keep a strong reference to the ViewHandler for
			// as long as they expect messages.
			ViewHandler parentObj = parent.get();
			if (null != parentObj) {
				parentObj.handleMessage(msg);
			}
		}

	}

	abstract public void handleMessage(Message msg);
	
	/**
	 * The looper is wrapped and then unwrapped at once, so the handler binds to the given looper;
	 * the no-argument constructor instead binds to the constructing thread's looper, which Android
	 * requires to exist.
	 */
	public ViewHandler(Looper looper) {
		WeakReference<ViewHandler> wr = new WeakReference<ViewHandler>(this);
		WeakReference<Looper> looperReference = new WeakReference<Looper>(looper);
		innerHandler = new MyHandler(wr, looperReference);
	}

	public ViewHandler() {

		WeakReference<ViewHandler> wr = new WeakReference<ViewHandler>(
				this);
		innerHandler = new MyHandler(wr);
	}

	/**
	 * Every send, obtain, post and remove method targets the same inner handler, so removeMessages
	 * and hasMessages see only what was queued through this ViewHandler.
	 */
	public final boolean sendEmptyMessage(int what) {

		return innerHandler.sendEmptyMessage(what);
	}

	public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {

		return innerHandler.sendEmptyMessageAtTime(what, uptimeMillis);
	}

	public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		return innerHandler.sendMessageAtTime(msg, uptimeMillis);
	}

	public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
		return innerHandler.sendEmptyMessageDelayed(what, delayMillis);
	}

	public final boolean sendMessage(Message msg) {
		return innerHandler.sendMessage(msg);
	}

	public final boolean sendMessageDelayed(Message msg, long delayMillis) {
		return innerHandler.sendMessageDelayed(msg, delayMillis);
	}

	public final void removeMessages(int what) {

		innerHandler.removeMessages(what);
	}

	public final void removeMessages(int what, Object object) {

		innerHandler.removeMessages(what, object);

	}

	public final Message obtainMessage(int what) {

		return innerHandler.obtainMessage(what);
	}

	public final Message obtainMessage() {

		return innerHandler.obtainMessage();
	}

	public final Message obtainMessage(int what, Object obj) {
		return innerHandler.obtainMessage(what, obj);
	}

	public final Message obtainMessage(int what, int arg1, int arg2,
			Object obj) {

		return innerHandler.obtainMessage(what, arg1, arg2, obj);

	}

	public final boolean post(Runnable r) {
		return innerHandler.post(r);
	}

	public final boolean postAtFrontOfQueue(Runnable r) {

		return innerHandler.postAtFrontOfQueue(r);
	}

	public final boolean postDelayed(Runnable r, long delayMillis) {
		return innerHandler.postDelayed(r, delayMillis);
	}

	public final void removeCallbacks(Runnable r) {

		innerHandler.removeCallbacks(r);
	}

	public final boolean hasMessages(int what) {

		return innerHandler.hasMessages(what);
	}
}
