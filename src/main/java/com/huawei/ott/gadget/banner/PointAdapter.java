/*
 * Supplies the page-indicator dots for a grid, one pre-inflated view per page, and marks one of
 * them active by swapping its bitmap. rebuildDots picks the bitmap pair by device type and the vod
 * flag and inflates count dot views; setCount reruns it, and select moves the highlight between
 * those stored views.
 */
package com.huawei.ott.gadget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends BaseAdapter {
    private Context context;
    private int count;
    /**
     * Index of the dot showing the active bitmap; reset to 0 when the count changes.
     */
    private int selectedIndex = 0;
    List<ImageView> dots = new ArrayList<ImageView>(0);
    private Bitmap activeBitmap = null;
    private Bitmap inactiveBitmap = null;
    private LayoutInflater inflater;
    private boolean useVodIcons;

    public PointAdapter(Context ctx, int pointCount, boolean vod) {
        context = ctx;
        count = pointCount;
        useVodIcons = vod;
        rebuildDots();
    }

    public void setCount(int pointCount) {
        count = pointCount;
        selectedIndex = 0;
        rebuildDots();
        notifyDataSetChanged();
    }

    /**
     * Pads use the circle images, other devices the switch icons in a vod or default variant. The
     * old dot views are dropped and new ones are inflated without a parent; none gets a bitmap
     * here until select is called.
     */
    private void rebuildDots() {
        if (DeviceInfo.isPad()) {
            activeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_circle_active);
            inactiveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_circle_normal);
        } else {
            if (useVodIcons) {
                activeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_switch_focus_vod);
                inactiveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_switch_normal_vod);
            } else {
                activeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_switch_focus);
                inactiveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ico_switch_normal);
            }
        }

        dots.clear();
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < count; ++i) {
            ImageViewExt dot = (ImageViewExt) inflater.inflate(R.layout.ads_banner_point, null);
            dots.add(dot);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the stored dot view, or the position boxed as an Integer past the end.
        if (position < dots.size()) {
            return dots.get(position);
        }

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each position maps to its own stored dot, so position must be
        // below dots.size().
        return dots.get(position);
    }

    public void select(int position) {
        // Out-of-range indexes are ignored; otherwise the old dot turns inactive before the new
        // one turns active, so selecting the current dot leaves it active.
        if (position < dots.size() && selectedIndex < dots.size()) {
            dots.get(selectedIndex).setImageBitmap(inactiveBitmap);
            dots.get(position).setImageBitmap(activeBitmap);
            selectedIndex = position;
        }
    }
}
