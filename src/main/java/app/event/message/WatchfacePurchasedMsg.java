/*
 * A message recording one purchased package name, whose equality, hash and printed form depend on
 * that name alone. A null name is accepted.
 */
package app.event.message;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class WatchfacePurchasedMsg {
    public final String packageName;

    public WatchfacePurchasedMsg(String packageName) {
        super();
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WatchfacePurchasedMsg) {
                WatchfacePurchasedMsg other = (WatchfacePurchasedMsg) o;
                // The names compare null-safely, so two messages without a name are equal.
                if (Intrinsics.areEqual(this.packageName, other.packageName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = this.packageName;
        // The hash is 0 for a null name and the String hash otherwise, so equal messages always
        // hash alike.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("WatchfacePurchasedMsg(packageName=");
        return Strings.buildWithStrings(sb, packageName, ")");
    }
}
