/*
 * Builds a preview item for one watch face. The image repository and the two image fields come
 * from the watch face, and the shape flags and preview string come from the caller.
 */
package app.drasanor;

import com.mivevel.watchfaceplatform.bean.WatchFacePreviewItem;
import com.mivevel.watchfaceplatform.bean.Watchface;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewItemFactory extends Lambda<WatchFacePreviewItem> implements Function3<Boolean, Boolean, String, WatchFacePreviewItem> {
    public final Watchface watchface;

    public PreviewItemFactory(Watchface watchface) {
        // The value 3 declares the lambda's arity, which matches the three parameters of invoke.
        super(3);
        this.watchface = watchface;
    }

    @Override
    public final WatchFacePreviewItem invoke(Boolean isCircular, Boolean isSquare, String preview) {
        Intrinsics.checkNotNullParameter(preview, "preview");
        // The argument order is repository, preview, the two image fields, the circular flag and
        // then the square flag; the boxed flags may be null.
        return new WatchFacePreviewItem(watchface.getImgRepo(), preview, watchface.getImgPl(), watchface.getImgPt(), isCircular, isSquare);
    }
}
