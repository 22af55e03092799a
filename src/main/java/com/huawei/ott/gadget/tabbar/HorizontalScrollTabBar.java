/*
 * Builds a bar of two arrow images around a HorizontalScrollView that holds one TextView per
 * title. setData rebuilds the tabs and gives each one a TabClickListener carrying its index; a tap
 * comes back through selectTab to the OnTabClickListener. setSelection changes only how the tabs
 * look, then hands the index to TabScrollHandler as a message so that the handler does the
 * scrolling. The tabViews array, scrollView and context are package-visible for those helper
 * classes.
 */
package com.huawei.ott.gadget.tabbar;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * A row of text tabs that scrolls sideways, between two arrows (hidden unless shown) that jump to
 * the first and the last tab. A tapped tab is reported to the OnTabClickListener; setSelection
 * marks a tab as selected and scrolls it to the middle of the screen.
 */
public class HorizontalScrollTabBar extends LinearLayout
{
    static final String TAG = "HorizontalScrollTabBar";

    final Context context;

    final HorizontalScrollView scrollView;

    private final LinearLayout rootHorizontal;

    private final ImageView leftImage;

    private final ImageView rightImage;

    /**
     * Starts as an empty array, not null, so markSelected, selectTab and setSelection are safe to
     * call before setData.
     */
    View[] tabViews = new View[0];

    boolean firstScroll = true;

    /**
     * Each bar has its own handler, so removeMessages(0) in setSelection cancels only this bar's
     * pending scroll.
     */
    private final TabScrollHandler scrollHandler = new TabScrollHandler(this);

    private OnTabClickListener tabClickListener;

    public HorizontalScrollTabBar(Context context)
    {
        this(context, null);
    }

    public HorizontalScrollTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        rootHorizontal = new LinearLayout(context);
        rootHorizontal.setOrientation(LinearLayout.HORIZONTAL);
        rootHorizontal.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(rootHorizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_media_previous);
        leftImage.setOnClickListener(new FirstTabClickListener(this));
        leftImage.setVisibility(View.GONE);
        rightImage = new ImageView(context);
        rightImage.setImageResource(android.R.drawable.ic_media_next);
        rightImage.setOnClickListener(new LastTabClickListener(this));
        rightImage.setVisibility(View.GONE);
        addView(leftImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the scroll view whatever the arrows leave. While both arrows
        // are GONE, it fills the whole bar.
        addView(scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
        addView(rightImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows or hides the arrows that jump to the first and the last tab.
     */
    public void setImageViewleftAndRightVisible(int visibility)
    {
        leftImage.setVisibility(visibility);
        rightImage.setVisibility(visibility);
    }

    /**
     * The layout holding the tabs.
     */
    public LinearLayout getRootHorizontal()
    {
        return rootHorizontal;
    }

    /**
     * Replaces the tabs with one tab per title.
     */
    public void setData(List<String> titles)
    {
        rootHorizontal.removeAllViews();
        // Null titles are treated like an empty list: the bar is left with no tabs.
        int count = null == titles ? 0 : titles.size();
        tabViews = new View[count];
        // Converts 16 dp to pixels. At density 2.0 that is 32 px of padding on each side of a tab.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++)
        {
            TextView tab = new TextView(context);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            rootHorizontal.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tabViews[i] = tab;
        }
        // -1 matches no index, so every new tab starts unselected at alpha 0.6.
        markSelected(-1);
    }

    public void setOnItemClickListener(OnTabClickListener listener)
    {
        tabClickListener = listener;
    }

    /**
     * Reports a tap on the tab at the index.
     */
    void selectTab(int index)
    {
        DebugLog.debug(TAG, "selectTab " + index);
        // An index outside the current tabs is ignored. A valid index is passed both as the
        // position and as the id argument.
        if (null != tabClickListener && index >= 0 && index < tabViews.length)
        {
            tabClickListener.onTabClick(tabViews[index], index, index);
        }
    }

    /**
     * Marks the tab at the index as selected and scrolls it to the middle; the listener is not
     * told.
     */
    public void setSelection(int index)
    {
        // With no tabs, every index returns here and nothing changes.
        if (index < 0 || index >= tabViews.length)
        {
            return;
        }
        markSelected(index);
        // Sent after the pending layout, so the tab's position is known when the handler scrolls.
        scrollHandler.removeMessages(0);
        Message message = scrollHandler.obtainMessage(0);
        // arg1 carries the index, which is how the handler knows which tab to bring to the middle.
        message.arg1 = index;
        scrollHandler.sendMessage(message);
    }

    private void markSelected(int index)
    {
        for (int i = 0; i < tabViews.length; i++)
        {
            // A single pass sets every tab, so the previously selected tab is cleared in the same
            // pass that marks the new one.
            tabViews[i].setSelected(i == index);
            tabViews[i].setAlpha(i == index ? 1F : 0.6F);
        }
    }
}
