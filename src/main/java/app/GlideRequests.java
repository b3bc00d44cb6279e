package app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.request.RequestManager;

/**
 * The name the generated GlideApp hands out for the checked-in request manager
 * (app.request.RequestManager); every manager Glide builds through GeneratedRequestManagerFactory is one.
 */
public class GlideRequests extends RequestManager {

  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
