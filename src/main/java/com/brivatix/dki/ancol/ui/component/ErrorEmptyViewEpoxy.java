/*
 * Epoxy model for an error or empty state. Binding loads imageUrl into the holder's image with
 * Glide and shows the caption text below it.
 */
package com.brivatix.dki.ancol.ui.component;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import com.bumptech.glide.Glide;

public abstract class ErrorEmptyViewEpoxy extends EpoxyModelWithHolder<ErrorEmptyViewEpoxy.Holder> {
    int placeholderRes;
    String imageUrl;
    String caption;


    @Override
    public void bind(ErrorEmptyViewEpoxy.Holder holder) {
        // If the load fails, Glide shows placeholderRes as the error drawable instead of the
        // image.
        Glide.with(holder.ivError.getContext())
            .load(imageUrl)
            .error(placeholderRes)
            .into(holder.ivError);
        holder.tvCaption.setText(caption);
    }

    static class Holder extends ButterKnifeEpoxyModel {
        ImageView ivError;

        TextView tvCaption;
    }
}
