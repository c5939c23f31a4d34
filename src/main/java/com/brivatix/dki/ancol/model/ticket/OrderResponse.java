/*
 * Gson-mapped response holding orders, ticketed order items and the recreation units used to label
 * those items.
 */
package com.brivatix.dki.ancol.model.ticket;

import com.google.gson.annotations.SerializedName;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.order.Order;

import java.util.List;

public class OrderResponse {
    @SerializedName("orders")
    public List<Order> orders;

    @SerializedName("item_pesanans")
    public List<TicketOrder> items;

    @SerializedName("unit_rekreasi")
    public List<RecreationUnit> units;

    /**
     * Uses this response's own units field, so both items and units must be present. Each item
     * takes the icon of the first unit with the same id, otherwise its unitLabel is unchanged.
     */
    public void attachUnits() {
        for (TicketOrder item : items) {
            for (RecreationUnit unit : units) {
                if (item.unitId == unit.id) {
                    item.unitLabel = unit.icon;
                    break;
                }
            }
        }
    }
}
