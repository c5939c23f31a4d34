/*
 * Builds the ticket rows of the order result list. setItems stores the items and requests a
 * rebuild on Epoxy's background handler. buildModels then makes a row for each ordered-item line
 * and skips fee lines. Row clicks log a ticket-view event where it applies and pass the item's
 * action to the callbacks.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderResultItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderResultItemModel;

import java.util.Collections;
import java.util.List;

public class OrderResultController extends EpoxyController {

  /**
   * Implemented by OrderResultActivity, which opens the action as a URL.
   */
  public interface OrderResultCallbacks {
    void onActionClick(String action);
  }

  private final OrderResultCallbacks callbacks;
  private List<OrderItem> items = Collections.emptyList();

  public OrderResultController(OrderResultCallbacks callbacks) {
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    this.callbacks = callbacks;
    setDebugLoggingEnabled(true);
  }


  @Override
  protected void buildModels() {
    for (int i = 0; i < items.size(); i++) {
      final OrderItem item = items.get(i);
      if (item.category.equalsIgnoreCase("item_pesanan")) {
        OrderResultItemEpoxyModel model = new OrderResultItemEpoxyModel();
        model.id(item.hashCode());
        model.setTitle(item.name);
        model.setSubtitle(item.unitName);
        // An action containing webview is labelled Lengkapi Data; any other action is labelled
        // Lihat Tiket.
        model.setButton(item.action.contains("webview") ? "Lengkapi Data" : "Lihat Tiket");
        model.setIconUrl(item.unitLabel);
        model.setClickListener(new OnModelClickListener<OrderResultItemEpoxyModel, OrderResultItemModel.Holder>() {
          @Override
          public void onClick(OrderResultItemEpoxyModel model, OrderResultItemModel.Holder holder, View view, int position) {
            // Only view-ticket clicks are logged, but every click forwards the action, so both
            // kinds open through the same callback.
            if (!item.action.contains("webview")) {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_VIEW_TICKET, null);
            }
            callbacks.onActionClick(item.action);
          }
        });
        model.addTo(this);
      }
    }
  }



  public void setItems(List<OrderItem> items) {
    this.items = items;
    requestModelBuild();
  }
}
