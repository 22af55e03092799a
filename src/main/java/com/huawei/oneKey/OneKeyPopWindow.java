/*
 * A non-focusable popup list, centred over an anchor view, showing diagnosis entries gathered by
 * the shared OneKeyUtils instance. start begins polling and fills the list. Each time the
 * utilities report a new entry through onLogChanged, a message to the handler re-reads a copy of
 * the list, refreshes the adapter and shows the window. Tapping a row opens a dialog with that
 * entry's text, solution and time. stop detaches the listener and drops pending updates; release
 * ends polling, clears the shared list only if stop ran first, and dismisses the window.
 */
package com.huawei.oneKey;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.dmpbase.DmpLog;

import java.util.List;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.os.Message;
public class OneKeyPopWindow extends PopupWindow implements
		AdapterView.OnItemClickListener,OneKeyUtils.OnLogChangeListener {
	private static final String TAG="Haplayer_"+OneKeyPopWindow.class.getSimpleName();
	
	Context context;
	private View anchorView;
	private ListView listView;
	OneKeyUtils utils;
	List<DiagnoseModel> diagnoseList;
	private static final int ENGLISH=1;
	private static final int CHINA=0;
	private static final int UPDATA_LIST=0;
	private Handler handler;
	private boolean stopped=false;
	int language=-1;
	
	/**
	 * The window is two thirds of the anchor's current size, using integer division; e.g. a
	 * 900x600 anchor gives 600x400. The anchor must already be laid out, or both sizes are 0.
	 */
	public OneKeyPopWindow(Context context, View anchorView,
			ClientBinder client, int id, int language) {
		super(new ListView(context), anchorView.getWidth() - anchorView.getWidth() / 3,
				anchorView.getHeight() - anchorView.getHeight() / 3);
		DmpLog.i(TAG, "OneKeyPopWindow");
		this.language=language;
		// The list passed to super is the content view, so it is fetched back here for the adapter
		// and click listener.
		listView = (ListView) super.getContentView();
		this.context = context;
		this.anchorView = anchorView;
		createHandler();
		bindItemClick();
		// getInstance also replaces the shared client and id that polling uses, so the most recent
		// window's values apply.
		utils = OneKeyUtils.getInstance(this.context, client, id);
		utils.setLogChangeListener(this);
		
		configureWindow();
	}
	
	public boolean isLanguageSupported(){
		return language==CHINA||language==ENGLISH;
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(this);

	}
	
	private void configureWindow(){
		/**
		 * Can't be touched out side
		 */
		setOutsideTouchable(false);
		/*Style*/
		setAnimationStyle(android.R.style.Animation_Dialog);
		
		// Applies the settings made above to the window if it is already showing.
		update();
		
		/**
		 * Make the PopupWindow can be touched
		 */
		setTouchable(true);
		
		/**
		 * Make the PopupWindow can't be focused
		 * In order not to receive any key events
		 */
		setFocusable(false);
		
	}
	
	
	/**
	 * The adapter reads diagnoseList on every call, so the list must be assigned before
	 * setAdapter.
	 */
	private void refreshAdapter() {
		DmpLog.i(TAG, "setAdapter()1");
		diagnoseList = utils.getDiagnoseList();
		listView.setAdapter(adapter);
		DmpLog.i(TAG, "setAdapter()2");
	}

	private void showWindow() {
		DmpLog.i(TAG, "show");
		if (anchorView != null) {
			showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		} else {
			DmpLog.e(TAG, "show() view is null");
		}
	}
	
	/**
	 * Initialised as part of construction, before the constructor body runs, so it exists when
	 * start attaches it.
	 */
	private BaseAdapter adapter = new DiagnoseListAdapter(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		showDialogInfo2(position);
		
	}

	/**
	 * The delayed message is handled like a log change, so the window appears after about 100 ms
	 * even if no new entry arrives.
	 */
	public void start() {
		DmpLog.i(TAG, "start");
		utils.startPolling();
		diagnoseList = utils.getDiagnoseList();
		refreshAdapter();
		handler.sendEmptyMessageDelayed(UPDATA_LIST, 100);
	}
	

	private void createHandler() {
		handler = new UpdateHandler(this);
		
	}

	/**
	 * Called from the handler on the thread that built the window, so all view work happens there.
	 */
	public void updateView() {
		DmpLog.i(TAG, "updataView()");
		adapter.notifyDataSetChanged();
		listView.requestLayout();
		showWindow();
	}

	/**
	 * Removing queued update messages keeps a later refresh from showing the window again.
	 */
	public void stop() {
		stopped = true;
		utils.setLogChangeListener(null);
		handler.removeMessages(UPDATA_LIST);
	}

	/**
	 * Without an earlier stop, the entries stay in the shared instance and reappear in the next
	 * window.
	 */
	public void release() {
		utils.stopPolling();
		if (stopped) {
			utils.setLogChangeListener(null);
			utils.clearList();
		}
		dismiss();

	}
	
	/**
	 * Returns null when no context is set; the caller then logs instead of opening a dialog.
	 * language values other than CHINA or ENGLISH leave the detail and solution text empty.
	 */
	private View createItemView(int position){
		if(context==null)
			return null;
		
		DiagnoseModel info = diagnoseList.get(position);
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setBackgroundColor(Color.WHITE);
		item.setAlpha(.7f);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		TextView detailInfo=new TextView(context);
		TextView solution=new TextView(context);
		TextView time=new TextView(context);
		switch(language){
		case CHINA:
			detailInfo.setText(info.getDetailInfo());
			solution.setText(info.getSolution());
			break;
		case ENGLISH:
			detailInfo.setText(info.getDetailEnglish());
			solution.setText(info.getSolutionEnglish());
			break;
			default:
				break;
		}
		time.setText(info.getTime());
		detailInfo.setLayoutParams(params);
		solution.setLayoutParams(params);
		time.setLayoutParams(params);
		detailInfo.setTextColor(Color.MAGENTA);
		solution.setTextColor(Color.MAGENTA);
		time.setTextColor(Color.MAGENTA);
		detailInfo.setTextSize(15f);
		solution.setTextSize(15f);
		time.setTextSize(15f);
		item.addView(detailInfo);
		item.addView(solution);
		item.addView(time);
		
		return item;
	}
	
	/**
	 * Builds a fresh detail view for each tap and shows it in a plain dialog with no buttons.
	 */
	private void showDialogInfo2(int position){
		View info=createItemView(position);
		if(info!=null){
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setView(info).show();
		}else
			DmpLog.i(TAG,"showDialogInfo() create view failed");
		
	}

	@Override
	public void onLogChanged() {
		// Called on the parsing worker thread; the message moves the refresh onto the window's
		// thread. The value 0 equals UPDATA_LIST.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Static, holding the window explicitly. Rows and the count come from whatever diagnoseList
	 * the window holds at that moment.
	 */
	static class DiagnoseListAdapter extends BaseAdapter {
		final OneKeyPopWindow popWindow;

		DiagnoseListAdapter(OneKeyPopWindow popWindow) {
			this.popWindow = popWindow;
		}

		@Override
		public int getCount() {
			return this.popWindow.diagnoseList.size();
		}

		@Override
		public Object getItem(int position) {
			return Integer.valueOf(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; convertView is not reused.
			View itemView = LayoutInflater.from(this.popWindow.context).inflate(17367043, null);
			String str=null;
			TextView textView = (TextView) itemView.findViewById(16908308);
			DiagnoseModel diagnoseModel = (DiagnoseModel) this.popWindow.diagnoseList
					.get(position);
			// 0: Chinese, 1: English
			switch(this.popWindow.language){
			case 0:
				str = TextUtils.isEmpty(diagnoseModel.getDetailInfo()) ? "no detail info"
						: diagnoseModel.getDetailInfo();
				break;
			case 1:
				str = TextUtils.isEmpty(diagnoseModel.getDetailInfo()) ? "no detail info"
						: diagnoseModel.getDetailEnglish();
				break;
				default:
					break;
			}
			textView.setText(str);
			// Text color by level: 0 is blue, 1 is green, 2 is red, 3 is red.
			switch (diagnoseModel.getLogLevel()) {
			default:
				break;
			case 0:
				textView.setTextColor(-16776961);
				break;
			case 1:
				textView.setTextColor(-16711936);
				break;
			case 2:
				textView.setTextColor(-65536);
				break;
			case 3:
				textView.setTextColor(Color.RED);
			}
			itemView.setBackgroundColor(-1);
			itemView.setAlpha(0.6F);
			return itemView;
		}
	}

	/**
	 * Bound to the looper of the thread that created the window. Only message 0 triggers a
	 * refresh, and a null list leaves the view as it is.
	 */
	static class UpdateHandler extends Handler {
		final OneKeyPopWindow popWindow;

		UpdateHandler(OneKeyPopWindow popWindow) {
			this.popWindow = popWindow;
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				this.popWindow.diagnoseList = this.popWindow.utils.getDiagnoseList();
				if (this.popWindow.diagnoseList != null) {
					DmpLog.d("Haplayer_"
							+ OneKeyPopWindow.class.getSimpleName(),
							"present list size is :"
									+ this.popWindow.diagnoseList.size());
					this.popWindow.updateView();
				}
				break;
			default:
				break;
			}
		}
	}
}
