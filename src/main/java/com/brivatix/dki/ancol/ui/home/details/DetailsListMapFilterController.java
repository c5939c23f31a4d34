/*
 * Builds a row of filter tags. A leading tag with id -1 comes first, followed by one tag per unit,
 * and the tag whose id equals selectedId is marked selected. A click only reports the tag's id to
 * FilterCallbacks. The highlight moves only when the owner calls setSelectedItem, which triggers a
 * rebuild.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.ui.home.epoxy.FilterTagEpoxyModel;

import java.util.Collections;
import java.util.List;

public class DetailsListMapFilterController extends EpoxyController {

    private final FilterCallbacks callbacks;
    private List<RecreationUnit> items = Collections.emptyList();
    /**
     * Starts at -1, so the leading tag shows as selected before any choice has been made.
     */
    private int selectedId = -1;

    DetailsListMapFilterController(FilterCallbacks callbacks) {
        super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
        this.callbacks = callbacks;
        setDebugLoggingEnabled(true);
    }

    @Override
    protected void buildModels() {
        // -1 stands for the "all" filter
        FilterTagEpoxyModel tagModel = new FilterTagEpoxyModel();
        tagModel.id("all");
        tagModel.setTitle("Semua");
        // For example, with selectedId 7 the leading tag is unselected and the unit whose id is 7
        // is selected. If no unit has id 7, no tag is selected.
        tagModel.setSelected(selectedId == -1);
        tagModel.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click does not change selectedId here; the owner has to call
                // setSelectedItem for the highlight to follow.
                callbacks.onFilterSelected(-1);
            }
        });
        tagModel.addTo(this);
        for (RecreationUnit unit : items) {
            FilterTagEpoxyModel model = new FilterTagEpoxyModel();
            model.id(unit.hashCode());
            model.setTitle(unit.name);
            model.setSelected(unit.id == selectedId);
            model.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbacks.onFilterSelected(unit.id);
                }
            });
            model.addTo(this);
        }
    }

    /**
     * Returns the stored list itself, so the owner can look up a unit by the id reported in a
     * click.
     */
    public List<RecreationUnit> getItems() {
        return items;
    }

    /**
     * selectedId is left as it was, so a rebuild with a new list highlights whichever new unit has
     * the old id, if any.
     */
    public void setItems(List<RecreationUnit> items) {
        this.items = items;
        requestModelBuild();
    }

    public void setSelectedItem(int selected) {
        this.selectedId = selected;
        requestModelBuild();
    }

    public interface FilterCallbacks {
        void onFilterSelected(int id);
    }
}
