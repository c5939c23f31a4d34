/*
 * Holds one horizontal icon row: text, an encoded image string, a drawable placeholder and a plain
 * click listener. The builder names map onto different fields: name fills text, icon fills
 * encodedImage and placeholder fills imageRes. A controller chains the setters and then calls
 * addTo, which records hashCode so that the checks before and after each bind can detect later
 * edits. Its equals method compares the three data fields and listener presence to decide whether
 * a rebuilt row needs rebinding.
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
 * Epoxy model for a horizontal home icon row (restaurant area).
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class HomeItemIconHorizontalEpoxyModel extends HomeItemIconHorizontalModel
        implements GeneratedModel<HomeItemIconHorizontalModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_item_icon_horizontal;
    }

    /**
     * Each call builds a separate holder, so row views never share one.
     */
    @Override
    protected HomeItemIconHorizontalModel.Holder createNewHolder() {
        return new HomeItemIconHorizontalModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HomeItemIconHorizontalModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * A bind that changes encodedImage, imageRes or text, or that sets or clears the listener,
     * alters hashCode and makes this check fail.
     */
    @Override
    public void handlePostBind(HomeItemIconHorizontalModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Writes the label into text. Null is allowed and is equal only to another null.
     */
    public HomeItemIconHorizontalEpoxyModel name(String name) {
        onMutation();
        this.text = name;
        return this;
    }

    /**
     * Stores the icon string unchanged in encodedImage. A string that differs in any character
     * counts as a new image.
     */
    public HomeItemIconHorizontalEpoxyModel icon(String icon) {
        onMutation();
        this.encodedImage = icon;
        return this;
    }

    public HomeItemIconHorizontalEpoxyModel placeholder(@DrawableRes int placeholder) {
        onMutation();
        this.imageRes = placeholder;
        return this;
    }

    public HomeItemIconHorizontalEpoxyModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public HomeItemIconHorizontalEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The base class maps the key to a long id. Identical keys give identical ids, so keys must
     * differ between rows of one build.
     */
    @Override
    public HomeItemIconHorizontalEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HomeItemIconHorizontalEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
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
        if (!(o instanceof HomeItemIconHorizontalEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemIconHorizontalEpoxyModel that = (HomeItemIconHorizontalEpoxyModel) o;
        if (encodedImage != null ? !encodedImage.equals(that.encodedImage) : that.encodedImage != null) {
            return false;
        }
        if (imageRes != that.imageRes) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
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
        // Hashes in the same order equals compares. With base hash h, encodedImage null, imageRes
        // 4, text null and no listener, the result is 31*(31*(31*(31*h + 0) + 4) + 0) + 0.
        int result = super.hashCode();
        result = 31 * result + (encodedImage != null ? encodedImage.hashCode() : 0);
        result = 31 * result + imageRes;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeItemIconHorizontalModel_{"
                + "encodedImage=" + encodedImage
                + ", imageRes=" + imageRes
                + ", text=" + text
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
