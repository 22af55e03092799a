/*
 * Shows purchased packages as fixed-height rows with a name, a validity line from the entry's end
 * time and a note line from its introduction, without a poster. setItems swaps the list and
 * redraws. getView reuses rows through a PurchasePackageViewHolder that tags itself onto each new
 * row. On pads each row's background drawable gets a one-dip border stroke.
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
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.PurchasedHistory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PurchasePackageAdapter extends BaseAdapter
{
    private List<PurchasedHistory> items;
    
    private Context context;
    
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Pixel height for every row, resolved once from the pad or phone dimension.
     */
    private Integer itemHeight;

    public PurchasePackageAdapter(Context context) {
        this.context = context;
        this.itemHeight = DeviceInfo.isPad() ? this.context.getResources()
                .getDimensionPixelOffset(R.dimen.mytv_common_item_height_pad) : this.context
                .getResources().getDimensionPixelSize(R.dimen.mytv_common_item_height);
    }
    
    /**
     * Keeps the caller's list by reference and notifies the list view; null means no rows.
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
        return items.get(position);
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
            // The row is inflated without a parent, so the next step sets AbsListView params that
            // match the list width and use itemHeight.
            convertView = View.inflate(context, R.layout.item_list_package_purchase, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    itemHeight));
            new PurchasePackageViewHolder(this, convertView);
        }
        
        PurchasePackageViewHolder holder = (PurchasePackageViewHolder) convertView.getTag();
        final PurchasedHistory history = items.get(position);
        
        // 为Pad添加边框属性
        if (DeviceInfo.isPad())
        {
            RelativeLayoutExt infoLayout = (RelativeLayoutExt) convertView
                    .findViewById(R.id.purchase_item);
            // The cast requires the purchase_item background to be a GradientDrawable; setStroke
            // then draws a one-dip outline in C57.
            GradientDrawable drawable = (GradientDrawable) infoLayout.getBackground();
            drawable.setStroke(DensityUtil.dip2px(context, 1f), Colors.getInstance()
                    .getColor(context.getResources(), R.color.C57));
        }
        
        holder.nameText.setText(history.getName());
        holder.timeText.setText(buildValidityText(history));
        
        // A null or empty introduction is replaced by a single space, so the note line always
        // shows its title and never the text null.
        if (null == history.getIntroduce() || history.getIntroduce().isEmpty()) {
            holder.introduceText.setText(buildNoteText(" "));
        } else {
            holder.introduceText.setText(buildNoteText(history.getIntroduce()));
        }
        
        return convertView;
    }
    
    /**
     * Prefixes the introduction with the localized note title and one space; with the blank
     * introduction from getView, the result is the title followed by two spaces.
     */
    private String buildNoteText(String introduce)
    {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append(Strings.getInstance().getString(R.string.purchased_note));
        msgBuilder.append(" ");
        msgBuilder.append(introduce);
        return msgBuilder.toString();
    }

    /**
     * Builds the title, the end date and the end time as HH:mm, separated by single spaces, the
     * same text PurchaseHistoryAdapter shows.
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
