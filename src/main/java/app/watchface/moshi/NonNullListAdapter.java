package app.watchface.moshi;

import app.common.util.AppScope;

import b.i.a.b0;
import b.i.a.e0;
import b.i.a.r;
import b.i.a.t;
import b.i.a.w;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import k.s.b.f_2;

/**
 * Reading drops elements that decode to null or whose adapter throws t. Writing omits null
 * elements.
 */
public final class NonNullListAdapter extends r<Object> {

    public final r<Object> elementAdapter;

    public static final class Factory implements r.e {
        public static final Factory INSTANCE = new Factory();

        @Override
        public r<?> a(
                final Type type,
                final Set<? extends Annotation> annotations,
                final e0 moshi
        ) {
            // Only unannotated types whose raw type is List are claimed; every other type gets
            // null.
            if (annotations.isEmpty() && f_2.a(AppScope.getRawType(type), List.class)) {
                r elementAdapter = moshi.b(
                        AppScope.collectionElementType(type, List.class));
                return new NonNullListAdapter(elementAdapter);
            }
            return null;
        }
    }

    public NonNullListAdapter(final r<Object> elementAdapter) {
        super();
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object fromJson(final w reader) throws IOException {
        final ArrayList result = new ArrayList();
        reader.e();
        while (reader.t()) {
            try {
                // A t thrown while reading one element costs only that element; the rest of the
                // list is still read.
                final Object element = elementAdapter.fromJson(reader.Z());
                if (element != null) {
                    result.add(element);
                }
            } catch (t ignored) {}
            // Runs after every element, including dropped and null ones.
            reader.g0();
        }
        reader.k();
        return result;
    }

    @Override
    public void toJson(
            final b0 writer,
            final Object _value
    ) throws IOException {
        // A null list is rejected with NullPointerException rather than written.
        final List<?> value = (List<?>) Objects.requireNonNull(
                _value, "value was null! Wrap in .nullSafe() to write nullable values."
        );
        writer.e();
        for (final Object element : value) {
            if (element != null) {
                elementAdapter.toJson(writer, element);
            }
        }
        writer.n();
    }
}
