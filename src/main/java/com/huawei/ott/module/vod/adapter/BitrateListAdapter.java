/*
 * Lists bitrates for a popup and formats each Integer with VodUtil.formatBitrate. The row at
 * selectedPosition is colored C3 and every other row C2. A non-null but empty list still yields
 * one row that shows the menu_download_default string, while a null list yields none.
 * setSelectedPosition moves the highlight and asks the list to rebind.
 */
package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.vod.util.VodUtil;

import java.util.List;

public class BitrateListAdapter extends BaseAdapter{

    private static final String TAG = BitrateListAdapter.class.getName();
    
    private List<Integer> items;
    private Context context;
    
    private int selectedPosition;
    
    /**
     * The list reference is stored as given, so changes made to it show after the next
     * notifyDataSetChanged; selectedPosition is an index into items.
     */
    public BitrateListAdapter(Context context, List<Integer> items, int selectedPosition){
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        if (items == null){
            return 0;
        }
        // Example: an empty list gives 1 (the default row) and a list of three bitrates gives 3.
        return (items.size() == 0) ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0 for every row, so a row's bitrate can only be found by indexing
        // the list with its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row takes its holder from the view tag in the else branch.
        BitrateViewHolder holder = new BitrateViewHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_bitrateitem_popupwindow, parent, false);
            // Initialize the view holder
            holder.text = (TextViewExt) convertView.findViewById(R.id.bitrate_list_item);
            convertView.setTag(holder);
        } else {
            holder = (BitrateViewHolder) convertView.getTag();
        }
        // The single default row is not passed to updateTextColor.
        if (items.size() == 0) {
            holder.text.setText(Strings.getInstance().getString(R.string.menu_download_default));
        } else {
            Integer temp = items.get(position);
            String bitrate = VodUtil.formatBitrate(temp.intValue());
            holder.text.setText(bitrate);
            updateTextColor(holder, position);
        }
        return convertView;
    }
    
    /**
     * Both branches set a color, so a recycled row never keeps the highlight of the row it showed
     * before.
     */
    private void updateTextColor(BitrateViewHolder holder,int position) {
        if (position == selectedPosition) {
            holder.text.setTextColor(Colors.getInstance().getColor(context.getResources(),
                    R.color.C3));
        }
        else{
            holder.text.setTextColor(Colors.getInstance().getColor(context.getResources(),
                    R.color.C2));
        }
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Makes the list call getView again, so both the old and the new selected rows repaint.
        this.notifyDataSetChanged();
    }
}
