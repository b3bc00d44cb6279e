package app.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Mirrors the RequestOptions overrides, so option calls chained on a builder still return
 * RequestBuilder.
 */
public class RequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    public RequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The File, String and Object loads all go through super.load, so file, string and generic
     * models share one load path.
     */
    @Override
    public RequestBuilder<TranscodeType> load(File file) {
        return (RequestBuilder) super.load(file);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        return (RequestBuilder) super.load(string);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object model) {
        return (RequestBuilder) super.load(model);
    }

    @Override
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return (RequestBuilder) super.load(resourceId);
    }

    /**
     * Typed alias of apply that keeps the generic transcode type.
     */
    public RequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (RequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        return (RequestBuilder<TranscodeType>) super.clone();
    }

    public RequestBuilder<TranscodeType> placeholderResource(int res) {
        return (RequestBuilder<TranscodeType>) super.placeholder(res);
    }

    /**
     * Three cases. Two or more transformations are wrapped in one MultiTransformation and applied
     * together. Exactly one goes through transform. None calls selfOrThrowIfLocked() and returns
     * this builder. For example, transform(a, b) applies a single MultiTransformation holding both.
     */
    public RequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        BaseRequestOptions result;
        if (transformations.length > 1) {
            result = transform(new MultiTransformation<>(transformations));
        } else if (transformations.length == 1) {
            result = transform(transformations[0]);
        } else {
            selfOrThrowIfLocked();
            result = this;
        }
        return (RequestBuilder) result;
    }

    @Override
    public RequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (RequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public RequestBuilder<TranscodeType> addListener(RequestListener listener) {
        return (RequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return (RequestBuilder) super.apply(options);
    }

    /**
     * Forwards to apply, so options merged through the base API and through applyOptions behave the
     * same.
     */
    // Source form of the build's second, bridge copy of apply, the same method as apply above.
    /*
    @Override
    public a a(a options) {
        return (RequestBuilder) super.D_2(options);
    }
    */

    /**
     * Delegates to clone() so both copy routes stay in step.
     */
    // Source form of the build's bridge copy of clone, the same method as clone above.
    /*
    @Override
    public Object clone() {
        return c_4();
    }
    */

    @Override
    public RequestBuilder<TranscodeType> decode(Class resourceClass) {
        return (RequestBuilder) super.decode(resourceClass);
    }

    @Override
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskStrategy) {
        return (RequestBuilder) super.diskCacheStrategy(diskStrategy);
    }

    @Override
    public RequestBuilder<TranscodeType> downsample(DownsampleStrategy downsample) {
        return (RequestBuilder) super.downsample(downsample);
    }

    @Override
    public RequestBuilder<TranscodeType> lock() {
        super.lock();
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> optionalCenterCrop() {
        return (RequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public RequestBuilder<TranscodeType> optionalCenterInside() {
        return (RequestBuilder) super.optionalCenterInside();
    }

    @Override
    public RequestBuilder<TranscodeType> optionalFitCenter() {
        return (RequestBuilder) super.optionalFitCenter();
    }

    @Override
    public RequestBuilder<TranscodeType> override(int width, int height) {
        return (RequestBuilder) super.override(width, height);
    }

    @Override
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (RequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> priority(Priority priority) {
        return (RequestBuilder) super.priority(priority);
    }

    @Override
    public RequestBuilder<TranscodeType> set(Option option, Object value) {
        return (RequestBuilder) super.set(option, value);
    }

    @Override
    public RequestBuilder<TranscodeType> signature(Key key) {
        return (RequestBuilder) super.signature(key);
    }

    @Override
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (RequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public RequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (RequestBuilder) super.transform(transformation);
    }
}
