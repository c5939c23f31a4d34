/*
 * Builds the Epoxy model for a small facility row. The setters fill the inherited title, caption,
 * type label, type icon data, fallback icon resource and click listener; each runs onMutation
 * first and returns this. addTo arms debug validation when the model joins a controller.
 * handlePreBind, handlePostBind and unbind then check the state and call optional bound and
 * unbound listeners around each bind. equals and hashCode combine these fields with the base
 * model's, so Epoxy's diff can skip rebinding rows whose content has not changed.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for the small facility row. It follows the same change-check and listener pattern
 * as SmallListItemModel.
 */
public class ListItemFacilitySmallViewModel extends ListItemFacilitySmallViewEpoxy implements
        GeneratedModel<ListItemFacilitySmallViewEpoxy.Holder> {
    private OnModelBoundListener<ListItemFacilitySmallViewModel, ListItemFacilitySmallViewEpoxy.Holder> boundListener;
    private OnModelUnboundListener<ListItemFacilitySmallViewModel, ListItemFacilitySmallViewEpoxy.Holder> unboundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // After super.addTo registers the model, this arms the debug check that the validate calls
        // below rely on.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ListItemFacilitySmallViewEpoxy.Holder holder, int position) {
        OnModelBoundListener<ListItemFacilitySmallViewModel, ListItemFacilitySmallViewEpoxy.Holder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // The check runs after the bound listener, so if the listener edits any field folded into
        // hashCode, the check fails.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, ListItemFacilitySmallViewEpoxy.Holder holder, int position) {
        // Catches setter calls made after addTo but before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(ListItemFacilitySmallViewEpoxy.Holder holder) {
        // The unbound listener sees the holder only after the base unbind has run.
        super.unbind(holder);
        OnModelUnboundListener<ListItemFacilitySmallViewModel, ListItemFacilitySmallViewEpoxy.Holder> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * onMutation runs before each write. With validation on, an edit to a model already in a
     * controller is reported before the field changes.
     */
    public ListItemFacilitySmallViewModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public ListItemFacilitySmallViewModel setCaption(String caption) {
        onMutation();
        this.caption = caption;
        return this;
    }

    public ListItemFacilitySmallViewModel setType(String type) {
        onMutation();
        this.type = type;
        return this;
    }

    /**
     * This stores the value (Base64 image data) in typeIconData.
     */
    public ListItemFacilitySmallViewModel setTypeIconUrl(String typeIconUrl) {
        // The value is compared and hashed as typeIconData, and toString prints it under the label
        // typeIconUrl.
        onMutation();
        this.typeIconData = typeIconUrl;
        return this;
    }

    /**
     * The type icon resource shown when the type icon data fails to load.
     */
    public ListItemFacilitySmallViewModel setPlaceholder(int placeholder) {
        onMutation();
        this.typeIconResId = placeholder;
        return this;
    }

    public ListItemFacilitySmallViewModel setClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public ListItemFacilitySmallViewModel id(long id) {
        // Returns this type so the id can join a setter chain; this numeric id is what identifies
        // the row across rebuilds.
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_list_item_small_facility;
    }

    @Override
    protected ListItemFacilitySmallViewEpoxy.Holder createNewHolder() {
        return new ListItemFacilitySmallViewEpoxy.Holder();
    }

    /**
     * Listeners, including the click listener, are compared only by whether they are present.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListItemFacilitySmallViewModel)) {
            return false;
        }
        // Base fields such as the id are compared before this class's own fields.
        if (!super.equals(o)) {
            return false;
        }
        ListItemFacilitySmallViewModel that = (ListItemFacilitySmallViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (typeIconData != null ? !typeIconData.equals(that.typeIconData) : that.typeIconData != null) {
            return false;
        }
        // The fallback resource id is compared by value, so switching placeholder drawables alone
        // makes the models unequal.
        if (typeIconResId != that.typeIconResId) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // Each step multiplies the running result by 31 and adds the field's hash. With the base
        // part and both listener steps at 0, a title of "A" (hash 65) gives 31*0+65 = 65.
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (typeIconData != null ? typeIconData.hashCode() : 0);
        result = 31 * result + typeIconResId;
        // Swapping a listener for another non-null one leaves the hash unchanged, so neither the
        // bind checks nor the diff see that change.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels follow the setter names: typeIconData prints as typeIconUrl, and
        // typeIconResId prints as placeholder.
        return "ListItemFacilitySmallViewEpoxy_{"
                + "title=" + title
                + ", caption=" + caption
                + ", type=" + type
                + ", typeIconUrl=" + typeIconData
                + ", placeholder=" + typeIconResId
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
