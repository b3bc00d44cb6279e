/*
 * Abstract binding for the coupon list layout. It holds the title, list and coordinator views plus
 * the three variables the subclass binds, and declares their setters.
 */
package app.ui.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.PurchaseViewModel;
import app.request.adapter.Retryable;

import cc.belnetra.wearvision.widget.VisionCoordinatorLayout;

public abstract class CouponListBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final TextView titleView;

    public final RecyclerView recyclerView;

    public final VisionCoordinatorLayout coordinatorLayout;

    /**
     * These variables are public and nullable; the subclass setters write them and mark them
     * dirty.
     */
    @Nullable
    public Retryable actionViewModel;

    @Nullable
    public PurchaseViewModel detailViewModel;

    @Nullable
    public OnClickListener clickListener;

    /**
     * msgView and actionButton are accepted but not kept in fields. localFieldCount is passed on
     * to ViewDataBinding as the number of observable slots.
     */
    public CouponListBinding(Object bindingComponent, View root, int localFieldCount,

                                TextView titleView, RecyclerView recyclerView, VisionCoordinatorLayout coordinatorLayout,
                                TextView msgView, TextView actionButton) {

        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
    }

    public abstract void setActionViewModel(@Nullable Retryable actionViewModel);

    public abstract void setDetailViewModel(@Nullable PurchaseViewModel detailViewModel);

    public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
