/*
 * Zero-argument function object that returns a new solid-fill paint on each invocation and is
 * shared through INSTANCE.
 */
package app.common.model;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintProvider extends Lambda implements Function0 {
    public static final PaintProvider INSTANCE = new PaintProvider();

    @Override
    public Object invoke() {
        Paint paint = new Paint();
        // -16777216 is 0xFF000000, opaque black.
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public PaintProvider() {
        super(0);
    }
}
