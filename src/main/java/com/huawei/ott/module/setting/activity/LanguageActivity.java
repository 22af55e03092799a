/*
 * Lets the user pick a display language from the session's custom config and applies it by
 * changing the current profile. onCreate builds a pad or phone title bar. If a session with custom
 * config exists, it loads the languages, finds the profile, marks the stored language in the list
 * and creates the ProfileController. Item taps only move the selection and dim or highlight the OK
 * button. OK sends a profile change only when the chosen language id differs from the applied one.
 * On success the language is saved, strings are reloaded and the main activity is started again.
 */
package com.huawei.ott.module.setting.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.base.PadMainActivity;
import com.huawei.ott.module.base.PhoneMainActivity;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.mytv.controller.ProfileCallback;
import com.huawei.ott.module.mytv.controller.ProfileController;
import com.huawei.ott.module.setting.adapter.LanguageAdapter;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.cache.SettingLanguageUtil;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.DelProfileResponse;
import com.huawei.ott.vpe.response.ModifyProfileResponse;
import com.huawei.ott.vpe.vpenode.Language;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class LanguageActivity extends BaseActivity implements AdapterView.OnItemClickListener, TitleBarCallback, ProfileCallback
{
    @InjectView(R.id.rating_list)
    private NoScrollListView languageList;

    @InjectView(R.id.profile_level_top)
    private TitleBar titleBar;

    /**
     * Replaced in onCreate by the session's list; it stays empty when there is no session or
     * custom config.
     */
    private List<Language> languages = new ArrayList<Language>();

    private SessionService sessionService;

    private Session session;

    private Profile profile;

    private LanguageAdapter adapter;

    private ProfileController profileModifier;

    /**
     * Index into languages that OK applies. It stays 0 unless the stored language matched an entry
     * or the user tapped one.
     */
    private int selectedIndex;

    private Language selectedLanguage;

    private TextViewExt rightText;

    /**
     * Id of the language now applied. onButtonClick and onItemClick compare against it to decide
     * whether a pick counts as a change.
     */
    private String selectedLanguageId = "";

    private String currentLanguage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info("LanguageActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_level);

        if (DeviceInfo.isPad())
        {
            setFinishOnTouchOutside(false);
            LinearLayoutExt relativelayout = (LinearLayoutExt) findViewById(R.id.profile_view);
            relativelayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 4, R.color.C50));
            setupPadTitleBar();
        }
        else
        {
            setupPhoneTitleBar();
        }

        sessionService = SessionService.getInstance();
        session = sessionService.getSession();
        // Without a session or its custom config the method returns here. adapter, profile and
        // profileModifier stay unset and the list gets no items.
        if (session == null || session.getCustomConfig() == null)
        {
            return;
        }

        languages = session.getCustomConfig().getLanguageList();
        profile = getCurrentProfile();
        setupLanguageList();
        profileModifier = new ProfileController(this, this);
    }

    private void setupPhoneTitleBar()
    {
        titleBar.setCallback(this);
        // Slot 0 is the back icon, slot 1 the title and slot 2 the OK text. onButtonClick reacts
        // to slots 0 and 2.
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0, (int) getResources().getDimension(R.dimen.profile_management_24dp), (int) getResources().getDimension(
                R.dimen.profile_management_24dp));
        titleBar.setButton(1, null, Strings.getInstance().getString(R.string.menu_setting_language), false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.setButton(2, null, Strings.getInstance().getString(R.string.ok), true);
        titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.setFontSize(2, R.style.T4);
        rightText = titleBar.getRightText();
        rightText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C1));
        // On a phone OK starts half transparent, meaning nothing to apply. onItemClick switches
        // the alpha between 0.5 and 1.
        rightText.setAlpha(0.5f);
    }

    private void setupPadTitleBar()
    {
        titleBar.setCallback(this);
        titleBar.setButton(0, null, Strings.getInstance().getString(R.string.btn_back), true);
        titleBar.setFontSize(0, R.style.T3);
        titleBar.setButtonSize(0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.setButton(1, null, Strings.getInstance().getString(R.string.menu_setting_language), false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleBar.setButton(2, null, Strings.getInstance().getString(R.string.ok), true);
        titleBar.setFontSize(2, R.style.T3);
        titleBar.setButtonSize(2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightText = titleBar.getRightText();
        // On a pad the OK state shows as text color instead: C6 when nothing changed and C10 for a
        // new choice, as set in onItemClick.
        rightText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        titleBar.setButtonTextColor(0, R.color.C10);
        titleBar.setButtonTextColor(1, R.color.C2);
        titleBar.setTitleBarBG(android.R.color.transparent);
        titleBar.setFontSize(1, R.style.T2);

    }

    private void setupLanguageList()
    {
        adapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(adapter);
        languageList.setDivider(Drawables.getInstance().getDrawableColor(getResources(), R.color.C57));
        languageList.setDividerHeight(DensityUtil.dip2px(this, 0.5625f));
        // The list background must be a GradientDrawable or this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) languageList.getBackground();
        gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
        currentLanguage = SettingLanguageUtil.getLanguage();
        // Matches entries by name against the stored language. If several share the name, the last
        // one wins. If none match, selectedIndex stays 0 and selectedLanguageId keeps its initial
        // value. Example: for entries [English, Français] and a stored Français, index 1 is
        // highlighted and its id is remembered.
        for (int i = 0; i < languages.size(); i++)
        {
            if (languages.get(i).getName().equals(currentLanguage))
            {
                selectedLanguageId = languages.get(i).getId();
                selectedIndex = i;
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        }
        languageList.setOnItemClickListener(this);
    }

    /**
     * A guest session uses the first entry of its profile list; any other session uses its own
     * profile.
     */
    private Profile getCurrentProfile()
    {
        Profile p;
        if (session.isGuest())
        {
            p = session.getProfileList().get(0);
        }
        else
        {
            p = session.getProfile();
        }

        return p;
    }

    /**
     * id 0 closes the screen and id 2 applies the selection. The title, id 1, does nothing.
     */
    @Override
    public void onButtonClick(int id)
    {
        if (id == 0)
        {
            this.finish();
        }
        else if (2 == id)
        {
            String profileName = profile.getName();
            String profileId = profile.getId();
            // selectedIndex starts at the entry matching the stored language, or 0 if none matched,
            // so pressing OK without picking an item sends the first language only in that case.
            selectedLanguage = languages.get(selectedIndex);
            // Nothing is sent when the chosen id equals the one already applied.
            if (!selectedLanguageId.equals(selectedLanguage.getId()))
            {
                // The applied id is updated before the request finishes. A second OK with the same
                // choice therefore sends nothing, whatever the first request's outcome.
                selectedLanguageId = selectedLanguage.getId();
                DebugLog.info("LanguageActivity", "onItemClick languageId=" + selectedLanguageId);
                // A new Profile with only id, name and language set is sent to the controller.
                Profile temp = new Profile();
                temp.setId(profileId);
                temp.setName(profileName);
                // Only an all-digit id is sent as the language number; "2", for example, becomes
                // 2. Other ids leave the language unset. Digits too large for an int, such as
                // "99999999999", throw and are only logged.
                if (!TextUtils.isEmpty(selectedLanguageId) && TextUtils.isDigitsOnly(selectedLanguageId))
                {
                    try
                    {
                        temp.setLang(Integer.parseInt(selectedLanguageId));
                    }
                    catch (NumberFormatException e)
                    {
                        DebugLog.error("LanguageActivity", "Integer.parseInt exception");
                    }
                }
                // The result comes back through onModifyProfileSuccess, onModifyProfileFailed or
                // onProfileException.
                profileModifier.modifyProfile(temp, "", "", "");
            }

        }
    }

    /**
     * Moves the highlight and remembers the pick without sending anything. OK looks active only
     * when the pick's id differs from the applied one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        selectedIndex = position;
        selectedLanguage = languages.get(position);
        if (DeviceInfo.isPad())
        {
            if (selectedLanguageId.equals(selectedLanguage.getId()))
            {
                rightText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
            }
            else
            {
                rightText.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C10));
            }
        }
        else
        {
            if (selectedLanguageId.equals(selectedLanguage.getId()))
            {
                rightText.setAlpha(0.5f);
            }
            else
            {
                rightText.setAlpha(1);
            }
        }
    }

    /**
     * Saves the chosen language name, marks it as picked by the user and reloads strings for it.
     * It then starts the main activity for this device type and closes this screen. The profile
     * argument is not used.
     */
    @Override
    public void onModifyProfileSuccess(String profile)
    {
        rightText.setAlpha(1);
        SettingLanguageUtil.setLanguage(selectedLanguage.getName());
        SettingLanguageUtil.setUserSelectedLanguage();
        Strings.getInstance().parse(selectedLanguage.getName(), true);
        Intent intent = DeviceInfo.isPad() ? new Intent(this, PadMainActivity.class) : new Intent(this, PhoneMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onModifyProfileFailed(ErrorMessage errorMessage, ModifyProfileResponse response)
    {
        // A null response passes null as the member type. The toast is skipped for error codes
        // that ErrorCodeUtil reports as ignored.
        if (!ErrorCodeUtil.isIgnoredErrorCode(response != null ? response.getMemType() : null, errorMessage.getCode()))
        {
            ToastUtil.show(this, errorMessage.getMessage());
        }
    }

    /**
     * Exceptions from the profile request are only logged; the selection and button state are left
     * as they were.
     */
    @Override
    public void onProfileException(Exception exception)
    {
        DebugLog.error("LanguageActivity", exception);
        DebugLog.debug("LanguageActivity", "modifyProfileException");
    }

    /**
     * Delete callbacks come with the ProfileCallback interface; this screen only logs them.
     */
    @Override
    public void onDeleteProfileSuccess(String result)
    {
        DebugLog.debug("LanguageActivity", "deleteProfileRoleSuccess");

    }

    @Override
    public void onDeleteProfileFailed(ErrorMessage errorMessage, DelProfileResponse response)
    {
        DebugLog.debug("LanguageActivity", "[deleteProfileRoleFail] errorMessage.getMessage()=" + errorMessage.getMessage());
    }

}
