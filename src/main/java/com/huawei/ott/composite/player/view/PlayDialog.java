/*
 * Shows a full-screen guide popup inflated from player_guide_remind over a translucent dark
 * background, and closes it when its content is clicked. Construct it first, then call show to
 * display it with no gravity at offset 0,0.
 */
package com.huawei.ott.composite.player.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.glo.videozone.R;

public class PlayDialog extends PopupWindow {

    private View contentView;

    public PlayDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.player_guide_remind, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(contentView);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 0x90000000 is black at alpha 0x90 (144 of 255), about 56 percent opaque.
        this.setBackgroundDrawable(new ColorDrawable(0x90000000));
        bindClickListener(contentView);
    }

    private void bindClickListener(View contentView) {
        // The click listener dismisses this popup only if it is still showing.
        contentView.setOnClickListener(new GuidePopupClickListener(this));

    }

    public void show() {
        this.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
    }
}
