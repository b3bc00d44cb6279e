/*
 * Immutable holder pairing the Application object with the watch-face API service; it has no
 * behavior of its own.
 */
package app.repository;

import android.app.Application;

import app.api.response.WatchfaceApi;

public final class AppServices {

	/**
	 * Application 对象
	 */
	public final Application app;

	public final WatchfaceApi cotService;

	public AppServices(Application app, WatchfaceApi cotService) {
		this.app = app;
		this.cotService = cotService;
	}
}
