/*
 * Full-screen drop-down that lays out three horizontally scrolling rows of selectable text items,
 * one each for genre, area and year, and tracks one highlighted item per row. The constructor puts
 * the menu_all string at the head of each list and selects it. The owner may override the
 * selections with the setters and must then call initViews, which builds the rows. Each item's
 * FilterItemClickListener moves the highlight through updateSelection and forwards the value to
 * the FilterListener, and tapping the empty layout dismisses the window.
 */
package com.huawei.ott.composite.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * this class is for showing pop window with filter by genre, area and year
 *
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SF_SWITCH_NO_DEFAULT", justification = "Evade the bug of findbugs before 2.0.2")
public class MovieFilterPopWindow extends PopupWindow {
	private View contentView;
	private Context context;
	FilterListener listener;
	private LinearLayout genreLayout;
	private LinearLayout areaLayout;
	private LinearLayout yearLayout;
	private HorizontalScrollView genreScroll;
	private HorizontalScrollView areaScroll;
	private HorizontalScrollView yearScroll;
	private LinearLayout emptyLayout;
	private List<String> genreList;
	private List<String> areaList;
	private List<String> yearList;
	private String selectedGenre;
	private String selectedArea;
	private String selectedYear;
	private View selectedGenreView;
	private View selectedAreaView;
	private View selectedYearView;

	public MovieFilterPopWindow(Context context, View contentview, FilterListener listener,
			List<String> genreList, List<String> areaList, List<String> yearList) {
		// Width and height are MATCH_PARENT; the last argument makes the window focusable, but
		// initViews later turns focus off.
		super(contentview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		this.context = context;
		this.contentView = contentview;
		this.listener = listener;

		this.genreList = genreList;
		this.areaList = areaList;
		this.yearList = yearList;
		String defaultString = Strings.getInstance().getString(R.string.menu_all);
		// These are the caller's own list objects, so the menu_all entry is inserted into them as
		// well.
		this.genreList.add(0, defaultString);
		this.areaList.add(0, defaultString);
		this.yearList.add(0, defaultString);
		selectedGenre = defaultString;
		selectedArea = defaultString;
		selectedYear = defaultString;
	}

	/**
	 * initialize data
	 */
	public void initViews() {
		this.setFocusable(false);
		this.setAnimationStyle(android.R.style.Animation_Dialog);
		// update() applies the focus and animation settings to the window if it is already
		// showing.
		this.update();
		this.setTouchable(true);

		genreLayout = (LinearLayout) contentView.findViewById(R.id.vod_genre_layout);
		areaLayout = (LinearLayout) contentView.findViewById(R.id.vod_area_layout);
		yearLayout = (LinearLayout) contentView.findViewById(R.id.vod_year_layout);

		genreScroll = (HorizontalScrollView) contentView
				.findViewById(R.id.vod_genre_hor_scrollview);
		areaScroll = (HorizontalScrollView) contentView
				.findViewById(R.id.vod_area_hor_scrollview);
		yearScroll = (HorizontalScrollView) contentView
				.findViewById(R.id.vod_year_hor_scrollview);
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.empty_layout);
		// Taps on the empty area outside the rows close the window.
		emptyLayout.setOnClickListener(new PopWindowDismissListener(this));

		// The three rows are built the same way; only the type string differs, and that string
		// selects the branch in updateSelection and in FilterItemClickListener.
		this.addFilterItems(this.genreList, this.genreScroll, this.genreLayout,
				"genre");
		this.addFilterItems(this.areaList, this.areaScroll, this.areaLayout,
				"area");
		this.addFilterItems(this.yearList, this.yearScroll, this.yearLayout,
				"year");
	}

	private void addFilterItems(List<String> list, HorizontalScrollView scroll,
			LinearLayout layout, String type) {
		// Clearing first lets initViews run again, as MovieFilter.setSelectedGenre does, without
		// duplicating items.
		layout.removeAllViews();
		int index = 0;
		for (String string : list) {
			@SuppressLint("InflateParams")
			RelativeLayoutExt filterItem = (RelativeLayoutExt) LayoutInflater
					.from(this.context).inflate(R.layout.item_filter, null);
			TextViewExt filterItemTextView = (TextViewExt) filterItem
					.findViewById(R.id.vod_filter_item_textview);
			// A null entry gets no text or description and is never highlighted, but it is still
			// added with a click listener carrying null.
			if (string != null) {
				filterItemTextView.setText(string);
				filterItem.setContentDescription(type + "_" + string);
				// With the default selections, the first item of every row, the menu_all entry,
				// matches and is highlighted while it is built; updateSelection then replaces the
				// description set above.
				if (string.equals(this.selectedGenre)
						|| string.equals(this.selectedArea)
						|| string.equals(this.selectedYear)) {
					this.updateSelection(filterItem, string, type);
				}
			}
			filterItem.setOnClickListener(this.createItemClickListener(string, type));
			// Items are added in list order at increasing indexes.
			layout.addView(filterItem, index, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			index++;
		}
	}

	/**
	 * when the genre, year or area items are clicked
	 */
	private View.OnClickListener createItemClickListener(final String item,
			final String type) {
		return new FilterItemClickListener(this, item, type);
	}
	/**
	 * update the selected items with highlight layout
	 * 
	 * @param view
	 * @param item
	 * @param type
	 */
	final void updateSelection(View view, String item, String type) {
		// Each branch clears the previously highlighted view of the same kind (no background, text
		// color C8), then highlights the new view with C1 text and remembers it. The description
		// gets the "_selected_" marker only when no view of that kind was highlighted before.
		// Example: on the first build the menu_all genre item gets genre_selected_ plus its text,
		// and a later genre tap gives the tapped item genre_ plus its text.
		switch (type) {
			case "genre":
				if (selectedGenreView != null) {
					selectedGenreView.setBackgroundResource(0);
					((TextViewExt) selectedGenreView
							.findViewById(R.id.vod_filter_item_textview))
							.setTextColor(Colors.getInstance().getColor(
									context.getResources(), R.color.C8));
					view.setContentDescription(type + "_" + item);
				}
				else {
					view.setContentDescription(type + "_selected_" + item);
				}
				this.highlightItem(view);
				selectedGenreView = view;
				((TextViewExt) selectedGenreView.findViewById(R.id.vod_filter_item_textview))
						.setTextColor(Colors.getInstance().getColor(
								context.getResources(), R.color.C1));
				break;
			case "area":
				if (selectedAreaView != null) {
					selectedAreaView.setBackgroundResource(0);
					((TextViewExt) selectedAreaView
							.findViewById(R.id.vod_filter_item_textview))
							.setTextColor(Colors.getInstance().getColor(
									context.getResources(), R.color.C8));
					view.setContentDescription(type + "_" + item);
				}
				else {
					view.setContentDescription(type + "_selected_" + item);
				}
				this.highlightItem(view);
				selectedAreaView = view;
				((TextViewExt) selectedAreaView.findViewById(R.id.vod_filter_item_textview))
						.setTextColor(Colors.getInstance().getColor(
								context.getResources(), R.color.C1));
				break;
			case "year":
				if (selectedYearView != null) {
					selectedYearView.setBackgroundResource(0);
					((TextViewExt) selectedYearView
							.findViewById(R.id.vod_filter_item_textview))
							.setTextColor(Colors.getInstance().getColor(
									context.getResources(), R.color.C8));
					view.setContentDescription(type + "_" + item);
				}
				else {
					view.setContentDescription(type + "_selected_" + item);
				}
				this.highlightItem(view);
				selectedYearView = view;
				((TextViewExt) selectedYearView
						.findViewById(R.id.vod_filter_item_textview))
						.setTextColor(Colors.getInstance().getColor(
								context.getResources(), R.color.C1));
				break;
			default:
				DebugLog.info("MovieFilterPopWindow", "setVariable, not processed");
				break;
		}

	}

	/**
	 * The cast needs vod_detail_item_bg_checked to inflate as a GradientDrawable; its fill is then
	 * recolored to C52.
	 */
	private void highlightItem(View item) {
		item.setBackgroundResource(R.drawable.vod_detail_item_bg_checked);
		GradientDrawable bgShape = (GradientDrawable) item.getBackground();
		bgShape.setColor(Colors.getInstance().getColor(this.context.getResources(),
				R.color.C52));
	}

	/**
	 * These setters only store the value; the items show it after the next initViews.
	 */
	public void setSelectedGenre(String genre) {
		this.selectedGenre = genre;
	}

	public void setSelectedArea(String area) {
		this.selectedArea = area;
	}

	public void setSelectedYear(String year) {
		this.selectedYear = year;
	}
}
