package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.slidelistview.SwipeListView;
import com.huawei.ott.module.mytv.activity.CommonFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base for My TV list adapters whose selection state lives in the ListView's checked items rather
 * than in the adapter.
 */
public abstract class MyTVBaseAdapter extends BaseAdapter{
	private String logTag = "MytvBaseAdapter";
	/**
	 * The context.
	 */
	protected Context context;
	
	/**
	 * The fragment.
	 */
	protected Fragment fragment;
	
	/**
	 * This value indicates whether the widget is edit.
	 */
	protected boolean editMode = false;
	
	/**
	 * Selected type.
	 */
	protected SelectedType selectedType;
	
	private Refreshable listener;
	
	/**
	 * Set edit mode.
	 * 
	 * @param edit
	 *            enable the edit mode when choose edit it true.
	 */
	public void setEditMode(boolean edit) {
		this.editMode = edit;
		notifyDataSetChanged();
	}
	
	/**
	 * Getter selectedType.
	 * 
	 * @return selectedType
	 */
	public SelectedType getSelectedType() {
		return selectedType;
	}

	/**
	 * Setter selectedType.
	 * 
	 * @param selectedType
	 */
	public void setSelectedType(SelectedType selectedType) {
		this.selectedType = selectedType;
	}
	
	public Refreshable getListener() {
		return listener;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/**
	 * Load image.
	 * 
	 * @param iv
	 *            ImageView
	 * @param iconLink
	 *            image url
	 */
	protected void loadImage(ImageView iv, String iconLink) {
		ImageLoader.getInstance().displayImage(iconLink, iv,
				new DisplayImageOptions.Builder().cacheInMemory(true).build());
	}
	
	/**
	 * Choose edit item in edit mode .
	 * 
	 * @param selected
	 *            true is selected.
	 * @param iv
	 *            check button.
	 */
	protected void updateChoiceIcon(Boolean selected, ImageViewExt iv) {
		// it in edit mode.
		if (editMode) {
			int resource;
			if (selected) {
				if (DeviceInfo.isPad()) {
					resource = R.drawable.mytv_btn_choose_checked;
				} else {
					resource = R.drawable.img_choose_active;
				}
			} else {
				if (DeviceInfo.isPad()) {
					resource = R.drawable.mytv_btn_choose_normal;
				} else {
					resource = R.drawable.common_checkbox_normal;
				}
			}
			iv.setImageDrawable(Drawables.getInstance().getDrawable(
					this.context.getResources(), resource));
			iv.setVisibility(View.VISIBLE);
	
		} else {
			iv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Control select check box.
	 * 
	 * @param parent
	 *            ListView when it isn't null
	 * @param position
	 *            The selected position in listview
	 * @param iv
	 *            Choice image view
	 */
	protected void bindChoice(ViewGroup parent, int position, ImageViewExt iv) {
		// parent must be an AbsListView; any other ViewGroup throws ClassCastException.
		boolean state = ((AbsListView) parent).isItemChecked(position);
		updateChoiceIcon(state, iv);

		// Update the number of selected.
		if (listener != null && editMode) {
			listener.refresh();
		}
	}
	
	/**
	 * Control the item delete operation.
	 * 
	 * @param parent
	 *            ListView which is SwipeListView
	 * @param position
	 *            The item position in listview
	 */
	protected void swipeDelete(SwipeListView parent, int position) {
		// A null parent makes this call do nothing.
		if (parent != null) {
			DebugLog.debug(logTag, "Item swipe delete,item position="
					+ position);
			// delete clicked item
			parent.deleteItem(position);
			// initial selected position
			parent.clearChoices();
			// Checks exactly one row, so the fragment's selected-items delete acts only on the
			// swiped item. The fragment must be a CommonFragment.
			parent.setItemChecked(position, true);
			((CommonFragment) fragment).deleteSelectedItems(false);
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
		 * normal mode.
		 */
		NORMAL;
	}
}
