/*
 * Five read-only accessors that any listable MEM content provides, so such content can be handled
 * the same way whatever its class. None of them uses a get prefix.
 */
package com.huawei.ott.vpe.memnode;

import java.util.List;

/**
 * A MEM content that can be shown in a list: title, picture, cast, genres and subscription state.
 */
public interface MEMListableContent {

    boolean isSubscribed();

    String title();

    List<MEMCastInfo> castInfo();

    /**
     * Genres come back as string ids, while MEMGenre holds an int genreId.
     */
    List<String> genreIds();

    MEMPicture picture();
}
