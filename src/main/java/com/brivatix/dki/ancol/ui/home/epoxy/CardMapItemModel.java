package com.brivatix.dki.ancol.ui.home.epoxy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.ImageLoader;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

/**
 * Card with a type label and icon, an optional image, title and caption; bind fills every view
 * each time because holders are reused across rows.
 */
public abstract class CardMapItemModel extends EpoxyModelWithHolder<CardMapItemModel.Holder> {
    String typeText;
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
        // The resource icon is only a thumbnail shown until typeIconUrl loads; a zero resource id
        // is swapped for an empty string so no invalid resource is requested.
        ImageLoader.with(holder.ivTypeIcon.getContext())
                .load(typeIconUrl)
                .thumbnail(ImageLoader.with(holder.ivTypeIcon)
                        .load((typeIconRes == 0) ? "" : typeIconRes)
                        .crop())
                .crop()
                .animate(true)
                .into(holder.ivTypeIcon);
        ImageLoader.with(holder.ivImage.getContext())
                .load(imageUrl)
                .thumbnail(ImageLoader.with(holder.ivImage)
                        .placeholder(imageRes)
                        .crop())
                .crop()
                .animate(true)
                .into(holder.ivImage);
        // The image is hidden only when there is neither a URL nor a fallback resource, so the
        // card collapses instead of showing an empty frame.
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
