/*
 * Describes one line of an order summary for Epoxy: an icon, title, subtitle and price, plus a
 * quantity counter with plus, minus and delete buttons. The caller fills the fields and supplies
 * the click listeners. bind copies them into the Holder's views whenever the row is shown,
 * replacing whatever a recycled row carried.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.button.MaterialButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class OrderSummaryItemModel extends EpoxyModelWithHolder<OrderSummaryItemModel.Holder> {
  String title;
  String subtitle;
  String iconUrl;
  String price;
  int counter;

  View.OnClickListener deleteClickListener;
  View.OnClickListener plusClickListener;
  View.OnClickListener minusClickListener;
  View.OnClickListener detailsClickListener;

  @Override public void bind(Holder holder) {
    // The icon arrives Base64-encoded; an empty value loads nothing and shows the placeholder.
    Glide.with(holder.ivIcon)
        .load(!TextUtils.isEmpty(iconUrl) ? Base64.decode(iconUrl, Base64.DEFAULT) : "")
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(R.drawable.ic_ticket_accent)
        .skipMemoryCache(true)
        .into(holder.ivIcon);
    holder.tvTitle.setText(title);
    holder.tvSubtitle.setText(subtitle);
    // The price string is shown as given; no formatting happens here.
    holder.tvPrice.setText(price);
    // A null listener clears the one left from an earlier bind of the recycled view.
    holder.ivDeleteBtn.setOnClickListener(deleteClickListener);
    holder.mbPlusBtn.setOnClickListener(plusClickListener);
    holder.mbMinusBtn.setOnClickListener(minusClickListener);
    // String.valueOf is needed because setText(int) would treat the counter as a string resource
    // id; a counter of 3 shows "3".
    holder.tvCounter.setText(String.valueOf(counter));
  }

  public static class Holder extends ButterKnifeEpoxyModel {
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvSubtitle;
    TextView tvPrice;
    ImageView ivDeleteBtn;
    MaterialButton mbPlusBtn;
    MaterialButton mbMinusBtn;
    TextView tvCounter;
  }
}
