/*
 * An Epoxy controller that turns a list of ListItemSmallData into one clickable model per item.
 * setItems stores the list and asks for a rebuild. Clicks report the item's title and URL to the
 * Callbacks given at construction.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.brivatix.dki.ancol.R;

import java.util.Collections;
import java.util.List;

public class ListItemSmallViewController extends EpoxyController {

    public interface Callbacks {
        void onItemClick(String title, String url);
    }

    /**
     * Starts as an empty list, so a build before setItems produces no models.
     */
    private List<ListItemSmallData> items = Collections.emptyList();
    private final Callbacks callbacks;

    ListItemSmallViewController(Callbacks callbacks) {
        // Both model building and diffing run on Epoxy's async background handler, so buildModels
        // runs off the main thread.
        super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
        this.callbacks = callbacks;
        setDebugLoggingEnabled(true);
    }

    @Override
    protected void buildModels() {
        for (ListItemSmallData item : items) {
            SmallListItemModel model = new SmallListItemModel();
            // The model id comes from the item's hashCode, so two items with equal hash codes get
            // the same id.
            model.id(item.hashCode());
            model.setTitle(item.getTitle());
            model.setSubtitle(item.getSubtitle());
            model.setImageUrl(item.getImageUrl());
            model.setType(item.getType());
            model.setTypeIconUrl(item.getTypeIconUrl());
            model.setPlaceholder(R.drawable.placeholder_wahana_promosi_resto);
            // Each listener captures its own item, so a tap reports that row's title and URL.
            model.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbacks.onItemClick(item.getTitle(), item.getUrl());
                }
            });

            model.addTo(this);
        }
    }

    /**
     * The list is stored by reference, not copied. requestModelBuild schedules buildModels to read
     * it later.
     */
    public void setItems(List<ListItemSmallData> items) {
        this.items = items;
        requestModelBuild();
    }

}
