/*
 * Composite view that shows one category as a big-poster list and a medium-poster grid, under a
 * title bar with an arrow and a refresh area. Each constructor inflates the layout into this view
 * and looks up its children. setData then reveals them, feeds the category to both lists with this
 * view as their click callback, and attaches listeners to the title and refresh areas. Poster and
 * grid clicks both end in openVodDetail, which starts the VOD detail screen in its pad or phone
 * form.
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
import com.huawei.ott.composite.bigPosterListView.BigPosterListView;
import com.huawei.ott.composite.bigPosterListView.OnPosterClickListener;
import com.huawei.ott.composite.mediumPosterGridListView.GridClickCallback;
import com.huawei.ott.composite.mediumPosterGridListView.MediumPosterGridListView;
import com.huawei.ott.gadget.extview.ImageViewExt;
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
 * Description:推荐影片列表
 * 
 */
public class FeaturedMoviesListView extends RelativeLayout implements OnPosterClickListener,GridClickCallback
{
    private BigPosterListView bigPosterList;

    private MediumPosterGridListView mediumPosterGrid;

    private TextViewExt nameText;

    private ImageViewExt arrowImage;

    private RelativeLayoutExt movieLayout;

    private RelativeLayoutExt titleLayout;

    private ImageViewExt refreshButton;

    private RelativeLayoutExt refreshLayout;

    private RelativeLayoutExt featuredLayout;

    private LayoutInflater inflater;
    
    /**
     * Set by setData and also handed to the refresh listener; stays null until a category with a
     * VOD list arrives.
     */
    private IdSelectListener listener = null;

    Context context;

    public FeaturedMoviesListView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public FeaturedMoviesListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FeaturedMoviesListView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Called by each constructor. The layout is attached to this view, so the lookups return its
     * children. The featured layout must have a background, since its alpha is set to 26 of 255,
     * about 10%.
     */
    private void initViews()
    {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.featured_movies, this);
        nameText = (TextViewExt) view.findViewById(R.id.featured_name);
        mediumPosterGrid = (MediumPosterGridListView) view.findViewById(R.id.listview_featured);
        bigPosterList = (BigPosterListView) view.findViewById(R.id.listview_featured_big);
        arrowImage = (ImageViewExt) view.findViewById(R.id.featuredmoviesright_arrow);
        refreshButton = (ImageViewExt) view.findViewById(R.id.refresh_button);
        titleLayout = (RelativeLayoutExt) view.findViewById(R.id.featuremovies_title_layout);
        movieLayout = (RelativeLayoutExt) view.findViewById(R.id.movie_layout);
        refreshLayout = (RelativeLayoutExt) view.findViewById(R.id.refresh_layout);
        featuredLayout = (RelativeLayoutExt) view.findViewById(R.id.feature_movies_layout);
        featuredLayout.getBackground().setAlpha(26);
    }

    /**
     * Does nothing for a null category or one without VODs, leaving earlier content and listeners
     * in place.
     */
    public  void setData(CategoryDetail category, int columnCount, int listCount, IdSelectListener listener)
    {
        if (category != null && category.getVODList() != null)
        {
            this.listener = listener;
            movieLayout.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            if (category.getName() != null)
            {
                // Locale.US keeps the upper-casing the same whatever the device locale.
                nameText.setText(category.getName().toUpperCase(Locale.US));
            }
            bigPosterList.setVisibility(View.VISIBLE);
            mediumPosterGrid.setVisibility(View.VISIBLE);
            // Both lists get the same category and columnCount; only the grid also takes
            // listCount.
            bigPosterList.setData(category, columnCount, this);
            mediumPosterGrid.setData(category, columnCount, listCount, this);
            titleLayout.setOnClickListener(new FeaturedMoviesMoreListener(this,
                    category));
            refreshLayout.setOnClickListener(new FeaturedMoviesIdListener(this, listener, category));
        }

    }

	@Override
	public void onPosterClick(CategoryDetail categoryDetail, int position) {
		openVodDetail(categoryDetail, position);
	}
	
	/**
	 * Returns early while ClickGuard.isClickBlocked is true. Otherwise position must index the
	 * category's VOD list. The intent carries the VOD id under "VODDetailActivity" and the
	 * category id under "VODCategoryId".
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
		// Pads open PadVODDetailActivity; all other devices keep VODDetailActivity.
		if(DeviceInfo.isPad())
		{
			targetClass = PadVODDetailActivity.class;
		}
		Intent intent = new Intent(context, targetClass);
		intent.putExtra("VODDetailActivity", category.getId());
		intent.putExtra("VODCategoryId", categoryDetail.getId());
		context.startActivity(intent);
        
	}

	/**
	 * Grid taps follow the same path as big-poster taps.
	 */
	@Override
	public void onGridItemClick(CategoryDetail category, int position) {
		openVodDetail(category, position);
	}

}
