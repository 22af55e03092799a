/*
 * Feeds the banner gallery an endless sequence of poster views built from a map of image URLs, a
 * map of names and a list of ads. setData swaps all three and asks the gallery to redraw; getCount
 * turns any data into Integer.MAX_VALUE items, and getView maps each position back into the data
 * with modulo arithmetic. When the ad platform is enabled for the session's domain and ads exist,
 * each cycle has an extra slot 0 showing the first ad, and the posters take slots 1 onward, looked
 * up at key index-1.
 */
package com.huawei.ott.gadget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PosterGalleryAdapter extends BaseAdapter {

    private Context context;

    private SparseArray<String> urlMap = new SparseArray<String>();

    private SparseArray<String> nameMap = new SparseArray<String>();

    private List<AdvItem> advItems = new ArrayList<AdvItem>();

    /**
     * Read from the current session when the adapter is created, so a session must exist by then.
     */
    private String advPlatformDomain = SessionService.getInstance().getSession().getCustomConfig()
                                           .getAdvPlatformDomain();

    private PosterGalleryView gallery;

    public PosterGalleryAdapter(Context ctx) {
        context = ctx;
    }

    public void setData(SparseArray<String> urlMap, SparseArray<String> nameMap, List<AdvItem> advItems) {
        this.nameMap = nameMap;
        this.urlMap = urlMap;
        this.advItems = advItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no data the gallery still gets one item to select; otherwise the huge count lets it
        // scroll with no end.
        if (urlMap.size() == 0 && advItems.size() == 0) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the URL stored under key position, only for positions below the URL count; other
        // positions give null.
        if (position < urlMap.size()) {
            return urlMap.get(position % urlMap.size());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugLog.info("GalleryAdapter", "[getView] position = " + position);
        DebugLog.info("GalleryAdapter", "[getView] urlMap.size() = " + urlMap.size() + "|advItemList.size() = "
            + advItems.size());
        PosterViewHolder holder;
        // Item views are inflated once and then recycled; the holder in the view's tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            holder = new PosterViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.ads_banner_item, parent, false);
            holder.imageView = (ImageViewExt) convertView.findViewById(R.id.ads_banner_image);
            holder.nameView = (TextViewExt) convertView.findViewById(R.id.ads_banner_name);
            holder.logoView = (ImageViewExt) convertView.findViewById(R.id.adv_logo);
            convertView.setTag(holder);
        } else {
            holder = (PosterViewHolder) convertView.getTag();
        }

        if (urlMap.size() != 0) {
            // Example with 3 URLs: with ads present, position 9 gives 9 % 4 = 1, drawn from key 0;
            // without ads, 9 % 3 = 0, also key 0.
            int index = urlIndex(position);
            // with advertising enabled, slot 0 shows the advertisement and the posters follow it
            if (AdvUtil.isAdvPlatformEnabled(advPlatformDomain) && advItems.size() > 0) {
                if (index == 0) {
                    loadAdvImage(holder.imageView, holder.logoView);
                } else {
                    // Entries without a URL are skipped and no load is started for them.
                    if (!TextUtils.isEmpty(urlMap.get(index - 1))) {
                        ImageLoader.getInstance().displayImage(urlMap.get(index - 1),
                            holder.imageView,
                            new DisplayImageOptions.Builder().cacheInMemory(true).build());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(urlMap.get(index))) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(urlMap.get(index),
                        holder.imageView,
                        new DisplayImageOptions.Builder().cacheInMemory(true).build());
                }
            }
        }

        if (nameMap.size() != 0) {
            bindName(nameIndex(position), holder.nameView);
        }
        return convertView;
    }

    private void bindName(int index, TextViewExt name) {
        // Mirrors the URL lookup so names and images share slots; the ad slot leaves the name
        // view's text unchanged.
        if (AdvUtil.isAdvPlatformEnabled(advPlatformDomain) && advItems.size() > 0) {
            if (index == 0) {
                DebugLog.info("GalleryAdapter", "[getView] position = 0|name.setText--do nothing");
            } else {
                name.setText(nameMap.get(index - 1));
            }
        } else {
            name.setText(nameMap.get(index));
        }
    }

    private int nameIndex(int position) {
        if (advItems.size() >= 1) {
            // The cycle length grows by one for the ad slot whenever any ad exists, matching
            // urlIndex.
            return position % (nameMap.size() + 1);
        } else {
            return position % nameMap.size();
        }
    }

    private int urlIndex(int position) {
        if (advItems.size() >= 1) {
            return position % (urlMap.size() + 1);
        } else {
            return position % urlMap.size();
        }
    }

    private void loadAdvImage(ImageViewExt imageView, ImageViewExt logoImage) {
        // Only the first ad is used, and only when its image URL and verify code are present and
        // the code equals AdvUtil.buildVerifyCode of the URL.
        if (advItems.get(0) != null && advItems.get(0).getImageUrl() != null
            && advItems.get(0).getVerifyCode() != null) {
            if (advItems.get(0).getVerifyCode().equals(AdvUtil.buildVerifyCode(advItems.get(0).getImageUrl()))) {
                // Loads through Glide with the application context into a PosterImageTarget, which
                // also reveals the logo once the image arrives.
                Glide.with(OTTApplication.getInstance().getApplicationContext()).load(advItems.get(0)
                .getImageUrl()).into(new PosterImageTarget(PosterGalleryAdapter.this, 
                    imageView, logoImage));
            }
        }

    }

    public void setGallery(PosterGalleryView gallery) {
        this.gallery = gallery;
    }

}
