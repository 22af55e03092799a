/*
 * A FrameLayout sized and placed against a GridViewWithHeaderAndFooter. Measuring makes its width
 * the grid's measured width less the grid's left and right padding. Layout moves its left edge to
 * the grid's left padding plus its own.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.widget.FrameLayout;

class GridHeaderLayout extends FrameLayout {
    final GridViewWithHeaderAndFooter gridView;

    public GridHeaderLayout(GridViewWithHeaderAndFooter gridviewWithHeaderAndFooter, Context context) {
        super(context);
        gridView = gridviewWithHeaderAndFooter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: grid left padding 24, own padding 0, laid out at l = 0, so the view moves right
        // by 24 before its children are laid out.
        int i = gridView.getPaddingLeft() + getPaddingLeft();
        if (i != l) {
            offsetLeftAndRight(i - l);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: grid measured at 1080 with 20 padding on each side gives 1040. The caller's
        // measure mode is kept.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(gridView.getMeasuredWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight(), MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
