/*
 * Only holds a watch-face API service in a final field.
 */
package app.repository;

import app.api.response.WatchfaceApi;

public final class CotFileHelper {

	public final WatchfaceApi cotService;

	public CotFileHelper(WatchfaceApi cotService) {
		this.cotService = cotService;
	}
}
