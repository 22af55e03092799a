/*
 * Shrinks a bitmap and blurs the result with a stack blur. blurScaled draws the source onto a new,
 * smaller ARGB_8888 bitmap and passes that bitmap to stackBlur with in-place reuse allowed, so the
 * caller's bitmap is only read. stackBlur reads every pixel into an int array and runs a
 * horizontal pass into separate red, green and blue arrays. A vertical pass then writes back into
 * the pixel array, keeping each pixel's alpha, before the array is stored into the bitmap.
 * copyIfNeeded decides whether stackBlur works on the given bitmap or on a mutable copy of it.
 */
package com.huawei.ott.module.recommend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapBlur {
    /**
     * <p/>
     * 高斯模糊图片
     * 这里的高斯模糊仅仅是在大小上进行模糊，对图片的质量也做了压缩
     * 也就是返回的是一个缩小的图片
     *
     * @param entire 需要模糊的图片
     * @param radius 高斯模糊半径
     * @param scale  图片缩小倍数
     * @return 模糊后的图片，图片为空或缩小后不足一个像素时返回null
     */
    public static Bitmap blurScaled(Bitmap entire, float radius, float scale) {
        Bitmap bmp = null;
        // Each scaled side must be at least one pixel. For example, 1920x1080 with scale 8 gives
        // 240x135, while a 5-pixel-wide image with scale 8 returns null.
        if (entire != null && entire.getWidth() / scale >= 1 && entire.getHeight() / scale >= 1) {
            //对图片进行压缩
            bmp = Bitmap.createBitmap((int) (entire.getWidth() / scale), (int) (entire.getHeight() / scale), Bitmap.Config.ARGB_8888);
            //创建画布
            Canvas c = new Canvas(bmp);
            c.translate(0, 0);
            //缩小画布
            c.scale(1 / scale, 1 / scale);
            //创建默认画笔
            Paint p = new Paint();
            //设置位图过滤
            p.setFlags(Paint.FILTER_BITMAP_FLAG);
            //绘制图片到画布
            c.drawBitmap(entire, 0, 0, p);

            // The radius is truncated to int, so a radius below 1 makes stackBlur return null and
            // this method returns null too. Reuse is allowed because bmp is a new bitmap created
            // here.
            bmp = stackBlur(bmp, (int) radius, true);

        }
        return bmp;
    }

    /**
     * Equals 1 and is the smallest accepted radius; stackBlur also builds its indices from it,
     * where EXCEPTION_ARG - EXCEPTION_ARG is 0 and EXCEPTION_ARG + EXCEPTION_ARG is 2.
     */
    private static final int EXCEPTION_ARG = 1;

    /**
     * Stack blur implemented in Java.
     *
     * @param sentBitmap bitmap to blur
     * @param radius     blur radius
     * @param canReuseInBitmap whether the given bitmap may be modified in place
     * @return blurred bitmap, or null if radius is less than 1
     */
    public static Bitmap stackBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {

        //获取可靠的bitmap
        Bitmap bitmap = copyIfNeeded(sentBitmap, canReuseInBitmap);

        if (radius < EXCEPTION_ARG) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Row-major ARGB pixels at index y * w + x; getPixels fills the array with stride w.
        int[] pix = new int[w * h];

        bitmap.getPixels(pix, EXCEPTION_ARG - EXCEPTION_ARG, w, EXCEPTION_ARG - EXCEPTION_ARG, EXCEPTION_ARG - EXCEPTION_ARG, w, h);

        // wm and hm are the last column and row index, used to clamp reads past the edges so that
        // border pixels are repeated.
        int wm = w - EXCEPTION_ARG;
        int hm = h - EXCEPTION_ARG;
        int wh = w * h;
        // The window holds 2 * radius + 1 pixels, and the pixel at distance i from the centre has
        // weight radius + 1 - |i|.
        int div = radius + radius + EXCEPTION_ARG;

        int r[] = new int[wh];
        int g[] = new int[wh];
        int b[] = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        // vmin caches the clamped position of the pixel entering the window. It is filled on the
        // first row, or first column, and reused for the rest, because it depends only on x, or y.
        int vmin[] = new int[Math.max(w, h)];

        // ((div + 1) >> 1) squared is (radius + 1)^2, the sum of all weights. With radius 2 the
        // weights are 1, 2, 3, 2, 1, summing to 9.
        int divsum = (div + EXCEPTION_ARG) >> EXCEPTION_ARG;
        divsum *= divsum;
        // dv turns a weighted sum into an average by table lookup. The largest possible sum is 255
        // * divsum, so 256 * divsum entries cover every case; the table grows with the square of
        // the radius.
        int dv[] = new int[256 * divsum];
        for (i = EXCEPTION_ARG - EXCEPTION_ARG; i < 256 * divsum; i++) {
            dv[i] = i / divsum;
        }

        yw = yi = 0;

        // Circular buffer of div RGB triples holding the pixels currently in the window, with
        // stackpointer at the centre entry.
        int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radius + EXCEPTION_ARG;
        int routsum, goutsum, boutsum;
        int rinsum, ginsum, binsum;

        for (y = EXCEPTION_ARG - EXCEPTION_ARG; y < h; y++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = EXCEPTION_ARG - EXCEPTION_ARG;
            // Primes the window for this row. Entries with i <= 0, including the centre, go into
            // the out-sums and entries with i > 0 go into the in-sums. With radius 1 and a red row
            // 0, 100, 200, the stack holds 0, 0, 100 with weights 1, 2, 1, so rsum is 100 and
            // dv[100] gives 25 for x = 0.
            for (i = -radius; i <= radius; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, EXCEPTION_ARG - EXCEPTION_ARG))];
                sir = stack[i + radius];
                sir[EXCEPTION_ARG - EXCEPTION_ARG] = (p & 0xff0000) >> 16;
                sir[EXCEPTION_ARG] = (p & 0x00ff00) >> 8;
                sir[EXCEPTION_ARG + EXCEPTION_ARG] = (p & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[EXCEPTION_ARG - EXCEPTION_ARG] * rbs;
                gsum += sir[EXCEPTION_ARG] * rbs;
                bsum += sir[EXCEPTION_ARG + EXCEPTION_ARG] * rbs;
                if (i > EXCEPTION_ARG - EXCEPTION_ARG) {
                    rinsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                    ginsum += sir[EXCEPTION_ARG];
                    binsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];
                } else {
                    routsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                    goutsum += sir[EXCEPTION_ARG];
                    boutsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];
                }
            }
            stackpointer = radius;

            for (x = EXCEPTION_ARG - EXCEPTION_ARG; x < w; x++) {

                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                // Subtracting the out-sum lowers every left-side weight by one. The oldest entry
                // then leaves the out-sum and its slot is refilled with the entering pixel.
                // Continuing the trace, that pixel is 200, so rinsum becomes 300, rsum becomes
                // 400, and x = 1 outputs dv[400] = 100.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                // Adding div before the modulo keeps the index non-negative; the result is the
                // slot of the oldest entry, radius places behind the centre.
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[EXCEPTION_ARG - EXCEPTION_ARG];
                goutsum -= sir[EXCEPTION_ARG];
                boutsum -= sir[EXCEPTION_ARG + EXCEPTION_ARG];

                if (y == EXCEPTION_ARG - EXCEPTION_ARG) {
                    // The entering pixel is radius + 1 to the right, clamped to the last column.
                    vmin[x] = Math.min(x + radius + EXCEPTION_ARG, wm);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[EXCEPTION_ARG] = (p & 0x00ff00) >> 8;
                sir[EXCEPTION_ARG + EXCEPTION_ARG] = (p & 0x0000ff);

                rinsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                ginsum += sir[EXCEPTION_ARG];
                binsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                // Advancing the pointer makes the next entry the centre, so it moves from the
                // in-sum to the out-sum.
                stackpointer = (stackpointer + EXCEPTION_ARG) % div;
                sir = stack[(stackpointer) % div];

                routsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                goutsum += sir[EXCEPTION_ARG];
                boutsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];

                rinsum -= sir[EXCEPTION_ARG - EXCEPTION_ARG];
                ginsum -= sir[EXCEPTION_ARG];
                binsum -= sir[EXCEPTION_ARG + EXCEPTION_ARG];

                yi++;
            }
            // yw and yi both advance one row per outer iteration; yi moves through the row inside
            // the x loop.
            yw += w;
        }
        // The vertical pass blurs the horizontally blurred r, g and b arrays column by column,
        // using the same sliding-sum steps as the horizontal pass.
        for (x = EXCEPTION_ARG - EXCEPTION_ARG; x < w; x++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = EXCEPTION_ARG - EXCEPTION_ARG;
            // yp starts radius rows above the image. Math.max clamps it to row 0, and it stops
            // advancing once i reaches hm, so reads past the bottom repeat the last row.
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(EXCEPTION_ARG - EXCEPTION_ARG, yp) + x;

                sir = stack[i + radius];

                sir[EXCEPTION_ARG - EXCEPTION_ARG] = r[yi];
                sir[EXCEPTION_ARG] = g[yi];
                sir[EXCEPTION_ARG + EXCEPTION_ARG] = b[yi];

                rbs = r1 - Math.abs(i);

                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;

                if (i > EXCEPTION_ARG - EXCEPTION_ARG) {
                    rinsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                    ginsum += sir[EXCEPTION_ARG];
                    binsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];
                } else {
                    routsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                    goutsum += sir[EXCEPTION_ARG];
                    boutsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];
                }

                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = EXCEPTION_ARG - EXCEPTION_ARG; y < h; y++) {
                // Preserve alpha channel: ( 0xff000000 & pix[yi] )
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[EXCEPTION_ARG - EXCEPTION_ARG];
                goutsum -= sir[EXCEPTION_ARG];
                boutsum -= sir[EXCEPTION_ARG + EXCEPTION_ARG];

                if (x == EXCEPTION_ARG - EXCEPTION_ARG) {
                    // The row offset, as row index times w, of the entering pixel r1 rows below,
                    // clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];

                sir[EXCEPTION_ARG - EXCEPTION_ARG] = r[p];
                sir[EXCEPTION_ARG] = g[p];
                sir[EXCEPTION_ARG + EXCEPTION_ARG] = b[p];

                rinsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                ginsum += sir[EXCEPTION_ARG];
                binsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + EXCEPTION_ARG) % div;
                // stackpointer is already reduced modulo div, so it indexes the stack directly.
                sir = stack[stackpointer];

                routsum += sir[EXCEPTION_ARG - EXCEPTION_ARG];
                goutsum += sir[EXCEPTION_ARG];
                boutsum += sir[EXCEPTION_ARG + EXCEPTION_ARG];

                rinsum -= sir[EXCEPTION_ARG - EXCEPTION_ARG];
                ginsum -= sir[EXCEPTION_ARG];
                binsum -= sir[EXCEPTION_ARG + EXCEPTION_ARG];

                yi += w;
            }
        }
        // setPixels needs a mutable bitmap. copyIfNeeded's copies are mutable, as is the bitmap
        // blurScaled creates.
        bitmap.setPixels(pix, EXCEPTION_ARG - EXCEPTION_ARG, w, EXCEPTION_ARG - EXCEPTION_ARG, EXCEPTION_ARG - EXCEPTION_ARG, w, h);

        return bitmap;
    }

    /**
     * 辅助方法
     * 获取可靠的bitmap
     */
    private static Bitmap copyIfNeeded(Bitmap sentBitmap, boolean canReuseInBitmap) {

        // With reuse allowed, the given bitmap itself is blurred and returned. Otherwise a mutable
        // copy with the same config is blurred and the input stays unchanged.
        return canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);

    }
}
