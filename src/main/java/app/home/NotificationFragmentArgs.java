/*
 * Holds the title, content and url navigation arguments, which fromBundle rebuilds from a Bundle
 * and equals compares on all three fields. fromBundle checks the keys in the order title, content,
 * url and throws IllegalArgumentException at the first failure, so a bundle lacking both title and
 * url reports only title.
 */
package app.home;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationFragmentArgs implements NavArgs {

    public final String title;
    public final String content;
    public final String url;

    public NotificationFragmentArgs(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    /**
     * Title and content must be present and non-null. The url key must exist, but its value may be
     * null: a bundle holding url=null yields an instance whose url is null.
     */
    public static final NotificationFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(NotificationFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String title = bundle.getString("title");
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        } else if (!bundle.containsKey("content")) {
            throw new IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue");
        } else {
            String content = bundle.getString("content");
            if (content == null) {
                throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
            } else if (bundle.containsKey("url")) {
                // This is the only path that returns, reached only after title and content have
                // both passed their checks.
                return new NotificationFragmentArgs(title, content, bundle.getString("url"));
            } else {
                throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationFragmentArgs) {
                NotificationFragmentArgs notificationFragmentArgs = (NotificationFragmentArgs) other;
                if (Intrinsics.areEqual(this.title, notificationFragmentArgs.title) && Intrinsics.areEqual(this.content, notificationFragmentArgs.content) && Intrinsics.areEqual(this.url, notificationFragmentArgs.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as (title*31 + content)*31 + url, with each null field
        // counting as 0; for example, all three fields null gives 0, which is consistent with
        // equals.
        String str = this.title;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.content;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.url;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return Strings.buildWithStrings(Strings.newBuilder("NotificationFrArgs(title=").append(this.title).append(", content=").append(this.content).append(", url="), this.url, ")");
    }
}
