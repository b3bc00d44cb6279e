/*
 * Abstract binding for an item header layout with an icon view and a title view. It carries a
 * PayViewModel and a Retryable as bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.pay.PayViewModel;
import app.request.adapter.Retryable;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final ImageView iconView;

    public final TextView titleView;

    @Nullable
    public PayViewModel itemInfo;

    @Nullable
    public Retryable actionViewModel;

    /**
     * subtitleView is accepted but not stored; only the icon and the title are exposed.
     */
    public ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView iconView, TextView titleView, TextView subtitleView) {

        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setItemInfo(@Nullable PayViewModel itemInfo);

    public abstract void setActionViewModel(@Nullable Retryable actionViewModel);

}
