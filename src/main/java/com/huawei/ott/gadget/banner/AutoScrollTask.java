/*
 * Advances the poster gallery by one item, or back to position 0 at the last item, then posts
 * itself again ten seconds later.
 */
package com.huawei.ott.gadget.banner;

import android.view.KeyEvent;

class AutoScrollTask implements Runnable {

    final PosterGalleryView gallery;

    AutoScrollTask(PosterGalleryView g) {
        gallery = g;
    }

    @Override
    public void run() {
        if (gallery.getSelectedItemPosition() >= gallery.getCount() - 1) {
            gallery.setSelection(0);
        } else {
            gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        gallery.postDelayed(gallery.autoScrollTask, 10 * 1000);
    }
}
