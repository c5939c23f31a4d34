/*
 * Holds one JakOne mutation row: title, subtitle, an amount kept as text, a positive flag and a
 * click listener. The setter names mostly match their fields, except setPlus, which writes
 * positive. setClickListener wraps a non-null OnModelClickListener and stores null as is. A
 * controller chains the setters, including setId, before addTo, which records hashCode for the
 * checks that run before and after each bind. Its equals method compares the four data fields and
 * listener presence.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for one JakOne mutation row.
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class MutationJakOneItemEpoxyModel extends MutationJakOneItemModel
        implements GeneratedModel<MutationJakOneItemModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_mutation_jakone_item;
    }

    /**
     * Each call creates a separate holder, so no two mutation rows share one.
     */
    @Override
    protected MutationJakOneItemModel.Holder createNewHolder() {
        return new MutationJakOneItemModel.Holder();
    }

    /**
     * Fails when any hashed field changed after addTo, for example when setAmount is called on a
     * model already in the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, MutationJakOneItemModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(MutationJakOneItemModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public MutationJakOneItemEpoxyModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public MutationJakOneItemEpoxyModel setSubtitle(String subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Stores the amount as given text, and equals compares it as a string, so "1.000" and "1000"
     * count as different amounts.
     */
    public MutationJakOneItemEpoxyModel setAmount(String amount) {
        onMutation();
        this.amount = amount;
        return this;
    }

    /**
     * Writes the flag into positive. As a boolean it adds 1 or 0 to hashCode.
     */
    public MutationJakOneItemEpoxyModel setPlus(boolean positive) {
        onMutation();
        this.positive = positive;
        return this;
    }

    /**
     * Passing null clears the listener, which equals treats as a change from a row that has one.
     */
    public MutationJakOneItemEpoxyModel setClickListener(OnModelClickListener<MutationJakOneItemEpoxyModel, MutationJakOneItemModel.Holder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // Wrapped so the listener is handed this model, its holder and the adapter position.
            this.clickListener = new WrappedEpoxyModelClickListener<MutationJakOneItemEpoxyModel, MutationJakOneItemModel.Holder>(clickListener);
        }
        return this;
    }

    /**
     * This is the only id setter the model declares. It delegates to the inherited id(long) and
     * returns this for chaining, and there is no string-key form here.
     */
    public MutationJakOneItemEpoxyModel setId(long id) {
        super.id(id);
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
        if (!(o instanceof MutationJakOneItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MutationJakOneItemEpoxyModel that = (MutationJakOneItemEpoxyModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (positive != that.positive) {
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
        // With base hash h, all strings null, positive true and no listener, the result is
        // 31*(31*(31*(31*(31*h + 0) + 0) + 0) + 1) + 0.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (positive ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MutationJakOneItemModel_{"
                + "title=" + title
                + ", subtitle=" + subtitle
                + ", amount=" + amount
                + ", positive=" + positive
                + ", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
