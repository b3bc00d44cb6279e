/*
 * Shows received coupons in a diffing list and uses CouponDiffCallback to match rows.
 * createDataViewHolder inflates the item_purchase_coupon layout as a CouponReceiveBaseBinding.
 * bindData later fills that binding with the coupon and a formatted validity end date.
 */
package app.pay;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import app.request.adapter.BaseAdapter;
import app.request.adapter.DiffAdapter;

import app.ui.binding.CouponReceiveBaseBinding;

import com.mivevel.watchfaceplatform.bean.CouponReceive;
import com.mivevel.watchfaceplatform.wearos.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAdapter extends DiffAdapter {
    /**
     * One formatter serves each adapter, with a year-month-day pattern in the device's default
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public PurchaseAdapter() {
        super(new CouponDiffCallback());
    }

    @Override
    public void bindData(BaseAdapter.LifecycleViewHolder viewHolder, int i2, Object obj) {
        CouponReceive couponReceive = (CouponReceive) obj;
        Intrinsics.checkNotNullParameter(viewHolder, "vh");
        // A null item, or a binding of any other type, leaves the row as it was.
        if (couponReceive != null) {
            ViewBinding binding = viewHolder.binding;
            if (binding instanceof CouponReceiveBaseBinding) {
                ((CouponReceiveBaseBinding) binding).setCoupon(couponReceive);
                TextView textView = ((CouponReceiveBaseBinding) viewHolder.binding).tvValidity;
                Intrinsics.checkNotNullExpressionValue(textView, "vh.binding.tvValidity");
                textView.setText(viewHolder.getItemView().getContext()
                        .getString(R.string.purchase_coupon_validity,
                        this.dateFormat.format(new Date(couponReceive.getCoupon().getPeriod_end() * 1000L))));
            }
        }
    }

    @Override
    public ViewBinding createDataViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        CouponReceiveBaseBinding i3 = (CouponReceiveBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_purchase_coupon, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(i3, "ItemPurchaseCouponBindin\u2026.context), parent, false)");
        return i3;
    }
}
