/*
 * Shows purchase history entries as fixed-height rows, each with a poster loaded through the
 * shared ImageLoader, a name and a validity line built from the entry's end time. setItems swaps
 * the list and triggers a redraw; until it is called the adapter reports zero rows. getView
 * creates a PurchaseHistoryViewHolder only for a new row, and the holder attaches itself as that
 * row's tag. On pads each row's background also gets a one-dip border.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PurchaseHistoryAdapter extends BaseAdapter
{
    private List<PurchasedHistory> items;
    
    private Context context;
    
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Row height in pixels, chosen once from the pad or phone dimension. getDimensionPixelOffset
     * truncates, while getDimensionPixelSize rounds and gives at least one pixel for a nonzero
     * size.
     */
    private Integer itemHeight;

    public PurchaseHistoryAdapter(Context context) {
        this.context = context;
        this.itemHeight = DeviceInfo.isPad() ? this.context.getResources()
                .getDimensionPixelOffset(R.dimen.mytv_common_item_height_pad) : this.context
                .getResources().getDimensionPixelSize(R.dimen.mytv_common_item_height);
    }
    
    /**
     * Keeps the caller's list by reference and notifies observers so the list view redraws;
     * passing null clears the rows.
     */
    public void setItems(List<PurchasedHistory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items == null? 0:items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (null == convertView)
        {
            // The row is inflated without a parent, so explicit AbsListView params are set next to
            // match the list width and use itemHeight.
            convertView = View.inflate(context, R.layout.item_list_purchase, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    itemHeight));
            // The holder's constructor stores itself as the row tag, which the next line reads
            // back.
            new PurchaseHistoryViewHolder(this, convertView);
        }
        
        PurchaseHistoryViewHolder holder = (PurchaseHistoryViewHolder) convertView.getTag();
        final PurchasedHistory history = items.get(position);
        
        // 为Pad添加边框属性
        if (DeviceInfo.isPad())
        {
            RelativeLayoutExt infoLayout = (RelativeLayoutExt) convertView
                    .findViewById(R.id.purchase_item);
            // The cast requires the purchase_item background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) infoLayout.getBackground();
            drawable.setStroke(DensityUtil.dip2px(context, 1f), Colors.getInstance()
                    .getColor(context.getResources(), R.color.C57));
        }
        
        // The default poster is set first, so a recycled row does not keep the previous entry's
        // image while the new one loads.
        holder.posterImage.setImageDrawable(Drawables.getInstance().getDrawable(
                context.getResources(), R.drawable.common_bg_defaultposter));
        
        imageLoader.displayImage(history.getPicture(), holder.posterImage, new DisplayImageOptions.Builder()
                		.cacheInMemory(true)
                        .build());
        
        holder.nameText.setText(history.getName());
        holder.timeText.setText(buildValidityText(history));
        return convertView;
    }

    /**
     * Joins the localized validity title, the end date and the end time as HH:mm, separated by
     * single spaces.
     */
    private String buildValidityText(PurchasedHistory history)
    {
        StringBuilder validityBuilder = new StringBuilder();
        validityBuilder.append(Strings.getInstance().getString(R.string.title_product_valid));
        validityBuilder.append(" ");
        validityBuilder.append(ProgramTimeUtil.formatDateMonthYear(history.getEndTime()));
        validityBuilder.append(" ");
        validityBuilder.append(ProgramTimeUtil.formatTimeWithPattern(history.getEndTime(),
                "HH:mm"));
        return validityBuilder.toString();
    }
}
