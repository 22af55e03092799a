/*
 * Opens the search screen from the parent fragment's activity whenever the search view is clicked;
 * the parent must be attached, because getActivity is used directly.
 */
package com.huawei.ott.module.recommend.activity;

import android.content.Intent;
import android.view.View;

import com.huawei.ott.module.search.activity.SearchActivity;

/**
 * 
 * Receiver to listen search view click
 */
class SearchClickListener implements View.OnClickListener
{
    
    final BaseRecommendedFragment parent;
    
    SearchClickListener(BaseRecommendedFragment parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(parent.getActivity(), SearchActivity.class);
        parent.getActivity().startActivity(intent);
    }
    
}
