/*
 * Builds the Epoxy row for an empty or error state. text and placeholder fill the inherited
 * caption and placeholder drawable; each calls onMutation first and returns this for chaining.
 * addTo registers the model and arms debug validation, which handlePreBind and handlePostBind use
 * to fail when the state changes after adding or during the bind. handlePostBind and unbind also
 * notify optional listeners. equals and hashCode cover the caption, image URL and placeholder,
 * plus whether each listener is present; Epoxy's diff uses them to decide whether a row needs
 * rebinding.
 */
package com.brivatix.dki.ancol.ui.component;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for the empty or error row. It follows the same change-check and listener pattern
 * as SmallListItemModel.
 */
public class ErrorEmptyViewModel extends ErrorEmptyViewEpoxy implements
        GeneratedModel<ErrorEmptyViewEpoxy.Holder> {
    private OnModelBoundListener<ErrorEmptyViewModel, ErrorEmptyViewEpoxy.Holder> boundListener;
    private OnModelUnboundListener<ErrorEmptyViewModel, ErrorEmptyViewEpoxy.Holder> unboundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo. When the controller has debug validation on, it records the
        // model's state so the later validate calls can detect a change.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(ErrorEmptyViewEpoxy.Holder holder, int position) {
        OnModelBoundListener<ErrorEmptyViewModel, ErrorEmptyViewEpoxy.Holder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // The check runs after the bound listener, so a listener that edits the model during bind
        // fails here, with this position in the message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, ErrorEmptyViewEpoxy.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(ErrorEmptyViewEpoxy.Holder holder) {
        super.unbind(holder);
        OnModelUnboundListener<ErrorEmptyViewModel, ErrorEmptyViewEpoxy.Holder> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * The value lands in the caption field, but toString still labels it text.
     */
    public ErrorEmptyViewModel text(String text) {
        onMutation();
        this.caption = text;
        return this;
    }

    /**
     * The drawable shown when the image cannot be loaded; with no image URL it is always shown.
     */
    public ErrorEmptyViewModel placeholder(int placeholderRes) {
        onMutation();
        this.placeholderRes = placeholderRes;
        return this;
    }

    @Override
    public ErrorEmptyViewModel id(CharSequence id) {
        // Overridden only to return this type, so id can sit inside a setter chain.
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_empty_error;
    }

    @Override
    protected ErrorEmptyViewEpoxy.Holder createNewHolder() {
        return new ErrorEmptyViewEpoxy.Holder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ErrorEmptyViewModel)) {
            return false;
        }
        // The base Epoxy comparison comes first, so two rows with different ids are unequal even
        // when their captions match.
        if (!super.equals(o)) {
            return false;
        }
        ErrorEmptyViewModel that = (ErrorEmptyViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (placeholderRes != that.placeholderRes) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Listeners add 1 or 0 to match equals. With a base hash of 1, an absent bound listener
        // gives 31*1+0 = 31, and a present unbound listener then gives 31*31+1 = 962.
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + placeholderRes;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ErrorEmptyViewEpoxy_{"
                + "placeholder=" + placeholderRes
                + ", imageUrl=" + imageUrl
                + ", text=" + caption
                + "}" + super.toString();
    }
}
