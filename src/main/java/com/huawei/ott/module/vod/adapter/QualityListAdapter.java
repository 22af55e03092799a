/*
 * Lists download qualities as bitrate rows, each with a checkbox, and keeps a single choice in
 * checkedStates, keyed by row position, and in selectedPosition. The constructor seeds the map;
 * setSelectedPosition or the QualityClickListener on each checkbox changes it; getView reads it to
 * set each checkbox. A non-null but empty list still shows one row with the menu_download_default
 * string.
 */
package com.huawei.ott.module.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.vod.util.VodUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityListAdapter extends BaseAdapter{

    private static final String TAG = QualityListAdapter.class.getName();
    
    private List<Integer> items;
    private Context context;
    /**
     * Package-visible so that QualityClickListener can update it; maps each row position to its
     * checked state.
     */
    Map<Integer, Boolean> checkedStates;
    
    /**
     * Package-visible for the same reason; getSelectedPosition returns it.
     */
    int selectedPosition = 0;
    
    public QualityListAdapter(Context context, List<Integer> items, int selectedPosition){
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.initCheckedStates(selectedPosition);
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        if (items == null){
            return 0;
        }
        // Example: an empty list gives 1 row and three bitrates give 3.
        return (items.size() == 0) ? 1 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QualityViewHolder holder = new QualityViewHolder(this);
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.adapter_qualitylist_item, parent, false);
            // Initialize the view holder
            holder.bitrateText = (TextViewExt) convertView.findViewById(R.id.download_bitrate_item);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_choose);
            // Set the checkbox selector images
            Drawables.getInstance().setSelectorDrawable(holder.checkBox,
                    context.getResources(), R.drawable.common_checkbox_normal, R.drawable.common_checkbox_checked, false);
            convertView.setTag(holder);
        } else {
            holder = (QualityViewHolder) convertView.getTag();
        }
        if (items.size() == 0) {
            holder.bitrateText.setText(Strings.getInstance().getString(R.string.menu_download_default));
        } else {
            Integer temp = items.get(position);
            String bitrate = VodUtil.formatBitrate(temp.intValue());
            holder.bitrateText.setText(bitrate);
        }
        // The lookup unboxes the stored Boolean, so the map must hold an entry for every position
        // that is shown.
        holder.checkBox.setChecked(checkedStates.get(position));
        // A new listener on each bind ties the checkbox to the position the row shows now.
        holder.checkBox.setOnClickListener(new QualityClickListener(this,position));
        return convertView;
    }
    
    private void initCheckedStates(int selectedPosition) {
        checkedStates = new HashMap<Integer, Boolean>();
        // Entry 0 is preset to true so the single default row of an empty list shows as checked;
        // for a non-empty list the loop overwrites it. Example: three items and selectedPosition 2
        // give {0:false, 1:false, 2:true}.
        checkedStates.put(0, true);
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++){
                if (i == selectedPosition) {
                    checkedStates.put(i, true);
                }
                else {
                    checkedStates.put(i, false);
                }
            }
        }
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    public void setSelectedPosition(int position) {
        // Loops over real items only, so with an empty list only selectedPosition changes.
        for (int i = 0; i < items.size(); i++){
            if (i == position) {
                checkedStates.put(i, true);
            }else {
                checkedStates.put(i, false);
            }
        }
        selectedPosition = position;
        this.notifyDataSetChanged();
    }
}
