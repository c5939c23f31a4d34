/*
 * Builds the Epoxy model for one card of the map carousel. Fluent setters fill the title, caption,
 * type label, type icon URL and drawable, image URL and click listener inherited from
 * CardMapItemModel, and each returns this for chaining. addTo registers the card and arms debug
 * validation; handlePreBind and handlePostBind then fail if the state changed after adding or
 * during the bind. equals and hashCode fold in these fields plus imageRes, so Epoxy's diff can
 * skip rebinding a card whose compared fields are unchanged.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for one card of the map carousel.
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class CardMapItemEpoxyModel extends CardMapItemModel
        implements GeneratedModel<CardMapItemModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_card_map_item;
    }

    @Override
    protected CardMapItemModel.Holder createNewHolder() {
        return new CardMapItemModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CardMapItemModel.Holder holder, int position) {
        // Fails when a setter ran between addTo and this bind, and names the adapter position in
        // the message.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CardMapItemModel.Holder holder, int position) {
        // No listeners are called here; the check only catches edits made while the card was being
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public CardMapItemEpoxyModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public CardMapItemEpoxyModel caption(String caption) {
        onMutation();
        this.caption = caption;
        return this;
    }

    /**
     * The type label is stored as typeText, the name that equals, hashCode and toString use.
     */
    public CardMapItemEpoxyModel type(String type) {
        onMutation();
        this.typeText = type;
        return this;
    }

    public CardMapItemEpoxyModel typeIconUrl(String typeIconUrl) {
        onMutation();
        this.typeIconUrl = typeIconUrl;
        return this;
    }

    /**
     * The drawable id passed as the placeholder is stored in typeIconRes.
     */
    public CardMapItemEpoxyModel placeholderTypeIcon(@DrawableRes int placeholderTypeIcon) {
        onMutation();
        this.typeIconRes = placeholderTypeIcon;
        return this;
    }

    public CardMapItemEpoxyModel imageUrl(String imageUrl) {
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public CardMapItemEpoxyModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public CardMapItemEpoxyModel id(long id) {
        // Returns this type so the id fits in the setter chain; the card's identity across
        // rebuilds comes from this value.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Arms the validation that handlePreBind and handlePostBind rely on, after super.addTo has
        // registered the card.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardMapItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CardMapItemEpoxyModel that = (CardMapItemEpoxyModel) o;
        if (typeText != null ? !typeText.equals(that.typeText) : that.typeText != null) {
            return false;
        }
        if (typeIconRes != that.typeIconRes) {
            return false;
        }
        if (typeIconUrl != null ? !typeIconUrl.equals(that.typeIconUrl) : that.typeIconUrl != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // imageRes and imageUrl are compared separately, so a change to either form of the card
        // image makes the models unequal.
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
        // The field order matches equals. Each step multiplies the running result by 31 and adds
        // the next field's hash, and int overflow simply wraps.
        int result = super.hashCode();
        result = 31 * result + (typeText != null ? typeText.hashCode() : 0);
        result = 31 * result + typeIconRes;
        result = 31 * result + (typeIconUrl != null ? typeIconUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + imageRes;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        // A present listener adds 1 and an absent one 0, so a running result of 2 becomes 31*2+1 =
        // 63 whatever the listener does.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field that equals compares, imageRes included, under its field name.
        return "CardMapItemModel_{"
                + "typeText=" + typeText
                + ", typeIconRes=" + typeIconRes
                + ", typeIconUrl=" + typeIconUrl
                + ", title=" + title
                + ", imageRes=" + imageRes
                + ", imageUrl=" + imageUrl
                + ", caption=" + caption
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
