/*
 * A result variant that holds only a numeric code, and it is compared, hashed and printed by that
 * code alone. Equality ignores the type argument, so two instances with the same code are equal
 * whatever T they were created with.
 */
package app.api.response;

import app.util.Strings;

public final class ApiEmptyResponse<T> extends ApiResult<T> {
    public final int code;

    public ApiEmptyResponse(int code) {
        super(null);
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; a null o fails the instanceof test and falls through
        // to false.
        if (this != o) {
            if (o instanceof ApiEmptyResponse) {
                ApiEmptyResponse other = (ApiEmptyResponse) o;
                if (this.code == other.code) {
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
        // The hash is the code itself, e.g. 204 hashes to 204, which keeps it consistent with
        // equals.
        return Integer.hashCode(this.code);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("ApiEmptyResponse(code=");
        return Strings.buildWithInt(sb, code, ")");
    }
}
