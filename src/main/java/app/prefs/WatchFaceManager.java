/*
 * Stores the current watch face ID in default SharedPreferences. Setting a non-null ID first posts
 * a change event carrying the old and new IDs, logs it, and dispatches Stopped for the new ID and
 * Idle for the old one through the listener registry, then writes the ID; setting null only
 * removes the stored entry.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import app.request.ListenerRegistry;
import app.event.message.WatchfaceChangedMsg;
import app.ui.state.UiState.Idle;
import app.ui.state.UiState.Stopped;

public final class WatchFaceManager {

	/**
	 * 获取SharedPreferences对象
	 *
	 * @param context 应用上下文
	 * @return SharedPreferences
	 */
	public static SharedPreferences getPrefs(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs;
	}

	/**
	 * 获取当前表盘ID
	 *
	 * @param context 应用上下文
	 * @return 表盘ID
	 */
	public static String getCurrentWatchFace(@NonNull Context context) {
		// Returns "com.mivevel.pkg.default" when no watch face has been stored.
		String id = getPrefs(context).getString(
				"current_watchface",
				"com.mivevel.pkg.default"
		);
		return id;
	}

	/**
	 * 设置当前表盘
	 *
	 * @param context 应用上下文
	 * @param current 表盘ID
	 */
	public static void setCurrentWatchFace(@NonNull Context context, @Nullable String current) {
		String old;
		if (current != null) {
			// Read before the write below, so it holds the previous ID; there is no equality
			// check, so setting the same ID again still posts the event and both dispatches.
			old = getCurrentWatchFace(context);
			org.greenrobot.eventbus.EventBus.getDefault().post(
					new WatchfaceChangedMsg(
							old,
							current
					)
			);
			ListenerRegistry manager = ListenerRegistry.INSTANCE;
			String TAG = "WFManager";
			Log.d(
					TAG,
					"Using watch face changed. old=" + old + ", current=" + current
			);
			manager.dispatch(current, Stopped.INSTANCE);
			manager.dispatch(old, Idle.INSTANCE);
		}

		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		if (current != null) {
			editor.putString("current_watchface", current);
		} else {
			editor.remove("current_watchface");
		}
		// apply persists in the background but updates the in-memory values at once, so a
		// following getCurrentWatchFace returns the new ID.
		editor.apply();
	}
}
