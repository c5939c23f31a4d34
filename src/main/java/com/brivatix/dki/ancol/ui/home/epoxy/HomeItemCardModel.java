/*
 * Fills a home card with a title, an optional caption and an image, and makes its layout view
 * clickable. The image request loads imageUrl centre-cropped with a fade-in, with a thumbnail
 * request carrying imageRes as placeholder.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class HomeItemCardModel extends EpoxyModelWithHolder<HomeItemCardModel.Holder> {
    String title;
    int imageRes;
    String imageUrl;
    String caption;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvCaption.setText(caption);
        // caption must not be null, since isEmpty is called on it directly; an empty caption hides
        // the view so it takes no space, e.g. "" gives GONE and any other text gives VISIBLE.
        holder.tvCaption.setVisibility((caption.isEmpty()) ? View.GONE : View.VISIBLE);
        holder.tvTitle.setText(title);
        // The thumbnail request has no model of its own, so imageRes serves as the picture shown
        // while imageUrl is still loading.
        Glide.with(holder.ivImage)
                .load(imageUrl)
                .thumbnail(Glide.with(holder.ivImage)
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
        TextView tvCaption;
        TextView tvTitle;
    }
}
