/*
 * A message carrying a single int type, with equality, hash and text form all based on that one
 * value.
 */
package app.event.message;

import app.util.Strings;

public final class LogoutMsg {
    public final int type;

    public LogoutMsg(int type) {
        super();
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Otherwise the other object must be a LogoutMsg with
        // the same type, and null fails the instanceof check.
        if (this != o) {
            if (o instanceof LogoutMsg) {
                LogoutMsg other = (LogoutMsg) o;
                if (this.type == other.type) {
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
        // The hash is the type value itself, e.g. 3 hashes to 3.
        return Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("LogoutMsg(type=");
        return Strings.buildWithInt(sb, type, ")");
    }
}
