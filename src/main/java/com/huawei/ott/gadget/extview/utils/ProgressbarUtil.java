/*
 * Restyles progress bars and seek bars at runtime, resolving colours through Colors and thumb
 * images through Drawables with the caller's Resources. Progress colours go into a left-anchored
 * horizontal ClipDrawable, so the bar's level sets how much of the colour shows, and thumbs are
 * bitmaps scaled by zoomImg. The single lazily built instance keeps no state.
 */
package com.huawei.ott.gadget.extview.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.glo.videozone.R;

public class ProgressbarUtil {

    private static ProgressbarUtil instance = null;
    private static final Object lock = new Object();
    
    
    
    public static ProgressbarUtil getInstance()
    {
        // Locking on every call, not just the first, stops two threads from each building an
        // instance.
        synchronized (lock)
        {
            if(instance==null)
            {
                instance = new ProgressbarUtil();
            }
            
            return instance;
        }
    }
    
    public void setProgressAndBackgroundColor(Resources res, ProgressBar progressbar, int colorIDProgress, int colorIDBackground){
    	
    	// The background colour goes on the view itself rather than into the progress drawable, so
    	// it stays full width behind the clipped progress.
    	int colorBackground = Colors.getInstance().getColor(res, colorIDBackground);
    	progressbar.setBackgroundColor(colorBackground);
    	
    	int colorProgress = Colors.getInstance().getColor(res, colorIDProgress);

    	progressbar.setProgressDrawable(new ClipDrawable(new ColorDrawable(colorProgress), Gravity.LEFT,  
    	                    ClipDrawable.HORIZONTAL));  

    }
    
    public void setSeekBarProgressBackgroundColor(Resources res, ProgressBar progressbar, int colorIDProgress, int colorIDBackground){
    	
    	Drawable[] drawableBackground = new Drawable[] {
        		new ColorDrawable(Colors.getInstance().getColor(res, colorIDBackground)),
        		new ClipDrawable(new ColorDrawable(Colors.getInstance().getColor(res, colorIDProgress)), Gravity.LEFT,  
	                    ClipDrawable.HORIZONTAL)
        };
        
        LayerDrawable layerBackground = new LayerDrawable(drawableBackground);
        // These IDs let ProgressBar find layer 1 and clip only that layer to the progress, while
        // layer 0 fills the whole bar.
        layerBackground.setId(0, android.R.id.background);
        layerBackground.setId(1, android.R.id.progress);
        
        progressbar.setProgressDrawable(layerBackground); 

    }

    public void setSeekBarThumb(Resources res, SeekBar seekBar, int resID, int bitmapID, int offset){

		// The cast throws ClassCastException unless bitmapID resolves to a BitmapDrawable.
		BitmapDrawable bmpDraw = (BitmapDrawable) Drawables.getInstance().getDrawable(res, bitmapID);
		Bitmap bmp = bmpDraw.getBitmap();
		// resID serves as both width and height, so this thumb is always square.
		bmp = zoomImg(bmp, resID, resID);
		Drawable drawable = new BitmapDrawable(res, bmp);
		
		seekBar.setThumb(drawable);
		seekBar.setThumbOffset(offset);
    }
    
    public void setSeekBarThumb(Resources res, SeekBar seekBar, int width, int height, int bitmapID, int offset){

		BitmapDrawable bmpDraw = (BitmapDrawable) Drawables.getInstance().getDrawable(res, bitmapID);
		Bitmap bmp = bmpDraw.getBitmap();
		bmp = zoomImg(bmp, width, height);
		Drawable drawable = new BitmapDrawable(res, bmp);
		
		seekBar.setThumb(drawable);
		seekBar.setThumbOffset(offset);
    }

    
    public Bitmap zoomImg(Bitmap bm, int newWidth ,int newHeight){  
        // 获得图片的宽高  
        int width = bm.getWidth();    
        int height = bm.getHeight();    
        // 计算缩放比例  
        float scaleWidth = ((float) newWidth) / width;    
        // The axes scale independently: a 100x50 bitmap zoomed to 40x40 gets 0.4 and 0.8, so the
        // aspect ratio is not kept.
        float scaleHeight = ((float) newHeight) / height;    
        // 取得想要缩放的matrix参数  
        Matrix matrix = new Matrix();    
        // createBitmap below applies this matrix with filtering on, so the scaled pixels are
        // smoothed.
        matrix.postScale(scaleWidth, scaleHeight);    
        // 得到新的图片  
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);   
        
        return newbm;
      } 
}
