/*
 * Holds one icon tile: an encoded icon string, a drawable placeholder, a title and a click
 * listener. The clickListener setter takes an OnModelClickListener rather than a plain
 * View.OnClickListener, and stores it wrapped or, when given null, cleared. A controller chains
 * the setters before addTo, which records hashCode for the checks that run before and after each
 * bind. Its equals method compares encodedIcon, iconRes, title and listener presence.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for a home icon tile (recreation unit or facility category).
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class HomeItemIconEpoxyModel extends HomeItemIconModel
        implements GeneratedModel<HomeItemIconModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_item_icon;
    }

    /**
     * Returns a fresh holder each call, so tile views never share a holder.
     */
    @Override
    protected HomeItemIconModel.Holder createNewHolder() {
        return new HomeItemIconModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HomeItemIconModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(HomeItemIconModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Stores the string unchanged in encodedIcon. Because equals uses String.equals, two icon
     * strings that differ in a single character count as different tiles.
     */
    public HomeItemIconEpoxyModel icon(String icon) {
        onMutation();
        this.encodedIcon = icon;
        return this;
    }

    /**
     * Puts the drawable id into iconRes, which hashCode adds without transformation.
     */
    public HomeItemIconEpoxyModel placeholder(@DrawableRes int placeholder) {
        onMutation();
        this.iconRes = placeholder;
        return this;
    }

    public HomeItemIconEpoxyModel name(String name) {
        onMutation();
        this.title = name;
        return this;
    }

    /**
     * Every non-null call builds a new wrapper, so the stored listener is a different object after
     * each build even when the same callback is passed. Passing null leaves the tile without a
     * listener, which equals treats as a change from a tile that has one.
     */
    public HomeItemIconEpoxyModel clickListener(OnModelClickListener<HomeItemIconEpoxyModel, HomeItemIconModel.Holder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // Wrapped so the listener is handed this model, its holder and the adapter position.
            this.clickListener = new WrappedEpoxyModelClickListener<HomeItemIconEpoxyModel, HomeItemIconModel.Holder>(clickListener);
        }
        return this;
    }

    @Override
    public HomeItemIconEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the grid span callback and returns this typed as the icon model, so chaining can
     * continue.
     */
    @Override
    public HomeItemIconEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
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
        if (!(o instanceof HomeItemIconEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemIconEpoxyModel that = (HomeItemIconEpoxyModel) o;
        if (encodedIcon != null ? !encodedIcon.equals(that.encodedIcon) : that.encodedIcon != null) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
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
        // With base hash h, encodedIcon null, iconRes 7, title null and a listener set, the result
        // is 31*(31*(31*(31*h + 0) + 7) + 0) + 1.
        int result = super.hashCode();
        result = 31 * result + (encodedIcon != null ? encodedIcon.hashCode() : 0);
        result = 31 * result + iconRes;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeItemIconModel_{"
                + "encodedIcon=" + encodedIcon
                + ", iconRes=" + iconRes
                + ", title=" + title
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
