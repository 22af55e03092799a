/*
 * Sizes a placeholder view to the system status bar height and colors it with C59, on API 19
 * (KitKat) and above; below that the view is left untouched. The two public methods differ only in
 * which LayoutParams class they cast to, which must match the view's parent layout.
 */
package com.huawei.ott.module.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Colors;

/**
 * 状态栏工具类
 * 
 */
public class StatusBarUtil {
    // 获取状态栏高度
    private static int getStatusBarHeight(Context ctx) {
        // The framework dimen "status_bar_height" is looked up by name; an identifier of 0 means
        // it was not found, and the height stays 0.
        int statusBarHeight = 0;
        Resources res = ctx.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏（父布局为RelativeLayout）
     */
    public static void setStatusBarView(Context context, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams rLayoutParams =
                (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
            rLayoutParams.height = getStatusBarHeight(context);
            // Setting the params again is what applies the changed height.
            statusBarView.setLayoutParams(rLayoutParams);
            statusBarView.setBackgroundColor(Colors.getInstance().getColor(context.getResources(),
                R.color.C59));
        }
    }

    /**
     * 设置状态栏（父布局为LinearLayout）
     */
    public static void setStatusBarViewLinear(Context context, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams rLayoutParams =
                (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            rLayoutParams.height = getStatusBarHeight(context);
            statusBarView.setLayoutParams(rLayoutParams);
            statusBarView.setBackgroundColor(Colors.getInstance().getColor(context.getResources(),
                R.color.C59));
        }
    }


}
