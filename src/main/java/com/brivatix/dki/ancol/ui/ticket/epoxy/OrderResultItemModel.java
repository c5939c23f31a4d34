/*
 * Describes one row of an order result list for Epoxy. The caller sets the fields before the row
 * is bound. bind then copies them into the views the Holder points to and loads the picture with
 * Glide, and it runs again each time a view is shown or recycled.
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

public abstract class OrderResultItemModel extends EpoxyModelWithHolder<OrderResultItemModel.Holder> {
  String title;
  String subtitle;
  String imageUrl;
  String buttonText;
  View.OnClickListener buttonClickListener;

  /**
   * Glide caches nothing for these images, neither on disk nor in memory, so the bytes are decoded
   * again on each bind.
   */
  @Override public void bind(Holder holder) {
    // The image arrives Base64-encoded; an empty value loads nothing and shows the placeholder.
    Glide.with(holder.ivRecreation)
        .load(!TextUtils.isEmpty(imageUrl) ? Base64.decode(imageUrl, Base64.DEFAULT) : "")
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(R.drawable.ic_ticket_accent)
        .skipMemoryCache(true)
        .into(holder.ivRecreation);
    // The texts and the listener are written on every bind, even when null, so a recycled row
    // keeps none of the previous model's values.
    holder.tvSubtitle.setText(subtitle);
    holder.tvTitle.setText(title);
    holder.mbButton.setText(buttonText);
    holder.mbButton.setOnClickListener(buttonClickListener);
  }

  public static class Holder extends ButterKnifeEpoxyModel {
    ImageView ivRecreation;
    TextView tvSubtitle;
    TextView tvTitle;
    MaterialButton mbButton;
    View vDivider;
  }
}
