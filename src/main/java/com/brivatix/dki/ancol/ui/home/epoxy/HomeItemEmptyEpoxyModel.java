/*
 * Supplies a blank cell for the home grid. It declares no fields and binds no data, so its
 * equality, hash and bind checks rest only on inherited EpoxyModel state.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

/**
 * Empty grid cell that pads an incomplete row of home cards; it binds nothing, so only its id and
 * span size matter.
 */
public class HomeItemEmptyEpoxyModel extends EpoxyModel<View>
        implements GeneratedModel<View>, ItemModelMarker {

    /**
     * The model is typed on plain View with no holder, so handlePreBind and handlePostBind receive
     * the inflated root view directly.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_item_empty;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, View view, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HomeItemEmptyEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HomeItemEmptyEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The callback decides how many grid spans the blank cell fills. The method returns this typed
     * as the empty model so calls can chain.
     */
    @Override
    public HomeItemEmptyEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "HomeItemEmptyModel_{}" + super.toString();
    }
}
