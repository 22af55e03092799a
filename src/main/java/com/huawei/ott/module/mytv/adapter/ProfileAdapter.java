/*
 * Feeds a list of user profiles, each row showing an avatar, name, level line, a mark for the
 * signed-in profile and a crown for a super profile. getView fetches the current session and
 * stores the row's holder in the shared holder field. bindProfile and showSuperCrown then write
 * through that field, so they only work right after getView has set it. setProfiles swaps the list
 * without redrawing.
 */
package com.huawei.ott.module.mytv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.mytv.profile.AvatarConstants;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * 
 * Profile Adapter..
 * 
 */
public class ProfileAdapter extends BaseAdapter {

	/**
	 * Session.
	 */
	private Session session;

	/**
	 * holder.
	 */
	private ProfileHolder holder;

	/**
	 * Inflater.
	 */
	private LayoutInflater inflater;

	/**
	 * context.
	 */
	private Context context;

	/**
	 * profiles.
	 */
	private List<Profile> profiles;

	/**
	 * Profile adapter constructor..
	 * 
	 * @param context
	 *            context
	 * @param profiles
	 *            Profile
	 */
	public ProfileAdapter(Context context, List<Profile> profiles) {
		this.context = context;
		this.profiles = profiles;
		this.inflater = LayoutInflater.from(context);
	}

	public void setProfiles(List<Profile> profiles) {
		// No notifyDataSetChanged here, so rows change only once the caller notifies.
		this.profiles = profiles;
	}

	@Override
	public int getCount() {
		if (profiles == null) {
			return 0;
		} else {
			return profiles.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return profiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		// The session is fetched again on every row so the signed-in mark follows the current
		// profile id.
		session = SessionService.getInstance().getSession();
		if (convertview == null) {
			holder = new ProfileHolder(this);
			// Passing the parent with false applies its layout params without attaching the row.
			convertview = inflater.inflate(R.layout.profile_management_item,
					parent, false);
			holder.itemLayout = (RelativeLayoutExt) convertview
					.findViewById(R.id.item_layout);
			holder.avatarImage = (ImageViewExt) convertview
					.findViewById(R.id.account_avatar);
			holder.loginIcon = (ImageViewExt) convertview
					.findViewById(R.id.login_profile);
			holder.crownIcon = (ImageViewExt) convertview
					.findViewById(R.id.crown);
			holder.nameText = (TextViewExt) convertview
					.findViewById(R.id.account_name);
			holder.levelText = (TextViewExt) convertview
					.findViewById(R.id.account_level);

			convertview.setTag(holder);
		} else {
			holder = (ProfileHolder) convertview.getTag();
		}
		if (profiles != null) {
			bindProfile(position);
		}
		return convertview;
	}

	/**
	 * Bind profile to list view item.
	 * 
	 * @param position
	 *            position to call
	 */
	private void bindProfile(int position) {
		String profileId = session.getProfileId();
		Profile profile = profiles.get(position);
		int resId = 0;
		String ss = profile.getAvatar();
		// An avatar name with no entry in avatarResIds falls back to avatar0.
		if (!AvatarConstants.avatarResIds.containsKey(ss)) {
            resId = R.drawable.avatar0;
            holder.avatarImage.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), resId));
        }else {
			resId = AvatarConstants.avatarResIds.get(ss);
			holder.avatarImage
			.setImageDrawable(Drawables.getInstance().getDrawable(context.getResources(), resId));
		}
		
		holder.nameText.setText(profile.getName());
		// The line is the level label, a colon, then the rating name; with an empty rating it ends
		// at the colon.
		StringBuilder strBuilder = new StringBuilder(Strings.getInstance()
				.getString(R.string.level));
		strBuilder.append(":");
		String raringString = profile.getRatingName();
		if (!TextUtils.isEmpty(raringString)) {
			strBuilder.append(raringString);
		}
		holder.levelText.setText(strBuilder.toString());
		// show current profile tag
		if (profileId.equals(profile.getId())) {
			holder.loginIcon.setVisibility(View.VISIBLE);
		} else {
			holder.loginIcon.setVisibility(View.GONE);
		}
		showSuperCrown(profile);
	}

	/**
	 * Whether the account is super.
	 * 
	 * @param profile
	 *            Profile class need's to use
	 */
	private void showSuperCrown(Profile profile) {
		if (profile.isSuper()) {
			holder.crownIcon.setVisibility(View.VISIBLE);
		} else {
			holder.crownIcon.setVisibility(View.GONE);
		}
	}
}
