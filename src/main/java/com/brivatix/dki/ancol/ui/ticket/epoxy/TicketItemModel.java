package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

/**
 * Binds one ticket row. A non-zero widthSize fixes the row's width, for example in a horizontal
 * list.
 */
public abstract class TicketItemModel extends EpoxyModelWithHolder<TicketItemModel.Holder> {
  String title;
  String subtitle;
  String date;
  String totalTicket;
  String iconUrl;
  String status;
  int widthSize;

  View.OnClickListener clickListener;

  @Override public void bind(Holder holder) {
    // The icon arrives Base64-encoded; an empty value loads nothing and shows the placeholder.
    Glide.with(holder.ivIcon)
        .load(!TextUtils.isEmpty(iconUrl) ? Base64.decode(iconUrl, Base64.DEFAULT) : "")
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(R.drawable.ic_notifications)
        .skipMemoryCache(true)
        .into(holder.ivIcon);
    holder.tvTitle.setText(title);
    holder.tvSubtitle.setText(subtitle);
    holder.tvDate.setText(date);
    holder.tvTotal.setText(totalTicket);
    holder.tvStatus.setText(status);
    // An empty or null status hides the label entirely, so it takes up no space.
    holder.tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
    // Clicks go to vLayout, not to the root clRoot.
    holder.vLayout.setOnClickListener(clickListener);

    // A non-zero width replaces the root's layout params with a fixed width.
    if (widthSize != 0) {
      // Example: widthSize = 300 gives a row 300 px wide with its height wrapped. The value is
      // used as pixels, not dp. When the value is zero, the earlier params stay on a recycled
      // view.
      ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(widthSize, ViewGroup.LayoutParams.WRAP_CONTENT);
      holder.clRoot.setLayoutParams(layoutParams);
    }
  }

  public static class Holder extends ButterKnifeEpoxyModel {
    ConstraintLayout clRoot;
    View vLayout;
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvSubtitle;
    TextView tvDate;
    TextView tvTotal;
    TextView tvStatus;
  }
}
