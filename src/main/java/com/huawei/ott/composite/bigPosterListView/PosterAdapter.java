/*
 * List adapter that renders VODs as big poster rows showing the poster or a fallback, the name, an
 * HD badge, up to two genres, an episode count or score, and a view count. addVods fills the
 * backing list and getView binds a reused PosterViewHolder for each row. Poster images load
 * asynchronously through the universal ImageLoader with memory caching.
 */
package com.huawei.ott.composite.bigPosterListView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.recommend.util.ImageUrlUtil;
import com.huawei.ott.vpe.vpenode.VOD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends BaseAdapter
{

	private Context context;
	/**
	 * Starts empty; addVods either appends to this list or replaces it with the caller's list.
	 */
	private List<VOD> vods = new ArrayList<VOD>();
	private LayoutInflater inflater;

	public PosterAdapter(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * When counttoshow is no larger than the list, the first counttoshow items are appended to the
	 * current list; for example, 10 VODs with counttoshow 4 add items 0–3. A larger counttoshow
	 * makes the adapter hold the caller's list itself, dropping anything appended earlier. A null
	 * list does nothing, and a negative counttoshow appends nothing.
	 */
	public void addVods(List<VOD> vods, int counttoshow)
	{
		if (vods != null)
		{
			if (counttoshow <= vods.size())
			{
				for (int i = 0; i < counttoshow; i++)
				{
					this.vods.add(vods.get(i));
				}
			}
			else
			{
				this.vods = vods;
			}

			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{

		return vods.size();
	}

	/**
	 * Returns the position rather than the VOD; a row is mapped back to its VOD by index, which
	 * PosterItemClickListener passes on along with the CategoryDetail.
	 */
	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PosterViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new PosterViewHolder(this);
			// Rows are inflated without a parent, so layout params from the root of the item
			// layout are not applied.
			convertView = inflater.inflate(R.layout.adapter_bigvodlist_item, null);

			viewHolder.posterImage = (ImageViewExt) convertView.findViewById(R.id.vod_icon_image);
			viewHolder.nameText = (TextViewExt) convertView.findViewById(R.id.bigvod_name_text);
            viewHolder.scoreText = (TextViewExt)convertView.findViewById(R.id.vod_score_text);
			viewHolder.hdImage = (ImageViewExt) convertView.findViewById(R.id.vod_hd_image);

			viewHolder.categoriesText = (TextViewExt) convertView.findViewById(R.id.movies_categories);
			viewHolder.factionsText = (TextViewExt) convertView.findViewById(R.id.factions);
            viewHolder.line1Text = (TextViewExt) convertView.findViewById(R.id.big_category_item_line1);
            viewHolder.line2Text = (TextViewExt) convertView.findViewById(R.id.big_category_item_line2);
			viewHolder.episodesText = (TextViewExt) convertView.findViewById(R.id.espideos);
			viewHolder.viewsText = (TextViewExt) convertView.findViewById(R.id.views);
			viewHolder.maskLayout = (RelativeLayoutExt) convertView.findViewById(R.id.vod_mask_layout);
			convertView.setTag(viewHolder);

		}
		else
		{
			viewHolder = (PosterViewHolder) convertView.getTag();
		}

		// Data is bound only when the row index equals the parent's current child count, meaning
		// the row is being appended after all earlier rows; in any other case the view is returned
		// as it was.
		if (parent.getChildCount() == position)
		{
			VOD vod = vods.get(position);

			if (vod != null)
			{

				// Definition 1 shows the HD badge, and any other value hides it.
				if (vod.getDefinition() == 1)
				{
					viewHolder.hdImage.setVisibility(View.VISIBLE);
				}
				else
				{
					viewHolder.hdImage.setVisibility(View.GONE);
				}

				// set VOD name
				setNameText(vod.getName(), viewHolder.nameText);

				// set VOD icon
				if (vod.getMorePictures() != null && !TextUtils.isEmpty(vod.getMorePictures().getAd()))
				{
					// With an ad image URL, a C9 mask is drawn over the poster and the image loads
					// through ImageUrlUtil.selectSegment; otherwise the bundled big-poster
					// background is shown and the mask is left untouched.
					viewHolder.maskLayout.setBackgroundColor(Colors.getInstance().getColor(context.getResources(), R.color.C9));
					viewHolder.maskLayout.getBackground().setAlpha(0x33); // alpha 51 of 255, about 20% opacity

					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
							.build();
					ImageLoader.getInstance().displayImage(ImageUrlUtil.selectSegment(vod.getMorePictures().getAd(), null),
							viewHolder.posterImage, options);
				}
				else
				{
					viewHolder.posterImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(),
							R.drawable.common_bg_bigposter));
				}

				// Genres are comma-separated. "Action,Drama,War" shows Action and Drama with both
				// line views, while "Action" shows only the first genre and line. Pieces are not
				// trimmed, so "Action, Drama" shows " Drama".
				if (!TextUtils.isEmpty(vod.getGenres()))
				{
					String categories[] = vod.getGenres().split(",");

					if (categories.length > 1)
					{
						viewHolder.categoriesText.setText(categories[0]);
						viewHolder.factionsText.setText(categories[1]);
						viewHolder.categoriesText.setVisibility(View.VISIBLE);
						viewHolder.factionsText.setVisibility(View.VISIBLE);
                        viewHolder.line1Text.setVisibility(View.VISIBLE);
                        viewHolder.line2Text.setVisibility(View.VISIBLE);
					}
					else
					{
						viewHolder.categoriesText.setText(categories[0]);
						viewHolder.categoriesText.setVisibility(View.VISIBLE);
                        viewHolder.line1Text.setVisibility(View.VISIBLE);
					}
				}

				// A positive episode count such as 12 shows "All 12 Episodes" and blanks the
				// score. Zero or less shows the formatted score and hides the episode text while
				// keeping its space in the layout.
				int episodesCount = vod.getSitcomnum();
				if (episodesCount > 0)
				{
					StringBuffer episodesString = new StringBuffer();
					episodesString.append("All ").append(episodesCount).append(" Episodes");
					viewHolder.episodesText.setText(episodesString.toString());
					viewHolder.episodesText.setVisibility(View.VISIBLE);
					viewHolder.scoreText.setText("");
				}
                else
                {
                    String score = formatScore(vod.getAverageScore());
                    viewHolder.scoreText.setText(score);
                    viewHolder.episodesText.setVisibility(View.INVISIBLE);
                }

				setVisitTimesText(vod.getVisittimes(), viewHolder.viewsText);
			}
		}

		return convertView;
	}
	
	/**
	 * Appends ".0" to a score that has no decimal point, so "8" becomes "8.0", while "7.5" and
	 * null pass through unchanged.
	 */
	private String formatScore(String score){
	    String formatScore = score;
        if(score != null && !score.contains("."))
        {
            formatScore += ".0";
        }
	    return formatScore;
	}

	/**
	 * Shows the view count text exactly as given, or empty text for null or empty input, which
	 * clears any value left on a reused row.
	 */
	public void setVisitTimesText(String visittimesStr, TextViewExt nameText)
	{

		if (!TextUtils.isEmpty(visittimesStr))
		{
			nameText.setText(visittimesStr);
		}
		else
		{
			nameText.setText("");
		}
	}

	/**
	 * Applies the same empty-or-value rule as setVisitTimesText to the VOD name.
	 */
	public void setNameText(String nameStr, TextViewExt nameText)
	{

		if (!TextUtils.isEmpty(nameStr))
		{
			nameText.setText(nameStr);
		}
		else
		{
			nameText.setText("");
		}
	}
}
