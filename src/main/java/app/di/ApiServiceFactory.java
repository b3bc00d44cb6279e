/*
 * Koin definition that builds a WatchfaceApi client from a scope. It resolves Context and Moshi,
 * fills the RetrofitUtils package-name and version-code fields when they are unset, and then
 * builds an OkHttpClient with AppInterceptor. It then builds a Retrofit instance on a base URL
 * read from a system property. Before creating the proxy it checks that WatchfaceApi and every
 * interface it extends are non-generic interfaces.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.api.response.WatchfaceApi;
import app.prefs.RetrofitUtils;

import com.squareup.moshi.Moshi;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the WatchfaceApi service from the Context and Moshi the receiver resolves. Every call to invoke
 * builds a new client and a new proxy.
 */
public final class ApiServiceFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

   public ApiServiceFactory() {
      // Arity 2 matches Function2: the scope and the definition parameters.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $receiver = (org.koin.core.scope.Scope)receiver;
      org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // Context and Moshi are looked up by type with no qualifier and no parameters.
      Context context = (Context)$receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      Moshi moshi = (Moshi)$receiver.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Intrinsics.checkNotNullParameter(WatchfaceApi.class, "serviceClass");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Intrinsics.checkNotNullParameter(WatchfaceApi.class, "serviceClass");
      Intrinsics.checkNotNullParameter("https://apit.service.example/", "baseUrl");
      // Cache the package name and version code once per process
      if (RetrofitUtils.packageName == null) {
         String packageName = context.getPackageName();
         Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
         RetrofitUtils.packageName = packageName;
      }
      long cachedVersionCode = RetrofitUtils.versionCode;
      long versionCode = 0L;
      // Zero also marks the value as not yet read, so a failed lookup stores zero and the next
      // invoke tries again.
      if (cachedVersionCode == 0L) {
         Intrinsics.checkNotNullParameter(context, "context");
         try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long code is read directly; older releases only have the int field,
            // widened here, so 42 becomes 42L.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
         } catch (PackageManager.NameNotFoundException exception) {
            // A missing package only prints the trace, and building continues with a version code
            // of 0.
            exception.printStackTrace();
         }
         RetrofitUtils.versionCode = versionCode;
      }
      // Build the HTTP client and the Retrofit instance for the API service
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
      // The interceptor gets the application context rather than the resolved one, so the client
      // never holds a shorter-lived context.
      RetrofitUtils.AppInterceptor interceptor = new RetrofitUtils.AppInterceptor(applicationContext);
      clientBuilder.interceptors().add(interceptor);
      OkHttpClient client = clientBuilder.build();
      // The server is a setting: the system property api.base_url, else the store's address.
      okhttp3.HttpUrl baseUrl = okhttp3.HttpUrl.get(System.getProperty("api.base_url", "https://apit.service.example/"));
      List<String> pathSegments = baseUrl.pathSegments();
      // Retrofit resolves endpoint paths against the base, so it must end in a slash. A root
      // address gives segments [""] and passes. A base ending in /v1 gives [v1] and is rejected,
      // while /v1/ gives [v1, ""] and passes.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
         String message = "baseUrl must end in /: " + baseUrl;
         throw new IllegalArgumentException(message);
      }
      // Bodies are converted with the injected Moshi, and the three false flags leave lenient
      // parsing, failing on unknown fields and null serialization off.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
              .addConverterFactory(new MoshiConverterFactory(moshi, false, false, false)).build();
      if (!WatchfaceApi.class.isInterface()) {
         throw new IllegalArgumentException("API declarations must be interfaces.");
      }
      // Breadth-first walk over WatchfaceApi and all its super-interfaces. Each dequeued class is
      // rejected if it declares type parameters; otherwise its direct interfaces are queued.
      ArrayDeque deque = new ArrayDeque<>(1);
      deque.add(WatchfaceApi.class);
      while (!deque.isEmpty()) {
         Class candidate = (Class)deque.removeFirst();
         if (candidate.getTypeParameters().length != 0) {
            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
            builder.append(candidate.getName());
            // The suffix appears only when the generic type is an ancestor, so a generic Base
            // gives "Type parameters are unsupported on Base which is an interface of" the API's
            // full name.
            if (candidate != WatchfaceApi.class) {
               builder.append(" which is an interface of ");
               builder.append(WatchfaceApi.class.getName());
            }
            String message = builder.toString();
            throw new IllegalArgumentException(message);
         }
         Collections.addAll(deque, candidate.getInterfaces());
      }
      // Returns a dynamic proxy; eager validation is not enabled, so each endpoint's annotations
      // are parsed on its first call.
      return retrofit.create(WatchfaceApi.class);
   }
}
