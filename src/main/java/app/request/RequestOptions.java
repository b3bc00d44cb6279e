package app.request;

import app.engine.g_2;
import b.c.a.n.o_2;
import b.c.a.n.t;
import b.c.a.n.v.k_2;
import b.c.a.n.x.c.m_2;
import b.c.a.r.a;
import b.c.a.r.f_2;

/**
 * Each override casts the result back to RequestOptions, so chained option calls keep this type.
 */
public final class RequestOptions extends f_2 implements Cloneable {

  @Override
  public a B(boolean flag) {
    return (RequestOptions) super.B(flag);
  }

  /**
   * Typed alias of a(other); RequestManager uses it to turn another option set into a
   * RequestOptions.
   */
  public RequestOptions apply(a<?> other) {
    return (RequestOptions) super.a(other);
  }

  @Override
  public a a(a other) {
    return (RequestOptions) super.a(other);
  }

  @Override
  public a b() {
    return (RequestOptions) super.b();
  }

  @Override
  public a c_4() {
    return (RequestOptions) super.c_4();
  }

  /**
   * Delegates to c_4, so clone() and c_4() always return the same kind of result.
   */
  @Override
  public Object clone() {
    return (RequestOptions) super.c_4();
  }

  @Override
  public a d(Class resourceClass) {
    return (RequestOptions) super.d(resourceClass);
  }

  @Override
  public a f(k_2 diskStrategy) {
    return (RequestOptions) super.f(diskStrategy);
  }

  @Override
  public a g(m_2 downsample) {
    return (RequestOptions) super.g(downsample);
  }

  @Override
  public a j() {
    x = true;
    return this;
  }

  @Override
  public a l() {
    return (RequestOptions) super.l();
  }

  @Override
  public a m() {
    return (RequestOptions) super.m();
  }

  @Override
  public a o() {
    return (RequestOptions) super.o();
  }

  @Override
  public a q(int width, int height) {
    return (RequestOptions) super.q(width, height);
  }

  @Override
  public a r(int resourceId) {
    return (RequestOptions) super.r(resourceId);
  }

  @Override
  public a s(g_2 priority) {
    return (RequestOptions) super.s(priority);
  }

  @Override
  public a u(o_2 option, Object value) {
    return (RequestOptions) super.u(option, value);
  }

  @Override
  public a v(b.c.a.n.m_2 key) {
    return (RequestOptions) super.v(key);
  }

  @Override
  public a w(boolean skip) {
    return (RequestOptions) super.w(skip);
  }

  /**
   * A single transformation goes through y with true, the same call RequestBuilder.transform uses.
   */
  @Override
  public a x(t transformation) {
    return (RequestOptions) y(transformation, true);
  }
}
