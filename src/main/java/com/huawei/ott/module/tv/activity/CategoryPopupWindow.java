/*
 * Drop-down popup that lists channel categories for selection. The first show() starts a
 * ChannelCategoryController query and shows a progress view; the loaded or error callback then
 * fills the list, sizes it and drops the popup down from the anchor saved by show(). A row click
 * maps the row to a ChannelCategoryType and passes it to the CategorySelectListener. The
 * categories list and the adapter are filled in step, so list positions and adapter rows match.
 */
package com.huawei.ott.module.tv.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.tv.adapter.CategoryAdapter;
import com.huawei.ott.module.tv.bean.ChannelCategoryType;
import com.huawei.ott.module.tv.schedule.ChannelCategoryCallback;
import com.huawei.ott.module.tv.schedule.ChannelCategoryController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.android.ViewUtils;
import com.huawei.ott.vpe.vpenode.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener, ChannelCategoryCallback
{

    private static final String TAG = "CategoryPopupWindow";
    
    private Context context;
    
    private View popLayout;
    
    private RelativeLayoutExt categoryLayout;
    
    private ListView categoryListView;
    
    private ChannelCategoryController categoryPresenter;
    
    private CategoryAdapter categoryAdapter;
    
    private CategorySelectListener listener;
    
    /**
     * The same list instance is handed to the adapter, so index i here is row i in the ListView
     * that onItemClick receives.
     */
    private List<Category> categories = new ArrayList<Category>();
    
    /**
     * Set only after a successful load; while false, show() queries again instead of dropping down
     * at once.
     */
    private boolean categoryLoaded = false;
    
    private View anchorView;
    
    private View progressView;
    
    /**
     * findViews must run before setupPopup and initialize, because both use categoryListView and
     * popLayout, which findViews assigns.
     */
    public CategoryPopupWindow(Context context, CategorySelectListener listener)
    {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_tv_category, null);
        setContentView(view);
        this.context = context;
        this.listener = listener;
        findViews(view);
        setupPopup();
        initialize();
    }
    
    /**
     * Calling update() after setHeight applies the new height to a popup that is already showing.
     */
    public void setPopupHeight(int height)
    {
        DebugLog.debug(TAG, "setPopupHeight-->"+height);
        setHeight(height);
        update(); 
    }
    
    private void setupPopup()
    {
        DebugLog.debug(TAG, "setPopupWindow-->");
        // On pads the area around the list is transparent; on other devices it is drawn as a
        // dimmed overlay.
        setBackgroundDrawable(new ColorDrawable(DeviceInfo.isPad() ? Color.TRANSPARENT : 0x90000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        categoryListView.setDivider(Drawables.getInstance().getDrawableColor(context.getResources(),
                        R.color.C1));
        // Divider alpha 0x19 is 25 out of 255, so the C1 divider colour shows at about a tenth of
        // its strength.
        categoryListView.getDivider().setAlpha(0x19);
        categoryListView.setDividerHeight(DensityUtil.dip2px(context, 1));
        update(); 
    }

    private void findViews(View popupView)
    {
        DebugLog.debug(TAG, "findView-->");
        popLayout = popupView.findViewById(R.id.pop_layout);
        categoryLayout = (RelativeLayoutExt)popupView.findViewById(R.id.tv_category_layout);
        categoryListView = (ListView)popupView.findViewById(R.id.listview_tv_category);
    }

    private void initialize()
    {
        DebugLog.debug(TAG, "init-->");
        categoryPresenter = new ChannelCategoryController(context, this);
        categoryAdapter = new CategoryAdapter(context);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(this);
        popLayout.setOnClickListener(new CategoryPopupDismissListener(this));
    }
    
    public void resetLoaded()
    {
        this.categoryLoaded = false;
    }

    /**
     * While nothing is loaded, this call does not show the popup: it saves anchor and progress
     * views for the callbacks, which call showAsDropDown(anchorView) once the query answers.
     */
    public void show(View anchor, View progress)
    {
        DebugLog.info(TAG, "show-->");
        if (!categoryLoaded) {
            DebugLog.debug(TAG, "queryChannelCategory--->");
            anchorView = anchor;
            progressView = progress;
            ViewUtils.setGone(progressView, false);
            categoryPresenter.queryChannelCategory(null);
        } else {
            showAsDropDown(anchor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3)
    {
        DebugLog.info(TAG, "onItemClick-->view==" + view.toString() + "position=" + position
                        + "arg3=" + arg3);
        
        // Tapping the row that is already selected does nothing, and so does any tap when no
        // listener was given.
        if (position != categoryAdapter.getSelectedPosition() && listener != null) {
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetChanged();
            ChannelCategoryType type = ChannelCategoryType.CATEGORY_ID;
            
            // Rows 0 to 2 are always the defaults that addDefaultCategories puts first, so they
            // map to ALL, FAVORITES and SUBSCRIBED; row 3 and later keep CATEGORY_ID.
            switch (position) {
                case 0:
                    type = ChannelCategoryType.ALL;
                    break;
                case 1:
                    type = ChannelCategoryType.FAVORITES;
                    break;
                case 2:
                    type = ChannelCategoryType.SUBSCRIBED;
                    break;
            
                default:
                    break;
            }
            
            listener.onCategorySelected(categories.get(position), type);
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onCategoriesLoaded(List<Category> categoryList)
    {
        DebugLog.debug(TAG, "queryChannelCategory-->");
        ViewUtils.setGone(progressView, true);
        // The list is cleared and the three defaults go in first, so fixed positions 0 to 2 stay
        // valid however many server categories follow.
        categories.clear();
        addDefaultCategories();
        if (categoryList != null) {
            DebugLog.debug(TAG, "queryChannelCategory-->" + categoryList.size());
            categories.addAll(categoryList);
        }
        categoryAdapter.setCategories(categories);
        // From now on show() drops the popup down directly without a new query, until
        // resetLoaded() clears the flag.
        categoryLoaded = true;
        updateListHeight();
        showAsDropDown(anchorView);
    }
    
    @Override
    public void onCategoryError(int errorCode)
    {
        DebugLog.warn(TAG, "onException-->" + errorCode);
        ViewUtils.setGone(progressView, true);
        categories.clear();
        addDefaultCategories();
        categoryAdapter.setCategories(categories);
        // On error the popup still opens, listing only the three default rows, and the flag stays
        // false so the next show() retries the query.
        categoryLoaded = false;
        updateListHeight();
        showAsDropDown(anchorView);
    }

    /**
     * Each default category uses the same localized text as both its id and its name.
     */
    private void addDefaultCategories()
    {
        DebugLog.debug(TAG, "addDefultCategory-->");
        String[] defualtCategories = new String[] {
            Strings.getInstance().getString(R.string.all_channnels),
            Strings.getInstance().getString(R.string.favorites),
            Strings.getInstance().getString(R.string.purchased) };
        for (String string : defualtCategories) {
            Category c = new Category();
            c.setId(string);
            c.setName(string);
            categories.add(c);
        }
    }
    
    private void updateListHeight()
    {
        DebugLog.debug(TAG, "setListViewHeightBasedOnChildren");
        if (categoryAdapter == null) {
            return;
        }
        
        int itemHeight = (int)context.getResources().getDimension(R.dimen.tv_category_item_height);
        DebugLog.debug(TAG, "setListViewHeightBasedOnChildren=itemHeight" + itemHeight);
        int totalHeight;

        // More than 8 rows are capped at 8.5 row heights, so half a row stays visible at the edge;
        // e.g. itemHeight 100 and divider 2 give 850 + 16 = 866.
        if (categoryAdapter.getCount() > 8) {
            totalHeight = Math.round(itemHeight * 8.5f) + categoryListView.getDividerHeight() * 8; // 8.5 items + 8 dividers
        } else {
            // Otherwise the height fits every row with one divider between each pair; e.g. 3 rows
            // of 100 and divider 2 give 300 + 4 = 304.
            totalHeight = itemHeight * categoryAdapter.getCount() + categoryListView.getDividerHeight() * (categoryAdapter.getCount() - 1); // 子项目的高度累加+分隔线的高度累加
        }
        
        // Pads add 17 dp on top of the computed list height.
        if (DeviceInfo.isPad()) {
            totalHeight += DensityUtil.dip2px(context, 17);
        }

        ViewGroup.LayoutParams params = categoryLayout.getLayoutParams();
        params.height = totalHeight;
        categoryLayout.setLayoutParams(params);
    }

}
