/*
 * Only holds a watch-face API service in a final field.
 */
package app.repository;

import app.api.response.WatchfaceApi;

public final class CotCacheHelper {

	public final WatchfaceApi cotService;

	public CotCacheHelper(WatchfaceApi cotService) {
		this.cotService = cotService;
	}
}
