/*
 * Serves a fixed list of fragments as pager pages, where page i is fragments.get(i).
 */
package com.huawei.ott.module.mytv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager adapter
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    
    /**
     * Only the reference is stored, so the caller's list determines the page count and the pages.
     */
    public List<? extends Fragment> fragments;
    
    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
}
