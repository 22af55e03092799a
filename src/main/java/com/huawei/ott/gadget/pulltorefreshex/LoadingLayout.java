/*
 * A fixed-height bar holding a spinner and a last-update label, centered in a horizontal row. The
 * state machine decides what shows: the spinner is visible only in REFRESHING, and NO_MORE_DATA
 * hides the whole bar through its alpha. During a pull, onPull fades the bar by the pull ratio
 * unless one of those two states holds. The height is fixed in pixels at construction from the dp
 * value a subclass passes.
 */
package com.huawei.ott.gadget.pulltorefreshex;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base of the header and footer of a PullToRefreshBase: a bar of fixed height holding a spinner,
 * shown while refreshing, and a label for the last update time.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout
{
    /**
     * Starts at NONE, and the constructor applies that state once.
     */
    private State currentState = State.NONE;

    private final LinearLayout container;

    private final ProgressBar progressBar;

    private final TextView labelView;

    private final int contentSize;

    public LoadingLayout(Context context, int contentSizeDp)
    {
        super(context);
        // Converts dp to pixels, rounded to the nearest pixel. For example, 50 dp at density 1.33
        // gives 66.5 + 0.5, which truncates to 67.
        contentSize = (int) (contentSizeDp * context.getResources().getDisplayMetrics().density + 0.5F);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // The spinner is a square half the bar's height; a 90 px bar gets a 45 px spinner.
        int barSize = contentSize / 2;
        container.addView(progressBar, new LinearLayout.LayoutParams(barSize, barSize));
        labelView = new TextView(context);
        labelView.setVisibility(View.GONE);
        container.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentSize));
        // Called directly because setState ignores a state equal to the current one. NONE leaves
        // the spinner invisible and the bar fully opaque.
        onStateChanged(currentState);
    }

    @Override
    public void setState(State state)
    {
        // Repeated states are ignored, so onStateChanged runs only on a real change.
        if (currentState != state)
        {
            currentState = state;
            onStateChanged(state);
        }
    }

    @Override
    public State getState()
    {
        return currentState;
    }

    /**
     * The spinner turns only while refreshing; with no more data the bar is left empty.
     */
    protected void onStateChanged(State state)
    {
        progressBar.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.INVISIBLE);
        // Every other state restores full alpha, including alpha left partly faded by a pull.
        container.setAlpha(state == State.NO_MORE_DATA ? 0F : 1F);
    }

    @Override
    public int getContentSize()
    {
        // Uses the laid-out height once there is one; before the first layout it falls back to the
        // size computed in the constructor.
        int height = container.getHeight();
        return height > 0 ? height : contentSize;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label)
    {
        labelView.setText(label);
        // An empty or null label hides the view so that it takes no room beside the spinner.
        labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    /**
     * The bar fades in as it is pulled out; scale is the pulled distance over the content size.
     */
    @Override
    public void onPull(float scale)
    {
        if (currentState != State.REFRESHING && currentState != State.NO_MORE_DATA)
        {
            // The ratio is clamped to 0..1: a scale of 0.4 gives alpha 0.4, and 1.7 gives 1.
            // REFRESHING and NO_MORE_DATA keep the alpha set by onStateChanged.
            container.setAlpha(Math.min(1F, Math.max(0F, scale)));
        }
    }

    /**
     * A disabled layout keeps its place in the list but shows and takes nothing.
     */
    public void setLoadEnabled(boolean enabled)
    {
        container.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * On the first page of a main layout a hidden layout is made visible, so it shows as soon as it is
     * pulled into view.
     */
    public void setIsFirstPage(boolean isFirstPage)
    {
        // False leaves the visibility as it is.
        if (isFirstPage)
        {
            setVisibility(View.VISIBLE);
        }
    }
}
