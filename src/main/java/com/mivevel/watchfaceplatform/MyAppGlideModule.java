package com.mivevel.watchfaceplatform;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Inherits all AppGlideModule defaults and overrides nothing.
 */
public class MyAppGlideModule extends AppGlideModule {

}
