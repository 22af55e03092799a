/*
 * Supplies RecyclerView rows for a horizontal poster strip from a list of CategoryDetail entries.
 * createPosterHolder inflates a row and caches its three child views in a PosterViewHolder.
 * bindPoster then fills those views and attaches a PosterClickListener, which reads this adapter's
 * categories and clickCallback fields when a poster is tapped. Because that listener dereferences
 * both fields, setCategories and setClickCallback both need to be called before any poster is
 * clicked.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter {

    private static final String TAG = PosterAdapter.class.getSimpleName();

    private Context context;
    /**
     * Package-visible so PosterClickListener can look up the tapped entry by position. While it is
     * null the adapter reports zero items.
     */
    List<CategoryDetail> categories;
    /**
     * Receives poster taps through PosterClickListener, and is package-visible for that class.
     */
    PosterClickCallback clickCallback;
    private LayoutInflater layoutInflater;
    
    public PosterAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference without copying it and does not notify observers. The
     * owner attaches the adapter or refreshes it afterwards.
     */
    public void setCategories(List<CategoryDetail> categories) {
        this.categories = categories;
    }
    
    public void setClickCallback(PosterClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
    
    @Override
    public int getItemCount() {
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoster((PosterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createPosterHolder(parent, position);
    }
    
    public PosterViewHolder createPosterHolder(ViewGroup parent, int position) {
        DebugLog.info(TAG, "onCreateViewHolder");
        // With attachToRoot false, RecyclerView adds the row itself, while parent still supplies
        // the row's layout params.
        View root = layoutInflater.inflate(R.layout.item_recycleview_vod, parent, false);
        PosterViewHolder holder = new PosterViewHolder(root);
        holder.posterImage = (ImageViewExt) root.findViewById(R.id.recyclerview_poster);
        holder.nameText = (TextViewExt) root.findViewById(R.id.recyclerview_name);
        holder.maskLayout = (RelativeLayoutExt) root.findViewById(R.id.recyclerview_categroy_mask);
        return holder;
    }

    public void bindPoster(PosterViewHolder holder, int position) {
        // The listener is set before the null check, so every bound poster stays clickable. It
        // captures the position of this bind.
        holder.posterImage.setOnClickListener(new PosterClickListener(this, position, holder));
        if (categories == null) {
            return;
        }
        CategoryDetail category = categories.get(position);
        // Colour and alpha are reapplied on each bind. Alpha runs from 0 to 255, so 51 leaves the
        // mask about one fifth opaque.
        holder.maskLayout.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C9));
        holder.maskLayout.getBackground().setAlpha(51);
        
        // Only the memory cache is used, and the image loader fills the recycled image view
        // asynchronously.
        ImageLoader.getInstance().displayImage(category.getPictureAD(), holder.posterImage,
                new DisplayImageOptions.Builder().cacheInMemory(true).build());
        // An empty name leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(category.getName())) {
            holder.nameText.setText(category.getName());
        }
    }

}
