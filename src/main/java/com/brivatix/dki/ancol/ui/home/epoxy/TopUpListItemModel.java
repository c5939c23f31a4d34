/*
 * Shows a top-up option with a title and an icon decoded from Base64 text, and sends taps on its
 * layout view to clickListener.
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

public abstract class TopUpListItemModel extends EpoxyModelWithHolder<TopUpListItemModel.Holder> {
    String title;
    int iconRes;
    String encodedIcon;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
        // A non-empty encodedIcon is decoded into a byte array and centre-cropped, while iconRes
        // is shown if the load fails. Caching is off on disk and in memory, so each bind decodes
        // and loads the icon again.
        Glide.with(holder.ivIcon)
                .load((!TextUtils.isEmpty(encodedIcon)) ? Base64.decode(encodedIcon, 0) : "")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(iconRes)
                .centerCrop()
                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                .into(holder.ivIcon);
        holder.vLayout.setOnClickListener(clickListener);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        TextView tvTitle;
        ImageView ivIcon;
    }
}
