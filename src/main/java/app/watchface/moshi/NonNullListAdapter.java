/*
 * Moshi adapter for List types. It reads a JSON array one element at a time through the element
 * type's adapter and keeps only the non-null results. Its Factory claims any unannotated type
 * whose raw class is List and returns null otherwise, so Moshi moves on to its next factory.
 */
package app.watchface.moshi;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reading drops elements that decode to null or whose adapter throws JsonDataException. Writing omits null
 * elements.
 */
public final class NonNullListAdapter extends JsonAdapter<Object> {

    public final JsonAdapter<Object> elementAdapter;

    public static final class Factory implements JsonAdapter.Factory {
        public static final Factory INSTANCE = new Factory();

        @Override
        public JsonAdapter<?> create(
                final Type type,
                final Set<? extends Annotation> annotations,
                final Moshi moshi
        ) {
            // The raw type must be exactly List: a type declared as ArrayList, or a List carrying
            // a qualifier annotation, falls through to other adapters.
            if (annotations.isEmpty() && Intrinsics.areEqual(Types.getRawType(type), List.class)) {
                JsonAdapter elementAdapter = moshi.adapter(
                        Types.collectionElementType(type, List.class));
                return new NonNullListAdapter(elementAdapter);
            }
            return null;
        }
    }

    public NonNullListAdapter(final JsonAdapter<Object> elementAdapter) {
        super();
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object fromJson(final JsonReader reader) throws IOException {
        final ArrayList result = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // Only JsonDataException is caught. Malformed JSON raises JsonEncodingException, an
            // IOException, which ends the whole read.
            try {
                // A JsonDataException thrown while reading one element costs only that element; the rest of the
                // list is still read.
                final Object element = elementAdapter.fromJson(reader.peekJson());
                if (element != null) {
                    result.add(element);
                }
            } catch (JsonDataException ignored) {}
            // The element was decoded from a peekJson copy, so the main reader has not moved.
            // skipValue then advances past the element in every case: decoded, null or failed.
            reader.skipValue();
        }
        reader.endArray();
        return result;
    }

    @Override
    public void toJson(
            final JsonWriter writer,
            final Object _value
    ) throws IOException {
        // A null list is refused with NullPointerException; only the elements inside it may be
        // null.
        final List<?> value = (List<?>) Objects.requireNonNull(
                _value, "value was null! Wrap in .nullSafe() to write nullable values."
        );
        writer.beginArray();
        for (final Object element : value) {
            if (element != null) {
                elementAdapter.toJson(writer, element);
            }
        }
        writer.endArray();
    }
}
