/*
 * A login fragment that asks LoginViewModel for a uuid once its view exists and binds the result
 * into the layout. It shows a countdown, toasts on error and pops back when the auth state reaches
 * AUTHENTICATED or BIND_PHONE. Retrying requests a new uuid, and the settings text navigates to
 * settings. The view model is resolved lazily from the activity's store, and screen brightness is
 * raised while the fragment is resumed.
 */
package com.mivevel.watchfaceplatform.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.ViewKt;

import app.ui.binding.LoginBaseBinding;
import app.resource.Resource;
import app.resource.ResultState;
import app.request.adapter.Retryable;
import app.bind.LoginViewModel;
import app.common.util.AppUtils;

import com.mivevel.watchfaceplatform.wearos.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LoginFr extends Fragment implements View.OnClickListener, Retryable {
   /**
    * Assigned in onCreateView; onViewCreated and onResume dereference it, so it must be set before
    * them.
    */
   public LoginBaseBinding binding;
   public final Lazy viewModel$delegate;

   public final LoginViewModel getViewModel() {
      return (LoginViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   public void onRetry() {
      // Issues the same request that onViewCreated makes.
      this.getViewModel().getUuid();
   }

   @Override
   public void onClick(View v) {
      if (v != null) {
         switch (v.getId()) {
            case R.id.tvLoginSettings:
               View root = this.getView();
               if (root != null) {
                  NavController controller = ViewKt.findNavController(root);
                  controller.navigate(R.id.action_global_settingFr, null);
               }
               break;
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      LoginBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fr_login, container, false);
      // Using the view's lifecycle stops binding updates once the view is destroyed, even if the
      // fragment itself lives on.
      binding.setLifecycleOwner(this.getViewLifecycleOwner());
      binding.setClickListener(this);
      binding.setViewModel(this);
      this.binding = binding;
      return this.binding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.binding.setUuidData(this.getViewModel().uuidResultLiveData);
      this.binding.tvScanHint.setOnClickListener(this);
      // Observing with the view's lifecycle owner removes the observer with the view, so a
      // recreated view does not stack up extra observers.
      this.getViewModel().countDownSecondsLiveData.observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
         @Override
         public void onChanged(Integer seconds) {
            TextView countDown = LoginFr.this.binding.tvCountDown;
            countDown.setText(LoginFr.this.getString(R.string.login_count_down, seconds));
         }
      });
      this.getViewModel().authStateLiveData.observe(this.getViewLifecycleOwner(), new AuthStateObserver<>(view));
      this.getViewModel().uuidResultLiveData.observe(this.getViewLifecycleOwner(), new Observer<Resource<?>>() {
         @Override
         public void onChanged(Resource<?> resource) {
            // Only ERROR produces a toast; other states reach the screen through the binding's
            // uuid data set above.
            if (resource.status == ResultState.ERROR) {
               Toast.makeText(LoginFr.this.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
         }
      });
      // Requested after the observers are registered, so every result produced by this request
      // reaches them.
      this.getViewModel().getUuid();
   }

   @Override
   public void onPause() {
      super.onPause();
      Context context = this.getContext();
      Activity activity = context instanceof Activity ? (Activity) context : null;
      if (activity != null) {
         // Passing false undoes the max brightness set in onResume.
         AppUtils.setMaxBrightness(activity, false);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      View root = this.binding.getRoot();
      AppUtils.postRequestFocus(root);
      Context context = this.getContext();
      Activity activity = context instanceof Activity ? (Activity) context : null;
      if (activity != null) {
         AppUtils.setMaxBrightness(activity, true);
      }
   }

   /**
    * Nothing is resolved here; the view model is created on its first access.
    */
   public LoginFr() {
      FragmentStoreOwnerFactory storeOwner = new FragmentStoreOwnerFactory(this);
      this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentViewModelFactory(this, null, null, storeOwner, null));
   }
}
