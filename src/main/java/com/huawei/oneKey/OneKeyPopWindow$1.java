package com.huawei.oneKey;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * List adapter that shows one colored text row for each diagnose entry.
 */
class OneKeyPopWindow$1 extends BaseAdapter {
	final OneKeyPopWindow popWindow;

	OneKeyPopWindow$1(OneKeyPopWindow popWindow) {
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
		// The numbers are Android framework resource ids for a single-line item layout and its
		// text view. A new view is inflated each time; convertView is not reused.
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
			// The emptiness test checks the Chinese detail, but the English detail is displayed.
			str = TextUtils.isEmpty(diagnoseModel.getDetailInfo()) ? "no detail info"
					: diagnoseModel.getDetailEnglish();
			break;
			default:
				break;
		}
		textView.setText(str);
		// Text color by level: 0 is blue, 1 is green, 2 is red, 3 is 0 (fully transparent).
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
			textView.setTextColor(0);
		}
		itemView.setBackgroundColor(-1);
		itemView.setAlpha(0.6F);
		return itemView;
	}
}
