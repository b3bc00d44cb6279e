/*
 * Carries the required phone-number argument for a navigation destination, built either directly
 * or from a Bundle by fromBundle. fromBundle rejects a missing or null "phone" entry, so every
 * instance it builds holds a non-null phone. equals, hashCode and toString all depend on that
 * single field.
 */
package app.bindphone;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class BindPhoneVerifyFrArgs implements NavArgs {
    public final String phone;

    public BindPhoneVerifyFrArgs(String str) {
        Intrinsics.checkNotNullParameter(str, "phone");
        this.phone = str;
    }

    public static final BindPhoneVerifyFrArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before the first read, so unparcelling the bundle resolves classes
        // through this app's loader.
        bundle.setClassLoader(BindPhoneVerifyFrArgs.class.getClassLoader());
        // There are two separate checks. A bundle with no "phone" key fails here, while one that
        // maps "phone" to null passes containsKey and fails in the last branch with a different
        // message.
        if (!bundle.containsKey("phone")) {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("phone") != null) {
            return new BindPhoneVerifyFrArgs(bundle.getString("phone"));
        } else {
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BindPhoneVerifyFrArgs) && Intrinsics.areEqual(this.phone, ((BindPhoneVerifyFrArgs) obj).phone);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String str = this.phone;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BindPhoneVerifyFrArgs(phone=");
        return Strings.buildWithStrings(sb, this.phone, ")");
    }
}
