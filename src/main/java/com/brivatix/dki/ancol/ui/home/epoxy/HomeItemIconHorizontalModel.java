/*
 * Shows a horizontal item with a label and an image decoded from Base64 text, and makes its layout
 * view clickable. The image bytes go straight from the model to Glide, with imageRes as the
 * placeholder of the thumbnail request.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class HomeItemIconHorizontalModel extends EpoxyModelWithHolder<HomeItemIconHorizontalModel.Holder> {
    /**
     * Base64 text of the image bytes; it is decoded again on every bind.
     */
    String encodedImage;
    int imageRes;
    String text;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvText.setText(text);
        // A non-empty encodedImage is decoded with the default flags into a byte array for Glide,
        // and Base64.decode throws IllegalArgumentException on malformed text. Caching is off on
        // disk and in memory, so each bind decodes and loads the bytes anew.
        Glide.with(holder.ivImage)
                .load((!TextUtils.isEmpty(encodedImage)) ? Base64.decode(encodedImage, 0) : "")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .thumbnail(
                        Glide.with(holder.ivImage)
                                .asDrawable()
                                .placeholder(imageRes)
                                .centerCrop())
                .centerCrop()
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .into(holder.ivImage);
        holder.vLayout.setOnClickListener(clickListener);
    }

    static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        ImageView ivImage;
        TextView tvText;
    }
}
