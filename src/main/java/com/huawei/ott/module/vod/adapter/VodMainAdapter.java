package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.gridview.NoScrollGridView;
import com.huawei.ott.module.vod.callback.CategoryListener;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Category;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the VOD category page.
 */
public class VodMainAdapter extends BaseAdapter
{
	/** Current main activity context. */
    private Context context;

    /** Inflater used to generate child items. */
	private LayoutInflater inflater;

	/** Callback listener set by the containing fragment. */
    CategoryListener listener;

    /** List of data items for this adapter. */
    private List<CategoryDetail> details = new ArrayList<CategoryDetail>();

    /**
     * Constructor for this class.
     *
     * @param context Activity runtime context.
     * @param listener Event listener to be called back when events occur.
     */
    public VodMainAdapter(Context context, CategoryListener listener)
	{
	    this.context = context;
	    this.listener = listener;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    /**
     * Set the details list as given.
     *
     * @param details List of category details for this adapter.
     */
    public void setDetails(List<CategoryDetail> details)
	{
		this.details = details;
		this.notifyDataSetChanged();
	}

	/**
	 * Clear the details list.
	 */
	public void clearDetails()
	{
	    this.details.clear();
	    this.notifyDataSetChanged();
	}

	/** {@inheritDoc} */
	@Override
	public int getCount()
	{
		return details.size();
	}

	/** {@inheritDoc} */
	@Override
	public Object getItem(int position)
	{
		return position;
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/** {@inheritDoc} */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Load model for this view object
	    CategoryDetail detail = details.get(position);
		// The view type is the item's childrenType, which must be 0 or 1 to match
		// getViewTypeCount. Any other value leaves a null view.
		int      type   = this.getItemViewType(position);

		// Create a new view if needed
		if (convertView == null)
		{
		    // Build holder and cache it
		    switch (type)
            {
            // VOD representation
            case 0:
                GridViewHolder gridHolder = new GridViewHolder(this);
                convertView = inflater.inflate(R.layout.adapter_vodmain_vod_item, null);
                gridHolder.titleView = (TextViewExt)convertView.findViewById(R.id.vod_list_title);
                gridHolder.subtitleView = (TextView)convertView.findViewById(R.id.vod_list_more);
                gridHolder.gridView  = (NoScrollGridView)convertView.findViewById(R.id.vod_list_gridview);
                // A new row is bound before its tag is set, and recycled rows are re-bound below,
                // so every row shows current data.
                bindVodRow(detail, gridHolder);
                ((View)convertView).setTag(gridHolder);
                break;

            // Category representation
            case 1:
                CategoryHolder categoryHolder = new CategoryHolder(this);
                convertView = inflater.inflate(R.layout.adapter_vodmain_category_item, null);
                categoryHolder.title = (TextViewExt)convertView.findViewById(R.id.category_title);
                categoryHolder.more = (TextView)convertView.findViewById(R.id.category_more);
                categoryHolder.gridView = (NoScrollGridView)convertView.findViewById(R.id.category_gridview);
                bindCategory(detail, categoryHolder);
                convertView.setTag(categoryHolder);
                break;

            // For an unknown type no view is inflated, and null is returned.
            default:
                break;

            }
		}
		else
		{
		    // Update cached view
		    switch (type)
            {
            case 0:
                bindVodRow(detail, (GridViewHolder) convertView.getTag());
                break;

            case 1:
                bindCategory(detail, (CategoryHolder) convertView.getTag());
                break;

            default:
                break;
            }
		}

		return convertView;
	}

    /**
     * Update a view with category representation.
     *
     * @param detail Model for category.
     * @param holder Framework for view rendering.
     */
	public void bindCategory(final CategoryDetail detail, CategoryHolder holder)
    {
        DebugLog.info("VODMainAdapter", "begin to filter category");
        // The category list must be non-null, because the filter iterates it directly.
        List<Category> list = filterVisibleCategories(detail.getCategoryList());
        DebugLog.info("VODMainAdapter", "complete to filter category");

        // Rows with no visible categories hide all their parts but stay in the list.
        if (list.size() == 0)
        {
            holder.title.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
        }
        else
        {
            if (!TextUtils.isEmpty(detail.getName()))
            {
                holder.title.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.VISIBLE);
                holder.gridView.setVisibility(View.VISIBLE);

                holder.title.setText(detail.getName());
                holder.more.setContentDescription(detail.getName() + "_more");
            }
            else
            {
                // With an empty name the parts keep whatever visibility they had, which for a
                // recycled row may still be GONE.
                holder.title.setText("");
            }

            // A fresh grid adapter is created on every bind. The field only holds the most recent
            // one.
            categoryGridAdapter = new CategoryListAdapter(context);
            holder.gridView.setAdapter(categoryGridAdapter);
            categoryGridAdapter.setCategories(list);

            // The listeners capture this row's detail, so rebinding replaces them with ones for
            // the new item.
            holder.more.setOnClickListener(new CategoryMoreClickListener(this, detail));
            holder.gridView.setOnItemClickListener(new CategoryItemClickListener(this, detail));
        }
    }

	private CategoryListAdapter categoryGridAdapter;

	/**
	 * Keep only the categories whose hasChildren flag is 0 or 1.
	 *
	 * @param cat Unfiltered category list.
	 * @return List of categories that should be displayed.
	 */
	private List<Category> filterVisibleCategories(List<Category> cat)
	{
	    List<Category> visible = new ArrayList<Category>();

	    for (int i = 0; i < cat.size(); i += 1)
	    {
	        // Only hasChildren values 0 and 1 are shown, and other values are dropped.
	        if (cat.get(i).getHasChildren() == 0 || cat.get(i).getHasChildren() == 1)
	        {
	            visible.add(cat.get(i));
	        }
	    }

	    return visible;
	}

    /**
     * Update a view with data model.
     *
     * @param detail Model for category.
     * @param holder Framework for view rendering.
     */
	public void bindVodRow(final CategoryDetail detail, GridViewHolder holder)
    {
        if (!TextUtils.isEmpty(detail.getName()))
        {
            holder.titleView.setText(detail.getName());
            holder.subtitleView.setContentDescription(detail.getName() + "_more");
        }
        else
        {
            holder.titleView.setText("");
        }

        // As with categories, every bind builds a new inner adapter for the row's grid.
        vodGridAdapter = new VodListAdapter(context);
        holder.gridView.setAdapter(vodGridAdapter);
        vodGridAdapter.setVods(detail.getVODList());

        holder.subtitleView.setOnClickListener(new VodMoreClickListener(this, detail));
        holder.gridView.setOnItemClickListener(new VodItemClickListener(this, detail));
    }

	private VodListAdapter vodGridAdapter;

    @Override
    public int getViewTypeCount()
    {
        // Two main types of views
        return 2;
    }

    /**
     * A recycled view of one type is only handed back for positions of the same type, so the tag
     * casts hold.
     */
    @Override
    public int getItemViewType(int position)
    {
        // The children type selects the row layout
        return details.get(position).getChildrenType();
    }
}
