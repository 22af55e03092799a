/*
 * Provides helpers that change a View's visibility, accept a null view and return the same view
 * for chaining, plus a formatter that rounds a numeric score string to one decimal place.
 */
package com.huawei.ott.sdk.ottutil.android;

import android.view.View;

import java.text.DecimalFormat;

public final class ViewUtils
{
    private ViewUtils()
    {

    }

    public static <V extends View> V setGone(final V view, boolean gone)
    {
        if (view != null)
        {
            if (gone)
            {
                view.setVisibility(View.GONE);

            } else
            {

                view.setVisibility(View.VISIBLE);

            }
        }
        return view;
    }

    /**
     * Calls setVisibility only when the state changes; a GONE view asked to be visible becomes
     * VISIBLE.
     */
    public static <V extends View> V setInvisible(V view, boolean invisible)
    {

        if (view != null)
        {
            if (invisible)
            {
                if (View.INVISIBLE != view.getVisibility())
                {
                    view.setVisibility(View.INVISIBLE);
                }
            } else
            {
                if (view.getVisibility() != View.VISIBLE)
                {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    /**
     * Parses the string as a float and formats it with one decimal: "8" gives "8.0" and "7.46"
     * gives "7.5", using the default locale's separator. Null or non-numeric input is returned
     * unchanged.
     */
    public static String formatScore(String num)
    {
        DecimalFormat df = new DecimalFormat("#0.0");
        try
        {
            num = df.format(Float.valueOf(num).floatValue());
        } catch (Exception e)
        {}

        return num;
    }

}
