/*
 * Supplies a fragment's argument Bundle when asked, for the NavArgsLazy in PurchaseFr to parse
 * into PurchaseFragmentArgs. A fragment without arguments raises IllegalStateException naming that
 * fragment.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public ArgumentsProvider(Fragment $receiver) {
        super(0);
        this.$this_navArgs = $receiver;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // The message uses the fragment's toString, so it reads like "Fragment PurchaseFr{...} has
        // null arguments".
        StringBuilder message = new StringBuilder("Fragment ");
        message.append(this.$this_navArgs);
        message.append(" has null arguments");
        throw new IllegalStateException(message.toString());
    }
}
