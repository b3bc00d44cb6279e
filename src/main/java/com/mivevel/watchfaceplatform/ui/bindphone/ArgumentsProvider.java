/*
 * Supplies a fragment's argument bundle on demand as a no-argument Kotlin function, which
 * NavArgsLazy in BindPhoneVerifyFr calls to read navigation arguments; a fragment without
 * arguments makes it throw IllegalStateException.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return bundle;
    }
}
