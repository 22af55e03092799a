/*
 * Combines a row of three sort orders with a drop-down pop window of genre, area and year choices,
 * and reports every change through one OrderListener call that carries the order code and all
 * three current filter values. Order clicks are handled here directly. Filter clicks flow from
 * MovieFilterPopWindow items through FilterItemClickListener into onFilterSelected, which merges
 * the one changed value into the stored genre, area and year. setData must run before the filter
 * toggle or setSelectedGenre is used, because it builds the pop window, and setCallback must run
 * before any selection reaches the callback.
 */
package com.huawei.ott.composite.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * this class is for filtering the order of movie list, including top, hot, and new,
 * also, filtering by genre, area and year
 * 
 */
public class MovieFilter extends RelativeLayout implements View.OnClickListener,FilterListener{
	private OrderListener orderCallback;
	private List<String> genreList;
	private List<String> areaList;
	private List<String> yearList;
	private TextView hotTextView;
	private TextView topTextView;
	private TextView newTextView;
	private RelativeLayout filterLayout;
	ImageViewExt arrowImage;
	private ImageView topSelectedImage;
	private ImageView hotSelectedImage;
	private ImageView newSelectedImage;
	/**
	 * Order code sent to the callback: 0 for new, 1 for top, 2 for hot; it starts at 0 to match
	 * selectedOrderId.
	 */
	private int selectedOrder = 0;
	/**
	 * Id of the highlighted order view; clicks on this id are ignored, so tapping the current
	 * order again sends nothing.
	 */
	private int selectedOrderId = R.id.order_new_textview;
	private Context context;
	/**
	 * genre, area and year start as the menu_all string and are always sent together with the
	 * order.
	 */
	private String genre;
	private String area;
	private String year;
	/**
	 * Built in setData and replaced on each later call; null until then.
	 */
	private MovieFilterPopWindow popWindow;
	private LayoutInflater inflater;

	public MovieFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates view_vod_filter into this layout, which must happen before initViews looks up
		// the child views.
		this.inflater.inflate(R.layout.view_vod_filter, this);

		this.initViews();
		this.bindListeners();
	}

	/**
	 * set initial data for filter
	 * 
	 * @param genreList
	 * @param areaList
	 * @param yearList
	 */
	public void setData(List<String> genreList, List<String> areaList,
			List<String> yearList) {
		DebugLog.info("MovieFilter", "setData, genreList = "+genreList+", areaList = "+areaList+", yearList = "+yearList);
		this.genreList = genreList;
		this.areaList = areaList;
		this.yearList = yearList;
		// Every call builds a fresh pop window from these lists and carries over the current
		// genre, area and year.
		this.showFilterPopWindow();
	}

	private void initViews() {
		hotTextView = (TextView) this.findViewById(R.id.order_hot_textview);
		topTextView = (TextView) this.findViewById(R.id.order_top_textview);
		newTextView = (TextView) this.findViewById(R.id.order_new_textview);
		filterLayout = (RelativeLayout) this.findViewById(R.id.filter_layout);
		arrowImage = (ImageViewExt) this.findViewById(R.id.up_down);
		topSelectedImage = (ImageView) this
				.findViewById(R.id.order_top_selected);
		hotSelectedImage = (ImageView) this
				.findViewById(R.id.order_hot_selected);
		newSelectedImage = (ImageView) this
				.findViewById(R.id.order_new_selected);
		// These defaults equal the entry the pop window inserts at the head of each list, so that
		// entry starts out highlighted.
		genre = Strings.getInstance().getString(R.string.menu_all);
		area = Strings.getInstance().getString(R.string.menu_all);
		year = Strings.getInstance().getString(R.string.menu_all);
	}

	private void bindListeners() {
		hotTextView.setOnClickListener(this);
		topTextView.setOnClickListener(this);
		newTextView.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
	}
/**
 * when an order is chosen, or the filter is clicked
 */
	@Override
	public void onClick(View view) {
		DebugLog.info("MovieFilter", "onClick, viewId = "+view.toString());
		// filter_layout never matches selectedOrderId, which only ever holds an order view id, so
		// the toggle branch runs on every click.
		if (view.getId() != selectedOrderId) {
			switch (view.getId()) {
				case R.id.order_new_textview:
					selectedOrderId = R.id.order_new_textview;
					selectedOrder = 0;
					// After each order branch exactly one selected marker is visible, and the
					// callback gets the new code with the unchanged genre, area and year.
					newSelectedImage.setVisibility(View.VISIBLE);
					topSelectedImage.setVisibility(View.GONE);
					hotSelectedImage.setVisibility(View.GONE);
					orderCallback.onOrderSelected(selectedOrder, genre, area, year);
					break;
				case R.id.order_top_textview:
					selectedOrderId = R.id.order_top_textview;
					selectedOrder = 1;
					newSelectedImage.setVisibility(View.GONE);
					topSelectedImage.setVisibility(View.VISIBLE);
					hotSelectedImage.setVisibility(View.GONE);
					orderCallback.onOrderSelected(selectedOrder, genre, area, year);
					break;
				case R.id.order_hot_textview:
					selectedOrderId = R.id.order_hot_textview;
					selectedOrder = 2;
					newSelectedImage.setVisibility(View.GONE);
					topSelectedImage.setVisibility(View.GONE);
					hotSelectedImage.setVisibility(View.VISIBLE);
					orderCallback.onOrderSelected(selectedOrder, genre, area, year);
					break;
				case R.id.filter_layout:
					// Toggles the window: a showing window is dismissed and the arrow set to
					// img_sanjiao02_normal; otherwise the arrow becomes img_sanjiao_normal and the
					// window drops down below this view.
					if (this.popWindow.isShowing()) {
						DebugLog.info("MovieFilter",
								"onClick：Filter. movieFilterPopWindow.isShowing() = "
										+ true);
						this.arrowImage.setImageDrawable(Drawables.getInstance()
								.getDrawable(this.getResources(),
										R.drawable.img_sanjiao02_normal));
						this.popWindow.dismiss();
					}
					else {
						DebugLog.info("MovieFilter",
								"onClick：Filter. movieFilterPopWindow.isShowing() = "
										+ false);
						this.arrowImage.setImageDrawable(Drawables.getInstance()
								.getDrawable(this.getResources(),
										R.drawable.img_sanjiao_normal));
						this.popWindow.showAsDropDown(this);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * set the callback for order selection
	 * 
	 * @param orderCallback
	 */
	public void setCallback(OrderListener orderCallback) {
		this.orderCallback = orderCallback;
	}

	/**
	 * show the pop window with genre, area and year
	 */
	private void showFilterPopWindow() {
		DebugLog.info("MovieFilter", "showFilterPopWindow");
		// Inflated without a parent because the view becomes the pop window's content.
		@SuppressLint("InflateParams")
		View view = this.inflater
				.inflate(R.layout.popwindow_vod_filter, null, false);
		this.popWindow = new MovieFilterPopWindow(this.context, view, this, this.genreList,
				this.areaList, this.yearList);
		// The selections must be set before initViews, because which items get highlighted is
		// decided while the items are built.
		this.popWindow.setSelectedArea(area);
		this.popWindow.setSelectedGenre(genre);
		this.popWindow.setSelectedYear(year);
		this.popWindow.initViews();

		// A window that has just been constructed has not been shown yet, so this picks
		// img_sanjiao02_normal through the else branch.
		if (this.popWindow.isShowing()) {
			DebugLog.info("MovieFilter", "showFilterPopWindow.filterDown");
			this.arrowImage.setImageDrawable(Drawables.getInstance().getDrawable(
					this.getResources(), R.drawable.img_sanjiao_normal));
		}
		else {
			DebugLog.info("MovieFilter", "showFilterPopWindow.filterUp");
			this.arrowImage.setImageDrawable(Drawables.getInstance().getDrawable(
					this.getResources(), R.drawable.img_sanjiao02_normal));
		}
		// Resets the arrow whenever the window closes, including closes that do not come through
		// onClick.
		this.popWindow.setOnDismissListener(new MovieFilterDismissListener(this));
	}

	@Override
	public void onFilterSelected(String genre, String area, String year) {
		DebugLog.info("MovieFilter", "FilterListener.onClick, genre = "+genre+", area = "+area+", year = "+year);
		// A null argument leaves that field unchanged; a non-null one equal to the stored value
		// ends the call with no report. Example: with genre at menu_all, ("Action", null, null)
		// stores Action and reports it with the current order, area and year; a repeat of the same
		// call returns early.
		if (genre != null) {
			if (genre.equals(this.genre)) {
				return;
			}
			else {
				this.genre = genre;
			}
		}
		if (area != null) {
			if (area.equals(this.area)) {
				return;
			}
			else {
				this.area = area;
			}
		}
		if (year != null) {
			if (year.equals(this.year)) {
				return;
			}
			else {
				this.year = year;
			}
		}
		this.orderCallback.onOrderSelected(this.selectedOrder, this.genre, this.area,
				this.year);
	}

	/**
	 * highlight the given order type (0 new, 2 hot)
	 * 
	 * @param order
	 */
	public void setSelectedImageView(int order) {
		// Only codes 2 and 0 are handled; 1 or any other value leaves the order and markers
		// unchanged, and no callback is sent in any case.
		if (order == 2) {// hot
			selectedOrderId = R.id.order_hot_textview;
			selectedOrder = 2;
			newSelectedImage.setVisibility(View.GONE);
			topSelectedImage.setVisibility(View.GONE);
			hotSelectedImage.setVisibility(View.VISIBLE);
		}
		else if(order == 0)// new
		{
			selectedOrderId = R.id.order_new_textview;
			selectedOrder = 0;
			newSelectedImage.setVisibility(View.VISIBLE);
			topSelectedImage.setVisibility(View.GONE);
			hotSelectedImage.setVisibility(View.GONE);
		}
	}

	/**
	 * set the selected genre and reset area and year
	 * 
	 * @param genre
	 */
	public void setSelectedGenre(String genre) {
		// Resets area and year to menu_all, then rebuilds the pop window items so the new genre is
		// the one highlighted; no order callback is sent, and setData must have run first.
		this.genre = genre;
		this.area = Strings.getInstance().getString(R.string.menu_all);
		this.year = Strings.getInstance().getString(R.string.menu_all);
		this.popWindow.setSelectedArea(Strings.getInstance().getString(R.string.menu_all));
		this.popWindow.setSelectedYear(Strings.getInstance().getString(R.string.menu_all));
		this.popWindow.setSelectedGenre(genre);
		this.popWindow.initViews();
	}
}
