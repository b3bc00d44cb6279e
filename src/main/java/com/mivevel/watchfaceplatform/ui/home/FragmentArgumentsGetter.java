/*
 * Supplies a fragment's argument bundle on demand as a Kotlin no-argument function, so a lazy
 * argument holder reads the arguments only when first asked and fails loudly if the fragment has
 * none.
 */
package com.mivevel.watchfaceplatform.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsGetter implements Function0<Bundle> {
    public final Fragment fragment;

    public FragmentArgumentsGetter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
