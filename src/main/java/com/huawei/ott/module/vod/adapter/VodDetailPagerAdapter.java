/*
 * Pages over a given list of fragments. instantiateItem is overridden to add each page's fragment
 * to the vod_detail_view_pager container in its own transaction, committed with
 * commitAllowingStateLoss. It then returns that fragment as the page key.
 */
package com.huawei.ott.module.vod.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.glo.videozone.R;

import java.util.List;

public class VodDetailPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;

    private List<Fragment> fragments;

    public VodDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list gives no pages, so getItem is not asked for any.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction()
                .add(R.id.vod_detail_view_pager, fragment)
                .commitAllowingStateLoss();
        return fragment;
    }
}
