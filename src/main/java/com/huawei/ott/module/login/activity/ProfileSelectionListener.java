package com.huawei.ott.module.login.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * This listener is for updating profile view, including profile icon and
 * profile name.
 * 
 * 
 */
class ProfileSelectionListener implements AdapterView.OnItemSelectedListener
{
    
    /**
     * This is the activity instance of listener owner.
     */
    private final SelectProfileActivity activity;
    
    /**
     * This is the constructor of ProfileSelectionListener.
     * @param activity The owner activity of listener
     */
    ProfileSelectionListener(SelectProfileActivity activity)
    {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id)
    {
        // The selected index is stored before the view refresh, because updateView reads
        // positions.
        activity.positions = position;
        activity.updateView();
    }

    /** {@inheritDoc} */
    public void onNothingSelected(AdapterView<?> parent)
    {
        // Ignore
    }
}
