package app.request;

import android.content.Context;
import android.graphics.Bitmap;

import app.engine.c;
import app.engine.g_2;
import app.engine.i_2;
import app.engine.j_2;
import b.c.a.n.n_2;
import b.c.a.n.o_2;
import b.c.a.n.t;
import b.c.a.n.v.k_2;
import b.c.a.n.x.c.m_2;
import b.c.a.r.a;
import b.c.a.r.e;

import java.io.File;

/**
 * Mirrors the RequestOptions overrides, so option calls chained on a builder still return
 * RequestBuilder.
 */
public class RequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public RequestBuilder(
            c engineHost,
            j_2 engine,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(engineHost, engine, transcodeClass, context);
    }

    /**
     * J, M and L all go through N rather than super, so file, string and generic models share one
     * load path.
     */
    @Override
    public i_2 J(File file) {
        return (RequestBuilder) N(file);
    }

    @Override
    public i_2 M(String string) {
        return (RequestBuilder) N(string);
    }

    @Override
    public i_2 L(Object model) {
        return (RequestBuilder) N(model);
    }

    @Override
    public i_2 K(Integer resourceId) {
        return (RequestBuilder) super.K(resourceId);
    }

    /**
     * Typed alias of D_2 that keeps the generic transcode type.
     */
    public RequestBuilder<TranscodeType> applyOptions(a<?> options) {
        return (RequestBuilder<TranscodeType>) super.D_2(options);
    }

    @Override
    public RequestBuilder<TranscodeType> c_4() {
        return (RequestBuilder<TranscodeType>) super.c_4();
    }

    public RequestBuilder<TranscodeType> placeholderResource(int res) {
        return (RequestBuilder<TranscodeType>) super.r(res);
    }

    /**
     * Three cases. Two or more transformations are wrapped in one n_2 and applied together.
     * Exactly one goes through x. None calls t() and returns this builder. For example,
     * transform(a, b) applies a single n_2 holding both.
     */
    public RequestBuilder<TranscodeType> transform(t<Bitmap>... transformations) {
        a result;
        if (transformations.length > 1) {
            result = y(new n_2<>(transformations), true);
        } else if (transformations.length == 1) {
            result = x(transformations[0]);
        } else {
            t();
            result = this;
        }
        return (RequestBuilder) result;
    }

    @Override
    public a B(boolean flag) {
        return (RequestBuilder) super.B(flag);
    }

    @Override
    public i_2 C(e listener) {
        return (RequestBuilder) super.C(listener);
    }

    @Override
    public i_2 D_2(a options) {
        return (RequestBuilder) super.D_2(options);
    }

    /**
     * Forwards to D_2, so options merged through the base API and through applyOptions behave the
     * same.
     */
    @Override
    public a a(a options) {
        return (RequestBuilder) super.D_2(options);
    }

    /**
     * Delegates to c_4 so both copy routes stay in step.
     */
    @Override
    public Object clone() {
        return c_4();
    }

    @Override
    public a d(Class resourceClass) {
        return (RequestBuilder) super.d(resourceClass);
    }

    @Override
    public a f(k_2 diskStrategy) {
        return (RequestBuilder) super.f(diskStrategy);
    }

    @Override
    public a g(m_2 downsample) {
        return (RequestBuilder) super.g(downsample);
    }

    @Override
    public a j() {
        x = true;
        return this;
    }

    @Override
    public a l() {
        return (RequestBuilder) super.l();
    }

    @Override
    public a m() {
        return (RequestBuilder) super.m();
    }

    @Override
    public a o() {
        return (RequestBuilder) super.o();
    }

    @Override
    public a q(int width, int height) {
        return (RequestBuilder) super.q(width, height);
    }

    @Override
    public a r(int resourceId) {
        return (RequestBuilder) super.r(resourceId);
    }

    @Override
    public a s(g_2 priority) {
        return (RequestBuilder) super.s(priority);
    }

    @Override
    public a u(o_2 option, Object value) {
        return (RequestBuilder) super.u(option, value);
    }

    @Override
    public a v(b.c.a.n.m_2 key) {
        return (RequestBuilder) super.v(key);
    }

    @Override
    public a w(boolean skip) {
        return (RequestBuilder) super.w(skip);
    }

    @Override
    public a x(t transformation) {
        return (RequestBuilder) y(transformation, true);
    }
}
