/*
 * Shows a full-screen dropdown of VOD categories below an anchor view and reports the chosen one
 * to a CategorySelectListener. The constructor inflates the layout, finds its views, styles the
 * window and list, then binds an empty CategoryAdapter. show() must run after that to fill the
 * list from the application's category store, size the list area and display it. A row tap updates
 * the adapter's selection, notifies the listener and dismisses the window; a tap on popLayout
 * dismisses through CategoryPopupDismissListener.
 */
package com.huawei.ott.module.vod.activity;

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
import com.huawei.ott.OTTApplication;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.tv.adapter.CategoryAdapter;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.android.ViewUtils;
import com.huawei.ott.vpe.vpenode.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VodCategoryPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener
{
    private View anchorView;
    
    /**
     * This is the second view passed to show(), which hides it there each time.
     */
    private View hiddenView;
    
    private Context context;
    
    private ListView listView;
    
    private CategoryAdapter adapter;
    
    private CategorySelectListener listener;
    
    private View popLayout;
    
    private RelativeLayoutExt categoryLayout;
    
    /**
     * A working copy that each show() refills; onItemClick uses a row position as a direct index
     * into it.
     */
    private List<Category> categories = new ArrayList<Category>();
    
    /**
     * VodCategoryPopupWindow
     * 
     * @param context Context
     * @param listener listener
     */
    public VodCategoryPopupWindow(Context context, CategorySelectListener listener)
    {
        super(context);
        this.context = context;
        this.listener = listener;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_tv_category, null);
        setContentView(content);
        // findViews must run before setupPopup and initList, because both use listView and
        // initList also uses popLayout.
        findViews(content);
        setupPopup();
        initList();
    }
    
    /**
     * setPopupHeight
     * 
     * @param height int
     */
    public void setPopupHeight(int height)
    {
        DebugLog.debug("VodCateGoryPopupWindow", "setPopupHeight-->" + height);
        // update() applies the new height to a window that is already showing.
        this.setHeight(height);
        update();
    }
    
    private void setupPopup()
    {
        DebugLog.debug("VodCateGoryPopupWindow", "setPopupWindow-->");
        
        // transparent on pads, semi-transparent black on phones
        this.setBackgroundDrawable(new ColorDrawable(DeviceInfo.isPad() ? Color.TRANSPARENT : 0x90000000));
        
        // The window itself fills its parent; only the list area's height is sized, by
        // updateListHeight.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        
        listView.setDivider(Drawables.getInstance().getDrawableColor(context.getResources(), R.color.C1));
        // An alpha of 25 out of 255 leaves the C1 divider at roughly 10 percent opacity.
        listView.getDivider().setAlpha(25);
        listView.setDividerHeight(DensityUtil.dip2px(context, 1));
        
        update();
    }
    
    private void findViews(View content)
    {
        DebugLog.debug("VodCateGoryPopupWindow", "findView-->");
        
        popLayout = content.findViewById(R.id.pop_layout);
        categoryLayout = (RelativeLayoutExt) content.findViewById(R.id.tv_category_layout);
        listView = (ListView) content.findViewById(R.id.listview_tv_category);
    }
    
    private void initList()
    {
        DebugLog.debug("VodCateGoryPopupWindow", "init-->");
        adapter = new CategoryAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        popLayout.setOnClickListener(new CategoryPopupDismissListener(this));
    }
    
    /**
     * show
     * 
     * @param view anchor view
     * @param imageView view hidden while the popup is shown
     */
    public void show(View view, final View imageView)
    {
        DebugLog.info("VodCateGoryPopupWindow", "show-->");
        DebugLog.debug("VodCateGoryPopupWindow", "queryChannelCategory--->");
        this.anchorView = view;
        this.hiddenView = imageView;
        ViewUtils.setGone(hiddenView, true);
        // Cleared first, so repeated calls to show() do not add the store's categories a second
        // time.
        categories.clear();
        List<Category> list = OTTApplication.getInstance().getCategories();
        if (list != null)
        {
            DebugLog.debug("VodCateGoryPopupWindow", "queryVODCategory-->" + list.size());
            categories.addAll(list);
        }
        // Each non-null entry is replaced by a new Category holding only the id and the name
        // upper-cased with Locale.US, e.g. "drama" becomes "DRAMA". The store's own objects are
        // therefore left unmodified, and the device locale cannot change the casing (the Turkish
        // dotted i, for example). Null entries stay null, and a null name stays unset.
        for (int i = 0; i < categories.size(); i++)
        {
            if (categories.get(i) != null)
            {
                Category category = new Category();
                category.setId(categories.get(i).getId());
                if (categories.get(i).getName() != null)
                {
                    category.setName(categories.get(i).getName().toUpperCase(Locale.US));
                }
                categories.set(i, category);
            }
        }
        adapter.setCategories(categories);
        
        // Runs after setCategories, so adapter.getCount() reflects the new list.
        updateListHeight();
        
        this.showAsDropDown(anchorView);
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
    {
        DebugLog.info("VodCateGoryPopupWindow",
                "onItemClick-->view==" + view.toString() + "position=" + position + "arg3=" + arg3);
        // Tapping the row that is already selected, or having no listener, does nothing and leaves
        // the popup open.
        if (position == adapter.getSelectedPosition() || null == listener)
        {
            return;
        }
        
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        
        // The position indexes categories, the same list handed to the adapter in show().
        listener.onCategorySelected(categories.get(position));
        if (isShowing())
        {
            dismiss();
        }
    }
    
    private void updateListHeight()
    {
        DebugLog.debug("VodCateGoryPopupWindow", "setListViewHeightBasedOnChildren");
        
        if (null != adapter)
        {
            int height = 0;
            int itemHeight = (int) context.getResources().getDimension(R.dimen.tv_category_item_height);
            DebugLog.debug("VodCateGoryPopupWindow", "setListViewHeightBasedOnChildren=itemHeight" + itemHeight);
            // Above 8 rows the height is fixed at 8.5 rows plus 8 dividers. For example, with 100
            // px rows and 2 px dividers, 12 rows give round(850) + 16 = 866.
            if (adapter.getCount() > 8)
            {
                height = Math.round(itemHeight * 8.5f) + listView.getDividerHeight() * 8;
            }
            else 
            {
                // Up to 8 rows, the height is count rows plus one divider fewer than rows. For
                // example, 3 rows of 100 px with 2 px dividers give 300 + 4 = 304.
                height = itemHeight * adapter.getCount() + listView.getDividerHeight() * (adapter.getCount() - 1);
            }
            
            if (DeviceInfo.isPad())
            {
                // On pads an extra 17 dp is added on top of the row total.
                height += DensityUtil.dip2px(context, 17);
            }
            
            // The height goes on categoryLayout's layout params, not on the window.
            ViewGroup.LayoutParams params = categoryLayout.getLayoutParams();
            params.height = height;
            categoryLayout.setLayoutParams(params);
        }
    }

}
