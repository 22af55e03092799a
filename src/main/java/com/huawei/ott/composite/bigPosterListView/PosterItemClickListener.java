/*
 * Forwards a row tap to the poster view's current clickListener, passing the CategoryDetail
 * captured by setData and the tapped position, which indexes that category's VOD list.
 */
package com.huawei.ott.composite.bigPosterListView;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.ott.vpe.vpenode.CategoryDetail;

class PosterItemClickListener implements AdapterView.OnItemClickListener
{
	final BigPosterListView posterView;
	final CategoryDetail categoryDetail;

	PosterItemClickListener(BigPosterListView posterView, CategoryDetail categoryDetail)
	{
		this.posterView = posterView;
		this.categoryDetail = categoryDetail;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		posterView.clickListener.onPosterClick(categoryDetail, position);
	}
}
