package com.huawei.ott.module.mytv.adapter;

import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

/**
 * <p>view holder for {@link FavoriteAdapter}</p>    
 *
 * @see FavoriteAdapter
 */
public class FavoriteViewHolder extends BaseViewHolder {

    /**
     * Typed reference to the favorite adapter, passed on to the base holder too.
     */
    final FavoriteAdapter adapter;

    /**
     * Only set on phone layouts; null on pad.
     */
    TextViewExt colonText;

    TextViewExt ratingText;

    /**
     * Only set on pad, where it is hidden.
     */
    RelativeLayoutExt backLayout; 

    /**
     * Create an object instance
     * 
     * <p> constructor function </p>
     */
    public FavoriteViewHolder(FavoriteAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

}
