/*
 * Extends GlideRequests only to override as(Class). Glide's typed entry points such as asDrawable
 * and asBitmap go through as, so each builder this manager creates is an ImageRequestBuilder.
 */
package app.core.main;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.GlideRequests;

/**
 * Another name of the checked-in request manager; its builders are ImageRequestBuilders.
 */
public class ImageRequestManager extends GlideRequests {

  public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public ImageRequestBuilder as(Class clazz) {
    return new ImageRequestBuilder(glide, this, clazz, context);
  }
}
