/*
 * A message naming the previous and the current watch face package, with value equality over both
 * names. Either name may be null: equality treats matching nulls as equal and the hash counts a
 * null as zero.
 */
package app.event.message;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class WatchfaceChangedMsg {
    public final String oldPackageName;
    public final String currentPackageName;

    public WatchfaceChangedMsg(String oldPackageName, String currentPackageName) {
        super();
        this.oldPackageName = oldPackageName;
        this.currentPackageName = currentPackageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WatchfaceChangedMsg) {
                WatchfaceChangedMsg other = (WatchfaceChangedMsg) o;
                // Both names must match in their own positions, so a change from A to B is not
                // equal to one from B to A.
                if (Intrinsics.areEqual(this.oldPackageName, other.oldPackageName) &&
                        Intrinsics.areEqual(this.currentPackageName, other.currentPackageName)) {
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
        String oldName = this.oldPackageName;
        // The hash is oldHash*31 + currentHash. A null old name contributes 0, so the result is
        // then just the current name's hash.
        int scaled = (oldName != null ? oldName.hashCode() : 0) * 31;
        String currentName = this.currentPackageName;
        return scaled + (currentName != null ? currentName.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The old name goes through StringBuilder.append, which prints "null" when it is absent.
        StringBuilder sb = Strings.newBuilder("WatchfaceChangedMsg(oldPackageName=")
                .append(oldPackageName).append(", currentPackageName=");
        return Strings.buildWithStrings(sb, currentPackageName, ")");
    }
}
