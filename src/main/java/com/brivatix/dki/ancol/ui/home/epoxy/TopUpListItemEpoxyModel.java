/*
 * Epoxy model for a top-up method row: it supplies the row layout and holder, records each field
 * change through its setters, and checks before and after binding that nothing changed since the
 * model was added. addTo registers the model with the controller and then calls
 * addWithDebugValidation, which gives the later checks a state to compare against. equals and
 * hashCode compare the title, the placeholder resource, the encoded icon and whether a click
 * listener is present. As a result, the controller's diff rebinds a row only when one of these
 * differs.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for one top-up method row.
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class TopUpListItemEpoxyModel extends TopUpListItemModel
        implements GeneratedModel<TopUpListItemModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this row unless the controller sets another layout on the model.
        return R.layout.epoxy_top_up_list_item;
    }

    @Override
    protected TopUpListItemModel.Holder createNewHolder() {
        return new TopUpListItemModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopUpListItemModel.Holder holder, int position) {
        // Runs before binding and fails, quoting the adapter position, when a setter ran after the
        // model was added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TopUpListItemModel.Holder holder, int position) {
        // The same check after bind, which catches a change made from inside the bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public TopUpListItemEpoxyModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Stored in encodedIcon, which equals and hashCode both compare.
     */
    public TopUpListItemEpoxyModel setIconUrl(String encodedIcon) {
        onMutation();
        this.encodedIcon = encodedIcon;
        return this;
    }

    /**
     * The drawable resource is held in iconRes; as an int it is compared directly in equals and
     * added unchanged to the hash.
     */
    public TopUpListItemEpoxyModel setPlaceholder(@DrawableRes int iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public TopUpListItemEpoxyModel setClickListener(OnModelClickListener<TopUpListItemEpoxyModel, TopUpListItemModel.Holder> clickListener) {
        onMutation();
        if (clickListener == null) {
            // Passing null removes the listener; equals then treats this model as different from
            // one that has a listener.
            this.clickListener = null;
        } else {
            // Wrapped so the listener is handed this model, its holder and the adapter position.
            this.clickListener = new WrappedEpoxyModelClickListener<TopUpListItemEpoxyModel, TopUpListItemModel.Holder>(clickListener);
        }
        return this;
    }

    public TopUpListItemEpoxyModel setId(long id) {
        // Delegates to the base model's id() and returns this typed model so calls can chain.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adds the model to the controller first, then records it for the checks run in
        // handlePreBind and handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopUpListItemEpoxyModel)) {
            return false;
        }
        // Base-model state is compared before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        TopUpListItemEpoxyModel that = (TopUpListItemEpoxyModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        if (encodedIcon != null ? !encodedIcon.equals(that.encodedIcon) : that.encodedIcon != null) {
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
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Each step multiplies the running result by 31 before adding the next field; iconRes is
        // already an int, so it is added as is.
        result = 31 * result + iconRes;
        result = 31 * result + (encodedIcon != null ? encodedIcon.hashCode() : 0);
        // Adds 1 or 0, matching equals, so two models that differ only in which listener instance
        // they hold get the same hash.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields first, then appends the base model's own text.
        return "TopUpListItemModel_{"
                + "title=" + title
                + ", iconRes=" + iconRes
                + ", encodedIcon=" + encodedIcon
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
