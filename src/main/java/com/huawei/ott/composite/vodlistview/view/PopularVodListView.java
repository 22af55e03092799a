/*
 * Composite view for a popular-movies section: a title row and two poster lists, one of big
 * posters and one grid of medium posters, both fed from the same CategoryDetail. The view
 * registers itself as the click callback for both lists, and both callbacks lead to openDetail.
 * openDetail indexes the detail's VOD list and starts the detail screen. Tapping the title row
 * instead opens the full VOD list through PopularClickListener. The package-private context field
 * is shared with that listener.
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
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.vod.activity.PadVODDetailActivity;
import com.huawei.ott.module.vod.activity.VODDetailActivity;
import com.huawei.ott.module.vod.util.ClickGuard;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.vpenode.CategoryDetail;
import com.huawei.ott.vpe.vpenode.VOD;

import java.util.Locale;

public class PopularVodListView extends RelativeLayout implements OnPosterClickListener, GridClickCallback {
    Context context;
    private TextViewExt nameView;
    private BigPosterListView bigPosterList;
    private ImageViewExt arrowView;
    private MediumPosterGridListView mediumGridView;
    private RelativeLayout titleLayout;
    private RelativeLayout contentLayout;
    private LinearLayoutExt moviesLayout;
    private LayoutInflater inflater;

    public PopularVodListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public PopularVodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PopularVodListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popular_movies, this);
        nameView = (TextViewExt) view.findViewById(R.id.popular_name);
        mediumGridView = (MediumPosterGridListView) view.findViewById(R.id.listview_featured);
        bigPosterList = (BigPosterListView) view.findViewById(R.id.listview_featured_big);
        arrowView = (ImageViewExt) view.findViewById(R.id.popular_right_arrow);
        titleLayout = (RelativeLayout) view.findViewById(R.id.popular_title_layout);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);

        moviesLayout = (LinearLayoutExt) view.findViewById(R.id.popular_movies_layout);
        // Sets the movies-layout background alpha to 0x1a on the 0 to 255 scale that
        // Drawable.setAlpha uses.
        moviesLayout.getBackground().setAlpha(0x1a);
    }

    public void setData(CategoryDetail detail, String name, int sort, int column, int type) {

        // Both the detail and its VOD list must be present. Otherwise nothing is made visible and
        // no listeners are set.
        if (detail == null || detail.getVODList() == null) {
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.VISIBLE);

        if (name != null) {
            nameView.setText(name.toUpperCase(Locale.US));
        }

        bigPosterList.setVisibility(View.VISIBLE);
        mediumGridView.setVisibility(View.VISIBLE);

        // Both lists get the same sort value and this view as their click callback, so their
        // clicks reach onPosterClick and onGridItemClick.
        bigPosterList.setData(detail, sort, this);
        mediumGridView.setData(detail, sort, column, this);

        // Set title click event
        titleLayout.setOnClickListener(new PopularClickListener(this, detail, type));
    }

    @Override
    public void onPosterClick(CategoryDetail detail, int position) {
        openDetail(detail, position);
    }

    @Override
    public void onGridItemClick(CategoryDetail detail, int position) {
        openDetail(detail, position);
    }

    /**
     * Opens the detail screen for the VOD at position in detail's VOD list. Position must be a
     * valid index, and the element must be a VOD, or the get or the cast throws.
     */
    public void openDetail(CategoryDetail detail, int position) {
        // Nothing happens while ClickGuard.isClickBlocked returns true.
        if(!ClickGuard.isClickBlocked()){
            NewCategory category = new NewCategory();
            VOD vod = (VOD) detail.getVODList().get(position);
            category.setId(vod.getId());
            category.setName(vod.getName());
            if (!TextUtils.isEmpty(vod.getPicture())) {
                category.setPosterURL(vod.getPicture());
            }
            // Pads get PadVODDetailActivity and other devices get VODDetailActivity. Either way
            // the VOD id is the extra.
            Class activity = DeviceInfo.isPad() ? PadVODDetailActivity.class : VODDetailActivity.class;
            Intent intent = new Intent(context, activity);
            intent.putExtra("VODDetailActivity", category.getId());
            context.startActivity(intent);
        }
    }
}
