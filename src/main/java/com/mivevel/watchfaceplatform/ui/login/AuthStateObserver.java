/*
 * Observes the login view model's auth state and pops the navigation back stack of the view's
 * NavController once login has gone far enough.
 */
package com.mivevel.watchfaceplatform.ui.login;

import android.view.View;

import androidx.lifecycle.Observer;

import app.bind.LoginViewModel;

public final class AuthStateObserver<T> implements Observer<LoginViewModel.AuthState> {
   public final View view;

   public AuthStateObserver(View view) {
      this.view = view;
   }

   @Override
   public void onChanged(LoginViewModel.AuthState authState) {
      // Every other state, and null, leaves navigation as it is.
      if (authState == LoginViewModel.AuthState.AUTHENTICATED || authState == LoginViewModel.AuthState.BIND_PHONE) {
         androidx.navigation.ViewKt.findNavController(this.view).popBackStack();
      }
   }
}
