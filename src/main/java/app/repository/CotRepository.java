/*
 * Only holds a watch-face API service in a final field.
 */
package app.repository;

import app.api.response.WatchfaceApi;

public final class CotRepository {

	public final WatchfaceApi cotService;

	public CotRepository(WatchfaceApi cotService) {
		this.cotService = cotService;
	}
}
