/*
 * Builds the order-line rows of the details list. setItems stores the order's items and asks for a
 * rebuild. buildModels then turns each ordered-item line into a row with name, unit, icon,
 * formatted price and ticket count, and skips fee lines.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderDetailsItemEpoxyModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class OrderDetailsController extends EpoxyController {

  private List<OrderItem> items = Collections.emptyList();

  public OrderDetailsController() {
    // Model building and diffing both run on Epoxy's background handler, so buildModels runs off
    // the main thread.
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    setDebugLoggingEnabled(true);
  }

  @Override
  protected void buildModels() {
    for (int i = 0; i < items.size(); i++) {
      OrderItem item = items.get(i);
      if (item.category.equalsIgnoreCase("item_pesanan")) {
        OrderDetailsItemEpoxyModel model = new OrderDetailsItemEpoxyModel();
        model.id(item.hashCode());
        model.setTitle(item.name);
        model.setSubtitle(item.unitName);
        model.setIconUrl(item.unitLabel);
        model.setPrice(FormatUtils.formatRupiah(item.price));
        model.setTotalTicket(String.format(Locale.getDefault(), "%d tiket", item.totalItems));
        model.addTo(this);
      }
    }
  }

  public void setItems(List<OrderItem> items) {
    this.items = items;
    requestModelBuild();
  }



}
