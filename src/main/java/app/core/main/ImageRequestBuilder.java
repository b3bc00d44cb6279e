/*
 * Subclasses app.request.RequestBuilder without changes, passing the Glide instance, owning
 * manager, transcode class and context straight through, so ImageRequestManager can return its
 * builders under this type.
 */
package app.core.main;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.request.RequestBuilder;

/**
 * Another name of the checked-in request builder (app.request.RequestBuilder).
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

  public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
}
