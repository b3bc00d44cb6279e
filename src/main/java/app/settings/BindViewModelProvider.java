/*
 * Zero-argument function that, when invoked, fetches a LoginViewModel from the Koin container
 * reached through the fragment. It places the view model in the store given by the owner function.
 */
package app.settings;

import androidx.fragment.app.Fragment;

import app.bind.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.koin.KoinExtKt;

public final class BindViewModelProvider extends Lambda implements Function0 {

    public final Fragment fragment;
    public final Function0 owner;

    public BindViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters, Function0 owner, Function0 extras) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // The qualifier, parameters and extras given to the constructor are not stored; nulls are
        // passed in their place, so the unqualified LoginViewModel definition is resolved.
        return KoinExtKt.getViewModel(ComponentCallbackExtKt.getKoin(this.fragment), null, null, this.owner, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null);
    }
}
