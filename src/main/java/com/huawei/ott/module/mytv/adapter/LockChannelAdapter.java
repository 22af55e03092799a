/*
 * Feeds a list view of locked channels, one row per LockedChannel with icon, padded number, name,
 * HD badge and, in edit mode, a check icon. The list is null until setChannels is called, and each
 * setter calls notifyDataSetChanged so the rows redraw. Each row's channel icon and check icon
 * carry the row position as their tag and share one click handler. That handler toggles the
 * channel in selectedChannels and reports the new state to the LockChannelListener. getView then
 * draws the check icon from that set or from the allSelected flag.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.LockedChannel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the locked channel list.
 */
public class LockChannelAdapter extends BaseAdapter implements View.OnClickListener {
	private final String logTag = "LockChannelAdapter";

	private List<LockedChannel> channels;

	private Context context;

	private ImageLoader imageLoader;

	/**
	 * Is current status edit mode.
	 */
	private boolean editMode = false;

	private boolean allSelected = false;

	/**
	 * Selection is held as channel objects, so membership tests rely on LockedChannel equality.
	 */
	private List<LockedChannel> selectedChannels = new ArrayList<LockedChannel>();
	private LockChannelListener listener;

	/**
	 * Construct an adapter of locked channels.
	 * 
	 * @param act
	 *            context
	 */
	public LockChannelAdapter(Context act, LockChannelListener listener) {
		this.context = act;
		this.imageLoader = ImageLoader.getInstance();
		this.listener = listener;
	}

	public void setChannels(List<LockedChannel> favList) {
		this.channels = favList;
		notifyDataSetChanged();
	}

	/**
	 * update edit mode.
	 * 
	 * @param editMode
	 *            edit mode.
	 */
	public void setEditMode(boolean editMode) {
		// Clearing first means both entering and leaving edit mode start with no row checked.
		selectedChannels.clear();
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public void setAllSelected(boolean allSelected) {
		this.allSelected = allSelected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reports zero rows while setChannels has not been called yet.
		return channels == null ? 0 : channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LockChannelHolder holder = null;
		View view = convertView;
		// A recycled row already carries its holder as its tag, set by the LockChannelHolder
		// constructor.
		if (view == null) {
			view = View.inflate(context, R.layout.item_list_lock_channel, null);
			holder = new LockChannelHolder(this, view);
		} else {
			holder = (LockChannelHolder) view.getTag();
		}
		LockedChannel channel = channels.get(position);
		String iconUrl = channel.getPicture();
		if (!TextUtils.isEmpty(iconUrl)) {
			imageLoader.displayImage(iconUrl, holder.channelIcon,
					new DisplayImageOptions.Builder().cacheInMemory(true)
							.build());
		}
		holder.channelIcon.setOnClickListener(this);
		// The position tag is how onClick finds the channel, so it is reset on every bind because
		// recycled views move between rows.
		holder.channelIcon.setTag(position);

		// The number stays blank when it is empty, has non-digits, or overflows int, e.g.
		// "99999999999" passes isDigitsOnly but parseInt throws.
		String number_String = "";
		int number_int = 0;
		if (!TextUtils.isEmpty(channel.getNumber())
				&& TextUtils.isDigitsOnly(channel.getNumber())) {
			try {
				number_int = Integer.parseInt(channel.getNumber());
				number_String = ProgramTimeUtil.pad3(number_int);
			} catch (NumberFormatException ex) {
				DebugLog.error(logTag, "parseInt exception");
			}
		}

		holder.channelName.setText(channel.getName());
		holder.channelNumber.setText(number_String);

		int definitionCode = channel.getDefinition();
		// Only definition code 1 shows the badge; INVISIBLE keeps its space so rows stay aligned.
		if (1 == definitionCode) {
			holder.hdIcon.setVisibility(View.VISIBLE);
		} else {
			holder.hdIcon.setVisibility(View.INVISIBLE);
		}

		if (editMode) {
			holder.choiceIcon.setVisibility(View.VISIBLE);
			// allSelected checks every row without filling selectedChannels.
			if (allSelected || selectedChannels.contains(channels.get(position))) {
				holder.choiceIcon.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.mytv_btn_choose_checked));
			}else{
				holder.choiceIcon.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), R.drawable.mytv_btn_choose_normal));
			}
		} else {
			holder.choiceIcon.setVisibility(View.GONE);
		}
		holder.choiceIcon.setTag(position);
		holder.choiceIcon.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		DebugLog.debug(logTag, "onClick,v.id = " + v.getId());
		// The tag is the Integer position stored in getView, read back by unboxing.
		LockedChannel channel = channels.get((Integer)v.getTag());
		if (selectedChannels.contains(channel)) {
			// The listener hears the new checked state before the set is updated.
			listener.onChannelChecked((Integer)v.getTag(), false);
			selectedChannels.remove(channel);
		} else {
			listener.onChannelChecked((Integer)v.getTag(), true);
			selectedChannels.add(channel);
		}
		notifyDataSetChanged();
	}

}
