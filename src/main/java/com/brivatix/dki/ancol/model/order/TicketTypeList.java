/*
 * Gson wrapper for the tikets array; attachUnits copies each matching unit's icon into
 * TicketType.unitLabel.
 */
package com.brivatix.dki.ancol.model.order;

import com.google.gson.annotations.SerializedName;
import com.brivatix.dki.ancol.model.RecreationUnit;

import java.util.List;

public class TicketTypeList {
    @SerializedName("tikets")
    public List<TicketType> tickets;

    public void attachUnits(List<RecreationUnit> units) {
        for (TicketType ticket : tickets) {
            for (RecreationUnit unit : units) {
                // Matches on unit id alone, unlike the name fallback in Order. tickets and units
                // must be non-null, and the first match wins.
                if (ticket.unitId == unit.id) {
                    ticket.unitLabel = unit.icon;
                    break;
                }
            }
        }
    }
}
