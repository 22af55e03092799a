/*
 * Reacts to any change in the plot text by posting a text fit for four views of the body: actor,
 * director, genre and language. The before and after callbacks do nothing.
 */
package com.huawei.ott.module.vod.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The text changed listener for plot area. */
class PlotTextWatcher 
    implements TextWatcher
{
    
    final VODDetailPlotBody body;
    
    PlotTextWatcher(VODDetailPlotBody body)
    {
        this.body = body;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // All four views are refit on every change, not only the one whose text changed.
        body.postTextFit(body.actorView);
        body.postTextFit(body.directorView);
        body.postTextFit(body.genreView);
        body.postTextFit(body.languageView);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

}
