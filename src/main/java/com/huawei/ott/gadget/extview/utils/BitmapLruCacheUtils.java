/*
 * Keeps one process-wide LRU cache of decoded bitmaps keyed by file path, bounded by total size in
 * kilobytes rather than by entry count.
 */
package com.huawei.ott.gadget.extview.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of the images read from the white-label package, sized to an eighth of the heap.
 */
public class BitmapLruCacheUtils {

    private static BitmapLruCacheUtils instance = null;

    private static final Object lock = new Object();

    private final LruCache<String, Bitmap> cache;

    private BitmapLruCacheUtils() {
        // The budget is in KB: a 256 MB heap gives 262144 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Uses the same unit as the budget; a bitmap under 1 KB counts as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static BitmapLruCacheUtils getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new BitmapLruCacheUtils();
            }
            return instance;
        }
    }

    Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    void putBitmap(String key, Bitmap bitmap) {
        // Nulls are skipped because LruCache rejects null keys and values, so a failed decode is
        // never cached.
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    /**
     * Drops all cached images.
     */
    public void clearBitmapMemCache() {
        cache.evictAll();
    }
}
