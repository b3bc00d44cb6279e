/*
 * Only holds a watch-face API service in a final field.
 */
package app.repository;

import app.api.response.WatchfaceApi;

public final class CotSyncHelper {

	public final WatchfaceApi cotService;

	public CotSyncHelper(WatchfaceApi cotService) {
		this.cotService = cotService;
	}
}
