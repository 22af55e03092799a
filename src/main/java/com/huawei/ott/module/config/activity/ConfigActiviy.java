/*
 * Shows an editable screen of app configuration values and writes the edited values back to the
 * stored configuration. onCreate loads the config and builds the login-type map. refreshddms then
 * fills the fields, wires the click listeners, and fills the spinner and build version. Login type
 * is translated between stored value and spinner position through lgMap in both directions, so
 * initMap must run before initSpinner. Saving reads every field back into a freshly fetched
 * config, persists it with ConfigUtil.saveToFile and closes the screen.
 */
package com.huawei.ott.module.config.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.EditTextExt;
import com.huawei.ott.gadget.extview.ImageButtonExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.slipbutton.SlipButton;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.setting.activity.ImprovementActivity;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.config.AppConfig;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.http.SessionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import roboguice.inject.InjectView;

public class ConfigActiviy extends BaseActivity implements View.OnClickListener {
	/**
	 * Stored login-type values; lgMap maps them to the spinner positions below.
	 */
	public static final Integer KEY_SUBSCRIBER = 0;
	public static final Integer KEY_PROFILE = 1;

	/**
	 * Spinner positions that also serve as list indices in initSpinner, so the subscriber option
	 * must be added before the profile one.
	 */
	private static final Integer POSITION_SUBSCRIBER = 0;
	private static final Integer POSITION_PROFILE = 1;
	private static final String TAG = "ConfigActiviy";
	/**
	 * Config loaded in onCreate and read only when filling the fields; saveConfig fetches its own
	 * instance.
	 */
	private AppConfig appConfig = null;

	@InjectView(R.id.button_back)
	private ImageButtonExt backButton;

	@InjectView(R.id.button_img)
	private TextViewExt imageButton;

	@InjectView(R.id.cfg_eds)
	private EditTextExt etEds;
	
	@InjectView(R.id.cfg_spare_eds)
	private EditTextExt etSpareEds;

	@InjectView(R.id.https_switch)
	private SlipButton httpsSwitch;
	
	@InjectView(R.id.curl_new_3des)
	private SlipButton new3DesSwitch;

	@InjectView(R.id.login_type)
	private Spinner lgSpinner;

	@InjectView(R.id.cfg_dlna_swipe_timeout)
	private EditTextExt etSwipeTimeout;

	@InjectView(R.id.cfg_dlna_get_position_interval)
	private EditTextExt etPositionRate;

	@InjectView(R.id.cfg_resource_package_version)
	private EditTextExt etSourceVersion;

	@InjectView(R.id.cfg_save_btn)
	private ButtonExt save_btn;

	@InjectView(R.id.cfg_build_version)
	private EditTextExt tv_build_version;

	/**
	 * Maps stored login type to spinner position, filled by initMap: KEY_SUBSCRIBER to 0 and
	 * KEY_PROFILE to 1.
	 */
	Map<Integer, Integer> lgMap = new HashMap<Integer, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.info(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		appConfig = ConfigUtil.getConfig(SessionService.getAppContext());
		setContentView(R.layout.activity_config);
		// initMap must run before refreshddms, because initSpinner looks up the spinner position
		// in lgMap.
		initMap();
		refreshddms();
	}

	private void refreshddms() {
		etEds.setText(appConfig.getEdsURL());
		etSpareEds.setText(appConfig.getSparedEdsURL());
		httpsSwitch.setChecked(appConfig.isUseHTTPS());
		new3DesSwitch.setChecked(appConfig.isNew3DES());
		etSwipeTimeout.setText(appConfig.getDLNASwipeTimeout());
		etPositionRate.setText(appConfig.getDLNAGetPositionInterval());
		// Concatenating with an empty string turns the numeric resource version into text for the
		// field.
		etSourceVersion.setText(appConfig.getResourceVersion() + "");
		backButton.setOnClickListener(this);
		imageButton.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		initSpinner();
		showVersion();
	}

	/**
	 * Reads the versionName of this app's own package; if the lookup fails, the field keeps its
	 * previous text and the error is logged.
	 */
	private void showVersion() {
		PackageManager pm = getPackageManager();
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = pm.getPackageInfo(getPackageName(), 0);
			tv_build_version.setText(pkgInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			DebugLog.error(TAG, e);
		}
	}

	private void initSpinner() {
		List<String> optionList = new ArrayList<String>();
		// add(index, value) uses positions 0 then 1, so the order of these two calls must stay as
		// it is.
		optionList.add(POSITION_SUBSCRIBER, Strings.getInstance().getString(R.string.login_type_subscriber));
		optionList.add(POSITION_PROFILE, Strings.getInstance().getString(R.string.login_type_profile));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList);
		lgSpinner.setAdapter(adapter);

		// The stored login type is turned into a position through lgMap, e.g. stored 1 gives
		// position 1 and selects the profile option.
		lgSpinner.setSelection(toSpinnerPosition(appConfig.getLoginType()));
	}

	private void initMap() {
		lgMap.put(KEY_SUBSCRIBER, POSITION_SUBSCRIBER);
		lgMap.put(KEY_PROFILE, POSITION_PROFILE);
	}

	private Integer toSpinnerPosition(Integer value) {
		return lgMap.get(value);
	}

	/**
	 * Reverse lookup: it scans lgMap for the entry whose position equals value and returns that
	 * entry's key. For example, position 1 gives KEY_PROFILE, and any position not in the map
	 * falls back to KEY_SUBSCRIBER.
	 */
	private Integer toLoginType(Integer value) {

		Iterator<Entry<Integer, Integer>> it = null;
		Entry<Integer, Integer> pair = null;

		it = lgMap.entrySet().iterator();
		while (it.hasNext()) {
			pair = it.next();

			if (pair.getValue().equals(value)) {
				return pair.getKey();
			}
		}
		return KEY_SUBSCRIBER;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info(TAG, "onClick,view.getId()=" + v.toString());
		// Every handled button ends with finish(); the image button opens ImprovementActivity
		// first, and the save button writes the config first.
		switch (v.getId()) {
		case R.id.button_img:
			openImprovement();
			finish();
			break;
		case R.id.button_back:
			finish();
			break;
		case R.id.cfg_save_btn:
			saveConfig();
			finish();
			break;
		default:
			break;
		}
	}

	private void openImprovement() {
		Intent intent = new Intent(this, ImprovementActivity.class);
		startActivity(intent);
	}

	private void saveConfig() {

		// Fetches the config again instead of using the field, then overwrites each edited setting
		// on it.
		AppConfig appConfig = ConfigUtil.getConfig(SessionService.getAppContext());

		appConfig.setEdsURL(etEds.getText().toString().trim());
		appConfig.setSparedEdsURL(etSpareEds.getText().toString().trim());
		appConfig.setUseHTTPS(httpsSwitch.isChecked());
		appConfig.setNew3DES(new3DesSwitch.isChecked());
		// The spinner position is mapped back to a stored login type through toLoginType.
		appConfig.setLoginType(toLoginType(lgSpinner.getSelectedItemPosition()));
		appConfig.setDLNASwipeTimeout(etSwipeTimeout.getText().toString().trim());
		appConfig.setDLNAGetPositionInterval(etPositionRate.getText().toString().trim());
		// The resource version must parse as a float. Empty or non-numeric text is only logged, so
		// the previous version stays in the config while the other fields are still saved.
		try {
			float test = Float.parseFloat(etSourceVersion.getText().toString().trim());
			appConfig.setResourceVersion(test);
		} catch (NumberFormatException e) {
			DebugLog.error(TAG, "parseFloat exception");
		}

		// Persists only after all setters have run, so the file holds the full edited set.
		ConfigUtil.saveToFile(this.getApplicationContext(), appConfig);
	}
}
