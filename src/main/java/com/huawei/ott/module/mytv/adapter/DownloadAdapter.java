package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.activity.download.BaseDownloadFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A data adapter for downloaded items.<br>
 * Holds shared business logic for downloaded list items.<br>
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public abstract class DownloadAdapter extends BaseAdapter implements
		View.OnClickListener {

	protected Context context;

	protected BaseDownloadFragment fragment;

	protected List<DownloadTask> items;

	/**
	 * selectedIds.
	 */
	protected List<String> selectedIds;

	/**
	 * Whether the adapter is in edit mode.
	 */
	protected boolean editMode = false;

	private SelectedType selectedType;

	private OnPositionChangeListener countListener;

	protected DownloadService downloadManager;
	
	protected View listView;

	public SelectedType getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(SelectedType selectedType) {
		this.selectedType = selectedType;
	}

	public void setCountListener(OnPositionChangeListener countListener) {
		this.countListener = countListener;
	}

	/**
	 * Constructs an adapter for a list of downloaded items.
	 * 
	 * @param items
	 *            Downloaded items
	 */
	public DownloadAdapter(BaseDownloadFragment fragment,
			List<DownloadTask> items, List<String> selectedIds, View listView) {
		this.context = fragment.getActivity();
		this.fragment = fragment;
		this.items = items;
		this.selectedIds = selectedIds;
		this.downloadManager = DownloadService.getInstance();
		this.listView = listView;
	}

	/**
	 * Gets item count.
	 * 
	 * @return Item count
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Gets specified item.
	 * 
	 * @param position
	 *            indicates item position
	 * @return Item object
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Gets the item id from position.
	 * 
	 * @param position
	 * @return item id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Gets views at position.
	 * 
	 * @param position
	 *            indicates position
	 * @param v
	 *            indicates view
	 * @return the given view
	 */
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		return v;
	}

	/**
	 * Set download task list data source
	 * 
	 * @param items
	 *            indicate the download task list
	 */
	public void setItems(List<DownloadTask> items) {
		this.items = items;
	}

	/**
	 * Update selected status
	 * 
	 * @param task
	 * @param iv
	 */
	protected void bindItemChoice(DownloadTask task, ImageViewExt iv) {
		// Selection is keyed by task ID, not by position, so a checked row stays checked after
		// rows above it are removed or reordered.
		boolean selected = selectedIds.contains(task.getTaskId());
		setChoiceIcon(iv, selected);

		// Reports the full item count, not the number selected, on every bound row while in edit
		// mode.
		if (countListener != null && editMode) {
			countListener.onPositionChanged(items.size());
		}
	}

	/**
	 * Apply selected mode
	 * 
	 * @param selectedType
	 *            used to decide select all or deselect all
	 */
	public void applySelectedType(SelectedType selectedType) {
		this.selectedType = selectedType;

		// ALL replaces the whole selection with the current items; NONE removes only the current
		// items' IDs, so IDs from outside this list survive. NORMAL leaves the selection
		// untouched.
		if (getSelectedType() == SelectedType.ALL) {
			selectedIds.clear();
			selectedIds.addAll(collectTaskIds(items));
		} else if (getSelectedType() == SelectedType.NONE) {
			selectedIds.removeAll(collectTaskIds(items));
		}

		notifyDataSetChanged();
	}

	/**
	 * Collect task ids.
	 * 
	 * @param list
	 *            list of tasks
	 * @return task id list
	 */
	private List<String> collectTaskIds(List<DownloadTask> list) {
		List<String> taskIds = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			taskIds.add(list.get(i).getTaskId());
		}
		return taskIds;
	}

	/**
	 * Set choice icon when the adapter is edit.
	 * 
	 * @param iv
	 *            The icon will be set
	 * @param active
	 *            Indicates whether the icon is active
	 */
	protected void setChoiceIcon(ImageViewExt iv, boolean active) {
		// Outside edit mode the icon is hidden and no drawable is set, so a recycled view may
		// still hold the previous icon.
		if (editMode) {
			if (active) {
				if (DeviceInfo.isPad()) {
					iv.setImageDrawable(Drawables.getInstance().getDrawable(
							context.getResources(),
							R.drawable.mytv_btn_choose_checked));
				} else {
					iv.setImageDrawable(Drawables.getInstance().getDrawable(
							context.getResources(),
							R.drawable.img_choose_active));
				}
			} else {
				if (DeviceInfo.isPad()) {
					iv.setImageDrawable(Drawables.getInstance().getDrawable(
							context.getResources(),
							R.drawable.mytv_btn_choose_normal));
				} else {
					iv.setImageDrawable(Drawables.getInstance().getDrawable(
							context.getResources(),
							R.drawable.common_checkbox_normal));
				}
			}

			iv.setVisibility(View.VISIBLE);
		} else {

			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * Set edit mode. true is edit, false is normal mode.
	 * 
	 * @param editMode
	 *            enable the edit mdoe when it true
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	/**
	 * Delete selected download tasks.
	 */
	public void deleteSelectedTasks() {
		LoadingDialog.showLoading(context);
		List<DownloadTask> result = new ArrayList<DownloadTask>();
		// Matching rows are gathered before deleting so the same IDs drive both the service call
		// and the local removal.
		for (DownloadTask item : items) {
			if (selectedIds.contains(item.getTaskId())) {
				result.add(item);
			}
		}

		// The whole selectedIds list is passed, including IDs not present in items; selectedIds
		// itself is not cleared here.
		downloadManager.deleteDownloadTasks(selectedIds);
		items.removeAll(result);
		notifyDataSetChanged();
		LoadingDialog.dismissLoading();
	}

	/**
	 * Delete all download tasks.
	 */
	public void deleteAllTasks() {
		LoadingDialog.showLoading(context);
		// An empty list still calls the service with an empty ID list before clearing.
		List<String> taskIds = new ArrayList<String>();
		for (DownloadTask item : items) {
			taskIds.add(item.getTaskId());
		}

		downloadManager.deleteDownloadTasks(taskIds);
		items.clear();
		notifyDataSetChanged();
		LoadingDialog.dismissLoading();
	}

	/**
	 * On click.
	 * 
	 * @param v
	 *            clicked view
	 */
	@Override
	public void onClick(View v) {
		DebugLog.debug("DownloadAdapter",
				"onClick,v.id = " + v.toString());
		// Clicks on any other view ID are ignored.
		switch (v.getId()) {
		case R.id.operation_area: {
			toggleOperation(v);
			break;
		}
		case R.id.mytv_text_item_delete: {
			deleteItemAt(v);
			break;
		}
		}
	}

	/**
	 * Delete the task at the position stored in the view's tag.
	 * 
	 * @param v
	 *            clicked view
	 */
	protected void deleteItemAt(View v) {
		// A missing, empty or non-numeric tag falls back to position 0, so the first row is acted
		// on instead. String.valueOf turns a null tag into "null", which fails the digit check.
		int tag = 0;
		LoadingDialog.showLoading(context);
		if (!TextUtils.isEmpty(String.valueOf(v.getTag()))
				&& TextUtils.isDigitsOnly(String.valueOf(v.getTag()))) {
			try {
				// All-digit text can still overflow int, for example "99999999999", hence the
				// catch.
				tag = Integer.parseInt(String.valueOf(v.getTag()));
			} catch (NumberFormatException ex) {
				DebugLog.error("DownloadAdapter", "parseInt exception");
			}
		}
		DownloadTask task = (DownloadTask) getItem(tag);
		List<String> taskIds = new ArrayList<String>();
		taskIds.add(task.getTaskId());
		downloadManager.deleteDownloadTasks(taskIds);
		// Removal is by int index, so this removes the row at that position, not an object match.
		items.remove(tag);
		notifyDataSetChanged();
		fragment.onItemDeleted();
		// onItemDeleted always runs first; onListEmpty follows only when the last row was removed.
		if (items.size() == 0) {
			fragment.onListEmpty();
		}
		// Closes any open swipe so the next row does not appear half-swiped at the deleted
		// position.
		if (listView instanceof SwipeListView) {
			((SwipeListView)listView).resetSlideState();
		}
		LoadingDialog.dismissLoading();
	}

	/**
	 * Pause or resume the task at the position stored in the view's tag.
	 * 
	 * @param v
	 *            clicked view
	 */
	private void toggleOperation(View v) {
		int tag = 0;
		LoadingDialog.showLoading(context);
		if (!TextUtils.isEmpty(String.valueOf(v.getTag()))
				&& TextUtils.isDigitsOnly(String.valueOf(v.getTag()))) {
			try {
				tag = Integer.parseInt(String.valueOf(v.getTag()));
			} catch (NumberFormatException ex) {
				DebugLog.error("DownloadAdapter", "parseInt exception");
			}
		}
		DownloadTask task = items.get(tag);
		// Status "0" pauses, "1" and "4" resume; every other status only logs and still re-reads
		// the task.
		switch (task.getTaskStatus()) {
		case "0": {
			downloadManager.pauseDownloadTask2(task.getTaskId());
			break;
		}
		case "1":
		case "4": {
			downloadManager.resumeDownloadTask2(task.getTaskId());
			break;
		}
		default: {
			DebugLog.debug("DownloadAdapter", "default switch.");
			break;
		}
		}
		// The row is replaced only when the service returns exactly one task for the ID; otherwise
		// the old row stays and no redraw happens.
		List<DownloadTask> resultTasks = downloadManager.getDownloadTasks2(
				task.getTaskId(), null);
		if (resultTasks != null) {
			if (resultTasks.size() == 1) {
				items.set(tag, resultTasks.get(0));
				notifyDataSetChanged();
			}

		}
		LoadingDialog.dismissLoading();
	}

	/**
	 * Find item by task ID.
	 * 
	 * @param taskId
	 *            task ID
	 * @return DownloadTask
	 */
	public DownloadTask findItemByTaskId(String taskId) {
		// for loop through all item!
		for (DownloadTask dt : items) {
			// taskId must be non-null; a null argument throws here as soon as items is not empty.
			if (taskId.equals(dt.getTaskId())) {
				return dt;
			}
		}
		return null;
	}

	/**
	 * Refresh download caching tasks
	 * 
	 * @param taskId
	 *            get the updated infomation using this task id
	 * 
	 */
	public void refreshTask(String taskId) {
		DebugLog.debug("DownloadAdapter",
				"refreshDownloadTask, taskId: " + taskId);
		// This local list shadows the field; the field is referred to as this.items below.
		List<DownloadTask> items = downloadManager
				.getDownloadTasks2(taskId, null);
		DownloadTask newItem = null;
		if (items != null) {
			if (items.size() == 1) {
				newItem = items.get(0);
			}
		}

		// Only the first row with a matching ID is replaced. The list is redrawn even when no row
		// matched.
		if (newItem != null) {
			for (int i = 0; i < this.items.size(); i++) {
				if (this.items.get(i).getTaskId().equals(newItem.getTaskId())) {
					this.items.set(i, newItem);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * This object defines the selected type.
	 */
	public enum SelectedType {

		/**
		 * all mode takes all selected.
		 */
		ALL,

		/**
		 * none mode takes take none selected.
		 */
		NONE,

		/**
		 * normal mode .
		 */
		NORMAL;
	}
}
