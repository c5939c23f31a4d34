/*
 * Epoxy row for a ticket product with a cart stepper. bind loads the icon from Base64 text, fills
 * the title, subtitle and price, and attaches the four click listeners. It then shows either a
 * single add button or a plus, minus and counter group, depending on counter. stock only restyles
 * and relabels the add button.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.button.MaterialButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class ListTicketItemModel extends EpoxyModelWithHolder<ListTicketItemModel.Holder> {

    String title;
    String subtitle;
    String price;
    /**
     * Image bytes in Base64 text form, decoded with Base64.DEFAULT on every bind.
     */
    String iconData;
    View.OnClickListener onAddClick;
    View.OnClickListener onPlusClick;
    View.OnClickListener onMinusClick;
    View.OnClickListener onDetailsClick;
    int stock;
    int counter;

    @Override
    public void bind(Holder holder) {
        // Null or empty iconData is not decoded, and decode throws IllegalArgumentException on
        // malformed Base64. Disk and memory caching are both off, so each bind decodes again, and
        // the placeholder shows until the load finishes.
        Glide.with(holder.ivIcon)
                .load(!TextUtils.isEmpty(iconData) ? Base64.decode(iconData, Base64.DEFAULT) : "")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_ticket_accent)
                .circleCrop()
                .into(holder.ivIcon);
        holder.tvTitle.setText(title);
        holder.tvSubtitle.setText(subtitle);
        holder.tvPrice.setText(price);
        holder.tvDetailsBtn.setOnClickListener(onDetailsClick);

        holder.mbAddBtn.setOnClickListener(onAddClick);
        holder.mbPlusBtn.setOnClickListener(onPlusClick);
        holder.mbMinusBtn.setOnClickListener(onMinusClick);

        holder.tvCounter.setText(String.valueOf(this.counter));

        // counter 0 shows only the add button. Any value above 0 hides it and shows plus, minus
        // and the count; for example, counter 2 shows the stepper reading 2.
        holder.mbAddBtn.setVisibility(counter == 0 ? View.VISIBLE : View.GONE);
        holder.mbPlusBtn.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
        holder.mbMinusBtn.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
        holder.tvCounter.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);

        // A stock of 0 or below greys the add button's stroke and text and swaps its label.
        // onAddClick stays attached, so clicks still reach it.
        holder.mbAddBtn.setStrokeColorResource(stock <= 0 ? R.color.warmGrey : R.color.colorAccent);

        holder.mbAddBtn.setTextColor(ContextCompat.getColor(
                holder.mbAddBtn.getContext(),
                stock <= 0 ? R.color.warmGrey: R.color.colorAccent));

        holder.mbAddBtn.setText(stock <= 0 ? "Tiket Sudah Habis" : "Tambah Ke Keranjang");
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvPrice;
        TextView tvDetailsBtn;
        MaterialButton mbAddBtn;
        MaterialButton mbPlusBtn;
        MaterialButton mbMinusBtn;
        TextView tvCounter;
    }
}
