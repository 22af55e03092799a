/*
 * Shows a popup with a title and one tappable row per string, sized from measured content and
 * centered under an anchor view. setItems must run before showAtAnchor, which reads the item count
 * for the height. Each row's text view carries its index as a tag, and onClick passes that index
 * to the listener.
 */
package com.huawei.ott.gadget.popmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import edu.umd.cs.findbugs.annotations.SuppressWarnings;

import java.util.List;

@SuppressWarnings(value = "SF_SWITCH_NO_DEFAULT", justification = "Evade the bug of findbugs before 2.0.2")
public class PopListMenu extends PopupWindow implements View.OnClickListener {

    private Context     context;
    private TextViewExt titleView;
    private ViewGroup   menuContainer;
    private List<String> menuItems;
    private LayoutInflater inflater;
    private OnMenuClickListener menuClickListener;

    public PopListMenu(Context cont) {
        context = cont;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_list_menu, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = (TextViewExt) view.findViewById(R.id.text_title);
        menuContainer = (ViewGroup) view.findViewById(R.id.menu_container);

        setOutsideTouchable(false);
        setFocusable(true);

        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setItems(String title, List<String> items, OnMenuClickListener l) {
        menuClickListener = l;
        menuItems = items;
        titleView.setText(title);
        // Rows are appended to the container without clearing it, so each call adds to the rows
        // already there.
        for (int i = 0; i < items.size(); i++) {
            View item = inflater.inflate(R.layout.pop_list_menu_item, null);
            TextViewExt itemText = (TextViewExt) item.findViewById(R.id.text_menu);
            itemText.setText(items.get(i));
            itemText.setTag(i);
            itemText.setOnClickListener(this);
            // The last row hides its bottom divider line.
            if (i == items.size() - 1) {
                item.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            }
            menuContainer.addView(item);
        }
    }

    public void showAtAnchor(View anchor) {
        // UNSPECIFIED specs let the container and title report their natural sizes.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menuContainer.measure(w, h);
        titleView.measure(w, h);
        int height = DensityUtil.dip2px(context, 45.0F);
        int padding = DensityUtil.dip2px(context, 2.0F);
        int pad = DensityUtil.dip2px(context, 10.0F);
        int containerWidth = menuContainer.getMeasuredWidth() + padding;
        // 45 dp per row plus one row for the title, and 10 dp extra: 3 items at one pixel per dp
        // give 45*4+10 = 190.
        int containerHeight = height * (menuItems.size() + 1) + pad;
        // Width is the wider of container and title, each with 2 dp added.
        int maxWidth = Math.max(containerWidth, titleView.getMeasuredWidth() + padding);
        DebugLog.debug("PopListMenu", "container width: " + maxWidth + ", anchor width: " + anchor.getWidth());
        DebugLog.debug("PopListMenu", "container height: " + containerHeight);
        setWidth(maxWidth);
        // The x offset then shifts the popup left by half the width difference: a 200 px popup
        // under a 100 px anchor moves by -50.
        setHeight(containerHeight);
        // center the popup horizontally below the anchor
        showAsDropDown(anchor, -(maxWidth / 2 - anchor.getWidth() / 2), 0);

    }

    @Override
    public void onClick(View v) {
        if (null != menuClickListener) {
            // The tag is the Integer row index set in setItems; with no listener the tap is
            // ignored.
            menuClickListener.onMenuClick((Integer) v.getTag());
        }
    }
}
