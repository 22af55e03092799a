/*
 * Narrows the adapter's suggestion list by prefix. performFiltering, which Android's Filter runs
 * on a worker thread, builds a new list. publishResults, run on the UI thread, installs that list
 * as the adapter's autoTexts and notifies the list view. An empty or null prefix yields a copy of
 * the whole current list. Otherwise it keeps items whose lower-cased text starts with the
 * lower-cased prefix, up to the adapter's threshold.
 */
package com.huawei.ott.module.search.adapters;

import android.widget.Filter;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class AutoCompleteFilter extends Filter
{
    final AutoCompleteAdapter adapter;

    AutoCompleteFilter(AutoCompleteAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix)
    {
        DebugLog.info("AutoCompleteAdapter", "performFiltering--->prefix=" + prefix);
        FilterResults results = new FilterResults();

        if (prefix == null || prefix.length() == 0)
        {
            List<String> completeList = null;
            synchronized (adapter.lock)
            {
                // Copies under the adapter's lock so the result is a list separate from autoTexts.
                completeList = new ArrayList<String>(0);
                if (null != adapter.autoTexts)
                {
                    DebugLog.info("AutoCompleteAdapter", "autoText.size=" + adapter.autoTexts.size());
                    completeList.addAll(adapter.autoTexts);
                }
            }
            results.values = completeList;
            results.count = completeList.size();
        }
        else
        {
            // Both sides are lowered with the default locale so matching ignores case, e.g. prefix
            // "Ne" matches "news".
            String prefixString = prefix.toString().toLowerCase(Locale.getDefault());

            // With no source list, results.values stays null and count stays 0, so publishResults
            // sets autoTexts to null and the adapter shows no rows.
            if (null != adapter.autoTexts)
            {
                List<String> values = adapter.autoTexts;
                int count = values.size();

                List<String> newValues = new ArrayList<String>(count);

                for (int i = 0; i < count; i++)
                {
                    String value = values.get(i);
                    String valueText = value.toLowerCase(Locale.getDefault());

                    // Match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString))
                    {
                        newValues.add(value);
                    }

                    // Stops once the size reaches threshold: with 10, the loop breaks right after
                    // the tenth match.
                    if (adapter.threshold > 0 && newValues.size() > adapter.threshold - 1)
                    {
                        break;
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence prefix, FilterResults results)
    {
        DebugLog.info("AutoCompleteAdapter", "publishResults--->");
        // Replaces the adapter's list with the filtered one, so later getView and filtering calls
        // work on it.
        adapter.autoTexts = (ArrayList<String>)results.values;
        // Zero results invalidates the data set instead of reporting a change.
        if (results.count > 0)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter.notifyDataSetInvalidated();
        }
    }

}
