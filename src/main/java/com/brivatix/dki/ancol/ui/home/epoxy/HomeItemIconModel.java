/*
 * Shows an icon item made of a title and an icon decoded from Base64 text, where both the icon and
 * the title react to the same listener.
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

public abstract class HomeItemIconModel extends EpoxyModelWithHolder<HomeItemIconModel.Holder> {
    String encodedIcon;
    int iconRes;
    String title;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
        // A non-empty encodedIcon is decoded into a byte array; if the load fails, iconRes is
        // shown instead. The disk cache keeps all variants while the memory cache is skipped, and
        // no crop is applied.
        Glide.with(holder.ivIcon)
                .load((!TextUtils.isEmpty(encodedIcon)) ? Base64.decode(encodedIcon, 0): "")
                .skipMemoryCache(true)
                .error(iconRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .into(holder.ivIcon);
        // The listener is set on both views because the holder has no enclosing layout field, so a
        // tap on either the text or the icon reaches it.
        holder.tvTitle.setOnClickListener(clickListener);
        holder.ivIcon.setOnClickListener(clickListener);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        ImageView ivIcon;
        TextView tvTitle;
    }
}
