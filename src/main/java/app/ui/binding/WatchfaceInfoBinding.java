/*
 * Abstract binding for a watchface information layout. It exposes the preview image, container,
 * coupon, name, price and description views, plus the variables that WatchfaceDetailBinding2
 * binds, and declares the setters it implements.
 */
package app.ui.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.pay.PurchaseViewModel;
import app.request.adapter.Retryable;

import com.mivevel.watchfaceplatform.ui.common.MarqueeTextView;

public abstract class WatchfaceInfoBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final ImageView previewView;

    @Nullable
    public Retryable actionViewModel;

    @Nullable
    public PurchaseViewModel detailViewModel;

    /**
     * The listener variables are nullable. The subclass passes them to setOnClickListener whether
     * or not they are null.
     */
    @Nullable
    public OnClickListener containerClickListener;

    @Nullable
    public OnClickListener previewClickListener;

    @Nullable
    public OnClickListener purchaseClickListener;

    public final LinearLayout container;

    public final TextView couponView;

    public final MarqueeTextView nameView;

    public final TextView priceView;

    public final TextView descriptionView;

    /**
     * Twelve views are accepted but only six are stored. Both guidelines, actionButton,
     * buttonView, warningView and subtitleView are not kept in fields. localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    public WatchfaceInfoBinding(Object bindingComponent, View root, int localFieldCount, Guideline endGuideline,
                                   Guideline startGuideline, ImageView previewView, LinearLayout container,
                                   TextView actionButton, TextView buttonView, TextView warningView, TextView couponView,
                                   TextView subtitleView, MarqueeTextView nameView, TextView priceView, TextView descriptionView) {

        super(bindingComponent, root, localFieldCount);
        this.previewView = previewView;
        this.container = container;
        this.couponView = couponView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
    }


    public abstract void setPreviewClickListener(@Nullable OnClickListener previewClickListener);

    public abstract void setActionViewModel(@Nullable Retryable actionViewModel);

    public abstract void setDetailViewModel(@Nullable PurchaseViewModel detailViewModel);

    public abstract void setContainerClickListener(@Nullable OnClickListener containerClickListener);

    public abstract void setPurchaseClickListener(@Nullable OnClickListener purchaseClickListener);

}
