/*
 * Composite view that lists one category's VOD posters in a NoScrollListView filled by a
 * PosterAdapter, forwarding row taps to an OnPosterClickListener. setData builds a fresh adapter
 * on every call. PosterItemClickListener reads clickListener from this view at tap time, together
 * with the CategoryDetail captured by setData.
 */
package com.huawei.ott.composite.bigPosterListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.vpe.vpenode.CategoryDetail;

public class BigPosterListView extends RelativeLayout
{

	private NoScrollListView listView;
	private Context context;
	private LayoutInflater inflater;
	
	OnPosterClickListener clickListener;

	/**
	 * Each constructor stores the context before initViews, which needs it to create the inflater.
	 */
	public BigPosterListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	public BigPosterListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public BigPosterListView(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.big_posterlist, this);
		
		listView = (NoScrollListView) layout.findViewById(R.id.noscrolllistview_vod_big);
	}

	public void setData(CategoryDetail categoryDetail, int counttoshow, OnPosterClickListener clickListener)
	{

		// empty data check here
		if (categoryDetail == null || categoryDetail.getVODList() == null)
		{
			return;
		}
		
		this.clickListener = clickListener;

		PosterAdapter adapter = new PosterAdapter(context);
		listView.setAdapter(adapter);
		// counttoshow limits the rows only when it is no larger than the VOD list.
		adapter.addVods(categoryDetail.getVODList(), counttoshow);

		listView.setOnItemClickListener(new PosterItemClickListener(this, categoryDetail));
	}

}
