/*
 * Holds the navigation arguments for the watch face list screen and rebuilds them from a Bundle,
 * failing when a required key is absent. The list type must be present and non-null, and the tag
 * id defaults to -1 when its key is absent. The tag title and search string keys must both be
 * present, but their values may be null. Equality, hashing and the text form all cover the four
 * fields.
 */
package app.ui.watchface;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.mivevel.watchfaceplatform.repository.WfListRepository;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class WatchfaceListFragmentArgs implements NavArgs {
    public final WfListRepository.Type type;
    public final int tagId;
    public final String tagTitle;
    public final String searchStr;

    public WatchfaceListFragmentArgs(WfListRepository.Type type, int tagId, String tagTitle, String searchStr) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.tagId = tagId;
        this.tagTitle = tagTitle;
        this.searchStr = searchStr;
    }

    public static final WatchfaceListFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, so a Parcelable or Serializable type value can
        // be restored from the bundle.
        bundle.setClassLoader(WatchfaceListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("type")) {
            // Fails at once if the type class cannot be stored in a Bundle. Enums pass, because
            // every Java enum is Serializable.
            if (!Parcelable.class.isAssignableFrom(WfListRepository.Type.class) && !Serializable.class.isAssignableFrom(WfListRepository.Type.class)) {
                throw new UnsupportedOperationException(WfListRepository.Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                WfListRepository.Type type = (WfListRepository.Type)bundle.get("type");
                // A key that is present but holds null is rejected, because the type field must be
                // non-null.
                if (type == null) {
                    throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                } else {
                    // This key is optional; for example, a bundle without tagId yields -1.
                    int tagId = bundle.containsKey("tagId") ? bundle.getInt("tagId") : -1;
                    if (!bundle.containsKey("tagTitle")) {
                        throw new IllegalArgumentException("Required argument \"tagTitle\" is missing and does not have an android:defaultValue");
                    } else {
                        // The key is required, but a null string stored under it is accepted.
                        String tagTitle = bundle.getString("tagTitle");
                        if (!bundle.containsKey("searchStr")) {
                            throw new IllegalArgumentException("Required argument \"searchStr\" is missing and does not have an android:defaultValue");
                        } else {
                            String searchStr = bundle.getString("searchStr");
                            return new WatchfaceListFragmentArgs(type, tagId, tagTitle, searchStr);
                        }
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WatchfaceListFragmentArgs)) {
            return false;
        } else {
            WatchfaceListFragmentArgs that = (WatchfaceListFragmentArgs)other;
            // All four fields must match, and the type and both strings are compared null-safely.
            return Intrinsics.areEqual(this.type, that.type) && this.tagId == that.tagId && Intrinsics.areEqual(this.tagTitle, that.tagTitle) && Intrinsics.areEqual(this.searchStr, that.searchStr);
        }
    }

    @Override
    public int hashCode() {
        int code = this.type != null ? this.type.hashCode() : 0;
        int result = this.tagId;
        int prime = 31;
        // The hash is ((typeHash*31 + tagId)*31 + titleHash)*31 + searchHash, where null strings
        // count as 0 and overflow wraps. For example, typeHash 1, tagId 2 and both strings null
        // give (31+2)*31 = 1023, then 1023*31 = 31713.
        result = (code * prime + result) * prime + (this.tagTitle != null ? this.tagTitle.hashCode() : 0);
        int scaled = result * prime;
        String search = this.searchStr;
        return scaled + (search != null ? search.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label is followed by the fields in declaration order.
        StringBuilder builder = new StringBuilder("WfListFrArgs(type=");
        builder.append(this.type);
        builder.append(", tagId=").append(this.tagId);
        builder.append(", tagTitle=").append(this.tagTitle);
        builder.append(", searchStr=").append(this.searchStr);
        builder.append(")");
        return builder.toString();
    }
}
