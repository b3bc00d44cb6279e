/*
 * Tells DiffUtil how to compare received coupons: item identity is the value of getId, and content
 * is full equality of the two objects.
 */
package app.pay;

import androidx.recyclerview.widget.DiffUtil;

import com.mivevel.watchfaceplatform.bean.CouponReceive;

import kotlin.jvm.internal.Intrinsics;

public final class CouponDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        CouponReceive couponReceive = (CouponReceive) obj;
        CouponReceive couponReceive2 = (CouponReceive) obj2;
        Intrinsics.checkNotNullParameter(couponReceive, "oldItem");
        Intrinsics.checkNotNullParameter(couponReceive2, "newItem");
        return Intrinsics.areEqual(couponReceive, couponReceive2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        CouponReceive couponReceive = (CouponReceive) obj;
        CouponReceive couponReceive2 = (CouponReceive) obj2;
        Intrinsics.checkNotNullParameter(couponReceive, "oldItem");
        Intrinsics.checkNotNullParameter(couponReceive2, "newItem");
        // Example: an entry fetched again with the same id but a changed field counts as the same
        // item with new contents. Its row is rebound rather than removed and reinserted.
        return couponReceive.getId() == couponReceive2.getId();
    }
}
