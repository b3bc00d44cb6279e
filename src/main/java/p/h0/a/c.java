package p.h0.a;

import b.i.a.r;
import b.i.a.t;
import b.i.a.w;
import b.i.a.x;

import m.i0;

import n.g_2;

import p.h_2;

public final class c<T> implements h_2<i0, T> {
  // UTF-8 BOM
  public static final n.h_2 b_4 = n.h_2.b("EFBBBF");

  public final r<T> a;

  public c(r<T> adapter) {
    this.a = adapter;
  }

  @Override
  public T a(i0 value) {
    g_2 source = value.n();
    try {
      // A leading UTF-8 byte order mark is skipped before parsing, since it is not valid JSON.
      if (source.V(0, b_4)) {
        source.c(b_4.l());
      }
      x jsonReader = new x(source);
      T result = a.fromJson(jsonReader);
      // Content left after the first value fails the conversion instead of being ignored.
      if (jsonReader.S() != w.b_2.END_DOCUMENT) {
        throw new t("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
