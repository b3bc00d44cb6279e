/*
 * A message carrying one package name, with equality and hash based only on that name. A null name
 * is permitted: two messages with null names are equal and both hash to 0.
 */
package app.event.message;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class WatchfaceInstalledMsg {
    public final String packageName;

    public WatchfaceInstalledMsg(String pkgName) {
        super();
        this.packageName = pkgName;
    }

    @Override
    public boolean equals(Object o) {
        // Reference identity answers first, and a null or differently typed argument falls through
        // to false.
        if (this != o) {
            if (o instanceof WatchfaceInstalledMsg) {
                WatchfaceInstalledMsg other = (WatchfaceInstalledMsg) o;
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
        // The hash is the name's String hash, or 0 for null, which matches the null-safe equality
        // above.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("WatchfaceInstalledMsg(pkgName=");
        return Strings.buildWithStrings(sb, packageName, ")");
    }
}
