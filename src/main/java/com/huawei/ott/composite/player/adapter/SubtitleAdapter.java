/*
 * Adapter over a caller-supplied list of subtitle names. It draws them in the audio-item row
 * layout, with the row at the selected index in colour C3 and every other row in C1.
 */
package com.huawei.ott.composite.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter class extends BaseAdapter and lists the subtitle tracks, highlighting the selected
 * one.
 */
public class SubtitleAdapter extends BaseAdapter {

  private Context context;

  private LayoutInflater inflater;

  private List<String> subtitles;

  private int selected = 0;

  public SubtitleAdapter(Context context, List<String> subtitles) {
    this.context = context;
    // A null list becomes an empty one, so getCount is 0 and no rows show instead of throwing. A
    // given list is kept by reference, not copied, so later changes to it appear once the rows are
    // redrawn.
    this.subtitles = subtitles == null ? new ArrayList<String>() : subtitles;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * Index into subtitles; nothing checks it against the list size.
   */
  public void setSelectedPosition(int selected) {
    this.selected = selected;
  }

  @Override
  public int getCount() {
    return subtitles.size();
  }

  @Override
  public Object getItem(int position) {
    return subtitles.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are recycled exactly as in ScreenScaleAdapter, with the text view kept as the row's
    // tag.
    TextViewExt titleView;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.player_audio_item, parent, false);
      titleView = (TextViewExt) convertView.findViewById(R.id.textview_audio);
      convertView.setTag(titleView);
    } else {
      titleView = (TextViewExt) convertView.getTag();
    }

    String subtitle = subtitles.get(position);
    // Only a non-empty name is written; for an empty or null one, the text view keeps whatever it
    // already shows.
    if (!TextUtils.isEmpty(subtitle)) {
      titleView.setText(subtitle);
    }

    // Both colours are set explicitly so a recycled row never keeps a stale highlight.
    if (selected == position) {
      titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
    } else {
      titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C1));
    }

    return convertView;
  }
}
