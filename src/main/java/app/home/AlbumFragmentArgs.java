/*
 * Carries the one required album argument for a navigation destination. fromBundle rebuilds it
 * from a Bundle, and equals, hashCode and toString compare and print it by value. fromBundle
 * rejects a missing key or a null value before it constructs anything, so any instance it returns
 * holds a non-null album.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.mivevel.watchfaceplatform.ui.home.HomeAlbumItem;

import app.util.Strings;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumFragmentArgs implements NavArgs {

    public final HomeAlbumItem album;

    public AlbumFragmentArgs(HomeAlbumItem album) {
        this.album = album;
    }

    public static final AlbumFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so that the bundle can unpack the album object
        // stored under "album" with this app's classes.
        bundle.setClassLoader(AlbumFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("album")) {
            throw new IllegalArgumentException("Required argument \"album\" is missing and does not have an android:defaultValue");
        }
        // This condition depends only on the HomeAlbumItem type, so it either passes on every call
        // or fails on every call with UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(HomeAlbumItem.class) || Serializable.class.isAssignableFrom(HomeAlbumItem.class)) {
            HomeAlbumItem album = (HomeAlbumItem) bundle.get("album");
            if (album == null) {
                throw new IllegalArgumentException("Argument \"album\" is marked as non-null but was passed a null value.");
            }
            return new AlbumFragmentArgs(album);
        }
        throw new UnsupportedOperationException(HomeAlbumItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof AlbumFragmentArgs && Intrinsics.areEqual(this.album, ((AlbumFragmentArgs) other).album);
        }
        return true;
    }

    @Override
    public int hashCode() {
        HomeAlbumItem it = this.album;
        return it != null ? it.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("AlbumFrArgs(album=");
        sb.append(this.album);
        sb.append(")");
        return sb.toString();
    }
}
