/*
 * A successful result that carries a code, a body of type T and optional paging info. The
 * three-argument constructor stores all three fields, while the four-argument one keeps only code
 * and body. equals, hashCode and toString cover code, body and page, and nulls are allowed for
 * body and page.
 */
package app.api.response;

import app.util.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSuccessResponse<T> extends ApiResult<T> {
    public final int code;
    public final T body;
    public final Page page;

    public ApiSuccessResponse(int code, T body, Page page) {
        super(null);
        this.code = code;
        this.body = body;
        this.page = page;
    }

    // Variant with default arguments; the page is always left null.
    public ApiSuccessResponse(int code, Object body, Page page, int defaultsMask) {
        super(null);
        this.code = code;
        // The cast is unchecked, so a body of the wrong type is not caught here but only where it
        // is later read as T.
        this.body = (T) body;
        this.page = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ApiSuccessResponse) {
                ApiSuccessResponse other = (ApiSuccessResponse) o;
                // Body and page are compared with their own equals through Intrinsics.areEqual, so
                // a null on both sides matches.
                if (this.code == other.code && Intrinsics.areEqual(this.body, other.body) && Intrinsics.areEqual(this.page, other.page)) {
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
        // The fields fold left to right as (code*31 + bodyHash)*31 + pageHash; e.g. code 200 with
        // null body and page gives 6200*31 = 192200.
        int scaled = result * 31;
        T bodyValue = this.body;
        int resultBody = scaled + (bodyValue != null ? bodyValue.hashCode() : 0);
        int scaledBody = resultBody * 31;
        Page pageValue = this.page;
        return scaledBody + (pageValue != null ? pageValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Body and page go through StringBuilder.append(Object), which prints "null" for absent
        // values.
        return Strings.newBuilder("ApiSuccessResponse(code=").append(code)
                .append(", body=").append(body)
                .append(", page=").append(page)
                .append(")").toString();
    }
}
