/*
 * Carries the required package-name argument for a navigation destination. fromBundle returns an
 * instance only when "pkgName" is present and non-null, and throws IllegalArgumentException
 * otherwise. equals and hashCode use pkgName alone, so two instances with the same name compare as
 * equal argument sets.
 */
package app.pay;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFragmentArgs implements NavArgs {
    public final String pkgName;

    public PurchaseFragmentArgs(String str) {
        Intrinsics.checkNotNullParameter(str, "pkgName");
        this.pkgName = str;
    }

    public static final PurchaseFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before any read, so unparcelling goes through this app's class loader.
        bundle.setClassLoader(PurchaseFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null fail with different messages: the first here, the
        // second in the last branch.
        if (!bundle.containsKey("pkgName")) {
            throw new IllegalArgumentException("Required argument \"pkgName\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("pkgName") != null) {
            return new PurchaseFragmentArgs(bundle.getString("pkgName"));
        } else {
            throw new IllegalArgumentException("Argument \"pkgName\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PurchaseFragmentArgs) && Intrinsics.areEqual(this.pkgName, ((PurchaseFragmentArgs) obj).pkgName);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String str = this.pkgName;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label printed is PurchaseFrArgs, not the class name.
        sb.append("PurchaseFrArgs(pkgName=");
        return Strings.buildWithStrings(sb, this.pkgName, ")");
    }
}
