/*
 * Drives a tablet detail screen for a video-on-demand title or series. It loads the detail, fills
 * the episode, synopsis, trailer and recommendation views, and plays content in the embedded
 * PlayViewVOD. Playback starts only after two asynchronous answers have both arrived: the rights
 * check (onRightChecked) and the ad query (showAdv, getAdvFail or setGetAdvTag), joined through
 * the isCheckVodSuccess and isGetAdvSuccess flags. Head ads play first, and each next ad or the
 * feature is prepared ahead with preSetPlayable. Tail ads are queried once the feature starts and
 * played when it ends. Downloads, favorites, sharing and DLNA casting hang off the bottom buttons
 * and are refused to guests.
 */
package com.huawei.ott.module.vod.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.view.PlayViewVOD;
import com.huawei.ott.composite.titlebar.TitleBar;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.player.activity.PlayActivity;
import com.huawei.ott.module.download.model.DownloadMediaInfos;
import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.management.FavoriteCallback;
import com.huawei.ott.module.management.FavoriteController;
import com.huawei.ott.module.vod.controller.AdvController;
import com.huawei.ott.module.vod.controller.AdvView;
import com.huawei.ott.module.vod.controller.DownloadUrlController;
import com.huawei.ott.module.vod.controller.DownloadView;
import com.huawei.ott.module.vod.browse.AdvReportController;
import com.huawei.ott.module.vod.browse.AdvUrlController;
import com.huawei.ott.module.vod.browse.AdvUrlListener;
import com.huawei.ott.module.vod.detail.VODDetailController;
import com.huawei.ott.module.vod.detail.VODDetailListener;
import com.huawei.ott.module.vod.detail.VODListListener;
import com.huawei.ott.module.vod.callback.PageIndexListener;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.module.vod.util.VodUtil;
import com.huawei.ott.module.vod.view.AdvertisementView;
import com.huawei.ott.module.vod.view.EpisodeClickListener;
import com.huawei.ott.module.vod.view.EpisodesView;
import com.huawei.ott.module.vod.view.FeatureTraillerView;
import com.huawei.ott.module.vod.view.PadEpisodeDownloadView;
import com.huawei.ott.module.vod.view.RecommendClickListener;
import com.huawei.ott.module.vod.view.RecommendView;
import com.huawei.ott.module.vod.view.ScoreView;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.vpe.customnode.NewCategory;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;
import com.huawei.ott.vpe.response.GetVODDetailResponse;
import com.huawei.ott.vpe.vpenode.Bookmark;
import com.huawei.ott.vpe.vpenode.Episode;
import com.huawei.ott.vpe.vpenode.Favorite;
import com.huawei.ott.vpe.vpenode.VOD;
import com.huawei.ott.vpe.vpenode.VODDetail;
import com.huawei.ott.vpe.vpenode.VODMediaFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * Each controller built in initPresenters is given this activity as its listener, so network,
 * rights and ad results come back through the interface methods implemented below and run against
 * this instance's shared fields.
 */
public class PadVODDetailActivity extends PlayActivity implements android.view.View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, FavoriteCallback, RightCallback, PageIndexListener, DownloadView,
        VODDetailListener, VODListListener, AdvView, AdvUrlListener, EpisodeClickListener,
        ScoreView, RecommendClickListener
{
    
    /**
     * Loads the full detail for getVODDetail and, for the download flow, the episode-only refresh
     * through getVODDetailOnly.
     */
    private VODDetailController vodDetailLoader;
    
    private FavoriteController favoriteManager;
    
    /**
     * Shared RightController instance; checkVod answers through onRightChecked, and cancel is
     * called from finish and releaseResources so a pending check is dropped when the screen goes
     * away.
     */
    private RightController playUrlManager;
    
    /**
     * Download URL of a single, non-series VOD, filled by onResult; when empty, startDownload
     * requests it first instead of loading bitrates.
     */
    String vodPlayUrl;
    
    /**
     * Whether the current title's first media file allows download; decided in initEpisodes and
     * shown by updateDownloadButton.
     */
    private boolean canDownload;
    
    /**
     * Gate for the download button: cleared while a download request is in flight and set again by
     * the rights, URL or failure callbacks.
     */
    private boolean isReady;
    
    private VODDownloadQualityDialog bitrateDialog;
    
    /**
     * Content id to task state used by the episode download view; a null value marks an episode
     * that just got a task in onListLoaded.
     */
    private Map<String, String> downloadStateMap;
    
    private DownloadUrlController vodUrlPresenter;
    
    private VODDetail vodDetail;
    
    private Bookmark bookmark;
    
    private String firstEpisodeUrl;
    
    /**
     * Episode list position to episode content id for the batch just sent in onDownloadUrls;
     * onListLoaded pairs it with the returned URLs.
     */
    private Map<Integer, String> indexToIdMap;
    
    /**
     * True once a rights check succeeded, so a download click can go straight to processDownload
     * instead of authenticating first.
     */
    private boolean playbackStarted;
    
    /**
     * Read once from the session; toggleFavorite does nothing when it is "1".
     */
    private String loginOccasion;
    
    /**
     * True while the episode download view replaces the episode list; exitDownloadMode clears it.
     */
    private boolean isDownloadMode;
    
    /**
     * Set when the user asks to download before playback was authorised, so the next successful
     * onRightChecked runs processDownload.
     */
    private boolean pendingDownload;
    
    private List<Episode> episodes;
    
    private Episode currentEpisode;
    
    private BitratePopupWindow bitratePopup;
    
    /**
     * "ADD" or "DELETE", remembered so onManagementSuccess knows which icon and favorite flag to
     * apply.
     */
    private String favoriteAction;
    
    private ViewTreeObserver viewTreeObserver;
    
    private AdvController vodPresenter;
    
    private AdvUrlController advUrlPresenter;
    
    private AdvReportController advReporter;
    
    /**
     * Feature play URL and bookmark from the last rights check, kept so the feature can be played
     * after the head ads finish.
     */
    private String vodPlayUrlResult;
    
    private String vodStartTime;
    
    @InjectView(R.id.titlebar)
    private TitleBar titleBar;
    
    @InjectView(R.id.livemediaplayer)
    private PlayViewVOD player;
    
    private VODDetailPlotBody plotBody;
    
    @InjectView(R.id.pad_bitrate_choice)
    private TextViewExt bitrateChoice;
    
    @InjectView(R.id.vod_detail_bottom_stb)
    private ImageViewExt stbButton;
    
    @InjectView(R.id.vod_detail_bottom_fav)
    private ImageViewExt favButton;
    
    @InjectView(R.id.vod_detail_bottom_share)
    private ImageViewExt shareButton;
    
    @InjectView(R.id.vod_detail_bottom_download)
    private ImageViewExt downloadButton;
    
    @InjectView(R.id.scrollview)
    private ScrollView scrollView;
    
    @InjectView(R.id.episode_view)
    private EpisodesView episodeView;
    
    @InjectView(R.id.vod_detail_more_arrow)
    private ImageViewExt moreArrow;
    
    @InjectView(R.id.vod_synopsis_value)
    private TextViewExt synopsisValue;
    
    @InjectView(R.id.vod_synopsis_arrow)
    private ImageViewExt synopsisArrow;
    
    @InjectView(R.id.vod_synopsis_layout)
    private LinearLayout synopsisLayout;
    
    @InjectView(R.id.feature_trailler)
    private FeatureTraillerView trailerView;
    
    @InjectView(R.id.recommend_vod)
    private RecommendView recommendView;
    
    @InjectView(R.id.progress)
    ViewGroup progressLayout;
    
    @InjectView(R.id.no_data_exception)
    private LinearLayout noDataLayout;
    
    @InjectView(R.id.download_view)
    private PadEpisodeDownloadView downloadView;
    
    @InjectView(R.id.show_adv_page)
    private WebView advWebView;
    
    @InjectView(R.id.web_layout)
    private RelativeLayout advWebLayout;
    
    @InjectView(R.id.adv_webview_back)
    private ImageViewExt advBackButton;
    
    @InjectView(R.id.adv_view)
    private AdvertisementView advView;
    
    @InjectView(R.id.title_bar_adv)
    private RelativeLayoutExt titleBarAdv;
    
    @InjectView(R.id.empty_layout)
    private RelativeLayoutExt emptyLayout;
    
    /**
     * Ids of every episode of the loaded series, used to look up existing download tasks in
     * onEpisodeDownloadReady.
     */
    private List<String> episodeIds = new ArrayList<String>();
    
    int downloadBitrate = 0;
    
    DownloadService downloadService = DownloadService.getInstance();
    
    /**
     * Captured once when the activity object is built, so it reflects the profile active at that
     * moment.
     */
    private String profileId2 = SessionService.getInstance().getSession().getProfileId();
    
    /**
     * Bitrates offered for download; filled by onFirstEpisodeUrlLoaded only while still empty, so
     * the first successful query is reused.
     */
    List<Integer> bitrateList = new ArrayList<Integer>();
    
    private String introduce = "";
    
    /**
     * Arms the bookmark toast; showBookmarkToast clears it and onBookmarkLoaded sets it again.
     */
    private boolean firstLoad = true;
    
    /**
     * State of the more arrow that switches plotBody between its short and full line modes.
     */
    private boolean synopsisExpanded = false;
    
    /**
     * 0 plays a single VOD or a clip, 6 plays a series episode; setPlayable and preSetPlayable
     * build the Playable from it.
     */
    private int playType;
    
    /**
     * Position in episodes of the episode being played; also used for the title suffix and DLNA.
     */
    private int episodeIndex = 0;
    
    /**
     * Clip index that is actually playing, and the clip index the user picked; -1 in both means no
     * clip, so the feature or an episode is the target.
     */
    private int lastFeatureIndex = -1;
    
    private int trailerIndex = -1;
    
    private boolean synopsisToggled = false;
    
    /**
     * False until the first episode playback after a detail load, so the first play uses play()
     * and later switches use playEpisode().
     */
    private boolean isSwitchEpisode = false;
    
    /**
     * Elapse time of the current media file; a bookmark equal to it is treated as position 0.
     */
    private int elapseTime = -1;
    
    /**
     * Synopsis lines shown before onGlobalLayout cuts the text with an ellipsis.
     */
    private int maxLines = 3;
    
    private boolean isClip = false;
    
    /**
     * The two halves of the start gate: the ad query answered, and the rights check succeeded.
     * Whichever arrives second triggers playVOD or getAdvUrls, which clear both for the next
     * cycle.
     */
    private boolean isGetAdvSuccess = false;
    
    private boolean isCheckVodSuccess = false;
    
    private List<AdvItem> advItems = new ArrayList<AdvItem>();
    
    private List<String> advUrls = new ArrayList<String>();
    
    /**
     * True once no more head ads are to be played, so setPlayable treats the next URL as the
     * feature rather than an ad.
     */
    private boolean advFinished = false;
    
    /**
     * Index into advItems and advUrls of the ad now playing.
     */
    private int currentAdvIndex = 0;
    
    /**
     * isHeadAdv marks the pre-roll phase; queryTailAdvItems clears it. isTailAdv is set when the
     * feature ends, so tail ad URLs are played at once rather than only preloaded.
     */
    private boolean isHeadAdv = true;
    
    private boolean isTailAdv = false;
    
    /**
     * True while a picture-ad query from queryAdvPic is pending, so showAdv hands its result to
     * the player instead of the video-ad flow.
     */
    private boolean isQueryingAdvPic = false;
    
    /**
     * Lets onRefresh handle a playback error only once per ad; onProgress sets it again for the
     * next ad.
     */
    private boolean advErrorHandled = true;
    
    /**
     * Set by onPrepared; onRefresh uses it to tell whether the first ad failed before it was ever
     * prepared.
     */
    private boolean advPrepared = false;
    
    /**
     * True after the tail ads are queried from the feature start, which also lets getAdvUrls
     * bypass the start gate for the tail response.
     */
    private boolean tailAdvQueried = false;
    
    /**
     * True while a head ad list is in use; chooseDlnaDevice then passes a different mode value to
     * DlnaUtil.
     */
    private boolean dlnaAdvMode = false;
    
    /**
     * Counts resumes so the first one, right after onCreate, does not resume the page ad; later
     * ones undo the pause done in onPause.
     */
    private int resumeCount = 0;
    
    private String vodInfoCategory = "";
    
    /**
     * Ad query parameter derived from the media file definition by setDefinitionCode.
     */
    private String definitionCode = "";
    
    private String vodCategoryId = "";
    
    /**
     * vodContentCode follows the episode being played, while seriesContentCode keeps the series'
     * own code; ad requests send both for series.
     */
    private String vodContentCode = "";
    
    private String seriesContentCode = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        DebugLog.info("PadVODDetailActivity", "onCreate");
        // The no-title feature is requested before super.onCreate and setContentView, because a
        // window feature must be set before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_vod_detail);
        
        // Views annotated with @InjectView are usable only after setContentView, so all view setup
        // follows it.
        titleBar.setButton(0, null, null, false);
        stbButton.setVisibility(DlnaUtil.isEnableDLNA() ? View.VISIBLE : View.GONE);
        titleBarAdv.setBackgroundColor(Colors.getInstance().getColor(getResources(), R.color.C56));
        
        initViews();
        this.setPlayerView(player);
        setClickListeners();
        // initPresenters starts the detail load, so listeners and the player view must already be
        // in place before it runs.
        initPresenters();
        
        // With no ad platform, the ad half of the start gate is marked done at once, so playVOD
        // only waits for the rights check.
        if (null == advPlatformDomain || "-1".equals(advPlatformDomain))
        {
            isGetAdvSuccess = true;
        }
    }
    
    @Override
    @Nullable
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs)
    {
        return super.onCreateView(name, context, attrs);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        resumeCount++;
        if (resumeCount >= 2)
        {
            advView.resumeAdv();
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        advView.pauseAdv();
    }
    
    private void initViews()
    {
        plotBody = (VODDetailPlotBody) this.findViewById(R.id.vod_plot_body);
        // Reset scrolling and give focus to the synopsis block so the screen opens at the top
        // rather than on a focused child further down.
        scrollView.scrollTo(0, 0);
        synopsisLayout.setFocusable(true);
        synopsisLayout.requestFocus();
        // Both observers call onGlobalLayout, which cuts the synopsis to maxLines once its layout
        // is known.
        viewTreeObserver = synopsisValue.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        
    }
    
    private void setClickListeners()
    {
        advBackButton.setOnClickListener(this);
        stbButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        synopsisArrow.setOnClickListener(this);
        // The arrow shows the down image by default and the up image when selected; toggleSynopsis
        // and toggleSynopsisLines flip the selection.
        Drawables.getInstance().setSelectorDrawable(synopsisArrow,
                getResources(),
                R.drawable.vod_btn_morearrow_down,
                R.drawable.vod_btn_morearrow_up,
                false);
        moreArrow.setOnClickListener(this);
        Drawables.getInstance().setSelectorDrawable(moreArrow,
                getResources(),
                R.drawable.vod_btn_morearrow_down,
                R.drawable.vod_btn_morearrow_up,
                false);
        downloadButton.setOnClickListener(this);
        // The empty area closes the screen, and the progress overlay gets a listener so touches on
        // it are swallowed while loading.
        emptyLayout.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
    }
    
    private void initPresenters()
    {
        vodPresenter = new AdvController(this, this);
        advUrlPresenter = new AdvUrlController(this, this);
        advReporter = new AdvReportController(this);
        this.loginOccasion =
                SessionService.getInstance().getSession().getLoginOccasion();
        vodDetailLoader = new VODDetailController(this, this);
        vodUrlPresenter = new DownloadUrlController(this, this);
        favoriteManager = new FavoriteController(this, this);
        this.playUrlManager = RightController.getInstance();
        // The intent extra holds the VOD id to load; a null extra makes loadVODDetail do nothing.
        vodInfoCategory = getIntent().getStringExtra("VODDetailActivity");
                
        vodCategoryId = getIntent().getStringExtra("VODCategoryId");
        loadVODDetail(vodInfoCategory);
    }
    
    @Override
    public void onClick(View v)
    {
        // The first switch handles actions open to guests; every other button needs a logged-in
        // user and is checked afterwards.
        switch (v.getId())
        {
            case R.id.vod_synopsis_arrow:
                toggleSynopsis();
                return;
            case R.id.empty_layout:
                finish();
                return;
            case R.id.vod_detail_more_arrow:
                toggleSynopsisLines();
                return;
            default:
                break;
        }
        
        DebugLog.info("PadVODDetailActivity", "onClick,v.id = " + v.getId());
        // Guests are sent to the login page instead of favoriting, sharing, downloading or
        // casting.
        if (SessionService.getInstance().getSession().isGuest())
        {
            switchLoginPage();
            progressLayout.setVisibility(View.GONE);
            return;
        }
        
        
        switch (v.getId())
        {
            case R.id.vod_detail_bottom_stb:
                chooseDlnaDevice(v);
                break;
            
            case R.id.vod_detail_bottom_fav:
                toggleFavorite();
                break;
            
            case R.id.vod_detail_bottom_share:
                showShareDialog();
                break;
            
            case R.id.vod_detail_bottom_download:
                onDownloadClick();
                break;
            
            case R.id.adv_webview_back:
                onAdvBackClick();
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 点击广告页面返回按钮回调方法
     */
    private void onAdvBackClick()
    {
        // Resume whichever stream was paused when the ad web page opened: the ad if one was
        // playing, else the content.
        if (player.getIsAdvPlaying())
        {
            player.resumeAdvPlay();
        }
        else
        {
            player.resumePlay();
        }
        advWebLayout.setVisibility(View.GONE);
        advView.resumeAdv();
    }
    
    @Override
    public void onRightChecked(final String retCode, final String playUrl,
            final String startTime)
    {
        DebugLog.info("PadVODDetailActivity",
                "VODRightCallBack.callbackResult, retCode = " + retCode + ", playURL= "
                        + playUrl + ", startTime = " + startTime);
        this.vodPlayUrlResult = playUrl;
        this.vodStartTime = startTime;
        progressLayout.setVisibility(View.GONE);
        this.isReady = true;
        if ("0".equals(retCode))
        {
            isCheckVodSuccess = true;
            this.playbackStarted = true;
            if (pendingDownload)
            {
                this.processDownload();
            }
            
            // Without an ad platform the head ads are skipped and the feature plays directly from
            // the returned URL and bookmark.
            if (null == advPlatformDomain || advPlatformDomain.equals("-1"))
            {
                advFinished = true;
                setPlayable(playUrl, startTime);
                
            }
            else
            {
                if (advItems.size() > 0)
                {
                    getAdvUrls(advItems);
                }
                else{
                    advFinished = true;
                    playVOD();
                }
            }
        }
        else
        {
            this.playbackStarted = false;
            player.onPlayCheckFailed();
            // Restores the previously playing clip index so a failed clip selection does not leave
            // a clip marked that is not playing.
            trailerIndex = lastFeatureIndex;
        }
        pendingDownload = false;
        
        // The clip flag is passed to the player after every rights answer, with the clip index
        // only when a clip was chosen.
        player.setClips(isClip);
        if (isClip)
        {
            player.setClipsIndex(trailerIndex);
        }
    }
    
    /**
     * 设置播放信息 Sets the broadcast information
     * 
     * @param playUrl 播放地址 play address
     * @param bookmarkPos 书签位置 bookmark position
     */
    private void setPlayable(String playUrl, String bookmarkPos)
    {
        player.setAdvLoading(false);
        this.playbackStarted = true;
        Playable playable = new Playable();
        playable.setVOD(vodDetail);
        playable.setPlayURL(playUrl);
        
        // Parses the bookmark; for example "1200" with elapseTime 1200 becomes 0, while "300"
        // becomes 300. Empty, "null" or non-digit strings give 0, which is the case for ad URLs
        // passed with a null bookmark.
        int elapse = parseBookmarkPosition(bookmarkPos);
        if (!TextUtils.isEmpty(bookmarkPos) && !bookmarkPos.equals("null")
                && TextUtils.isDigitsOnly(bookmarkPos))
        {
            try
            {
                elapse = Integer.parseInt(bookmarkPos);
            }
            catch (NumberFormatException e)
            {
                DebugLog.error("PadVODDetailActivity", "parseInt exception");
            }
            
            if (elapse == this.elapseTime)
            {
                elapse = 0;
            }
        }
        
        playable.setBookmark(elapse);
        
        // For a single VOD, a play while advFinished is false is an ad: the playable is marked
        // with type 3, the ad countdown starts and the ad start is recorded with 0L.
        if (this.playType == 0)
        {
            playable.setPlayType(0);
            if (!advFinished)
            {
                player.setIsAdvPlaying(true);
                playable.setPlayType(3);
                player.startAdvCountDown();
                playable.setAdvs(true);
                recordAdvPlay(currentAdvIndex, advItems, 0L);
            }else{
                player.setIsAdvPlaying(false);
                playable.setAdvs(false);
            }
            player.play(playable);
        }
        else if (this.playType == 6)
        {
            playable.setPlayType(6);
            playable.setFatherVOD(vodDetail);
            VODDetail vod = new VODDetail();
            vod.setId(currentEpisode.getId());
            playable.setVOD(vod);
            playable.setVODList(this.episodes);
            playable.setSitcomIndex(episodeIndex);
            this.setEpisodeButtonTitle(episodeIndex);
            episodeView.setCurrentSeriesPlayPosition(episodeIndex);
            DebugLog.info("PadVODDetailActivity", "[setPlayable] advFinished = "+ advFinished);
            if (!advFinished)
            {
                dlnaAdvMode = false;
                player.setIsAdvPlaying(true);
                playable.setPlayType(3);
                player.startAdvCountDown();
                recordAdvPlay(currentAdvIndex, advItems, 0L);
                player.play(playable);
            }else{
                // After the first feature play of a detail, later episodes go through playEpisode
                // instead of play.
                if(!isSwitchEpisode){
                    player.setIsAdvPlaying(false);
                    isSwitchEpisode = true;
                    player.play(playable);
                }else{
                    player.setIsAdvPlaying(false);
                    DebugLog.info("PadVODDetailActivity", "[setPlayable] playEpisode");
                    player.playEpisode(playable);
                }
            }
            // Once a play starts, the chosen clip index becomes the playing one, which lets
            // onPageSelected ignore a repeat tap on the same clip.
            lastFeatureIndex = trailerIndex;
            trailerView.updateClipPlayingStatus(lastFeatureIndex);
            showBookmarkToast(elapse);
        }
    }
    
    /**
     * show bookmark toast
     * 
     * @param elapse to be shown
     */
    private void showBookmarkToast(int elapse)
    {
        // The bookmark notice is shown once per loaded bookmark. onBookmarkLoaded arms it again.
        if (null != bookmark && firstLoad && 0 != elapse)
        {
            ToastUtil.showNotice(
                    PadVODDetailActivity.this,
                    Strings.getInstance().getString(R.string.message_play_bookmark));
            firstLoad = false;
        }
    }
    
    /**
     * change bookmark
     * 
     * @param bookmarkPos to be parsed
     * @return elapse
     */
    private int parseBookmarkPosition(String bookmarkPos)
    {
        int elapse = 0;
        if (!TextUtils.isEmpty(bookmarkPos) && TextUtils.isDigitsOnly(bookmarkPos))
        {
            try
            {
                elapse = Integer.parseInt(bookmarkPos);
            }
            catch (NumberFormatException e)
            {
                DebugLog.error("PadVODDetailActivity", "parseInt exception");
            }
            
            if (elapse == this.elapseTime)
            {
                elapse = 0;
            }
        }
        return elapse;
    }
    
    @Override
    public void onDetailLoaded(VODDetail detail)
    {
        noDataLayout.setVisibility(View.GONE);
        trailerIndex = -1;
        lastFeatureIndex = -1;
        if (null != detail)
        {
            DebugLog.info("PadVODDetailActivity", "showVODDetail:" + detail.getName());
            vodDetail = detail;
            vodContentCode = detail.getExternalContentCode();
            // Both codes start as the title's own code; queryEpisodePlayUrl and changeEpisode
            // later replace vodContentCode with the episode's code.
            seriesContentCode = detail.getExternalContentCode();
            DebugLog.info("PadVODDetailActivity", "[showVODDetail] seriesExternalContentCode = "+seriesContentCode);
            isSwitchEpisode = false;
            synopsisArrow.setVisibility(View.GONE);
            // If the full synopsis was open, the layout listener was removed in toggleSynopsis; it
            // is added back so the new text is cut to three lines.
            if (synopsisToggled)
            {
                synopsisValue.getViewTreeObserver().addOnGlobalLayoutListener(this);
                synopsisToggled = false;
                synopsisArrow.setSelected(synopsisToggled);
            }
            
            if (synopsisExpanded)
            {
                synopsisExpanded = false;
                this.moreArrow.setSelected(synopsisExpanded);
            }
            loadVODDetails(detail);
            NewCategory vod = new NewCategory();
            vod.setId(detail.getId());
            // loadVODDetails has already set episodes and episodeIndex, so the playing content
            // name gets the episode number, for example "Name 07" for index 7 or "Name 12" for 12.
            if (detail.getType() == 1
                    && detail.getEpisodeList() != null
                    && detail.getEpisodeList().size() > 0)
            {
                final int episdoeTitleIndex =
                        episodes.get(episodeIndex).getIndex();
                
                String epName = " " + episdoeTitleIndex;
                if (episdoeTitleIndex < 10)
                {
                    epName = " 0" + episdoeTitleIndex;
                }
                vod.setName(detail.getName() + epName);
            }
            else
            {
                vod.setName(detail.getName());
            }
            player.setPlayingContent(0, vod);
        }
        // The page ad is refreshed after success, failure and exception alike, so the ad area is
        // filled even without a detail.
        updateAdvLayout();
        scrollView.setVisibility(View.VISIBLE);
        scrollView.scrollTo(0, 0);
    }
    
    private void updateAdvLayout()
    {
        if(AdvUtil.isAdvEnabled(advPlatformDomain))
        {
            advView.setVodType("0");
            if (vodDetail == null || vodDetail.getType() == 0)
            {
                advView.setAdvContentId(vodContentCode);
            }
            else
            {
                advView.setFolderContentId(seriesContentCode);
            }
            advView.loadAdvertisement("00200303", vodCategoryId);
            advView.setPageAdvertisementLayout((int)getResources().getDimension(R.dimen.detail_adv_width_pad), 
                    (int)getResources().getDimension(R.dimen.detail_adv_height_pad),
                    (int)getResources().getDimension(R.dimen.detail_adv_margin_top_pad), 0);
        }
    }
    
    private void loadVODDetails(VODDetail detail)
    {
        DebugLog.debug("PadVODDetailActivity", "loadingVODDetails-->");
        initEpisodes(detail);
        updateEpisodeTitle(detail);
        updateFavoriteButton(detail);
        updateSynopsis(detail);
        updateDownloadButton();
        updateTrailer(detail);
        updateRecommend(detail);
        authenticateAndPlay(detail);
    }
    
    private void updateEpisodeTitle(VODDetail detail)
    {
        // If the program is drama, then using the drama name as the title of
        // play button.
        if (detail.getType() == 1
                && detail.getEpisodeList() != null
                && detail.getEpisodeList().size() > 0)
        {
            setEpisodeButtonTitle(episodeIndex);
        }
        else
        {
            titleBar.setButton(
                    1,
                    null,
                    vodDetail.getName(),
                    false);
        }
    }
    
    private void setEpisodeButtonTitle(final int index)
    {
        final int episdoeTitleIndex = episodes.get(index).getIndex();
        String epName = " " + episdoeTitleIndex;
        if (episdoeTitleIndex < 10)
        {
            epName = " 0" + episdoeTitleIndex;
        }
        this.titleBar.setButton(
                1,
                null,
                vodDetail.getName() + epName,
                false);
                
    }
    
    private void updateDownloadButton()
    {
        if (this.canDownload)
        {
            downloadButton.setEnabled(true);
            downloadButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.vod_btn_download_normal));
        }
        else
        {
            downloadButton.setEnabled(false);
            downloadButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.vod_btn_download_unable));
        }
    }
    
    @Override
    public void onBookmarkLoaded(Bookmark bookmark)
    {
        DebugLog.info("PadVODDetailActivity", "setVODBookmark");
        this.bookmark = bookmark;
        this.firstLoad = true;
    }
    
    private void updateFavoriteButton(VODDetail detail)
    {
        if (1 == detail.getIsFavorited())
        {
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.bt_favorite_active));
        }
        else
        {
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.bt_favorite_unfavorte));
        }
    }
    
    private void updateSynopsis(VODDetail detail)
    {
        plotBody.setVODData(detail, this);
        plotBody.setTextLines(synopsisExpanded);
        plotBody.setScoreChangedCallback(this);
        introduce = detail.getIntroduce();
        if (TextUtils.isEmpty(introduce))
        {
            synopsisValue.setText(Strings.getInstance().getString(
                    R.string.tips_no_information));
            synopsisArrow.setVisibility(View.GONE);
        }
        else
        {
            synopsisValue.setText(introduce);
        }
    }
    
    private void initEpisodes(VODDetail detail)
    {
        if ((detail.getType() == 1)
                && detail.getEpisodeList() != null
                && detail.getEpisodeList().size() > 0)
        {
            episodes = detail.getEpisodeList();
            // bookmark is whatever onBookmarkLoaded stored before this detail arrived; without it,
            // playback begins with the first episode.
            episodeIndex = findEpisodeIndex(bookmark != null ? bookmark.getId() : null);
            DebugLog.info("PadVODDetailActivity", "index:" + episodeIndex);
            currentEpisode = episodes.get(episodeIndex);
            if (null != episodes.get(0).getMediaFiles() && episodes.get(0).getMediaFiles()
                    .size() > 0)
            {
                this.canDownload = ((VODMediaFile) episodes.get(0)
                        .getMediaFiles()
                        .get(0))
                        .getIsdownload() == 1;
                if (!SessionService.getInstance().getSession().isGuest())
                {
                    queryEpisodeMediaFile();
                }
            }
            
            // Ids are appended, so episodeIds grows with each detail loaded on this screen.
            for (Episode episode : episodes)
            {
                episodeIds.add(episode.getId());
            }
            episodeView.setVod(episodes, this, episodeIndex);
            episodeView.setVisibility(View.VISIBLE);
        }
        else if (2 == detail.getType())
        {
            ToastUtil.showMessage(OTTApplication.getInstance(),
                    "Incorrect vod type.");
            finish();
        }
        else
        {
            episodeView.setVisibility(View.GONE);
            // A non-series VOD with no media file cannot be downloaded.
            this.canDownload = !isMediaFilesEmpty(vodDetail.getMediaFiles())
                    && ((VODMediaFile) vodDetail.getMediaFiles()
                            .get(0))
                            .getIsdownload() == 1;
        }
    }
    
    void startDownload()
    {
        if (TextUtils.isEmpty(vodPlayUrl))
        {
            progressLayout.setVisibility(View.VISIBLE);
            vodUrlPresenter.requestDownloadUrl(vodDetail.getId(), ((VODMediaFile) vodDetail.getMediaFiles()
                    .get(0))
                    .getId());
        }
        else
        {
            loadBitrateList();
        }
        
    }
    
    private void queryEpisodeMediaFile()
    {
        vodUrlPresenter.requestDownloadUrl(episodes.get(0).getId(), ((VODMediaFile) episodes.get(0)
                .getMediaFiles()
                .get(0))
                .getId());
    }
    
    @Override
    public void onResult(String url)
    {
        if (vodDetail.getType() == 1)
        {
            firstEpisodeUrl = url;
        }
        else
        {
            vodPlayUrl = url;
            loadBitrateList();
        }
        
    }
    
    @Override
    public void onListLoaded(List<String> urlList)
    {
        if (downloadStateMap == null)
        {
            downloadStateMap = new HashMap<String, String>();
        }
        int i = 0;
        for (Map.Entry<Integer, String> entryMap : indexToIdMap.entrySet())
        {
            String imageUrl = vodDetail.getPicture();
            Map<String, String> vodInteractTraceMap = new HashMap<String, String>();
            vodInteractTraceMap.put("contentName",
                    vodDetail.getName() + "-"
                            + episodes.get(entryMap.getKey()).getIndex());
            vodInteractTraceMap.put("contentId",
                    entryMap.getValue());
            vodInteractTraceMap.put("profileId",
                    profileId2);
            downloadService.createDownloadTask(urlList.get(i),
                    downloadBitrate,
                    imageUrl,
                    vodInteractTraceMap);
            downloadStateMap.put(entryMap.getValue(), null);
            i++;
        }
        progressLayout.setVisibility(View.GONE);
        ToastUtil.showNotice(this,
                Strings.getInstance().getString(R.string.message_add_download_ok));
        downloadView.refreshDownloadState(downloadStateMap);
        
    }
    
    @Override
    public void onDownloadUrlError()
    {
        this.isReady = true;
        progressLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onDownloadUrlListError()
    {
        progressLayout.setVisibility(View.GONE);
        
    }
    
    @Override
    public void onFailed(ErrorMessage msg, String memType)
    {
        this.isReady = true;
        progressLayout.setVisibility(View.GONE);
        if (!ErrorCodeUtil.isIgnoredErrorCode(memType, msg.getCode()))
        {
            ToastUtil.showMessage(this, msg.getMessage());
        }
    }
    
    private int findEpisodeIndex(String currentEpisodeId)
    {
        int ret = 0;
        if (currentEpisodeId != null && !"".equals(currentEpisodeId))
        {
            for (int i = 0; i < episodes.size(); i++)
            {
                if (currentEpisodeId.equals(episodes.get(i).getId()))
                {
                    ret = i;
                    break;
                }
            }
        }
        return ret;
    }
    
    private void updateTrailer(VODDetail detail)
    {
        trailerView.setVodTrailler(detail, this);
    }
    
    private void updateRecommend(VODDetail detail)
    {
        recommendView.setRecommendedVod(detail, this);
    }
    
    @Override
    public void onPageSelected(int index)
    {
        if (SessionService.getInstance().getSession().isGuest())
        {
            switchLoginPage();
            progressLayout.setVisibility(View.GONE);
        }
        else
        {
            if (lastFeatureIndex == index)
            {
                return;
            }
            this.trailerIndex = index;
            authenticateAndPlay(vodDetail);
        }
    }
    
    private void authenticateAndPlay(VODDetail detail)
    {
        DebugLog.debug("PadVODDetailActivity", "authentication-->");
        player.resetPlayer();
        player.setHasQueryTailAdv(false);
        player.setCanClickAdvLayout(false);
        isHeadAdv  = true;
        player.setHasTailAdv(false);
        isTailAdv = false;
        advFinished = false;
        advErrorHandled = true;
        advPrepared = false;
        advItems.clear();
        currentAdvIndex = 0;
        if (advItems.size() > 0)
        {
            advItems.clear();
        }
        isQueryingAdvPic = false;
        dlnaAdvMode = false;
        if (null != detail
                && !SessionService.getInstance().getSession().isGuest())
        {
            progressLayout.setVisibility(View.VISIBLE);
            player.prepareAuthentication();
            DebugLog.debug("PadVODDetailActivity", "authentication-->detailVOD.getType()"
                    + detail.getType() + "isSwitchEpisode:" + isSwitchEpisode
                    + "featuretraillerpostion-->" + trailerIndex);
            // trailerIndex of -1 means no clip was chosen, so the series plays currentEpisode with
            // playType 6.
            if (detail.getType() == 1
                    && trailerIndex == -1)
            {
                if (null != currentEpisode && !isMediaFilesEmpty(currentEpisode.getMediaFiles()))
                {
                    playType = 6;
                    isClip = false;
                    queryEpisodePlayUrl(currentEpisode);
                    setDefinitionCode(((VODMediaFile) currentEpisode.getMediaFiles().get(0)).getDefinition());
                    vodPresenter.requestAdv("00100103,00100203,00100303",
                            2,
                            0L, vodCategoryId, vodContentCode, "0", definitionCode, seriesContentCode, null);
                    elapseTime = ((VODMediaFile) currentEpisode.getMediaFiles().get(0)).getElapseTime();
                }
                else
                {
                    DebugLog.error("PadVODDetailActivity",
                            "currentEpisode == null || mediaFiles is empty");
                    progressLayout.setVisibility(View.GONE);
                }
                
            }
            else if (detail.getType() == 0 && trailerIndex == -1)
            {
                if (null != vodDetail && !isMediaFilesEmpty(vodDetail.getMediaFiles()))
                {
                    playType = 0;
                    isClip = false;
                    playUrlManager.checkVod(this,
                            this,
                            vodDetail.getId(),
                            null,
                            ((VODMediaFile) vodDetail.getMediaFiles()
                            .get(0))
                            .getId(),
                            "1");
                    elapseTime = ((VODMediaFile) vodDetail.getMediaFiles()
                            .get(0))
                            .getElapseTime();
                    setDefinitionCode(((VODMediaFile) vodDetail.getMediaFiles().get(0)).getDefinition());
                    vodPresenter.requestAdv("00100103,00100203,00100303",
                            2,
                            0L, vodCategoryId, vodContentCode, "0", "" + definitionCode, null, null);
                }
                else
                {
                    DebugLog.error("PadVODDetailActivity",
                            "voddetail == null || mediaFiles is empty");
                    progressLayout.setVisibility(View.GONE);
                }
            }
            else
            {
                if (null != vodDetail && null != vodDetail.getClipFiles()
                        && vodDetail.getClipFiles().size() > 0
                        && vodDetail.getClipFiles().get(trailerIndex) != null)
                {
                    playType = 0;
                    isClip = true;
                    
                    playUrlManager.checkVod(this,
                            this,
                            vodDetail.getId(),
                            null,
                            ((VODMediaFile) vodDetail.getClipFiles()
                            .get(trailerIndex))
                            .getId(),
                            "5");
                    // Clips do not request ads, so the ad half of the start gate is marked done
                    // here.
                    isGetAdvSuccess = true;
                }
            }
        }
        else
        {
            progressLayout.setVisibility(View.GONE);
        }
    }
    
    private boolean isMediaFilesEmpty(List mediaFiles){
        // Empty means null, no elements, or a null first element, because callers read only
        // element 0.
        return null == mediaFiles || mediaFiles.size() <= 0 || mediaFiles.get(0) == null;
    }
    
    @Override
    public void onEpisodeSelected(Episode episode, int index)
    {
        if (SessionService.getInstance().getSession().isGuest())
        {
            switchLoginPage();
        }
        else
        {
            DebugLog.info("PadVODDetailActivity", "isSitcomVODDetail");
            episodeIndex = index;
            currentEpisode = episode;
            isClip = false;
            trailerIndex = -1;
            progressLayout.setVisibility(View.VISIBLE);
            playType = 6;
            
            if (episode.getMediaFiles() != null && episode.getMediaFiles().size() > 0 && episode.getMediaFiles().get(0) != null)
            {
                queryEpisodePlayUrl(episode);
                setDefinitionCode(((VODMediaFile) episode.getMediaFiles().get(0)).getDefinition());
            }
            vodPresenter.requestAdv("00100103,00100203,00100303",
                        2,
                        0L, vodCategoryId, vodContentCode, "0", "" + definitionCode, seriesContentCode, null);
            player.setHasQueryTailAdv(false);
            isHeadAdv = true;
            player.setHasTailAdv(false);
            isTailAdv = false;
            advFinished = false;
            player.stopPlay();
        }
    }
    
    private void queryEpisodePlayUrl(Episode episode)
    {
        vodContentCode = episode.getExternalContentCode();
        playUrlManager.checkVod(this, this, episode.getId(), vodDetail.getId(),
                ((VODMediaFile) episode.getMediaFiles()
                        .get(0))
                        .getId(),
                "1");
    }
    
    private void toggleFavorite()
    {
        if ("1".equals(this.loginOccasion))
        {
            return;
        }
        
        if (vodDetail == null)
        {
            return;
        }
        
        progressLayout.setVisibility(View.VISIBLE);
        if (1 == vodDetail.getIsFavorited())
        {
            this.favoriteAction = "DELETE";
            favoriteManager.manageFavorite("DELETE",
                    vodDetail.getId(),
                    "VIDEO_VOD",
                    1);
        }
        else
        {
            this.favoriteAction = "ADD";
            favoriteManager.manageFavorite("ADD",
                    vodDetail.getId(),
                    "VIDEO_VOD",
                    1);
        }
    }
    
    private void showShareDialog()
    {
        if (vodDetail != null)
        {
            View contentView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            SharePopup shareDialog = new SharePopup(this, contentView);
            int popupWidth =
                    (int) getResources().getDimension(R.dimen.vod_share_popup_width);
            int popupHeight =
                    (int) getResources().getDimension(R.dimen.vod_share_popup_height);
            // Centres the popup under the share button: popup 300 px wide and button 100 px give
            // xOffset 100, passed as -100.
            int xOffset = popupWidth / 2 - shareButton.getWidth() / 2;
            shareDialog.setWidth(popupWidth);
            shareDialog.setHeight(popupHeight);
            String shareUrl = SessionService.getInstance().getSession().getCustomConfig().getShareURL();
            shareDialog.setShareContent(vodDetail.getName(),
                    vodDetail.getIntroduce(),
                    shareUrl,
                    vodDetail.getPicture());
            shareDialog.showAsDropDown(shareButton, -xOffset, 0);
        }
    }
    
    private void onDownloadClick()
    {
        if ((bitratePopup != null) && (!bitratePopup.isShowing()))
        {
            isReady = true;
        }
        if (isReady)
        {
            if (playbackStarted)
            {
                processDownload();
            }
            else
            {
                pendingDownload = true;
                authenticateAndPlay(vodDetail);
            }
        }
    }
    
    
    private void toggleSynopsis()
    {
        if (synopsisToggled)
        {
            synopsisToggled = false;
            
            setIntroduce(introduce);
        }
        else
        {
            synopsisToggled = true;
            synopsisValue.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(PadVODDetailActivity.this);
            scrollView.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(PadVODDetailActivity.this);
            synopsisValue.setText(introduce);
        }
        synopsisArrow.setSelected(synopsisToggled);
    }
    
    private void toggleSynopsisLines()
    {
        if (synopsisExpanded)
        {
            synopsisExpanded = false;
        }
        else
        {
            synopsisExpanded = true;
        }
        moreArrow.setSelected(synopsisExpanded);
        plotBody.setTextLines(synopsisExpanded);
    }
    
    private void chooseDlnaDevice(View v)
    {
        if ((vodDetail == null) || (player == null))
        {
            return;
        }
        
        String contentId = vodDetail.getId();
        String mediaId;
        
        if (isClip)
        {
            contentId += "," + trailerIndex;
            mediaId =
                    ((VODMediaFile) vodDetail.getClipFiles()
                            .get(trailerIndex))
                            .getId();
        }
        else
        {
            if (6 == playType)
            {
                mediaId = ((VODMediaFile) ((Episode) vodDetail.getEpisodeList()
                        .get(episodeIndex))
                        .getMediaFiles()
                        .get(0))
                        .getId();
            }
            else
            {
                mediaId = ((VODMediaFile) vodDetail.getMediaFiles()
                        .get(0))
                        .getId();
            }
        }
        if (player.getIsAdvPlaying())
        {
            ToastUtil.showMessage(this, getResources().getString(R.string.dlna_activated_adv));
            return;
        }
        if (dlnaAdvMode)
        {
            DlnaUtil.chooseDevice(0,
                    this,
                    contentId,
                    mediaId,
                    vodDetail.getName(),
                    82,
                    player.getCurrentPosition() / 1000,
                    episodeIndex,
                    vodDetail,
                    null, v);
        }
        else
        {
            DlnaUtil.chooseDevice(0,
                    this,
                    contentId,
                    mediaId,
                    vodDetail.getName(),
                    2,
                    player.getCurrentPosition() / 1000,
                    episodeIndex,
                    vodDetail,
                    null, v);
        }
    }
    
    private void processDownload()
    {
        if (vodDetail.getType() == 1)
        {
            if (isDownloadMode)
            {
                scrollView.scrollTo(0, 0);
            }
            else
            {
                String vodId = vodDetail.getId();
                if (null != vodId)
                {
                    progressLayout.setVisibility(View.VISIBLE);
                    DebugLog.info("PadVODDetailActivity", "processDownload, vodInfoCategory = "
                            + vodId);
                    vodDetailLoader.getVODDetailOnly(vodId);
                }
            }
        }
        else
        {
            if (this.hasDownloadTask())
            {
                DebugLog.info("PadVODDetailActivity", "exist download task");
                ToastUtil.showNotice(
                        this,
                        Strings.getInstance()
                                .getString(R.string.message_video_task_exits));
            }
            else
            {
                DebugLog.info("PadVODDetailActivity", "not exist download task");
                isReady = false;
                this.startDownload();
            }
        }
    }
    
    @Override
    public void showAdv(List<AdvItem> advertisementItemList, long ffCheckInterval)
    {
        DebugLog.info("PadVODDetailActivity", "[getAdvSuccess]");
        isGetAdvSuccess = true;
        if (this.advItems != null)
        {
            advItems.clear();
            if (advertisementItemList != null && advertisementItemList.size() > 0)
            {
                advItems.addAll(advertisementItemList);
            }
            DebugLog.info("PadVODDetailActivity",
                    "[getAdvSuccess] advertisementItemList.size() = " + advItems.size());
            
            if (isQueryingAdvPic)
            {
                DebugLog.info("PadVODDetailActivity", "[getAdvSuccess] go to showAdvPic!");
                player.setAdvCheckInterval(ffCheckInterval);
                player.setAdvItems(advItems, true);
                isQueryingAdvPic = false;
            }else{
                handleAdvList(advertisementItemList);
            }
        }
    }
    
    private void handleAdvList(List<AdvItem> advertisementItemList){
        // An empty head list means the feature plays without ads; an empty tail list only resets
        // the gate and the old URLs. A non-empty list is given to the player, DLNA switches to ad
        // mode, and the image URLs are requested.
        if (advItems.size() == 0)
        {
            if (isHeadAdv)
            {
                advFinished = true;
                playVOD();
            }
            else
            {
                isGetAdvSuccess = false;
                isCheckVodSuccess = false;
                if (advUrls != null && advUrls.size() > 0)
                {
                    advUrls.clear();
                }
            }
        }
        else
        {
            DebugLog.info("PadVODDetailActivity", "[getAdvSuccess] go to getAdvUrls!");
            player.setAdvItems(advertisementItemList, false);
            dlnaAdvMode = true;
            getAdvUrls(advItems);
        }
    }
    
    private void playVOD()
    {
        DebugLog.info("PadVODDetailActivity", "[playVOD]");
        // Runs only when both the rights check and the ad query are done; it plays the feature,
        // queries tail ads for non-clips, and clears both flags so the next cycle waits again.
        if (isCheckVodSuccess && isGetAdvSuccess)
        {
            this.setPlayable(vodPlayUrlResult, vodStartTime);
            if (!isClip)
            {
                queryTailAdvItems();
                tailAdvQueried = true;
            }
            isCheckVodSuccess = false;
            isGetAdvSuccess = false;
        }
    }
    
    private void getAdvUrls(List<AdvItem> advertisementItemList)
    {
        DebugLog.info("PadVODDetailActivity", "[getAdvUrls] isGetAdvSuccess = "
                + isGetAdvSuccess + "| isCheckVODSuccess = " + isCheckVodSuccess);
        // Tail ad lists pass through tailAdvQueried even though the flags were cleared. The image
        // URLs of non-null items are joined with commas, so items with "a", "b" and "c" send
        // "a,b,c".
        if ((isGetAdvSuccess && isCheckVodSuccess)|| tailAdvQueried)
        {
            
            StringBuffer advUrlsBuffer = new StringBuffer();
            for (int i = 0; i < advertisementItemList.size(); i++)
            {
                if (advertisementItemList.get(i) != null)
                {
                    String advUrl = advertisementItemList.get(i).getImageUrl();
                    if (advUrl != null)
                    {
                        advUrlsBuffer.append(advUrl);
                        if (i < advertisementItemList.size() - 1)
                        {
                            advUrlsBuffer.append(",");
                        }
                    }
                }
                
            }
            currentAdvIndex = 0;
            isGetAdvSuccess = false;
            isCheckVodSuccess = false;
            advUrlPresenter.requestAdvUrl(advUrlsBuffer.toString());
        }
    }
    
    @Override
    public void getAdvFail()
    {
        DebugLog.info("PadVODDetailActivity", "[getAdvFail]");
        isGetAdvSuccess = true;
        if(null != advItems){
            advItems.clear();
        }
        advFinished = true;
        if (isHeadAdv)
        {
            playVOD();
        }
        else
        {
            isGetAdvSuccess = false;
            isCheckVodSuccess = false;
        }
    }
    
    @Override
    public void setGetAdvTag()
    {
        DebugLog.info("PadVODDetailActivity", "[setGetAdvTag]");
        isGetAdvSuccess = true;
    }
    
    @Override
    public void onAdvUrlsLoaded(List<String> urls)
    {
        setAdvUrls(urls);
        DebugLog.info("PadVODDetailActivity", "[getAdvUrlSuccess] urls = " + advUrls.size());
        if (advUrls.size() > 0)
        {
            if (isHeadAdv)
            {
                if (null != advUrls.get(currentAdvIndex) && 
                        !advUrls.get(currentAdvIndex).equals("")&& 
                            !advUrls.get(currentAdvIndex).equals("null"))
                {
                    advFinished = false;
                    player.getAdvDuration();
                    DebugLog.info("PadVODDetailActivity",
                            "[getAdvUrlSuccess] play adv--- "+currentAdvIndex);
                    setPlayable(advUrls.get(currentAdvIndex), null);
                }
                else
                {
                    blackCountDown(currentAdvIndex);
                    playNextAdv();
                }
            }
            else
            {
                player.setHasTailAdv(true);
                if (isTailAdv)
                {
                    DebugLog.info("PadVODDetailActivity", "[getAdvUrlSuccess] playTailAdvs");
                    playTailAdvs();
                }
                else
                {
                    DebugLog.info("PadVODDetailActivity",
                            "[getAdvUrlSuccess] isFirstGettingTailAdv = " + tailAdvQueried);
                    if (tailAdvQueried && !isAdvUrlEmpty(0))
                    {
                        preSetPlayable(advUrls.get(0), null, true);
                    }
                }
            }
        }
        else
        {
            DebugLog.info("PadVODDetailActivity", "[getAdvUrlSuccess] blackCountDown");
            if (isHeadAdv)
            {
                blackCountDown(currentAdvIndex);
                preSetPlayable(vodPlayUrlResult, vodStartTime, false);
            }else {
                if (isTailAdv)
                {
                    blackCountDown(currentAdvIndex);
                }
            }
        }
    }
    
    
    private void setAdvUrls(List<String> urls)
    {
        if (advUrls.size() > 0)
        {
            advUrls.clear();
        }
        if (null != urls && urls.size() > 0)
        {
            advUrls.addAll(urls);
        }

    }
    
    /**
     * 广告黑屏
     * @param index
     */
    private void blackCountDown(int index)
    {
        DebugLog.info("PadVODDetailActivity", "[blackCountDown] index = "+index);
        this.player.setIsAdvPlaying(true);
        player.setAdvLoading(true);
        advFinished = false;
        player.getAdvDuration();
        this.player.setBlackCountDown(true, index);
        if (index == 0)
        {
            this.player.startAdvCountDown();
        }
       
    }
    
    @Override
    public void onProgress(int advIndex)
    {
        DebugLog.info("PadVODDetailActivity", "[changeAdv] advIndex = "+advIndex);
        advErrorHandled = true;
        if (advIndex < advItems.size())
        {
            if (advIndex < advUrls.size() && null != advUrls.get(advIndex) &&
                    !advUrls.get(advIndex).equals("")&& !advUrls.get(advIndex).equals("null"))
            {
                player.getAdvDuration();
                this.player.releaseCurrentPlay();
                setPlayable(advUrls.get(advIndex), null);
            }
            else
            {
                blackCountDown(advIndex);
            }
            currentAdvIndex = advIndex;
            playNextAdv();
        }
        else
        {
            DebugLog.info("PadVODDetailActivity",
                    "[changeAdv] advItems.size() = " + advItems.size()
                    + "|isHeadAdv = " + isHeadAdv);
            advFinished = true;
            if (isHeadAdv)
            {
                this.player.releaseCurrentPlay();
                setPlayable(vodPlayUrlResult, vodStartTime);
                queryTailAdvItems();
                tailAdvQueried = true;
            }
        }
    }
    
    private void playNextAdv()
    {
        int nextAdvIndex = currentAdvIndex + 1;
        if (nextAdvIndex < advUrls.size())
        {
            DebugLog.info(
                    "PadVODDetailActivity",
                    "[changeAdv] Create a play control for the next advertisement!|currentIndex = "
                            + nextAdvIndex);
            if(!isAdvUrlEmpty(nextAdvIndex))
            {
                preSetPlayable(advUrls.get(nextAdvIndex), null, true);
            }
        }
        else
        {
            if (isHeadAdv && nextAdvIndex == advItems.size())
            {
                DebugLog.info(
                        "PadVODDetailActivity",
                        "[changeAdv] Create a play control for VOD when playing the last adv!|currentIndex = "
                                + nextAdvIndex);
                DebugLog.info("PadVODDetailActivity", "[changeAdv] vodUrl = "
                        + vodPlayUrlResult + "|vodStartTime = " + vodStartTime);
                preSetPlayable(vodPlayUrlResult, vodStartTime, false);
            }
        }
    }
    
    private void playTailAdvs()
    {
        currentAdvIndex = 0;
        DebugLog.info("PadVODDetailActivity", "[playTailAdvs] advUrls.size() = " + advUrls.size());
        if (advUrls.size() > 0)
        {
            if (null != advUrls.get(currentAdvIndex)
                    && !advUrls.get(currentAdvIndex).equals("") && !advUrls.get(currentAdvIndex)
                            .equals("null"))
            {
                advFinished = false;
                this.player.setHasTailAdv(true);
                player.getAdvDuration();
                this.player.releaseCurrentPlay();
                setPlayable(advUrls.get(currentAdvIndex), null);
            }
            else
            {
                if (advItems != null && advItems.size() > 0)
                {
                    DebugLog.info("PadVODDetailActivity", "[playTailAdvs] blackCountDown");
                    this.player.setHasTailAdv(true);
                    blackCountDown(currentAdvIndex);
                }
                else
                {
                    this.player.setChangeEpisode(true);
                }
            }
        }
        else
        {
            if (advItems != null && advItems.size() > 0)
            {
                DebugLog.info("PadVODDetailActivity", "[playTailAdvs] blackCountDown");
                this.player.setHasTailAdv(true);
                blackCountDown(currentAdvIndex);
            }
            else
            {
                this.player.setChangeEpisode(true);
            }
        }
        int nextAdvIndex = currentAdvIndex + 1;
        if (nextAdvIndex < advUrls.size())
        {
            DebugLog.info(
                    "PadVODDetailActivity",
                    "[changeAdv] Create a play control for the next advertisement!|currentIndex = "
                            + nextAdvIndex);
            if(!isAdvUrlEmpty(nextAdvIndex))
            {
                preSetPlayable(advUrls.get(nextAdvIndex), null, true);
            }
        }
    }
    
    @Override
    public void onVolumeChanged(int currentAdvItem)
    {
        DebugLog.info("PadVODDetailActivity", "[showAdvWebView] currentAdvItem = "+currentAdvItem);
        if (currentAdvItem < advItems.size())
        {
            advWebLayout.setVisibility(View.VISIBLE);
            if (!player.getIsAdvPlaying())
            {
                player.pausePlay();
            }
            advView.pauseAdv();
            advWebView.clearCache(true);
            advWebView.clearHistory();
            advWebView.clearView();
            advWebView.loadUrl(advItems.get(currentAdvItem).getLinkUrl());
            recordAdvPlay(currentAdvItem, advItems, 1L);
        }
    }
    
    @Override
    public void playVODFinished()
    {
        isTailAdv = true;
        DebugLog.info("PadVODDetailActivity", "[playVODFinished] playTailAdvs");
        if(AdvUtil.isAdvEnabled(advPlatformDomain))
        {
            if (!isClip)
            {
                playTailAdvs();
            }
        }
        else{
            player.setChangeEpisode(true);
        }
        
    }
    
    @Override
    public void reportAdv(AdvertisementInfo[] info)
    {
        advReporter.reportAdvertisement(subscribeId, profileId2, info);
    }
    
    @Override
    public void queryAdvPic()
    {
        DebugLog.info("PadVODDetailActivity", "[queryAdvPic]");
        if (vodDetail != null)
        {
            if (vodDetail.getType() == 0)
            {
                vodPresenter.requestAdv("01120103",
                        2,
                        0L, vodCategoryId, vodContentCode, "0", null, null, null);
            }else{
                vodPresenter.requestAdv("01120103",
                        2,
                        0L, vodCategoryId, vodContentCode, "0", null, seriesContentCode, null);
            }
        }
        isQueryingAdvPic = true;
    }
    
    @Override
    public void queryTailAdv()
    {
        DebugLog.info("PadVODDetailActivity", "[queryTailAdv]");
        // Clips have no tail ads. Clearing tailAdvQueried here means the answer is only stored,
        // not preloaded, until the feature ends.
        if (!isClip)
        {
            queryTailAdvItems();
            tailAdvQueried = false;
        }
    }

    private boolean hasDownloadTask()
    {
        List<String> vodIds = new ArrayList<String>();
        
        Map<String, String> taskIds = new HashMap<String, String>();
        vodIds.add(vodDetail.getId());
        taskIds = downloadService.getTaskIdByContentId2(vodIds, profileId2);
        if (taskIds == null || taskIds.isEmpty())
        {
            return false;
        }
        return true;
    }
    
    private void loadBitrateList()
    {
        new PadBitrateLoadTask(this).execute();
    }
    
    final void onFirstEpisodeUrlLoaded()
    {
        DebugLog.info("PadVODDetailActivity",
                "firstEiisodeUrl is: " + firstEpisodeUrl);
        if (bitrateList.size() == 0)
        {
            DownloadMediaInfos mediaInfos =
                    downloadService.queryDownloadMediaInfo(firstEpisodeUrl,
                            10);
            if (mediaInfos != null)
            {
                bitrateList = mediaInfos.getMediaIds();
            }
        }
        DebugLog.info("PadVODDetailActivity", "bitrateList is: " + bitrateList);
        createBitrateDialog();
        
    }
    
    // select the first bitrate by default
    void setDefaultBitrate(List<Integer> bitrateList)
    {
        DebugLog.info("PadVODDetailActivity",
                "bitrateList.size():" + bitrateList.size());
        if (bitrateList.size() > 0)
        {
            downloadView.setBitrateText(VodUtil.formatBitrate(bitrateList.get(0)));
            downloadBitrate = bitrateList.get(0);
        }
    }
    
    final void onEpisodeDownloadReady()
    {
        downloadStateMap = downloadService.getTaskIdByContentId2(episodeIds, profileId2);
        downloadView.setQualityOptions(downloadStateMap);
        episodeView.setVisibility(View.GONE);
        downloadView.setVisibility(View.VISIBLE);
        isDownloadMode = true;
        scrollView.scrollTo(0, 0);
    }
    
    private void createBitrateDialog()
    {
        bitratePopup = new BitratePopupWindow(this, bitrateList, this);
    }
    
    void showBitrateDialog(List<Integer> bitrateList2)
    {
        if (!isFinishing())
        {
            bitrateDialog = new VODDownloadQualityDialog(PadVODDetailActivity.this,
                    R.style.BitrateDialog, bitrateList2);
            bitrateDialog.show();
        }
    }
    
    @Override
    public void rePlay()
    {
        if (vodDetail != null)
        {
            DebugLog.info("PadVODDetailActivity", "rePlay");
            if (SessionService.getInstance().getSession().isGuest())
            {
                switchLoginPage();
            }
            else
            {
                if (vodDetail.getType() == 1
                        && trailerIndex == -1)
                {
                    episodeIndex = 0;
                    currentEpisode = episodes.get(episodeIndex);
                }
                authenticateAndPlay(vodDetail);
            }
        }
    }
    
    @Override
    public void changeEpisode(Episode episode)
    {
        DebugLog.info("PadVODDetailActivity", "changeEpisode");
        this.currentEpisode = episode;
        
        if (vodDetail.getType() == 1)
        {
            episodeIndex = this.findEpisodeIndex(episode.getId());
            vodContentCode = episode.getExternalContentCode();
            playUrlManager.checkVod(this, this, episode.getId(), vodDetail.getId(),
                    ((VODMediaFile) episode.getMediaFiles()
                            .get(0))
                            .getId(),
                    "1");
            setDefinitionCode(((VODMediaFile) episode.getMediaFiles().get(0)).getDefinition());
            DebugLog.info("PadVODDetailActivity", "[changeEpisode]seriesExternalContentCode = "+seriesContentCode);
            vodPresenter.requestAdv("00100103,00100203,00100303",
                2,
                0L, vodCategoryId, vodContentCode, "0", "" + definitionCode, seriesContentCode, null);
            player.setHasQueryTailAdv(false);
            isHeadAdv = true;
            player.setHasTailAdv(false);
            isTailAdv = false;
            advFinished = false;
        }
    }
    
    @Override
    public void onDetailFailed(ErrorMessage msg, GetVODDetailResponse response)
    {
        // A detail failure closes the download gate, unlike the other failure callbacks, which
        // reopen it.
        this.isReady = false;
        progressLayout.setVisibility(View.GONE);
        if (!ErrorCodeUtil.isIgnoredErrorCode((response == null) ? null
                : response.getMemType(), msg.getCode()))
        {
            ToastUtil.showMessage(this, msg.getMessage());
        }
        updateAdvLayout();
    }
    
    @Override
    public void onDetailException(String result)
    {
        DebugLog.info("PadVODDetailActivity", "onGetVODDetailException:" + result);
        progressLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        updateAdvLayout();
    }
    
    @Override
    public void onVodLoaded(VODDetail vodDetail)
    {
        if (null != vodDetail && null != vodDetail.getEpisodeList())
        {
            episodes = vodDetail.getEpisodeList();
            downloadView.setEpisodes(episodes, this);
            new PadDetailLoadTask(this).execute();
        }
    }
    
    @Override
    public void onVodFailed(ErrorMessage msg, GetVODDetailResponse response)
    {
        progressLayout.setVisibility(View.GONE);
        if (!ErrorCodeUtil.isIgnoredErrorCode((response == null) ? null
                : response.getMemType(), msg.getCode()))
        {
            ToastUtil.showMessage(this, msg.getMessage());
        }
    }
    
    @Override
    public void onVodException(String result)
    {
        DebugLog.info("PadVODDetailActivity", "onRefreshVODDetailException:" + result);
        progressLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onManagementSuccess()
    {
        DebugLog.info("PadVODDetailActivity", "onFavoriteManagementSuccess, action = "
                + this.favoriteAction);
        progressLayout.setVisibility(View.GONE);
        if ("ADD".equals(this.favoriteAction))
        {
            vodDetail.setIsFavorited(1);
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.bt_favorite_active));
        }
        else if ("DELETE".equals(this.favoriteAction))
        {
            vodDetail.setIsFavorited(0);
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(
                    getResources(),
                    R.drawable.bt_favorite_unfavorte));
        }
    }
    
    @Override
    public void onManagementError(ErrorMessage msg, FavoriteManagementResponse response)
    {
        progressLayout.setVisibility(View.GONE);
        if (!ErrorCodeUtil.isIgnoredErrorCode((response == null) ? null
                : response.getMemType(), msg.getCode()))
        {
            ToastUtil.showMessage(this, msg.getMessage());
        }
    }
    
    @Override
    public void onException(int exceptionType)
    {
        progressLayout.setVisibility(View.GONE);
        DebugLog.error("PadVODDetailActivity",
                "Get response of FavoriteManagement exception.");
    }
    
    @Override
    public void onFavoritesLoaded(List<Favorite> favList)
    {
    }
    
    @Override
    public void onQueryError(String memType, int resultCode)
    {
    }
    
    @Override
    public void refreshData()
    {
        super.refreshData();
        // Reloads the detail that is on screen, which restarts the whole fill and authentication
        // sequence.
        if (null != vodDetail)
        {
            loadVODDetail(vodDetail.getId());
        }
    }
    
    private void loadVODDetail(String vodId)
    {
        if (null != vodId)
        {
            progressLayout.setVisibility(View.VISIBLE);
            DebugLog.info("PadVODDetailActivity", "loadVODDetail, vodInfoCategory = " + vodId);
            vodDetailLoader.getVODDetail(vodId);
        }
    }
    
    @Override
    public void onRefresh()
    {
        DebugLog.info("PadVODDetailActivity", "[onError]");
        if ( advErrorHandled && player.getIsAdvPlaying())
        {
            if (advUrls.size() > 0 && currentAdvIndex < advUrls.size())
            {
                DebugLog.info("PadVODDetailActivity", "[onError] blackCountDown");
                blackCountDown(currentAdvIndex);
            }
            if (currentAdvIndex == 0 && !advPrepared)
            {
                playNextAdv();
            }
            advErrorHandled = false;
        }
    }
    
    @Override
    protected void onDestroy()
    {
        DebugLog.info("PadVODDetailActivity", "onDestroy");
        if (null != vodDetailLoader)
        {
            vodDetailLoader.cancelAll();
            vodDetailLoader = null;
        }
        // The detail loader is cancelled first so no callback touches views after playback is
        // stopped.
        player.stopPlay();
        super.onDestroy();
    }
    
    @Override
    public void releaseResources()
    {
        if (playUrlManager != null)
        {
            playUrlManager.cancel();
        }
        super.releaseResources();
    }
    
    @Override
    public void setScore(String score)
    {
        DebugLog.info("PadVODDetailActivity", "setScore, score = " + score);
        // Keeps the cached detail's score in step with what plotBody reported.
        vodDetail.setAverageScore(score);
    }
    
    @Override
    public void setLoading(boolean isLoading)
    {
        if (isLoading)
        {
            progressLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            progressLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onDownloadUrls(List<String> ids, Map<Integer, String> indexMap)
    {
        progressLayout.setVisibility(View.VISIBLE);
        indexToIdMap = indexMap;
        vodUrlPresenter.requestDownloadUrlList(ids);
    }
    
    @Override
    public void exitDownloadMode()
    {
        this.isDownloadMode = false;
        this.downloadView.setVisibility(View.GONE);
        this.episodeView.setVisibility(View.VISIBLE);
        this.isReady = true;
        this.downloadButton.setEnabled(true);
    }
    
    @Override
    public void showBitratePopup()
    {
        // Drops the bitrate popup centred under its anchor: the bitrate label, treated as 76 dp
        // wide, for a series, or the download button otherwise. For example, a 200 px popup under
        // a 100 px button gets offset -50.
        if (!isFinishing())
        {
            if (vodDetail.getType() == 1)
            {
                bitratePopup.showAsDropDown(
                        bitrateChoice,
                        -(bitratePopup.getWidth() - DensityUtil.dip2px(
                                this,
                                76.0F)) / 2,
                        0);
            }
            else
            {
                bitratePopup.showAsDropDown(downloadButton,
                        -(bitratePopup.getWidth() - downloadButton.getWidth()) / 2,
                        0);
            }
            progressLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onBitrateSelected(int bitrate)
    {
        DebugLog.info("PadVODDetailActivity", "downloadbitrate:---" + bitrate);
        downloadBitrate = bitrate;
        // The label is only updated when a bitrate list exists; downloadBitrate is stored either
        // way.
        if (bitrateList.size() != 0)
        {
            bitrateChoice.setText(VodUtil.formatBitrate(bitrate));
        }
        
    }
    
    public void downloadVod(int bitrate)
    {
        progressLayout.setVisibility(View.VISIBLE);
        String imageUrl = vodDetail.getPicture();
        Map<String, String> vodInteractTraceMap = new HashMap<String, String>();
        vodInteractTraceMap.put("contentName",
                vodDetail.getName());
        vodInteractTraceMap.put("contentId",
                vodDetail.getId());
        vodInteractTraceMap.put("profileId",
                profileId2);
        String taskId =
                downloadService.createDownloadTask(vodPlayUrl,
                        bitrate,
                        imageUrl,
                        vodInteractTraceMap);
        progressLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(taskId))
        {
            ToastUtil.showNotice(
                    this,
                    Strings.getInstance().getString(R.string.message_add_download_ok));
        }
        
    }
    
    public void setDownloadReady()
    {
        this.isReady = true;
    }
    
    @Override
    public void onRecommendClick(VOD vod)
    {
    	DebugLog.info("PadVODDetailActivity", "showRecommend, vod = " + vod);
        progressLayout.setVisibility(View.VISIBLE);
    	vodDetailLoader.getVODDetail(vod.getId());
    	if(AdvUtil.isAdvEnabled(advPlatformDomain))
    	{
    	    advView.loadAdvertisement("00200303", "");
    	}
    	episodeView.setVisibility(View.GONE);
        downloadView.setVisibility(View.GONE);
    }
    
    @Override
    public void finish()
    {
        if (playUrlManager != null)
        {
            playUrlManager.cancel();
        }
        super.finish();
    }
    
    private void setIntroduceEllipsis()
    {
        DebugLog.debug("PadVODDetailActivity", "setIntroducetEllipsis");
        // cut the text at the last space before the end of the third line
        int lineEndIndex = synopsisValue.getLayout().getLineEnd(2);
        int showTextLength = lineEndIndex - 3;
        for (int j = lineEndIndex - 3; j > 0; j--)
        {
            if (synopsisValue.getText().toString().charAt(j) == ' ')
            {
                String etText = synopsisValue.getText().toString().substring(0, j);
                etText = etText + ". . .";
                synopsisValue.setText(etText);
                synopsisArrow.setVisibility(View.VISIBLE);
                break;
            }
            if (j == 1)
            {
                String etText =
                        synopsisValue.getText().toString().substring(0, showTextLength);
                etText = etText + "...";
                synopsisValue.setText(etText);
                synopsisArrow.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void onGlobalLayout()
    {
        DebugLog.debug("PadVODDetailActivity", "onGlobalLayout");
        
        if (synopsisValue.getLineCount() > maxLines)
        {
            setIntroduceEllipsis();
        }
        if (plotBody.isLoaded())
        {
            moreArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            moreArrow.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setIntroduce(String more)
    {
        introduce = more;
        if (synopsisValue.getLineCount() > maxLines)
        {
            setIntroduceEllipsis();
            synopsisValue.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean ttt)
    {
        super.onWindowFocusChanged(ttt);
        // Puts the window back into fullscreen whenever focus changes and the flag is missing, for
        // example after a dialog or popup closes.
        if ((this.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN)
        {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    
    private void setDefinitionCode(int defaultDefinitionCode){
        // Maps the media file definition to the ad query value: 0 gives "1", 1 gives "2", 2 gives
        // "3", and any other value gives "".
        if (defaultDefinitionCode == 0)
        {
            definitionCode = "1";
        }
        else if (defaultDefinitionCode == 1)
        {
            definitionCode = "2";
        }
        else if (defaultDefinitionCode == 2)
        {
            definitionCode = "3";
        }
        else
        {
            definitionCode = "";
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        DebugLog.info("PadVODDetailActivity", "[onKeyDown] keyCode= " + keyCode);
        // While the ad web page is open, Back closes it and resumes the paused stream; every other
        // key is consumed and does nothing. Otherwise keys go to the superclass.
        if (advWebLayout.getVisibility() == View.VISIBLE)
        {
            if (KeyEvent.KEYCODE_BACK == keyCode)
            {
                if (player.getIsAdvPlaying())
                {
                    player.resumeAdvPlay();
                }
                else
                {
                    player.resumePlay();
                }
                advView.resumeAdv();
                advWebLayout.setVisibility(View.GONE);
                DebugLog.info("PadVODDetailActivity", "[onBackPressed] webAdvLayout.gone");
            }
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    @Override
    public void onPrepared(){
        advPrepared = true;
        DebugLog.info("PadVODDetailActivity",
                "[onPrepared] Create play control in advance!|currentAdvItem = "
                        + currentAdvIndex 
                        + "|isHeadAdv = " + isHeadAdv);
        if (AdvUtil.isAdvEnabled(advPlatformDomain) && isHeadAdv)
        {
            int nextAdvIndex = currentAdvIndex + 1;
            if (nextAdvIndex < advUrls.size())
            {
                DebugLog.info(
                        "PadVODDetailActivity",
                        "[onPrepared] Create a play control for the next advertisement!|currentIndex = "
                                + nextAdvIndex);
                if(!isAdvUrlEmpty(nextAdvIndex))
                {
                    preSetPlayable(advUrls.get(nextAdvIndex), null, true);
                }
            }
            else
            {
                if (advItems.size() > 0 && nextAdvIndex >= advItems.size())
                {
                    DebugLog.info(
                            "PadVODDetailActivity",
                            "[onPrepared] Create a play control for VOD when playing the last adv!|currentIndex = "
                                    + nextAdvIndex);
                    preSetPlayable(vodPlayUrlResult, vodStartTime, false);
                }
            }
        }
    }
    private void preSetPlayable(String playUrl, String bookmarkPos, boolean preSetIsAdvPlaying)
    {
        DebugLog.info("PadVODDetailActivity", "[preSetPlayable]");
        Playable playable = new Playable();
        playable.setVOD(vodDetail);
        playable.setPlayURL(playUrl);
        
        int elapse = parseBookmarkPositionOrZero(bookmarkPos);
        playable.setBookmark(elapse);
        
        if (this.playType == 0)
        {
            DebugLog.info("PadVODDetailActivity", "[preSetPlayable] play VOD");
            playable.setPlayType(0);
            
        }
        else if (this.playType == 6)
        {
            DebugLog.info("PadVODDetailActivity", "[preSetPlayable] play series");
            playable.setPlayType(6);
            playable.setFatherVOD(vodDetail);
            VODDetail vod = new VODDetail();
            vod.setId(currentEpisode.getId());
            playable.setVOD(vod);
            playable.setVODList(episodes);
            playable.setSitcomIndex(episodeIndex);
        }
        if (preSetIsAdvPlaying)
        {
            DebugLog.info("PadVODDetailActivity", "[preSetPlayable] play AD");
            playable.setPlayType(3);
        }
        player.prepareNext(playable);
    }
    
    private int parseBookmarkPositionOrZero(String bookmarkPos)
    {
        int elapse = 0;
        if (!TextUtils.isEmpty(bookmarkPos) && !bookmarkPos.equals("null") && TextUtils.isDigitsOnly(bookmarkPos))
        {
            try
            {
                elapse = Integer.parseInt(bookmarkPos);
            }
            catch (NumberFormatException e)
            {
                DebugLog.error("PadVODDetailActivity", "parseInt exception");
            }
            
            if (elapse == this.elapseTime)
            {
                elapse = 0;
            }
        }
        return elapse;
    }
    
    private void queryTailAdvItems(){
        // Asks for the tail ad list. It leaves the head phase and marks the rights half of the
        // gate done, so the answer can go on to getAdvUrls without a new rights check.
        DebugLog.info("PadVODDetailActivity", "[queryTailAdvItems]");
        if (vodDetail != null)
        {
            if (vodDetail.getType() == 0)
            {
                vodPresenter.requestAdv("00110103,00110203,00110303",
                        2,
                        0L, vodCategoryId, vodContentCode, "0", definitionCode, null, null);
            }
            else
            {
                vodPresenter.requestAdv("00110103,00110203,00110303",
                        2,
                        0L, vodCategoryId, vodContentCode, "0", definitionCode, seriesContentCode, null);
            }
        }
        isHeadAdv = false;
        isCheckVodSuccess = true;
    }
    
    private boolean isAdvUrlEmpty(int index){
        // The index must be inside advUrls; null, "" and the text "null" count as blank.
        return (advUrls.get(index) == null || advUrls.get(index).equals(""))
                || advUrls.get(index).equals("null");
    }

}
