/*
 * Runs a search screen. Typing fetches keyword suggestions. Submitting runs a combined search
 * whose VOD and program results fill two swipeable pages, and the idle screen shows hot keywords
 * and per-profile history. Edits pass through afterTextChanged, which schedules a delayed
 * suggestion query through queryHandler. search() resets paging counters, stores the word in the
 * profile's history and calls SearchController.combineSearch. Results come back through the
 * SearchResultListener callbacks, which switch the result, count and no-data views and compare
 * loaded counts with server totals to turn pull-to-load-more on or off. A schedule result from
 * ScheduleController opens TVProgramActivity.
 */
package com.huawei.ott.module.search.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.composite.movielist.MovieList;
import com.huawei.ott.composite.movielist.MovieListCallback;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.AutoCompleteTextViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListView;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.viewpage.CustomViewPager;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.search.adapters.AutoCompleteAdapter;
import com.huawei.ott.module.search.adapters.HotSearchAdapter;
import com.huawei.ott.module.search.adapters.OnItemClickListener;
import com.huawei.ott.module.search.adapters.ProgramListAdapter;
import com.huawei.ott.module.search.adapters.SearchHistoryAdapter;
import com.huawei.ott.module.search.c.SearchController;
import com.huawei.ott.module.search.c.SearchResultListener;
import com.huawei.ott.module.tv.activity.TVProgramActivity;
import com.huawei.ott.module.tv.schedule.ScheduleController;
import com.huawei.ott.module.tv.schedule.ScheduleListener;
import com.huawei.ott.module.vod.helper.VodDetailLauncher;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.vpenode.Profile;
import com.huawei.ott.vpe.vpenode.Schedule;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Acts as its own listener for clicks, text changes, list item clicks, the MovieList callback and
 * both controllers' results, so all of those paths meet on this instance's fields.
 */
public class SearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener, MovieListCallback,
		SearchResultListener, ScheduleListener {

	private static final String LOG_TAG = "SearchActivity";
	
	private static final int HANDLE_MSG_DELAY_QUERY_HOT_KEY = 0;

	/**
	 * Upper bound for the cursor position set by fillSearchInput.
	 */
	private static final int INPUT_TEXT_MAX_LENGTH = 25;

	/**
	 * Number of hot keywords requested once in onCreate.
	 */
	private static final int HOT_SEARCH_NUMS = 8;

	/**
	 * Maximum number of suggestions requested per queryHotKey call.
	 */
	private static final int HOT_SEARCH_LIST_LIMIT = 8;

	/**
	 * saveSearchKeyword trims history only when more than this many entries are stored, so up to
	 * four words are kept.
	 */
	private static final int HISTORY_SEARCH_NUMS = 3;

	@InjectView(R.id.et_search_input)
	AutoCompleteTextViewExt searchInput;

	@InjectView(R.id.search_button)
	private TextView searchButton;

	@InjectView(R.id.clear)
	LinearLayout clearButton;

	@InjectView(R.id.clear_history_img)
	private TextView clearHistoryView;

	@InjectView(R.id.autokey_listview)
	private ListView autoKeyListView;

	@InjectView(R.id.autokey_listview_layout)
	LinearLayoutExt autoKeyLayout;

	@InjectView(R.id.search_category_layout)
	private LinearLayout searchCategoryLayout;

	@InjectView(R.id.search_back)
	private ImageView searchBack;

	@InjectView(R.id.search_history_title)
	private RelativeLayout searchHistoryTitle;

	@InjectView(R.id.search_result_layout)
	private RelativeLayout searchResultLayout;

	@InjectView(R.id.layout)
	private RelativeLayout contentLayout;

	@InjectView(R.id.view_pager)
	CustomViewPager viewPager;

	@InjectView(R.id.listview_hot_search)
	private ListView hotSearchListView;

	@InjectView(R.id.gridview_history_search)
	private GridView historyGridView;

	@InjectView(R.id.texttiew_search_num)
	private TextViewExt searchNumText;

	@InjectView(R.id.hot_searchs_text)
	private TextViewExt hotSearchsText;

	@InjectView(R.id.history_search_text)
	private TextViewExt historySearchText;

	@InjectView(R.id.linearlayout_search_num)
	private LinearLayout searchNumLayout;

	@InjectView(R.id.linearLayout_search_no_data)
	private LinearLayout noDataLayout;

	@InjectView(R.id.relativelayout_search_activity)
	private RelativeLayout activityLayout;

	@InjectView(R.id.linearlayout_search_page)
	LinearLayout searchPageLayout;

	private LinearLayoutExt vodNoDataLayout;
	private LinearLayoutExt programNoDataLayout;

	private RelativeLayoutExt middleLayout;

	private TextViewExt vodNoDataText;
	private TextViewExt programNoDataText;

	/**
	 * Last submitted, trimmed query. onRefresh2 and onLoadMore reuse it for paging, and
	 * clearSearchInput resets it to empty.
	 */
	String searchWord;

	/**
	 * Live, trimmed input text that drives suggestions. It starts empty, so updateAutoKeyList
	 * hides suggestions until something is typed.
	 */
	private String searchKey = "";

	/**
	 * 0 selects the VOD page and 1 the program page, matching the order in which pageViews is
	 * filled.
	 */
	int categoryIndex = 0;

	private MovieList vodGridView;

	/**
	 * Number of VODs received for the current query, also used as the offset for the next page.
	 */
	int vodLoadedCount = 0;

	private PullToRefreshListView programList;

	private ProgramListAdapter programAdapter;

	int programLoadedCount = 0;

	/**
	 * Size of later pages. The first combined request asks for firstPageSize items instead, so the
	 * next offset after it is 12, and each further page adds up to 18.
	 */
	private int pageSize = 18;

	int firstPageSize = 12;

	/**
	 * Index 0 holds the VOD page and index 1 the program page, added in that order by initViews.
	 */
	List<View> pageViews = new ArrayList<View>();

	SearchController searchPresenter;

	/**
	 * Either VOD or Program. It is passed to updateSearchNum to choose the counter label.
	 */
	String searchType = "VOD";

	/**
	 * Server totals are kept as strings and parsed only when needed. A non-numeric value counts as
	 * zero.
	 */
	String vodTotal = "0";
	String programTotal = "0";

	ScheduleController schedulePresenter;

	String programId;
	String programDate;
	/**
	 * True for a fresh search or pull-down refresh, false for a load-more. updateVodList uses it
	 * to tell an empty first page from an exhausted list.
	 */
	private boolean isRefreshing;

	private AutoCompleteAdapter keywordAdapter;
	/**
	 * Reused suggestion buffer, filled by onKeywordsResult.
	 */
	List<String> queriedHotKeys;

	private SearchHistoryAdapter historyAdapter;

	private HotSearchAdapter hotSearchAdapter;

	private List<String> historyList;
	private List<String> hotSearchList;

	private SharedPreferenceUtil sharedPrefs;
	private Session session;
	private InputMethodManager inputMethodManager;

	/**
	 * Request ids returned by the controller, kept so the matching task can be cancelled before a
	 * newer one is sent.
	 */
	private int pendingSuggestRequestId;
	private int pendingPullRequestId;
	/**
	 * Program results for the current query. This is the list handed over by the controller; it is
	 * appended to on later pages and cleared when a different word is searched.
	 */
	List<SearchProgram> programs;
	/**
	 * Despite the name, false means the next text change is ignored, after which afterTextChanged
	 * sets it back to true.
	 */
	boolean skipTextChange;

	/**
	 * The helper listener classes are in this package and receive the activity instance, so the
	 * package-private members here are reachable from them.
	 */
	private OnItemClickListener keywordSelectListener = new ActivityKeywordListener(
			this);

	private TextView.OnEditorActionListener editorActionListener = new ActivityEditorListener(
			this);

	private ViewPager.OnPageChangeListener pageChangeListener = new CategoryPageChangeListener(
			this);

	private PagerAdapter pagerAdapter = new CategoryPagerAdapter(this);

	private ViewHandler queryHandler = new SuggestionHandler(this);

	private PullToRefreshListener programRefreshListener = new ProgramRefreshListener(
			this);

	private Handler uiHandler = new ActivityHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.info(LOG_TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// initViews must run first: it creates the controllers, session and adapters that
		// loadSearchHistory and the later calls use.
		initViews();
		loadSearchHistory();
		// Building the tabs selects tab 0. The TYPE check comes after this so that a program
		// request can override that choice.
		initCategoryTabs();
		// An intent extra TYPE of exactly "program" opens on the program tab with the matching
		// searchType.
		if ("program".equals(getIntent()
				.getStringExtra("TYPE"))) {
			searchType = "Program";
			highlightCategory(1);
			categoryIndex = 1;
			viewPager.setCurrentItem(categoryIndex);
		}
		searchPresenter.fetchHotKeywords(HOT_SEARCH_NUMS);
		searchPageLayout.setVisibility(View.VISIBLE);
		searchInput.requestFocus();
		// Message 0 is sent to uiHandler, an ActivityHandler, after 800 ms.
		uiHandler.sendEmptyMessageDelayed(0, 800);
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		searchPageLayout.setOnTouchListener(new ActivityTouchListener(this));
		searchInput.setOnClickListener(this);
		searchInput.setOnFocusChangeListener(new ActivityFocusListener(this));
		activityLayout.setOnClickListener(this);
		// The background must be a GradientDrawable for this cast. Its stroke is set to 1.125 dp
		// converted to pixels.
		middleLayout = (RelativeLayoutExt) findViewById(R.id.middle_linearlayout);
		((GradientDrawable) middleLayout.getBackground()).setStroke(
				DensityUtil.dip2px(this, 1.125f), Colors.getInstance()
						.getColor(getResources(), R.color.C52));
		// Both controllers report back to this activity as their listener.
		searchPresenter = new SearchController(this, this);
		schedulePresenter = new ScheduleController(this, this);
		searchHistoryTitle.setVisibility(View.GONE);
		setListeners();
		keywordAdapter = new AutoCompleteAdapter(this, searchInput);
		keywordAdapter.setItemClickListener(keywordSelectListener);
		autoKeyListView.setAdapter(keywordAdapter);
		historyAdapter = new SearchHistoryAdapter(this);
		historyGridView.setAdapter(historyAdapter);
		hotSearchAdapter = new HotSearchAdapter(this);
		hotSearchListView.setAdapter(hotSearchAdapter);
		hotSearchListView.setOnScrollListener(new ActivityScrollListener(this));
		sharedPrefs = SharedPreferenceUtil.getInstance();
		session = SessionService.getInstance().getSession();
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Pages are inflated without a parent. bindVodView and then bindProgramView append them to
		// pageViews, so VOD is page 0 and programs are page 1.
		View vodGridViewProvider = layoutInflater.inflate(
				R.layout.fragment_vod, null);
		View programListProvider = layoutInflater.inflate(
				R.layout.fragment_program, null);
		bindVodView(vodGridViewProvider);
		bindProgramView(programListProvider);
		// Turns on afterTextChanged processing for later edits.
		this.skipTextChange = true;
	}

	private void setListeners() {
		searchInput.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		historyGridView.setOnItemClickListener(this);
		hotSearchListView.setOnItemClickListener(this);
		searchBack.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		searchInput.setOnEditorActionListener(this.editorActionListener);
		clearHistoryView.setOnClickListener(this);
		initViewPager();
	}

	private void initViewPager() {
		viewPager.setCanScroll(true);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@SuppressLint("InflateParams")
	private void initCategoryTabs() {
		// One tab per entry. The loop index serves as the tab's tag and as its page index.
		int[] titles = new int[] { R.string.vod, R.string.program };
		searchCategoryLayout.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.search_category_item, null);
			TextViewExt info = (TextViewExt) layout
					.findViewById(R.id.search_category_item_textview);

			ImageView imageView = (ImageView) layout
					.findViewById(R.id.image_category_bottom);

			TextView padding = (TextView) layout
					.findViewById(R.id.search_category_item_line);

			// The last tab hides its trailing divider.
			if (i == titles.length - 1) {
				padding.setVisibility(View.GONE);
			}

			int title = titles[i];
			layout.setTag(i);
			info.setText(Strings.getInstance().getString(title));

			// Only the first tab starts selected, with its underline shown.
			if (i == 0) {
				info.setSelected(true);
				categoryIndex = i;
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			// The underline is as wide as the tab text and 2 dp tall.
			setIndicatorWidth(imageView, info);
			int index = i;
			layout.setOnClickListener(categoryClickListener(index));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			searchCategoryLayout.addView(layout, i, layoutParams);
		}
	}

	private void setIndicatorWidth(ImageView view, TextView text) {
		int width = measureTextWidth(text);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = DensityUtil.dip2px(this, 2.0f);
		view.setLayoutParams(layoutParams);
	}

	private int measureTextWidth(TextView text) {
		// UNSPECIFIED specs let the TextView report its natural text width with no parent
		// constraint.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		text.measure(w, h);
		return text.getMeasuredWidth();
	}

	private View.OnClickListener categoryClickListener(final int index) {
		return new CategoryTabClickListener(this, index);
	}

	void highlightCategory(int index) {
		// Clears every tab and then selects the one at index. An index outside the child count
		// leaves no tab selected.
		int childCount = searchCategoryLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View image = searchCategoryLayout.getChildAt(i).findViewById(
					R.id.image_category_bottom);
			image.setVisibility(View.GONE);
			TextView text = (TextView) searchCategoryLayout.getChildAt(i)
					.findViewById(R.id.search_category_item_textview);
			text.setSelected(false);
			if (i == index) {
				image.setVisibility(View.VISIBLE);
				text.setSelected(true);
			}
			DebugLog.debug(LOG_TAG, "view id:" + image.toString());
		}
	}

	void fillSearchInput(String keyword) {
		searchInput.setText(keyword);
		// The cursor goes to the end of the text but never past position 25; a 30-character
		// keyword puts it at 25.
		if (keyword.length() < INPUT_TEXT_MAX_LENGTH) {
			searchInput.setSelection(keyword.length());
		} else {
			searchInput.setSelection(INPUT_TEXT_MAX_LENGTH);
		}
	}

	final void search() {
		// Removes any queued suggestion message and cancels the last suggestion request before the
		// search starts.
		cancelPendingRequests();
		autoKeyLayout.setVisibility(View.GONE);
		String text = searchInput.getText().toString().trim();
		// A new search resets paging state. Both counts restart at 0 and both totals at "0", and
		// pull-load is re-enabled until results say otherwise.
		isRefreshing = true;
		vodLoadedCount = 0;
		programLoadedCount = 0;
		vodTotal = "0";
		programTotal = "0";
		Log.i(LOG_TAG, "text=" + text);
		Log.i(LOG_TAG, "searchWord=" + searchWord);
		programList.setPullLoadEnabled(true);
		vodGridView.setPullLoadEnabled(true);

		if (!TextUtils.isEmpty(text)) {
			// The old program list is cleared only when the word changed; repeating the same word
			// keeps it.
			if (!text.equals(searchWord)) {
				if (programs != null) {
					programs.clear();
				}
			}
			searchWord = text;
			// Setting the adapter again rebuilds both pages before the current tab is restored.
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(categoryIndex);
			hideSoftInput();
			if (!TextUtils.isEmpty(searchWord)) {
				saveSearchKeyword();
				loadSearchHistory();
				// The first page asks for firstPageSize (12) items, with pageSize (18) also sent.
				// The answer arrives in onCombineResult, which dismisses the loading dialog, or in
				// onError, which does the same.
				searchPresenter.combineSearch(searchWord,
						String.valueOf(firstPageSize),
						String.valueOf(pageSize),
						"S");
				LoadingDialog.showLoading(this);
			}
		} else {
			// An empty or blank input resets the screen instead of searching.
			clearSearchInput();
		}
	}

	@Override
	public void onHotKeywords(int requestId, List<String> hotSearchList) {
		DebugLog.info(LOG_TAG, "onGetHotKeywordsSuccess--->");
		this.hotSearchList = hotSearchList;
		// A null list leaves the adapter and headers unchanged.
		if (this.hotSearchList != null) {
			DebugLog.info(LOG_TAG, "--hotSearchList no null->");
			hotSearchAdapter.setHotList(this.hotSearchList);
			showOrHideHotSearch();
		}
	}

	@Override
	public void onKeywordsResult(List<String> keywords) {
		DebugLog.info(LOG_TAG, "onQueryHotKeySuccess--->");
		// The buffer is emptied on every result, but the suggestion list is refreshed only when
		// keywords is non-null.
		if (queriedHotKeys == null) {
			queriedHotKeys = new ArrayList<String>(0);
		} else {
			queriedHotKeys.clear();
		}
		if (keywords != null) {
			DebugLog.info(LOG_TAG, "onQueryHotKeySuccess--->list.size()="
					+ keywords.size());
			queriedHotKeys.addAll(keywords);
			updateAutoKeyList();
		}
	}

	private void updateAutoKeyList() {
		// Suggestions show only while searchKey is non-empty and the input has focus. Otherwise
		// the panel is hidden, even if results arrived.
		if ((searchInput.getText() != null)
				&& (!"".equals(this.searchKey) && searchInput.isFocused())) {
			this.keywordAdapter.setAutoTexts(this.queriedHotKeys);
			if (this.autoKeyLayout.getVisibility() == View.GONE) {
				this.autoKeyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			this.autoKeyLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onProgramResult(String totalCounts, List<SearchProgram> programs) {
		DebugLog.info(LOG_TAG, "programTotal is : " + totalCounts);
		// A null or "0" total does not overwrite programTotal, so a later page that reports 0
		// keeps the earlier total.
		if ((totalCounts != null) && !totalCounts.equals("0")) {
			programTotal = totalCounts;
		}
		// A positive loaded count means this is a later page, which is appended; otherwise the
		// list is replaced.
		if (programLoadedCount > 0) {
			programList.onPullUpRefreshComplete();
			this.programs.addAll(programs);
		} else {
			programList.onPullDownRefreshComplete();
			this.programs = programs;
		}
		if (this.programs != null && !this.programs.isEmpty()) {
			programAdapter.setPrograms(this.programs);

			// Pull-load stays on until the loaded count reaches the total. With a total of 30, 12
			// loaded plus a page of 18 makes 30 and turns it off. A non-numeric total parses as 0
			// and turns it off at once.
			programLoadedCount += programs.size();
			int total = 0;
			if (!TextUtils.isEmpty(programTotal)
					&& TextUtils.isDigitsOnly(programTotal)) {
				try {
					total = Integer.parseInt(programTotal);
				} catch (NumberFormatException e) {
					DebugLog.error(LOG_TAG, "parseInt exception");
				}
			}
			if (programLoadedCount >= total) {
				programList.setPullLoadEnabled(false);
			} else {
				programList.setPullLoadEnabled(true);
			}
		} else {
			// The program no-data text is formatted with vodTotal.
			showNoData(programNoDataText, vodTotal,
					"Program");
		}

	}

	@Override
	public void onVodResult(String total, List<VOD> vods) {
		DebugLog.info("searchdebug", "onSearchContentVODSuccess--->");
		// The new total is stored before updateVodList parses it.
		this.vodTotal = total;
		vodGridView.setStatus(0);
		updateVodList(vods);
	}

	@Override
	public void onCombineResult(String vodTotal, String programTotal,
			List<VOD> vods, List<SearchProgram> programs) {
		DebugLog.info(LOG_TAG, "onCombineSearchSuccess--->");
		// Both totals being empty or "0" means nothing was found at all, so the page-level no-data
		// view and the hot/history area replace the result pages.
		if ((TextUtils.isEmpty(vodTotal) || "0".equals(vodTotal))
				&& (TextUtils.isEmpty(programTotal) || "0".equals(programTotal))) {
			noDataLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
			showOrHideSearchLayout();
		} else {
			searchResultLayout.setVisibility(View.VISIBLE);
			vodNoDataLayout.setVisibility(View.GONE);
			programNoDataLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);
			if(inputMethodManager.isActive()){
				searchPageLayout.setVisibility(View.VISIBLE);
			}
			contentLayout.setVisibility(View.GONE);
			// programTotal is stored here, while vodTotal is stored by showVodResult only when
			// VODs are present.
			this.programTotal = programTotal;
			showVodResult(vodTotal, vods);
			showProgramResult(programTotal, programs);
		}
		clearButton.setVisibility(View.GONE);
		LoadingDialog.dismissLoading();
	}

	@Override
	public void onError(String error, int requestId) {
		// The no-data view is shown only when the hot/history area is visible. Both pull states
		// are completed so that neither list stays in loading.
		if (contentLayout.getVisibility() == View.VISIBLE) {
			noDataLayout.setVisibility(View.VISIBLE);
		}
		programList.onPullUpRefreshComplete();
		programList.onPullDownRefreshComplete();
		LoadingDialog.dismissLoading();
	}

	@Override
	public void onClick(View view) {
		DebugLog.info(LOG_TAG, "onClick,v.id = " + view.toString());
		// Any click closes the suggestion panel first.
		autoKeyLayout.setVisibility(View.GONE);
		switch (view.getId()) {
		case R.id.et_search_input:
			if (searchPageLayout.getVisibility() == View.GONE) {
				searchPageLayout.setVisibility(View.VISIBLE);
			}
			 break;
		case R.id.search_button:
			hideSoftInput();
			// The keyboard is hidden now, and message 1 is sent to uiHandler after 10 ms rather
			// than handled here.
			uiHandler.sendEmptyMessageDelayed(1, 10);
			break;
		case R.id.clear:
			clearSearchInput();
			break;
		case R.id.clear_history_img:
			clearSearchHistory();
			break;
		case R.id.relativelayout_search_activity:
			hideSoftInput();
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// searchKey is read from the field, not from s. Result pages are hidden on every edit,
		// even a skipped one.
		searchKey = searchInput.getText().toString();
		DebugLog.info(LOG_TAG, "afterTextChanged---->searchKeyStr=" + searchKey);
		searchResultLayout.setVisibility(View.GONE);
		// When the flag is false, this one change is ignored and the flag is restored, so only a
		// single edit is suppressed.
		if (!this.skipTextChange) {
			this.skipTextChange = true;
			return;
		}
		// Empty text hides the suggestions and the clear button and brings back the hot/history
		// area.
		if (searchKey.length() <= 0) {
			autoKeyLayout.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			showOrHideSearchLayout();
		} else {
			clearButton.setVisibility(View.VISIBLE);
			// Whitespace-only text shows the clear button but queries no suggestions. Otherwise a
			// suggestion query is scheduled 300 ms later through queryHandler, where
			// cancelPendingRequests can still remove it.
			if (this.searchKey.trim().length() > 0) {
				autoKeyLayout.setVisibility(View.VISIBLE);
				queryHandler.sendEmptyMessageDelayed(
						HANDLE_MSG_DELAY_QUERY_HOT_KEY, 300);
			}
		}
		// The trimmed value is what queryHotKeys and updateAutoKeyList later read.
		this.searchKey = this.searchKey.trim();
	}

	private void loadSearchHistory() {
		// The list is rebuilt from storage on each call. The title is shown when entries exist but
		// is never hidden here.
		historyList = new ArrayList<String>();
		String profileId = "";
		// Guests use the first profile's id and others use the current profile, so each profile
		// keeps its own history.
		if (session.isGuest()) {
			List<Profile> profiles = session.getProfileList();
			profileId = profiles.get(0).getId();
		} else {
			profileId = session.getProfile().getId();
		}
		String temp = sharedPrefs.getSearchHistory(profileId);
		if (!TextUtils.isEmpty(temp)) {
			// Stored history ends with a comma, so empty pieces are skipped: "b,a," yields b and
			// a.
			String[] split = temp.split(",");
			for (String s : split) {
				if (!TextUtils.isEmpty(s)) {
					historyList.add(s);
				}
			}
			if (!historyList.isEmpty()) {
				searchHistoryTitle.setVisibility(View.VISIBLE);
				historyAdapter.setItems(historyList);
			}
		}
	}

	// Puts the new keyword first and drops the oldest entry once four are stored.
	private void saveSearchKeyword() {
		String profileId = "";
		if (session.isGuest()) {
			List<Profile> profileList = session.getProfileList();
			profileId = profileList.get(0).getId();
		} else {
			profileId = session.getProfile().getId();
		}
		String s = sharedPrefs.getSearchHistory(profileId);

		// A word that is already stored returns early, so it is not moved to the front.
		String[] split = s.split(",");
		for (String key : split) {
			if (key.equals(searchWord)) {
				return;
			}
		}
		String token;
		// Entries are stored with a trailing comma. "w4,w3,w2,w1," splits into four, so the last
		// entry and its comma are cut, and saving w5 gives "w5,w4,w3,w2,". With an empty history
		// the result is "w5,".
		if (split.length > HISTORY_SEARCH_NUMS) {
			token = searchWord + ','
					+ s.substring(0, s.length() - (split[3].length() + 1));
		} else {
			token = searchWord + ',' + s;
		}

		sharedPrefs.saveSearchHistory(profileId, token);
	}

	private void clearSearchHistory() {
		String profileId = "";
		if (session.isGuest()) {
			List<Profile> profileList = session.getProfileList();
			profileId = profileList.get(0).getId();
		} else {
			profileId = session.getProfile().getId();
		}
		// Only the stored string is emptied and the title hidden; historyList and historyAdapter
		// are left as they are.
		sharedPrefs.saveSearchHistory(profileId, "");
		searchHistoryTitle.setVisibility(View.GONE);
	}

	private void bindVodView(View view) {
		vodGridView = (MovieList) view.findViewById(R.id.vod_gridview);
		vodNoDataLayout = (LinearLayoutExt) view
				.findViewById(R.id.include_no_data);
		vodNoDataText = (TextViewExt) view
				.findViewById(R.id.mytv_text_no_data);
		// Only load-more is enabled; pull-down refresh is off on both pages.
		vodGridView.setPullLoadEnabled(true);
		vodGridView.setPullRefreshEnabled(false);
		vodGridView.setCallback(this);
		pageViews.add(view);
	}

	private void bindProgramView(View view) {
		programList = (PullToRefreshListView) view
				.findViewById(R.id.program_list);
		programNoDataLayout = (LinearLayoutExt) view
				.findViewById(R.id.include_no_data);
		programNoDataText = (TextViewExt) view
				.findViewById(R.id.mytv_text_no_data);
		programList.setPullLoadEnabled(true);
		programList.setPullRefreshEnabled(false);
		programList.setOnRefreshListener(programRefreshListener);
		// Refresh and item clicks are wired to the inner ListView wrapped by the pull-to-refresh
		// view.
		ListView actualListView = (ListView) programList.getRefreshableView();
		actualListView.setVerticalScrollBarEnabled(false);
		programAdapter = new ProgramListAdapter(this);
		actualListView.setAdapter(programAdapter);
		actualListView.setOnItemClickListener(new ProgramItemClickListener(
				this));
		pageViews.add(view);
	}

	final void queryHotKeys() {
		// Special XML characters are escaped before the keyword is sent. An empty input sends
		// nothing and keeps the previous request id.
		String keywords = escapeXml(searchKey);
		if (!TextUtils.isEmpty(keywords)) {
			pendingSuggestRequestId = searchPresenter.queryHotKey(
					HOT_SEARCH_LIST_LIMIT, keywords);
		}
	}

	/**
	 * "&" is replaced first. Otherwise the ampersands added by the later replacements would be
	 * escaped again, and "<" would become "&amp;lt;" instead of "&lt;".
	 */
	private String escapeXml(String keywords) {
		// Example: a<b&c becomes a&lt;b&amp;c.
		return keywords.replaceAll("&", "&amp;").replaceAll("\"", "&quot;")
				.replaceAll("<", "&lt;").replaceAll(">", "&gt;")
				.replaceAll("'", "&apos;");
	}

	private void clearSearchInput() {
		// Setting empty text also runs afterTextChanged, which hides the suggestions when the
		// change is not skipped.
		searchInput.setText("");
		clearButton.setVisibility(View.GONE);
		searchResultLayout.setVisibility(View.GONE);
		showOrHideSearchLayout();
		// Resetting searchWord makes the next search count as a new word, so the old programs are
		// cleared.
		searchWord = "";
	}

	@Override
	public void onQueryScheduleSuccess(int scheduleType,
			List<Schedule> schedules, int totals, String channelId,
			String programDate) {
		DebugLog.debug(LOG_TAG, "onQueryScheduleSuccess");
	}

	@Override
	public void onQueryScheduleException(int errorcode, int scheduleType,
			String channelId, String programDate) {
		DebugLog.debug(LOG_TAG, "onQueryScheduleException");
	}

	@Override
	public void onGetScheduleSuccess(Schedule schedule) {
		DebugLog.debug(LOG_TAG, "onGetScheduleSuccess");
		// programDate and programId are read from the fields at this moment, together with the
		// schedule serialized to JSON.
		Intent intent = new Intent(SearchActivity.this,
				TVProgramActivity.class);
		intent.putExtra("Schedule",
				JsonParse.toJsonString(schedule));
		intent.putExtra("ProgramDate", programDate);
		intent.putExtra("ProgramId", programId);
		intent.putExtra("isFromSearch", true);
		startActivity(intent);
		DebugLog.info(LOG_TAG, "startActivity to TVProgramActivity");
	}

	@Override
	public void onScheduleException(int errorcode) {
		DebugLog.debug(LOG_TAG, "");
	}

	private void cancelPendingRequests() {
		// queryHandler is given only message 0 in this class, so removing it stops a scheduled
		// suggestion query.
		queryHandler.removeMessages(HANDLE_MSG_DELAY_QUERY_HOT_KEY);
		searchPresenter.cancelTask(pendingSuggestRequestId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i(LOG_TAG, "view = " + parent.getId());
		// Hot and history items copy their word into the input first. Any other parent searches
		// with the text already there.
		switch (parent.getId()) {
		case R.id.listview_hot_search:
			fillSearchInput(hotSearchList.get(position));
			break;
		case R.id.gridview_history_search:
			fillSearchInput(historyList.get(position));
			break;
		default:
			break;
		}
		search();
	}

	@Override
	public void onRefresh2() {
		// A pull-down restarts at offset 0 with pageSize items, and isRefreshing lets an empty
		// answer show the no-data view.
		vodLoadedCount = 0;
		vodGridView.setPullLoadEnabled(true);
		DebugLog.info(LOG_TAG, "onPullDownToRefresh_VOD");
		searchPresenter.searchVod(searchWord, pageSize, vodLoadedCount,
				"S");
		isRefreshing = true;
	}

	@Override
	public void onLoadMore() {
		DebugLog.info("searchdebug", "-----------------onPull--------------------");
		// The previous load-more request is cancelled. The next page starts at vodLoadedCount, for
		// example 30 after a first page of 12 and one of 18.
		searchPresenter.cancelTask(pendingPullRequestId);
		pendingPullRequestId = searchPresenter.searchVod(searchWord, pageSize,
				vodLoadedCount, "S");
		isRefreshing = false;
	}

	@Override
	public void onVodSelected(String vodId) {
		VodDetailLauncher.launch(this, vodId);
	}

	private void updateVodList(List<VOD> vods) {
		// The no-data view is shown only for an empty result of a fresh search or refresh. An
		// empty load-more just turns off pull-load.
		if (!isRefreshing || (vods != null && !vods.isEmpty())) {
			vodNoDataLayout.setVisibility(View.GONE);
			if (vods != null && !vods.isEmpty()) {
				int total = 0;
				// A total that is empty, non-numeric or too large for an int counts as 0, so
				// pull-load is switched off after this page.
				if (!TextUtils.isEmpty(vodTotal)
						&& TextUtils.isDigitsOnly(vodTotal)) {
					try {
						total = Integer.parseInt(vodTotal);
					} catch (NumberFormatException e) {
						DebugLog.error(LOG_TAG, "parseInt exception");
					}
				}
				vodLoadedCount += vods.size();
				if (vodLoadedCount >= total) {
					vodGridView.setPullLoadEnabled(false);
				} else {
					vodGridView.setPullLoadEnabled(true);
				}
				vodGridView.setLoadEnable(isRefreshing);
				vodGridView.updateVodList(vods);
			} else {
				vodGridView.setPullLoadEnabled(false);
			}
		} else {
			showNoData(vodNoDataText, programTotal,
					"VOD");
		}
	}

	void updateSearchNum(String totalCount, String tabType) {
		vodNoDataLayout.setVisibility(View.GONE);
		programNoDataLayout.setVisibility(View.GONE);
		// A missing or "0" count hides the counter and shows the no-data view for the tab selected
		// by categoryIndex, emptying that tab's list. tabType only picks the label when a count
		// exists.
		if ((TextUtils.isEmpty(totalCount)) || "0".equals(totalCount)) {
			searchNumLayout.setVisibility(View.INVISIBLE);
			if (categoryIndex == 1) {
				programAdapter.clearPrograms();
				showNoData(programNoDataText, vodTotal,
						"Program");
			} else if (categoryIndex == 0) {
				vodGridView.setLoadEnable(true);
				vodGridView.updateVodList(new ArrayList<VOD>());
				showNoData(vodNoDataText, programTotal,
						"VOD");
			}
		} else {
			searchNumLayout.setVisibility(View.VISIBLE);
			String num = Strings
					.getInstance()
					.getString(
							"Program"
									.equals(tabType) ? R.string.message_search_results_program
									: R.string.message_search_results_vod,
							totalCount);
			SpannableString numText = new SpannableString(num);
			// The count is colored where it first appears in the formatted text.
			numText.setSpan(new ForegroundColorSpan(Colors.getInstance()
					.getColor(getResources(), R.color.C3)),
					num.indexOf(totalCount),
					num.indexOf(totalCount) + totalCount.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			searchNumText.setText(numText);
		}
	}

	private void showNoData(TextViewExt noDataText, String totalCount,
			String type) {
		Log.i(LOG_TAG, "------------showNoDataNum-----------------" + type);
		// Any type other than Program is treated as VOD.
		if ("Program".equals(type)) {
			programNoDataLayout.setVisibility(View.VISIBLE);
			programList.setPullLoadEnabled(false);
		} else {
			vodNoDataLayout.setVisibility(View.VISIBLE);
			vodGridView.getPullToRefreshGridView().setPullLoadEnabled(false);
		}
		searchNumLayout.setVisibility(View.INVISIBLE);
		String num = Strings.getInstance().getString(
				"Program".equals(type) ? R.string.message_search_no_program
						: R.string.message_search_no_vod, totalCount);
		SpannableString numText = new SpannableString(num);
		numText.setSpan(new ForegroundColorSpan(Colors.getInstance().getColor(
				getResources(), R.color.C3)), num.indexOf(totalCount),
				num.indexOf(totalCount) + totalCount.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		noDataText.setText(numText);
	}

	final void showSoftInput() {
		// The manager is fetched and kept here. Until this has run, hideSoftInput only clears
		// focus.
		inputMethodManager = (InputMethodManager) searchInput.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(searchInput, 2);
	}

	final void hideSoftInput() {
		searchInput.clearFocus();
		if (inputMethodManager != null && inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(
					searchInput.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so nothing here finishes the activity. Message 1 is posted to
		// uiHandler after 50 ms, the same message the search button posts.
		hideSoftInput();
		uiHandler.sendEmptyMessageDelayed(1, 50);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen is paused.
		hideSoftInput();
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}

	private void showVodResult(String totalCount, List<VOD> vods) {
		vodGridView.getPullToRefreshGridView().showEmptyView(false, false);
		// With no VODs, the counter is updated from the passed total. vodTotal itself is updated
		// only when VODs arrived.
		if (vods == null || vods.isEmpty()) {
			updateSearchNum(totalCount,
					searchType);
		} else {
			this.vodTotal = totalCount;
			// The counter shows VOD numbers only while the VOD tab is current.
			if (categoryIndex == 0) {
				updateSearchNum(totalCount,
						searchType);
			}
			updateVodList(vods);
		}
	}

	private void showProgramResult(String totalCount,
			List<SearchProgram> programs) {
		programList.showEmptyView(false, false);
		if (programs == null || programs.isEmpty()) {
			// The counter shows program numbers only while the program tab is current.
			if (categoryIndex == 1) {
				updateSearchNum(totalCount,
						searchType);
			}
		} else {
			// search() reset programLoadedCount to 0 before this first page, so the sum equals
			// this page's size.
			programLoadedCount += programs.size();
			this.programs = programs;
			this.programTotal = totalCount;
			int total = 0;
			if (!TextUtils.isEmpty(programTotal)
					&& TextUtils.isDigitsOnly(programTotal)) {
				try {
					total = Integer.parseInt(programTotal);
				} catch (NumberFormatException e) {
					DebugLog.error(LOG_TAG, "parseInt exception");
				}
			}

			if (programLoadedCount >= total) {
				programList.setPullLoadEnabled(false);
			} else {
				programList.setPullLoadEnabled(true);
			}
			if (categoryIndex == 1) {
				updateSearchNum(totalCount,
						searchType);
			}
			programAdapter.setPrograms(programs);
		}
	}

	private void showOrHideSearchLayout() {
		DebugLog.info(LOG_TAG,
				"[showOrHideSearchLayout] hotSearchAdapter.getCount() = "
						+ hotSearchAdapter.getCount());
		DebugLog.info(LOG_TAG,
				"[showOrHideSearchLayout] historySearchAdapter.getCount() = "
						+ historyAdapter.getCount());
		// The hot/history container is hidden only when both lists are empty. Otherwise each
		// header follows its own list.
		if (hotSearchAdapter.isEmpty() && historyAdapter.isEmpty()) {
			contentLayout.setVisibility(View.GONE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			showOrHideHotSearch();
			if (historyAdapter.isEmpty()) {
				historySearchText.setVisibility(View.GONE);
			} else {
				historySearchText.setVisibility(View.VISIBLE);
			}
		}
	}

	private void showOrHideHotSearch() {
		if (hotSearchAdapter.isEmpty()) {
			hotSearchsText.setVisibility(View.GONE);
		} else {
			hotSearchsText.setVisibility(View.VISIBLE);
		}
	}

}
