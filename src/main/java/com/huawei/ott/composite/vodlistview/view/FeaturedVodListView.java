/*
 * Composite view that shows one category as a medium-poster grid under a clickable title. Each
 * constructor inflates the layout into this view. setData fills the title, shows the grid, passes
 * it the category with this view as the grid callback, and sets a title listener. A grid tap goes
 * through openVodDetail to start the VOD detail screen.
 */
package com.huawei.ott.composite.vodlistview.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.composite.mediumPosterGridListView.GridClickCallback;
import com.huawei.ott.composite.mediumPosterGridListView.MediumPosterGridListView;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.Locale;

/**
 * Description:专题影片列表
 * 
 */
public class FeaturedVodListView extends RelativeLayout implements GridClickCallback
{
    private MediumPosterGridListView mediumPosterGrid;

    private TextViewExt nameText;

    private RelativeLayoutExt titleLayout;

    private RelativeLayoutExt vodLayout;

    private LayoutInflater inflater;

    Context context;

    public FeaturedVodListView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public FeaturedVodListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FeaturedVodListView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Each constructor runs this. vodLayout needs a background, whose alpha becomes 26 of 255,
     * about 10%.
     */
    private void initViews()
    {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.featured_vodlist, this);
        nameText = (TextViewExt) view.findViewById(R.id.featured_name);
        mediumPosterGrid = (MediumPosterGridListView) view.findViewById(R.id.listview_featured);
        titleLayout = (RelativeLayoutExt) view.findViewById(R.id.featurevod_title_layout);
        vodLayout = (RelativeLayoutExt) view.findViewById(R.id.featurevod_layout);
        vodLayout.getBackground().setAlpha(26);
    }

    /**
     * TopicMoviesAdapter calls this with columnCount 0 and its stored listCount. A null category
     * or VOD list changes nothing.
     */
    public  void setData(CategoryDetail category, int columnCount, int listCount)
    {
        if (category != null && category.getVODList() != null)
        {
            if (category.getName() != null)
            {
                // Locale.US makes the upper-casing independent of the device locale.
                nameText.setText(category.getName().toUpperCase(Locale.US));
            }
            titleLayout.setVisibility(View.VISIBLE);
            mediumPosterGrid.setVisibility(View.VISIBLE);
            mediumPosterGrid.setData(category, columnCount, listCount, this);
            titleLayout.setOnClickListener(new FeaturedVodMoreListener(this, category));

        }
    }
    
    /**
     * A blocked click returns before any lookup. Otherwise position must index the VOD list. The
     * detail intent carries the VOD id and the category id, and the activity class depends on
     * DeviceInfo.isPad.
     */
    public void openVodDetail(CategoryDetail categoryDetail, int position)
    {
    	if(ClickGuard.isClickBlocked())
    	{
    		return;
    	}
    	NewCategory category = new NewCategory();
    	VOD aVod = (VOD) categoryDetail.getVODList().get(position);
        category.setId(aVod.getId());
        category.setName(aVod.getName());
        if(!TextUtils.isEmpty(aVod.getPicture()))
        {
        	category.setPosterURL(aVod.getPicture());
        }
        Class targetClass = VODDetailActivity.class;
        if(DeviceInfo.isPad())
        {
        	targetClass = PadVODDetailActivity.class;
        }
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("VODDetailActivity", category.getId());
        intent.putExtra("VODCategoryId", categoryDetail.getId());
        context.startActivity(intent);
    }

	@Override
	public void onGridItemClick(CategoryDetail category, int position) {
		openVodDetail(category, position);
		
	}
}
