/*
 * Holds the data for one small home card. The builder names map onto different fields: name fills
 * title, label fills caption, logo fills imageUrl and placeholder fills imageRes. A controller
 * chains these setters and then calls addTo, which records hashCode for the checks that run before
 * and after each bind. Its equals method compares the four data fields plus listener presence to
 * decide whether a rebuilt card needs rebinding.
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
 * Epoxy model for a small home card (restaurant).
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class HomeItemCardMiniEpoxyModel extends HomeItemCardMiniModel
        implements GeneratedModel<HomeItemCardMiniModel.Holder>, ItemModelMarker {

    /**
     * Epoxy uses this layout as the model's default view type, so mini cards reuse only views
     * inflated for other mini cards.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_home_item_card_mini;
    }

    /**
     * Each call creates a separate holder, so no state is shared between mini card views.
     */
    @Override
    protected HomeItemCardMiniModel.Holder createNewHolder() {
        return new HomeItemCardMiniModel.Holder();
    }

    /**
     * Fails if any hashed field changed between addTo and this bind. Such a change means the
     * controller or another caller edited the model after adding it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, HomeItemCardMiniModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(HomeItemCardMiniModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Writes the shown name into title. Null is allowed, and equals treats null only as equal to
     * another null.
     */
    public HomeItemCardMiniEpoxyModel name(String name) {
        onMutation();
        this.title = name;
        return this;
    }

    public HomeItemCardMiniEpoxyModel label(String label) {
        onMutation();
        this.caption = label;
        return this;
    }

    /**
     * Writes the logo into imageUrl, which equals compares with String.equals, so any textual
     * difference counts as a change.
     */
    public HomeItemCardMiniEpoxyModel logo(String logo) {
        onMutation();
        this.imageUrl = logo;
        return this;
    }

    public HomeItemCardMiniEpoxyModel placeholder(@DrawableRes int placeholder) {
        onMutation();
        this.imageRes = placeholder;
        return this;
    }

    public HomeItemCardMiniEpoxyModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public HomeItemCardMiniEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The base class turns the key into a long id. Equal keys give equal ids, so keys should be
     * unique among the models of one build.
     */
    @Override
    public HomeItemCardMiniEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HomeItemCardMiniEpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers the model, then records its hashCode for handlePreBind and handlePostBind to
        // compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeItemCardMiniEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeItemCardMiniEpoxyModel that = (HomeItemCardMiniEpoxyModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (imageRes != that.imageRes) {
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
        // The fields are hashed in the order equals checks them. With base hash h, title null,
        // caption null, imageUrl null, imageRes 3 and a listener, the result is
        // 31*(31*(31*(31*(31*h + 0) + 0) + 0) + 3) + 1.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + imageRes;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeItemCardMiniModel_{"
                + "title=" + title
                + ", caption=" + caption
                + ", imageUrl=" + imageUrl
                + ", imageRes=" + imageRes
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
