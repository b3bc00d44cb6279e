/*
 * Holds process-wide request state and an OkHttp interceptor that adds authorization plus app and
 * device headers to every request. The bearer token is loaded lazily from encrypted default
 * preferences whenever the cached value is null, and when a token is found the analytics user ID
 * is set from the stored uid. A 401 reply posts a logout event and a 590 reply posts an emergency
 * event with the body text; the response is returned as received.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import app.common.util.KeyStoreTools;
import app.event.message.EmergencyMsg;
import app.event.message.LogoutMsg;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

/**
 * 网络请求公共配置
 */
public final class RetrofitUtils {

	/**
	 * 保存token
	 */
	public static String accessToken;

	/**
	 * app ID
	 */
	public static String appId;

	/**
	 * app版本
	 */
	public static long appVersion;

	/**
	 * The app's package name and version code, which ApiServiceFactory sets
	 */
	public static String packageName;

	public static long versionCode;

	public static final RetrofitUtils INSTANCE = new RetrofitUtils();

	public static final class AppInterceptor implements Interceptor {

		public final Context appContext;

		public AppInterceptor(Context context) {
			appContext = context;
		}

		@Override
		public Response intercept(Interceptor.Chain chain) throws IOException {

			// Any Chain other than OkHttp's RealInterceptorChain fails this cast with
			// ClassCastException.
			okhttp3.internal.http.RealInterceptorChain realChain = (okhttp3.internal.http.RealInterceptorChain) chain;

			// 原始请求
			Request request = realChain.request();
			Request.Builder builder = request.newBuilder();

			// 读取并缓存token
			String token_ = accessToken;
			Context context = appContext;
			// Null means not loaded yet; an empty cached token counts as loaded and is not reread.
			if (token_ == null) {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				String stored;
				if ((stored = sp.getString("token", null)) != null) {
					token_ = KeyStoreTools.decryptAES(context, stored);
				} else {
					token_ = null;
				}
				// Caching null means the next request reads preferences again.
				accessToken = token_;
				// 已登录时恢复用户ID
				if (token_ != null && token_.length() != 0) {
					// A missing uid, or one that fails to decrypt or parse, falls back to 0, so
					// the analytics user ID becomes "0" instead of failing the request.
					int uid;
					try {
						SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(context);
						String storedUid;
						if ((storedUid = sp2.getString("uid", null)) != null) {
							uid = Integer.parseInt(KeyStoreTools.decryptAES(context, storedUid));
						} else {
							uid = 0;
						}
					} catch (Exception ex) {
						uid = 0;
					}
					com.microsoft.appcenter.AppCenter.setUserId(String.valueOf(uid));
				}
			}
			String token;

			boolean noToken = (accessToken == null || accessToken.length() == 0);

			if (noToken) {
				token = null;
			} else {
				token = "Bearer " + accessToken;
			}
			// 添加Authorization
			if (token != null) {
				builder.addHeader("Authorization", token);
			}

			// packageName must be set before the first request, since addHeader rejects a null
			// value.
			builder.addHeader("X-App-Id", packageName);
			builder.addHeader("X-App-Version", String.valueOf(versionCode));
			// 设备型号
			builder.addHeader("X-App-Device-Model", Build.MODEL);
			// 设备品牌
			builder.addHeader("X-App-Device-Brand", Build.BRAND);

			Response response = realChain.proceed(
					builder.build()
			);

			if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
				// Handle Unauthorized.
				CotLog.debug("RetrofitUtils", "Capture unauthorized(401) http response code.");
				org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutMsg(1));
			} else if (response.code() == 590) {
				// Handle Emergency.
				CotLog.debug("RetrofitUtils", "Capture emergency(590) http response code.");
				ResponseBody body = response.body();
				String msg = null;
				if (body != null) {
					// peekBody copies without consuming, so callers can still read the body;
					// Long.MAX_VALUE removes the size cap.
					msg = response.peekBody(Long.MAX_VALUE).string();
				}
				org.greenrobot.eventbus.EventBus.getDefault().post(
						new EmergencyMsg(
								response.code(),
								msg
						)
				);
			}

			return response;
		}
	}
}
