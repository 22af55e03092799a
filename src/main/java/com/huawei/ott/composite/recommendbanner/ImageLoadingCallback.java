/*
 * Image-loader listener bound to one banner page. When a bitmap arrives, it puts it on the image
 * view captured at construction and marks that virtual position in the adapter's loadedFlags,
 * which getCurrentBitmap checks later. For positions that fall on a whole cycle of the URL list,
 * it also hands a bitmap made from the image's drawable to the BitmapCallback that was given to
 * setData.
 */
package com.huawei.ott.composite.recommendbanner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.huawei.ott.module.recommend.util.DrawableBitmapUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadingCallback extends SimpleImageLoadingListener
{
    final PosterAdapter adapter;
    
    final int position;
    
    final int index;

    final ImageView image;

    ImageLoadingCallback(PosterAdapter adapter, int position, int index)
    {
        this.adapter = adapter;
        this.position = position;
        this.index = index;
        // Built in instantiateItem right after holder is filled, so this is this page's view.
        this.image = adapter.holder.image;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {

        if (loadedImage != null)
        {
            DebugLog.info(PosterAdapter.TAG, " onLoadingComplete");
            image
                    .setImageDrawable(new BitmapDrawable(adapter.context.getResources(),
                            loadedImage));
            adapter.loadedFlags.put(position,true);
            // Only exact multiples of the URL count report, e.g. with 5 URLs positions 500 and 505
            // call back but 501 does not; the index passed is then 0.
            if(position%adapter.imageUrls.size()==0)
            {
                Bitmap bm = DrawableBitmapUtil.drawableToBitmap(image.getDrawable());
                adapter.callback.onBitmapLoaded(bm,index);
            }
        }

    }
    
    
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        super.onLoadingFailed(imageUri,view,failReason);
    }
}
