/*
 * Supplies a list view with one avatar image per profile. It reuses recycled item views and maps
 * each profile's avatar key to a drawable resource. The owning activity is used only for its
 * resources, and the context only to inflate new items.
 */
package com.huawei.ott.module.login.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

class ProfileAdapter extends BaseAdapter
{
    /**
    Profile List.
    */
    private List<Profile> profiles;
    
    /**
     * The context of the activity.
     */
    private Context context;
    
    /**
     * This is the instance of SelectProfileActivity.
     */
    private final SelectProfileActivity activity;
    
    /**
     * This is the constructor of ProfileAdapter.
     * 
     * @param activity is the instance of SelectProfileActivity
     * @param profiles list of current profiles
     * @param context Context
     */
    public ProfileAdapter(SelectProfileActivity activity, List profiles,
            Context context)
    {
        this.activity = activity;
        this.profiles = profiles;
        this.context = context;
    }

    /** {@inheritDoc} */
    public int getCount()
    {
        // A null list counts as empty, so the view shows no items instead of failing.
        return profiles == null ? 0 : profiles.size();
    }

    /** {@inheritDoc} */
    public Object getItem(int position)
    {
        return profiles.get(position);
    }

    /** {@inheritDoc} */
    public long getItemId(int position)
    {
        // The position doubles as the item id, so an item's id changes when the list order
        // changes.
        return position;
    }

    /** {@inheritDoc} */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageViewExt iv;
        if (null == convertView)
        {
            // parent supplies layout parameters, and false keeps the inflater from attaching the
            // view itself. The layout's root must be an ImageViewExt or this cast fails.
            iv = (ImageViewExt) LayoutInflater.from(context).inflate(
                    R.layout.item_gallery_profile, parent, false);
        }
        else
        {
            iv = (ImageViewExt) convertView;
        }

        Profile profile = (Profile) profiles.get(position);

        /* default avatar is avatar0 */
        if (!AvatarConstants.avatarResIds.containsKey(profile.getAvatar()))
        {
            // An avatar key that is not a key of avatarResIds falls back to avatar0.
            iv.setImageDrawable(Drawables.getInstance().getDrawable(
                    activity.getResources(), R.drawable.avatar0));
        }
        else
        {
            int resId = AvatarConstants.avatarResIds.get(profile.getAvatar());
            iv.setImageDrawable(Drawables.getInstance().getDrawable(
                    activity.getResources(), resId));
        }

        return iv;
    }
}
