/*
 * Keeps named Paint objects for drawing and hands them out by name, with three rules for a missing
 * name. getPaint creates and stores an antialiased, dithered, bitmap-filtering paint.
 * getPaintOrDefault falls back to the stored engine_default_bitmap paint. findPaint falls back to
 * the shared reset default paint. The setters go through getPaint, so setting a property on a new
 * name also registers that name until release.
 */
package app.clock.tags;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PaintCache {
    public final Paint defaultPaint = new Paint();
    public final Map<String, Paint> paints = new HashMap<>();

    public PaintCache() {
        Paint defaultBitmapPaint = new Paint();
        defaultBitmapPaint.setDither(true);
        defaultBitmapPaint.setAntiAlias(true);
        defaultBitmapPaint.setFilterBitmap(true);
        this.paints.put("engine_default_bitmap", defaultBitmapPaint);
    }

    public final Paint getPaint(String paintName) {
        // Null and empty names get the shared default paint, which is reset on every fetch, so a
        // color, alignment or typeface set on an empty name is lost at the next fetch.
        if (TextUtils.isEmpty(paintName)) {
            return getDefaultPaint();
        }
        Paint it = this.paints.get(paintName);
        if (it != null) {
            return it;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        this.paints.put(paintName, paint);
        return paint;
    }

    public final Paint getPaintOrDefault(String name) {
        if (name == null || name.length() == 0) {
            Paint paint = this.paints.get("engine_default_bitmap");
            // requireNonNull throws if engine_default_bitmap is absent; the constructor puts it
            // in, and release puts it back after clearing.
            return Objects.requireNonNull(paint);
        }
        Paint it = this.paints.get(name);
        if (it != null) {
            return it;
        }
        Paint paint2 = this.paints.get("engine_default_bitmap");
        return Objects.requireNonNull(paint2);
    }

    public final Paint findPaint(String name) {
        if (TextUtils.isEmpty(name)) {
            return getDefaultPaint();
        }
        Paint it = this.paints.get(name);
        if (it != null) {
            return it;
        }
        return getDefaultPaint();
    }

    public final Paint getDefaultPaint() {
        // Every call resets the one shared paint, so a caller holding it sees its settings undone
        // whenever anyone fetches it again.
        this.defaultPaint.reset();
        return this.defaultPaint;
    }

    public final void setPaintColor(String paintName, int color) {
        getPaint(paintName).setColor(color);
    }

    public final void setPaintAlign(String paintName, int align) {
        // 0 maps to LEFT, 1 to CENTER, 2 to RIGHT, and any other value to LEFT.
        getPaint(paintName).setTextAlign(align != 0 ? align != 1 ? align != 2 ? Paint.Align.LEFT : Paint.Align.RIGHT : Paint.Align.CENTER : Paint.Align.LEFT);
    }

    /** cot.Paint.setTypeface: the typeface of the named paint. */
    public final void setTypeface(String paintName, android.graphics.Typeface typeface) {
        getPaint(paintName).setTypeface(typeface);
    }

    /** The named paint if it exists, else the (reset) default paint. */
    public final Paint getExistingPaint(String name) {
        return findPaint(name);
    }

    /** Drops the face's paints; the default bitmap paint stays. */
    public final void release() {
        Paint bitmapPaint = this.paints.get("engine_default_bitmap");
        this.paints.clear();
        if (bitmapPaint != null) {
            // Only alpha is restored, to fully opaque; the paint's other settings carry over.
            bitmapPaint.setAlpha(0xFF);
            this.paints.put("engine_default_bitmap", bitmapPaint);
        }
    }
}
