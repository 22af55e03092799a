package com.huawei.ott.composite.categoryInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.List;

/**
 * this class is for showing the category info, including category name, the "more" view and a grid of vod in the category
 * 
 */
public class CategoryInfo extends RelativeLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * The callback must be set before any click arrives, since onClick and onItemClick call it
	 * without a null check.
	 */
	private CategoryInfoCallback callback;
	private Context context;
	private String categoryId;
	/**
	 * Clicks look up this list by grid position, so it must line up with the grid's adapter order.
	 */
	private List<VOD> vodList;
	private TextViewExt categoryNameView;
	private TextViewExt categoryMoreView;
	private NoScrollGridView categoryGridView;

	/**
	 * set the callback of the CategoryInfo
	 * 
	 * @param callback
	 */
	public void setCallback(CategoryInfoCallback callback) {
		this.callback = callback;
	}

	public CategoryInfo(Context context) {
		super(context);
		this.initViews(context);
	}

	public CategoryInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public CategoryInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	/**
	 * initialize the CategoryInfo
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		this.context = context;
		// Inflating with this as root makes the layout's views children of this view, so the
		// lookups below find them.
		LayoutInflater
				.from(context)
				.inflate(R.layout.view_categoryitem_layout, this);
		categoryNameView = (TextViewExt) findViewById(R.id.category_name);
		categoryMoreView = (TextViewExt) findViewById(R.id.category_more);
		categoryGridView = (NoScrollGridView) findViewById(R.id.category_gridview);
	}

	/**
	 * notifies the callback that the category is clicked
	 */
	@Override
	public void onClick(View view) {
		// A second tap within the fast double-click window is dropped, so one tap gives one
		// callback.
		if (!DealSecondClickUtil.isFastDoubleClick()) {
			callback.onCategoryClick(categoryId);
		}
	}

	/**
	 * when the vod in the category is clicked
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!DealSecondClickUtil.isFastDoubleClick()) {
			VOD vod = vodList.get(position);
			// A null VOD leaves the id empty, and an empty id raises no callback.
			String vodId = "";
			if (vod != null) {
				vodId = vod.getId();
			}
			if (!vodId.isEmpty()) {
				callback.onVodClick(vodId);
			}
		}
	}
}
