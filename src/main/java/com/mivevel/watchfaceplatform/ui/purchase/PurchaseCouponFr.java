/*
 * Lets the user pick a coupon for a watchface purchase, or go on without one, and records the
 * choice in a PurchaseViewModel shared across the purchase navigation graph. That view model is
 * built from the nestedPurchase back stack entry's store and factory. Each watchface-state
 * emission that carries a package name triggers a coupon fetch for it. The resulting coupon list
 * is submitted to the adapter. Choosing a coupon, or clicking the bound listener, sets
 * selectedCoupon (null for none) and then calls startTransition. onRetry fetches again for the
 * current watchface.
 */
package com.mivevel.watchfaceplatform.ui.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CouponListBinding;
import app.resource.Resource;
import app.request.adapter.BaseAdapter;
import app.request.adapter.BaseFragment;
import app.request.adapter.DiffAdapter;
import app.request.adapter.Retryable;
import app.pay.PurchaseAdapter;
import app.pay.PurchaseViewModel;
import app.common.util.AppUtils;
import kotlin.LazyKt;

import com.mivevel.watchfaceplatform.bean.CouponReceive;
import com.mivevel.watchfaceplatform.bean.Watchface;
import com.mivevel.watchfaceplatform.wearos.R;

import androidx.fragment.app.FragmentViewModelLazyKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;

public final class PurchaseCouponFr extends BaseFragment
        implements Retryable {

    public static final int DEFAULT_INDEX = 0;

    public CouponListBinding binding;
    public PurchaseAdapter adapter;
    public final Lazy viewModel;

    public PurchaseCouponFr() {
        // The view model is shared through the purchase navigation graph's back stack entry
        Lazy backStackEntry = LazyKt.lazy(new NavControllerProvider(this,
                R.id.nestedPurchase));
        BackStackStoreOwnerProvider storeProducer = new BackStackStoreOwnerProvider(backStackEntry, null);
        // Neither producer runs until the first getViewModel call, which then reuses one instance;
        // that call fails unless the fragment sits inside the purchase graph.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), storeProducer,
                new BackStackFactoryProvider(null, backStackEntry, null));
    }

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }


    @Override
    public void onRetry() {
        PurchaseViewModel viewModel = getViewModel();
        // Precondition: watchfaceState already holds a Resource whose data is a Watchface; a null
        // value or null data throws NullPointerException here.
        Object state = getViewModel().watchfaceState.getValue();
        Object watchface = ((Resource) state).data;
        viewModel.fetchCoupons(((Watchface) watchface).getPackage_name());
    }

    @Override
    public ViewBinding createView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_purchase_coupon, container, false);
        // Tying the binding to the view lifecycle lets LiveData used in the layout update it and
        // stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setActionViewModel(this);
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView recyclerView = binding.recyclerView;
        // Focus is requested on every resume, not only at creation, so the list regains it when
        // the user comes back to this screen.
        AppUtils.postRequestFocus(recyclerView);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = binding.recyclerView;
        AppUtils.enableRsbSupport(recyclerView);

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Continue without a coupon
                getViewModel().selectedCoupon.setValue(null);
                startTransition();
            }
        });

        adapter = new PurchaseAdapter();
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewParent parent = view.getParent();
        // The parent only supplies layout params for the inflated footer; when it is not a
        // ViewGroup, inflation gets null and the footer has no parent-derived params.
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }

        View placeHolder = layoutInflater.inflate(R.layout.place_holder, (ViewGroup) parent, false);
        BaseAdapter.addFooter(adapter, placeHolder, 0, 2, null);
        // Each time the adapter invokes this with a coupon, that coupon becomes selectedCoupon
        // before startTransition runs.
        adapter.setBindItem(new Function3<BaseAdapter.LifecycleViewHolder, Integer, CouponReceive, Unit>() {
            @Override
            public Unit invoke(BaseAdapter.LifecycleViewHolder holder, Integer position, CouponReceive couponReceive) {
                getViewModel().selectedCoupon.setValue(couponReceive);
                startTransition();
                return Unit.INSTANCE;
            }
        });

        // The layout's data binding reads the shared view model directly.
        binding.setDetailViewModel(getViewModel());
        RecyclerView couponList = binding.recyclerView;
        couponList.setAdapter(adapter);

        getViewModel().watchfaceState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object it) {
                // Data may be null, and so may the package name; both cases are skipped, while
                // every emission that has a package name fetches again.
                Watchface watchface = (Watchface) ((Resource) it).data;
                if (watchface != null) {
                    String packageName = watchface.getPackage_name();
                    if (packageName != null) {
                        getViewModel().fetchCoupons(packageName);
                    }
                }
            }
        });

        getViewModel().couponsState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object it) {
                Resource resource = (Resource) it;
                // The data is cast to List and handed to submitList as it is, null included.
                DiffAdapter.submitList(adapter, (List) resource.data, null, 2, null);
            }
        });
    }
}
