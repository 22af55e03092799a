/*
 * Plain holder with no logic of its own; it keeps an ImageViewExt and a plain ImageView together
 * with the ProfileAvatarAdapter that created it.
 */
package com.huawei.ott.module.mytv.adapter;

import android.widget.ImageView;

import com.huawei.ott.gadget.extview.ImageViewExt;

/**
 * 
 * 专门为头像管理界面编写的ViewHolder，包含了2个ImageView对象或继承者
 * 
 */
class ImageViewHolder {

    ImageViewExt extImage;

    ImageView image;

    final ProfileAvatarAdapter adapter;

    /**
     * 
     * <p>constructor function</p>    
     *
     * @param adapter
     */
    ImageViewHolder(ProfileAvatarAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
