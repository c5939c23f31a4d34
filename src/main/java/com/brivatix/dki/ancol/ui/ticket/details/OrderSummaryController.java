/*
 * Turns the order item list into Epoxy row models and reports row button clicks back to the host
 * by adapter position. setItems swaps the list and schedules a rebuild; buildModels then runs on
 * Epoxy's background handler and adds one row for each item whose category matches, skipping the
 * rest.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderSummaryItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderSummaryItemModel;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Collections;
import java.util.List;

public class OrderSummaryController extends EpoxyController {
    private final Callbacks callbacks;
    /**
     * Starts empty, so a build that runs before setItems yields no rows instead of failing on
     * null.
     */
    private List<OrderItem> items = Collections.emptyList();

    public OrderSummaryController(Callbacks callbacks) {
        // Model building and diffing both run on Epoxy's shared background thread, so buildModels
        // never runs on the main thread, and a list passed to setItems should not be changed
        // afterwards.
        super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
        setDebugLoggingEnabled(true);

        this.callbacks = callbacks;
    }

    @Override
    protected void buildModels() {
        for (int i = 0; i < items.size(); i++) {
            OrderItem item = items.get(i);
            // The category is compared ignoring case. Because other items are skipped, a row's
            // position can differ from its list index: for items [other, item_pesanan], the single
            // row sits at position 0 but holds list index 1.
            if (item.category.equalsIgnoreCase("item_pesanan")) {
                OrderSummaryItemEpoxyModel model = new OrderSummaryItemEpoxyModel();
                // The id comes from the item's hashCode, which Epoxy uses to match rows between
                // builds when diffing.
                model.id(item.hashCode());
                model.setTitle(item.name);
                model.setSubtitle(item.unitName);
                model.setIconUrl(item.unitLabel);
                model.setPrice(FormatUtils.formatRupiah(item.price));
                model.setCounter(item.totalItems);
                model.setDeleteClickListener(new OnModelClickListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder>() {
                    @Override
                    public void onClick(OrderSummaryItemEpoxyModel model, OrderSummaryItemModel.Holder object, View view, int position) {
                        callbacks.onItemDelete(position);
                    }
                });
                model.setAddClickListener(new OnModelClickListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder>() {
                    @Override
                    public void onClick(OrderSummaryItemEpoxyModel model, OrderSummaryItemModel.Holder object, View view, int position) {
                        callbacks.onItemAdd(position);
                    }
                });
                model.setRemoveClickListener(new OnModelClickListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder>() {
                    @Override
                    public void onClick(OrderSummaryItemEpoxyModel model, OrderSummaryItemModel.Holder object, View view, int position) {
                        callbacks.onItemRemove(position);
                    }
                });
                model.addTo(this);
            }
        }
    }

    /**
     * requestModelBuild coalesces calls, so several setItems calls in quick succession lead to one
     * build with the latest list.
     */
    public void setItems(List<OrderItem> items) {
        this.items = items;
        requestModelBuild();
    }

    /**
     * Implemented by the host; each method receives the clicked row's adapter position.
     */
    public interface Callbacks {
        void onItemRemove(int position);

        void onItemAdd(int position);

        void onItemDelete(int position);
    }
}
