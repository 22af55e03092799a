/*
 * A RelativeLayout holding one ImageView that cycles through the ads of one slot.
 * loadAdvertisement posts GetAdvRunnable on getAdvHandler. showAdv, the AdvView callback, takes
 * the items and the check interval: it posts AdvRotateRunnable on advSwitchHandler and, for a
 * positive interval, schedules the next request. Both handlers run on the main looper, and every
 * restart clears their queues first, so only one request loop and one rotation exist. pauseAdv and
 * resumeAdv bracket the page's lifecycle, and onClick opens the link of the ad last selected by
 * showAdv(int).
 */
package com.huawei.ott.module.vod.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.module.vod.activity.AdvWebActivity;
import com.huawei.ott.module.vod.controller.AdvController;
import com.huawei.ott.module.vod.controller.AdvView;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.List;

/**
 * In-page image ad of one ad slot. It asks the ad platform for the slot's ads, shows them in turn
 * for each one's display duration, asks again every check interval the platform returns, and
 * opens an ad's link on a tap.
 */
public class AdvertisementView extends RelativeLayout implements AdvView, View.OnClickListener
{
    private static final String TAG = "AdvertisementView";
    
    /**
     * The image of the ad on show; it stays invisible, not gone, until an image has loaded, as
     * Glide waits for a laid-out size before it loads.
     */
    ImageView advView;
    
    /**
     * Set only by showAdv, which also resets advIndex to 0. Both are package-private and within
     * reach of the runnables built with this view.
     */
    List<AdvItem> advList;
    
    int advIndex = 0;
    
    String advPlaceId;
    
    /**
     * Category (or other page content) id the slot is requested for.
     */
    String advContentId;
    
    /**
     * Seconds between two requests; 0 requests once.
     */
    long advCheckInterval = 0;
    
    /**
     * Schedules the slot requests. It is kept apart from advSwitchHandler so that either queue can
     * be cleared alone.
     */
    final Handler getAdvHandler = new Handler(Looper.getMainLooper());
    
    final Handler advSwitchHandler = new Handler(Looper.getMainLooper());
    
    private final GetAdvRunnable getAdvRunnable = new GetAdvRunnable(this);
    
    private final AdvRotateRunnable advRotateRunnable = new AdvRotateRunnable(this);
    
    private Context context;
    
    private AdvController advController;
    
    private BaseAdapter refreshAdapter;
    
    private String vodType;
    
    private String vodContentId;
    
    private String folderContentId;
    
    private String channelId;
    
    /**
     * The ad last selected by showAdv(int). It is set before its image loads, and onClick opens
     * its link.
     */
    private AdvItem shownItem;
    
    public AdvertisementView(Context context)
    {
        super(context);
        init(context);
    }
    
    public AdvertisementView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    public AdvertisementView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context)
    {
        this.context = context;
        advView = new ImageView(context);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        advView.setScaleType(ImageView.ScaleType.FIT_XY);
        advView.setVisibility(View.INVISIBLE);
        advView.setOnClickListener(this);
        // The params are RelativeLayout.LayoutParams, which the layout setters below cast back to.
        // The height follows the image until setPageAdvertisementLayout sets it.
        addView(advView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * Context used for the ad requests and to open an ad's link, when it is not the view's own.
     */
    public void setContext(Context context)
    {
        this.context = context;
        // Dropped so that the next requestAdv builds a controller with the new context.
        advController = null;
    }
    
    /**
     * The adapter of the list that holds this view as a header; it is refreshed when an ad shows
     * so that the header is measured again.
     */
    public void setAdapterForRefresh(BaseAdapter adapter)
    {
        this.refreshAdapter = adapter;
    }
    
    public void setVodType(String vodType)
    {
        this.vodType = vodType;
    }
    
    public void setAdvContentId(String contentId)
    {
        // Stored as vodContentId. requestAdv sends it as its own argument, beside the slot's
        // contentId from loadAdvertisement.
        this.vodContentId = contentId;
    }
    
    public void setFolderContentId(String folderContentId)
    {
        this.folderContentId = folderContentId;
    }
    
    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }
    
    /**
     * Starts asking for the ads of the slot placeId shown for the content contentId.
     */
    public void loadAdvertisement(String placeId, String contentId)
    {
        DebugLog.info(TAG, "loadAdvertisement, placeId = " + placeId);
        this.advPlaceId = placeId;
        this.advContentId = contentId;
        // Both queues are cleared first, so a pending rotation or request of the previous slot
        // cannot run after the new one starts.
        advSwitchHandler.removeCallbacksAndMessages(null);
        getAdvHandler.removeCallbacksAndMessages(null);
        getAdvHandler.post(getAdvRunnable);
    }
    
    /**
     * Stops the rotation and the repeated requests, e.g. while the page is paused.
     */
    public void pauseAdv()
    {
        getAdvHandler.removeCallbacksAndMessages(null);
        advSwitchHandler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Asks again for the slot loaded last, e.g. when the page comes back.
     */
    public void resumeAdv()
    {
        // Does nothing before the first loadAdvertisement.
        if (advPlaceId != null)
        {
            loadAdvertisement(advPlaceId, advContentId);
        }
    }
    
    void requestAdv(String placeId, String contentId)
    {
        if (advController == null)
        {
            // Built on first use, with the context in effect at that moment.
            advController = new AdvController(context, this);
        }
        advController.requestAdv(placeId, 1, 0L, contentId, vodContentId, vodType, null, folderContentId, channelId);
    }
    
    /**
     * Size and vertical margins of the ad image, in pixels (-1 is match parent).
     */
    public void setPageAdvertisementLayout(int width, int height, int marginTop, int marginBottom)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)advView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = marginTop;
        params.bottomMargin = marginBottom;
        // Calling setLayoutParams, rather than only changing the fields, makes the view lay out
        // again.
        advView.setLayoutParams(params);
    }
    
    public void setMarginLeftAndRight(int marginLeft, int marginRight)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)advView.getLayoutParams();
        params.leftMargin = marginLeft;
        params.rightMargin = marginRight;
        advView.setLayoutParams(params);
    }
    
    @Override
    public void showAdv(List<AdvItem> advItems, long checkInterval)
    {
        DebugLog.info(TAG, "showAdv, checkInterval = " + checkInterval);
        // A new answer restarts the rotation from the first item.
        advSwitchHandler.removeCallbacksAndMessages(null);
        this.advList = advItems;
        this.advIndex = 0;
        this.advCheckInterval = checkInterval;
        if (advItems == null || advItems.isEmpty())
        {
            // An empty answer hides the view with GONE, so it takes no space, unlike the INVISIBLE
            // start state.
            advView.setVisibility(View.GONE);
        }
        else
        {
            advSwitchHandler.post(advRotateRunnable);
        }
        if (checkInterval > 0)
        {
            getAdvHandler.removeCallbacksAndMessages(null);
            // The interval is in seconds: 60 schedules the next request 60000 ms later, and 0 or
            // less schedules none.
            getAdvHandler.postDelayed(getAdvRunnable, checkInterval * 1000L);
        }
    }
    
    /**
     * Shows the ad at index of the current list.
     */
    void showAdv(int index)
    {
        // An index past the end, or a null item, leaves the current ad on show.
        if (advList == null || index >= advList.size() || advList.get(index) == null)
        {
            return;
        }
        shownItem = advList.get(index);
        // Glide uses the view's own context, while requests and clicks use the context field set
        // by setContext.
        Glide.with(getContext()).load(shownItem.getImageUrl()).into(new AdvImageTarget(this, advView));
        if (refreshAdapter != null)
        {
            refreshAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void getAdvFail()
    {
        // Only logs. This view schedules no further request from here.
        DebugLog.info(TAG, "getAdvFail");
    }
    
    @Override
    public void setGetAdvTag()
    {
        DebugLog.info(TAG, "request skipped after repeated failures");
    }
    
    @Override
    public void onClick(View v)
    {
        // With no ad selected yet, or an ad without a link, the tap does nothing.
        if (shownItem == null || shownItem.getLinkUrl() == null)
        {
            return;
        }
        Intent intent = new Intent(context, AdvWebActivity.class);
        intent.putExtra("href", shownItem.getLinkUrl());
        intent.putExtra("advContentKey", shownItem.getAdvContentKey());
        // The context here may be the one given to setContext rather than the view's own.
        context.startActivity(intent);
    }
}
