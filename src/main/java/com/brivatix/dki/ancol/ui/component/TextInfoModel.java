package com.brivatix.dki.ancol.ui.component;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for a single caption. It follows the same change-check and listener pattern as
 * SmallListItemModel.
 */
public class TextInfoModel extends TextInfoViewEpoxy implements
        GeneratedModel<TextInfoViewEpoxy.Holder>, TextInfoMarker {
    private OnModelBoundListener<TextInfoModel, TextInfoViewEpoxy.Holder> boundListener;
    private OnModelUnboundListener<TextInfoModel, TextInfoViewEpoxy.Holder> visibilityListener;

    @Override
    public void a(com.airbnb.epoxy.EpoxyController controller) {
        super.a(controller);
        b(controller);
    }

    /**
     * The bound listener runs before the change check, so changes it makes are reported.
     */
    @Override
    public void handlePostBind(TextInfoViewEpoxy.Holder holder, int position) {
        OnModelBoundListener<TextInfoModel, TextInfoViewEpoxy.Holder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        a("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, TextInfoViewEpoxy.Holder holder, int position) {
        a("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e(TextInfoViewEpoxy.Holder holder) {
        super.e(holder);
        OnModelUnboundListener<TextInfoModel, TextInfoViewEpoxy.Holder> listener = this.visibilityListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * h() records the change before the caption is replaced.
     */
    public TextInfoModel setText(String text) {
        h();
        this.caption = text;
        return this;
    }

    public TextInfoModel withId(long id) {
        super.a(id);
        return this;
    }

    /**
     * This sets the id from a CharSequence rather than a long. Either overload ends up in the
     * superclass id.
     */
    public TextInfoModel withCharSequenceId(CharSequence id) {
        super.a(id);
        return this;
    }

    @Override
    protected int a() {
        return R.layout.view_text;
    }

    @Override
    public EpoxyModel a(long id) {
        withId(id);
        return this;
    }

    @Override
    protected Holder j() {
        return new TextInfoViewEpoxy.Holder();
    }

    /**
     * Listeners are compared only by whether they are present. Otherwise equality comes down to
     * the caption, null-safe.
     */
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
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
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
        result = 31 * result + (visibilityListener != null ? 1 : 0);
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
