package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 开发者模式
 */
public final class DeveloperPrefs {

	/**
	 * 获取开发者模式设置存储对象
	 *
	 * @param context 应用上下文
	 * @return SharedPreferences
	 */
	public static SharedPreferences getPrefs(Context context) {
		// A separate private file keeps developer keys apart from the default preferences.
		return context.getSharedPreferences("Developer", Context.MODE_PRIVATE);
	}

	/**
	 * 是否开发者模式已开启
	 *
	 * @param context 应用上下文
	 * @return Boolean
	 */
	public static boolean isDevEnabled(@NonNull Context context) {
		// Reads false when the flag was never written.
		return getPrefs(context).getBoolean("dev_enabled", false);
	}

	/**
	 * 设置开发者测试：模拟方形屏幕，null 时清除
	 *
	 * @param context 应用上下文
	 * @param enable  Boolean
	 */
	public static void setFakeSquareScreen(@NonNull Context context, @Nullable Boolean enable) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		// A null argument removes the key, so it reads as unset rather than false.
		if (enable != null) {
			editor.putBoolean("fake_square_screen", enable);
		} else {
			editor.remove("fake_square_screen");
		}
		editor.apply();
	}

	/**
	 * 设置开发者测试：模拟低功耗模式，null 时清除
	 *
	 * @param context 应用上下文
	 * @param enable  Boolean
	 */
	public static void setFakeDimMode(@NonNull Context context, @Nullable Boolean enable) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		// As with the square screen, null clears the key instead of storing false.
		if (enable != null) {
			editor.putBoolean("fake_dim_mode", enable);
		} else {
			editor.remove("fake_dim_mode");
		}
		editor.apply();
	}
}
