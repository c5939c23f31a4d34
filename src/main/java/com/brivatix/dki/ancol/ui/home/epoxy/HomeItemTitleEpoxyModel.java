/*
 * Holds one home section header: a title, plus a filter button whose visibility, label and click
 * listener are set separately. A controller chains these setters and then calls addTo, which
 * records hashCode for the checks that run before and after each bind. Its equals method compares
 * title, filterText, filterVisible and listener presence, so a header counts as changed whenever
 * any of them differs.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for a home section header with its optional filter button.
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class HomeItemTitleEpoxyModel extends HomeItemTitleModel
        implements GeneratedModel<HomeItemTitleModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_item_title;
    }

    /**
     * Returns a new holder each call, so header views never share one.
     */
    @Override
    protected HomeItemTitleModel.Holder createNewHolder() {
        return new HomeItemTitleModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HomeItemTitleModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(HomeItemTitleModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Stores the flag in filterVisible. As a boolean it adds 1 or 0 to hashCode, so showing or
     * hiding the filter changes the hash.
     */
    public HomeItemTitleEpoxyModel showFilter(boolean showFilter) {
        onMutation();
        this.filterVisible = showFilter;
        return this;
    }

    /**
     * Writes the filter label into filterText. Null is allowed and is equal only to another null.
     */
    public HomeItemTitleEpoxyModel filterName(String filterName) {
        onMutation();
        this.filterText = filterName;
        return this;
    }

    public HomeItemTitleEpoxyModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Stores the listener for the filter button in clickListener. Only whether one is set reaches
     * equals and hashCode.
     */
    public HomeItemTitleEpoxyModel filterClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public HomeItemTitleEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HomeItemTitleEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HomeItemTitleEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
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
        if (!(o instanceof HomeItemTitleEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemTitleEpoxyModel that = (HomeItemTitleEpoxyModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (filterText != null ? !filterText.equals(that.filterText) : that.filterText != null) {
            return false;
        }
        if (filterVisible != that.filterVisible) {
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
        // With base hash h, title null, filterText null, filterVisible true and a listener set,
        // the result is 31*(31*(31*(31*h + 0) + 0) + 1) + 1.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (filterText != null ? filterText.hashCode() : 0);
        result = 31 * result + (filterVisible ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeItemTitleModel_{"
                + "title=" + title
                + ", filterText=" + filterText
                + ", filterVisible=" + filterVisible
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
