/*
 * Fills an annual ticket card for Epoxy. The texts come from the model's strings, Glide loads the
 * background from backgroundUrl, and showOverlay decides whether the overlay shows. Taps and
 * long-presses go to the caller's listeners on the root layout.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class TicketAnnualItemModel extends EpoxyModelWithHolder<TicketAnnualItemModel.Holder> {
  String title;
  String number;
  String backgroundUrl;
  String recreationName;
  String expiredText;
  boolean showOverlay;

  View.OnClickListener clickListener;
  View.OnLongClickListener longClickListener;

  @Override public void bind(Holder holder) {
    holder.tvName.setText(title);
    holder.tvNumber.setText(number);
    holder.clLayout.setOnClickListener(clickListener);
    holder.clLayout.setOnLongClickListener(longClickListener);
    holder.tvRecreationName.setText(recreationName);
    holder.tvExpired.setText(expiredText);
    // The URL goes to Glide as is, with no Base64 decoding. Only the memory cache is skipped, and
    // centerCrop fills the card.
    Glide.with(holder.ivBackground)
        .load(backgroundUrl)
        .skipMemoryCache(true)
        .centerCrop()
        .into(holder.ivBackground);
    // The overlay is set both ways on every bind, since a recycled card may still show another
    // model's overlay; GONE also removes its space.
    holder.ivBgOverlay.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
  }

  public static class Holder extends ButterKnifeEpoxyModel {
    ConstraintLayout clLayout;
    ImageView ivBackground;
    ImageView ivBgOverlay;
    TextView tvRecreationName;
    TextView tvName;
    TextView tvNumber;
    TextView tvExpired;
  }
}
