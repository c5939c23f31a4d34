/*
 * Binds a small list row through Epoxy: an image, title, subtitle, type label, type icon, two
 * placeholder resources and a click listener, all held in fields of ListItemSmallViewEpoxy.
 * handlePreBind and handlePostBind check that no setter ran after the model was added. The
 * optional bound and unbound listeners are told after bind and after unbind. equals and hashCode
 * feed Epoxy's diffing, so they decide when a changed model causes a rebind.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for the small list item. Each setter records a change through onMutation() before
 * writing its field, so the model can tell when it was altered after being added to a controller.
 */
public class SmallListItemModel extends ListItemSmallViewEpoxy implements
        GeneratedModel<ListItemSmallViewEpoxy.Holder>, ContentMarker {
    /**
     * equals and hashCode use only whether this listener is set, not which listener it is.
     */
    private OnModelBoundListener<SmallListItemModel, ListItemSmallViewEpoxy.Holder> boundListener;
    private OnModelUnboundListener<SmallListItemModel, ListItemSmallViewEpoxy.Holder> unboundListener;

    /**
     * The superclass adds the model to the controller first, then addWithDebugValidation(controller)
     * runs its own follow-up with the same controller.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ListItemSmallViewEpoxy.Holder holder, int position) {
        // Read into a local once, so the null check and the call use the same reference.
        OnModelBoundListener<SmallListItemModel, ListItemSmallViewEpoxy.Holder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a listener that calls a setter is reported by this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, ListItemSmallViewEpoxy.Holder holder, int position) {
        // Runs before the view is bound, so a setter called between addTo and binding is reported
        // here rather than during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(ListItemSmallViewEpoxy.Holder holder) {
        // The unbound listener runs only after the superclass unbind has returned.
        super.unbind(holder);
        OnModelUnboundListener<SmallListItemModel, ListItemSmallViewEpoxy.Holder> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * Every setter calls onMutation() before it assigns, so any later change, including setting null, is
     * caught by the pre-bind and post-bind checks.
     */
    public SmallListItemModel setImageUrl(String imageUrl) {
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public SmallListItemModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public SmallListItemModel setSubtitle(String subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public SmallListItemModel setType(String type) {
        onMutation();
        this.type = type;
        return this;
    }

    public SmallListItemModel setTypeIconUrl(String typeIconUrl) {
        onMutation();
        // The URL argument is stored in typeIconData, and toString prints that field under the
        // label typeIconUrl.
        this.typeIconData = typeIconUrl;
        return this;
    }

    public SmallListItemModel setPlaceholder(int placeholder) {
        onMutation();
        // The placeholder argument goes into imageResId, and setPlaceholderTypeIcon fills
        // typeIconResId in the same way.
        this.imageResId = placeholder;
        return this;
    }

    public SmallListItemModel setPlaceholderTypeIcon(int placeholderTypeIcon) {
        onMutation();
        this.typeIconResId = placeholderTypeIcon;
        return this;
    }

    public SmallListItemModel setClickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // view_list_item_small is the layout Epoxy inflates for this model when no other layout is
        // set.
        return R.layout.view_list_item_small;
    }

    @Override
    public SmallListItemModel id(long id) {
        // Only forwards to the superclass and returns this type, so the id can be chained with the
        // setters.
        super.id(id);
        return this;
    }

    @Override
    protected ListItemSmallViewEpoxy.Holder createNewHolder() {
        return new ListItemSmallViewEpoxy.Holder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SmallListItemModel)) {
            return false;
        }
        // The superclass comparison runs first, and a mismatch there ends the check.
        if (!super.equals(o)) {
            return false;
        }
        SmallListItemModel that = (SmallListItemModel) o;
        // Listeners count as equal when both are set or both are null. Two different non-null
        // click listeners therefore leave the models equal, so replacing only the click listener
        // does not make the model differ.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (typeIconData != null ? !typeIconData.equals(that.typeIconData) : that.typeIconData != null) {
            return false;
        }
        if (imageResId != that.imageResId) {
            return false;
        }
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
        // Each step multiplies by 31 and adds the next field. A set listener adds 1 and a null one
        // adds 0, which matches the null-ness test in equals, so equal models get the same hash.
        // Example: with a superclass hash of 2 and only boundListener set, the first two steps
        // give 31*2+1 = 63, then 31*63+0 = 1953.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (typeIconData != null ? typeIconData.hashCode() : 0);
        result = 31 * result + imageResId;
        result = 31 * result + typeIconResId;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels use the setter names rather than the field names for typeIconData, imageResId
        // and typeIconResId.
        return "ListItemSmallViewEpoxy_{"
                + "imageUrl=" + imageUrl
                + ", title=" + title
                + ", subtitle=" + subtitle
                + ", type=" + type
                + ", typeIconUrl=" + typeIconData
                + ", placeholder=" + imageResId
                + ", placeholderTypeIcon=" + typeIconResId
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
