/*
 * A value pair of current and max page numbers that is compared field by field and hashed from
 * both. No range check is made, so current may exceed max and either may be negative.
 */
package app.api.response;

import app.util.Strings;

public final class Page {
    public final int current;
    public final int max;

    public Page(int current, int max) {
        this.current = current;
        this.max = max;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Page) {
                Page other = (Page) o;
                if (this.current == other.current && this.max == other.max) {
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
        // The hash is current*31 + max. For example, Page(2, 5) gives 67 while Page(5, 2) gives
        // 157, so swapped values hash differently.
        int result = Integer.hashCode(this.current);
        int scaled = result * 31;
        return scaled + Integer.hashCode(this.max);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("Page(current=")
                .append(current)
                .append(", max=");
        return Strings.buildWithInt(sb, max, ")");
    }
}
