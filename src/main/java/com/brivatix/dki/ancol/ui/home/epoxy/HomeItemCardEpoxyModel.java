/*
 * Holds the data for one full-width home card: a title, a caption, an image URL with a drawable
 * placeholder, and a click listener. The setter names differ from the fields they fill: unitName
 * writes caption, image writes imageUrl and placeholder writes imageRes. Each setter returns this,
 * so a controller can chain them before calling addTo. The bind checks compare hashCode against
 * its value at add time, and equals decides whether a rebuilt card must be rebound.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for a full-width home card (promotion or hotel).
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class HomeItemCardEpoxyModel extends HomeItemCardModel
        implements GeneratedModel<HomeItemCardModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_item_card;
    }

    /**
     * Returns a new, empty holder on every call, so no holder is shared between two card views.
     */
    @Override
    protected HomeItemCardModel.Holder createNewHolder() {
        return new HomeItemCardModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HomeItemCardModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Runs after the card's bind. A bind that writes title, caption, imageUrl or imageRes, or that
     * sets or clears the listener, changes hashCode and fails this check. Replacing one listener
     * with another is not caught, because only presence is hashed.
     */
    @Override
    public void handlePostBind(HomeItemCardModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public HomeItemCardEpoxyModel image(String image) {
        onMutation();
        this.imageUrl = image;
        return this;
    }

    public HomeItemCardEpoxyModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * The drawable id goes into imageRes. It is compared as a plain int in equals and added to
     * hashCode unchanged, so any different id marks the card as changed.
     */
    public HomeItemCardEpoxyModel placeholder(@DrawableRes int placeholder) {
        onMutation();
        this.imageRes = placeholder;
        return this;
    }

    public HomeItemCardEpoxyModel unitName(String unitName) {
        onMutation();
        this.caption = unitName;
        return this;
    }

    public HomeItemCardEpoxyModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public HomeItemCardEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Lets the controller choose how many grid spans the card fills. It returns this typed as the
     * card model, so chaining can continue.
     */
    @Override
    public HomeItemCardEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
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
        if (!(o instanceof HomeItemCardEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemCardEpoxyModel that = (HomeItemCardEpoxyModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (imageRes != that.imageRes) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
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
        // imageRes enters the sum unchanged. With base hash h, all strings null, imageRes 5 and no
        // listener, the result is 31*(31*(31*(31*(31*h + 0) + 5) + 0) + 0) + 0.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + imageRes;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeItemCardModel_{"
                + "title=" + title
                + ", imageRes=" + imageRes
                + ", imageUrl=" + imageUrl
                + ", caption=" + caption
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
