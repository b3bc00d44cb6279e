package p.h0.a;

import b.i.a.e0;
import b.i.a.r;
import b.i.a.v;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import m.f0;
import m.i0;

import p.c0;
import p.h_2;

public final class a extends h_2.a {

  public final e0 a;

  public a(e0 moshi,
      boolean failOnUnknown, boolean serializeNulls, boolean lenient) {
    this.a = moshi;
  }

  @Override
  public h_2<?, f0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, c0 retrofit) {
    // Only parameter annotations select the adapter; method annotations are ignored.
    r<Object> adapter = a.d(type, c(parameterAnnotations), null);
    return new b_2<>(adapter);
  }

  @Override
  public h_2<i0, ?> b(Type type,
      Annotation[] annotations, c0 retrofit) {
    r<Object> adapter = a.d(type, c(annotations), null);
    return new c<>(adapter);
  }

  /**
   * Keeps only annotations whose own type is marked with v, in declaration order, with equal ones
   * collapsed. Returns an unmodifiable set, or the shared empty set when nothing matches, so plain
   * parameters allocate nothing.
   */
  public static Set<? extends Annotation> c(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (Annotation annotation : annotations) {
      if (annotation.annotationType().isAnnotationPresent(v.class)) {
        if (result == null) {
          result = new LinkedHashSet<>();
        }
        result.add(annotation);
      }
    }
    return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
  }
}
