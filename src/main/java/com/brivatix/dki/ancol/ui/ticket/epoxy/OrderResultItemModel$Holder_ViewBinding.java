/*
 * Looks up the views of an order result row inside its inflated layout and stores them in the
 * holder's fields, so the model's bind can fill them. ButterKnife calls the constructor with the
 * holder and the row's root view.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class OrderResultItemModel$Holder_ViewBinding implements Unbinder {
  public OrderResultItemModel$Holder_ViewBinding(final OrderResultItemModel.Holder target,
      View source) {
    // Each lookup throws an exception naming the quoted field when the id is absent from the
    // layout or the view has another type.
    target.ivRecreation = Utils.findRequiredViewAsType(source, R.id.order_result_item_img, "field 'ivRecreation'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.order_result_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.order_result_item_title, "field 'tvTitle'", TextView.class);
    target.mbButton = Utils.findRequiredViewAsType(source, R.id.order_result_item_button, "field 'mbButton'", MaterialButton.class);
    target.vDivider = Utils.findRequiredView(source, R.id.order_result_item_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
  }
}
