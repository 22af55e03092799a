/*
 * Feeds a fixed two-row list of screen-scale names to an AdapterView. getView recycles rows
 * through a tag that holds the row's text view, and colours each row from the selected index. A
 * change made by setSelectedPosition appears only when the rows are drawn again.
 */
package com.huawei.ott.composite.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;

/**
 * This Adapter class extends BaseAdapter and lists the screen scale modes, highlighting the
 * selected one. Row 0 is full screen (scale type 1), row 1 keeps the original ratio (type 0).
 */
public class ScreenScaleAdapter extends BaseAdapter {

  /**
   * The row order is fixed by this array, index 0 full and index 1 original, and getCount follows
   * its length.
   */
  private static final int[] SCALE_NAMES = {R.string.screen_scale_full, R.string.screen_scale_original};

  private Context context;

  private LayoutInflater inflater;

  /**
   * Holds a row index, not a scale type, and the default 0 highlights the first row. Nothing
   * checks the range, so a value outside 0..1 highlights no row.
   */
  private int selected = 0;

  public ScreenScaleAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setSelectedPosition(int selected) {
    this.selected = selected;
  }

  @Override
  public int getCount() {
    return SCALE_NAMES.length;
  }

  @Override
  public Object getItem(int position) {
    // Resolves the string resource on every call; a position past the array throws
    // ArrayIndexOutOfBoundsException.
    return Strings.getInstance().getString(SCALE_NAMES[position]);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextViewExt titleView;
    // The first use inflates the row and stores its text view as the tag; recycled rows reuse that
    // tag and skip findViewById.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.player_audio_item, parent, false);
      titleView = (TextViewExt) convertView.findViewById(R.id.textview_audio);
      convertView.setTag(titleView);
    } else {
      titleView = (TextViewExt) convertView.getTag();
    }

    titleView.setText((String) getItem(position));

    // The colour is set on both branches because a recycled row may still carry the highlight of
    // the row it showed before.
    if (selected == position) {
      titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C3));
    } else {
      titleView.setTextColor(Colors.getInstance().getColor(context.getResources(), R.color.C1));
    }

    return convertView;
  }
}
