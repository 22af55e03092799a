/*
 * Shows purchase period filters as a row of items inside a popup and tracks which item is
 * highlighted. The constructor only stores its inputs; init must be called next to find the views,
 * build one item per filter and give each a FilterItemClickListener2. A click calls back into
 * selectItem to move the highlight, then the PeriodListener is told. selectedItemView and
 * selectedFilter are the state shared between building and clicking.
 */
package com.huawei.ott.composite.filter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;

import java.util.List;

/**
 * Popup window listing the purchase period filters.
 */
public class PurchaseFilterPopWindow extends PopupWindow {

    PeriodListener listener;
    private Context context;
    // Content view of the popup
    private View anchorView;
    // Filter
    private List<String> filters;
    // Filtered items view
    private LinearLayout periodLayout;
    private HorizontalScrollView scrollView;
    private LinearLayout emptyLayout;
    // Filter items
    private View selectedItemView; // selected item view
    private String selectedFilter; // selected filter

    public PurchaseFilterPopWindow(Context c, View anchor, List<String> filters, PeriodListener l) {
        // The passed view becomes the popup's content, matching the parent in both directions; the
        // focusable flag given here is turned off again in init.
        super(anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        this.context = c;
        this.anchorView = anchor;
        this.filters = filters;
        this.listener = l;
    }

    /**
     * Call setSelectedFilter before this if an item should start highlighted, because the match is
     * checked only while the items are built.
     */
    public void init() {
        this.setFocusable(false);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.update();
        this.setTouchable(true);

        periodLayout = (LinearLayout) anchorView.findViewById(R.id.purchase_period_layout);
        scrollView = (HorizontalScrollView) anchorView.findViewById(R.id.period_hor_scrollview);
        emptyLayout = (LinearLayout) anchorView.findViewById(R.id.empty_layout);
        // Clicking the empty layout closes the popup.
        emptyLayout.setOnClickListener(new DismissClickListener(this));

        addFilterItems(filters, scrollView, periodLayout);
    }

    private void addFilterItems(List<String> filters, HorizontalScrollView hs, LinearLayout ll) {
        // Clearing first keeps a repeated build from duplicating items.
        ll.removeAllViews();
        int index = 0;
        for (String filter : filters) {
            RelativeLayoutExt filterLayout = (RelativeLayoutExt) LayoutInflater.from(context).inflate(
                    R.layout.item_filter, null);
            TextViewExt itemTextView = (TextViewExt) filterLayout.findViewById(R.id.vod_filter_item_textview);
            if(filter != null) {
                itemTextView.setText(filter);
                filterLayout.setContentDescription(filter);
                if (filter.equals(selectedFilter)) {
                    selectItem(filterLayout, filter);
                }
            }
            filterLayout.setOnClickListener(createItemClickListener(filter, index));
            ll.addView(filterLayout, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // index grows for every entry, null ones included, so it always equals the entry's
            // list position; three entries get indices 0, 1 and 2.
            index++;
        }
    }

    private View.OnClickListener createItemClickListener(String filter, int itemIndex) {
        return new FilterItemClickListener2(this,filter,itemIndex);
    }

    /**
     * Customize the selected style of item view.
     *
     * @param item The item that needs to be customized.
     */
    void selectItem(View item, String filter) {
        // The previous highlight, if any, is reset to no background and colour C8 before the new
        // item gets the checked background and colour C1. Only a selection made with no earlier
        // highlight gets the "selected_" prefix in its description.
        if(selectedItemView != null) {
            selectedItemView.setBackgroundResource(0);
            ((TextViewExt) (selectedItemView.findViewById(R.id.vod_filter_item_textview))).setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C8));
            item.setContentDescription(filter);
        }else{
            item.setContentDescription("selected_"+filter);
        }
        applyCheckedStyle(item);
        selectedItemView = item;
        ((TextViewExt) (selectedItemView.findViewById(R.id.vod_filter_item_textview))).setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C1));
    }

    private void applyCheckedStyle(View item) {
        item.setBackgroundResource(R.drawable.vod_detail_item_bg_checked);
        // The cast needs the checked drawable to load as a GradientDrawable, so that it can be
        // recoloured to C52 here.
        GradientDrawable rect = (GradientDrawable)item.getBackground();
        rect.setColor(Colors.getInstance().getColor(context.getResources(), R.color.C52));
    }

    /**
     * Read only by init's item build, so set it before init.
     */
    public void setSelectedFilter(String filter) {
        this.selectedFilter = filter;
    }
}
