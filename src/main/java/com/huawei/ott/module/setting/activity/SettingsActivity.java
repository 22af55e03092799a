/*
 * Shows the settings menu as a list of string resource ids and opens the screen matching the
 * tapped entry. The improvement-plan entry appears only when the session's custom config has a
 * report-enable value other than "0". itemIds fixes the order the adapter shows, and onItemClick
 * maps positions back through the same array. The device-name and language screens are started for
 * a result, and onActivityResult then redraws the list.
 */
package com.huawei.ott.module.setting.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageButtonExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.setting.adapter.SettingsAdapter;
import com.huawei.ott.module.setting.devicename.DeviceNameUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

import roboguice.inject.InjectView;

/**
 * Description : For main menu Settings.
 */
public class SettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    @InjectView(R.id.items_listView)
    private ListView settingsList;

    private ImageButtonExt backButton;

    private TextViewExt padCloseButton;

    private SettingsAdapter adapter;

    private Session session;

    /**
     * String resource ids in display order. The same array goes to the adapter and to onItemClick,
     * so both agree on what each position means.
     */
    private int[] itemIds;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info("SettingsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SessionService sessionService = SessionService.getInstance();
        session = sessionService.getSession();
        // A null session, config or value gives the short list, the same as "0". Example: "1"
        // gives six entries with the improvement plan at position 3. Otherwise there are five
        // entries and feedback moves to position 3.
        if (session != null && session.getCustomConfig() != null && session.getCustomConfig().getReportEnable() != null
                && !"0".equals(session.getCustomConfig().getReportEnable()))
        {
            itemIds = new int[] { R.string.device_name, R.string.menu_setting_language, R.string.about, R.string.join_improvement_plan, R.string.feedback,
                    R.string.menu_setting_prompt };
        }
        else
        {
            itemIds = new int[] { R.string.device_name, R.string.menu_setting_language, R.string.about, R.string.feedback, R.string.menu_setting_prompt };
        }
        if (DeviceInfo.isPad())
        {
            // Keeps the pad window open when the user touches outside it.
            setFinishOnTouchOutside(false);
            LinearLayoutExt relativelayout = (LinearLayoutExt) findViewById(R.id.setting_view);
            relativelayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 4, R.color.C50));
            padCloseButton = (TextViewExt) findViewById(R.id.button_back_pad);
            padCloseButton.setText(Strings.getInstance().getString(R.string.btn_close));
            padCloseButton.setOnClickListener(new SettingsPadCloseListener(this));
        }
        else
        {
            backButton = (ImageButtonExt) findViewById(R.id.button_back);
            backButton.setOnClickListener(new SettingsBackListener(this));
        }

        adapter = new SettingsAdapter(this, itemIds);
        settingsList.setAdapter(adapter);
        settingsList.setDivider(Drawables.getInstance().getDrawableColor(getResources(), R.color.C57));
        // The divider is a fixed 1 pixel, while the outer border below is scaled by screen
        // density.
        settingsList.setDividerHeight(1);
        // The list background must be a GradientDrawable or this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) settingsList.getBackground();
        gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(getResources(), R.color.C57));
        settingsList.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DebugLog.info("SettingsActivity", "onActivityResult:requestCode = " + requestCode + "resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws after any OK result, and always after request 2, the language screen, whatever
        // its result. Both checks can pass, which only redraws twice.
        if (RESULT_OK == resultCode)
        {
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 2)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
    {
        DebugLog.info("SettingsActivity", "onItemClick(), id = " + view.toString());
        // Positions outside the array become -1, which falls through to the default branch.
        int selectedId = (position >= 0 && position < itemIds.length) ? itemIds[position] : -1;
        switch (selectedId)
        {
            // Switching on the resource id and not on the position keeps each action correct for
            // both the five- and six-entry lists.
            case R.string.about:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                DebugLog.info("SettingsActivity", "startActivity to AboutActivity");
                break;
            case R.string.device_name:
                // For guests the device-name tap does nothing.
                if (!session.isGuest())
                {
                    Intent intent = new Intent(this, DeviceNameActivity.class);
                    intent.putExtra("deviceName", DeviceNameUtil.getDeviceName2());
                    // Request 1 passes the current device name. An OK result triggers the redraw
                    // in onActivityResult.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.string.feedback:
                Intent feedBackIntent = new Intent(this, FeedBackActivity.class);
                startActivity(feedBackIntent);
                DebugLog.info("SettingsActivity", "startActivity to FeedBackActivity");
                break;
            case R.string.join_improvement_plan:
                Intent improvementIntent = new Intent(this, ImprovementActivity.class);
                startActivity(improvementIntent);
                DebugLog.info("SettingsActivity", "startActivity to ImprovementActivity");
                break;
            case R.string.menu_setting_language:
                Intent languageIntent = new Intent(this, LanguageActivity.class);
                // Request 2 makes onActivityResult redraw the list however the language screen
                // ends.
                startActivityForResult(languageIntent, 2);
                DebugLog.info("SettingsActivity", "startActivity to LanguageActivity");
                break;
            default:
                DebugLog.debug("SettingsActivity", "Not a valid item.");
                break;
        }
    }
}
