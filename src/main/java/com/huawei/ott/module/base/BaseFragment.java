/*
 * Base fragment for the main tabs: it reapplies the user-selected language on configuration change
 * and offers empty hooks for subclasses to override.
 */
package com.huawei.ott.module.base;

import android.content.res.Configuration;

import com.huawei.ott.vpe.cache.SettingLanguageUtil;

import roboguice.fragment.RoboFragment;

public abstract class BaseFragment extends RoboFragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * BaseMainActivity calls this with true when its tabs refresh; it does nothing here.
     */
    public void setRefreshing(boolean isDataReloading) {
    }

    public void onVisible() {
    }

    public void onHidden() {
    }

    public void onRefresh() {
    }

    public boolean isBackIntercepted() {
        return false;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        SettingLanguageUtil.setUserSelectedLanguage();
    }
}
