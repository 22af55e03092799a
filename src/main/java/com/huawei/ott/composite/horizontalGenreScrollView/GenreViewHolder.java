/*
 * Holds a genre tile's poster, name and mask views; the constructor leaves them unset, and
 * GenreAdapter.createGenreViewHolder fills them right after.
 */
package com.huawei.ott.composite.horizontalGenreScrollView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

public class GenreViewHolder extends RecyclerView.ViewHolder {
    ImageViewExt poster;
    TextViewExt name;
    RelativeLayoutExt maskLayout;

    public GenreViewHolder(View itemView) {
        super(itemView);
    }
}
