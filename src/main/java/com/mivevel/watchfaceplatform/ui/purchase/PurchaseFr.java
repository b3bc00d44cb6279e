/*
 * Shows the watch face chosen for purchase, opens coupon selection, and hands off to the payment
 * screen on submit. PurchaseViewModel is taken lazily from the nested purchase graph's back stack
 * entry, so its state lasts as long as that graph stays on the back stack, not just as long as
 * this view. onViewCreated binds the listeners and the view model into the layout and recomputes
 * the price whenever the selected coupon changes. It fetches the watch face only when the package
 * name differs from the one the view model holds. Submit passes the package name, amount and
 * coupon id to PurchasePayFr.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import lib.wear.ui.dialog.WearDialog;
import app.request.adapter.BindingViews;

import app.pay.PurchaseFragmentArgs;
import app.pay.PurchaseViewModel;
import app.request.adapter.BaseFragment;
import app.request.adapter.Retryable;
import app.resource.Resource;
import app.ui.binding.WatchfaceInfoBinding;

import com.mivevel.watchfaceplatform.bean.Coupon;
import com.mivevel.watchfaceplatform.bean.CouponReceive;
import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.wearos.R;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.ViewKt;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class PurchaseFr extends BaseFragment implements Retryable, View.OnClickListener {
    /**
     * Resolved on the first getPurchaseViewModel() call, so the fragment must already be inside a
     * NavController's graph by then.
     */
    public final Lazy purchaseViewModel$delegate;
    /**
     * Parsed from getArguments() through ArgumentsProvider on first access, and throws if the
     * fragment has no arguments.
     */
    public final NavArgsLazy navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PurchaseFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Set in createView and read without a null check in onViewCreated and in the coupon observer,
     * so createView must run first.
     */
    public WatchfaceInfoBinding binding;

    public PurchaseFr() {
        // The constructor only wraps providers in a lazy. No navigation lookup happens until the
        // view model is first read, which is after the fragment has joined the graph.
        NavControllerProvider navBackStackEntryProvider = new NavControllerProvider(this, R.id.nestedPurchase);
        Lazy backStackEntry = LazyKt.lazy(navBackStackEntryProvider);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(backStackEntry, null);
        // The store and the factory both come from the same back stack entry. PurchaseViewModel is
        // therefore built by that entry's default factory and kept in its store.
        ViewModelFactoryProvider factoryPromise = new ViewModelFactoryProvider(null, backStackEntry, null);
        this.purchaseViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), storeProvider, factoryPromise);
    }

    public final PurchaseFragmentArgs getNavArgs() {
        return (PurchaseFragmentArgs) this.navArgs$delegate.getValue();
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) this.purchaseViewModel$delegate.getValue();
    }

    @Override
    public void onRetry() {
        // Refetches with the argument's package name directly and skips the pkgName comparison
        // that onViewCreated makes.
        getPurchaseViewModel().fetchWatchFace(getNavArgs().pkgName);
    }

    @Override
    public ViewBinding createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, as fragment views require, because the fragment manager adds the
        // returned root itself.
        WatchfaceInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fr_purchase_main, container, false);
        this.binding = binding;
        binding.setActionViewModel(this);
        WatchfaceInfoBinding watchfaceInfoBinding = this.binding;
        // Uses the view lifecycle, so LiveData bound in the layout stops updating once the view is
        // destroyed.
        watchfaceInfoBinding.setLifecycleOwner(getViewLifecycleOwner());
        return this.binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Explains the minimum charge, whose icon appears when a coupon would push the price
            // below 1 (see the coupon observer).
            case R.id.ivMinCharge:
                Context requireContext = requireContext();
                WearDialog dialog = new WearDialog(requireContext);
                dialog.setTitle(R.string.tip);
                dialog.setMessage(R.string.purchase_main_min_charge);
                dialog.setPositiveButton(R.drawable.ic_dialog_confirm, null);
                dialog.show();
                break;
            case R.id.llSelectCoupon:
                // The coupon screen receives an empty Bundle from here.
                ViewKt.findNavController(requireView()).navigate(R.id.action_purchaseFr_to_purchaseCouponFr, new Bundle());
                break;
            case R.id.tvSubmitBtn:
                NavController navController = ViewKt.findNavController(requireView());
                String pkgName = getNavArgs().pkgName;
                // Unboxed without a null check, so payAmount must hold a value before the submit
                // button can be pressed.
                Object payAmount = getPurchaseViewModel().payAmount.getValue();
                int intValue = ((Number) payAmount).intValue();
                CouponReceive selectedCoupon = getPurchaseViewModel().selectedCoupon.getValue();
                // -1 means no coupon; PurchasePayFr treats -1 as sending no coupon id with the
                // order.
                int id = selectedCoupon != null ? selectedCoupon.getId() : -1;
                Bundle bundle = new Bundle();
                // These keys must match the argument names that PurchasePayFragmentArgs reads.
                bundle.putString("pkgName", pkgName);
                bundle.putInt("amount", intValue);
                bundle.putInt("couponReceiveId", id);
                navController.navigate(R.id.action_purchaseFr_to_purchasePayFr, bundle);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WatchfaceInfoBinding watchfaceInfoBinding = this.binding;
        watchfaceInfoBinding.setContainerClickListener(this);
        WatchfaceInfoBinding watchfaceInfoBinding2 = this.binding;
        watchfaceInfoBinding2.setPreviewClickListener(this);
        WatchfaceInfoBinding watchfaceInfoBinding3 = this.binding;
        watchfaceInfoBinding3.setPurchaseClickListener(this);
        WatchfaceInfoBinding watchfaceInfoBinding4 = this.binding;
        watchfaceInfoBinding4.setDetailViewModel(getPurchaseViewModel());
        // LiveData replays its latest value to a new observer, so this also fires when the view is
        // recreated, not only on new selections.
        getPurchaseViewModel().selectedCoupon.observe(getViewLifecycleOwner(), new Observer<CouponReceive>() {

            @Override
            public void onChanged(CouponReceive couponReceive) {
                Watchface watchface;
                Coupon coupon;
                int minus;
                Resource resource = PurchaseFr.this.getPurchaseViewModel().watchfaceState.getValue();
                // Nothing happens until the watch face has loaded, because the price comes from
                // its data.
                if (!(resource == null || (watchface = (Watchface) resource.data) == null)) {
                    int price = watchface.getPrice();
                    if (couponReceive != null && (coupon = couponReceive.getCoupon()) != null) {
                        minus = coupon.getMinus();
                    } else {
                        minus = 0;
                    }
                    // For example, a price of 300 with a minus of 100 gives 200. A price of 300
                    // with a minus of 500 gives -200, which is raised to 1.
                    int max = Math.max(price - minus, 1);
                    // The minimum-charge hint is shown only when the price was clamped to 1
                    BindingViews.getIvMinCharge(PurchaseFr.this.binding).setVisibility(max == 1 ? View.VISIBLE : View.GONE);
                    PurchaseFr.this.getPurchaseViewModel().priceMutable.setValue(max);
                }
            }
        });
        PurchaseViewModel purchaseViewModel = getPurchaseViewModel();
        String pkgName = getNavArgs().pkgName;
        // The view model outlives this view, so a recreated view does not refetch the same
        // package.
        if (!Objects.equals(purchaseViewModel.pkgName, pkgName)) {
            purchaseViewModel.pkgName = pkgName;
            purchaseViewModel.fetchWatchFace(pkgName);
        }
    }
}
