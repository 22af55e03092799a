/*
 * Composite view that shows one category of series as a single big-poster list beneath a title
 * bar. Each constructor inflates the layout into this view. setData reveals the title and list,
 * passes the category to the list with this view as its click callback, and sets a listener on the
 * title. A poster click opens the VOD detail screen for the tapped entry.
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
 * Description:推荐电视剧列表
 * 
 */
public class FeaturedSeriesListView extends RelativeLayout implements OnPosterClickListener
{
    private BigPosterListView bigPosterList;

    private TextViewExt nameText;

    private ImageViewExt arrowImage;

    private RelativeLayoutExt titleLayout;

    private RelativeLayoutExt maskLayout;

    private LayoutInflater inflater;

    Context context;

    public FeaturedSeriesListView(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public FeaturedSeriesListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FeaturedSeriesListView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Run by every constructor. The mask layout must have a background, because its alpha is set
     * to 26 of 255.
     */
    private void initViews()
    {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.featured_series, this);
        nameText = (TextViewExt) view.findViewById(R.id.featuredseries_name);
        bigPosterList = (BigPosterListView) view.findViewById(R.id.series_featured_big);
        arrowImage = (ImageViewExt) view.findViewById(R.id.featuredseries_right_arrow);
        titleLayout = (RelativeLayoutExt) view.findViewById(R.id.featuredseries_title_layout);
        maskLayout = (RelativeLayoutExt) view.findViewById(R.id.feature_series_mask);
        maskLayout.getBackground().setAlpha(26);
    }

    /**
     * A null category or VOD list leaves the view unchanged. The name is upper-cased with
     * Locale.US so the result does not depend on the device locale.
     */
    public  void setData(CategoryDetail category, int columnCount)
    {
        if (category != null && category.getVODList() != null)
        {
            titleLayout.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
            if (category.getName() != null)
            {
                nameText.setText(category.getName().toUpperCase(Locale.US));
            }
            bigPosterList.setVisibility(View.VISIBLE);
            bigPosterList.setData(category, columnCount, this);
            titleLayout.setOnClickListener(new FeaturedSeriesMoreListener(this, category));
        }
    }

	/**
	 * Returns early when ClickGuard blocks the click. Otherwise it reads the VOD at position,
	 * which must be a valid index, and starts the detail activity with the VOD id under
	 * "VODDetailActivity" and the category id under "VODCategoryId".
	 */
	@Override
	public void onPosterClick(CategoryDetail categoryDetail, int position) {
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
		// Pads get PadVODDetailActivity; other devices get VODDetailActivity.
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

}
