/*
 * Registers the app's Glide module, which adds no options of its own.
 */
package com.mivevel.watchfaceplatform;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

}
