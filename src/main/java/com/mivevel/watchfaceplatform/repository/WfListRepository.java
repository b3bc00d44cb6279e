/*
 * Holds the watch face API client passed to the constructor and lists the kinds of watch face list
 * that can be asked for, with two extra names for TAG and SEARCH.
 */
package com.mivevel.watchfaceplatform.repository;

import androidx.annotation.Keep;

import app.api.response.WatchfaceApi;

public final class WfListRepository {
    public final WatchfaceApi cotService;

    public WfListRepository(WatchfaceApi cotService) {
        super();
        this.cotService = cotService;
    }

    @Keep
    public static enum Type {
        ALL,
        RANDOM,
        FREE,
        TAG,
        PURCHASED,
        FAVORITE,
        SEARCH;

        // The names WfListDataCache uses
        public static final Type TYPE_TAG = TAG;
        public static final Type TYPE_SEARCH = SEARCH;
    }
}
