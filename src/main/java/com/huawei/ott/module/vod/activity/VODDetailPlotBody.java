/*
 * Custom layout that fills a VOD's metadata block: director, actors, year, duration or episode
 * count, rating name, languages, genres and average score. The two-argument constructor inflates
 * the layout and keeps the context; setVODData then looks up the child views and writes every
 * field from the VODDetail and session config. Tapping the score title sends guests to login, and
 * everyone else gets a rating popup. The popup reports back through the ScoreView methods, which
 * forward to the callback set by setScoreChangedCallback and redraw the score. setTextLines
 * switches the text fields between expanded and ellipsized display.
 */
package com.huawei.ott.module.vod.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseActivity;
import com.huawei.ott.module.vod.view.ScoreView;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DateCalendarUtils;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.ISOCode;
import com.huawei.ott.vpe.vpenode.Rating;
import com.huawei.ott.vpe.vpenode.VODDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VODDetailPlotBody extends RelativeLayout implements View.OnClickListener, ScoreView {
    private Context context;

    TextViewExt directorView;

    TextViewExt actorView;

    private TextViewExt yearView;

    private TextViewExt durationView;

    private TextViewExt durationTitleView;

    TextViewExt languageView;

    TextViewExt genreView;

    private TextViewExt scoreView;

    private TextViewExt scoreTitleView;

    private TextViewExt ratingView;

    private VODDetail vodDetail = null;

    /**
     * Must be set before the rating popup calls setScore or setLoading, which dereference it
     * without a check.
     */
    private ScoreView scoreCallback;
    
    private Activity activity;
    
    private List<Rating> ratings;
    
    /**
     * Name of the rating whose id matches the VOD's; when several ratings share that id the last
     * one wins.
     */
    private String ratingName; 

    /**
     * Only the two-argument constructor inflates the layout and stores context, so this form
     * leaves no child views for bindViews to find.
     */
    public VODDetailPlotBody(Context context) {
        super(context);
    }

    public VODDetailPlotBody(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vod_detail_plot_body, this, true);
    }

    public void setScoreChangedCallback(ScoreView callback) {
        this.scoreCallback = callback;
    }

    /**
     * Views are looked up here rather than in the constructor, so nothing else in this class can
     * touch them before the first call.
     */
    public void setVODData(VODDetail detail, Activity activity) {
        DebugLog.info("VODDetailPlotBody", "setVODData");
        this.vodDetail = detail;
        this.activity = activity;
        bindViews();

        fillData();
    }

    private void bindViews() {
        directorView = (TextViewExt) findViewById(R.id.vod_director_value);
        actorView = (TextViewExt) findViewById(R.id.vod_actor_value);
        yearView = (TextViewExt) findViewById(R.id.vod_year_value);
        durationView = (TextViewExt) findViewById(R.id.vod_duration_value);
        durationTitleView = (TextViewExt) findViewById(R.id.vod_duration_title);
        languageView = (TextViewExt) findViewById(R.id.vod_language_value);
        genreView = (TextViewExt) findViewById(R.id.vod_genre_value);
        scoreView = (TextViewExt) findViewById(R.id.vod_score_value);
        scoreTitleView = (TextViewExt) findViewById(R.id.vod_score_title);
        ratingView = (TextViewExt) findViewById(R.id.vod_rating_value);
        scoreTitleView.setOnClickListener(this);
        genreView.addTextChangedListener(new PlotTextWatcher(this));
    }

    /**
     * Width inside the horizontal padding; getWidth() is 0 until the view has been laid out.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Posting defers the ellipsis check to a later pass on the UI thread, after pending layout, so
     * the view's measured text size is known.
     */
    void postTextFit(TextViewExt textView) {
        textView.post(new PlotEllipsisCheck(this, textView));
    }

    boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    private void fillData() {
        DebugLog.info("VODDetailPlotBody", "initData");
        directorView.setText(formatText(vodDetail.getDirector()));
        actorView.setText(formatText(vodDetail.getActor()));
        String year = vodDetail.getProduceDate();
        // Keeps the first four characters as the year, e.g. "2015-06-01" gives "2015"; null, empty
        // or shorter values show the no-information text.
        if (TextUtils.isEmpty(year) || year.length() < 4) {
            yearView.setText(Strings.getInstance().getString(R.string.tips_no_information));
        } else {
            yearView.setText(year.substring(0, 4));
        }

        String duration = "";
        // Duration comes from the first media file only: its elapse time times 1000 is formatted
        // by parseSec, and it stays "" when there is no usable file.
        if (null != vodDetail.getMediaFiles() && !vodDetail.getMediaFiles().isEmpty()
                && vodDetail.getMediaFiles().get(0) != null) {
            duration = DateCalendarUtils.parseSec(vodDetail.getMediaFiles().get(0).getElapseTime() * 1000);
        }
        String episodes = "";
        if (null != vodDetail.getEpisodeList() && !vodDetail.getEpisodeList().isEmpty()) {
            episodes = String.valueOf(vodDetail.getEpisodeList().size());
        }
        // Series show the episode count, e.g. 12 episodes gives "12", or "" if the list is null or
        // empty; every other type shows the duration.
        if (1 == vodDetail.getType()) { // VOD_SERIES
            durationTitleView.setText(Strings.getInstance().getString(R.string.title_detail_episodes));
            durationView.setText(episodes);
        } else {
            durationTitleView.setText(Strings.getInstance().getString(R.string.title_detail_duration));
            durationView.setText(duration);
        }
        
        int ratingId = vodDetail.getRatingId();
        ratings = SessionService.getInstance().getSession().getCustomConfig().getRatingList();
        if(null != ratings)
        {
	        for(Rating rating : ratings)
	        {
	        	if(rating.getId() == ratingId)
	        		ratingName = rating.getName();
	        }
        }
        
        // The rating view is only ever made visible here; with no matching rating it keeps its
        // layout-defined visibility.
        if(null != ratingName && !ratingName.isEmpty())
        {
        	ratingView.setVisibility(View.VISIBLE);
        	ratingView.setText(ratingName);
        }
        
        DebugLog.debug("VODDetailPlotBody", "language:" + vodDetail.getLanguages());
        languageView.setText(formatText(resolveLanguages(vodDetail.getLanguages())));
        genreView.setText(formatText(withDefault(vodDetail.getGenres())));
        showScore(vodDetail.getAverageScore());
    }
    
    /**
     * Replaces full-width brackets and exclamation marks with ASCII ones, puts a space after every
     * comma, removes 『 and 』, and trims. For example "A,B【x】" becomes "A, B[x]". The text must not
     * be null, since replaceAll is called on it directly.
     */
    public static String formatText(String text) throws PatternSyntaxException {
        String strReplace = text.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll(",", ", ");
        Pattern p = Pattern.compile("[『』]");
        Matcher m = p.matcher(strReplace);
        return m.replaceAll("").trim();
    }

    /**
     * Renders the score with its last character in a smaller size: "8" first becomes "8.0", then
     * "8." uses vod_score_size and "0" uses vod_score_size_point; "7.25" draws "7.2" large and "5"
     * small. The score must not be null.
     */
    private void showScore(String score) {
        DebugLog.info("VODDetailPlotBody", "showScore, score = " + score);
        float size1 = getResources().getDimension(R.dimen.vod_score_size);
        float size2 = getResources().getDimension(R.dimen.vod_score_size_point);

        if (!score.contains(".")){
            score = score + ".0";
        }

        SpannableString s = new SpannableString(score);
        s.setSpan(new AbsoluteSizeSpan((int)size1), 0, score.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan((int)size2), score.length()- 1, score.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreView.setText(s);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        DebugLog.info("VODDetailPlotBody", "onClick,v.id = " + v.toString());
        int id = v.getId();
        switch (id) {
            case R.id.vod_score_title:
                // Fast repeated taps are dropped. A guest is sent to login only when the hosting
                // activity is a BaseActivity; otherwise the tap does nothing for guests.
                if (!DealSecondClickUtil.isFastDoubleClick()) {
                    if (SessionService.getInstance().getSession().isGuest()) {
                        if(activity instanceof BaseActivity){
                            BaseActivity ba = (BaseActivity)activity;
                            ba.switchLoginPage();
                        }
                    } else {
                        View contentview = LayoutInflater.from(context).inflate(R.layout.vod_rate_layout, null);
                        ScoreRatingPopup scoreRatingPopup = new ScoreRatingPopup(context, vodDetail, contentview , this);
                        if (DeviceInfo.isPad()) {
                            int rate_width = (int) getResources().getDimension(R.dimen.vod_rate_popup_width);
                            int rate_height = (int) getResources().getDimension(R.dimen.vod_rate_popup_height);
                            // Centers the popup under the score title: with a 400-pixel popup and
                            // a 100-pixel title, xOffSet is 150, and shifting left by 150 lines up
                            // both centers.
                            int xOffSet = rate_width / 2 - scoreTitleView.getWidth() / 2;
                            scoreRatingPopup.setWidth(rate_width);
                            scoreRatingPopup.setHeight(rate_height);
                            scoreRatingPopup.showAsDropDown(scoreTitleView, -xOffSet, 0);
                        } else {
                            scoreRatingPopup.showAtLocation(contentview, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty or null values show the no-information text instead of a blank field.
     */
    private String withDefault(String in) {
        return TextUtils.isEmpty(in) ? Strings.getInstance().getString(R.string.tips_no_information) : in;
    }

    /**
     * Joins the non-blank entries with commas and no trailing comma, e.g. ["English", " ",
     * "French"] gives "English,French"; formatText later adds the space. A null or empty list
     * gives the no-information text, while a list whose entries are all blank gives null.
     */
    private String joinValues(List<String> args) {
        if (null == args || args.isEmpty()) {
            return Strings.getInstance().getString(R.string.tips_no_information);
        }
        StringBuffer buffer = new StringBuffer();
        for (String arg : args) {
            if (arg!= null && arg.trim().length() > 0) {
            	buffer.append(arg).append(",");

            }
        }

        int len = buffer.length();
        return len > 0 ? buffer.substring(0, len - 1) : null;
    }

    @Override
    public void setScore(String newScore) {
        this.scoreCallback.setScore(newScore);
        showScore(newScore);
    }

    @Override
    public void setLoading(boolean needLoading) {
        this.scoreCallback.setLoading(needLoading);
    }
    
    /**
     * Maps each comma-separated code to a display name by exact match against the session's ISO
     * code list, so "en,fr" with only "en" known yields just that one name. Codes are not trimmed,
     * and a code listed twice in the config adds its name twice.
     */
    private String resolveLanguages(String languageStr) {
        List<ISOCode> codes = SessionService.getInstance().getSession().getCustomConfig().getISOCodeList();
        List<String> result = new ArrayList<String>(0);
        if (null == codes)
            return Strings.getInstance().getString(R.string.tips_no_information);

        if (!TextUtils.isEmpty(languageStr)) {
            String[] languageArray = languageStr.split(",");
            for (String lan : languageArray) {
                for (ISOCode is : codes) {
                    if (is.getCode().equals(lan)) {
                        result.add(is.getName());
                    }
                }
            }
            return joinValues(result);
        }
        return Strings.getInstance().getString(R.string.tips_no_information);
    }
    
    /**
     * True switches director, actor and language to multi-line. False restores single-line with an
     * end ellipsis, except that actors on a pad may use up to three lines.
     */
    public void setTextLines(boolean singleLine)
    {
    	if(singleLine)
    	{
	        directorView.setSingleLine(false);
	        actorView.setSingleLine(false);
	        languageView.setSingleLine(false);
    	}
    	else
    	{
	        directorView.setSingleLine(true);
	        directorView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	        if(!DeviceInfo.isPad())
	        	actorView.setSingleLine(true);
	        else
	        	actorView.setMaxLines(3);
	        actorView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
	        languageView.setSingleLine(true);
	        languageView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
    	}
    }
}
