/*
 * Declares the data-binding base for a received-coupon item. It keeps three text views and the
 * current coupon, and leaves setCoupon to a subclass that fills the texts when bindings run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.mivevel.watchfaceplatform.bean.CouponReceive;

public abstract class CouponReceiveBaseBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public CouponReceiveBaseBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, ImageView imageView, TextView tvCondition, TextView tvMinus, TextView tvValidity) {
        super(bindingComponent, root, localFieldCount);
        this.tvCondition = tvCondition;
        this.tvMinus = tvMinus;
        this.tvValidity = tvValidity;
    }

    /**
     * Read by the subclass during executeBindings. Assign it through setCoupon so that the change
     * marks the binding dirty and schedules a rebind.
     */
    public CouponReceive coupon;
    public abstract void setCoupon(CouponReceive coupon);
    public final TextView tvCondition;
    public final TextView tvMinus;
    public final TextView tvValidity;
}
