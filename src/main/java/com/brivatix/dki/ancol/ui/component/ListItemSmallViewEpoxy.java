/*
 * An Epoxy model for a small list row with a main image, title, subtitle, type label and type
 * icon. bind loads both images with Glide, each with a resource fallback on error. It then sets
 * the text and visibility and attaches the click listener. Every field is rewritten on each bind.
 */
package com.brivatix.dki.ancol.ui.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.AndroidResourceSignature;

public abstract class ListItemSmallViewEpoxy extends EpoxyModelWithHolder<ListItemSmallViewEpoxy.Holder> {

    static class Holder extends ButterKnifeEpoxyModel {

        ImageView ivImage;
        TextView tvSubtitle;
        TextView tvTitle;
        TextView tvType;
        ImageView ivTypeIcon;
        View vLayout;
    }

    /**
     * imageResId is the image loaded when imageUrl fails to load.
     */
    int imageResId;

    String imageUrl;

    View.OnClickListener clickListener;

    String subtitle;

    String title;

    String type;

    /**
     * typeIconResId is the fallback used when typeIconData cannot be loaded.
     */
    String typeIconData;

    int typeIconResId;

    @Override
    public void bind(Holder holder) {
        // The memory cache is skipped for the main image, but Glide's default disk cache still
        // applies.
        Glide.with(holder.ivImage.getContext())
                .load(imageUrl)
                .error(Glide.with(holder.ivImage).load(imageResId).dontAnimate())
                .dontAnimate()
                .skipMemoryCache(true)
                .into(holder.ivImage);

        holder.tvTitle.setText(title);
        holder.tvSubtitle.setText(subtitle);

        // The type icon arrives as Base64 image data; the resource, if any, is used when it fails to load
        RequestBuilder<Drawable> typeIconReq = Glide.with(holder.ivTypeIcon.getContext())
                .load(TextUtils.isEmpty(typeIconData) ? "" : Base64.decode(typeIconData, Base64.DEFAULT))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // A resource id of 0 is not passed to Glide as a resource. The resource signature makes
        // the cache key depend on the context's resources, so a cached fallback is not reused
        // across a change in them.
        RequestBuilder<Drawable> placeholderReq = Glide.with(holder.ivTypeIcon)
                .load(typeIconResId == 0 ? "" : typeIconResId)
                .signature(AndroidResourceSignature.obtain(holder.ivTypeIcon.getContext()))
                .dontAnimate();
        // The type icon skips the memory cache, and its disk cache is off as well, so it is
        // decoded on every bind.
        typeIconReq.error(placeholderReq).dontAnimate().skipMemoryCache(true).into(holder.ivTypeIcon);

        holder.tvType.setText(type);
        // Only null hides the type label. An empty string leaves it visible.
        holder.tvType.setVisibility(type == null ? View.GONE : View.VISIBLE);

        holder.vLayout.setOnClickListener(clickListener);
    }
}
