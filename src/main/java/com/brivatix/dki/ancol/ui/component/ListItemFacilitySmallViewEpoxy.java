/*
 * An Epoxy model for a small facility row. bind copies the title, caption and type text into the
 * holder's views and loads the type icon. It then attaches the click listener to the whole row
 * layout. Each bind overwrites everything, so a reused holder shows no stale content.
 */
package com.brivatix.dki.ancol.ui.component;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class ListItemFacilitySmallViewEpoxy extends EpoxyModelWithHolder<ListItemFacilitySmallViewEpoxy.Holder> {

    static class Holder extends ButterKnifeEpoxyModel {

        TextView tvCaption;
        TextView tvType;
        ImageView ivTypeIcon;
        TextView tvTitle;
        View vLayout;
    }

    /**
     * The model's state, copied to the views on every bind.
     */
    String caption;
    View.OnClickListener clickListener;
    String title;
    String type;
    String typeIconData;
    int typeIconResId;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
        holder.tvCaption.setText(caption);
        holder.tvType.setText(type);
        // The type label is hidden for both null and empty strings.
        holder.tvType.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        // The type icon arrives as Base64 image data; the resource is used when it fails to load
        Glide.with(holder.ivTypeIcon.getContext())
                .load(TextUtils.isEmpty(typeIconData) ? "" : Base64.decode(typeIconData, Base64.DEFAULT))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(Glide.with(holder.ivTypeIcon).load(typeIconResId).dontAnimate())
                .dontAnimate()
                .into(holder.ivTypeIcon);

        // The listener is set on every bind, and a null listener clears one left by an earlier
        // bind.
        holder.vLayout.setOnClickListener(clickListener);
    }
}
