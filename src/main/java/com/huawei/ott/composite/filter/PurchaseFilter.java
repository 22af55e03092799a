/*
 * Shows two purchase type choices, single and package, plus a drop-down pop window of options, and
 * reports the chosen type code and period text together through PurchaseTypeListener. Type clicks
 * are handled in onClick. The pop window receives this filter as its PeriodListener, and
 * onPeriodSelected maps the index it is given into periodList. setData must run before the toggle
 * or dismissFilter, because it creates the pop window, and setCallBack must run before any
 * selection.
 */
package com.huawei.ott.composite.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * this class is for showing purchase items, including single or package, and the purchase period
 *
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SF_SWITCH_NO_DEFAULT", justification = "Evade the bug of findbugs before 2.0.2")
public class PurchaseFilter extends RelativeLayout implements
		View.OnClickListener, PeriodListener {
	private PurchaseTypeListener callback;
	private List<String> periodList;
	private List<String> optionList;
	private TextView singleTextView;
	private TextView packageTextView;
	private RelativeLayout filterLayout;
	ImageViewExt arrowImage;
	/**
	 * Starts on single_text, so a first tap on single is ignored.
	 */
	private int selectedViewId = R.id.single_text;
	/**
	 * Type code that is reported: 2 after single, 4 after package; it stays 0 until either one is
	 * tapped.
	 */
	private int selectedType;
	/**
	 * Shared index into periodList and optionList; the two lists are read at the same position.
	 */
	private int selectedPeriodIndex;
	private String selectedPeriod;
	private PurchaseFilterPopWindow popWindow;
	private Context context;
	private LayoutInflater inflater;

	public PurchaseFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.inflater.inflate(R.layout.view_purchase_filter, this);

		this.initViews();
		this.bindListeners();
	}

	/**
	 * initialize data for purchase period
	 * 
	 * @param periodList
	 */
	public void setData(List<String> periodList,List<String> optionList,Context context) {
		this.context = context;
		this.periodList = periodList;
		this.optionList = optionList;
		// periodList must hold at least one entry, and its first entry is selected; each call also
		// rebuilds the pop window.
		this.selectedPeriod = periodList.get(0);
		this.selectedPeriodIndex = 0;
		DebugLog.info("PurchaseFilter", "setData, periodList = "+periodList+"selectedPeriod :"+this.selectedPeriod);
		this.showFilterPopWindow();
	}

	/**
	 * this method is for setting the callback of the purchase type and period selection
	 * @param callback
	 */
	public void setCallBack(PurchaseTypeListener callback) {
		this.callback = callback;
	}

	private void showFilterPopWindow() {
		DebugLog.info("PurchaseFilter", "showFilterPopWindow");
		@SuppressLint("InflateParams")
		View view = this.inflater.inflate(R.layout.popwindow_purchase_filter, null,
				false);
		this.popWindow = new PurchaseFilterPopWindow(this.context, view,this.optionList,this);
		// selectedPeriodIndex is 0 here, so optionList must also be non-empty.
		this.popWindow.setSelectedFilter(this.optionList.get(this.selectedPeriodIndex));
		this.popWindow.init();
		// A window that has just been constructed is not showing, so the arrow gets
		// img_sanjiao02_normal through the else branch.
		if (this.popWindow.isShowing()) {
			DebugLog.info("PurchaseFilter", "showFilterPopWindow.filterDown");
			this.arrowImage.setImageDrawable(Drawables.getInstance().getDrawable(
					this.getResources(), R.drawable.img_sanjiao_normal));
		}
		else {
			DebugLog.info("PurchaseFilter", "showFilterPopWindow.filterUp");
			this.arrowImage.setImageDrawable(Drawables.getInstance().getDrawable(
					this.getResources(), R.drawable.img_sanjiao02_normal));
		}
		this.popWindow.setOnDismissListener(new PurchaseFilterDismissListener(this));
	}

	/**
	 * this method dismisses the pop window if it is showing
	 */
	public void dismissFilter(){
		// Requires setData to have run, since the window is created there.
		if (this.popWindow.isShowing()) {
			this.popWindow.dismiss();
		}
			
	}
	private void initViews() {
		singleTextView = (TextView) this.findViewById(R.id.single_text);
		packageTextView = (TextView) this.findViewById(R.id.package_text);
		filterLayout = (RelativeLayout) this.findViewById(R.id.filter_layout);
		arrowImage = (ImageViewExt) this.findViewById(R.id.up_down);
	}

	private void bindListeners() {
		singleTextView.setOnClickListener(this);
		packageTextView.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		DebugLog.info("PurchaseFilter", "onClick, viewId = "+view.toString());
		// filter_layout never equals selectedViewId, which only holds a type view id, so the
		// toggle branch runs on every click.
		if (view.getId() != selectedViewId) {
			switch (view.getId()) {
				case R.id.single_text:
					// The chosen text turns C3 and the other C8, and the callback receives the new
					// code with the currently chosen period.
					selectedType = 2;
					selectedViewId = R.id.single_text;
					singleTextView.setTextColor(Colors.getInstance().getColor(
							this.getResources(), R.color.C3));
					packageTextView.setTextColor(Colors.getInstance().getColor(
							this.getResources(), R.color.C8));
					this.callback.onPurchaseTypeSelected(selectedType, selectedPeriod);
					break;
				case R.id.package_text:
					selectedType = 4;
					selectedViewId = R.id.package_text;
					packageTextView.setTextColor(Colors.getInstance().getColor(
							this.getResources(), R.color.C3));
					singleTextView.setTextColor(Colors.getInstance().getColor(
							this.getResources(), R.color.C8));
					this.callback.onPurchaseTypeSelected(selectedType, selectedPeriod);
					break;
				case R.id.filter_layout:
					// Same toggle as in MovieFilter: dismiss with img_sanjiao02_normal, or show
					// below this view with img_sanjiao_normal.
					if (this.popWindow.isShowing()) {
						DebugLog.info("PurchaseFilter",
								"onClick：Filter. purchaseFilterPopWindow.isShowing() = "
										+ true);
						this.arrowImage.setImageDrawable(Drawables.getInstance()
								.getDrawable(this.getResources(),
										R.drawable.img_sanjiao02_normal));
						this.popWindow.dismiss();
					}
					else {
						DebugLog.info("PurchaseFilter",
								"onClick：Filter. purchaseFilterPopWindow.isShowing() = "
										+ false);
						this.arrowImage.setImageDrawable(Drawables.getInstance()
								.getDrawable(this.getResources(),
										R.drawable.img_sanjiao_normal));
						this.popWindow.showAsDropDown(this);
					}
					break;
				default:
					DebugLog.info("PurchaseFilter", "Default.");
					break;
			}
		}
	}

	@Override
	public void onPeriodSelected(String period,int index) {
		DebugLog.info("PurchaseFilter", "FilterListener.onClick,period = "+period);
		// The period text is only checked for null, and the index alone picks the period. Example:
		// with periodList [a, b] and a selected, index 1 stores b and reports it, while index 0
		// returns early. A null period skips the update but still reports the current values.
		if (period != null) {
			if (this.periodList.get(index).equals(selectedPeriod)) {
				return;
			}
			else {
				this.selectedPeriod = this.periodList.get(index);
				this.selectedPeriodIndex = index;
			}
		}
		this.callback.onPurchaseTypeSelected(this.selectedType, this.selectedPeriod);
	}
	
}
