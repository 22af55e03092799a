package com.huawei.ott.module.management;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.FavoriteManagementResponse;
import com.huawei.ott.vpe.vpenode.Favorite;

import java.util.List;

/**
 * Callback interface for favorite fetching and management.
 */
public interface FavoriteCallback
{

    /**
     * Favorite management successfully.
     */
    public void onManagementSuccess();

    /**
     * Error occurred when mange favorite.
     * 
     * @param errorMessage error message.
     * @param response response info;
     */
    public void onManagementError(ErrorMessage errorMessage, FavoriteManagementResponse response);

    /**
     * Favorites failed to fetch.
     * 
     * @param errorCode error code.
     */
    public void onQueryError(String errorCode, int memType);

    /**
     * Favorites was fetched successfully.
     * 
     * @param favorites Favorite list
     */
    void onFavoritesLoaded(List<Favorite> favorites);

    /**
     * Called with -1 when a management task throws.
     */
    public void onException(int taskId);

}
