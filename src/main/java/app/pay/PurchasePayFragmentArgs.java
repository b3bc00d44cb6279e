/*
 * Carries the package name, amount and coupon receive id for a payment destination. fromBundle
 * requires a non-null pkgName and an amount. It treats couponReceiveId as optional, with -1 when
 * it is absent. equals and hashCode both use all three fields, so they agree with each other.
 */
package app.pay;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePayFragmentArgs implements NavArgs {
    public final int amount;
    public final int couponReceiveId;
    public final String pkgName;

    public PurchasePayFragmentArgs(String str, int i2, int i3) {
        Intrinsics.checkNotNullParameter(str, "pkgName");
        this.pkgName = str;
        this.amount = i2;
        this.couponReceiveId = i3;
    }

    public static final PurchasePayFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PurchasePayFragmentArgs.class.getClassLoader());
        // -1 is the couponReceiveId used when the bundle has no such key.
        int i2 = -1;
        // The checks run in this order: pkgName present, pkgName non-null, amount present. A
        // bundle missing both pkgName and amount therefore reports pkgName.
        if (!bundle.containsKey("pkgName")) {
            throw new IllegalArgumentException("Required argument \"pkgName\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("pkgName") == null) {
            throw new IllegalArgumentException("Argument \"pkgName\" is marked as non-null but was passed a null value.");
        } else if (bundle.containsKey("amount")) {
            int i3 = bundle.getInt("amount");
            if (bundle.containsKey("couponReceiveId")) {
                i2 = bundle.getInt("couponReceiveId");
            }
            // Example: a bundle with pkgName "a" and amount 5 but no couponReceiveId yields
            // pkgName "a", amount 5 and couponReceiveId -1.
            return new PurchasePayFragmentArgs(bundle.getString("pkgName"), i3, i2);
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PurchasePayFragmentArgs) && Intrinsics.areEqual(this.pkgName, ((PurchasePayFragmentArgs) obj).pkgName) && this.amount == ((PurchasePayFragmentArgs) obj).amount && this.couponReceiveId == ((PurchasePayFragmentArgs) obj).couponReceiveId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String str = this.pkgName;
        // The pkgName hash, times 31, is combined with amount through Strings.hashCombine. The
        // couponReceiveId is then added; its Integer.hashCode is the int value itself.
        return Integer.hashCode(this.couponReceiveId) + Strings.hashCombine(this.amount, (str != null ? str.hashCode() : 0) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchasePayFrArgs(pkgName=");
        sb.append(this.pkgName);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", couponReceiveId=");
        return Strings.buildWithInt(sb, this.couponReceiveId, ")");
    }
}
