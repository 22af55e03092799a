/*
 * Search panel view used on its own or inside a search screen. It shows hot keywords, per-user
 * search history, and suggestions that follow typing. Text changes schedule a delayed suggestion
 * request through delayHandler, and SearchController results come back through the
 * SearchResultListener callbacks. Confirming a search saves it to history and then either starts
 * PadSearchActivity or forwards the word to an attached SearchListener. The suppressTextChange
 * flag is shared with the listener classes so that text set by code does not schedule a suggestion
 * request.
 */
package com.huawei.ott.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.AutoCompleteTextViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.search.adapters.AutoCompleteAdapter;
import com.huawei.ott.module.search.adapters.HotSearchAdapter;
import com.huawei.ott.module.search.adapters.OnItemClickListener;
import com.huawei.ott.module.search.adapters.SearchHistoryAdapter;
import com.huawei.ott.module.search.c.SearchController;
import com.huawei.ott.module.search.c.SearchResultListener;
import com.huawei.ott.module.search.b.SearchListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.ViewHandler;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Profile;
import com.huawei.ott.vpe.vpenode.SearchProgram;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.ArrayList;
import java.util.List;

public class SearchView extends RelativeLayout implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, SearchResultListener
{
    /**
     * Package-visible so listener classes can reach it. Its click listener feeds the chosen
     * suggestion back into a search.
     */
    AutoCompleteAdapter autoKeyAdapter;
    
    private SearchListener searchListener;
    
    private final static String TAG = "SearchView";
    
    AutoCompleteTextViewExt searchInput;
    
    /**
     * Latest text of the input box, refreshed on every text change and read when suggestions are
     * requested or shown.
     */
    private String searchKeyword = "";
    
    private List<String> historyList;
    
    private HotSearchAdapter hotSearchAdapter;
    
    private SearchHistoryAdapter historyAdapter;
    
    /**
     * This initializer and the one below run before the constructor body, so both listeners exist
     * when initViews binds them.
     */
    private TextView.OnEditorActionListener editorActionListener = new ViewEditorListener(this);
    
    private OnItemClickListener keywordClickListener = new ViewKeywordListener(this);;
    
    private InputMethodManager inputMethodManager;
    
    private TextView clearHistoryImage;
    
    LinearLayout clearButton;
    
    private TextViewExt hotSearchTitleText;
    
    private ListView autoKeyListView;
    
    private ListView hotSearchListView;
    
    private GridView historyGridView;
    
    /**
     * Suggestions from the last result. ViewKeywordListener reads an entry by the position tapped
     * in the suggestion list, so this list must match what the adapter shows.
     */
    List<String> autoKeyWords;
    
    RelativeLayout autoKeyLayout;
    
    RelativeLayout searchLayout;
    
    private Context context;
    
    /**
     * Loads hot keywords and suggestions, and reports results back to this view as
     * SearchResultListener.
     */
    private SearchController suggestionLoader;
    
    private String searchWord;
    
    private View rootView;
    
    private RelativeLayout historyTitleLayout;
    
    private Session session;
    
    private SharedPreferenceUtil preferenceUtil;
    
    private List<String> hotSearchList;
    
    /**
     * Id returned by the last suggestion request. cancelDelayedSearch uses it to cancel a request
     * that is still open.
     */
    private int requestId;
    
    /**
     * When false, the next afterTextChanged call only sets it to true and does nothing else.
     * Callers clear it right before they set text by code, so that change does not schedule a
     * suggestion request.
     */
    boolean suppressTextChange;
    
    /**
     * When true, the search screen opened by executeSearch gets a "Program" extra.
     */
    private boolean firstShowProgram;
    
    public void setIsFristShowProgram(boolean firstShowProgram)
    {
        this.firstShowProgram = firstShowProgram;
    }
    
    public void setSearchListener(SearchListener searchListener)
    {
        this.searchListener = searchListener;
    }
    
    public SearchView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }
    
    public SearchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }
    
    public SearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    
    /**
     * 
     * Initializes all view elements and properties Hot keywords will be search
     * and set
     * 
     */
    private void initViews()
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.search_view_layout, this, true);
        searchInput = (AutoCompleteTextViewExt) rootView.findViewById(R.id.et_search_input);
        clearButton = (LinearLayout) rootView.findViewById(R.id.clear);
        clearHistoryImage = (TextView) rootView.findViewById(R.id.clear_history_img);
        autoKeyListView = (ListView) rootView.findViewById(R.id.autokey_listview);
        autoKeyLayout = (RelativeLayout) rootView.findViewById(R.id.autokey_listview_layout);
        hotSearchListView = (ListView) rootView.findViewById(R.id.listview_hot_search);
        hotSearchListView.setDivider(Drawables.getInstance().getDrawableColor(getResources(), R.color.C57));
        hotSearchListView.setDividerHeight(DensityUtil.dip2px(context, 0.5f));
        historyGridView = (GridView) rootView.findViewById(R.id.gridview_history_search);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.layout);
        hotSearchTitleText = (TextViewExt) rootView.findViewById(R.id.hot_searchs_text);
        historyTitleLayout = (RelativeLayout) rootView.findViewById(R.id.search_history_title);
        // The two layout backgrounds are cast to GradientDrawable. A different background type in
        // the layout would throw ClassCastException here.
        GradientDrawable searchLayoutDrawable = (GradientDrawable) searchLayout.getBackground();
        searchLayoutDrawable.setStroke(DensityUtil.dip2px(context, 0.5f),
            Colors.getInstance().getColor(context.getResources(), R.color.C57));
        searchLayoutDrawable.setColor(Colors.getInstance().getColor(context.getResources(), R.color.C50));
        GradientDrawable autoKeyLayoutDrawable = (GradientDrawable) autoKeyLayout.getBackground();
        autoKeyLayoutDrawable.setStroke(DensityUtil.dip2px(context, 0.5f),
            Colors.getInstance().getColor(context.getResources(), R.color.C57));
        autoKeyLayoutDrawable.setColor(Colors.getInstance().getColor(context.getResources(), R.color.C50));
        // Order matters: bindListeners uses autoKeyAdapter, and getHistory needs session and
        // preferenceUtil, all of which setupAdapters creates.
        setupAdapters();
        bindListeners();
        getHistory();
    }
    
    /**
     * 
     * Set Adapters for views and api
     * 
     */
    private void setupAdapters()
    {
        suggestionLoader = new SearchController(context, this);
        // The hot keywords arrive later in onHotKeywords. Until then hotSearchList is null and the
        // hot search adapter stays empty.
        suggestionLoader.fetchHotKeywords(8);
        autoKeyAdapter = new AutoCompleteAdapter(context, searchInput);
        autoKeyListView.setAdapter(autoKeyAdapter);
        hotSearchAdapter = new HotSearchAdapter(context);
        hotSearchListView.setAdapter(hotSearchAdapter);
        hotSearchListView.setOnScrollListener(new ViewScrollListener(this));
        historyAdapter = new SearchHistoryAdapter(context);
        historyGridView.setAdapter(historyAdapter);
        session = SessionService.getInstance().getSession();
        preferenceUtil = SharedPreferenceUtil.getInstance();
        searchLayout.setOnClickListener(this);
    }
    
    /**
     * 
     * Registers the listeners of the views
     * 
     */
    private void bindListeners()
    {
        searchInput.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        historyGridView.setOnItemClickListener(this);
        
        hotSearchListView.setOnItemClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(editorActionListener);
        clearHistoryImage.setOnClickListener(this);
        autoKeyAdapter.setItemClickListener(keywordClickListener);
        searchInput.setOnFocusChangeListener(new ViewFocusListener(this));
    }
    
    /**
     * 
     * Call back function of view clickers. button event handler. Hides the soft
     * input, clears the input or the history record etc
     * 
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.relativelayout_search_activity:
                hideSoftInput();
                break;
            case R.id.clear:
                clearSearchInput();
                break;
            
            // The flag is cleared before onDismiss and setSearchTextIndex. The re-set text is then
            // skipped by afterTextChanged, and the cursor moves to the end of the text.
            case R.id.et_search_input:
                searchInput.requestFocus();
                suppressTextChange = false;
                onDismiss();
                setSearchTextIndex(searchInput.getText().toString());
                break;
            
            case R.id.clear_history_img:
                clearSearchHistory();
                break;
            
            default:
                break;
        }
        
    }
    
    /**
     * 
     * Callback function of the item clicking listener !!!! For hotKeys and
     * history search, if the items are clicked, set the text into the input
     * field and search !!!!
     * 
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes historyList or hotSearchList, the same lists given to the two
        // adapters.
        switch (parent.getId())
        {
            case R.id.gridview_history_search:
                setSearchTextIndex(historyList.get(position));
                break;
            case R.id.listview_hot_search:
                setSearchTextIndex(hotSearchList.get(position));
                break;
            default:
                break;
        }
        // This runs for every parent, including the default case. For an unknown parent it
        // searches whatever text is already in the box.
        executeSearch();
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        
    }
    
    /**
     * 
     * Once the text changed after the editing, the system will search keyword
     * 
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        // The raw text is read before the flag check, so searchKeyword is always current, even
        // when the change is skipped.
        searchKeyword = searchInput.getText().toString();
        DebugLog.info(TAG, "afterTextChanged---->searchKeyStr=" + searchKeyword);
        
        if (!suppressTextChange)
        {
            suppressTextChange = true;
        }
        else
        {
            
            // An empty box cancels any pending suggestion work, hides the suggestion panel and the
            // clear button, and shows the history or hot panel again.
            if (searchKeyword.length() <= 0)
            {
                cancelDelayedSearch();
                autoKeyLayout.setVisibility(View.GONE);
                updateHistoryVisibility();
                clearButton.setVisibility(View.GONE);
            }
            else
            {
                clearButton.setVisibility(View.VISIBLE);
                // The clear button follows the raw length, but suggestions only follow text that
                // is not blank. For example, "  " shows the clear button but requests nothing.
                if (!TextUtils.isEmpty(searchKeyword.trim()))
                {
                    // Message 0 is sent after 300 ms. cancelDelayedSearch removes pending messages
                    // with that code.
                    delayHandler.sendEmptyMessageDelayed(0, 300);
                }
            }
            // searchKeyword is trimmed only on this path. On the skipped path it keeps the
            // untrimmed text.
            searchKeyword = searchKeyword.trim();
        }
    }
    
    /**
     * 
     * Set the keywords into the input view in the postion of after input string
     * 
     */
    final void setSearchTextIndex(String keys)
    {
        searchInput.setText(keys);
        // setSelection past the text length would throw, so the cursor goes at the end of short
        // text and at 25 for longer text. For example, a 30-character key puts the cursor at 25.
        if (keys.length() < 25)
        {
            searchInput.setSelection(keys.length());
        }
        else
        {
            searchInput.setSelection(25);
        }
    }
    
    /**
     * 
     * Cancels the pending delayed keyword request
     * 
     */
    private void cancelDelayedSearch()
    {
        delayHandler.removeMessages(0);
        // Cancels both stages of a lookup: a message not yet handled, and a request already sent
        // under requestId.
        suggestionLoader.cancelTask((long) requestId);
    }
    
    /**
     * 
     * Execute the search method trigged by search button
     * 
     */
    final void executeSearch()
    {
        cancelDelayedSearch();
        
        autoKeyLayout.setVisibility(View.GONE);
        
        updateHistoryVisibility();
        autoKeyLayout.setVisibility(View.GONE);
        // The word is trimmed, so " news " is searched and saved as "news".
        searchWord = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(searchWord))
        {
            // History is saved before control leaves this view, whichever path follows.
            saveSearchHistory();
            if (searchListener == null)
            {
                // With no listener attached, the view opens a separate search screen, then hides
                // itself and clears its input.
                Intent intent = new Intent(context, PadSearchActivity.class);
                if (firstShowProgram)
                {
                    intent.putExtra("Program", "Program");
                }
                intent.putExtra("SEARCH_WORD", searchWord);
                context.startActivity(intent);
                
                hideSoftInput();
                rootView.setVisibility(GONE);
                clearSearchInput();
            }
            else
            {
                // With a listener attached, the view stays visible and only drops focus before
                // passing on the word.
                searchInput.clearFocus();
                searchListener.onQueryChanged(searchWord);
            }
        }
        else
        {
            // Blank input searches nothing and just resets the box and panels.
            clearSearchInput();
        }
        
    }
    
    /**
     * 
     * Requests the auto keywords for the escaped input keyword
     * 
     */
    final void requestAutoKeyWords()
    {
        // The keyword is HTML-escaped before it is sent. Text that is not blank stays non-empty
        // after escaping, so the check below only filters empty input.
        String keyword = escapeHtml(searchKeyword);
        if (!TextUtils.isEmpty(keyword))
        {
            // Keeping the id allows a newer edit or a search to cancel this request.
            requestId = suggestionLoader.queryHotKey(8, keyword);
        }
        
    }
    
    private String escapeHtml(String origin)
    {
        String dest = origin;
        // The ampersand is replaced first so the entities added next are not escaped again. For
        // example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
        dest = dest.replaceAll("&", "&amp;");
        dest = dest.replaceAll("\"", "&quot;");
        dest = dest.replaceAll("<", "&lt;");
        dest = dest.replaceAll(">", "&gt;");
        dest = dest.replaceAll("'", "&apos;");
        return dest;
    }
    
    /**
     * 
     * Api callback function Set the hot search lists into the adapter HotSearch
     * and show
     * 
     */
    @Override
    public void onHotKeywords(int requestId, List<String> hotSearchList)
    {
        DebugLog.info(TAG, "onGetHotKeywordsSuccess--->");
        // The list is stored even when null, and hot-keyword clicks read positions from it. Only a
        // non-null list reaches the adapter.
        this.hotSearchList = hotSearchList;
        if (hotSearchList != null)
        {
            DebugLog.info(TAG, "--hotSearchList no null->");
            hotSearchAdapter.setHotList(hotSearchList);
        }
        
    }
    
    @Override
    public void onKeywordsResult(List<String> keywords)
    {
        DebugLog.info(TAG, "onQueryHotKeySuccess--->");
        // The same list object is reused and refilled, so code holding it sees the new
        // suggestions.
        if (autoKeyWords == null)
        {
            autoKeyWords = new ArrayList<String>(0);
        }
        else
        {
            autoKeyWords.clear();
        }
        // A null result is treated as no suggestions, so the panel can still update with an empty
        // list.
        if (keywords == null)
        {
            keywords = new ArrayList<String>();
        }
        DebugLog.info(TAG, "onQueryHotKeySuccess--->list.size()=" + keywords.size());
        autoKeyWords.addAll(keywords);
        showAutoKeyWords();
        
    }
    
    @Override
    public void onProgramResult(String keyword, List<SearchProgram> programs)
    {
        
    }
    
    @Override
    public void onVodResult(String keyword, List<VOD> vods)
    {
        
    }
    
    @Override
    public void onCombineResult(String keyword, String requestKey, List<VOD> vods, List<SearchProgram> programs)
    {
        
    }
    
    @Override
    public void onError(String errorCode, int errorType)
    {
        
    }
    
    /**
     * 
     * Display AutoKeyword view and set it to visibility
     * 
     */
    private void showAutoKeyWords()
    {
        DebugLog.info(TAG, "showAutoKeyWord--->" + "searchTextView.getText()=" + searchInput.getText()
            + " searchKeyStr=" + searchKeyword + " autoKeyWords.isEmpty()=" + autoKeyWords.isEmpty()
            + " searchTextView.isFocused()=" + searchInput.isFocused());
        // Results that arrive after the box was emptied or lost focus are not shown. This covers
        // responses that come back late.
        if (searchInput.getText() == null || "".equals(searchKeyword) || !searchInput.isFocused())
        {
            autoKeyLayout.setVisibility(View.GONE);
        }
        else
        {
            autoKeyAdapter.setAutoTexts(autoKeyWords);
            // The panel switch happens only when suggestions are hidden, so hot keywords and
            // history are hidden while suggestions show.
            if (autoKeyLayout.getVisibility() == View.GONE)
            {
                autoKeyLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }
            
        }
    }
    
    /**
     * 
     * Get history search key records from sharePreference by the user profile
     * id. Split the string by ','. Set the history record strings into history
     * adapter
     * 
     */
    private void getHistory()
    {
        historyList = new ArrayList<String>();
        String searchHistory = "";
        String userId = "";
        // A guest reads the history of the first profile in the session, and a signed-in user
        // reads their current profile's history. saveSearchHistory and clearSearchHistory use the
        // same rule.
        if (session.isGuest())
        {
            userId = ((Profile) session.getProfileList().get(0)).getId();
        }
        else
        {
            userId = session.getProfile().getId();
        }
        searchHistory = preferenceUtil.getSearchHistory(userId);
        if (TextUtils.isEmpty(searchHistory))
        {
            historyAdapter.setItems(historyList);
            historyTitleLayout.setVisibility(View.GONE);
        }
        else
        {
            // History is stored as one comma-separated string, newest first. Empty parts, such as
            // from "a,,b", are dropped.
            for (String history : searchHistory.split(","))
            {
                if (!TextUtils.isEmpty(history))
                {
                    historyList.add(history);
                }
                
            }
            // A stored value made only of commas gives an empty list, so the title is hidden as
            // for no history.
            if (!historyList.isEmpty())
            {
                historyTitleLayout.setVisibility(View.VISIBLE);
                historyAdapter.setItems(historyList);
            }
            else
            {
                historyAdapter.setItems(historyList);
                historyTitleLayout.setVisibility(View.GONE);
            }
        }
        
    }
    
    private void saveSearchHistory()
    {
        String searchHistory = "";
        String userId = "";
        if (session.isGuest())
        {
            userId = ((Profile) session.getProfileList().get(0)).getId();
        }
        else
        {
            userId = session.getProfile().getId();
        }
        // A new word is added at the front. A word already stored is moved to the front instead.
        boolean isAdd = true;
        int searchIndex = 0;
        searchHistory = preferenceUtil.getSearchHistory(userId);
        // For empty history, split returns one empty entry. It never matches, because searchWord
        // is not blank here.
        String[] historyStr = searchHistory.split(",");
        for (int i = 0; i < historyStr.length; i++)
        {
            if (historyStr[i].equals(searchWord))
            {
                isAdd = false;
                searchIndex = i;
                break;
            }
        }
        if (isAdd)
        {
            // No history yet: the word becomes the only entry.
            if (TextUtils.isEmpty(searchHistory))
            {
                searchHistory = searchWord;
            }
            else if (historyStr.length > 3)
            {
                
                // With four stored entries, the last one and its comma are cut off before the new
                // word is added. For example, "a,b,c,d" plus "e" gives "e,a,b,c".
                searchHistory =
                    searchWord + "," + searchHistory.substring(0, searchHistory.length()
                        - (historyStr[3].length() + 1));
            }
            else
            {
                searchHistory = searchWord + "," + searchHistory;
            }
        }
        else if (searchIndex >= 0 && searchIndex < historyStr.length)
        {
            // A repeated word is moved to the front, and the other entries keep their order. For
            // example, saving "c" over "a,b,c" gives "c,a,b".
            StringBuffer strBuffer = new StringBuffer(historyStr[searchIndex]);
            for (int i = 0; i < historyStr.length; i++)
            {
                if (searchIndex != i)
                {
                    strBuffer.append(",").append(historyStr[i]);
                }
            }
            searchHistory = strBuffer.toString();
        }
        // After saving, the history is read back so the list and adapter show the stored order.
        preferenceUtil.saveSearchHistory(userId, searchHistory);
        getHistory();
    }
    
    private void clearSearchHistory()
    {
        String userId = "";
        if (session.isGuest())
        {
            userId = ((Profile) session.getProfileList().get(0)).getId();
        }
        else
        {
            userId = session.getProfile().getId();
        }
        // Writing an empty string clears only this profile's history.
        preferenceUtil.saveSearchHistory(userId, "");
        historyList.clear();
        historyAdapter.setItems(historyList);
        historyTitleLayout.setVisibility(View.GONE);
    }
    
    private void clearSearchInput()
    {
        searchInput.setText("");
        clearButton.setVisibility(View.GONE);
        updateHistoryVisibility();
        // searchWord is reset together with the box. The setText above can also fire
        // afterTextChanged, which hides suggestions when the flag is set.
        searchWord = "";
    }
    
    final void showSoftInput()
    {
        // The input method manager is only fetched here, so hideSoftInput has no effect until the
        // keyboard has been shown once.
        inputMethodManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
    }
    
    final void hideSoftInput()
    {
        // isActive checks that the input method is active before it hides the keyboard for the
        // input box's window.
        if (inputMethodManager != null && inputMethodManager.isActive())
        {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }
    
    /**
     * History is reloaded each time the view is shown, so searches saved elsewhere appear.
     */
    public void show()
    {
        rootView.setVisibility(VISIBLE);
        searchInput.requestFocus();
        getHistory();
        showSoftInput();
        
    }
    
    public void reset()
    {
        hideSoftInput();
        clearSearchInput();
    }
    
    public void hideSearchLayout()
    {
        searchLayout.setVisibility(GONE);
        hideSoftInput();
    }
    
    public void onDismiss()
    {
        // Only acts while the hot or history panel is hidden, such as when suggestions replaced
        // it. In that case it restores the panel, empties the suggestions and tells the listener.
        if (searchLayout.getVisibility() == GONE)
        {
            
            updateHistoryVisibility();
            autoKeyLayout.setVisibility(View.GONE);
            if (null != autoKeyWords)
            {
                autoKeyWords.clear();
            }
            // autoKeyWords may still be null here if no suggestion result has arrived yet.
            autoKeyAdapter.setAutoTexts(autoKeyWords);
            if (searchListener != null)
            {
                searchListener.onDismiss();
            }
        }
    }
    
    private void updateHistoryVisibility()
    {
        // The panel is hidden only when there are neither hot keywords nor history. The hot title
        // is shown only when hot keywords exist.
        if (hotSearchAdapter.isEmpty() && historyAdapter.isEmpty())
        {
            searchLayout.setVisibility(View.GONE);
        }
        else
        {
            searchLayout.setVisibility(View.VISIBLE);
            if (hotSearchAdapter.isEmpty())
            {
                hotSearchTitleText.setVisibility(GONE);
            }
            else
            {
                hotSearchTitleText.setVisibility(VISIBLE);
            }
            
        }
    }
    
    /**
     * Field initializers run before the constructor body, so the handler exists before any text
     * change can post to it.
     */
    private ViewHandler delayHandler = new SearchViewHandler(this);
    
    /**
     * set the search input word from the serach activity
     * 
     * @param text
     */
    public void setSearchText(String text)
    {
        this.searchInput.setText(text);
    }
}
