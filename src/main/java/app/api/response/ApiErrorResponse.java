/*
 * A failure result that pairs a numeric code with an optional message. equals, hashCode and
 * toString all use both fields, so they stay consistent with each other. A null message is allowed
 * throughout: equality compares it null-safely and the hash counts it as zero.
 */
package app.api.response;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse<T> extends ApiResult<T> {
    public final int code;
    public final String errorMessage;

    public ApiErrorResponse(int code, String errorMessage) {
        super(null);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ApiErrorResponse) {
                ApiErrorResponse other = (ApiErrorResponse) o;
                // Intrinsics.areEqual treats two null messages as equal and otherwise calls equals
                // on the first.
                if (this.code == other.code && Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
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
        int result = Integer.hashCode(this.code);
        // The fields combine as code*31 plus the message hash; e.g. code 404 with a null message
        // gives 12524. Overflow in the multiplication wraps silently, which is harmless for a
        // hash.
        int scaled = result * 31;
        String message = this.errorMessage;
        return scaled + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("ApiErrorResponse(code=")
                .append(code).append(", errorMessage=");
        return Strings.buildWithStrings(sb, errorMessage, ")");
    }
}
