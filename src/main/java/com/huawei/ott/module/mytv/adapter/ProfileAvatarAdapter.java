/*
 * Feeds a grid or list of avatar pictures, one per name in the given array. Each row looks its
 * drawable up in AvatarConstants.avatarResIds by name. It shows a check mark only on the row equal
 * to selectedPosition. Rows are reused through an ImageViewHolder kept in the view's tag.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.mytv.profile.AvatarConstants;

public class ProfileAvatarAdapter extends BaseAdapter {

	/**
	 * context.
	 */
	private Context context;

	/**
	 * Adapter data set.
	 */
	private String[] avatarNames;

	/**
	 * Inflater.
	 */
	private LayoutInflater inflater;

	/**
	 * The selected position.
	 */
	private int selectedPosition = -1;

	/**
	 * Adapter constructor.
	 * 
	 * @param context
	 * @param avatarNames
	 */
	public ProfileAvatarAdapter(Context context, String[] avatarNames) {
		this.context = context;
		this.avatarNames = avatarNames;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Set selected position.
	 * 
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition){
		// Does not redraw; the caller must notify for the mark to move.
		this.selectedPosition = selectedPosition;
	}
	
	/**
	 *  Get item count..
	 */
	@Override
	public int getCount() {
		// A null array counts as zero rows.
		if (avatarNames == null) {
			return 0;
		} else {
			return avatarNames.length;
		}
	}

	/**
	 * Access data item.
	 */
	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing, e.g. position 5 with 5 names.
		if (position < 0 || position >= avatarNames.length) {
			return null;
		}
		return avatarNames[position];
	}

	/**
	 * Get item ID.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Get view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = this.inflater.inflate(R.layout.profile_avatar_item,
					parent, false);
			holder.extImage = (ImageViewExt) convertView
					.findViewById(R.id.profile_avatar);
			// Set only when the row is first inflated, so a reused row keeps the position it was
			// created for.
			holder.extImage.setContentDescription(String.valueOf(position));
			holder.image = (ImageView) convertView
					.findViewById(R.id.avatar_choose);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		if (avatarNames.length > 0) {
			if (position >= 0 && position < avatarNames.length) {
				int resource = AvatarConstants.avatarResIds.get(avatarNames[position]);
				holder.extImage.setImageDrawable(Drawables.getInstance()
						.getDrawable(context.getResources(), resource));
			}

			// Visibility is set both ways because a recycled row may still show the mark from an
			// earlier position.
			if(selectedPosition == position){
				holder.image.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.image.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
