/*
 * Shows the names of a list of ratings and marks the selected row with a highlight color and a
 * check icon. It uses the same row-recycling pattern as CreditLimitAdapter, with a
 * RatingViewHolder stored as each row's tag.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.vpe.vpenode.Rating;

import java.util.List;

/**
 * Adapter for the rating list
 *
 */
public class RatingAdapter extends BaseAdapter {

    private List<Rating> ratings;

    /** The selected position */
    private int selectedPosition;

    private Context context;

    private LayoutInflater inflater;

    public void setRatings(List<Rating> ratings) {
        // Does not notify the list; the caller must refresh it for the new ratings to show.
        this.ratings = ratings;
    }

    public RatingAdapter(Context context, List<Rating> ratings) {
        this.context = context;
        this.ratings = ratings;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Sets the selected position
     *
     * @param selectedPosition
     *            selected position needs refresh
     */
    public void setSelectedPosition(int selectedPosition) {
        // Like setRatings, this only stores the value. The new highlight appears when rows are
        // bound again.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return ratings == null ? 0 : ratings.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not handle a null list or an out-of-range position.
        return ratings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	RatingViewHolder holder;
        if (convertView == null) {
        	holder = new RatingViewHolder(this);
            convertView = inflater.inflate(R.layout.profile_level_item, parent, false);
            holder.itemLayout = (RelativeLayoutExt) convertView.findViewById(R.id.item_layout);
            holder.levelText = (TextViewExt) convertView.findViewById(R.id.level_item_text);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.right_image);
            convertView.setTag(holder);
        } else {
        	holder = (RatingViewHolder) convertView.getTag();
        }

        // With a null list, a recycled row keeps its previous text. getCount returns 0 in that
        // case, so no rows are requested.
        if (ratings != null) {
            Rating rating = ratings.get(position);
            holder.levelText.setText(rating.getName());
            // The selected row gets color C3 and a visible check icon. Other rows get C2 and GONE,
            // so they take no check-icon space.
            if (position == selectedPosition) {
            	holder.levelText.setTextColor(Colors.getInstance()
                        .getColor(context.getResources(), R.color.C3));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
            	holder.levelText.setTextColor(Colors.getInstance()
                        .getColor(context.getResources(), R.color.C2));
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
