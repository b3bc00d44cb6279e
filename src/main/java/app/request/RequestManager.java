package app.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
// Glide's RequestBuilder, RequestManager and RequestOptions are named in full below: this
// package has its own classes of those names.
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class RequestManager extends com.bumptech.glide.RequestManager {

  public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Every builder from this manager is a RequestBuilder, which lets the casts in the other methods
   * hold.
   */
  @Override
  public RequestBuilder as(Class clazz) {
    return new RequestBuilder(glide, this, clazz, context);
  }

  @Override
  public RequestBuilder asBitmap() {
    // Bitmap requests start from Glide's shared DECODE_TYPE_BITMAP options.
    return (RequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public RequestBuilder asDrawable() {
    return (RequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public RequestBuilder load(File file) {
    return (RequestBuilder) ((RequestBuilder<Drawable>) asDrawable()).load(file);
  }

  @Override
  public RequestBuilder load(String string) {
    return (RequestBuilder) asDrawable().load(string);
  }

  /**
   * Only a RequestOptions is passed on as is. Any other Glide RequestOptions is first merged into a
   * new RequestOptions, so super.setRequestOptions always receives this subclass.
   */
  @Override
  public void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
    if (requestOptions instanceof RequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new RequestOptions().apply(requestOptions));
    }
  }

  public RequestBuilder<Drawable> loadDrawable(String url) {
    return (RequestBuilder<Drawable>) asDrawable().load(url);
  }
}
