/*
 * Resolves the seven views of an annual ticket card and stores them in
 * TicketAnnualItemModel.Holder for its bind. They run from the clickable ConstraintLayout to the
 * background, overlay and text views. ButterKnife invokes the constructor once per holder with the
 * card's root view.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TicketAnnualItemModel$Holder_ViewBinding implements Unbinder {
  public TicketAnnualItemModel$Holder_ViewBinding(final TicketAnnualItemModel.Holder target,
      View source) {
    // The root layout is the click target. The lookup demands a ConstraintLayout, so a root of
    // another type in the layout throws here.
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_layout, "field 'clLayout'", ConstraintLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_bg, "field 'ivBackground'", ImageView.class);
    target.ivBgOverlay = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_bg_overlay, "field 'ivBgOverlay'", ImageView.class);
    target.tvRecreationName = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_recreation_name, "field 'tvRecreationName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_number, "field 'tvNumber'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.ticket_annual_item_expired, "field 'tvExpired'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
