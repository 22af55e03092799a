/*
 * Drives the video-on-demand detail screen: it loads the detail record, builds the intro, episode
 * and recommendation tabs, and starts playback with advertisements. Playback runs in stages.
 * authenticateAndPlay sends a play-right check through RightController and a head-advertisement
 * query through AdvController at the same time. playVodIfReady starts the content only once both
 * advReady and vodChecked are true. When ads exist, their URLs are fetched and played one by one
 * through changeAdv. Missing URLs get a black-screen countdown, and preSetPlayable preloads the
 * next ad or the content. The same class also handles favorites, sharing, DLNA pushing and
 * downloads, for a single VOD or for a set of selected episodes.
 */
package com.huawei.ott.module.vod.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.advertisement.model.AdvertisementInfo;
import com.huawei.ott.composite.player.bean.Playable;
import com.huawei.ott.composite.player.view.PlayViewVOD;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.gadget.toast.ToastUtil;
import com.huawei.ott.module.dlna.DlnaUtil;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.download.model.DownloadMediaInfos;
import com.huawei.ott.module.download.model.DownloadService;
import com.huawei.ott.module.management.FavoriteCallback;
import com.huawei.ott.module.management.FavoriteController;
import com.huawei.ott.module.player.activity.PlayActivity;
import com.huawei.ott.module.right.RightController;
import com.huawei.ott.module.vod.adapter.VodDetailPagerAdapter;
import com.huawei.ott.module.vod.adapter.VodEpisodeAdapter;
import com.huawei.ott.module.vod.callback.PageIndexListener;
import com.huawei.ott.module.vod.controller.AdvController;
import com.huawei.ott.module.vod.controller.AdvView;
import com.huawei.ott.module.vod.controller.DownloadUrlController;
import com.huawei.ott.module.vod.browse.AdvReportController;
import com.huawei.ott.module.vod.browse.AdvUrlController;
import com.huawei.ott.module.vod.browse.AdvUrlListener;
import com.huawei.ott.module.vod.detail.VODDetailController;
import com.huawei.ott.module.vod.detail.VODDetailListener;
import com.huawei.ott.module.vod.detail.VODListListener;
import com.huawei.ott.module.vod.util.AdvUtil;
import com.huawei.ott.module.vod.util.VodUtil;
import com.huawei.ott.module.vod.view.EpisodeClickListener;
import com.huawei.ott.module.vod.view.RecommendClickListener;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * The activity is the listener for every presenter it creates, so all asynchronous results arrive
 * back here on the methods below and update the shared flag fields of this class.
 */
public class VODDetailActivity extends PlayActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        FavoriteCallback, PageIndexListener, VODDetailListener, VODListListener, AdvView, AdvUrlListener,
        EpisodeClickListener, RecommendClickListener {

    // ui element on title
    @InjectView(R.id.vod_detail_menu_title)
    private TextViewExt menuTitle;

    @InjectView(R.id.vod_detail_menu_episodes_title)
    private TextViewExt menuEpisodesTitle;

    @InjectView(R.id.vod_detail_menu_recommendations_title)
    private TextViewExt menuRecommendationsTitle;

    /**
     * Holds the intro, episode and recommendation fragments in the order of the fragments list.
     * setupViewPager gives it a new adapter on each detail load.
     */
    @InjectView(R.id.vod_detail_view_pager)
    ViewPager viewPager;

    // ui element on bottom
    @InjectView(R.id.vod_detail_bottom_fav)
    private ImageViewExt favButton; // favorite button
    @InjectView(R.id.vod_detail_bottom_download)
    private ImageViewExt downloadButton; // download button
    @InjectView(R.id.vod_detail_bottom_share)
    private ImageViewExt shareButton; // share button
    @InjectView(R.id.vod_detail_menu_epispdes)
    private RelativeLayout episodesMenu;
    @InjectView(R.id.vod_detail_middle_layout)
    private RelativeLayout middleLayout;

    @InjectView(R.id.vod_detail_menu_selected)
    ImageViewExt menuSelectedIcon; // highlight state on "intro"

    @InjectView(R.id.vod_detail_menu_episodes_selected)
    ImageViewExt episodesSelectedIcon; // hilight state on "episodes"

    @InjectView(R.id.vod_detail_menu_recommendations_selected)
    ImageViewExt recommendationsSelectedIcon; // highlight state on
                                              // "recommends"

    // play view
    @InjectView(R.id.livemediaplayer)
    PlayViewVOD playView;

    @InjectView(R.id.loading_forground)
    ViewGroup loadingView;

    @InjectView(R.id.data_exception)
    private LinearLayoutExt dataExceptionLayout;

    // adv ui
    @InjectView(R.id.show_adv_page)
    private WebView advWebView;
    @InjectView(R.id.web_layout)
    private RelativeLayout webLayout;
    @InjectView(R.id.adv_webview_back)
    private ImageViewExt advWebViewBack;
    @InjectView(R.id.title_bar_adv)
    private RelativeLayoutExt titleBarAdv;

    /**
     * The page order is intro, then episodes for a series, then recommendations. The tab click
     * indices built in setupTabs must match these positions.
     */
    List<Fragment> fragments;

    /**
     * For a series, onResult stores the first episode's download URL here. loadBitrateList then
     * uses it to look up the bitrates offered in the quality picker.
     */
    private String episodeDownloadUrl;
    /**
     * The VOD detail information, it is the completed VOD detail information
     * and it includes episode list in the case of Sitcom.
     */
    private VODDetail vodDetail;

    /** The play position point of VOD detail information. */
    private Bookmark bookmark;

    /**
     * The episode of the Sitcom VOD chosen by user.
     */
    private Episode currentEpisode;

    /**
     * The advertisement item list corresponding to the current VOD info.
     */
    List<AdvItem> advItems;
    /**
     * Play URL of the content, read by playVodIfReady, changeAdv and every preparation of the
     * content that follows the last head ad.
     */
    String vodUrl;
    /**
     * Start offset for vodUrl as a decimal string; parseBookmark turns it into the bookmark
     * position.
     */
    String vodStartTime;

    /** The VOD category ID which is used to request advertisement information. */
    private String vodCategoryId;

    /** The VOD information category which is used to query VOD detail. */
    private String vodInfoCategory;

    /** The VOD types says whether the current VOD type is pure VOD or Sitcom VOD. */
    private int playType;

    /** The login occasion of the session. */
    private String loginOccasion;

    /**
     * The RightController singleton. It runs the play-right checks (checkVod) whose results go to
     * downloadCallback, and finish cancels it.
     */
    private RightController downloadManager;
    private VODDetailController vodPresenter;
    /**
     * Receives the checkVod results for this activity. It is created once in initPresenters and
     * reused for every check.
     */
    private VodRightResultListener downloadCallback;

    // fragments for episodes, recommend, introduce
    private VODIntroduceFragment introduceFragment;
    private VODEpisodeFragment episodeFragment;
    private VODRecommendFragment recommendFragment;

    /** for getting urls when downloading */
    private DownloadUrlController vodDownloadPresenter;

    // flag represents playing video has started
    boolean playbackStarted;
    // flag represents detail information of VOD has been loaded
    boolean detailLoaded;

    /**
     * Sends add/delete favorite requests. Its results come back through onManagementSuccess,
     * onManagementError and onException.
     */
    private FavoriteController favoritePresenter;
    /**
     * Holds "ADD" or "DELETE" for the request in flight, so onManagementSuccess knows which state
     * to apply to vodDetail and the button.
     */
    private String favoriteAction;

    // Advertisement presenter
    private AdvController advQueryPresenter;
    private AdvUrlController advUrlPresenter;
    private AdvReportController advPicPresenter;

    // detail layout
    @InjectView(R.id.vod_detail_all_layout)
    private RelativeLayout detailLayout;

    /** download selection views */
    @InjectView(R.id.vod_download_layout)
    private RelativeLayout downloadLayout;
    @InjectView(R.id.vod_gridview_download_phone)
    private GridView downloadGrid;
    @InjectView(R.id.quality_title)
    private TextViewExt qualityTitle;
    @InjectView(R.id.vod_download_confirm)
    private TextViewExt downloadConfirm;
    @InjectView(R.id.vod_download_cancel)
    private TextViewExt downloadCancel;
    @InjectView(R.id.bitrate_text)
    private TextViewExt bitrateText;
    @InjectView(R.id.vod_detail_bottom_stb)
    private ImageViewExt stbButton;
    private VodEpisodeAdapter downloadAdapter;

    /** text of the download confirm button */
    private String downloadButtonText;
    /** the selected position of quality setting */
    private int bitrateIndex;
    /** a pop menu to set quality of downloading */
    private QualityPickerDialog bitrateDialog;

    /**
     * Download URL of a single VOD. onDetailLoaded resets it to null, which makes startDownload
     * request a fresh URL before creating a task.
     */
    String vodDownloadUrl; // vod download source address
    /**
     * Content ids of episodes that already have download tasks. Only the keys matter, since
     * onListLoaded stores null values. onItemClick refuses to select these episodes.
     */
    private Map<String, String> downloadedEpisodes;

    /** selected episode list when downloading */
    private Map<Integer, String> selectedEpisodes = new LinkedHashMap<Integer, String>();
    /** selected bitrate when downloading */
    private int selectedBitrate = 0;

    /**
     * Shared download service, used to create tasks, to find existing tasks by content id and to
     * query the bitrates of a URL.
     */
    DownloadService downloadService = DownloadService.getInstance();

    /**
     * Set by onDownloadClick when the download button is pressed before any playback has started;
     * the button then starts the play flow instead.
     */
    boolean pendingDownload = false;
    /**
     * Position in episodeList of the episode being played. Both findEpisodeIndex and
     * onEpisodeSelected set it, and playVod passes it as the series index.
     */
    private int episodeIndex = 0;
    /**
     * Episodes of the current series, or null for a plain VOD. onVodLoaded replaces it with the
     * list from a fresh detail reload.
     */
    private List<Episode> episodeList = null;
    /**
     * Ids of all episodes, gathered in setupEpisodes. showDownloadSelection passes them to the
     * download service to learn which episodes already have tasks.
     */
    private List<String> episodeIds = new ArrayList<String>();

    private List<VODDetail> vodDetailHistory = new ArrayList<VODDetail>();

    // flag represents whether the media file can be downloaded
    private boolean hasDownloadable = false;

    // Indicates which trailer was played last time
    int lastPlayedClip = -1;
    /** indicates which trailer is selected */
    int clipIndex = -1;

    /** whether the bookmark tip still needs to be shown */
    private boolean bookmarkPending = true;

    /**
     * Cleared on every detail load. The first content play of a series after that goes through
     * play and sets this flag; later ones go through playEpisode.
     */
    private boolean episodeSwitched = false;
    /**
     * Bitrates offered for download. An empty list means not yet loaded: loadBitrateList only
     * queries while the list is empty, so the first result is kept.
     */
    List<Integer> bitrateList = new ArrayList<Integer>();
    /**
     * Elapse time of the first media file of the content being played. parseBookmark ignores a
     * start time equal to this value; -1 until a play starts.
     */
    private int elapseTime = -1;
    /**
     * True while a trailer (clip) is selected. It stops tail-ad queries and makes the DLNA push
     * use the clip file with a "vodId,clipIndex" id.
     */
    boolean isClip = false;

    /**
     * parameters of advertisement.
     */

    // Used for determining whether you should play a VOD while getting ads and
    // GetVOD message in a specific order
    private boolean advReady = false;
    /**
     * One half of the play gate checked by playVodIfReady and requestAdvUrls; both clear it after
     * use. queryTailAdvItems sets it so the tail ad URLs can be requested.
     */
    boolean vodChecked = false;

    // Stores all advertising urls that are available.Length could be zero.
    private List<String> advUrls = new ArrayList<String>();
    // whether the adv is playing finished
    boolean advFinished = false;

    // Stores the current advertisement index
    private int currentAdvIndex = 0;
    // Indicates whether playing pre-roll advertisements
    private boolean headAdv = true;
    // Indicates whether it's playing tail advertisements
    private boolean tailAdvPlaying = false;

    // Indicates whether advertising images are requesting
    private boolean advPicQueried = false;

    // Indicates whether tail advertisements were queried after the VOD started
    private boolean tailAdvQueried = false;

    /**
     * Lets onAdvPlayError react only once per ad. changeAdv and authenticateAndPlay set it again.
     */
    private boolean advErrorPending = true;
    /**
     * Set when the player reports an ad prepared. onAdvPlayError on the first ad preloads the next
     * item only while this is still false.
     */
    private boolean advPrepared = false;
    // Indicates whether advertisement media files are used when pushing to a
    // DLNA device
    private boolean dlnaAdvMode = false;

    // Definition code of the media file used in advertisement requests
    private String definitionCode = "";

    // External content code of the VOD or the current episode
    private String externalContentCode = "";

    // External content code of the VOD
    private String externalCode = "";

    /**
     * Page changes of viewPager go to this listener, which is built with a reference back to this
     * activity.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new VodDetailPageChangeListener(VODDetailActivity.this);

    /**
     * requestWindowFeature must run before setContentView or the window rejects it. The injected
     * views are touched only after setContentView has inflated the layout.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("VODDetailActivity", "onCreate");
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vod_detail);

        // Gives the bitrate label a transparent background with a 15-unit corner radius. The next
        // lines cast that background back to GradientDrawable to add a border.
        bitrateText.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(this, 15.0f,
                android.R.color.transparent));

        GradientDrawable border = (GradientDrawable) bitrateText.getBackground();
        // Adds a 1.5dp border, converted to pixels for this screen density, in color C3.
        border.setStroke(DensityUtil.dip2px(this, 1.5f), Colors.getInstance().getColor(getResources(), R.color.C3));

        // The push-to-device (STB) button is shown only when DLNA is enabled; otherwise it is
        // removed from the layout.
        stbButton.setVisibility(DlnaUtil.isEnableDLNA() ? View.VISIBLE : View.GONE);

        titleBarAdv.setBackgroundColor(Colors.getInstance()
                .getColor(getResources(), R.color.C56));

        downloadButtonText = Strings.getInstance().getString(R.string.menu_mytv_download);

        // favorite presenter
        favoritePresenter = new FavoriteController(this, this);

        // prepare play view
        setPlayerView(playView);

        // Listeners are bound before initPresenters, because initPresenters already sends the
        // detail request whose callbacks update these views.
        bindClickListeners();
        initPresenters();

        // With no ad platform configured (null or "-1"), no ads will be queried, so advReady is
        // true from the start. resetAdvFlags leaves it true in this case, and playback then waits
        // only for the right check.
        if (advPlatformDomain == null || advPlatformDomain.equals("-1")) {
            advReady = true;
        }
    }

    /**
     * Binds click listeners to all interactive views on this screen.
     */
    private void bindClickListeners() {
        // Every click goes to onClick, which dispatches on the view id. The grid feeds
        // onItemClick, and the download layout gets its own touch listener.
        advWebViewBack.setOnClickListener(this);
        stbButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        downloadCancel.setOnClickListener(this);
        bitrateText.setOnClickListener(this);
        downloadConfirm.setOnClickListener(this);
        downloadGrid.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        downloadLayout.setOnTouchListener(new VodDetailTouchListener(this));
    }

    /**
     * Creates and initializes all presenters and triggers the VOD detail loading.
     */
    private void initPresenters() {
        // Read once per activity; the value "1" makes isSpecialLoginOccasion true, which disables
        // the favorite button.
        loginOccasion = SessionService.getInstance().getSession().getLoginOccasion();
        advQueryPresenter = new AdvController(this, this);
        advUrlPresenter = new AdvUrlController(this, this);
        advPicPresenter = new AdvReportController(this);
        vodPresenter = new VODDetailController(this, this);
        vodDownloadPresenter = new DownloadUrlController(this, this);
        advItems = new ArrayList<AdvItem>();
        downloadManager = RightController.getInstance();
        downloadCallback = new VodRightResultListener(this);

        // The content id to load is passed in the intent under the activity's own class name. The
        // category id under "VODCategoryId" goes into every ad request.
        vodInfoCategory = getIntent().getStringExtra("VODDetailActivity");
        vodCategoryId = getIntent().getStringExtra("VODCategoryId");

        loadVodDetail(vodInfoCategory);
    }

    /**
     * Load VOD detail information.
     */
    private void loadVodDetail(String vodId) {
        // A null id sends no request and leaves the loading overlay untouched.
        if (vodId != null) {
            loadingView.setVisibility(View.VISIBLE);
            DebugLog.info("VODDetailActivity", "loadVODDetail, vodInfoCategory = " + vodId);

            // The result arrives in onDetailLoaded, onDetailFailed or onDetailException.
            vodPresenter.getVODDetail(vodId);
        }
    }

    /**
     * Shows the breakpoint stored on the server interface callback.
     * 
     * @param bookmark
     *            the Bookmark
     */
    @Override
    public void onBookmarkLoaded(Bookmark bookmark) {
        // A new bookmark re-arms the one-time resume toast. setupEpisodes reads bookmark to pick
        // the starting episode, so the bookmark only affects episode choice if it arrives before
        // the detail.
        DebugLog.info("VODDetailActivity", "setVODBookmark");
        this.bookmark = bookmark;
        bookmarkPending = true;
    }

    @Override
    public void onDetailFailed(ErrorMessage error, GetVODDetailResponse response) {
        // Clearing detailLoaded makes onDownloadClick ignore the download button until a later
        // callback sets it again.
        detailLoaded = false;
        loadingView.setVisibility(View.GONE);
        // GetVODDetail interface failed.
        String memType = (response == null) ? null : response.getMemType();
        // The warning toast appears only when ErrorCodeUtil does not list this code as ignored for
        // the response's memType; with a null response, memType is null.
        if (!ErrorCodeUtil.isIgnoredErrorCode(memType, error.getCode())) {
            ToastUtil.showWarning(this, error.getMessage());
        }
    }

    /**
     * Each loaded detail, including one reached from a recommendation, resets the trailer
     * selection, bitrate choice and download URL. The whole screen is then rebuilt through
     * refreshVodViews.
     */
    @Override
    public void onDetailLoaded(VODDetail vodDetail) {
        dataExceptionLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        // clipIndex -1 selects the main content path in authenticateAndPlay rather than a trailer.
        clipIndex = -1;
        lastPlayedClip = -1;
        if (vodDetail != null) {
            DebugLog.info("VODDetailActivity", "showVODDetail:" + vodDetail.getName());
            this.vodDetail = vodDetail;
            vodDownloadUrl = null;
            bitrateIndex = 0;
            externalContentCode = vodDetail.getExternalContentCode();
            // Both codes start as the VOD's own code. requestEpisodePlay and onEpisodePlay later
            // replace only externalContentCode with the episode's code; externalCode keeps the
            // parent's.
            externalCode = vodDetail.getExternalContentCode();
            episodeSwitched = false;

            refreshVodViews(vodDetail);

            // Populate the currently playing title
            NewCategory charCategory = new NewCategory();
            charCategory.setId(this.vodDetail.getId());
            if ((episodeList != null) && (!episodeList.isEmpty())) {
                // The playing title adds the episode number padded to two digits: episode 7 gives
                // "Name 07", episode 12 gives "Name 12".
                int serialNumber = currentEpisode.getIndex();
                String episodeTitle = " " + serialNumber;
                if (serialNumber < 10) {
                    episodeTitle = " 0" + serialNumber;
                }
                charCategory.setName(this.vodDetail.getName() + episodeTitle);
            } else {
                charCategory.setName(this.vodDetail.getName());
            }

            playView.setPlayingContent(0, charCategory);
        }
    }

    /**
     * setupEpisodes must run before updateDownloadButton, because it computes hasDownloadable. It
     * must also run before setupTabs, which hands episodeList and episodeIndex to the episode
     * fragment. Playback starts last, once the views exist.
     */
    private void refreshVodViews(VODDetail vodDetail) {
        DebugLog.debug("VODDetailActivity", "loadingVODDetails-->");
        // update favorite button
        updateFavoriteButton(vodDetail);

        // show episode menu for series
        setupEpisodes(vodDetail);

        // update download button
        updateDownloadButton();

        // prepare fragments
        setupTabs(vodDetail.getType());

        // set view pager for fragments
        setupViewPager();

        // authentication before playing
        authenticateAndPlay(vodDetail);
    }

    /**
     * The button state follows hasDownloadable, which setupEpisodes derives from the isdownload
     * flag of the first media file.
     */
    private void updateDownloadButton() {
        if (hasDownloadable) {
            downloadButton.setEnabled(true);
            downloadButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                    R.drawable.vod_btn_download_normal));
        } else {
            downloadButton.setEnabled(false);
            downloadButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                    R.drawable.vod_btn_download_unable));
        }
    }

    private void updateFavoriteButton(VODDetail vodDetail) {
        // An isFavorited value of 1 means the VOD is a favorite; any other value shows the
        // unfavorited icon.
        if (1 == vodDetail.getIsFavorited()) {
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                    R.drawable.bt_favorite_active));
            favButton.setContentDescription("favorite");
        } else {
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                    R.drawable.bt_favorite_unfavorte));
            favButton.setContentDescription("unfavorite");
        }
    }

    /**
     * Type 1 is handled as a series with an episode menu; every other type is handled as a single
     * video without episodes.
     */
    private void setupEpisodes(VODDetail vodDetail) {
        if (vodDetail.getType() == 1) {
            episodesMenu.setVisibility(View.VISIBLE);

            episodeList = vodDetail.getEpisodeList();
            // Downloadability of a series is judged only by the first media file of the first
            // episode.
            if (!isListEmpty(episodeList) && !isFirstMediaFileMissing(episodeList.get(0).getMediaFiles())) {
                hasDownloadable = episodeList.get(0).getMediaFiles().get(0).getIsdownload() == 1;
                // if user is authenticated, we pre-get the url for downloading.
                if (!SessionService.getInstance().getSession().isGuest()) {
                    // Logged-in users fetch the first episode's download URL in advance. onResult
                    // stores it in episodeDownloadUrl for the bitrate lookup.
                    requestFirstEpisodeUrl();
                }
            }
            if (!isListEmpty(episodeList)) {
                for (Episode episode : episodeList) {
                    episodeIds.add(episode.getId());
                }
            }
            // With no bookmark, the id is null and findEpisodeIndex returns 0, so playback starts
            // at the first episode.
            String episodeIdInBookmark = (bookmark != null) ? bookmark.getId() : null;
            updateEpisodeFromBookmark(episodeIdInBookmark);
        } else {
            // no episodes for General Video
            episodesMenu.setVisibility(View.GONE);
            episodeList = null;
            // For a single video, hasDownloadable is updated only when a first media file exists.
            if (!isFirstMediaFileMissing(vodDetail.getMediaFiles())) {
                hasDownloadable = vodDetail.getMediaFiles().get(0).getIsdownload() == 1;
            }
        }
    }

    /**
     * Checks the play right and requests advertisements before playing.
     */
    private void authenticateAndPlay(VODDetail detailVOD) {
        // Resets every head/tail ad flag and the ad list before a new play. Logged-in users then
        // get a right check and, for main content, a head-ad query; guests just lose the loading
        // overlay.
        DebugLog.debug("VODDetailActivity", "authentication-->");
        playView.resetPlayer();

        playView.setHasQueryTailAdv(false);
        playView.setCanClickAdvLayout(false);
        headAdv = true;
        playView.setHasTailAdv(false);
        tailAdvPlaying = false;
        advFinished = false;

        advErrorPending = true;
        advPrepared = false;

        currentAdvIndex = 0;
        // Ad items from the previous play are dropped so that showAdv and changeAdv count only the
        // new response.
        if (advItems.size() > 0) {
            advItems.clear();
        }

        if ((!SessionService.getInstance().getSession().isGuest()) && detailVOD != null) {

            loadingView.setVisibility(View.VISIBLE);
            playView.prepareAuthentication();

            DebugLog.info("VODDetailActivity", "authentication-->detailVOD.getType()" + detailVOD.getType()
                    + "isSwitchEpisode:" + episodeSwitched + "featuretraillerpostion:" + clipIndex);
            // Main series content: playType 6 marks episode playback for playVod and
            // preSetPlayable.
            if ((detailVOD.getType() == 1) && (clipIndex == -1)) {
                if (currentEpisode != null && !isFirstMediaFileMissing(currentEpisode.getMediaFiles())) {
                    playType = 6;
                    isClip = false;
                    requestEpisodePlay(currentEpisode);

                    // setDefinition must run before requestAdv, because the request reads
                    // definitionCode.
                    setDefinition(currentEpisode.getMediaFiles().get(0).getDefinition());

                    // Query the head advertisements
                    advQueryPresenter.requestAdv("00100104,00100204,00100304", 2, 0L,
                            vodCategoryId, externalContentCode, "0", "" + definitionCode,
                            externalCode, null);

                    elapseTime = currentEpisode.getMediaFiles().get(0).getElapseTime();
                } else {
                    DebugLog.error("VODDetailActivity", "voddetail == null || mediaFiles is empty");
                    loadingView.setVisibility(View.GONE);
                }
            } else if ((detailVOD.getType() == 0) && (clipIndex == -1)) {

                if (vodDetail != null && !isFirstMediaFileMissing(vodDetail.getMediaFiles())) {
                    playType = 0;
                    isClip = false;
                    downloadManager.checkVod(this, downloadCallback, vodDetail.getId(), null, vodDetail
                            .getMediaFiles().get(0).getId(), "1");

                    elapseTime = vodDetail.getMediaFiles().get(0).getElapseTime();
                    setDefinition(vodDetail.getMediaFiles().get(0).getDefinition());
                    DebugLog.info("VODDetailActivity", "[authentication]mediaFileDefinition = " + definitionCode);
                    advQueryPresenter.requestAdv("00100104,00100204,00100304", 2, 0L,
                            vodCategoryId, externalContentCode, "0", definitionCode, null,
                            null);
                } else {
                    DebugLog.error("VODDetailActivity", "voddetail == null || mediaFiles is empty");
                    loadingView.setVisibility(View.GONE);
                }

            } else if (2 == detailVOD.getType()) {
                ToastUtil.showWarning(OTTApplication.getInstance(), "Incorrect vod type.");
                finish();
            } else if (vodDetail != null && vodDetail.getClipFiles() != null && vodDetail.getClipFiles().size() > 0
                    && vodDetail.getClipFiles().get(clipIndex) != null) {
                playType = 0;
                isClip = true;
                downloadManager.checkVod(this, downloadCallback, vodDetail.getId(), null, vodDetail.getClipFiles()
                        .get(clipIndex).getId(), "5");
                // No head ads are queried for a trailer, so the ad half of the gate is opened here
                // and playVodIfReady waits only for the right check.
                advReady = true; // 设置预告取广告为true，为了不影响判断是否开始播放
            }
        } else {
            // Guests get no right check and no playback; only the loading overlay is hidden.
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * True for a null list, an empty list or a null first element. Callers test it before reading
     * get(0) of a media file list.
     */
    private boolean isFirstMediaFileMissing(List<VODMediaFile> medias) {
        return medias == null || medias.size() <= 0 ||
                medias.get(0) == null;
    }

    private boolean isListEmpty(List<Episode> list) {
        return list == null || list.size() <= 0;
    }

    private void requestEpisodePlay(Episode currentSitcomVod) {
        // The ad requests that follow read externalContentCode, so it is switched to the episode's
        // code before the check is sent.
        if (currentEpisode != null) {
            externalContentCode = currentEpisode.getExternalContentCode();
        }
        // Episodes are checked with the parent VOD id as the second argument, unlike a single VOD,
        // which passes null.
        downloadManager.checkVod(this, downloadCallback, currentSitcomVod.getId(), vodDetail.getId(),
                currentSitcomVod.getMediaFiles().get(0).getId(), "1");
    }

    // //////////////////////////////////////////////////////////////////////////////////

    /**
     * Setup VOD detail page tab views to get prepared for description,
     * episode and recommendation information viewing.
     */
    private void setupTabs(int vodType) {
        // Tab indices: intro is 0; for a series, episodes is 1 and recommendations is 2; for a
        // single video, recommendations is 1. These match the fragment order handed to the pager.
        hideSelectedIndicators();

        final int ICON_HIGHTLIGHT_IN_INTRODUCE = 0; // highlight the left
        // indicator
        
        menuSelectedIcon.setVisibility(View.VISIBLE);
        // Each tab title gets a listener carrying its page index. The listener highlights that
        // indicator and moves the pager.
        menuTitle.setOnClickListener(createTabClickListener(ICON_HIGHTLIGHT_IN_INTRODUCE));

        // introduction
        introduceFragment = new VODIntroduceFragment(vodDetail, this, vodCategoryId, externalCode);
        introduceFragment.setAdvContentId(externalCode);
        fragments = new ArrayList<Fragment>();
        fragments.add(introduceFragment);

        middleLayout.setVisibility(View.VISIBLE);

        // whether the episodes title is shown depends on VOD type
        final int ICON_HIGHTLIGHT_IN_EPISODE = 1; // highlight the center
        if (1 == vodType) {
            episodesMenu.setVisibility(View.VISIBLE);
            menuEpisodesTitle.setOnClickListener(createTabClickListener(ICON_HIGHTLIGHT_IN_EPISODE));
            // recommendations are the third tab for series
            menuRecommendationsTitle.setOnClickListener(createTabClickListener(2));

            // episodes
            episodeFragment = new VODEpisodeFragment(episodeList, this, episodeIndex);
            fragments.add(episodeFragment);

            // for episodes page
            downloadAdapter = new VodEpisodeAdapter(this, episodeList, true);
            downloadGrid.setAdapter(downloadAdapter);
            downloadAdapter.notifyDataSetChanged();
        } else {
            episodesMenu.setVisibility(View.GONE);
            final int ICON_HIGHTLIGHT_IN_RECOMMENDATION = 1; // highlight the
                                                             // center
                                                             // indicator
            menuRecommendationsTitle.setOnClickListener(createTabClickListener(ICON_HIGHTLIGHT_IN_RECOMMENDATION));
        }

        // recommendations
        recommendFragment = new VODRecommendFragment(vodDetail, this);
        fragments.add(recommendFragment);
    }

    /**
     * Hides all three tab highlight icons so the caller can show exactly one.
     */
    final void hideSelectedIndicators() {
        episodesSelectedIcon.setVisibility(View.GONE);
        recommendationsSelectedIcon.setVisibility(View.GONE);
        menuSelectedIcon.setVisibility(View.GONE);
    }

    /**
     * Setup a view pager to switch between intro, episodes and recommendations fragments.
     */
    private void setupViewPager() {
        // A new adapter is made on every detail load, so a recommended VOD replaces all pages.
        PagerAdapter pagerAdapter = new VodDetailPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page alive (at most three), so switching tabs does not rebuild
        // the fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    // //////////////////////////////////////////////////////////////////////////
    // logic relative to playback

    /**
     * Gets the ID of the VOD corresponding to the current section and play.
     * 
     * @param episode
     *            the episode to play
     */
    @Override
    public void onEpisodePlay(Episode episode) {
        // Episode switch requested from the player. It has effect only for a series and, unlike
        // onEpisodeSelected, keeps the current playType and player.
        DebugLog.info("VODDetailActivity", "[changeEpisode]");
        currentEpisode = episode;
        if (vodDetail.getType() == 1) {
            // An unknown id maps to index 0, the first episode.
            episodeIndex = findEpisodeIndex(episode.getId());
            externalContentCode = episode.getExternalContentCode();
            downloadManager.checkVod(this, downloadCallback, episode.getId(), vodDetail.getId(), episode
                    .getMediaFiles().get(0).getId(), "1");

            setDefinition(episode.getMediaFiles().get(0).getDefinition());
            // Gets the advertisements
            advQueryPresenter.requestAdv("00100104,00100204,00100304", 2, 0L,
                    vodCategoryId, externalContentCode, "0", definitionCode, externalCode,
                    null);

            // Resets the head/tail ad state so the new episode gets its own head ads before the
            // content.
            playView.setHasQueryTailAdv(false);
            headAdv = true;
            playView.setHasTailAdv(false);
            tailAdvPlaying = false;
            advFinished = false;
        }
    }

    /**
     * Provides playing again when the current video is completed.
     */
    @Override
    public void onFinish() {
        // After playback completes, guests are sent to login. Logged-in users replay through the
        // full right-check and ad flow, and a series restarts from its first episode.
        DebugLog.info("VODDetailActivity", "rePlay");
        if (vodDetail != null) {
            if (SessionService.getInstance().getSession().isGuest()) {
                switchLoginPage();
            } else {
                if (vodDetail.getType() == 1 && clipIndex == -1) {
                    episodeIndex = 0;
                    currentEpisode = episodeList.get(episodeIndex);
                }
                authenticateAndPlay(vodDetail);
            }
        }
    }

    /**
     * Creates an OnClickListener object for 3 TextView.
     * 
     * @param index
     *            the current movie menu to highlight. Start with 0.
     * @return the OnClickListener object
     */
    private View.OnClickListener createTabClickListener(int index) {
        // index is the pager page the tab selects, counted from 0 as laid out in setupTabs.
        return new VodDetailMenuClickListener(this, index);
    }

    /**
     * Linear search by episode id. A null or empty id, or no match, returns 0, so a missing
     * bookmark id selects the first episode.
     */
    private int findEpisodeIndex(String id) {
        int index = 0;

        if ((id != null) && !"".equals(id)) {
            for (int i = 0; i < episodeList.size(); i++) {
                if (id.equals(episodeList.get(i).getId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public boolean isSpecialLoginOccasion() {
        // Only the exact value "1" counts as the special occasion; a null occasion returns false.
        return "1".equals(loginOccasion);
    }

    @Override
    protected void onDestroy() {
        // Pending detail requests are cancelled before the player is released, so their callbacks
        // do not refill the views of a closing screen.
        DebugLog.info("VODDetailActivity", "onDestroy");
        if (vodPresenter != null) {
            vodPresenter.cancelAll();
            vodPresenter = null;
        }
        // release the player
        playView.releasePlayer();

        super.onDestroy();
    }

    @Override
    public void finish() {
        DebugLog.debug("VODDetailActivity", "finish()");
        // Cancels right checks still running when the activity finishes.
        if (downloadManager != null) {
            downloadManager.cancel();
        }
        super.finish();
    }

    private void updateEpisodeFromBookmark(String episodeIdInBookmark) {

        // Only a series with episodes moves currentEpisode; otherwise the current selection is
        // left unchanged.
        if ((episodeList != null) && (!episodeList.isEmpty())) {

            DebugLog.info("VODDetailActivity", "vodId:" + episodeIdInBookmark);
            episodeIndex = findEpisodeIndex(episodeIdInBookmark);
            DebugLog.info("VODDetailActivity", "index:" + episodeIndex);
            currentEpisode = episodeList.get(episodeIndex);
        } else {
            DebugLog.info("VODDetailActivity", "episodeInBookmark is isEmpty");
        }
    }

    /**
     * Get VOD detail exception.
     * @param errDesc the error description
     */
    @Override
    public void onDetailException(String errDesc) {
        // Shows the data error layout. The detail layout is hidden only when tabs were built by an
        // earlier load, that is, when introduceFragment exists.
        DebugLog.info("VODDetailActivity", "onGetVODDetailException:" + errDesc);
        loadingView.setVisibility(View.GONE);
        dataExceptionLayout.setVisibility(View.VISIBLE);

        if(introduceFragment != null) {
            detailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the episode list with the reloaded VOD detail.
     */
    @Override
    public void onVodLoaded(VODDetail vodDetail) {
        // Result of getVODDetailOnly from processDownload. Only a detail with an episode list
        // replaces episodeList and starts the load task for the download flow.
        if (vodDetail != null && vodDetail.getEpisodeList() != null) {
            episodeList = vodDetail.getEpisodeList();
            new VodDetailLoadTask(this).execute();
        }
    }

    @Override
    public void onVodFailed(ErrorMessage error, GetVODDetailResponse response) {
        // Failure of the episode reload: the overlay is hidden and, unless the code is ignored, a
        // warning is shown.
        loadingView.setVisibility(View.GONE);
        String memType = (response == null) ? null : response.getMemType();
        if (!ErrorCodeUtil.isIgnoredErrorCode(memType, error.getCode())) {
            ToastUtil.showWarning(this, error.getMessage());
        }
    }

    /**
     * Get VOD detail exception.
     * @param errDesc the error description
     */
    @Override
    public void onVodException(String errDesc) {
        DebugLog.info("VODDetailActivity", "onRefreshVODDetailException:" + errDesc);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * URL request callback: hides the loading view and allows a new download.
     */
    @Override
    public void onDownloadUrlError() {
        // Setting detailLoaded again re-enables the download button after a URL request fails.
        loadingView.setVisibility(View.GONE);
        detailLoaded = true;
    }

    /**
     * URL request callback: hides the loading view.
     */
    @Override
    public void onDownloadUrlListError() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * URL request callback - Request failed.
     * @param error the ErrorMessage object
     * @param memType the type of LDAP
     */
    @Override
    public void onFailed(ErrorMessage error, String memType) {
        // Failure of a download URL request. The download button is re-enabled, and the warning
        // follows the same ignored-code rule as the other failures.
        loadingView.setVisibility(View.GONE);
        detailLoaded = true;
        if (!ErrorCodeUtil.isIgnoredErrorCode(memType, error.getCode())) {
            ToastUtil.showWarning(this, error.getMessage());
        }
    }

    // //////////////////////////////////////////////////////////////////////////

    @Override
    public void onEpisodeSelected(Episode sitcomVod, int index) {
        // whether user has logined
        if ((SessionService.getInstance().getSession().isGuest())) {
            switchLoginPage();
        } else {
            // Episode picked from the episode tab. Any previous trailer selection is cleared,
            // playType is forced to 6, and the current player is released after the new ad and
            // right requests are sent.
            DebugLog.info("VODDetailActivity", "isSitcomVODDetail");
            episodeIndex = index;
            currentEpisode = sitcomVod;
            isClip = false;
            clipIndex = -1;
            loadingView.setVisibility(View.VISIBLE);
            playType = 6;

            // requestEpisodePlay reads get(0), so it runs only when the episode has a media file.
            if (currentEpisode.getMediaFiles() != null
                    && currentEpisode.getMediaFiles().size() > 0
                    && currentEpisode.getMediaFiles().get(0) != null) {
                requestEpisodePlay(currentEpisode);
                setDefinition(currentEpisode.getMediaFiles().get(0).getDefinition());
            }
            // Gets the advertisements
            advQueryPresenter.requestAdv("00100104,00100204,00100304", 2, 0L,
                    vodCategoryId, externalContentCode, "0", definitionCode, externalCode,
                    null);

            playView.setHasQueryTailAdv(false);
            headAdv = true;
            playView.setHasTailAdv(false);
            tailAdvPlaying = false;
            advFinished = false;

            playView.releasePlayer();
        }
    }

    /**
     * Passes view creation straight to the superclass.
     */
    @Override
    @Nullable
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * The index received here is used as the trailer index. Selecting the trailer that last played
     * does nothing; any other index restarts the flow through authenticateAndPlay.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (SessionService.getInstance().getSession().isGuest()) {
            switchLoginPage();
            loadingView.setVisibility(View.GONE);
        } else {
            if (lastPlayedClip != arg0) {
                this.clipIndex = arg0;
                authenticateAndPlay(vodDetail);
            }
        }
    }

    @Override
    public void onFullScreenChanged(boolean fullScreenState) {
    }

    /**
     * Loads the recommended VOD into this same screen; onDetailLoaded rebuilds tabs and playback
     * when the detail arrives.
     */
    @Override
    public void onRecommendClick(VOD recommendedVod) {
        // show VOD detail information
        playView.setRecommendVod(recommendedVod);
        DebugLog.info("VODDetailActivity", "showRecommend, vod = " + recommendedVod);

        loadingView.setVisibility(View.VISIBLE);

        // The intro fragment reloads its ads only when an ad platform is enabled.
        if (AdvUtil.isAdvEnabled(advPlatformDomain)) {
            introduceFragment.loadAdv(vodCategoryId);
        }
        // vodPresenter is set to null in onDestroy, so this call assumes the activity is still
        // alive.
        vodPresenter.getVODDetail(recommendedVod.getId());
    }

    /**
     * Reloads the detail of the VOD currently shown; nothing happens before the first detail has
     * loaded.
     */
    @Override
    public void refreshData() {
        DebugLog.debug("VODDetailActivity", "refreshData-->");
        super.refreshData();
        if (vodDetail != null) {
            loadVodDetail(vodDetail.getId());
        }
    }

    /**
     * Handles clicks on the bottom bar, the download views and the advertisement page.
     */
    @Override
    public void onClick(View v) {
        DebugLog.info("VODDetailActivity", "onClick,v.id = " + v.toString());
        // Guests are sent to login for every click, including the ad page's back button.
        if (SessionService.getInstance().getSession().isGuest()) {
            switchLoginPage();
            loadingView.setVisibility(View.GONE); // 屏蔽从条目过来的转圈
        } else {
            switch (v.getId()) {
            case R.id.bitrate_text:
                openBitrateDialog();
                break;
            case R.id.vod_download_cancel:
                cancelDownloadSelection();
                break;
            case R.id.vod_download_confirm:
                confirmDownload();
                break;
            case R.id.vod_detail_bottom_stb:
                onStbClick(v);
                break;
            case R.id.vod_detail_bottom_fav: // favorite
                toggleFavorite();
                break;
            case R.id.vod_detail_bottom_share: // share
                shareVod();
                break;
            case R.id.vod_detail_bottom_download: // download
                onDownloadClick();
                break;
            case R.id.adv_webview_back: // 点击广告 widget back
                onAdvWebBack();
                break;
            default:
                break;

            }

        }

    }

    /**
     * Closes the advertisement web page and resumes playback.
     */
    private void onAdvWebBack() {
        // Resumes whichever stream was paused when the ad page opened (ad or content), resumes the
        // intro fragment's ads and hides the ad page.
        if (playView.getIsAdvPlaying()) {
            playView.resumeAdvPlay();
        } else {
            playView.resumePlay();
        }
        introduceFragment.resumeAdv();
        webLayout.setVisibility(View.GONE);
    }

    /**
     * Pushes the current item to a DLNA device. The id and media file depend on what is playing: a
     * trailer sends "vodId,clipIndex" (for example "100,2") with the clip file, a series sends the
     * current episode's first file, and a single VOD sends its first file.
     */
    private void onStbClick(View v) {
        if (hasVodAndPlayer()) {
            String mediaID;
            String vodId = vodDetail.getId();
            if (isClip) {
                vodId += "," + clipIndex;
                mediaID = vodDetail.getClipFiles().get(clipIndex).getId();
            } else if (6 == playType) {
                mediaID = vodDetail.getEpisodeList().get(episodeIndex).getMediaFiles().get(0).getId();
            } else if (0 == playType) {
                mediaID = vodDetail.getMediaFiles().get(0).getId();
            } else {
                // Any other playType pushes nothing.
                return;
            }

            // While an ad plays, pushing is refused with a warning.
            if (playView.getIsAdvPlaying()) {
                ToastUtil.showWarning(this,
                        getResources().getString(R.string.dlna_activated_adv));
            } else if (dlnaAdvMode) {
                // When advertisement media files are used, push with the
                // advertisement start type

                DlnaUtil.chooseDevice(0, this, vodId,
                        mediaID, vodDetail.getName(), 82, playView
                        .getCurrentPosition() / 1000, episodeIndex, vodDetail, null, v);
            } else {
                DlnaUtil.chooseDevice(0, this, vodId,
                        mediaID, vodDetail.getName(), 2, playView
                        .getCurrentPosition() / 1000, episodeIndex, vodDetail, null, v);
            }
        }

    }

    public boolean hasVodAndPlayer() {
        // Guards the DLNA push against a missing detail or player.
        return vodDetail != null && playView != null;
    }

    /**
     * Toggles an episode in the series download grid. Downloaded episodes are ignored, and
     * episodes without a valid first media file get a no-permission warning.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the downloaded episode can't be select
        if (downloadedEpisodes != null && downloadedEpisodes.keySet().contains(episodeList.get(position).getId())) {
            return;
        }
        // can't select the episode without permission

        if (isFirstMediaFileMissing(episodeList.get(position).getMediaFiles())
                || episodeList.get(position).getMediaFiles().get(0).getIsValid() == 0) {
            ToastUtil.showWarning(this,
                    Strings.getInstance().getString(R.string.no_permission_download));
        } else {
            String id_ = episodeList.get(position).getId();
            // selected or not needs to determine the state after the operation
            // for consistency

            if (selectedEpisodes.containsKey(position)) {
                selectedEpisodes.remove(position);
            } else {
                selectedEpisodes.put(position, id_);
            }

            // redraw the grid
            downloadAdapter.setSelectedPositions(selectedEpisodes);
            // Update the confirm button state

            // Download the number of states
            int selectedNum = selectedEpisodes.size();
            // The confirm button shows the count and is enabled only while something is selected:
            // three selections give the label followed by "(3)" in color C3; zero restores the
            // plain label, color C6 and disabled state.
            if (selectedNum > 0) { // hasSelected

                downloadConfirm.setText(downloadButtonText + "(" + selectedNum + ")");
                downloadConfirm.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C3));
                downloadConfirm.setEnabled(true);
            } else {
                downloadConfirm.setText(downloadButtonText);
                downloadConfirm.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
                downloadConfirm.setEnabled(false);
            }
        }
    }

    // which movie will be download
    public void startDownload() {
        // Single-VOD download. Without a URL, it requests one for the first media file and
        // onResult continues; with a URL, it goes straight to the bitrate task.
        if (TextUtils.isEmpty(vodDownloadUrl)) {// Before downloading, gets
                                                // download urls. Otherwise,
                                                // starts to download
            DebugLog.debug("VODDetailActivity", "vodDownloadUrl is emprty and need to getDownloadUrl first.");
            loadingView.setVisibility(View.VISIBLE);
            vodDownloadPresenter.requestDownloadUrl(vodDetail.getId(), vodDetail.getMediaFiles().get(0).getId());
        } else {
            // The VOD download URL and directly call the download interface
            startDownloadTask();
        }
    }

    /**
     * Requests the download URL of the first episode.
     */
    public void requestFirstEpisodeUrl() {
        // Assumes the first episode has a first media file; setupEpisodes only calls it after
        // checking that.
        vodDownloadPresenter.requestDownloadUrl(episodeList.get(0).getId(), episodeList.get(0).getMediaFiles().get(0)
                .getId());
    }

    /**
     * Creates a download task for the VOD with the given bitrate.
     */
    public void downloadEpisode(int bitrate) {

        // Creates the task with the chosen bitrate and tags it with name, content id and
        // profileId. That way isAlreadyDownloading and getTaskIdByContentId2 can find it later by
        // content id.
        String picUrl = vodDetail.getPicture();

        HashMap<String, String> contentInfo = new HashMap<String, String>();
        contentInfo.put("contentName", vodDetail.getName());
        contentInfo.put("contentId", vodDetail.getId());
        contentInfo.put("profileId", profileId);

        String taskId = downloadService.createDownloadTask(vodDownloadUrl, bitrate, picUrl, contentInfo);

        loadingView.setVisibility(View.GONE);
        // An empty task id means no task was created; only the success toast is skipped, and the
        // overlay is hidden either way.
        if (!TextUtils.isEmpty(taskId)) {
            ToastUtil.showInfo(this,
                    Strings.getInstance().getString(R.string.message_add_download_ok));
        }
    }

    @Override
    public void onResult(String urlInfo) {
        // For a series, the URL is only stored for the bitrate lookup. For a single VOD, the
        // stored URL immediately starts the bitrate task.
        if (vodDetail.getType() == 1) {
            episodeDownloadUrl = urlInfo;
        } else {

            vodDownloadUrl = urlInfo;
            startDownloadTask();
        }

    }

    /**
     * Complete the episode selection after downloading
     */
    @Override
    public void onListLoaded(List<String> urls) {
        // Pairs the returned URLs with selectedEpisodes by position. The URLs must come in the
        // order confirmDownload built its request, which the LinkedHashMap's insertion order
        // keeps.
        if (downloadedEpisodes == null) {
            downloadedEpisodes = new HashMap<String, String>();
        }

        int index = 0;
        for (Map.Entry<Integer, String> entry : selectedEpisodes.entrySet()) {

            HashMap<String, String> contentInfo = new HashMap<String, String>();
            contentInfo.put("profileId", profileId);

            // picture
            String picUrl = vodDetail.getPicture();
            // Episode task names add the episode number, e.g. "Name-5", and use the episode id as
            // content id.
            contentInfo.put("contentName", vodDetail.getName() + "-"
                    + episodeList.get(entry.getKey()).getIndex());
            contentInfo.put("contentId", entry.getValue());
            downloadService.createDownloadTask(urls.get(index), selectedBitrate, picUrl, contentInfo);

            // Marks the episode as downloaded so the grid shows it and onItemClick no longer lets
            // it be selected.
            downloadedEpisodes.put(entry.getValue(), null);
            index++;
        }
        // After the tasks are created, the selection and the confirm button go back to their
        // empty, disabled state.
        selectedEpisodes.clear();
        downloadConfirm.setText(downloadButtonText);
        downloadConfirm.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C6));
        downloadConfirm.setEnabled(false);

        // UI re-draw
        loadingView.setVisibility(View.GONE);
        ToastUtil.showInfo(this,
                Strings.getInstance().getString(R.string.message_add_download_ok));
        downloadAdapter.setDownloadedIds(downloadedEpisodes);
    }

    // //////////////////////////////////////////////////////////////////////////
    /* the following is action handler on bottom bar */

    /** The download button was clicked */
    private void onDownloadClick() {
        // Ignored until a URL or detail callback has set detailLoaded.
        if (!detailLoaded) {
            return;
        }
        // Downloading proceeds only after playback has started. Otherwise the download is marked
        // pending and the play flow with right check and ads is started first.
        if (playbackStarted) {
            processDownload();
        } else {
            // We start the download post the video playback.
            pendingDownload = true;
            authenticateAndPlay(vodDetail);
        }
    }

    // download operations
    final void processDownload() {
        // For Sitcom VOD, we need to refreshData VOD detail to get all episodes.
        if (vodDetail.getType() == 1) {
            String vodInfoCategory = vodDetail.getId();
            if (vodInfoCategory != null) {
                loadingView.setVisibility(View.VISIBLE);
                DebugLog.info("VODDetailActivity", "processDownload, vodInfoCategory = " + vodInfoCategory);
                vodPresenter.getVODDetailOnly(vodInfoCategory);
            }
        } else {
            // judge if MOD has been downloaded.
            if (isAlreadyDownloading()) {
                ToastUtil.showInfo(this,
                        Strings.getInstance().getString(R.string.message_video_task_exits));
            } else {
                // Clearing detailLoaded blocks repeated clicks until a URL callback or
                // resetLoading sets it again.
                detailLoaded = false;
                startDownload();
            }
        }
    }

    /**
     * Re-enables the download button and hides the overlay when a download step ends.
     */
    public void resetLoading() {
        detailLoaded = true;
        loadingView.setVisibility(View.GONE);
    }

    final void loadBitrateList() {
        // The service is queried only while the list is empty, using episodeDownloadUrl and the
        // argument 5. A null answer leaves the list empty, so the next call tries again.
        if (bitrateList.size() == 0) {
            DownloadMediaInfos mediaInfos = downloadService.queryDownloadMediaInfo(episodeDownloadUrl, 5);
            if (mediaInfos != null) {
                bitrateList = mediaInfos.getMediaIds();
            }
        }
    }

    void showBitrateValue(List<Integer> bitDefine) {
        // Shows and selects the first bitrate as the default; an empty list leaves the label and
        // selectedBitrate unchanged.
        if (bitDefine.size() > 0) {
            bitrateText.setText(VodUtil.formatBitrate(bitDefine.get(0)));
            selectedBitrate = bitDefine.get(0);
        }
    }

    /**
     * Opens the episode selection screen with nothing selected and the confirm button disabled.
     * Episodes that already have tasks are looked up again each time.
     */
    final void showDownloadSelection() {
        // After the selected page, the confirm button is default to the gray
        int unabledColor = Colors.getInstance().getColor(getResources(), R.color.C6);
        downloadConfirm.setTextColor(unabledColor);
        downloadConfirm.setEnabled(false);

        selectedEpisodes.clear();

        // Check if you've downloaded episode
        downloadedEpisodes = downloadService.getTaskIdByContentId2(episodeIds, profileId);
        downloadAdapter.setDownloadedIds(downloadedEpisodes);

        // download quality
        qualityTitle.setText(Strings.getInstance().getString(R.string.video_quality) + ":");
        // Show downloading
        detailLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
    }

    // judge if MOD has been downloaded.
    private boolean isAlreadyDownloading() {
        // True when the download service returns any task for the VOD's id under the current
        // profile; a null or empty answer means none.
        List<String> ids = new ArrayList<String>();
        Map<String, String> idPairs = new HashMap<String, String>();
        ids.add(vodDetail.getId());
        idPairs = downloadService.getTaskIdByContentId2(ids, profileId);
        if (idPairs == null || idPairs.isEmpty()) {
            return false;
        }
        return true;
    }

    private void startDownloadTask() {
        // Bitrates are loaded on a background task, which then offers the quality choice and the
        // task creation.
        new VodBitrateLoadTask(this).execute();
    }

    /**
     * Shows the dialog to choose the download quality.
     * @param bitDefine 码率列表
     * @param isDownloadSelection is downloading
     */
    void showBitrateDialog(List<Integer> bitDefine, boolean isDownloadSelection) {
        // The dialog opens on bitrateIndex, the last position picked; isDownloadSelection is
        // passed through to the dialog.
        bitrateDialog = new QualityPickerDialog(this, bitDefine, bitrateIndex, isDownloadSelection);

        bitrateDialog.show();
    }

    /**
     * Used in the quality dialog box.
     * @param rate the rate of video
     */
    public void setBitrate(int rate) {

        // The dialog reports the chosen rate here. The label shows it formatted, and
        // confirmDownload's episode tasks use selectedBitrate.
        bitrateText.setText(VodUtil.formatBitrate(rate));
        selectedBitrate = rate;
    }

    /**
     * Remembers the selected position in the quality dialog box.
     *
     * @param index the selected position
     */
    public void setBitrateIndex(int index) {
        // Kept so the next dialog opens on the same position.
        bitrateIndex = index;
    }

    /**
     * Opens the quality dialog box with the bitrate list.
     */
    private void openBitrateDialog() {
        // Opens the picker with the loaded bitrate list outside the immediate download flow.
        showBitrateDialog(bitrateList, false);
    }

    /**
     * Off selection.
     */
    private void cancelDownloadSelection() {
        // Leaves the selection screen. selectedEpisodes stays as it is here; showDownloadSelection
        // clears it on the next open.
        bitrateIndex = 0;
        // The confirm button at the bottom of the state after re-draw
        downloadConfirm.setText(downloadButtonText);
        // The page back off
        downloadLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Collects selected episodes and bandwidth to perform the download task.
     */
    private void confirmDownload() {
        // Show screen blocking
        loadingView.setVisibility(View.VISIBLE);

        // Builds one "episodeId,mediaFileId" entry per selected episode, in selection order.
        // onListLoaded relies on the URL list coming back in the same order.
        List<String> downloadList = new ArrayList<String>();
        // Traverse the episode collection, constructing download logic
        for (Map.Entry<Integer, String> entry : selectedEpisodes.entrySet()) {
            // Get the each selected episode
            VODMediaFile mediaFile = episodeList.get(entry.getKey()).getMediaFiles().get(0);
            downloadList.add(entry.getValue() + "," + mediaFile.getId());
        }
        vodDownloadPresenter.requestDownloadUrlList(downloadList);
    }

    /**
     * Shows the share popup for the VOD.
     */
    private void shareVod() {
        // Builds the share popup from the VOD's name, introduction and picture plus the share URL
        // from the session's custom config, and shows it at the bottom.
        if (vodDetail != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupRoot = inflater.inflate(R.layout.dialog_share, null, false);
            SharePopup pop = new SharePopup(this, popupRoot);
            String shareURL = SessionService.getInstance().getSession().getCustomConfig().getShareURL();
            pop.setShareContent(vodDetail.getName(), vodDetail.getIntroduce(), shareURL, vodDetail.getPicture());
            pop.showAtLocation(popupRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Adds the VOD to or removes it from the favorites.
     */
    private void toggleFavorite() {
        // no favorites for the special login occasion
        if (isSpecialLoginOccasion()) {
            return;
        }

        VODDetail detail = vodDetail;
        if (detail != null) {
            loadingView.setVisibility(View.VISIBLE);
            // The action follows the current isFavorited value. onManagementSuccess flips the
            // state only after the server confirms.
            if (1 == detail.getIsFavorited()) {
                // if this VOD is already in user's favorite, then the button
                // works in a delete manner
                favoriteAction = "DELETE";
                favoritePresenter.manageFavorite("DELETE", detail.getId(),
                        "VIDEO_VOD", 1);
            } else {
                // otherwise the add action works
                favoriteAction = "ADD";
                favoritePresenter.manageFavorite("ADD", detail.getId(),
                        "VIDEO_VOD", 1);
            }
        }

    }

    /**
     * Plays the given url, preceded by advertisements if they are not finished.
     * @param url the url
     * @param startTime the time to start play
     */
    void playVod(String url, String startTime) {
        // When the broadcast is set to true ads, the need to control the loading progress bar display
        playView.setAdvLoading(false);
        // Marks playback as started even for an ad, which lets onDownloadClick proceed.
        playbackStarted = true;

        Playable mediaInfo = new Playable();
        mediaInfo.setVOD(vodDetail);
        mediaInfo.setPlayURL(url);
        // Ad URLs come with a null start time, so they always start at 0.
        int startPos = parseBookmark(startTime);
        mediaInfo.setBookmark(startPos);

        if (playType == 0) {
            DebugLog.info("VODDetailActivity", "[setPlayable] play VOD");
            mediaInfo.setPlayType(0);

            DebugLog.info("VODDetailActivity", "[setPlayable] advFinished = " + advFinished);
            if (!advFinished) {
                dlnaAdvMode = false;
                playView.setIsAdvPlaying(true);

                mediaInfo.setPlayType(3);
                playView.startAdvCountDown();
                recordAdvPlay(currentAdvIndex, advItems, 0);
            } else {
                playView.setIsAdvPlaying(false);
            }
            playView.play(mediaInfo);
        } else if (playType == 6) {

            DebugLog.info("VODDetailActivity", "[setPlayable] play series");
            mediaInfo.setPlayType(6);
            mediaInfo.setFatherVOD(vodDetail);
            // An episode is wrapped in a new VODDetail holding only the episode id. The parent
            // VOD, the episode list and the index travel alongside for the player.
            VODDetail sitcomVODData = new VODDetail();

            sitcomVODData.setId(currentEpisode.getId());
            mediaInfo.setVOD(sitcomVODData);
            mediaInfo.setVODList(episodeList);

            mediaInfo.setSitcomIndex(episodeIndex);
            // Update in the VOD screen
            episodeFragment.setCurrentPosition(episodeIndex);

            DebugLog.info("VODDetailActivity", "[setPlayable] advFinished = " + advFinished);
            if (!advFinished) {
                dlnaAdvMode = false;

                playView.setIsAdvPlaying(true);

                mediaInfo.setPlayType(3);
                playView.startAdvCountDown();
                mediaInfo.setAdvs(true);

                recordAdvPlay(currentAdvIndex, advItems, 0);

                playView.play(mediaInfo);
            } else {
                // Only the first content play of an episode after a detail load uses play; later
                // switches use playEpisode on the existing player.
                if (!episodeSwitched) {
                    playView.setIsAdvPlaying(false);
                    episodeSwitched = true;
                    playView.play(mediaInfo);
                } else {
                    playView.setIsAdvPlaying(false);
                    DebugLog.info("VODDetailActivity", "[setPlayable] playEpisode");
                    playView.playEpisode(mediaInfo);
                }
            }
        }
        // Records which trailer played so onPageSelected can skip reselecting it, and updates the
        // trailer status shown in the intro fragment.
        lastPlayedClip = clipIndex;
        introduceFragment.updateClipStatus(lastPlayedClip);
        showBookmarkToast(startPos);
    }

    private void showBookmarkToast(int startPos) {
        // The resume toast shows at most once per loaded bookmark, and only when playback does not
        // start at 0.
        if (bookmark != null && bookmarkPending && startPos != 0) {
            ToastUtil.showInfo(this,
                    Strings.getInstance().getString(R.string.message_play_bookmark));
            bookmarkPending = false;
        }
    }

    /**
     * Favorites add / delete operation OK callback.
     */
    @Override
    public void onManagementSuccess() {
        // Applies the confirmed action to both the detail model and the button, so a later
        // toggleFavorite chooses the opposite action.
        DebugLog.info("VODDetailActivity", "onFavoriteManagementSuccess, action = " + favoriteAction);
        loadingView.setVisibility(View.GONE);
        if ("ADD".equals(favoriteAction)) {
            vodDetail.setIsFavorited(1);
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                    R.drawable.bt_favorite_active));
            favButton.setContentDescription("favorite");

        } else if ("DELETE".equals(favoriteAction)) {
            vodDetail.setIsFavorited(0);
            favButton.setImageDrawable(Drawables.getInstance().getDrawable(getResources(),
                    R.drawable.bt_favorite_unfavorte));
            favButton.setContentDescription("unfavorite");
        }
    }

    @Override
    public void onManagementError(ErrorMessage error, FavoriteManagementResponse response) {
        // A failed favorite request leaves the state unchanged and warns unless the code is
        // ignored.
        loadingView.setVisibility(View.GONE);
        String memType = (response == null) ? null : response.getMemType();
        if (!ErrorCodeUtil.isIgnoredErrorCode(memType, error.getCode())) {
            ToastUtil.showWarning(this, error.getMessage());
        }
    }

    @Override
    public void onException(int exceptType) {
        loadingView.setVisibility(View.GONE);
        DebugLog.error("VODDetailActivity", "Get response of FavoriteManagement exception.");
    }

    @Override
    public void onFavoritesLoaded(List<Favorite> dataList) {
    }

    @Override
    public void onQueryError(String errType, int errorCode) {
    }

    // //////////////////////////////////////////////////////////////////////////////////

    /**
     * The ADV request OK callback.
     * @param items the advertisement items
     * @param interval the check interval of advertising images
     */
    @Override
    public void showAdv(List<AdvItem> items, long interval) {
        // Ad query answer, for head ads, tail ads or pictures. It always opens the ad half of the
        // gate.
        DebugLog.info("VODDetailActivity", "[getAdvSuccess]");
        advReady = true;

        if (advItems != null) {
            advItems.clear();
            if (items != null && items.size() > 0) {
                advItems.addAll(items);
            }
            DebugLog.info("VODDetailActivity", "[getAdvSuccess] advertisementItemList.size() = " + advItems.size());

            // To display advertising image
            if (advPicQueried) {
                DebugLog.info("VODDetailActivity", "[getAdvSuccess] go to showAdvPic!");
                playView.setAdvCheckInterval(interval);
                playView.setAdvItems(advItems, true);
                advPicQueried = false;
            } else {
                handleAdvList(items);
            }
        }
    }

    /**
     * An empty list means no ads. For head ads, the content may start at once. For tail ads, the
     * gate and the stored URLs are cleared so nothing plays after the content. Otherwise the ad
     * URLs are requested.
     */
    void handleAdvList(List<AdvItem> items) {
        // Gets the advertising media file path
        if (advItems.size() == 0) {
            if (headAdv) {
                advFinished = true;
                playVodIfReady();
            } else {
                advReady = false;
                vodChecked = false;
                if (advUrls != null && advUrls.size() > 0) {
                    advUrls.clear();
                }
            }
        } else {
            DebugLog.info("VODDetailActivity", "[getAdvSuccess] go to getAdvUrls!");
            playView.setAdvItems(items, false);

            // See this mark, will play the ads from the media files
            dlnaAdvMode = true;
            requestAdvUrls(advItems);
        }
    }

    /**
     * the ADV request Fail callback.
     */
    @Override
    public void getAdvFail() {
        // A failed ad query is treated as no ads. The head case may play the content at once; the
        // tail case resets the gate.
        DebugLog.info("VODDetailActivity", "[getAdvFail]");
        advReady = true;
        advFinished = true;
        if (advItems != null) {
            advItems.clear();
        }
        if (headAdv) {
            playVodIfReady();
        } else {
            advReady = false;
            vodChecked = false;
        }
    }

    /**
     * Only for getting advertising success advert point callback.
     */
    @Override
    public void setGetAdvTag() {
        // Opens the ad half of the play gate without handling any items.
        advReady = true;
    }

    final void playVodIfReady() {
        DebugLog.info("VODDetailActivity", "[playVOD]");
        // Plays the content only when both the right check and the ad answer are in, whichever
        // arrived last. For main content it then queries tail ads and closes both halves of the
        // gate for the next play.
        if (vodChecked && advReady) {
            playVod(vodUrl, vodStartTime);

            if (!isClip) {
                queryTailAdvItems();
                tailAdvQueried = true;
            }
            vodChecked = false;
            resetAdvFlags();
        }
    }

    private void resetAdvFlags() {
        // With no ad platform configured, advReady stays true so later plays do not wait for an ad
        // answer.
        if ((advPlatformDomain) != null
                && (!advPlatformDomain.equals("-1"))) {
            advReady = false;
        }
    }

    private void requestAdvUrls(List<AdvItem> items) {
        DebugLog.info("VODDetailActivity", "[getAdvUrls] isGetAdvSuccess = " + advReady + "| isCheckVODSuccess = "
                + vodChecked);
        // Passes when the gate is open, or when tail ads were queried after the content started.
        // The ids are joined with commas, e.g. ids "a" and "b" give "a,b", and null items or ids
        // are skipped.
        if ((advReady && vodChecked) || (tailAdvQueried)) {
            StringBuffer advIds = new StringBuffer();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    String advID = items.get(i).getAdvId();

                    if (advID != null) {
                        advIds.append(advID);
                        if (i < items.size() - 1) {
                            advIds.append(",");
                        }
                    }
                }
            }
            // make defaults, whether it is the first adv
            currentAdvIndex = 0;
            resetAdvFlags();
            vodChecked = false;
            advUrlPresenter.requestAdvUrl(advIds.toString());
        }

    }

    @Override
    public void onAdvUrlsLoaded(List<String> links) {
        storeAdvUrls(links);

        DebugLog.info("VODDetailActivity", "[getAdvUrlSuccess] urls = " + advUrls.size());
        if (advUrls.size() > 0) {
            // For head ads, a first URL that is null, empty or "null" gets a black-screen
            // countdown and the next item is preloaded; otherwise the first ad plays.
            if (headAdv) {
                if (advUrls.get(currentAdvIndex) == null || advUrls.get(currentAdvIndex).equals("")
                        || advUrls.get(currentAdvIndex).equals("null")) {
                    DebugLog.info("VODDetailActivity", "[getAdvUrlSuccess] blackCountDown");
                    startBlackCountDown(currentAdvIndex);
                    prepareNextAdv();
                } else {
                    advFinished = false;
                    playView.getAdvDuration();
                    DebugLog.info("VODDetailActivity", "[getAdvUrlSuccess] play adv--- " + currentAdvIndex);
                    playVod(advUrls.get(currentAdvIndex), null);
                }
            } else {
                // For tail ads, if the content already finished, they play now. Otherwise, when
                // the query followed the start of playback, the first tail ad is only preloaded.
                playView.setHasTailAdv(true);
                if (tailAdvPlaying == true) {
                    DebugLog.info("VODDetailActivity", "[getAdvUrlSuccess] playTailAdvs");
                    playTailAdvs();
                } else {
                    DebugLog.info("VODDetailActivity", "[getAdvUrlSuccess] isFirstGettingTailAdv = "
                            + tailAdvQueried);
                    if (tailAdvQueried) {
                        if (!isAdvUrlEmpty(0))
                            preSetPlayable(advUrls.get(0), null, true);
                    }

                }
            }
        } else {
            DebugLog.info("VODDetailActivity", "[getAdvUrlSuccess] blackCountDown");
            // No URLs at all: the head case counts down on black for the current ad and prepares
            // the content behind it.
            if (headAdv) {
                startBlackCountDown(currentAdvIndex);

                preSetPlayable(vodUrl, vodStartTime, false);
            } else {
                if (tailAdvPlaying == true) {
                    startBlackCountDown(currentAdvIndex);
                }
            }
        }
    }

    /**
     * Preloads the ad after the current one when its URL is usable. When the current ad is the
     * last head ad, the content is preloaded instead: with 3 items and current index 2, the next
     * index 3 equals the item count.
     */
    private void prepareNextAdv() {
        int advIndex = currentAdvIndex + 1;

        if (advIndex < advUrls.size()) {
            DebugLog.info("VODDetailActivity", "[prepareWhenBlackCount] Create a play control for the"
                    + " next advertisement!|currentIndex = " + advIndex);
            if (!isAdvUrlEmpty(advIndex))
                preSetPlayable(advUrls.get(advIndex), null, true);
        } else if (headAdv && advIndex == advItems.size()) // The last ad is
                                                          // playing, the VOD
                                                          // needs to be
                                                          // prepared
        {
            DebugLog.info("VODDetailActivity", "[prepareWhenBlackCount] Create a play control for VOD"
                    + " when playing the last adv!|currentIndex = " + advIndex);
            DebugLog.info("VODDetailActivity", "[prepareWhenBlackCount] vodUrl = " + vodUrl + "|vodStartTime = "
                    + vodStartTime);
            preSetPlayable(vodUrl, vodStartTime, false);

        }
    }

    private void storeAdvUrls(List<String> links) {
        // Replaces the stored URLs with the new list; a null list leaves them empty.
        if (advUrls.size() > 0) {
            advUrls.clear();
        }
        if (links != null && links.size() > 0) {
            advUrls.addAll(links);
        }

    }

    // counts down on a black screen for an advertisement without media url
    private void startBlackCountDown(int currentAdvIndex) {
        DebugLog.info("VODDetailActivity", "[blackCountDown] index = " + currentAdvIndex);
        // Runs the ad countdown over a black screen for an ad that has no playable URL. The
        // overall countdown starts only for index 0.
        playView.setIsAdvPlaying(true);

        playView.setAdvLoading(true);
        advFinished = false;
        playView.getAdvDuration();

        playView.setBlackCountDown(true, currentAdvIndex);
        if (currentAdvIndex == 0) {
            playView.startAdvCountDown();
        }
    }

    /**
     * Switches to the advertisement at the given index, or to the VOD after the last one.
     * @param index the index of the ADV
     */
    @Override
    public void changeAdv(int index) {
        DebugLog.info("VODDetailActivity", "[changeAdv] advIndex = " + index);
        advErrorPending = true;
        if (index < advItems.size()) { // There are ads
            if (index < advUrls.size() && advUrls.get(index) != null && !advUrls.get(index).equals("")
                    && !advUrls.get(index).equals("null")) {
                DebugLog.info("VODDetailActivity", "[changeAdv] play next adv|advIndex = " + index);
                playView.getAdvDuration();
                playView.releaseCurrentPlay();
                playVod(advUrls.get(index), null);
            } else {
                DebugLog.info("VODDetailActivity", "[changeAdv] blackCountDown|advIndex = " + index);
                startBlackCountDown(index);
            }

            // The index is stored before the next item is preloaded, because prepareNextAdv counts
            // from currentAdvIndex.
            currentAdvIndex = index;
            prepareNextAdv();
        } else // No advertising Switch VOD
        {
            DebugLog.info("VODDetailActivity", "[changeAdv] advItems.size() = " + advItems.size()
                    + "|isHeadAdv = " + headAdv);
            advFinished = true;
            // Only after head ads does the content start here; tail ads query their own follow-up
            // through the tail flow.
            if (headAdv) {
                playView.releaseCurrentPlay();
                playVod(vodUrl, vodStartTime);

                queryTailAdvItems();
                tailAdvQueried = true;
            }
        }
    }

    /**
     * Handles playback errors while advertisements are playing.
     */
    @Override
    public void onAdvPlayError() {
        // Only the first error per ad and only during ad playback is handled: a black countdown
        // replaces the failed ad when it has a URL slot, and the first ad preloads its successor
        // if nothing was prepared yet.
        DebugLog.info("VODDetailActivity", "[onError]");
        if (advErrorPending && playView.getIsAdvPlaying()) {
            if ((advUrls.size() > 0) && (currentAdvIndex < advUrls.size())) { // 有广告播放才需要反转广告计时
                DebugLog.info("VODDetailActivity", "[onError] blackCountDown");
                startBlackCountDown(currentAdvIndex);
            }
            if (currentAdvIndex == 0 && !advPrepared) {
                prepareNextAdv();
            }
            advErrorPending = false;
        }
    }

    /**
     * Queries the tail advertisements.
     */
    @Override
    public void queryTailAdv() {
        // Tail ads are queried only for main content. tailAdvQueried stays false here, so
        // onAdvUrlsLoaded does not preload the first tail ad for this query.
        DebugLog.info("VODDetailActivity", "[queryTailAdv]");
        if (!isClip) {
            queryTailAdvItems();
            tailAdvQueried = false;
        }

    }

    /**
     * Shows the web page of an advertisement.
     * @param advIndex the index of the ADV
     */
    @Override
    public void showAdvWebView(int advIndex) {
        // Opens the ad's link page for a valid index. Content playback is paused, while a playing
        // ad is left running. The click is reported with type 1, where a play is reported with 0.
        DebugLog.info("VODDetailActivity", "[showAdvWebView] currentAdvItem = " + advIndex);
        if (advIndex < advItems.size()) {
            webLayout.setVisibility(View.VISIBLE);

            if (!playView.getIsAdvPlaying()) {
                playView.pausePlay();
            }
            introduceFragment.pauseAdv();

            // Clears cache, history and view first so the new page does not show leftovers from an
            // earlier ad.
            advWebView.clearCache(true);
            advWebView.clearHistory();
            advWebView.clearView();
            advWebView.loadUrl(advItems.get(advIndex).getLinkUrl());
            recordAdvPlay(advIndex, advItems, 1);
        }
    }

    @Override
    public void onPlayVodFinished() {
        // Content playback finished. With ads enabled, tail ads follow for main content; without
        // ads, the player moves on to the next episode.
        tailAdvPlaying = true;
        DebugLog.info("VODDetailActivity", "[playVODFinished] playTailAdvs");
        if (AdvUtil.isAdvEnabled(advPlatformDomain)) {
            if (!isClip) {
                playTailAdvs();
            }
        } else {
            playView.setChangeEpisode(true);
        }

    }

    /**
     * Starts the tail ads from index 0. A usable first URL plays directly, a list of items without
     * URLs counts down on black, and no ads at all lets the episode change. Then the second tail
     * ad is preloaded when it has a usable URL.
     */
    private void playTailAdvs() {
        currentAdvIndex = 0;
        DebugLog.info("VODDetailActivity", "[playTailAdvs] advUrls.size() = " + advUrls.size());
        if (advUrls.size() > 0
                && !(advUrls.get(currentAdvIndex) == null || advUrls.get(currentAdvIndex).equals("") || advUrls.get(
                currentAdvIndex).equals("null"))) {
            advFinished = false;
            playView.setHasTailAdv(true);
            playView.getAdvDuration();
            playView.releaseCurrentPlay();
            playVod(advUrls.get(currentAdvIndex), null);
        } else {
            if (advItems != null && advItems.size() > 0) {
                DebugLog.info("VODDetailActivity", "[playTailAdvs] blackCountDown");
                playView.setHasTailAdv(true);
                startBlackCountDown(currentAdvIndex);
            } else {
                DebugLog.info("VODDetailActivity", "[playTailAdvs] start to change episode");
                playView.setChangeEpisode(true);
            }
        }

        int advIndex = currentAdvIndex + 1;
        if ((advIndex < advUrls.size())) {
            DebugLog.info("VODDetailActivity", "[changeAdv] Create a play control for the next advertisement!|"
                    + "currentIndex = " + advIndex);

            if (!isAdvUrlEmpty(advIndex))
                preSetPlayable(advUrls.get(advIndex), null, true);
        }
    }

    /**
     * Reports the advertisement tracks.
     */
    @Override
    public void onTracksLoaded(AdvertisementInfo[] trackItems) {
        // Reports the loaded ad tracks with the subscription and profile ids after the superclass
        // handling.
        super.onTracksLoaded(trackItems);
        advPicPresenter.reportAdvertisement(subscribeId, profileId, trackItems);
    }

    @Override
    public void queryAdvPic() {
        // Queries picture ads with their own position code. The flag set afterwards routes the
        // next showAdv answer to the picture path, even when no request was sent because vodDetail
        // was null.
        DebugLog.info("VODDetailActivity", "[queryAdvPic]");
        if (vodDetail != null) {
            if (vodDetail.getType() == 0) {
                advQueryPresenter.requestAdv("01120104", 2,
                        0L, vodCategoryId, externalContentCode, "0",
                        null, null, null);
            } else {

                advQueryPresenter.requestAdv("01120104", 2,
                        0L, vodCategoryId, externalContentCode, "0",
                        null, externalCode, null);
            }
        }
        advPicQueried = true;
    }

    @Override
    public void onAdvStopped() {
    }

    /**
     * Maps the media file's definition to the code sent in ad requests: 0 gives "1", 1 gives "2",
     * 2 gives "3", and anything else gives an empty string.
     */
    private void setDefinition(int definition) {
        if (definition == 0) {
            definitionCode = "1";
        } else if (definition == 1) {
            definitionCode = "2";
        } else if (definition == 2) {
            definitionCode = "3";
        } else {
            definitionCode = "";
        }
    }

    /**
     * Key callback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.info("VODDetailActivity", "[onKeyDown] keyCode= " + keyCode);
        boolean returnFlag = true;
        // While the ad page is open, the back key closes it and resumes playback, and all keys are
        // consumed by returning true; otherwise keys go to the superclass.
        if (webLayout.getVisibility() == View.VISIBLE) {

            if (KeyEvent.KEYCODE_BACK == keyCode) {
                // resume playback and close the advertisement page
                if (playView.getIsAdvPlaying()) {
                    playView.resumeAdvPlay();
                } else {
                    playView.resumePlay();
                }

                introduceFragment.resumeAdv();

                webLayout.setVisibility(View.GONE);
                DebugLog.info("VODDetailActivity", "[onBackPressed] webAdvLayout.gone");

            }
        } else {
            returnFlag = super.onKeyDown(keyCode, event);
        }
        return returnFlag;

    }

    @Override
    public void onAdvPrepared() {
        // Called when the player has prepared the current ad. During head ads, the next ad is
        // preloaded, or the content is preloaded once the last ad is reached.
        advPrepared = true;
        DebugLog.info("VODDetailActivity", "[onPrepared] Create play control in advance!|currentAdvItem = "
                + currentAdvIndex + "|isHeadAdv = " + headAdv);
        if (AdvUtil.isAdvEnabled(advPlatformDomain) && headAdv) {
            int advIndex = currentAdvIndex + 1;
            if (advIndex < advUrls.size()) {
                DebugLog
                        .info("VODDetailActivity", "[onPrepared] Create a play control for the next advertisement!|"
                                + "currentIndex = " + advIndex);

                if (!isAdvUrlEmpty(advIndex))
                    preSetPlayable(advUrls.get(advIndex), null, true);

            } else if (advItems.size() > 0 && advIndex >= advItems.size()) // The last ad is playing, the VOD needs
                                                                          // to be prepared
            {
                DebugLog.info("VODDetailActivity", "[onPrepared] Create a play control for VOD when playing the"
                        + " last adv!|currentIndex = " + advIndex);
                preSetPlayable(vodUrl, vodStartTime, false);
            }
        }
    }

    /**
     * Builds the next Playable the same way playVod does, but only hands it to the player's
     * prepareNext so it can start without delay; an ad is forced to play type 3.
     */
    private void preSetPlayable(String url, String startTime, boolean isAdv) {
        DebugLog.info("VODDetailActivity", "[preSetPlayable]");
        Playable mediaInfo = new Playable();
        mediaInfo.setVOD(vodDetail);
        mediaInfo.setPlayURL(url);
        int startPos = parseBookmark(startTime);
        mediaInfo.setBookmark(startPos);
        if (playType == 0) {
            DebugLog.info("VODDetailActivity", "[preSetPlayable] play VOD");
            mediaInfo.setPlayType(0);
        } else if (playType == 6) {

            DebugLog.info("VODDetailActivity", "[preSetPlayable] play series");
            mediaInfo.setPlayType(6);
            mediaInfo.setFatherVOD(vodDetail);
            VODDetail sitcomVODData = new VODDetail();
            sitcomVODData.setId(currentEpisode.getId());
            mediaInfo.setVOD(sitcomVODData);
            mediaInfo.setVODList(episodeList);
            mediaInfo.setSitcomIndex(episodeIndex);
        }
        if (isAdv) {
            mediaInfo.setPlayType(3);
        }
        playView.prepareNext(mediaInfo);
    }

    /**
     * Turns the start-time string into a position. "120" gives 120 and a value equal to elapseTime
     * gives 0. Empty, "null" or non-digit input gives 0, and so do digit strings too long for an
     * int, such as "99999999999", through the caught NumberFormatException.
     */
    private int parseBookmark(String startTime) {
        // a start time equal to the elapse time is not used as bookmark
        int startPos = 0;
        if (!TextUtils.isEmpty(startTime) && !startTime.equals("null") && TextUtils.isDigitsOnly(startTime)) {
            int startTimes = 0;
            try {
                startTimes = Integer.parseInt(startTime);
            } catch (NumberFormatException e) {
                DebugLog.error("VODDetailActivity", "parseInt exception");
                startTimes = 0;
            }
            if (startTimes != elapseTime) {
                startPos = startTimes;
            }

        }
        return startPos;
    }

    /**
     * Queries tail ads with the tail position codes, adding the parent's code for a series.
     * Switching headAdv off and opening vodChecked lets requestAdvUrls fetch the tail URLs when
     * the answer arrives.
     */
    private void queryTailAdvItems() {
        DebugLog.info("VODDetailActivity", "[queryTailAdvItems]");
        if (vodDetail != null) {
            if (vodDetail.getType() == 0) {
                advQueryPresenter.requestAdv("00110104,00110204,00110304", 2, 0L,
                        vodCategoryId, externalContentCode, "0", definitionCode, null, null);
            } else {
                advQueryPresenter.requestAdv("00110104,00110204,00110304", 2, 0L,
                        vodCategoryId, externalContentCode, "0", definitionCode, externalCode,
                        null);
            }
        }
        headAdv = false;
        vodChecked = true;
    }

    private boolean isAdvUrlEmpty(int advIndex) {
        // A URL counts as empty when it is null, "", or the literal text "null". Callers must pass
        // an index below advUrls.size().
        return advUrls.get(advIndex) == null || advUrls.get(advIndex).equals("") || advUrls.get(advIndex).equals("null");
    }

}
