/*
 * Describes one selectable filter tag for an Epoxy-built list. A controller chains the setters to
 * fill text, active and clickListener, and then calls addTo to register the model. Before and
 * after each bind, the model checks that its hashCode still matches the value recorded at add
 * time. Its equals method decides whether a rebuilt tag counts as changed.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for one filter tag of the filter row.
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class FilterTagEpoxyModel extends FilterTagItemModel
        implements GeneratedModel<FilterTagItemModel.Holder>, ItemModelMarker {

    /**
     * Epoxy uses a model's layout as its default view type, so every filter tag shares one view
     * type and can reuse the others' views.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_filter_tag_item;
    }

    @Override
    protected FilterTagItemModel.Holder createNewHolder() {
        return new FilterTagItemModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, FilterTagItemModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(FilterTagItemModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public FilterTagEpoxyModel setTitle(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    /**
     * Stores the flag in the active field. Flipping it changes both equals and hashCode, so the
     * tag counts as changed and the bind checks see the new value.
     */
    public FilterTagEpoxyModel setSelected(boolean active) {
        onMutation();
        this.active = active;
        return this;
    }

    public FilterTagEpoxyModel setClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public FilterTagEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The base class turns a string key into a long id. Equal keys give equal ids, so each key
     * should be unique within one build.
     */
    @Override
    public FilterTagEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FilterTagEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FilterTagEpoxyModel that = (FilterTagEpoxyModel) o;
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (active != that.active) {
            return false;
        }
        // Listeners count by presence only; a new lambda on every build must not force a rebind.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal tags hash equal. With base hash h, text null,
        // active true and a listener set, the result is 31*(31*(31*h + 0) + 1) + 1.
        int result = super.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the listener object itself, whereas equals and hashCode only see whether one is
        // set.
        return "FilterTagItemModel_{"
                + "text=" + text
                + ", active=" + active
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
