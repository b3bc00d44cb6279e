/*
 * Gives Glide's RequestManagerRetriever a factory whose build call returns a WearRequestManager
 * for the supplied Glide instance, lifecycle, tree node and context.
 */
package com.bumptech.glide;

import android.content.Context;

import app.request.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.WearRequestManager;

final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new WearRequestManager(glide, lifecycle, treeNode, context);
    }
}
