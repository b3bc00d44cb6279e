/*
 * First step of binding a phone number: the user types a number, it is checked locally, and the
 * view model is asked to send an SMS code. Clicking textView validates the field, stores the
 * number in sentPhone and launches SendSmsCoroutine on the view model's scope. The outcome arrives
 * through bindResultData, whose observer navigates to the verify screen on SUCCESS or turns the
 * HTTP code of an ERROR into a toast. The view model is built lazily through ViewModelResolver and
 * StoreOwnerProvider. binding is set in onCreateView, and each use checks it and throws
 * UninitializedPropertyAccessException when it is null.
 */
package com.mivevel.watchfaceplatform.ui.bindphone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.ui.binding.InputFormBinding;
import app.resource.Resource;
import app.resource.ResultState;
import app.bindphone.BindPhoneVerifyViewModel;
import app.bindphone.SendSmsCoroutine;

import kotlin.LazyKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;

import com.mivevel.watchfaceplatform.wearos.R;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BindPhoneInputFr extends Fragment {
    public static final int NO_ERROR = 0;
    public InputFormBinding binding;
    /**
     * Number that last passed the check, set before the request launches so the success handler
     * passes on the number that was sent even if the field was edited meanwhile.
     */
    private String sentPhone;
    /**
     * Created on the first getViewModel call; the mode NONE adds no locking, and ViewModelResolver
     * asks Koin for a BindPhoneVerifyViewModel stored in this fragment's own ViewModelStore.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null, new StoreOwnerProvider(this), null));

    public final BindPhoneVerifyViewModel getViewModel() {
        return (BindPhoneVerifyViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment manager adds the returned root
        // itself.
        InputFormBinding inputFormBinding = (InputFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_bind_phone_1, container, false, null);
        this.binding = inputFormBinding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // Tying the binding to the view lifecycle lets LiveData expressions in the layout
            // update and stop with the view rather than with the fragment.
            inputFormBinding.setLifecycleOwner(this.getViewLifecycleOwner());
            inputFormBinding = this.binding;
            if (inputFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                return inputFormBinding.getRoot();
            }
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            inputFormBinding.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    InputFormBinding currentBinding = BindPhoneInputFr.this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Editable text = currentBinding.editText.getText();
                        // A null text does nothing: no toast and no request.
                        if (text != null) {
                            String phone = text.toString();
                            // The number must be 1 followed by exactly ten digits, eleven
                            // characters in all; "10000000000" passes, while ten digits, spaces or
                            // a leading + fail and show the number error.
                            if (!Pattern.matches("^1\\d{10}$", phone)) {
                                Toast.makeText(BindPhoneInputFr.this.getContext(), R.string.bind_phone1_num_err, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            BindPhoneVerifyViewModel model = BindPhoneInputFr.this.getViewModel();
                            BindPhoneInputFr.this.sentPhone = phone;
                            // request the SMS code on the view model's scope
                            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new SendSmsCoroutine(model, phone, null));
                            return;
                        }

                    }
                }
            });
            inputFormBinding = this.binding;
            if (inputFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                inputFormBinding.setViewModel(this.getViewModel());
                // The observer is bound to the view lifecycle, so it is removed with the view and,
                // when a new view subscribes, LiveData hands it the latest value again.
                this.getViewModel().bindResultData.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object result) {
                        Resource state = (Resource) result;
                        // A null value, as written after a successful navigation, is ignored.
                        if (state != null) {
                            ResultState status = state.status;
                            if (status == ResultState.SUCCESS) {
                                NavController controller = androidx.navigation.ViewKt.findNavController(view);
                                InputFormBinding currentBinding = BindPhoneInputFr.this.binding;
                                if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    // The number the code was sent to is passed on; the field is
                                    // read only if that number is not known.
                                    String phone = BindPhoneInputFr.this.sentPhone;
                                    if (phone == null) {
                                        Editable text = currentBinding.editText.getText();
                                        phone = text.toString();
                                    }
                                    Bundle args = new Bundle();
                                    // The verify screen receives the number under the key "phone".
                                    args.putString("phone", phone);
                                    controller.navigate(R.id.action_bindPhoneInputFr_to_bindPhoneVerifyFr, args);
                                    // the success is used once: a view rebuilt on Back must not navigate on again
                                    BindPhoneInputFr.this.getViewModel().bindResult.setValue(null);
                                    return;
                                }
                            } else {
                                status = state.status;
                                if (status == ResultState.ERROR) {
                                    // Mapping of errors: 400 shows the number error; 502 with a
                                    // non-empty message shows the code parsed from that message;
                                    // 502 with a null or empty message, and any other code, show
                                    // the unknown error. Statuses other than SUCCESS and ERROR
                                    // show nothing.
                                    int httpCode = state.httpCode;
                                    if (httpCode != 400) {
                                        if (httpCode != 502) {
                                            BindPhoneInputFr.showToast(BindPhoneInputFr.this, R.string.bind_phone1_unknown_err);
                                        } else {
                                            String message = state.message;
                                            boolean isEmpty = message == null || message.length() == 0;
                                            if (isEmpty) {
                                                BindPhoneInputFr.showToast(BindPhoneInputFr.this, R.string.bind_phone1_unknown_err);
                                            } else {
                                                // the error body carries a message to show as is
                                                try {
                                                    // Moshi comes from Koin's root scope.
                                                    Moshi moshi = (Moshi) ComponentCallbackExtKt.getKoin(BindPhoneInputFr.this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
                                                    JsonAdapter adapter =
                                                            moshi.adapter(BindPhoneFailedResp.class);
                                                    BindPhoneFailedResp resp =
                                                            (BindPhoneFailedResp) adapter.fromJson(message);
                                                    if (resp != null) {
                                                        String code = resp.code;
                                                        if (code != null) {
                                                            Context context = BindPhoneInputFr.this.getContext();
                                                            // getContext is null once the fragment is detached,
                                                            // so the toast is skipped then.
                                                            if (context != null) {
                                                                Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    BindPhoneInputFr.showToast(BindPhoneInputFr.this, R.string.bind_phone1_unknown_err);
                                                }
                                            }
                                        }
                                    } else {
                                        BindPhoneInputFr.showToast(BindPhoneInputFr.this, R.string.bind_phone1_num_err);
                                    }

                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Skips the toast when the fragment has no context, as after detaching.
     */
    public static final void showToast(BindPhoneInputFr fragment, int stringId) {
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Error body with one nullable code field; equality and hash depend on code alone, and
     * generateAdapter makes Moshi use BindPhoneInputFr_BindPhoneFailedRespJsonAdapter for it.
     */
    @JsonClass(
            generateAdapter = true
    )
    public static final class BindPhoneFailedResp {
        public final String code;

        public BindPhoneFailedResp(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "BindPhoneFailedResp(code=" + this.code + ")";
        }

        @Override
        public int hashCode() {
            String code = this.code;
            // A null code hashes to 0, so all instances without a code share one hash.
            return code != null ? code.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once; otherwise the other must be a
            // BindPhoneFailedResp with an equal code, two null codes counting as equal.
            if (this != other) {
                if (other instanceof BindPhoneFailedResp) {
                    BindPhoneFailedResp resp = (BindPhoneFailedResp) other;
                    if (Intrinsics.areEqual(this.code, resp.code)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
