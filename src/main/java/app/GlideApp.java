package app;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide whose managers are GlideRequests (what Glide's annotation processor
 * would write for MyAppGlideModule).
 */
public final class GlideApp {
  private GlideApp() {
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
