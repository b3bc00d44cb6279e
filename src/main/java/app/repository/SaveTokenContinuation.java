/*
 * Coroutine body that stores a login token and a user ID in default SharedPreferences, each
 * encrypted with KeyStoreTools. It removes the entry instead when the token is null or empty or
 * the uid is 0. Between the two writes it clears the interceptor's cached token and the analytics
 * user ID.
 */
package app.repository;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.common.util.KeyStoreTools;
import app.prefs.RetrofitUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.mivevel.watchfaceplatform.repository.LoginRepository$saveToken$2",
		f = "LoginRepository.kt",
		l = {},
		m = "invokeSuspend"
)
public final class SaveTokenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final AppServices services;

	public final String token;

	public final int uid;

	public SaveTokenContinuation(AppServices services, String token, int uid, Continuation completion) {
		super(2, completion);
		this.services = services;
		this.token = token;
		this.uid = uid;
	}

	@NotNull
	@Override
	public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
		// create ignores its value argument, so each run uses the token and uid captured at
		// construction.
		return (Continuation<Unit>) (Continuation) new SaveTokenContinuation(services, token, uid, completion);
	}

	@Nullable
	@Override
	public Object invoke(Object s, Object c) {
		return ((SaveTokenContinuation) (Continuation) create(s, (Continuation) c)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	@Override
	public Object invokeSuspend(@NotNull Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		// 加密保存token，空token时删除
		Application app = services.app;
		String toke_ = token;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		SharedPreferences.Editor editor = sp.edit();
		if (toke_ == null || toke_.length() == 0) {
			editor.remove("token");
		} else {
			editor.putString("token", KeyStoreTools.encryptAES(app, toke_));
		}
		editor.apply();
		// Clearing the cache makes the interceptor reread and decrypt the stored token on its next
		// request; apply has already updated the in-memory prefs, so that read sees the new value.
		RetrofitUtils.accessToken = null;
		com.microsoft.appcenter.AppCenter.setUserId((String) null);

		// 加密保存uid，为0时删除
		app = services.app;
		int uid_ = uid;
		sp = PreferenceManager.getDefaultSharedPreferences(app);
		editor = sp.edit();
		// Zero means no user; e.g. uid 42 is stored as the encrypted string "42".
		if (uid_ == 0) {
			editor.remove("uid");
		} else {
			editor.putString("uid", KeyStoreTools.encryptAES(app, String.valueOf(uid_)));
		}
		editor.apply();
		return Unit.INSTANCE;
	}
}
