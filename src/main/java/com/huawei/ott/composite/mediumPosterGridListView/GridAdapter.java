/*
 * Shows a window of a VOD list in a grid through BaseAdapter. updateRange copies up to posterSize
 * entries, starting at beginPosition, into the adapter's own list and notifies the grid. getView
 * inflates or reuses a row, caches its child views in a GridViewHolder tag, and fills in the HD
 * badge, name, episode count or score, poster and view count from the VOD at that position.
 * getItem and getItemId both return the position itself, so callers get an index rather than a
 * VOD.
 */
package com.huawei.ott.composite.mediumPosterGridListView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.recommend.util.ImageUrlUtil;
import com.huawei.ott.vpe.vpenode.VOD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter{

    /**
     * Holds only the current window and starts empty, so the grid shows nothing until updateRange
     * runs.
     */
    private List<VOD> vods = new ArrayList<VOD>();
    private Context context;
    private LayoutInflater inflater;
    
    public GridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Example with a 10-item list: begin 4 and size 4 copies items 4 to 7. Begin 8 and size 4
     * takes the second branch and copies items 8 and 9, while begin 12 copies nothing. A null list
     * returns before clearing, which keeps the previous window and skips the notify.
     */
    public void updateRange(List<VOD> vods, int beginPosition, int posterSize) {
        if (vods == null) {
            return;
        }
        this.vods.clear();
        // Both bounds are checked against this size, and only the first branch copies exactly
        // posterSize entries.
        final int fullSize = vods.size();
        if (beginPosition + posterSize <= fullSize) {
            for (int i = beginPosition; i < beginPosition + posterSize; i++) {
                this.vods.add(vods.get(i));
            }
        } else if (beginPosition <= fullSize) {
            for (int i = beginPosition; i < vods.size(); i++) {
                this.vods.add(vods.get(i));
            }
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return vods.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (convertView == null) {
            holder = new GridViewHolder(this);
            // The row is inflated without a parent, so the grid assigns its layout params when it
            // adds the row.
            convertView = inflater.inflate(R.layout.adapter_mediumvodlist_item, null);
            
            //bind views
            holder.posterImage = (ImageViewExt) convertView.findViewById(R.id.vod_icon_image);
            holder.nameText = (TextViewExt) convertView.findViewById(R.id.vod_name_text);
            holder.scoreText = (TextViewExt) convertView.findViewById(R.id.vod_score_text);
            holder.hdImage = (ImageViewExt) convertView.findViewById(R.id.vod_hd_image);
            holder.viewsText = (TextViewExt) convertView.findViewById(R.id.views);
            holder.episodesText = (TextViewExt) convertView.findViewById(R.id.espideos);
            holder.maskLayout = (RelativeLayoutExt) convertView.findViewById(R.id.mediumvod_mask_layout);
            
            // Stored as the tag so that a recycled convertView yields the same holder without
            // repeating the lookups.
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        
        // Rows are filled only when the parent's child count equals the position, meaning the row
        // is about to be added as the next child. Any other call returns the view unchanged; for
        // example, position 3 is bound only while the grid holds exactly three children.
        if (parent.getChildCount() != position) {
            return convertView;
        }
        
        VOD vod = vods.get(position);
        if (vod == null) {
            return convertView;
        }
        
        if (vod.getDefinition() == 1) {//1代表HD
            holder.hdImage.setVisibility(View.VISIBLE);
        } else {
            holder.hdImage.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(vod.getName())) {
            holder.nameText.setText(vod.getName());
        } else {
            holder.nameText.setText("");
        }
        
        int setnum = vod.getSitcomnum();
        // With episodes the score text is cleared and the episode text shown; without them the
        // episode text is hidden.
        if (setnum > 0) {
            StringBuffer sb = new StringBuffer();
            // A count of 12 yields the text "All 12 Episodes".
            sb.append("All ").append(setnum).append(" Episodes");
            holder.episodesText.setText(sb.toString());
            holder.episodesText.setVisibility(View.VISIBLE);
            holder.scoreText.setText("");
        } else {
            String score = formatScore(vod.getAverageScore());
            holder.scoreText.setText(score);
            holder.episodesText.setVisibility(View.INVISIBLE);
        }
        
        // Only a non-empty ad picture URL triggers a load and the tinted mask. Without one, the
        // poster shows a local placeholder and the mask keeps its earlier background.
        if (hasAdImage(vod)) {
            holder.maskLayout.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C9));
            holder.maskLayout.getBackground().setAlpha(51);
            ImageLoader.getInstance().displayImage(ImageUrlUtil.selectSegment(vod.getMorePictures().getAd(), null), holder.posterImage,
                    new DisplayImageOptions.Builder().cacheInMemory(true).build());
        } else {
            holder.posterImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.common_bg_bigposter));
        }
        
        // The view count string is shown as given, with no formatting.
        String visiedNumber = vod.getVisittimes();
        if (!TextUtils.isEmpty(visiedNumber)) {
            holder.viewsText.setText(visiedNumber);
        } else {
            holder.viewsText.setText("");
        }
        
        return convertView;
    }

    /**
     * Appends ".0" to a score that has no decimal point, so "7" becomes "7.0", while "7.5" and
     * null pass through unchanged.
     */
    private String formatScore(String rawScore) {
        if (rawScore != null && !rawScore.contains(".")) {
            rawScore += ".0";
        }
        return rawScore;
    }
    
    /**
     * True only when the VOD has a picture set whose ad URL is non-empty.
     */
    private boolean hasAdImage(VOD vod) {
        return (vod.getMorePictures() != null && !TextUtils.isEmpty(vod.getMorePictures().getAd()));
    }
}
