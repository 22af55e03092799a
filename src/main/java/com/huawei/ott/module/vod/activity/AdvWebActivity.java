/*
 * Shows an advertisement web page and reports one click on it. onCreate styles the title bar,
 * creates the report controller and reads the profile and subscriber ids from the session. It then
 * calls loadAdvPage, which takes the page URL and content key from the intent extras, loads the
 * URL with file access turned off and calls reportAdv. reportAdv sends a single AdvertisementInfo
 * carrying the content key, the current UTC time and a click flag. The back button closes the
 * activity.
 */
package com.huawei.ott.module.vod.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.vod.browse.AdvReportController;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.http.SessionService;

import roboguice.inject.InjectView;

public class AdvWebActivity extends BaseActivity implements View.OnClickListener
{
    @InjectView(R.id.show_adv_page)
    private WebView webView;
    
    @InjectView(R.id.web_layout)
    private RelativeLayout webLayout;
    
    @InjectView(R.id.adv_webview_back)
    private ImageViewExt backButton;
    
    @InjectView(R.id.title_bar_adv)
    private RelativeLayoutExt titleBar;
    
    protected String subscribeId;
    
    protected String profileId;
    
    private String pageUrl = "";
    
    private String contentKey = "";
    
    private AdvReportController reporter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_webview);
        
        titleBar.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C56));
        this.reporter = new AdvReportController(this);
        // Both ids must be read before loadAdvPage below, because reportAdv passes them to the
        // controller.
        this.profileId = SessionService.getInstance().getSession().getProfileId();
        this.subscribeId = SessionService.getInstance().getSession().getSubscribeId();
        
        this.webLayout.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        loadAdvPage();
    }
    
    private void loadAdvPage()
    {
        pageUrl = getIntent().getStringExtra("href");
        contentKey = getIntent().getStringExtra("advContentKey");
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl(pageUrl);
        reportAdv(contentKey);
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.adv_webview_back)
        {
            finish();
        }
    }
    
    /**
     * Builds a one-entry report array from the content key, the current time and a click value of
     * 1, and hands it to the controller with the session ids.
     */
    protected void reportAdv(String contentKey)
    {
        AdvertisementInfo[] advArray = new AdvertisementInfo[1];
        AdvertisementInfo advInfo = new AdvertisementInfo();
        advInfo.setAdvContentKey(contentKey);
        // The current time from NtpTimeService is formatted as a 14-digit yyyyMMddHHmmss local
        // string and then converted to UTC.
        String time =
            DateCalendarUtils.converLocalToUTCDate(DateCalendarUtils.formatDate(NtpTimeService.getCurrentTime(),
                "yyyyMMddHHmmss"));
        
        // The digits are regrouped into the form yyyy-MM-ddTHH:mm:ssZ. If the conversion returns
        // null or fewer than 14 characters, the display time is left unset and the report is still
        // sent.
        if (time != null && time.length() >= 14)
        {
            String parsedTime =
                time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + "T"
                    + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14) + "Z";
            advInfo.setDisplayTime(parsedTime);
        }
        
        advInfo.setIsClick(1L);
        advArray[0] = advInfo;
        reporter.reportAdvertisement(subscribeId, profileId, advArray);
    }
}
