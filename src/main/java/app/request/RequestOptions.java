package app.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.Key;

/**
 * Each override casts the result back to RequestOptions, so chained option calls keep this type.
 */
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  @Override
  public RequestOptions useAnimationPool(boolean flag) {
    return (RequestOptions) super.useAnimationPool(flag);
  }

  /**
   * Typed alias of apply(other); RequestManager uses it to turn another option set into a
   * RequestOptions.
   */
  public RequestOptions apply(BaseRequestOptions<?> other) {
    return (RequestOptions) super.apply(other);
  }

  // Source form of the build's second, bridge copy of apply, the same method as apply above.
  /*
  @Override
  public a a(a other) {
    return (RequestOptions) super.a(other);
  }
  */

  @Override
  public RequestOptions autoClone() {
    return (RequestOptions) super.autoClone();
  }

  @Override
  public RequestOptions clone() {
    return (RequestOptions) super.clone();
  }

  /**
   * Delegates to clone(), so both clone() methods always return the same kind of result.
   */
  // Source form of the build's bridge copy of clone, the same method as clone above.
  /*
  @Override
  public Object clone() {
    return (RequestOptions) super.c_4();
  }
  */

  @Override
  public RequestOptions decode(Class resourceClass) {
    return (RequestOptions) super.decode(resourceClass);
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy diskStrategy) {
    return (RequestOptions) super.diskCacheStrategy(diskStrategy);
  }

  @Override
  public RequestOptions downsample(DownsampleStrategy downsample) {
    return (RequestOptions) super.downsample(downsample);
  }

  @Override
  public RequestOptions lock() {
    super.lock();
    return this;
  }

  @Override
  public RequestOptions optionalCenterCrop() {
    return (RequestOptions) super.optionalCenterCrop();
  }

  @Override
  public RequestOptions optionalCenterInside() {
    return (RequestOptions) super.optionalCenterInside();
  }

  @Override
  public RequestOptions optionalFitCenter() {
    return (RequestOptions) super.optionalFitCenter();
  }

  @Override
  public RequestOptions override(int width, int height) {
    return (RequestOptions) super.override(width, height);
  }

  @Override
  public RequestOptions placeholder(int resourceId) {
    return (RequestOptions) super.placeholder(resourceId);
  }

  @Override
  public RequestOptions priority(Priority priority) {
    return (RequestOptions) super.priority(priority);
  }

  @Override
  public RequestOptions set(Option option, Object value) {
    return (RequestOptions) super.set(option, value);
  }

  @Override
  public RequestOptions signature(Key key) {
    return (RequestOptions) super.signature(key);
  }

  @Override
  public RequestOptions skipMemoryCache(boolean skip) {
    return (RequestOptions) super.skipMemoryCache(skip);
  }

  /**
   * A single transformation goes through y with true, the same call RequestBuilder.transform uses.
   */
  @Override
  public RequestOptions transform(Transformation transformation) {
    return (RequestOptions) super.transform(transformation);
  }
}
