package com.brivatix.dki.ancol;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry point of image loading: starts an ImageRequest on Glide, bound to the lifecycle of the
 * given activity, fragment or view.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static ImageRequest<Drawable> with(Context context) {
        return new ImageRequest<>(Glide.with(context).asDrawable());
    }

    public static ImageRequest<Drawable> with(Activity activity) {
        return new ImageRequest<>(Glide.with(activity).asDrawable());
    }

    public static ImageRequest<Drawable> with(Fragment fragment) {
        return new ImageRequest<>(Glide.with(fragment).asDrawable());
    }

    public static ImageRequest<Drawable> with(View view) {
        return new ImageRequest<>(Glide.with(view).asDrawable());
    }

    /**
     * A request for the given view; the source is then given with ImageRequest.source.
     */
    public static ImageRequest<Drawable> load(ImageView imageView) {
        return with(imageView);
    }
}
