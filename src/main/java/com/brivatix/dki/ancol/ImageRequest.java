package com.brivatix.dki.ancol;

import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * A chainable image request over a Glide RequestBuilder, started by ImageLoader.with. The source
 * may be a URL string, Base64-decoded bytes, a drawable resource id or "" (which fails, so the
 * error image or request is shown). A request without a source is only meant to be passed to
 * error, load(ImageRequest) or thumbnail of another request.
 */
public class ImageRequest<T> {

    private RequestBuilder<T> builder;

    ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequest<T> load(Object model) {
        if (model instanceof Integer) {
            builder = builder.load((Integer) model);
        } else if (model instanceof byte[]) {
            builder = builder.load((byte[]) model);
        } else {
            builder = builder.load(model);
        }
        return this;
    }

    /**
     * Shows the given request when this one fails, like error(ImageRequest).
     */
    public ImageRequest<T> load(ImageRequest<T> fallback) {
        return error(fallback);
    }

    public ImageRequest<T> loadBytes(Object model) {
        return load(model);
    }

    public ImageRequest<T> source(Object model) {
        return load(model);
    }

    public ImageRequest<T> placeholder(int resId) {
        builder = builder.placeholder(resId);
        return this;
    }

    public ImageRequest<T> error(int resId) {
        builder = builder.error(resId);
        return this;
    }

    public ImageRequest<T> error(ImageRequest<T> fallback) {
        builder = builder.error(fallback.builder);
        return this;
    }

    public ImageRequest<T> thumbnail(ImageRequest<T> thumbnail) {
        builder = builder.thumbnail(thumbnail.builder);
        return this;
    }

    public ImageRequest<T> listener(RequestListener<T> listener) {
        builder = builder.listener(listener);
        return this;
    }

    /**
     * The app's plain defaults: the image appears without a transition.
     */
    public ImageRequest<T> applyDefaults() {
        builder = builder.dontAnimate();
        return this;
    }

    public ImageRequest<T> skipMemoryCache(boolean skip) {
        builder = builder.skipMemoryCache(skip);
        return this;
    }

    public ImageRequest<T> diskCache(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    public ImageRequest<T> crop() {
        return centerCrop();
    }

    public ImageRequest<T> centerCrop() {
        builder = builder.centerCrop();
        return this;
    }

    public ImageRequest<T> centerCrop(boolean crop) {
        return crop ? centerCrop() : this;
    }

    public ImageRequest<T> circleCrop(boolean circle) {
        if (circle) {
            builder = builder.circleCrop();
        }
        return this;
    }

    public ImageRequest<T> circle(boolean circle) {
        return circleCrop(circle);
    }

    /**
     * true fades the image in; false shows it at once.
     */
    public ImageRequest<T> animate(boolean animate) {
        if (animate) {
            builder = builder.transition(GenericTransitionOptions.<T>with(android.R.anim.fade_in));
        } else {
            builder = builder.dontAnimate();
        }
        return this;
    }

    /**
     * Ends the chain of options and returns the request, ready for into or to be passed on.
     */
    public ImageRequest<T> build() {
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView imageView) {
        return builder.into(imageView);
    }
}
