package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import app.common.KeyStoreTools;
import app.event.message.EmergencyMsg;
import app.event.message.LogoutMsg;

import java.io.IOException;

import m.c0;
import m.g0;
import m.i0;
import m.w;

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

	public static final RetrofitUtils INSTANCE = new RetrofitUtils();

	public static final class AuthInterceptor implements w {

		public final Context appContext;

		public AuthInterceptor(Context context) {
			appContext = context;
		}

		@Override
		public g0 a(w.a chain) throws IOException {

			m.l0.h.f_2 realChain = (m.l0.h.f_2) chain;

			// 原始请求
			c0 request = realChain.e;
			c0.a builder = new c0.a(request);

			// 读取并缓存token
			String token_ = accessToken;
			Context context = appContext;
			// Null means not loaded yet. The value is read and decrypted once, then cached; an
			// empty string is cached too and counts as logged out.
			if (token_ == null) {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				String stored;
				if ((stored = sp.getString("token", null)) != null) {
					token_ = KeyStoreTools.decryptAES(context, stored);
				} else {
					token_ = null;
				}
				accessToken = token_;
				// 已登录时恢复用户ID
				if (token_ != null && token_.length() != 0) {
					int uid;
					// A missing, undecryptable or non-numeric uid falls back to 0.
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
					b.g.a.j_2.f(String.valueOf(uid));
				}
			}
			String token;

			boolean noToken = (accessToken == null || accessToken.length() == 0);

			if (noToken) {
				token = null;
			} else {
				// For example, token "abc" gives "Bearer abc"; no header is added when the token
				// is null or empty.
				token = "Bearer " + accessToken;
			}
			// 添加Authorization
			if (token != null) {
				builder.c.a("Authorization", token);
			}

			builder.c.a("X-App-Id", appId);
			builder.c.a("X-App-Version", String.valueOf(appVersion));
			// 设备型号
			builder.c.a("X-App-Device-Model", Build.MODEL);
			// 设备品牌
			builder.c.a("X-App-Device-Brand", Build.BRAND);

			g0 response = realChain.b(
					builder.a(),
					realChain.b_4,
					realChain.c
			);

			// Both status checks only post a message; the response still goes back to the caller
			// unchanged.
			if (response.g == 401) {
				// Handle Unauthorized.
				CotLog.debug("RetrofitUtils", "Capture unauthorized(401) http response code.");
				o.b.a.c.b().g(new LogoutMsg(1));
			} else if (response.g == 590) {
				// Handle Emergency.
				CotLog.debug("RetrofitUtils", "Capture emergency(590) http response code.");
				i0 body = response.k;
				String msg = null;
				// With no body, the emergency message carries a null text.
				if (body != null) {
					msg = body.q();
				}
				o.b.a.c.b().g(
						new EmergencyMsg(
								response.g,
								msg
						)
				);
			}

			return response;
		}
	}
}
