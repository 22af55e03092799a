/*
 * Forwards a tap on a row's more arrow to ProductAdapter.toggleExpanded for that row's position.
 */
package com.huawei.ott.module.subscribe;

import android.view.View;

class MoreClickListener implements View.OnClickListener
{
    final ProductAdapter adapter ;
    final int position;
    MoreClickListener(ProductAdapter adapter,int position)
    {
        this.adapter = adapter ;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        adapter.toggleExpanded(position);
        
    }
}
