/*
 * Epoxy model for the empty ticket-order row. It adds chainable setters for the title and icon and
 * makes equality and hashing cover those fields. It runs optional callbacks after bind and unbind,
 * and it uses Epoxy's debug validation to catch changes made to the model after it was added to a
 * controller. The setters call onMutation before writing a field, so Epoxy can reject writes made
 * once the model has been added. Bind-time checks compare the model's current state with the state
 * recorded by addTo.
 */
package com.brivatix.dki.ancol.ui.ticket;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for the empty ticket order state, with bind listeners and
 * validation that the model is not changed while bound.
 */
public class TicketOrderEmptyEpoxyModel
        extends TicketOrderEmptyModel
        implements GeneratedModel<TicketOrderEmptyModel.Holder>, TicketOrderEmptyModelMarker {
    /**
     * Called after each bind, before the post-bind state check runs; equals and hashCode look only
     * at whether it is set.
     */
    private OnModelBoundListener<TicketOrderEmptyEpoxyModel, TicketOrderEmptyModel.Holder> boundListener;
    /**
     * Called after the superclass unbind has finished; equals and hashCode look only at whether it
     * is set.
     */
    private OnModelUnboundListener<TicketOrderEmptyEpoxyModel, TicketOrderEmptyModel.Holder> unboundListener;

    @Override
    public void unbind(TicketOrderEmptyModel.Holder object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * The listeners and clickListener count only by whether they are null. Two models with
     * different click handlers but the same title and icon are therefore equal, so swapping a
     * handler alone does not make Epoxy see a change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TicketOrderEmptyEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        TicketOrderEmptyEpoxyModel that = (TicketOrderEmptyEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the same rules as equals: each listener adds 1 or 0 and never its identity, so equal
     * models always produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + iconRes;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TicketOrderEmptyModel_{"
                + "text=" + title
                + ", icon=" + iconRes
                + ", clickListener=" + clickListener
                + "}"
                + super.toString();
    }

    @Override
    protected TicketOrderEmptyModel.Holder createNewHolder() {
        return new TicketOrderEmptyModel.Holder();
    }

    public TicketOrderEmptyEpoxyModel text(String text) {
        onMutation();
        this.title = text;
        return this;
    }

    public TicketOrderEmptyEpoxyModel icon(int icon) {
        onMutation();
        this.iconRes = icon;
        return this;
    }

    /**
     * Does not call onMutation itself and leaves the id handling to the superclass id(long).
     */
    public TicketOrderEmptyEpoxyModel setIdLong(long id) {
        super.id(id);
        return this;
    }

    public TicketOrderEmptyEpoxyModel setIdCharSequence(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Routes through setIdLong, which calls super.id and not this.id, so the override does not
     * recurse.
     */
    @Override
    public EpoxyModel id(long id) {
        setIdLong(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_ticket_order_empty;
    }

    /**
     * The model is added first and then registered for debug validation, so the state recorded is
     * the one the controller saw when adding it.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder v, TicketOrderEmptyModel.Holder holder, int position) {
        // Fails if a setter ran between addTo and this bind; the position only goes into the error
        // report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TicketOrderEmptyModel.Holder holder, int position) {
        // The listener runs before the check that follows, so a listener that changes the model
        // during bind is reported as an error.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
