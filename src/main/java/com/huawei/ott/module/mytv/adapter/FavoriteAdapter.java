/*
 * Binds a list of Favorite items to swipeable rows, caching child views in a FavoriteViewHolder
 * kept as the row tag. Each bind loads the picture, toggles the HD badge and sets the name and
 * formatted score. It also attaches a fresh delete listener that asks the base adapter to
 * swipe-delete that position from the parent list, and binds the row's choice state through the
 * base adapter.
 */
package com.huawei.ott.module.mytv.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.android.ViewUtils;
import com.huawei.ott.vpe.vpenode.Favorite;

import java.util.List;

/**
 * <p>
 * Adapter for the favorite list
 * </p>
 * 
 */
public class FavoriteAdapter extends MyTVBaseAdapter {
    private final String logTag = "FavoriteAdapter";
    private List<Favorite> favorites;

    /**
     * The context comes from the fragment's activity, so the fragment must be attached when the
     * adapter is built.
     */
    public FavoriteAdapter(Fragment fragment, List<Favorite> favorites) {
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.favorites = favorites;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still index the list directly and
        // expect a position below this count.
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        FavoriteViewHolder holder = null;
        if (rowView == null) {
            holder = new FavoriteViewHolder(this);
            rowView = LayoutInflater.from(context).inflate(R.layout.mytv_item_favorite_swipe, parent, false);
            
            holder.playbillImage = (ImageViewExt) rowView.findViewById(R.id.mytv_img_favorite_playbill);
            
            holder.hdPosterImage = (ImageViewExt) rowView.findViewById(R.id.mytv_img_favorite_playbill_hd_poster);
            
            holder.nameText = (TextViewExt) rowView.findViewById(R.id.mytv_text_favorite_name);
            
            holder.ratingText = (TextViewExt) rowView.findViewById(R.id.mytv_text_favorite_rate_value);
            
            holder.deleteStateImage = (ImageViewExt) rowView.findViewById(R.id.mytv_img_delete_state);
            holder.deleteText = (TextViewExt) rowView.findViewById(R.id.mytv_text_item_delete);

            // On pad the back layout is hidden and colonText is never looked up, so it stays null;
            // the later colon binding checks for pad for that reason.
            if (DeviceInfo.isPad()) {
                holder.backLayout = (RelativeLayoutExt) rowView.findViewById(R.id.back_layout);
                holder.backLayout.setVisibility(View.GONE);
            } else {
                holder.colonText = (TextViewExt) rowView.findViewById(R.id.mytv_text_favorite_maohao);
            }
            rowView.setTag(holder);
        } else {
            
            holder = (FavoriteViewHolder) rowView.getTag();
        }

        final Favorite favorite = favorites.get(position);
        // load image
        loadImage(holder.playbillImage, favorite.getPicture());

        // Definition 1 shows the HD badge; INVISIBLE keeps the badge's space so rows line up.
        if (1 == favorite.getDefinition()) {
            
            holder.hdPosterImage.setVisibility(View.VISIBLE);
        } else {
            
            holder.hdPosterImage.setVisibility(View.INVISIBLE);
        }

        holder.nameText.setText(favorite.getName());
        
        // show the formatted average score
        holder.ratingText.setText(ViewUtils.formatScore(favorite.getAverageScore()));

        if (!DeviceInfo.isPad()) {
            
            holder.colonText.setText(":");
        }

        // A new listener on each bind captures the current position; parent must be a
        // SwipeListView, because the listener casts it on click.
        holder.deleteText.setOnClickListener(new FavoriteDeleteClickListener(this, parent, position));

        bindChoice(parent, position, holder.deleteStateImage);

        return rowView;
    }

}
