/*
 * Epoxy row for one line of an order's contents. bind loads a round icon from Base64 text and
 * copies four preformatted strings into text views unchanged.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class OrderDetailsItemModel extends EpoxyModelWithHolder<OrderDetailsItemModel.Holder> {
    String iconData;
    String title;
    String subtitle;
    String price;
    String ticketTotal;

    @Override
    public void bind(Holder holder) {
        // Handles the icon the same way as ListTicketItemModel. Empty data skips decoding, and
        // with disk and memory caching both off, each bind decodes iconData again.
        Glide.with(holder.ivRecreation)
                .load(!TextUtils.isEmpty(iconData) ? Base64.decode(iconData, Base64.DEFAULT) : "")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_ticket_accent)
                .circleCrop()
                .into(holder.ivRecreation);

        holder.tvSubtitle.setText(subtitle);
        holder.tvTitle.setText(title);
        holder.tvPrice.setText(price);
        holder.tvTicketTotal.setText(ticketTotal);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        ImageView ivRecreation;
        TextView tvSubtitle;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvTicketTotal;
    }
}
