/*
 * Lays out a list of strings as clickable text items that flow left to right and wrap into rows,
 * placing each child by its left and top margins inside a RelativeLayout. Every constructor stores
 * the context, takes the wrap width from the screen width and sets the sizes that setData later
 * reads. setData builds, measures and positions one TextViewExt per string, tagging each with its
 * index. Each item gets a HotSearchTextClickListener that reads the package-visible
 * onTVItemClickListener field, so a listener set at any time is used by later clicks.
 */
package com.huawei.ott.gadget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchText extends RelativeLayout
{
    /**
     * These initial values are replaced in initDimensions, which every constructor calls.
     */
    private int textSize = 16;
    
    private int verticalSpacing = 20;
    
    private int horizontalSpacing = 50;
    
    private int itemPaddingLeft;
    
    private int itemPaddingBottom;
    
    private int itemPaddingTop;
    
    private int itemPaddingRight;
    
    private int textColor = R.color.C9;
    
    private int rowHeight;
    
    /**
     * Screen width in pixels minus 23, not this view's measured width; an item wraps when its
     * right edge would pass it.
     */
    private int availableWidth;
    
    private Context context;
    
    private List<String> items;
    
    OnTVItemClickListener onTVItemClickListener;
    
    public HotSearchText(Context context)
    {
        super(context);
        this.context = context;
        computeAvailableWidth();
        initDimensions();
    }
    
    public HotSearchText(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        this.context = context;
        computeAvailableWidth();
        initDimensions();
    }
    
    public HotSearchText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        computeAvailableWidth();
        initDimensions();
    }
    
    private void initDimensions()
    {
        textSize = 16;
        verticalSpacing = 20;
        // Only the horizontal spacing and side paddings are converted from dp. textSize is applied
        // in sp, while verticalSpacing is added to pixel offsets as raw pixels.
        horizontalSpacing = DensityUtil.dip2px(context, 5f);
        itemPaddingLeft = DensityUtil.dip2px(context, 10f);
        itemPaddingRight = DensityUtil.dip2px(context, 10f);
        rowHeight = 40;
        textColor = getResources().getColor(R.color.C2);
    }
    
    private void computeAvailableWidth()
    {
        availableWidth = getResources().getDisplayMetrics().widthPixels - 23;
    }
    
    /**
     * A null or empty list is stored and nothing is added. Otherwise new views are appended after
     * any children already present.
     */
    public void setData(List<String> items)
    {
        this.items = items;
        if (this.items == null || this.items.isEmpty())
        {
            return;
        }
        
        Map<Integer, List<TextViewExt>> viewGroupMap = new HashMap<Integer, List<TextViewExt>>();
        List<TextViewExt> tmpList = new ArrayList<TextViewExt>();
        viewGroupMap.put(0, tmpList);
        int curY = 0;
        int curX = 0;
        int row = 0;
        for (int i = 0; i < this.items.size(); i++)
        {
            TextViewExt textItem = new TextViewExt(context);
            textItem.setText(this.items.get(i));
            textItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textItem.setTextColor(Colors.getInstance()
                .getColor(HotSearchText.this.getResources(), R.color.C2));
            // The first item has no left padding so its text starts at the left edge.
            // itemPaddingTop and itemPaddingBottom are never assigned here, so they stay 0.
            if (i == 0)
            {
                textItem.setPadding(0, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
            }
            else
            {
                textItem.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
            }
            // The index stored as the tag is what the click listener reports as the position.
            textItem.setTag(i);
            textItem.setOnClickListener(new HotSearchTextClickListener(this));
            
            // An UNSPECIFIED measure gives the natural text size before layout, so the wrap
            // decision can be made now.
            textItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = textItem.getMeasuredHeight();
            int wid = measureItemWidth(textItem);
            Log.d("textscroll", "wid and height " + wid + "," + height);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            /**
             * 此处增加水平间距必然会使最终的右侧边距减少一个间距值
             */
            if (curX + wid > availableWidth)
            {
                // For example, with availableWidth 1057, curX 1000 and wid 80, 1080 > 1057 moves
                // the item to a new row at curX 0. If the first item alone is wider than 1057, row
                // 0 is left empty.
                curY = curY + height + verticalSpacing;
                row = row + 1;
                tmpList = new ArrayList<TextViewExt>();
                viewGroupMap.put(row, tmpList);
                curX = 0;
            }
            // 直接左外边距的方式，而不采用addRule方式
            params.leftMargin = curX;
            params.topMargin = curY;
            // Spacing is added after each item, so it lies between items. For example, curX 0, wid
            // 120 and spacing 10 give 130 for the next item.
            curX = curX + wid + horizontalSpacing;
            textItem.setLayoutParams(params);
            // Views are grouped by row index; the map lives only for this call.
            viewGroupMap.get(row).add(textItem);
            addView(textItem);
        }
        
    }
    
    /**
     * Returns the width from the last measure call, so it is 0 before the view is measured.
     */
    public int measureItemWidth(View view)
    {
        return view.getMeasuredWidth();
    }
    
    public OnTVItemClickListener getOnTVItemClickListener()
    {
        return onTVItemClickListener;
    }
    
    /**
     * With a null listener, clicks only log.
     */
    public void setOnTVItemClickListener(OnTVItemClickListener onTVItemClickListener)
    {
        this.onTVItemClickListener = onTVItemClickListener;
    }
}
