/*
 * Only holds a watch-face API service in a final field.
 */
package app.repository;

import app.api.response.WatchfaceApi;

public final class CotUploader {

	public final WatchfaceApi cotService;

	public CotUploader(WatchfaceApi cotService) {
		this.cotService = cotService;
	}
}
