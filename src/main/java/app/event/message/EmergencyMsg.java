/*
 * An immutable message that pairs an HTTP status code with an optional text and has value equality
 * over both fields. hashCode mixes the same two fields that equals compares, so equal messages
 * always share a hash and can serve as set elements or map keys.
 */
package app.event.message;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class EmergencyMsg {
    public final int httpCode;
    public final String message;

    public EmergencyMsg(int httpCode, String message) {
        super();
        this.httpCode = httpCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EmergencyMsg) {
                EmergencyMsg other = (EmergencyMsg) o;
                // The int code is compared first as the cheap check, and the text is compared
                // null-safely, so two null texts match.
                if (this.httpCode == other.httpCode && Intrinsics.areEqual(this.message, other.message)) {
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
        int result = Integer.hashCode(this.httpCode);
        // The fields combine as code*31 plus the text hash; e.g. httpCode 500 with a null message
        // hashes to 15500.
        int scaled = result * 31;
        String text = this.message;
        return scaled + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("EmergencyMsg(httpCode=")
                .append(httpCode).append(", message=");
        return Strings.buildWithStrings(sb, message, ")");
    }
}
