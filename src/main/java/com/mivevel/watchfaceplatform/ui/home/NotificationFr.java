/*
 * Shows a notification screen. createView inflates the fr_notification layout and keeps its
 * binding, then onViewCreated fills the title, subtitle and price bindings from navigation
 * arguments. The arguments are resolved lazily through NavArgsLazy and FragmentArgumentsGetter, so
 * they are first read in onViewCreated, after the fragment is attached.
 */
package com.mivevel.watchfaceplatform.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.TextItemBaseBinding;
import androidx.databinding.DataBindingUtil;
import com.mivevel.watchfaceplatform.wearos.R;
import app.request.adapter.BaseFragment;
import app.home.NotificationFragmentArgs;

import kotlin.jvm.internal.Reflection;

public final class NotificationFr extends BaseFragment {
    public TextItemBaseBinding binding;
    /**
     * Arguments are read lazily on the first getArgs call. If the fragment has no arguments,
     * that call throws.
     */
    public final NavArgsLazy<NotificationFragmentArgs> args$delegate = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(NotificationFragmentArgs.class), new FragmentArgumentsGetter(this));

    @Override
    public ViewBinding createView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        TextItemBaseBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fr_notification, group, false);
        binding = inflated;
        // Using the view lifecycle owner ties the binding's observers to the view rather than to
        // the fragment.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // binding is assigned in createView, which must run before this method.
        TextItemBaseBinding current = binding;
        current.setTitle(getArgs().title);
        // The content arrives with escaped line breaks.
        current.setSubtitle(getArgs().content.replace("\\n", "\n"));
        // The url argument is shown through the binding's price field.
        current.setPrice(getArgs().url);
    }

    public final NotificationFragmentArgs getArgs() {
        // After the first read, every call returns the same cached args.
        return args$delegate.getValue();
    }
}
