/*
 * Shows the user's viewing history or favorites, chosen by the "type" argument, as a swipe list on
 * phones or a grid on pads, and lets the user select and delete entries. onCreateView only
 * inflates the layout. The data source, the views and the adapter are built on the first
 * setUserVisibleHint(true) after that, which also sends the first query. Query and delete results
 * come back through the controller callbacks. These replace or trim historyList or favoriteList,
 * notify the adapter, switch the empty view and update the edit controls. updateFlag records
 * whether the list must be queried again when it is next shown, and playedIndex asks for a
 * one-entry update instead of a full reload.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshBase;
import com.huawei.ott.gadget.pulltorefreshex.PullToRefreshListener;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.management.FavoriteCallback;
import com.huawei.ott.module.management.FavoriteController;
import com.huawei.ott.module.mytv.adapter.FavoriteAdapter;
import com.huawei.ott.module.mytv.adapter.HistoryAdapter;
import com.huawei.ott.module.mytv.adapter.MyTVBaseAdapter;
import com.huawei.ott.module.mytv.adapter.MyTVBaseAdapter.SelectedType;
import com.huawei.ott.module.mytv.adapter.Refreshable;
import com.huawei.ott.module.mytv.controller.HistoryCallback;
import com.huawei.ott.module.mytv.controller.HistoryController;
import com.huawei.ott.module.mytv.gadget.PadMyTVDataTabBar;
import com.huawei.ott.module.mytv.gadget.TabBarListener;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.response.DeleteBookmarkResponse;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;
import com.huawei.ott.vpe.vpenode.Favorite;
import com.huawei.ott.vpe.vpenode.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own controls, to pull refresh, to both controller callback interfaces and to the
 * pad tab bar. initDataSource creates only one controller, so only the callbacks that match
 * fragmentType can arrive.
 */
public class CommonFragment extends BaseFragment implements OnClickListener,
		OnItemClickListener, PullToRefreshListener, FavoriteCallback,
		Refreshable,HistoryCallback, TabBarListener {

	/**
	 * Replaced in initDataSource, so messages logged before the first visible hint use this
	 * default tag.
	 */
	String logTag = "CommonFragment";

	/**
	 * Owned by the parent MyTVGoFragment and fetched in setPadView2; onItemTapped reads its
	 * checked state to choose between selecting and opening.
	 */
	private ToggleButton editToggle;

	

	/**
	 * Set only on phones and null on pads, which is why setEditMode checks it before doing
	 * anything.
	 */
	SwipeListView swipeListView;
	/**
	 * Set only on pads; getListView picks between this and swipeListView using DeviceInfo.isPad.
	 */
	private GridView gridView;
	
	/**
	 * Wraps whichever list the device uses; its refreshable view is cast to SwipeListView or
	 * GridView.
	 */
	private PullToRefreshBase refreshView;
	
	private View rootView;

	/**
	 * Phone-only edit bar; it is shown in edit mode and hidden otherwise by setEditMode.
	 */
	private LinearLayout bottomEditBar;

	private TextViewExt deleteText;

	private TextViewExt clearText;

	private LinearLayout deleteNumberLayout;

	private TextViewExt deleteNumberText;

	/**
	 * Holds a HistoryController or a FavoriteController according to fragmentType; callers cast it
	 * to the matching concrete type, and onDestroy cancels its requests.
	 */
	private TaskRegistry dataRequester;
	/**
	 * Found only on pads, in initTabBar; it stays null on phones.
	 */
	PadMyTVDataTabBar tabBar;

	/**
	 * Built over historyList or favoriteList; the callbacks change those lists in place and then
	 * call notifyDataSetChanged.
	 */
	private MyTVBaseAdapter adapter;

	/**
	 * True means the list must be queried again when shown. It is cleared by a successful load or
	 * by a direct query, and set again on a query error.
	 */
	private boolean updateFlag = true;
	private List<History> historyList = new ArrayList<History>(0);
	private List<Favorite> favoriteList = new ArrayList<Favorite>(0);

	/**
	 * Saved by deleteSelectedItems so the success callbacks know whether to clear the whole list
	 * or only remove the checked entries.
	 */
	private boolean deleteAllFlag;

	/**
	 * Null when there are no arguments; any value other than HISTORY then takes the favorites
	 * branches, except getTotalCount, which returns 0.
	 */
	private FragmentType fragmentType;

	/**
	 * Index of the item the user played last, -1 when there is none.
	 */
	private int playedIndex = -1;

	/**
	 * Index of the item the user opened last, -1 when there is none.
	 */
	public int clickedPosition = -1;

	/**
	 * Set once the view has been inflated in {@link #onCreateView}.
	 */
	private boolean viewCreated = false;

	/**
	 * Set at the end of setPadView2 and reset in onCreateView, so a recreated view is built again;
	 * it guards sendQueryRequestForReceiver, onVisible and onHidden.
	 */
	private boolean dataInitialized = false;
	
	/**
	 * Posted to the phone list in initListView once the list exists.
	 */
	private Runnable initRunnable = new CommonFragmentOffsetTask(this);

	/**
	 * Marks whether the list has to be queried again when it is shown.
	 */
	@Override
	public void setRefreshing(boolean refresh) {
		
		// Only records the flag; the query itself is sent later by onHiddenChanged, onHidden or
		// setUserVisibleHint.
		DebugLog.debug(logTag, "setUpdateFlag: " + refresh);
		this.updateFlag = refresh;
	}

	/**
	 * The bundle is expected to carry a FragmentType under the key "type", which onCreateView
	 * reads.
	 */
	public static CommonFragment newInstance(Bundle data) {
		CommonFragment fragment = new CommonFragment();
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.info(logTag, "onCreateView()");
		Bundle arguments = getArguments();
		if (arguments != null) {
			fragmentType = (FragmentType) arguments.getSerializable("type");
		}
		rootView = inflater.inflate(R.layout.fragment_mytv_common, container,
				false);
		// viewCreated lets setUserVisibleHint build the data views, and clearing dataInitialized
		// forces that build again for this new view.
		viewCreated = true;
		dataInitialized = false;
		initTabBar();
		return rootView;
	}
	
	/**
	 * Picks the controller and log tag for the list type; it must run before any query, because
	 * sendQueryRequest casts dataRequester.
	 */
	private void initDataSource() {
		if (FragmentType.HISTORY == fragmentType) {
			logTag = "[MyTV]HistoryFragment";
			dataRequester = new HistoryController(getActivity(), this);
		} else {
			logTag = "[MyTV]FavoriteFragment";
			dataRequester = new FavoriteController(getActivity(), this);
		}
	}
	
	/**
	 * Runs once per created view, from setUserVisibleHint. It wires pull refresh, empties both
	 * lists, marks the list for reload and builds the device-specific list and adapter.
	 */
	private void setPadView2(View view) {
		refreshView = (PullToRefreshBase) view.findViewById(R.id.mytv_refresh_abslistview);
		refreshView.setOnRefreshListener(this);
		refreshView.setRefreshViewHeight();
		updateFlag = true;
		historyList.clear();
		favoriteList.clear();
		// The parent must be a MyTVGoFragment, otherwise this cast throws a ClassCastException.
		editToggle = ((MyTVGoFragment) getParentFragment()).getEditToggle();
		DebugLog.info(logTag, "setPadView()");
		
		if(DeviceInfo.isPad()){
			initPadViews();
		}else{
			initPhoneViews();
		}
		dataInitialized = true;
	}

	/**
	 * swipeListView must be assigned before initListView and initAdapter, because both reach it
	 * through getListView.
	 */
	private void initPhoneViews() {
			bottomEditBar = (LinearLayout) rootView
					.findViewById(R.id.mytv_layout_bottom_edit_bar);
			deleteNumberLayout = (LinearLayout) rootView
					.findViewById(R.id.mytv_layout_delete_number);
			deleteNumberText = (TextViewExt) rootView
					.findViewById(R.id.mytv_text_delete_number);
			deleteText = (TextViewExt) rootView.findViewById(R.id.mytv_text_delete);
			clearText = (TextViewExt) rootView.findViewById(R.id.mytv_text_clear);
			LinearLayout deleteLayout = (LinearLayout) rootView
					.findViewById(R.id.mytv_layout_delete);

			clearText.setOnClickListener(this);
			deleteLayout.setOnClickListener(this);
			
			swipeListView = (SwipeListView) refreshView.getRefreshableView();
			swipeListView.setSwipeMode(3);
			swipeListView.setIsSlideEnable(true);
			// Multiple choice keeps the checked positions that deletion and the selection counts
			// read back.
			swipeListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

			initListView();
			
			initAdapter();
			
	}

	/**
	 * getListView must already return the device's list, or setAdapter has no target.
	 */
	private void initAdapter() {
		if (FragmentType.HISTORY == fragmentType) {
			adapter = new HistoryAdapter(this, historyList);
		} else {
			adapter = new FavoriteAdapter(this, favoriteList);
		}
		adapter.setListener(this);
		getListView().setAdapter(adapter);
	}
	
	/**
	 * History uses two columns and favorites six. A transparent selector and cache hint hide the
	 * grid's own highlight, and only the grid gets this fragment as its item click listener.
	 */
	private void initPadViews() {
		gridView = (GridView)refreshView.getRefreshableView();
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		if(FragmentType.HISTORY == fragmentType){
			gridView.setNumColumns(2);
		}else{
			gridView.setNumColumns(6);
		}
		
		ColorDrawable drawableCD = new ColorDrawable(Color.TRANSPARENT);
		gridView.setSelector(drawableCD);
        gridView.setCacheColorHint(Color.TRANSPARENT);
		
		initAdapter();
		gridView.setOnItemClickListener(this);
	}
	
	
	/**
	 * On phones tabBar stays null, so every tab bar call elsewhere applies to pads only.
	 */
	private void initTabBar() {
		if(DeviceInfo.isPad()){
			tabBar = (PadMyTVDataTabBar) rootView
					.findViewById(R.id.common_tabbar);
			tabBar.setInitData(false,false,this);
		}
	}

	@Override
	public void onResume() {
		
		super.onResume();

		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		DebugLog.info(logTag, "onHiddenChanged,updateFlag: " + updateFlag + " ,hidden: " + hidden);
		super.onHiddenChanged(hidden);
		// sendQueryRequest(true) starts a pull refresh on refreshView unless a played item is
		// pending; edit buttons are refreshed on every show, whether or not a query runs.
		if (!hidden && updateFlag) {
			sendQueryRequest(true);
		}
		if(!hidden){
			updateEditButtons();
		}
		

	}

	@Override
	public void onDestroy() {
		DebugLog.debug(logTag, "onDestroy");
		super.onDestroy();
		// Closes any loading dialog left open by a pending delete and cancels the controller's
		// outstanding requests.
		LoadingDialog.dismissLoading();
		if (dataRequester != null) {
			dataRequester.cancelAll();
		}
	}

	/**
	 * Works in one of two modes. With a pending playedIndex it swaps only that entry for the
	 * response entry with the same id; otherwise it replaces the whole list. For example, with
	 * playedIndex 2 and five shown items, items 0, 1, 3 and 4 stay as they were.
	 */
	@Override
	public void onHistoryLoaded(List<History> historys) {
			
			
			DebugLog.debug(logTag, "Get response of QueryHistory successfully.");
			int itemTotalCount = historyList.size();
			// Leaves select-all or select-none mode before the list changes, so counts are not
			// taken against old contents.
			resetSelectionState();
			if (playedIndex >= 0 && itemTotalCount > 0) {		
				// Update the item here.
				DebugLog.debug(logTag, "itemPlayedIndex = " + playedIndex + "name=" + historyList.get(playedIndex).getName());
				History playedItem = findMatchingHistory(historyList.get(playedIndex), historys);
				historyList.set(playedIndex, playedItem);
				adapter.notifyDataSetChanged();

				// Cleared so that the next load replaces the whole list again.
				playedIndex = -1;
			} else {
				historyList.clear();
				historyList.addAll(historys);

				adapter.notifyDataSetChanged();
			}
			
			if(!historyList.isEmpty()){
				// A successful load passes false as the second argument, while the error callbacks
				// pass true.
				refreshView.showEmptyView(false, false);
			}else{
				refreshView.showEmptyView(true, false);
			}
			refreshView.onPullDownRefreshComplete();
			
			updateEditButtons();
			
			DebugLog.debug(logTag, "updateFlag: " + updateFlag);
			updateFlag = false;
	}

	/**
	 * Keeps whatever list is already shown and only shows the empty view when nothing was loaded;
	 * updateFlag is set so the next show retries the query.
	 */
	@Override
	public void onHistoryError(String message, int resultCode) {
			
			
			DebugLog.error(logTag, "Get response of QueryHistory exception.");
			refreshView.onPullDownRefreshComplete();
					
			if(historyList.isEmpty()){
				refreshView.showEmptyView(true, true);
			}
			updateEditButtons();
			
			DebugLog.debug(logTag, "updateFlag: " + updateFlag);
			updateFlag = true;
	}

	/**
	 * Always replaces the whole favorites list; playedIndex is not used on this path.
	 */
	@Override
	public void onFavoritesLoaded(List<Favorite> favorites) {
	
			DebugLog.debug(logTag, "Get response of QueryFavorite successfully.");
			favoriteList.clear();
			favoriteList.addAll(favorites);
			resetSelectionState();
			
			adapter.notifyDataSetChanged();
			if(!favoriteList.isEmpty()){
				refreshView.showEmptyView(false, false);
			}else{
				refreshView.showEmptyView(true, false);
			}
			refreshView.onPullDownRefreshComplete();
			
			updateEditButtons();
			
			DebugLog.debug(logTag, "updateFlag: " + updateFlag);
			updateFlag = false;
	}
	
	@Override
	public void onQueryError(String message, int resultCode) {
		
			
			DebugLog.error(logTag, "Get response of QueryFavorite exception.");
			refreshView.onPullDownRefreshComplete();
			
			if(favoriteList.isEmpty()){
				refreshView.showEmptyView(true, true);
			}
			updateEditButtons();
			
			DebugLog.debug(logTag, "updateFlag: " + updateFlag);
			updateFlag = true;
	}
	
	/**
	 * NORMAL mode makes getCheckedCount read the list's own checked count again, and the label
	 * goes back to select-all.
	 */
	private void resetSelectionState() {
		adapter.setSelectedType(SelectedType.NORMAL);
		setButtonLabel(tabBar, clearText, R.string.btn_select_all);
	}

	/**
	 * For a partial delete it reads the checked positions again, so they must still match what
	 * deleteSelectedItems sent; choices are cleared only after the removal.
	 */
	@Override
	public void onBookmarkDeleted() {
			
			DebugLog.debug(logTag, "Get response of DeleteBookmark successfully.");
			
			LoadingDialog.dismissLoading();

			if (deleteAllFlag) {
				historyList.clear();
			} else {
				SparseBooleanArray checkedPositions =getListView()
						.getCheckedItemPositions();
				int counts =getListView().getCount();
				// Entries are collected first and removed together, because removing by index
				// inside the loop would shift later positions. With positions 1 and 3 checked in
				// [h0..h4], the list becomes [h0, h2, h4].
				List<History> deleteItems = new ArrayList<History>(0);

				for (int position = 0; position < counts; position++) {
					if (checkedPositions.get(position)) {
						deleteItems.add(historyList.get(position));
					}
				}

				historyList.removeAll(deleteItems);
			}
			resetSelectionState();
			adapter.notifyDataSetChanged();
			refreshView.setRefreshViewHeight();
			
			getListView().clearChoices();
			// The edit controls are updated only when the list becomes empty.
			if (historyList.isEmpty()) {
				refreshView.showEmptyView(true, false);
				updateEditButtons();
			}
	}
	

	@Override
	public void onBookmarkDeleteFailed(ErrorMessage errorMessage, DeleteBookmarkResponse response) {
			
			DebugLog.error(logTag, "Get response of DeleteBookmark failed, errorMessage=" + errorMessage.getMessage());
			LoadingDialog.dismissLoading();
			// The response may be null, in which case a null member type is passed; a toast is
			// shown unless ErrorCodeUtil marks the code as ignored.
			if(!ErrorCodeUtil.isIgnoredErrorCode(response ==null?null:response.getMemType(), errorMessage.getCode())){
				ToastUtil.show(getActivity(), errorMessage.getMessage());
			}
	}
	
	/**
	 * Only closes the loader; the list and its selection are left as they were.
	 */
	@Override
	public void onBookmarkError(String message, int resultCode) {
			
			DebugLog.error(logTag, "Get response of DeleteBookmark exception.");
			LoadingDialog.dismissLoading();
	}

	/**
	 * Mirrors onBookmarkDeleted for favorites, except that the adapter is notified before the
	 * selection state is reset.
	 */
	@Override
	public void onManagementSuccess() {
			
			DebugLog.debug(logTag, "Get response of FavoriteManagement successfully.");
			
			LoadingDialog.dismissLoading();
			if (deleteAllFlag) {
				favoriteList.clear();
			} else {

				SparseBooleanArray checkedPositions =  getListView()
						.getCheckedItemPositions();
				int counts =  getListView().getCount();
				List<Favorite> deleteItems = new ArrayList<Favorite>(0);

				for (int position = 0; position < counts; position++) {
					if (checkedPositions.get(position)) {
						deleteItems.add(favoriteList.get(position));
					}
				}
				favoriteList.removeAll(deleteItems);
			}
			adapter.notifyDataSetChanged();
			resetSelectionState();
			refreshView.setRefreshViewHeight();
			getListView().clearChoices();
			if (favoriteList.isEmpty()) {
				refreshView.showEmptyView(true, false);
				updateEditButtons();
			}
	}

	@Override
	public void onManagementError(ErrorMessage errorMessage, FavoriteManagementResponse response) {
			
			DebugLog.error(logTag, "Get response of FavoriteManagement failed, errorMessage=" + errorMessage.getMessage());
			LoadingDialog.dismissLoading();
			if(!ErrorCodeUtil.isIgnoredErrorCode(response ==null?null:response.getMemType(), errorMessage.getCode())){
				ToastUtil.show(getActivity(), errorMessage.getMessage());
			}
	}

	@Override
	public void onException(int resultCode) {
		
		DebugLog.error(logTag, "Get response of FavoriteManagement exception.");
		LoadingDialog.dismissLoading();
	}

	/**
	 * Active editing buttons when data list is not empty, else inactivate.
	 */
	private void updateEditButtons() {
		if(DeviceInfo.isPad()){
			boolean isEmpty = FragmentType.HISTORY == fragmentType ? historyList
					.isEmpty() : favoriteList.isEmpty();
			// 3 is the tab bar's done button
			tabBar.getButton(3).performClick();
			tabBar.setEditButtonEnable(!isEmpty);
		}else{
			boolean isEmpty = FragmentType.HISTORY == fragmentType ? historyList
					.isEmpty() : favoriteList.isEmpty();
			if (isEmpty) {
				((MyTVGoFragment) getParentFragment()).setEditToggleEnabled(true);
			} else {
				((MyTVGoFragment) getParentFragment()).setEditToggleEnabled(false);
				MyTVHelpTipsDialog.showHelpTipsIfNeeded(getActivity());
			}
		}
	}

	

	/**
	 * Queries the list again once the data is initialized. A non-negative
	 * index marks the item the user played, so only that item is refreshed.
	 */
	public void sendQueryRequestForReceiver(boolean isEnd,int playedItemIndex) {
		if(dataInitialized) {
			if (playedItemIndex >= 0) {
				playedIndex = playedItemIndex;
			}
			DebugLog.debug(logTag,"sendQueryRequestForReceiver: " + isEnd);
			sendQueryRequest(isEnd);
		}
	}

	/**
	 * Starts a pull refresh when an update is asked and no played item is
	 * pending, otherwise sends the query request directly.
	 */
	private void sendQueryRequest(boolean updateFlag) {
		if (updateFlag&& playedIndex < 0) {
			refreshView.doPullRefreshing(true, 0L);
		} else {
			// Cleared here because a query is now under way; onHistoryError and onQueryError set
			// it again.
			this.updateFlag = false;
			DebugLog.debug(logTag, "sendQueryRequest: " + fragmentType);
			if (FragmentType.HISTORY == fragmentType) {
				// History and favorites each use their own device type code on pads, and both use
				// the same code on phones.
				String devType = DeviceInfo.isPad()?"M":"XS";
				((HistoryController) dataRequester)
						.queryHistory(devType);
			} else {
				String devType = DeviceInfo.isPad()?"L":"XS";
				((FavoriteController) dataRequester)
						.queryFavorites(devType);
			}

		}
	}

	
	/**
	 * Shows the loader, which every result callback dismisses, and sends checked ids joined by
	 * commas. Checked ids "a" and "c" become "a,c" once the trailing comma is cut.
	 */
	public void deleteSelectedItems(boolean deleteAll) {
		LoadingDialog.showLoading(getActivity());
		deleteAllFlag = deleteAll;
		if (FragmentType.HISTORY == fragmentType) {
			String delContentIDS = "";
			StringBuilder delContentIDBuilder = new StringBuilder();
			String delAllFlag = "";

			// A full history delete sends empty strings for both the flag and the ids, while a
			// partial delete sends "0" with the id list.
			if(!deleteAll){
				delAllFlag = "0";
				SparseBooleanArray checkedPositions =  getListView()
						.getCheckedItemPositions();
				int counts =  getListView().getCount();

				for (int position = 0; position < counts; position++) {
					if (checkedPositions.get(position)) {
						delContentIDBuilder
								.append(historyList.get(position).getId()).append(",");
					}
				}

				delContentIDS = delContentIDBuilder.length() > 0 ? delContentIDBuilder
						.substring(0, delContentIDBuilder.length() - 1) : delContentIDBuilder.toString();
			}
			
			DebugLog.debug(logTag,  "Prepare to send deleteBookmark Content ID=" + delContentIDS);
			
			((HistoryController) dataRequester)
					.deleteBookmark(delAllFlag, delContentIDS);

		} else {
			// Clearing all favorites sends "CLEAR" with no ids; a partial delete sends "DELETE"
			// with the ids and "VOD".
			if (deleteAll) {
				String delContentIDS = "";
				DebugLog.debug(logTag, "Prepare to send favoriteManagement Content ID="
						+ delContentIDS);
				((FavoriteController) dataRequester).manageFavorite("CLEAR", "",
						"", 0);
			} else {
				StringBuilder delContentIDBuilder = new StringBuilder();
				SparseBooleanArray checkedPositions =  getListView()
						.getCheckedItemPositions();
				int counts =  getListView().getCount();

				for (int position = 0; position < counts; position++) {
					if (checkedPositions.get(position)) {
						delContentIDBuilder.append(
								favoriteList.get(position).getId()).append(",");
					}
				}
				// Needs at least one checked item, since an empty builder makes substring(0, -1)
				// throw; handleDelete only calls this when the list reports checked items.
				String delContentIDS = delContentIDBuilder.substring(0,
						delContentIDBuilder.length() - 1);
						
				DebugLog.debug(logTag, "Prepare to send favoriteManagement Content ID="
						+ delContentIDS);
				((FavoriteController) dataRequester).manageFavorite("DELETE",
						delContentIDS, "VOD", 0);
			}

		}
	}

	
	/**
	 * Phone only. It posts initRunnable to run on the list's message queue and attaches the slide
	 * listener.
	 */
	private void initListView() {

		getListView().post(initRunnable);
		
		swipeListView
				.setSwipeListViewListener(new CommonFragmentSlideListener(this));

	}
	
	
	
	/**
	 * Handles a tapped item: selects it in edit mode, otherwise opens its
	 * detail page.
	 */
	void onItemTapped(int position) {

		// Reads the parent's edit toggle, so the phone check state decides between selecting and
		// opening.
		if (editToggle.isChecked()) {
			selectDeleteItem(position);
		} else {
			// The opened index is remembered so that, when this fragment is asked to query again
			// after playback, only this entry is refreshed.
			clickedPosition = position;
			openVodDetail(position);
		}

	}
	

	/**
	 * Change edit mode / general mode
	 */
	public void setEditMode(boolean showDeleteButton) {
		if (swipeListView != null) {
			
			swipeListView.resetSlideState();
			if (showDeleteButton) {
				refreshView.setPullRefreshEnabled(true);
				swipeListView.setIsSlideEnable(false);
				bottomEditBar.setVisibility(View.VISIBLE);
				getListView().clearChoices();
				resetSelectionState();
			} else {
				refreshView.setPullRefreshEnabled(true);
					
				swipeListView.setIsSlideEnable(true);
				bottomEditBar.setVisibility(View.GONE);			
				
			}
			
			adapter.setEditMode(showDeleteButton);

		}
	}
	
	/**
	 * Refresh buttons only.
	 */
	private void updateCheckedCount() {
		int checkedItemCount = getCheckedCount();
		DebugLog.info(logTag, "CheckedItemCount:" + checkedItemCount);
		if(DeviceInfo.isPad()){
			// 5 is the tab bar's delete button
			tabBar.setButtonText(5, String.valueOf(checkedItemCount));
		}else{
			if (checkedItemCount > 0) {
				deleteText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C3));
				deleteNumberText.setText(checkedItemCount + "");
				deleteNumberLayout.setVisibility(View.VISIBLE);
			} else {
				deleteText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
				deleteNumberLayout.setVisibility(View.GONE);
			} 
		}
		
		updateSelectAllText(tabBar, clearText);
		
		
	}

	/**
	 * The adapter's selection mode overrides the list count. For example, with 10 entries, ALL
	 * gives 10 and NONE gives 0, and NORMAL returns the list's getCheckedItemCount.
	 */
	private int getCheckedCount() {
		int checkedItemCount =getListView().getCheckedItemCount();
		if (adapter.getSelectedType() == SelectedType.NONE) {
			checkedItemCount = 0;
		} else if (adapter.getSelectedType() == SelectedType.ALL) {
			checkedItemCount = getTotalCount();
		}
		return checkedItemCount;
	}

	private int getTotalCount() {
		if(FragmentType.HISTORY == fragmentType){
			return historyList.size();
		}else if(FragmentType.FAVORITE == fragmentType){
			return favoriteList.size();
		}
		return 0;
	}

	/**
	 * Control the text of select all.
	 */
	private void updateSelectAllText(PadMyTVDataTabBar tabBar,TextViewExt clearText) {
			
		if (getCheckedCount() < getTotalCount()) {
			setButtonLabel(tabBar,clearText, R.string.btn_select_all);
		} else {
			setButtonLabel(tabBar,clearText, R.string.unselect_all);
		}
		
	}

	/**
	 * Sets the select-all label on the tab bar (pad) or on the clear text (phone).
	 */
	private void setButtonLabel(PadMyTVDataTabBar tabBar,TextViewExt clearText, int label) {
		if(DeviceInfo.isPad()){
			// 4 is the tab bar's select-all button
			tabBar.setButtonText(4, Strings.getInstance()
					.getString(label));
		}else{
			clearText.setText(Strings.getInstance().getString(label));
		}
		
	}
	
	/**
	 * Passes false so the query goes straight to the controller instead of starting another pull
	 * refresh, and clickedPosition is cleared.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
		
		DebugLog.debug(logTag, "onPullDownToRefresh query history");
		clickedPosition = -1;
		sendQueryRequest(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}


	/**
	 * Open detail page.
	 */
	private void openVodDetail(int position) {
		if (!ClickGuard.isFastClick()) {
			clickedPosition = position;
			String contentId = FragmentType.FAVORITE == fragmentType ? favoriteList
					.get(position).getId() : historyList.get(position).getId();
			
			Class<?> activityCls = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
			Intent intent = new Intent(getActivity(), activityCls);
			intent.putExtra("VODDetailActivity", contentId);
			startActivity(intent);
			DebugLog.info(logTag, "startActivity to VODDetailActivity");
		}
	}

	/**
	 * Handles the phone bottom bar, whose clear and delete views are registered in initPhoneViews.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		DebugLog.info(logTag, "onClick(),v.id =" + id);
		switch (id) {
		case R.id.mytv_text_clear:
			handleClearAll();
			break;

		case R.id.mytv_layout_delete:
			handleDelete();
			break;

		default:
			break;
		}
	}

	/**
	 * A delete runs only if the list itself has checked items. ALL mode still qualifies, because
	 * handleClearAll checks every row when it enters that mode.
	 */
	private void handleDelete() {
		DebugLog.info(logTag, "handleDeleteBtn");
		int checkedItemCount;
		boolean all = false;
		if (SelectedType.ALL == adapter.getSelectedType()) {
			all = true;
		}
		checkedItemCount = getListView()
				.getCheckedItemCount();

		if (checkedItemCount > 0) {
			deleteSelectedItems(all);
			refreshView.setPullRefreshEnabled(true);
		} 
	}

	/**
	 * Chooses the direction from the label currently shown, compared with the localized select-all
	 * string, so the label and the selection must be kept in step.
	 */
	private void handleClearAll() {
		DebugLog.info(logTag, "handleClearAllBtn");
		String clearText = DeviceInfo.isPad()?tabBar.getButton(4).getText().toString():this.clearText.getText().toString();
		if (clearText.equals(Strings.getInstance().getString(
				R.string.btn_select_all))) {
			for (int i = 0; i < adapter.getCount(); i++) {
				getListView().setItemChecked(i, true);
			}
			adapter.setSelectedType(SelectedType.ALL);
		} else {
			for (int i = 0; i < adapter.getCount(); i++) {
				getListView().setItemChecked(i, false);
			}
			adapter.setSelectedType(SelectedType.NONE);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Select the item clicked by user when in edit mode.
	 */
	private void selectDeleteItem(int position) {
		adapter.setSelectedType(SelectedType.NORMAL);
		boolean isChecked = getListView().isItemChecked(position);
		if(!DeviceInfo.isPad()){
			getListView().setItemChecked(position, !isChecked);
		}
		boolean isChecked1 = getListView().isItemChecked(position);
			
		 DebugLog.debug(logTag,"selectDeleteBtn,isChecked: " + isChecked + " ,isChecked1: " + isChecked1);
		adapter.notifyDataSetChanged();
	}
	
	public FragmentType getFragmentType() {
		return fragmentType;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reached only on pads, where edit mode is read from the tab bar instead of the phone
		// toggle.
		boolean isEditMode = tabBar.isEditModeShown();
		DebugLog.info(logTag, "onItemClick,position: " + position + " ,isEditMode: " + isEditMode);
		if (isEditMode) {
			selectDeleteItem(position);
		} else {
			clickedPosition = position;
			openVodDetail(position);
		}
	}

	/**
	 * Returns the entry of the given history list whose id matches the
	 * original item, or null when there is none.
	 */
	private History findMatchingHistory(History orginItem, List<History> history) {

		for (History item : history) {
			if (TextUtils.equals(orginItem.getId(), item.getId())) {
				return item;
			}
		}

		return null;
	}
	
	/**
	 * All selection, count and delete code goes through this, so it works on both device layouts.
	 */
	final AbsListView getListView(){
		return DeviceInfo.isPad()?gridView:swipeListView;
	}

	@Override
	public void onTabChange(int position) {
		
		
	}

	/**
	 * Tab bar positions: 2 enters edit mode with cleared choices and a count of "0", 3 leaves edit
	 * mode, 4 toggles select-all and 5 deletes.
	 */
	@Override
	public void onTabBarButtonClick(int position) {
		switch(position){
		case 5:
			handleDelete();
			break;
		case 3:
			resetSelectionState();
			adapter.setEditMode(false);
			refreshView.setPullRefreshEnabled(true);
			break;
		case 2:
			getListView().clearChoices();
			adapter.setEditMode(true);
			refreshView.setPullRefreshEnabled(true);
			tabBar.setButtonText(5, "0");
			break;
		case 4:
			handleClearAll();
			break;
		default:
			DebugLog.error(logTag, "Unknown view clicked.");
		}
	}

	@Override
	public void onVisible() {
		if (dataInitialized) {
			updateEditButtons();
		}
	}

	/**
	 * Leaves edit mode through button 3 and queries again if the list was marked for reload.
	 */
	@Override
	public void onHidden() {
		if (dataInitialized) {
			tabBar.getButton(3).performClick();
			if (updateFlag) {
				sendQueryRequest(true);
			}
		}
	}

	@Override
	public void onRefresh() {
			tabBar.getButton(3).performClick();
	}

	/**
	 * Back is consumed while the tab bar shows edit mode.
	 */
	@Override
	public boolean isBackIntercepted() {
		return tabBar.isEditModeShown();
	}
	
	/**
	 * Sends the visibility hint again now that the view exists, because a hint received before
	 * onCreateView did nothing while viewCreated was false.
	 */
	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		setUserVisibleHint(getUserVisibleHint());
	}
	
	/**
	 * The first visible hint after the view is created builds the data views and queries; later
	 * visible hints query only when updateFlag is set.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		DebugLog.debug(logTag, "setUserVisibleHint: "+isVisibleToUser+" ,hasInit: " + dataInitialized);
		if (viewCreated) {
			if (!dataInitialized && isVisibleToUser) {
				initDataSource();
				setPadView2(rootView);
				sendQueryRequest(true);
			}else if(dataInitialized&&isVisibleToUser&& updateFlag){
				sendQueryRequest(true);
			}
		}
		
	}

	@Override
	public void refresh() {
		// update the checked count and the select-all label
		updateCheckedCount();
	}
}
