/*
 * Lets the user pick a credit limit from a list of values and returns the choice to the launching
 * screen. The values come from a comma-separated range string: first from the session's custom
 * config, otherwise from the "quota_list_range" extension parameter in configurations fetched
 * through ConfigurationController. quotaListRange holds that raw string and quotaList its split
 * items; both stay null until a non-empty range is found, and both initChoice and onItemClick read
 * quotaList. The current value arrives under "LIMIT" and is read before initView so initChoice can
 * mark it. A tap returns the chosen value under "LIMIT_BACK" with result code 4.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.composite.titlebar.TitleBarCallback;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.listview.NoScrollListView;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.mytv.adapter.CreditLimitAdapter;
import com.huawei.ott.module.mytv.controller.ConfigurationCallback;
import com.huawei.ott.module.mytv.controller.ConfigurationController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.Configuration;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.NamedParameter;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Acts as its own list click listener, title bar callback and configuration callback, so the
 * controller's results come back to this instance.
 */
public class ProfileLimitActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TitleBarCallback, ConfigurationCallback {

    private static final String TAG = "ProfileLimitActivity";

    @InjectView(R.id.credit_limit_list)
    private NoScrollListView limitListView;

    @InjectView(R.id.profile_limit_top)
    private TitleBar titleBar;

    private ConfigurationController limitPresenter;

    /**
     * Configurations from the last successful query; filled in onConfigurationsLoaded and scanned
     * by extractQuotaListRange.
     */
    private List<Configuration> configurations;

    private CreditLimitAdapter limitAdapter;

    /**
     * Current limit: the "LIMIT" extra at start, then the tapped value; this is what gets returned
     * even when a tap is out of range.
     */
    private String limit;

    private Intent intent;

    /**
     * Raw comma-separated range, for example "50,100,200"; null or empty means no values are known
     * yet.
     */
    private String quotaListRange;

    /**
     * Items split from quotaListRange; stays null until parseQuotaList sees a non-empty range.
     */
    private String[] quotaList;

    private Session session;

    private SessionService sessionService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_credit_limit);
        // Created before initData, which may start a query through it.
        limitPresenter = new ConfigurationController(this, this);
        // Runs before initView so limit is set when initChoice compares it to each value.
        getLimitFromIntent();
        initData();
        initView();
        initListener();
    }

    /**
     * initListener.
     */
    private void initListener() {
        DebugLog.debug(TAG, "initListener()");
        limitListView.setOnItemClickListener(this);
    }

    /**
     * initView.
     */
    private void initView() {
        DebugLog.debug(TAG, "initView");
        // When the range has to be fetched, quotaList is still null at this point, so the adapter
        // gets null. onConfigurationsLoaded sets a new adapter with the parsed list afterwards.
        limitAdapter = new CreditLimitAdapter(this, quotaList);
        limitListView.setAdapter(limitAdapter);
        limitListView.setDivider(Drawables.getInstance().getDrawableColor(getResources(),
                R.color.C57));
        limitListView.setDividerHeight(DensityUtil.dip2px(this, 0.5625f));

        // The list's layout background must be a GradientDrawable, or this cast throws
        // ClassCastException; it gets the same thin C57 stroke as the divider.
        GradientDrawable background = (GradientDrawable) limitListView.getBackground();
        background.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                getResources(), R.color.C57));
        // Marks the incoming limit now if the range came from the config; after a remote load,
        // onConfigurationsLoaded runs it again on the new adapter.
        initChoice();
        // On tablets the screen is drawn as a framed panel that outside taps do not close, with
        // the scroll view moved back to its top.
        if (DeviceInfo.isPad()) {
            setFinishOnTouchOutside(false);
            LinearLayoutExt profileView = (LinearLayoutExt) this.findViewById(R.id.profile_view);
            GradientDrawable gradientDrawable = Drawables.getInstance().createGradientDrawable(
                    this, 4f, R.color.C50);
            gradientDrawable.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance()
                    .getColor(getResources(), R.color.C57));
            profileView.setBackgroundDrawable(gradientDrawable);

            ScrollView scrollView = (ScrollView) this.findViewById(R.id.scrollview);
            scrollView.smoothScrollTo(0, 0);

            setupPadTitleBar();
        } else {
            setupPhoneTitleBar();
        }

        titleBar.setCallback(this);
        titleBar.setButton(1, null,
                Strings.getInstance().getString(R.string.credit_limit), false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Tablet title bar: transparent background, title in style T2 and colour C2, and a left "back"
     * text button in T3 and C10 moved right by the 12dp dimension; the cast assumes the left
     * text's parent is a RelativeLayout.
     */
    private void setupPadTitleBar() {
        titleBar.setTitleBarBG(android.R.color.transparent);
        titleBar.setFontSize(1, R.style.T2);
        titleBar.setButtonTextColor(1, R.color.C2);
        titleBar.setFontSize(0, R.style.T3);
        titleBar.setButtonTextColor(0, R.color.C10);
        titleBar.setButton(0, null, Strings.getInstance().getString(R.string.btn_back), true);
        titleBar.setButtonSize(0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams leftTxtParams = (LayoutParams) titleBar.getLeftText().getLayoutParams();
        leftTxtParams.leftMargin = (int) getResources().getDimension(R.dimen.profile_management_12dp);
    }

    /**
     * Phone title bar: a left button with no text, sized to the 24dp square from resources.
     */
    private void setupPhoneTitleBar() {
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0,
                (int) getResources().getDimension(R.dimen.profile_management_24dp),
                (int) getResources().getDimension(R.dimen.profile_management_24dp));
    }

    /**
     * initData.
     */
    private void initData() {
        DebugLog.debug(TAG, "initData()");
        sessionService = SessionService.getInstance();
        session = sessionService.getSession();
        // Starts empty so onConfigurationsLoaded can clear and refill it.
        configurations = new ArrayList<Configuration>();
        CustomConfig customConfig = session.getCustomConfig();
        // A missing config leaves quotaListRange null, which the check below treats the same as an
        // empty string.
        if (null != customConfig) {
            quotaListRange = customConfig.getQuotaListRange();
        }
        DebugLog.info(TAG, "[initData] quotaListString=" + quotaListRange);
        // A configured range is parsed at once with no request; only an empty or missing one
        // triggers the remote query.
        if (!TextUtils.isEmpty(quotaListRange)) {
            parseQuotaList();
        } else {
            requestExtensionInfo();
        }
    }

    /**
     * initChoice.
     */
    private void initChoice() {
        DebugLog.debug(TAG, "initChoice");
        if (quotaList != null) {
            // Example: range "50,100,200" and limit "100" select position 1. Values must match
            // exactly, so "50, 100" yields " 100" and never matches "100"; with no match nothing
            // is selected, and with duplicates the last match wins.
            for (int i = 0; i < quotaList.length; i++) {
                String name = quotaList[i];

                if ((limitAdapter != null)
                        && (limit.equals(String.valueOf(name)))) {
                    limitAdapter.setSelectedPosition(i);
                    DebugLog.info(TAG, "[initChoice] position=" + i);
                    limitAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * getLimitFromIntent.
     */
    private void getLimitFromIntent() {
        DebugLog.debug(TAG, "getLimitFromIntent()");
        // limit stays null when there is no intent or no extras; the intent is kept so onItemClick
        // can return it with the result extras.
        intent = getIntent();
        if (null != intent) {
            Bundle bunlde = intent.getExtras();
            if (bunlde != null) {
                limit = bunlde.getString("LIMIT");
            }
        }
    }

    @Override
    public void onButtonClick(int position) {
        DebugLog.info(TAG, "onClick(),[left=0, center=1,right=2]position =" + position);
        // Only the left button (0) acts, closing the screen without setting a result; other
        // positions do nothing.
        switch (position) {
        case 0:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the index; an out-of-range position keeps the incoming limit, which is then
        // returned unchanged.
        if (position >= 0 && position < quotaList.length) {
            limit = quotaList[position];
        }
        intent.putExtra("LIMIT_BACK", limit);
        // The caller receives result code 4 with the chosen value under "LIMIT_BACK".
        setResult(4, intent);
        finish();
    }

    /**
     * requestExtensionInfo.
     */
    public void requestExtensionInfo() {
        DebugLog.debug(TAG, "getExtensionInfo");
        // "0" is passed straight to the controller; the loading dialog stays up until one of the
        // configuration callbacks dismisses it.
        limitPresenter.queryConfigurations("0");
        LoadingDialog.showLoading(this);
    }

    @Override
    public void onConfigurationError(String exception) {
        DebugLog.debug(TAG, "getExtensionInfoException");
        // On failure quotaList stays null, so the list remains without values, and a toast reports
        // the error.
        LoadingDialog.dismissLoading();
        ToastUtil.showToast(this, getString(R.string.message_get_data_exception));
    }

    @Override
    public void onConfigurationsLoaded(List<Configuration> result) {
        DebugLog.debug(TAG, "[getExtensionInfoSuccess] extensionInfo.size()=" + result.size());
        LoadingDialog.dismissLoading();
        configurations.clear();
        configurations.addAll(result);
        // Order matters here: the range must be extracted before it is split, and the new adapter
        // must exist before initChoice marks the incoming limit on it.
        extractQuotaListRange();
        parseQuotaList();
        limitAdapter = new CreditLimitAdapter(this, quotaList);
        limitListView.setAdapter(limitAdapter);
        initChoice();
    }

    /**
     * getQuotaListString.
     */
    private void extractQuotaListRange() {
        DebugLog.debug(TAG, "getQuotaListString");
        // Every configuration is scanned, and break leaves only the inner loop, so if several
        // configurations carry "quota_list_range" the last one wins. If none does, quotaListRange
        // keeps its earlier value.
        for (int i = 0; i < configurations.size(); i++) {
            List<NamedParameter> namedParameters = configurations.get(i).getExtensionInfo();
            for (int j = 0; j < namedParameters.size(); j++) {
                NamedParameter namedParameter = namedParameters.get(j);
                if (namedParameter.getKey().equals("quota_list_range")) {
                    String value = namedParameter.getValue();
                    DebugLog.info(TAG, "value=" + value);
                    quotaListRange = value;
                    break;
                }
            }
        }
    }

    /**
     * getQuotaList.
     */
    private void parseQuotaList() {
        DebugLog.debug(TAG, "getQuotaList");
        // An empty range leaves quotaList as it was. split drops trailing empty items, so
        // "50,100," gives two values, while an empty item in the middle, as in "50,,100", stays as
        // an empty string.
        if (null != quotaListRange && !TextUtils.isEmpty(quotaListRange)) {
            quotaList = quotaListRange.split(",");
        }
    }

    @Override
    protected void onStart() {
        // The lifecycle overrides from here on only log and defer to the superclass.
        DebugLog.info(TAG, "onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {
        DebugLog.info(TAG, "onResume()");
        super.onResume();
    }

    @Override
    protected void onPause() {
        DebugLog.info(TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        DebugLog.info(TAG, "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DebugLog.info(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        DebugLog.info(TAG, "onRestart()");
        super.onRestart();
    }

}
