/*
 * Fetches the current user's favorites in the background and hands them to the controller's
 * callback. call sends the request with the chosen picture size. onSuccess then turns the response
 * into a list, while an exception goes to onQueryError instead.
 */
package com.huawei.ott.module.management;

import android.content.Context;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.request.QueryFavoriteRequest;
import com.huawei.ott.vpe.response.QueryFavoriteResponse;
import com.huawei.ott.vpe.vpenode.Favorite;

import java.util.ArrayList;
import java.util.List;

class QueryFavoriteTask extends BaseAsyncTask
{
    final FavoriteController controller;

    final String pictureSize;

    /**
     * @param context Context
     */
    QueryFavoriteTask(FavoriteController controller, Context context, String pictureSize)
    {
        super(context);
        this.controller = controller;
        this.pictureSize = pictureSize;
    }

    @Override
    public Object call() throws Exception
    {
        return requestFavorites();
    }

    @Override
    protected void onSuccess(Object result)
    {
        handleFavorites((QueryFavoriteResponse) result);
    }

    /**
     * Fetch a list of current user's favorites.
     */
    public QueryFavoriteResponse requestFavorites()
    {
        DebugLog.debug("FavoriteController", "queryFavorite");

        QueryFavoriteRequest request = new QueryFavoriteRequest();
        request.setPictureSize(pictureSize);

        QueryFavoriteResponse response = controller.service.queryFavorite(request);

        // A null response is only logged here; handleFavorites later turns it into an empty list.
        if (response == null)
        {
            DebugLog.error("FavoriteController", "queryFavorite, response is null.");
        }
        return response;
    }

    protected void handleFavorites(QueryFavoriteResponse response)
    {
        DebugLog.debug("FavoriteController", "queryFavorite success");

        // Starts as an empty list so the callback never receives null. A null response or a null
        // list leaves it empty; otherwise the server's list replaces it.
        List<Favorite> list = new ArrayList<Favorite>(10);

        if (response != null && response.getList() != null)
        {
            list = response.getList();
        }

        controller.callback.onFavoritesLoaded(list);
    }

    @Override
    protected void handleOnException(Exception e)
    {
        DebugLog.error("FavoriteController", e);
        // Errors pass the exception message as the code and 0 as the mem type.
        controller.callback.onQueryError(e.getMessage(), 0);
    }
}
