/*
 * Click handler for a product row's checkbox that keeps exactly one product checked in the
 * ProductAdapter's shared maps.
 */
package com.huawei.ott.module.subscribe;

import android.view.View;

class CheckClickListener implements View.OnClickListener
{

    
    final ProductAdapter adapter;
    
    final int position;
    
    CheckClickListener(final ProductAdapter adpter, final int position)
    {
        this.adapter = adpter;
        this.position = position;
     
    }
   
    @Override
    public void onClick(View v)
    {
        // Clicking the box that is already checked does nothing, so the selection cannot be
        // cleared.
        if (!adapter.checkedStates.get(position))
        {
            for (Integer key : adapter.checkedStates.keySet())
            {
                // Every position is unchecked before the clicked one is set, leaving a single true
                // entry.
                adapter.checkedStates.put(key, false);
            }
            adapter.checkedStates.put(position, true);
            // The adapter disables the checkbox at selectedPosition on the next bind.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    
}
