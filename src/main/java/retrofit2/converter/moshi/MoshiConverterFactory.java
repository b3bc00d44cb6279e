/*
 * Supplies Retrofit with Moshi-backed converters for JSON request and response bodies. Each
 * converter wraps an adapter from the shared Moshi instance for the declared type. The lookup is
 * narrowed by the JsonQualifier annotations that jsonAnnotations picks out.
 */
package retrofit2.converter.moshi;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.Converter;

public final class MoshiConverterFactory extends Converter.Factory {

  public final Moshi moshi;

  public MoshiConverterFactory(Moshi moshi,
      boolean failOnUnknown, boolean serializeNulls, boolean lenient) {
    this.moshi = moshi;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // For request bodies, qualifiers come from the parameter's own annotations; the method's
    // annotations are not consulted.
    JsonAdapter<Object> adapter = moshi.adapter(type, jsonAnnotations(parameterAnnotations), null);
    return new MoshiRequestBodyConverter<>(adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // For responses, the method's annotations carry the qualifiers.
    JsonAdapter<Object> adapter = moshi.adapter(type, jsonAnnotations(annotations), null);
    return new MoshiResponseBodyConverter<>(adapter);
  }

  /**
   * Keeps only annotations whose own type is marked with @JsonQualifier, in declaration order, with equal ones
   * collapsed. Returns an unmodifiable set, or the shared empty set when nothing matches, so plain
   * parameters allocate nothing.
   */
  public static Set<? extends Annotation> jsonAnnotations(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (Annotation annotation : annotations) {
      // Checks the annotation's type, not the annotation: a parameter marked @Foo counts only if
      // Foo is itself declared with @JsonQualifier.
      if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        if (result == null) {
          result = new LinkedHashSet<>();
        }
        result.add(annotation);
      }
    }
    return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
  }
}
