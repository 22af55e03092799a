/*
 * Supplies the suggestion rows for an AutoCompleteTextView. setAutoTexts stores a string list, and
 * getView inflates or reuses a row whose AutoCompleteHolder caches its text view. Each bound row
 * gets an AutoCompleteClickListener that reports the row's position to the registered
 * OnItemClickListener. The lazily built AutoCompleteFilter reads autoTexts, lock and threshold
 * directly. When it publishes results it replaces autoTexts with the filtered list, so positions
 * index the list shown at that moment.
 */
package com.huawei.ott.module.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable
{

    private Context context;
    
    private AutoCompleteTextView textView;
    
    private AutoCompleteFilter filter;
    
    /**
     * Package-private so AutoCompleteFilter can read it and swap in filtered results; may be null,
     * which getCount treats as zero rows.
     */
    List<String> autoTexts;
    /**
     * Monitor the filter holds while copying autoTexts for an empty prefix.
     */
    final Object lock = new Object();
    
    // Maximum number of suggestions for a prefix; zero or less means no limit
    int threshold = 10;

    /**
     * Must be set before any row is tapped, because the row click listener calls it directly.
     */
    OnItemClickListener itemClickListener;

    public AutoCompleteAdapter(Context context, AutoCompleteTextView textView)
    {
        this.context = context;
        this.textView = textView;
    }

    public void setItemClickListener(OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public void setAutoTexts(List<String> autoTexts)
    {
        DebugLog.info("AutoCompleteAdapter", "setAutoText--->");
        this.autoTexts = autoTexts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return autoTexts != null ? autoTexts.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Assumes autoTexts is non-null; the list view only asks for positions below getCount.
        return autoTexts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        AutoCompleteHolder holder = null;
        // A fresh row is inflated against parent without attaching it, and its text view is cached
        // in the tag so recycled rows skip findViewById.
        if (null == convertView)
        {
            holder = new AutoCompleteHolder(this);
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.search_autocomplete_item,
                        parent,
                        false);
            holder.textView = (TextViewExt)convertView.findViewById(R.id.auto_text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AutoCompleteHolder)convertView.getTag();
        }
        if (null != holder)
        {
            holder.textView.setText(autoTexts.get(position));
            // A new listener is attached on every bind because a recycled row may now show a
            // different position.
            convertView.setOnClickListener(new AutoCompleteClickListener(this, position));
        }
        return convertView;
    }
    
    @Override
    public Filter getFilter()
    {
        // Created once and reused on later calls.
        if(filter==null){
            filter = new AutoCompleteFilter(this);
        }
        return filter;
    }

}
