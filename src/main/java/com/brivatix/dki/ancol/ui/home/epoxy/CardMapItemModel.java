/*
 * Renders a map card with a type label and icon, an optional image, a caption and a title, and
 * sends taps on the card layout to one listener. bind reads the model fields as they stand and
 * writes them into a Holder whose views were found by CardMapItemModel$Holder_ViewBinding. Both
 * pictures are loaded with Glide, centre-cropped and faded in, each with a second request attached
 * as its thumbnail.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class CardMapItemModel extends EpoxyModelWithHolder<CardMapItemModel.Holder> {
    String typeText;
    /**
     * 0 means no local icon; bind then passes an empty string to Glide instead of resource id 0.
     */
    int typeIconRes;
    String typeIconUrl;
    String title;
    int imageRes;
    String imageUrl;
    String caption;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvType.setText(typeText);
        // The main request loads typeIconUrl, while the thumbnail loads the local typeIconRes and
        // adds a signature obtained from the context to that resource load's cache key.
        Glide.with(holder.ivTypeIcon.getContext())
                .load(typeIconUrl)
                .thumbnail(Glide.with(holder.ivTypeIcon)
                        .load((typeIconRes == 0) ? "" : typeIconRes)
                        .signature(AndroidResourceSignature.obtain(holder.ivTypeIcon.getContext()))
                        .centerCrop())
                .centerCrop()
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .into(holder.ivTypeIcon);
        // The thumbnail request has no model of its own and carries only imageRes as placeholder,
        // which is what it can show while imageUrl loads.
        Glide.with(holder.ivImage.getContext())
                .load(imageUrl)
                .thumbnail(Glide.with(holder.ivImage)
                        .asDrawable()
                        .placeholder(imageRes)
                        .centerCrop())
                .centerCrop()
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .into(holder.ivImage);
        // Runs after both loads have started and hides the image only when there is neither a URL
        // nor a resource: imageUrl null with imageRes 0 gives GONE, while imageUrl null with a
        // nonzero imageRes keeps it VISIBLE.
        holder.ivImage.setVisibility((TextUtils.isEmpty(imageUrl) && imageRes == 0) ? View.GONE : View.VISIBLE);
        holder.tvCaption.setText(caption);
        holder.tvTitle.setText(title);
        holder.vLayout.setOnClickListener(clickListener);
    }

    static class Holder extends ButterKnifeEpoxyModel {
        TextView tvType;
        ImageView ivTypeIcon;
        ImageView ivImage;
        TextView tvCaption;
        TextView tvTitle;
        View vLayout;
    }
}
