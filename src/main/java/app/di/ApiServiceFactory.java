package app.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.api.response.WatchfaceApi;
import app.prefs.RetrofitUtils;

import b.i.a.e0;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import k.s.b.f_2;
import k.s.b.i_2;

import m.z;

import p.b0;
import p.c0;

/**
 * Builds the WatchfaceApi service from the Context and e0 the receiver resolves. Every call to h
 * builds a new client and a new proxy.
 */
public final class ApiServiceFactory extends k.s.b.g_2 implements k.s.a.p_2 {
   public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

   public ApiServiceFactory() {
      super(2);
   }

   @Override
   public Object h(Object receiver, Object parameters) {
      o.c.c.n.a $receiver = (o.c.c.n.a)receiver;
      o.c.c.k.a it = (o.c.c.k.a)parameters;
      f_2.e($receiver, "$receiver");
      f_2.e(it, "it");
      Context context = (Context)$receiver.a(i_2.a(Context.class), null, null);
      e0 moshi = (e0)$receiver.a(i_2.a(e0.class), null, null);
      f_2.e(context, "context");
      f_2.e(moshi, "moshi");
      f_2.e(WatchfaceApi.class, "serviceClass");
      f_2.e(context, "context");
      f_2.e(moshi, "moshi");
      f_2.e(WatchfaceApi.class, "serviceClass");
      f_2.e("https://apit.service.example/", "baseUrl");
      // Cache the package name and version code once per process
      if (RetrofitUtils.packageName == null) {
         String packageName = context.getPackageName();
         f_2.d(packageName, "context.packageName");
         RetrofitUtils.packageName = packageName;
      }
      // A stored 0 means the version code has not been read yet. A failed lookup also stores 0, so
      // the next call tries again.
      long cachedVersionCode = RetrofitUtils.versionCode;
      long versionCode = 0L;
      if (cachedVersionCode == 0L) {
         f_2.e(context, "context");
         try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode needs API 28, so older releases fall back to the int versionCode,
            // widened to long.
            versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
         } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
         }
         RetrofitUtils.versionCode = versionCode;
      }
      // Build the HTTP client and the Retrofit instance for the API service
      z.b_2 clientBuilder = new z.b_2();
      Context applicationContext = context.getApplicationContext();
      f_2.d(applicationContext, "context.applicationContext");
      RetrofitUtils.AppInterceptor interceptor = new RetrofitUtils.AppInterceptor(applicationContext);
      clientBuilder.d_3.add(interceptor);
      p.x platform = p.x.c;
      ArrayList converterFactories = new ArrayList<>();
      ArrayList callAdapterFactories = new ArrayList<>();
      converterFactories.add(new p.h0.a.a(moshi, false, false, false));
      z client = new z(clientBuilder);
      m.v.a urlBuilder = new m.v.a();
      urlBuilder.c(null, "https://apit.service.example/");
      m.v baseUrl = urlBuilder.a();
      List<String> pathSegments = baseUrl.f;
      // A base URL ending in "/" leaves an empty last path segment. Any other ending throws here,
      // before the service is created.
      if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
         String message = "baseUrl must end in /: " + baseUrl;
         throw new IllegalArgumentException(message);
      }
      Executor callbackExecutor = platform.a();
      ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
      p.i_2 defaultAdapterFactory = new p.i_2(callbackExecutor);
      // Adapter order is p.g_2.a first when platform.a is true, then the default factory bound to
      // the callback executor.
      adapterFactories.addAll(platform.a ? Arrays.asList(new p.e.a[]{p.g_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
      // Capacity is the exact count: the one added factory plus p.c gives 2, or 3 when platform.a
      // adds p.t.a.
      int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
      ArrayList allConverterFactories = new ArrayList<>(converterCount);
      allConverterFactories.add(new p.c());
      allConverterFactories.addAll(converterFactories);
      allConverterFactories.addAll(platform.a ? Collections.singletonList(p.t.a) : Collections.emptyList());
      List converters = Collections.unmodifiableList(allConverterFactories);
      List adapters = Collections.unmodifiableList(adapterFactories);
      c0 retrofit = new c0(client, baseUrl, converters, adapters, callbackExecutor, false);
      // Proxy needs an interface, so any other type is rejected.
      if (!WatchfaceApi.class.isInterface()) {
         throw new IllegalArgumentException("API declarations must be interfaces.");
      }
      // Breadth-first walk over WatchfaceApi and every interface it extends. A type parameter
      // anywhere up the chain throws.
      ArrayDeque deque = new ArrayDeque<>(1);
      deque.add(WatchfaceApi.class);
      while (!deque.isEmpty()) {
         Class candidate = (Class)deque.removeFirst();
         if (candidate.getTypeParameters().length != 0) {
            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
            builder.append(candidate.getName());
            if (candidate != WatchfaceApi.class) {
               builder.append(" which is an interface of ");
               builder.append(WatchfaceApi.class.getName());
            }
            String message = builder.toString();
            throw new IllegalArgumentException(message);
         }
         Collections.addAll(deque, candidate.getInterfaces());
      }
      // When retrofit.f is set, every non-static method is passed to retrofit.b now. Default
      // methods are skipped only where platform.a holds.
      if (retrofit.f) {
         p.x currentPlatform = p.x.c;
         for (Method method : WatchfaceApi.class.getDeclaredMethods()) {
            if ((currentPlatform.a && method.isDefault() ? 1 : 0) == 0 && !Modifier.isStatic(method.getModifiers())) {
               retrofit.b(method);
            }
         }
      }
      return (WatchfaceApi)Proxy.newProxyInstance(WatchfaceApi.class.getClassLoader(), new Class[]{WatchfaceApi.class},
              new b0(retrofit, WatchfaceApi.class));
   }
}
