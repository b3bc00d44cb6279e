/*
 * Creates an order for the chosen watch face once the view exists, binds PayViewModel to show it,
 * and leaves the screen when the view model sends an event. pkgName, amount and couponReceiveId
 * come from PurchaseFr; a couponReceiveId of -1 is sent to createOrder as null. A toast warns when
 * the order's amount differs from the amount passed in. startTransition asks for confirmation
 * before going back if a coupon order succeeded. setMaxBrightness is switched on in onResume and
 * off in onPause.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import lib.wear.ui.dialog.WearDialog;
import app.common.util.AppUtils;
import app.pay.PayViewModel;
import app.pay.PurchasePayFragmentArgs;
import app.request.adapter.BaseFragment;
import app.request.adapter.Retryable;
import app.resource.Resource;
import app.resource.ResultState;
import app.ui.binding.ItemHeaderBinding;

import com.mivevel.watchfaceplatform.api.model.CreateOrderResp;
import com.mivevel.watchfaceplatform.wearos.R;

import androidx.navigation.ViewKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PurchasePayFr extends BaseFragment implements Retryable {
    /**
     * Built by PayViewModelFactory with the NONE thread-safety mode, so it has no locking and must
     * be read from a single thread. The view model lives in this fragment's own store.
     */
    public final Lazy payViewModel$delegate;
    public final NavArgsLazy navArgs$delegate = new NavArgsLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PurchasePayFragmentArgs.class), new PayArgumentsProvider(this));
    /**
     * Assigned in createView; onViewCreated relies on it being set already.
     */
    public ItemHeaderBinding binding;

    public PurchasePayFr() {
        ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(this);
        this.payViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PayViewModelFactory(this, null, null, ownerProvider, null));
    }

    public final PurchasePayFragmentArgs getNavArgs() {
        return (PurchasePayFragmentArgs) this.navArgs$delegate.getValue();
    }

    public final PayViewModel getPayViewModel() {
        return (PayViewModel) this.payViewModel$delegate.getValue();
    }

    @Override
    public void onRetry() {
        // Sends the same request as onViewCreated, with -1 turned into a null coupon id.
        getPayViewModel().createOrder(getNavArgs().pkgName, getNavArgs().couponReceiveId == -1 ? null : Integer.valueOf(getNavArgs().couponReceiveId));
    }

    @Override
    public ViewBinding createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ItemHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.fr_purchase_pay, container, false);
        this.binding = binding;
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return this.binding;
    }

    @Override
    public void startTransition() {
        Resource result;
        // Shows the dialog only when a coupon was used and the order result is SUCCESS. With no
        // coupon, no result yet, or any other status, the screen simply goes back.
        if (getNavArgs().couponReceiveId != -1 && (result = getPayViewModel().result.getValue()) != null && result.status == ResultState.SUCCESS) {
            Context requireContext = requireContext();
            WearDialog dialog = new WearDialog(requireContext);
            dialog.setTitle(R.string.confirm);
            dialog.setMessage(R.string.purchase_coupon_warn);
            // Confirm (action 0) goes back through navigateOrReturn(false). Close (action 1) and
            // cancel both call resetView instead.
            dialog.setPositiveButton(R.drawable.ic_dialog_confirm, new ButtonClickListener(0, this));
            dialog.setNegativeButton(R.drawable.ic_dialog_close, new ButtonClickListener(1, this));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    PurchasePayFr.this.resetView();
                }
            });
            dialog.show();
        } else {
            navigateOrReturn(false);
        }
    }

    /**
     * true pops the back stack up to and including purchaseFr, leaving the purchase flow; false
     * goes up one level. Nothing happens once the view is gone.
     */
    public final void navigateOrReturn(boolean isPurchaseFull) {
        View view = getView();
        if (view != null) {
            if (isPurchaseFull) {
                ViewKt.findNavController(view).popBackStack(R.id.purchaseFr, true);
            } else {
                ViewKt.findNavController(view).navigateUp();
            }
        }
    }

    @Override
    public void onPause() {
        Activity activity;
        super.onPause();
        // getContext() is null when detached and need not be an Activity; both cases skip the
        // brightness call.
        Context context = getContext();
        if (!(context instanceof Activity)) {
            context = null;
        }
        if (!(context == null || (activity = (Activity) context) == null)) {
            AppUtils.setMaxBrightness(activity, false);
        }
    }

    @Override
    public void onResume() {
        Activity activity;
        super.onResume();
        Context context = getContext();
        if (!(context instanceof Activity)) {
            context = null;
        }
        if (!(context == null || (activity = (Activity) context) == null)) {
            // Paired with onPause, so the setting is reverted whenever the screen stops being
            // resumed.
            AppUtils.setMaxBrightness(activity, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemHeaderBinding itemHeaderBinding = this.binding;
        itemHeaderBinding.setItemInfo(getPayViewModel());
        ItemHeaderBinding itemHeaderBinding2 = this.binding;
        itemHeaderBinding2.setActionViewModel(this);
        getPayViewModel().result.observe(getViewLifecycleOwner(), new Observer<Resource<? extends CreateOrderResp>>() {

            @Override
            public final void onChanged(Resource<? extends CreateOrderResp> resource) {
                Context context;
                CreateOrderResp data;
                // For example, if PurchaseFr passed 200 and the order returns 250, a price-changed
                // toast appears. Equal amounts, a missing order or a detached fragment show
                // nothing.
                if (!(resource == null || (data = resource.data) == null || data.getAmount() == PurchasePayFr.this.getNavArgs().amount || (context = PurchasePayFr.this.getContext()) == null)) {
                    Toast.makeText(context, R.string.purchase_pay_price_changed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Any event ends the flow, whatever its value, by popping past purchaseFr.
        getPayViewModel().events.observe(getViewLifecycleOwner(), new Observer<Object>() {

            @Override
            public final void onChanged(Object obj) {
                PurchasePayFr.this.navigateOrReturn(true);
            }
        });
        // This runs on every view creation, so each recreated view issues a new createOrder call.
        getPayViewModel().createOrder(getNavArgs().pkgName, getNavArgs().couponReceiveId != -1 ? Integer.valueOf(getNavArgs().couponReceiveId) : null);
    }
}
