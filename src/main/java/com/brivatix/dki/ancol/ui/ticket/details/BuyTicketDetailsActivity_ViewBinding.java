/*
 * Connects BuyTicketDetailsActivity to its layout by finding each required view in the source
 * view, checking its type and assigning it to the activity's field. It attaches no listeners, and
 * ButterKnife.bind in onCreate creates it before bindTicket reads the fields.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class BuyTicketDetailsActivity_ViewBinding implements Unbinder {
  public BuyTicketDetailsActivity_ViewBinding(BuyTicketDetailsActivity target, View source) {
    // A missing id or a view of the wrong type throws, with the field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ticket_buy_details_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.ticket_buy_details_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.ticket_buy_details_price, "field 'tvPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ticket_buy_details_description, "field 'tvDescription'",
        TextView.class);
    target.tvDescriptionCaption = Utils.findRequiredViewAsType(source, R.id.ticket_buy_details_description_caption, "field 'tvDescriptionCaption'", TextView.class);
    target.ivRecreation = Utils.findRequiredViewAsType(source, R.id.ticket_buy_details_img, "field 'ivRecreation'", ImageView.class);
  }

  /**
   * Unbinding does nothing; the fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}
