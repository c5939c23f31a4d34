/*
 * Turns a stored list of facilities and a stored list of plain items into Epoxy rows on a
 * background thread. setItems or setNoFilterItems stores a list together with a category and
 * requests a rebuild; buildModels then adds the facility rows first and the plain item rows after
 * them. An empty-state row is added only when both lists are empty. A facility row uses one of two
 * layouts, chosen by the category name. Every row click logs an analytics event with the row's
 * names and then hands an id to DetailsCallbacks. Both setters write the same category field, so
 * the setter called last decides it for every row.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.component.ListItemFacilitySmallViewModel;
import com.brivatix.dki.ancol.ui.component.SmallListItemModel;

import java.util.Collections;
import java.util.List;

public class DetailsListMapController extends EpoxyController {

    /**
     * Receives row selections. Clicking a row only logs an event and reports through this object;
     * it never changes the stored lists.
     */
    private final DetailsCallbacks callbacks;
    /**
     * Both lists start as empty lists rather than null, so the loops in buildModels can run before
     * either setter has been called.
     */
    private List<Facility> items = Collections.emptyList();
    private List<ListViewModel.ListItem> noFilterItems = Collections.emptyList();
    /**
     * When this is an empty string, the empty-state text takes the category name instead.
     */
    private String emptyTitle;
    /**
     * Shared by facility rows and plain item rows. It is used as a fallback subtitle or caption,
     * and as the source of the type name and icon.
     */
    private RecreationUnit category;

    DetailsListMapController(DetailsCallbacks callbacks, String emptyTitle) {
        // Model building and diffing both run on Epoxy's async background handler, so buildModels
        // runs off the main thread.
        super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
        this.callbacks = callbacks;
        this.emptyTitle = emptyTitle;
        setDebugLoggingEnabled(true);
    }

    @Override
    protected void buildModels() {
        ErrorEmptyViewModel emptyViewModel = new ErrorEmptyViewModel();
        emptyViewModel.id("empty");
        // For example, emptyTitle "" with a category named X gives "X tidak tersedia"; any
        // non-empty emptyTitle is used instead of the category name.
        emptyViewModel.text((emptyTitle.isEmpty() ? category.name : emptyTitle) + " tidak tersedia");
        // The model is created on every build, but addIf adds it only when both lists are empty,
        // so rows in either list hide it.
        emptyViewModel.addIf(items.isEmpty() && noFilterItems.isEmpty(), this);
        for (Facility item : items) {
            // Restaurants get the image list item, all other facilities the small facility item
            if (category.name.equalsIgnoreCase("restoran")) {
                SmallListItemModel itemModel = new SmallListItemModel();
                // Each row's id comes from the item's hashCode, and Epoxy uses that id to match
                // rows between rebuilds.
                itemModel.id(item.hashCode());
                itemModel.setTitle(item.name);
                // As in the other branch, a restaurant without a unit falls back to the category.
                itemModel.setSubtitle((item.unit == null ? category : item.unit).name);
                itemModel.setImageUrl(item.logo);
                itemModel.setType(category.name);
                itemModel.setTypeIconUrl(category.icon);
                itemModel.setPlaceholderTypeIcon(R.drawable.ic_resto_accent_12dp);
                itemModel.setPlaceholder(R.drawable.placeholder_resto);
                itemModel.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("facility_name", item.name);
                        bundle.putString("facility_type", category.name);
                        bundle.putString("recreation_unit_name", (item.unit == null ? category : item.unit).name);
                        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_FACILITY_DETAILS, bundle);
                        callbacks.onFacilitySelected(item.id);
                    }
                });
                itemModel.addTo(this);
            } else {
                ListItemFacilitySmallViewModel model = new ListItemFacilitySmallViewModel();
                model.id(item.hashCode());
                model.setTitle(item.name);
                model.setCaption((item.unit == null ? category : item.unit).name);
                // A facility with a unit takes its type name and icon from the controller's
                // category. A facility without one uses its own category. For example, an item in
                // unit U gets caption U.name and type category.name, while an item with no unit
                // gets caption category.name and type item.category.name.
                model.setType((item.unit != null ? category : item.category).name);
                model.setTypeIconUrl((item.unit != null ? category : item.category).icon);
                model.setPlaceholder(R.drawable.ic_fasilitas_accent_12dp);
                model.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("facility_name", item.name);
                        // The analytics values make the same unit and category choices as the
                        // row's caption and type, so the logged names match what was shown.
                        bundle.putString("facility_type", (item.unit != null ? category : item.category).name);
                        bundle.putString("recreation_unit_name", (item.unit == null ? category : item.unit).name);
                        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_FACILITY_DETAILS, bundle);
                        callbacks.onFacilitySelected(item.id);
                    }
                });
                model.addTo(this);
            }
        }
        // These rows come after all facility rows, and the restaurant check does not apply to
        // them.
        for (ListViewModel.ListItem item : noFilterItems) {
            SmallListItemModel itemModel = new SmallListItemModel();
            itemModel.id(item.hashCode());
            itemModel.setTitle(item.name);
            // Rows without a filter all show the shared category as their subtitle.
            itemModel.setSubtitle(category.name);
            itemModel.setImageUrl(item.imageUrl);
            itemModel.setPlaceholder(R.drawable.placeholder_fasilitas);
            itemModel.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recreation_unit_name", category.name);
                    bundle.putString("wahana_name", item.name);
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_WAHANA_DETAIL, bundle);
                    // Plain items go to onItemSelected with both id and url, while facilities go
                    // to onFacilitySelected with only their id.
                    callbacks.onItemSelected(item.itemId, item.url);
                }
            });
            itemModel.addTo(this);
        }
    }

    /**
     * Replaces only the facility list and the category. noFilterItems is kept, so rows set earlier
     * by the other setter still show after the rebuild.
     */
    public void setItems(List<Facility> items, RecreationUnit category) {
        this.items = items;
        this.category = category;
        requestModelBuild();
    }

    /**
     * Replaces only the plain item list and the category; the facility list is kept. The category
     * given here also becomes the one used by facility rows.
     */
    public void setNoFilterItems(List<ListViewModel.ListItem> items, RecreationUnit category) {
        this.noFilterItems = items;
        this.category = category;
        requestModelBuild();
    }

    /**
     * Implemented by the screen that owns the controller, so it can navigate to the detail of
     * whatever was clicked.
     */
    public interface DetailsCallbacks {
        void onItemSelected(int itemId, String url);
        void onFacilitySelected(int facilityId);
    }
}
