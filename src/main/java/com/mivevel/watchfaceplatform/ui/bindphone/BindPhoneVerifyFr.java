/*
 * Shows the phone number from the navigation arguments, submits the typed verification code for
 * it, and reacts to the result. Two view models are built lazily through Koin: the verify model in
 * this fragment's own store, and the login model in the activity's store, so its auth state is
 * shared with the activity's other screens. A tap on hintText launches the verify coroutine, and
 * the observer on verifyResultData then either advances the auth state and returns to the main
 * pager, or maps the error's HTTP code to a toast.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.ViewKt;

import app.resource.Resource;
import app.resource.ResultState;
import app.ui.binding.EditFormBinding;
import app.bindphone.BindPhoneVerifyFrArgs;
import app.bindphone.BindPhoneVerifyViewModel;
import app.bindphone.VerifyCoroutine;
import app.bind.LoginViewModel;
import app.bind.LoginViewModel.AuthState;

import com.mivevel.watchfaceplatform.wearos.R;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

public final class BindPhoneVerifyFr extends Fragment {
    /**
     * Builds BindPhoneVerifyFrArgs from the argument bundle on the first getValue;
     * ArgumentsProvider throws if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BindPhoneVerifyFrArgs.class), new ArgumentsProvider(this));
    /**
     * Set in onCreateView; onViewCreated and its listeners assume it is already assigned.
     */
    public EditFormBinding binding;

    /**
     * Does nothing when the fragment is not attached, since getContext then returns null.
     */
    public static final void showToast(BindPhoneVerifyFr bindPhoneVerifyFr, int msgResId) {
        Context ctx = bindPhoneVerifyFr.getContext();
        if (ctx != null) {
            Toast.makeText(ctx, msgResId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * NONE mode uses no locking, so the first getValue creates or fetches the model
     * unsynchronized; store type 1 binds it to this fragment's own ViewModelStore.
     */
    public final Lazy verifyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new VerifyViewModelProvider(this, null, null, new ViewModelStoreProvider(1, this), null));

    /**
     * Store type 0 reads the store from requireActivity, so this is the activity-wide
     * LoginViewModel and the fragment must be attached when it is first read.
     */
    public final Lazy userViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new UserViewModelProvider(this, null, null, new ViewModelStoreProvider(0, this), null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditFormBinding.inflate(inflater, container, false);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvPhone.setText(((BindPhoneVerifyFrArgs) navArgs.getValue()).phone);

        binding.hintText.setOnClickListener((v) -> {
            Editable code = binding.etCode.getText();
            // A null Editable skips submission, but an empty string is still sent.
            if (code != null) {
                String codeText = code.toString();
                BindPhoneVerifyViewModel viewModel = (BindPhoneVerifyViewModel) verifyViewModel.getValue();
                String phone = ((BindPhoneVerifyFrArgs) navArgs.getValue()).phone;
                // Submits the code for the phone number in a coroutine on the main dispatcher
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new VerifyCoroutine(viewModel, phone, codeText, null));
            }
        });
        ((BindPhoneVerifyViewModel) verifyViewModel.getValue()).verifyResultData.observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public void onChanged(Resource res) {

                // A null resource matches neither branch and is ignored.
                if ((res != null ? res.status : null) == ResultState.SUCCESS) {
                    View view2 = view;
                    LoginViewModel lvm = (LoginViewModel) userViewModel.getValue();
                    AuthState curr = (AuthState) lvm.authState.getValue();
                    // Only a pending BIND_PHONE state is promoted; any other state is left
                    // unchanged before navigating back.
                    if (curr == AuthState.BIND_PHONE) {
                        lvm.authState.setValue(AuthState.AUTHENTICATED);
                    }
                    // 返回到主页面
                    ViewKt.findNavController(view2).popBackStack(R.id.mainPagerFr, false);

                } else if ((res != null ? res.status : null) == ResultState.ERROR) {
                    // res is non-null here because its status matched ERROR; 450 and 451 get their
                    // own messages, and every other code gets the generic one.
                    switch (res.httpCode) {
                        case 450:
                            showToast(BindPhoneVerifyFr.this, R.string.bind_phone2_code_err);
                            break;
                        case 451:
                            showToast(BindPhoneVerifyFr.this, R.string.bind_phone2_num_occupy);
                            break;
                        default:
                            showToast(BindPhoneVerifyFr.this, R.string.bind_phone1_unknown_err);
                            break;
                    }

                }
            }
        });
    }
}
