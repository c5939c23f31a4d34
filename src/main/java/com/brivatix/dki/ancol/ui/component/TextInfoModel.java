/*
 * Binds a single caption string through Epoxy with the view_text layout, using the same bind cycle
 * as SmallListItemModel. handlePreBind and handlePostBind check that no setter ran after the model
 * was added, and the optional listeners run after bind and unbind. equals and hashCode let Epoxy's
 * diffing tell changed captions apart.
 */
package com.brivatix.dki.ancol.ui.component;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

public class TextInfoModel extends TextInfoViewEpoxy implements
        GeneratedModel<TextInfoViewEpoxy.Holder>, TextInfoMarker {
    /**
     * equals and hashCode use only whether this listener is set.
     */
    private OnModelBoundListener<TextInfoModel, TextInfoViewEpoxy.Holder> boundListener;
    private OnModelUnboundListener<TextInfoModel, TextInfoViewEpoxy.Holder> unboundListener;

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(TextInfoViewEpoxy.Holder holder, int position) {
        OnModelBoundListener<TextInfoModel, TextInfoViewEpoxy.Holder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a listener that calls setText is reported by this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, TextInfoViewEpoxy.Holder holder, int position) {
        // A setText call made between addTo and binding is reported before the view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(TextInfoViewEpoxy.Holder holder) {
        super.unbind(holder);
        OnModelUnboundListener<TextInfoModel, TextInfoViewEpoxy.Holder> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * onMutation() records the change before the caption is replaced.
     */
    public TextInfoModel setText(String text) {
        onMutation();
        // The text is stored in caption, the field that equals, hashCode and toString read.
        this.caption = text;
        return this;
    }

    @Override
    public TextInfoModel id(CharSequence id) {
        // Both id overloads only forward to the superclass and return this, so an id call can be
        // chained with setText.
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_text;
    }

    @Override
    public TextInfoModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected Holder createNewHolder() {
        return new TextInfoViewEpoxy.Holder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextInfoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TextInfoModel that = (TextInfoModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // Captions are compared with String.equals, and two null captions count as equal.
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // A null caption adds 0; otherwise the caption's own hash is folded in with the factor 31.
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TextInfoViewEpoxy_{"
                + "text=" + caption
                + "}" + super.toString();
    }
}
