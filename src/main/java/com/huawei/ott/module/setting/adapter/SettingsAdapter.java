/*
 * Builds the rows of the settings list from an array of string resource ids, one row per id, each
 * labelled with its string. getView recycles rows through SettingsViewHolder and adds per-row
 * content: the device name, greyed for guests, the display name of the current language, or a slip
 * button bound to the mobile-data prompt flag. The adapter is that button's toggle listener, so
 * onToggle writes the flag back through PromptUtil.
 */
package com.huawei.ott.module.setting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.slipbutton.OnToggleListener;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.module.setting.devicename.DeviceNameUtil;
import com.huawei.ott.module.util.PromptUtil;
import com.huawei.ott.vpe.cache.SettingLanguageUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.ISOCode;
import com.huawei.ott.vpe.vpenode.Language;

import java.util.List;

/**
 * Description: adapter for the items of the settings list.<br>
 */
public class SettingsAdapter extends BaseAdapter implements OnToggleListener {
    /** parent activity. */
    private Activity activity;
    /** layout inflater. */
    private LayoutInflater inflater;
    /** session. */
    private Session session;
    /** items(all ResIds and all are String). */
    private int[] items;

    /**
     * 构造函数
     * @param currentActivity parent activity
     * @param itemIds string resource ids of the items
     */
    public SettingsAdapter(Activity currentActivity, int[] itemIds) {
        activity = currentActivity;
        // items is kept as passed; its order is the row order.
        items = itemIds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null; in range the boxed resource id is returned.
        if (position >= 0 && position < items.length) {
            return items[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SettingsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SettingsViewHolder(this);
            inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_settings, null);
            viewHolder.nameView = (TextViewExt) convertView.findViewById(R.id.item_name);
            viewHolder.contentView = (TextViewExt) convertView.findViewById(R.id.item_content);
            viewHolder.iconView = (ImageViewExt) convertView.findViewById(R.id.item_detail);
            viewHolder.slipButton = (SlipButton) convertView.findViewById(R.id.slip_prompt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SettingsViewHolder) convertView.getTag();
        }
        /** session. */
        if (null == session) {
            // The session is fetched on first bind and reused afterwards.
            session = SessionService.getInstance().getSession();
        }

        if (pos >= 0 && pos < items.length) {
            viewHolder.nameView.setText(Strings.getInstance().getString(items[pos]));

            // Every bind resets the slip button to hidden and the detail icon to shown, since a
            // recycled row may have been the prompt row.
            viewHolder.slipButton.setVisibility(View.GONE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            // Ids are compared with the resource constants to pick the row's extra content; ids
            // matching none get only their label.
            if (R.string.device_name == items[pos]) {
                /** Get device info. */
                viewHolder.contentView.setText(DeviceNameUtil.getDeviceName2());
                /**
                 * 游客模式下设备名称置灰，并隐藏详情图标
                 *
                 */
                if (session.isGuest()) {
                    viewHolder.contentView.setTextColor(Colors.getInstance().getColor(activity.getResources(),
                            R.color.C6));
                    viewHolder.iconView.setVisibility(View.GONE);
                }
            } else if (R.string.menu_setting_language == items[pos]) {
                viewHolder.contentView.setText(getCurrentLanguageName());
            } else if (R.string.menu_setting_prompt == items[pos]) {
                boolean isMobileDataPrompt = PromptUtil.getInstance().isMobileDataPrompt();
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.slipButton.setVisibility(View.VISIBLE);
                // Passes the stored prompt flag and this adapter as the toggle listener.
                viewHolder.slipButton.initialize2(true, isMobileDataPrompt, this);
            }
        }
        return convertView;
    }

    /**
     * get display name of the selected language
     *
     * @return display name, or empty string if none is found
     */
    private String getCurrentLanguageName() {
        // The saved language is mapped in two steps: find the configured Language whose name
        // equals it, then the ISOCode whose code equals that name. E.g. saved "en", a Language
        // named "en" and an ISOCode "en" named "English" give "English".
        CustomConfig cfg = SessionService.getInstance().getSession().getCustomConfig();
        List<ISOCode> isoList = cfg.getISOCodeList();
        List<Language> languages = cfg.getLanguageList();
        String language = SettingLanguageUtil.getLanguage();
        // Null or empty lists skip the search.
        if (languages != null && !languages.isEmpty() && isoList != null && !isoList.isEmpty()) {
            for (Language lng : languages) {
                if (lng != null && language.equals(lng.getName())) {
                    for (ISOCode iso : isoList) {
                        if (iso != null && iso.getCode() != null && iso.getCode().equals(lng.getName())) {
                            return iso.getName();
                        }
                    }
                }
            }
        }
        // Reached when a list is missing or no pair matches.
        return "";
    }

    /** {@inheritDoc} */
    @Override
    public void onToggle(boolean on) {
        // Called by the slip button; the new state is stored at once.
        PromptUtil.getInstance().setMobileDataPrompt(on);
    }

}
