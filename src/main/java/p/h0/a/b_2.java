package p.h0.a;

import b.i.a.r;
import b.i.a.y;

import m.d0;
import m.f0;
import m.x;

import n.e;

import p.h_2;

public final class b_2<T> implements h_2<T, f0> {

  public static final x b = x.a("application/json; charset=UTF-8");

  public final r<T> a;

  public b_2(r<T> adapter) {
    this.a = adapter;
  }

  @Override
  public f0 a(T value) {
    e buffer = new e();
    y jsonWriter = new y(buffer);
    // The value is serialized fully into memory first, so adapter errors surface here rather than
    // while the body is written out.
    a.toJson(jsonWriter, value);
    return new d0(b, buffer.S());
  }
}
