/*
 * Fills a small home card with a title, a caption and an image, and makes its layout view
 * clickable. The image request loads imageUrl centre-cropped with a fade-in, and its thumbnail
 * request carries only imageRes as placeholder.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class HomeItemCardMiniModel extends EpoxyModelWithHolder<HomeItemCardMiniModel.Holder> {
    String title;
    String caption;
    String imageUrl;
    int imageRes;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        // A null or empty caption is shown as an empty string, and the caption view stays visible
        // either way.
        holder.tvCaption.setText(TextUtils.isEmpty(caption) ? "" : caption);
        holder.tvTitle.setText(title);
        Glide.with(holder.ivImage)
                .load(imageUrl)
                .thumbnail(Glide.with(holder.ivImage)
                        .asDrawable()
                        .placeholder(imageRes)
                        .centerCrop())
                .centerCrop()
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .into(holder.ivImage);
        // Taps anywhere on vLayout reach clickListener; with a null listener, no click handler is
        // set on it.
        holder.vLayout.setOnClickListener(clickListener);
    }

    static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        ImageView ivImage;
        TextView tvCaption;
        TextView tvTitle;
    }
}
