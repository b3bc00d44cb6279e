package app.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.engine.c;
import app.engine.i_2;
import app.engine.j_2;
import b.c.a.o.l_2;
import b.c.a.o.q;
import b.c.a.r.f_2;

import java.io.File;

public class RequestManager extends j_2 {

  public RequestManager(c engineHost, l_2 renderContext, q settings, Context context) {
    super(engineHost, renderContext, settings, context);
  }

  /**
   * Every builder from this manager is a RequestBuilder, which lets the casts in the other methods
   * hold.
   */
  @Override
  public i_2 k(Class clazz) {
    return new RequestBuilder(e, this, clazz, f);
  }

  @Override
  public i_2 l() {
    // Bitmap requests start from the shared j_2.o options.
    return (RequestBuilder<Bitmap>) k(Bitmap.class).D_2(j_2.o);
  }

  @Override
  public i_2 m() {
    return (RequestBuilder<Drawable>) super.m();
  }

  @Override
  public i_2 o(File file) {
    return (RequestBuilder) ((RequestBuilder<Drawable>) m()).N(file);
  }

  @Override
  public i_2 p(String string) {
    return (RequestBuilder) m().M(string);
  }

  /**
   * Only a RequestOptions is passed on as is. Any other f_2 is first merged into a new
   * RequestOptions, so super.s always receives this subclass.
   */
  @Override
  public void s(f_2 requestOptions) {
    if (requestOptions instanceof RequestOptions) {
      super.s(requestOptions);
    } else {
      super.s(new RequestOptions().apply(requestOptions));
    }
  }

  public RequestBuilder<Drawable> loadDrawable(String url) {
    return (RequestBuilder<Drawable>) m().M(url);
  }
}
