/*
 * Lets the user pick a rating level from a list and hands the choice back to the launching screen.
 * onCreate reads the current id from the intent extra "LEVEL" before it builds the list, because
 * initChoice compares each rating against that id to mark the selected row. Ratings come from the
 * session's custom config. When that config is missing or its list is empty, RatingController is
 * asked for them and a loading dialog stays up until onRatingsLoaded or onRatingError runs. A tap
 * puts the rating's name and id on the same intent and finishes with result code 3.
 */
package com.huawei.ott.module.mytv.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.huawei.ott.module.mytv.adapter.RatingAdapter;
import com.huawei.ott.module.mytv.controller.RatingCallback;
import com.huawei.ott.module.mytv.controller.RatingController;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.Rating;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Acts as its own list click listener, title bar callback and rating callback, so the views and
 * the controller report back to this instance.
 */
public class ProfileLevelActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, TitleBarCallback, RatingCallback {

    private static final String TAG = "ProfileLevelActivity";

    @InjectView(R.id.rating_list)
    public NoScrollListView ratingListView;

    @InjectView(R.id.profile_level_top)
    public TitleBar titleBar;

    /**
     * Created in onCreate with this activity as both context and callback receiver.
     */
    public RatingController ratingPresenter;

    /**
     * Backing list shared with the adapter; onRatingsLoaded clears and refills this same object
     * rather than replacing it.
     */
    public List<Rating> ratings;

    public RatingAdapter ratingAdapter;

    /**
     * Launching intent, kept so onItemClick can add the result extras to it and pass it back
     * through setResult.
     */
    public Intent intent;

    public String ratingName;

    /**
     * Id of the current rating as a string, read from "LEVEL" and later overwritten by the tapped
     * rating; it is compared against String.valueOf of each numeric rating id.
     */
    public String ratingId;

    public Session session;

    public SessionService sessionService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_level);
        // Must exist before initData, which may call loadRatingList.
        ratingPresenter = new RatingController(this, this);
        // Runs before initView so ratingId is known when initChoice marks the selected row.
        getRatingIdFromIntent();
        initData();
        initView();
        initListener();
    }

    /**
     * initData.
     */
    private void initData() {
        DebugLog.debug(TAG, "initData()");
        sessionService = SessionService.getInstance();
        session = sessionService.getSession();
        CustomConfig customConfig = session.getCustomConfig();
        // Starts as an empty list so the adapter has something to show while a remote load is
        // pending; it is replaced by the config's list whenever a config exists.
        ratings = new ArrayList<Rating>();
        if (customConfig != null) {
            ratings = customConfig.getRatingList();
            // An empty configured list counts as missing, so the ratings are fetched instead.
            if (ratings.isEmpty()) {
                loadRatingList();
            }
        } else {
            loadRatingList();
        }
    }

    /**
     * initView.
     */
    private void initView() {
        DebugLog.debug(TAG, "initView()");
        // On tablets the screen is drawn as a framed panel: outside taps do not close it, it gets
        // a background from Drawables with a thin C57 border, and the scroll view is moved back to
        // its top.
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

            styleTitleBar();
        } else {
            // Phones get an icon-only back button instead of the tablet styling.
            setupPhoneTitleBar();
        }
        // Button 1 is the centre slot, as the log in onButtonClick notes; it carries the "level"
        // title text.
        titleBar.setCallback(this);
        titleBar.setButton(1, null,
                Strings.getInstance().getString(R.string.level), false);
        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ratingAdapter = new RatingAdapter(this, ratings);
        ratingListView.setAdapter(ratingAdapter);
        ratingListView.setDivider(Drawables.getInstance().getDrawableColor(getResources(),
                R.color.C57));
        // 0.5625dp, the same width used for the panel and list borders, converted to pixels for
        // the screen density.
        ratingListView.setDividerHeight(DensityUtil.dip2px(this, 0.5625f));

        // The list's layout background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable background = (GradientDrawable) ratingListView.getBackground();
        background.setStroke(DensityUtil.dip2px(this, 0.5625f), Colors.getInstance().getColor(
                getResources(), R.color.C57));
        initChoice();
    }

    /**
     * Tablet title bar: transparent background, title in style T2 and colour C2, and a left "back"
     * text button in T3 and C10 moved right by the 12dp dimension; the cast assumes the left
     * text's parent is a RelativeLayout.
     */
    private void styleTitleBar() {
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
     * Phone title bar: a left button with no text, sized to the 24dp square from resources, and a
     * centre title that wraps its content.
     */
    private void setupPhoneTitleBar() {
        titleBar.setButton(0, null, null, true);
        titleBar.setButtonSize(0,
                (int) getResources().getDimension(R.dimen.profile_management_24dp),
                (int) getResources().getDimension(R.dimen.profile_management_24dp));

        titleBar.setButtonSize(1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * initChoice.
     */
    private void initChoice() {
        DebugLog.info(TAG, "initChoice()");

        // Example: ratingId "7" with ratings whose ids are 3, 7 and 9 selects position 1. With a
        // null ratingId or no match no position is set, and if several ids match the last one wins
        // because the loop does not stop.
        for (int i = 0; i < ratings.size(); i++) {
            int id = ratings.get(i).getId();
            if (ratingId != null && ratingId.equals(String.valueOf(id))) {
                ratingAdapter.setSelectedPosition(i);
                DebugLog.info(TAG, "[initChoice] position=" + i);
                ratingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * initListener.
     */
    private void initListener() {
        DebugLog.debug(TAG, "initListener()");
        ratingListView.setOnItemClickListener(this);
    }

    /**
     * getRatingIdFromIntent.
     */
    private void getRatingIdFromIntent() {
        DebugLog.debug(TAG, "getRatingIdFromIntent");
        // ratingId stays null when there is no intent or no extras; the intent is kept so
        // onItemClick can return it with the result extras.
        intent = getIntent();
        if (intent != null) {
            Bundle bunlde = intent.getExtras();
            if (bunlde != null) {
                ratingId = bunlde.getString("LEVEL");
            }
        }
    }

    @Override
    public void onButtonClick(int position) {
        DebugLog.info(TAG, "onClick(),[left=0, center=1,right=2]position =" + position);
        // Only the left button (0) acts, closing the screen without setting a result; the title
        // and any other position do nothing.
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
        // The position indexes the same list the adapter shows, so the tapped row maps directly to
        // a rating.
        Rating rating = ratings.get(position);
        ratingName = rating.getName();
        ratingId = String.valueOf(rating.getId());
        intent.putExtra("RATING", ratingName);
        intent.putExtra("RATINGID", ratingId);
        // The caller receives result code 3 with the name under "RATING" and the id, as a string,
        // under "RATINGID".
        setResult(3, intent);
        finish();
    }

    private void loadRatingList() {
        DebugLog.debug(TAG, "----getRatingList----");
        // "0" is passed straight to the controller; the dialog is shown right after the request
        // starts and is dismissed by either callback.
        ratingPresenter.queryRatings("0");
        LoadingDialog.showLoading(this);
    }

    @Override
    public void onRatingError(String exception) {
        DebugLog.debug(TAG, "getRatingListException");
        // On failure the list keeps whatever it already held, empty when the config offered
        // nothing, and a toast reports the error.
        LoadingDialog.dismissLoading();
        ToastUtil.showToast(this, Strings.getInstance().getString(R.string.message_get_data_exception));
    }

    @Override
    public void onRatingsLoaded(List<Rating> result) {
        DebugLog.debug(TAG, "getRatingListSuccess----->" + result.size());
        LoadingDialog.dismissLoading();
        // Refilled in place so the field and the list the adapter was built on stay the same
        // object; the adapter is also handed the list and reattached before it is notified.
        ratings.clear();
        ratings.addAll(result);
        ratingAdapter.setRatings(ratings);
        ratingListView.setAdapter(ratingAdapter);
        ratingAdapter.notifyDataSetChanged();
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
