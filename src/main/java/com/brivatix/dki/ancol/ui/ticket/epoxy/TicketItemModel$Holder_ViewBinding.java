/*
 * Binds the eight views of a ticket row to TicketItemModel.Holder fields after the layout is
 * inflated. The model then sets the texts, the icon, the status visibility and the row width. The
 * constructor takes the holder and the row root and runs every lookup at once.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TicketItemModel$Holder_ViewBinding implements Unbinder {
  public TicketItemModel$Holder_ViewBinding(final TicketItemModel.Holder target,
      View source) {
    // clRoot receives the fixed width. vLayout is looked up as a plain View because the model only
    // sets its click listener.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.ticket_item_root, "field 'clRoot'", ConstraintLayout.class);
    target.vLayout = Utils.findRequiredView(source, R.id.ticket_item_layout, "field 'vLayout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ticket_item_img, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ticket_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.ticket_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.ticket_item_date, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.ticket_item_total, "field 'tvTotal'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.ticket_item_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
