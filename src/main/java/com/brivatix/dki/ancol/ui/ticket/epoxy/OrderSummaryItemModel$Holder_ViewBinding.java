/*
 * Finds the eight views of an order summary row in its inflated layout and assigns them to
 * OrderSummaryItemModel.Holder, whose bind then fills the texts, the icon and the button
 * listeners. Each lookup is required: a missing id or a view of the wrong class throws, with the
 * quoted field name in the message.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class OrderSummaryItemModel$Holder_ViewBinding implements Unbinder {
  public OrderSummaryItemModel$Holder_ViewBinding(final OrderSummaryItemModel.Holder target,
      View source) {
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.order_summary_item_img, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.order_summary_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.order_summary_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_summary_item_price, "field 'tvPrice'", TextView.class);
    // The delete control is a plain ImageView, while plus and minus are MaterialButtons. Changing
    // one of these layout views to another class makes its lookup fail.
    target.ivDeleteBtn = Utils.findRequiredViewAsType(source, R.id.order_summary_item_delete, "field 'ivDeleteBtn'", ImageView.class);
    target.mbPlusBtn = Utils.findRequiredViewAsType(source, R.id.order_summary_item_plus, "field 'mbPlusBtn'", MaterialButton.class);
    target.mbMinusBtn = Utils.findRequiredViewAsType(source, R.id.order_summary_item_minus, "field 'mbMinusBtn'", MaterialButton.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.order_summary_item_counter, "field 'tvCounter'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
