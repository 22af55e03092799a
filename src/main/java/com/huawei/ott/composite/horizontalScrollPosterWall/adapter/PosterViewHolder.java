/*
 * Holds the poster image, name text and mask views of one strip row. createPosterHolder sets these
 * fields right after inflation, and bindPoster reads them.
 */
package com.huawei.ott.composite.horizontalScrollPosterWall.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

public class PosterViewHolder extends ViewHolder{

    ImageViewExt posterImage;
    TextViewExt nameText;
    RelativeLayoutExt maskLayout;
    
    public PosterViewHolder(View itemView) {
        super(itemView);
    }

}
