/*
 * Gson response pairing promotions with recreation units, plus a lookup that turns one promo's
 * unit ids into unit names.
 */
package com.brivatix.dki.ancol.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PromoResponse {

    @SerializedName("unit_rekreasis")
    public List<RecreationUnit> units;
    @SerializedName("promosis")
    public List<Promo> promos;

    /**
     * Finds the first promo with promoId, then for each of its unitIds in order appends the name
     * of every unit with that id. Example: unitIds [3, 1] and units 1 "A", 3 "B" give ["B", "A"].
     * An unknown promoId yields an empty list.
     */
    public List<String> getUnitNamesForPromo(int promoId) {
        List<String> names = new ArrayList<>();
        for (Promo promo : promos) {
            if (promoId == promo.id) {
                for (Integer unitId : promo.unitIds) {
                    for (RecreationUnit unit : units) {
                        // Unboxes the Integer for the comparison, so a null entry in unitIds
                        // throws NullPointerException.
                        if (unitId == unit.id) {
                            names.add(unit.name);
                        }
                    }
                }
                break;
            }
        }
        return names;
    }
}
