/*
 * Binds a received coupon to its item layout by turning the coupon's discount and threshold
 * amounts into formatted strings. setCoupon stores the coupon, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the lock, and it writes the
 * two texts when the coupon bit or the full-invalidation bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivevel.watchfaceplatform.bean.Coupon;
import com.mivevel.watchfaceplatform.bean.CouponReceive;
import com.mivevel.watchfaceplatform.wearos.R;

public class CouponReceiveBinding extends CouponReceiveBaseBinding {

    /**
     * Maps the ids of views that carry no binding expression to their slots in the six-entry array
     * that mapBindings fills. The root and the two bound text views take the remaining slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.guideline3, 4);
        sViewsWithIds.put(R.id.tvValidity, 5);
    }


    /**
     * Bit 1 means the coupon changed and bit 2 means everything must be rebound. The constructor's
     * invalidateAll replaces the initial all-ones value with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout layoutRoot;

    public CouponReceiveBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private CouponReceiveBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(bindingComponent, root, 0, (Guideline) binds[4],
                (ImageView) binds[3], (TextView) binds[2],
                (TextView) binds[1], (TextView) binds[5]
        );

        this.layoutRoot = (ConstraintLayout) binds[0];
        this.layoutRoot.setTag(null);
        this.tvCondition.setTag(null);
        this.tvMinus.setTag(null);
        // Stores this binding on the root view so the data-binding library can find it again from
        // that view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        Coupon couponInfo = null;
        CouponReceive coupon;
        String conditionText = null;
        String minusText;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        coupon = this.coupon;

        // Mask 3 covers both bits, so a new coupon or a full invalidation recomputes the texts. A
        // null coupon or null coupon info yields zero amounts rather than skipping the update.
        if ((dirty & 3L) != 0L) {
            if (coupon != null) {
                couponInfo = coupon.getCoupon();
            }

            int minus;
            int condition;
            if (couponInfo != null) {
                minus = couponInfo.getMinus();
                condition = couponInfo.getCondition();
            } else {
                condition = 0;
                minus = 0;
            }

            // amounts are stored in cents
            float minusValue = minus / 100.0F;
            // Example: a minus of 1500 becomes 15.0F and a condition of 9900 becomes 99.0F. Both
            // are passed to the format strings as boxed Float arguments.
            float conditionValue = condition / 100.0F;
            minusText = this.tvMinus.getResources().getString(R.string.purchase_coupon_minus, Float.valueOf(minusValue));
            conditionText = this.tvCondition.getResources().getString(R.string.purchase_coupon_condition, Float.valueOf(conditionValue));
        } else {
            minusText = null;
        }

        if ((dirty & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCondition, conditionText);
            TextViewBindingAdapter.setText(this.tvMinus, minusText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCoupon(CouponReceive coupon) {
        this.coupon = coupon;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // The number is the generated id of this property, which lets listeners on the binding
        // hear of the change before the rebind.
        this.notifyPropertyChanged(8);

        this.requestRebind();
    }

}
