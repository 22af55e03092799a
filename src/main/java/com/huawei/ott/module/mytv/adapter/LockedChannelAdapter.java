/*
 * Lists locked channels with an icon, a channel number and name, and an HD badge. Each row's lock
 * icon is a click target handled by this adapter. The row position is kept in the icon's tag. A
 * click forwards that position to the ChannelUnlockListener, but only when the logged-in profile
 * is the super profile; other profiles see a message dialog instead. Data is replaced through
 * setChannels, which also refreshes the list.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.dialog.DialogUtil;
import com.huawei.ott.module.tv.utils.ProgramTimeUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.LockedChannel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The lock channel list's data adapter
 */
public class LockedChannelAdapter extends BaseAdapter implements
        View.OnClickListener {

    private final String logTag = "HistoryAdapter";

    //Unlock listener
    private ChannelUnlockListener listener;
    
    private Context context;

    // Locked channel list data
    private List<LockedChannel> channels;

    private ImageLoader imageLoader;

 

    /**
     * Locked channel adapter
     * 
     * @param context
     *            Context instance
     * @param listener
     *            the callback function of unlock channel
     */
    public LockedChannelAdapter(Context context, ChannelUnlockListener listener) {

        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        this.listener = listener;

    }

    /**
     * Sets locked channels datas
     * 
     * @param channels
     *            locked channels
     */
    public void setChannels(List<LockedChannel> channels) {

        this.channels = channels;
        // Triggers a rebind so the list reflects the new data. A null list shows zero rows.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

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
    public View getView(int position, View convertView,
            final ViewGroup parent) {

        // The holder constructor tags the inflated view with itself, so the getTag below works for
        // new and recycled rows alike.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_list_lock_channel, null);
            // Hold the attributes of the Item
            new LockedChannelViewHolder(this, convertView);
        } 

        LockedChannelViewHolder velement = (LockedChannelViewHolder) convertView.getTag();
        LockedChannel item = channels.get(position);

        // Built on each bind, with the decoded channel image kept in memory.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).build();
        // Load channel picture
        imageLoader.displayImage(item.getPicture(), velement.channelIcon, options);


        // Set channel number and name
        String channelNum = "";
        // Only a digit-only number is formatted with pad3. Otherwise channelNum stays empty. For
        // example, the number "abc" and the name "News" display as " News".
        if(!TextUtils.isEmpty(item.getNumber()) && TextUtils.isDigitsOnly(item.getNumber())){
            
            try{
                int num = Integer.parseInt(item.getNumber());
                channelNum = ProgramTimeUtil.pad3(num);
            }catch(NumberFormatException e){
                DebugLog.error(logTag, "parseInt exception");
            }
            
        }
        velement.channelName.setText(channelNum + " " + item.getName());

        if (1 == item.getDefinition()) {
            velement.hdPoster.setVisibility(View.VISIBLE);
        } else {
            velement.hdPoster.setVisibility(View.INVISIBLE);
        }

        // The position is kept on the icon so that the single shared onClick knows which row was
        // tapped. onClick reads it back as an Integer.
        velement.lockedIcon.setTag(position);
        velement.lockedIcon.setOnClickListener(this);

        return convertView;

    }

    @Override
    public void onClick(final View v) {

    	DebugLog.debug(logTag, "onClick,v.id = " + v.toString());

        SessionService sessionService = SessionService.getInstance();
        // Channel unlock function is only for the main profile
        if (sessionService.getProfile().isSuper()) {

        	listener.requestUnlock((Integer) v.getTag());

        } else {

            DebugLog.debug(logTag, "The profile logined is not main profile");
            DialogUtil.createMessageDialog(context, R.string.message_forbid_unlock).show();

        }

    }



}
