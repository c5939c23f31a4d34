/*
 * Holds ticketed order items and, once attachUnits runs, the unit list used to label them by
 * matching unit id.
 */
package com.brivatix.dki.ancol.model.ticket;

import com.google.gson.annotations.SerializedName;
import com.brivatix.dki.ancol.model.RecreationUnit;

import java.util.List;

public class OrderWithUnits {
    @SerializedName("item_pesanans")
    public List<TicketOrder> items;

    public List<RecreationUnit> units;

    public void attachUnits(List<RecreationUnit> units) {
        // The list is kept by reference, so later changes to the caller's list show through units.
        this.units = units;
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
