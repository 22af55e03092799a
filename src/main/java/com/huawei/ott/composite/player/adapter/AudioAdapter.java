/*
 * Lists audio track codes as rows and shows a readable name where a matching ISO code entry
 * exists, coloring the selected row differently. The codes come from the constructor and the name
 * table from PlayerParameter. getView reuses rows through an AudioViewHolder kept in the view tag
 * and resolves each label through localize.
 */
package com.huawei.ott.composite.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.composite.player.bean.PlayerParameter;
import com.huawei.ott.composite.player.bean.PlayerParameter.Name;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.ISOCode;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter class extends BaseAdapter and lists
 * the audio tracks, highlighting the selected one.
 */
public class AudioAdapter extends BaseAdapter {
  
  private static String TAG = AudioAdapter.class.getSimpleName();
  
  private Context context;
  
  private LayoutInflater inflater;
  
  private List<String> audios;
  
  /**
   * Row index of the highlighted track; it defaults to 0, so the first row is highlighted until
   * setSelected is called.
   */
  private int selected = 0;
  
  /**
   * isoCodes
   * 
   * isoCode List.
   */
  private List<ISOCode> isoCodes;
  
  public AudioAdapter(Context context, List<String> audios) {
    this.context = context;
    setAudios(audios);
    this.inflater = LayoutInflater.from(context);
    
    // The ISO code table is read once here and may be null or empty, both of which localize
    // handles.
    isoCodes = (List<ISOCode>)PlayerParameter.getParam(Name.isoCodes);
  }
  
  private void setAudios(List<String> audios) {
    // A null list becomes an empty one so getCount can call size without a check; a non-null list
    // is kept by reference.
    if (audios == null) {
      this.audios = new ArrayList<String>();
    } else {
      this.audios = audios;
    }
  }
  
  /**
   * Only stores the index; the list must be redrawn, for example with notifyDataSetChanged, before
   * the highlight moves.
   */
  public void setSelected(int selected) {
    this.selected = selected;
  }

  @Override
  public int getCount() {
    return audios.size();
  }

  @Override
  public Object getItem(int position) {
    return audios.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AudioViewHolder holder = null;
    if (convertView == null) {
      holder = new AudioViewHolder(this);
      convertView = inflater.inflate(R.layout.player_audio_item, parent, false);
      holder.titleView = (TextViewExt) convertView.findViewById(R.id.textview_audio);
      convertView.setTag(holder);
    } else {
      holder = (AudioViewHolder) convertView.getTag();
    }
    
    String audio = audios.get(position);
    if (!TextUtils.isEmpty(audio)) {
      holder.titleView.setText(localize(audio));
    }
    
    // The selected row gets color C3 and others C1; both branches set a color, so a recycled row
    // drops an old highlight.
    if (selected == position) {
      holder.titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
    } else {
      holder.titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C1));
    }
    
    return convertView;
  }

  /**
   * Scans the table in order and returns the name of the first entry whose code equals the
   * argument. With no match, or with no table, the code itself is returned, so "eng" with no
   * matching entry shows as "eng".
   */
  private String localize(String isoCode) {
    if (isoCodes != null && !isoCodes.isEmpty()) {
      for (ISOCode code : isoCodes) {
        if (code.getCode().equals(isoCode)) {
          return code.getName();
        }
      }
    } else {
      DebugLog.debug(TAG, "isocode empty");
    }
    return isoCode;
  }

}
