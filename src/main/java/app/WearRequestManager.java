package app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.core.main.ImageRequestManager;

/**
 * The request manager GeneratedRequestManagerFactory builds: the checked-in app.request.RequestManager
 * under all the names its callers cast to (GlideRequests, ImageRequestManager).
 */
public class WearRequestManager extends ImageRequestManager {

  public WearRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
