/*
 * Builds a three-page welcome guide: a swipeable pager of background images, a caption, a row of
 * page dots and a start button. The constructor inflates the layout, finds the views and builds
 * the pages, marks the first dot, then wires the listeners. Each step depends on fields set by the
 * step before it. Swiping drives onPageSelected, which moves the dot, changes the caption and
 * shows the button only on the last page. A click on that button is passed to the registered
 * callback.
 */
package com.huawei.ott.gadget.viewpage.loginguide;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.ArrayList;

public class LoginGuide extends RelativeLayout implements OnPageChangeListener, View.OnClickListener
{
    /**
     * Pages and captions are parallel arrays indexed by page position, and both hold three
     * entries.
     */
    private final int[] imageIds = {R.drawable.img_login_01, R.drawable.img_login_02, R.drawable.img_login_03};

    private final int[] textIds = {R.string.tips_welcome_massive_res, R.string.tips_welcome_download,
        R.string.tips_welcome_share};

    private LinearLayout dots;

    private ImageView[] dotViews;

    private ArrayList<View> pages;

    private int currentDot;

    private ViewPager viewPager;

    private TextView message;

    private Button startButton;

    private GuidePagerAdapter adapter;

    private LoginGuideCallback callback;

    private LayoutInflater inflater;

    private Context context = null;

    public LoginGuide(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        OTTApplication.getInstance().initCustomizedResource2();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.welcome_view, this);
        initViews();
        initDots();
        bindListeners();
    }

    /**
     * Bind listeners which will response events.
     */
    private void bindListeners()
    {
        viewPager.setOnPageChangeListener(this);
        startButton.setOnClickListener(this);
    }

    public void setCallback(LoginGuideCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Initialize views.
     */
    private void initViews()
    {
        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        message = (TextView) findViewById(R.id.guide_message);
        dots = (LinearLayout) findViewById(R.id.guide_dots);
        startButton = (Button) findViewById(R.id.start_button);

        pages = new ArrayList<View>();
        // Creates one ImageView per drawable and sets the image as its background.
        for (int i = 0; i < imageIds.length; i++)
        {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(imageIds[i]);
            pages.add(iv);
        }

        adapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(adapter);
    }

    private void initDots()
    {
        // Needs the dots layout to hold at least one ImageView child per page, in page order. A
        // missing or non-image child fails here.
        dotViews = new ImageView[pages.size()];

        for (int i = 0; i < pages.size(); i++)
        {
            dotViews[i] = (ImageView) dots.getChildAt(i);
            dotViews[i].setSelected(false);
        }

        currentDot = 0;
        dotViews[currentDot].setSelected(true);
    }

    private void setCurrentDot(int position)
    {
        // Ignores out-of-range positions and the position that is already current. Moving from
        // page 0 to page 2 selects dot 2, clears dot 0 and stores 2.
        if (position < 0 || position > pages.size() - 1 || currentDot == position)
            return;

        dotViews[position].setSelected(true);
        dotViews[currentDot].setSelected(false);

        currentDot = position;
    }

    @Override
    public void onPageSelected(int pos)
    {
        DebugLog.info("LoginGuide", "onPageSelected()");
        setCurrentDot(pos);

        // Set message.
        if (pos >= 0 && pos < textIds.length)
        {
            message.setText(textIds[pos]);
        }

        // Show "Start" button in the last page.
        if (pos == imageIds.length - 1)
        {
            startButton.setVisibility(View.VISIBLE);
        }
        else
        {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        DebugLog.info("LoginGuide", "onPageScrolled()");
    }

    @Override
    public void onPageScrollStateChanged(int pos)
    {
        DebugLog.info("LoginGuide", "onPageScrollStateChanged()");
    }

    @Override
    public void onClick(View view)
    {
        DebugLog.info("LoginGuide", "onClick(), view.getId()=" + view.getId());
        switch (view.getId())
        {
            case R.id.start_button:
                // setCallback must have been called before the button is clicked, because callback
                // starts out null.
                callback.onStartClicked();
                break;
        }
    }
}
