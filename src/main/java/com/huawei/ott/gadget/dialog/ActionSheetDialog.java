/*
 * Builds a bottom-anchored action sheet. initView inflates the sheet layout and binds the scroll
 * area, item container, title and cancel views. It then wraps them in a Dialog pinned to the
 * bottom-left of the window. buildContent turns each inherited menu item into a single-line row,
 * gives the row a background whose rounding depends on its position, separates rows with divider
 * views, and wires each row to an ItemClickListener. Cancel and row clicks both dismiss the inner
 * dialog. buildContent uses the views that initView assigns, so initView must run first.
 */
package com.huawei.ott.gadget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

public class ActionSheetDialog extends BaseDialog {

    @Override
    public BaseDialog build() {
        // Does only the view setup and returns this same object, so calls can be chained.
        return initView();
    }

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog initView() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_actionsheet, null);
        // The sheet is at least as wide as the inherited display, so it spans the screen even when
        // its content is narrow.
        view.setMinimumWidth(display.getWidth());

        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);

        // Cancel goes to CancelClickListener, which only dismisses and reports nothing to any item
        // listener.
        cancelView.setOnClickListener(new CancelClickListener(this));
        cancelView.setBackgroundDrawable(Drawables.getInstance()
                .createGradientDrawable(context, cornerRadius, R.color.C50));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // BOTTOM|LEFT gravity with zero x and y offsets places the window flush with the
        // bottom-left corner; the offsets are measured from the gravity edges.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;

    }

    @Override
    protected void buildContent() {
        // A null or empty item list adds nothing to the container.
        if ((items != null) && (items.size() > 0)) {
            int itemSize = items.size();
            TextView textView = null;
            GradientDrawable drawable = null;
            // From seven items up, the scroll area's height is capped at half the display height
            // so the list scrolls instead of growing; six or fewer keep the layout's own height.
            if (itemSize >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }
            // i is 1-based: it picks items.get(i - 1) and is the position handed to
            // ItemClickListener, so the third row reports 3.
            for (int i = 1; i <= itemSize; i++) {
                MenuItem itemController = items.get(i - 1);
                final String strItem = itemController.text;
                final OnItemClickListener listener = itemController.listener;
                textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextColor(itemController.textColor);
                textView.setTextAppearance(context, R.style.T4);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setGravity(Gravity.CENTER);
                // Corner radius converted from dp to pixels for the per-corner arrays below.
                float radius = DensityUtil.dip2px(context, cornerRadius);
                // isDivider is true only for the single item and the first item, and it means no
                // divider goes in front of the row; every later row gets one, so three items give
                // row, divider, row, divider, row.
                boolean isDivider = false;
                if (itemSize == 1) {
                    isDivider = true;
                    /* 单Item */
                    drawable = Drawables.getInstance().createGradientDrawable(
                            context, cornerRadius, R.color.C50);
                } else if (i == 1) {
                    /* 第一项 */
                    isDivider = true;
                    // First row: radius fills the first four array slots and the last four are
                    // zero; the last row mirrors this and middle rows get no rounding.
                    drawable = Drawables.getInstance().createGradientDrawable(
                            context,
                            new float[] { radius, radius, radius, radius, 0, 0,
                                    0, 0 }, R.color.C50, -1, -1);
                } else if (i < itemSize) {
                    /* 中间项 */
                    drawable = Drawables.getInstance().createGradientDrawable(
                            context,
                            new float[] { 0, 0, 0, 0, 0, 0, 0, 0 }, R.color.C50,
                            -1, -1);
                } else {
                    /* 最后一项 */
                    drawable = Drawables.getInstance().createGradientDrawable(
                            context,
                            new float[] { 0, 0, 0, 0, radius, radius, radius,
                                    radius }, R.color.C50, -1, -1);
                }
                textView.setBackgroundDrawable(drawable);
                float dimension = context.getResources().getDimension(
                        R.dimen.item_height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) dimension);
                textView.setLayoutParams(params);

                // Keeps the view's existing top and bottom padding and sets only left and right to
                // common_margin.
                int verticalPadding = textView.getPaddingTop();
                int buttomPadding = textView.getPaddingBottom();
                int horizontalPadding = (int) context.getResources()
                        .getDimension(R.dimen.common_margin);
                textView.setPadding(horizontalPadding, verticalPadding,
                        horizontalPadding, buttomPadding);
                // 设置每个item的点击事件
                textView.setOnClickListener(new ItemClickListener(this,
                        listener, i));

                if (!isDivider) {
                    contentLayout.addView(createDivider());
                }
                contentLayout.addView(textView);
            }
        }

    }

    /**
     * Returns a full-width ImageView filled with C57 whose height is the divider line width
     * dimension, truncated to whole pixels.
     */
    private View createDivider() {
        Colors instance = Colors.getInstance();

        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(instance.getColor(context.getResources(),
                R.color.C57));

        float dimension = context.getResources().getDimension(
                R.dimen.mytv_common_divider_line_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) dimension);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
