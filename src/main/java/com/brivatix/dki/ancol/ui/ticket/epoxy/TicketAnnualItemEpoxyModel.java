/*
 * Builds an Epoxy row model for an annual ticket card on top of TicketAnnualItemModel. It holds a
 * name, card number, background URL, recreation name, expiry text, an expired flag, and click and
 * long-click listeners, both stored wrapped. Chained setters call onMutation before each write.
 * addTo registers the model through addWithDebugValidation, and handlePreBind and handlePostBind
 * check that nothing changed since then, running an optional bound listener before the last check.
 * equals and hashCode compare strings by value, the flag directly, and listeners only by presence.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

public class TicketAnnualItemEpoxyModel extends TicketAnnualItemModel implements GeneratedModel<TicketAnnualItemModel.Holder>, TicketAnnualItemModelMarker {
  /**
   * Optional callback run by handlePostBind before the during-bind check; null skips it.
   */
  private OnModelBoundListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> boundListener;

  /**
   * Optional callback run by unbind after super.unbind has returned.
   */
  private OnModelUnboundListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> unboundListener;

  @Override
  public void unbind(TicketAnnualItemModel.Holder holder) {
    super.unbind(holder);
    OnModelUnboundListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  public TicketAnnualItemEpoxyModel setName(String name) {
    onMutation();
    // The name is stored in title, which toString prints under the name label.
    this.title = name;
    return this;
  }

  public TicketAnnualItemEpoxyModel setCardNumber(String cardNumber) {
    onMutation();
    // Stored in number, which toString prints as cardNumber.
    this.number = cardNumber;
    return this;
  }

  public TicketAnnualItemEpoxyModel setBackgroundUrl(String backgroundUrl) {
    onMutation();
    this.backgroundUrl = backgroundUrl;
    return this;
  }

  public TicketAnnualItemEpoxyModel setRecreationName(String recreationName) {
    onMutation();
    this.recreationName = recreationName;
    return this;
  }

  public TicketAnnualItemEpoxyModel setExpired(String expired) {
    onMutation();
    // expiredText holds only the text. The separate showOverlay flag set by setIsExpired is
    // independent, and both count in equals.
    expiredText = expired;
    return this;
  }

  public TicketAnnualItemEpoxyModel setIsExpired(boolean isExpired) {
    onMutation();
    // isExpired is stored in showOverlay; hashCode folds it in as 1 for true and 0 for false.
    showOverlay = isExpired;
    return this;
  }

  public TicketAnnualItemEpoxyModel setClickListener(
      OnModelClickListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // A null argument clears clickListener; any other value is stored wrapped, not as given.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * A long-click listener is stored wrapped in a WrappedEpoxyModelClickListener, just as the click listener is;
   * null clears it.
   */
  public TicketAnnualItemEpoxyModel setLongClickListener(
      OnModelLongClickListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource this model uses unless another layout is set on it.
    return R.layout.epoxy_ticket_annual_item;
  }

  @Override
  public TicketAnnualItemEpoxyModel id(long id) {
    // Narrows the return type so id can lead a chain such as id(4).setName(n).
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TicketAnnualItemEpoxyModel)) return false;
    // Fields held by the superclass are compared first, and a mismatch there returns false.
    if (!super.equals(o)) return false;
    TicketAnnualItemEpoxyModel that = (TicketAnnualItemEpoxyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (number != null ? !number.equals(that.number) : that.number != null) {
      return false;
    }
    if (backgroundUrl != null ? !backgroundUrl.equals(that.backgroundUrl) : that.backgroundUrl != null) {
      return false;
    }
    if (recreationName != null ? !recreationName.equals(that.recreationName) : that.recreationName != null) {
      return false;
    }
    if (expiredText != null ? !expiredText.equals(that.expiredText) : that.expiredText != null) {
      return false;
    }
    // The boolean is compared directly, so toggling the expired flag alone makes two models
    // unequal.
    if (showOverlay != that.showOverlay) {
      return false;
    }
    // Both click listeners count only as set or unset, so two different non-null listeners compare
    // equal.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (number != null ? number.hashCode() : 0);
    result = 31 * result + (backgroundUrl != null ? backgroundUrl.hashCode() : 0);
    result = 31 * result + (recreationName != null ? recreationName.hashCode() : 0);
    result = 31 * result + (expiredText != null ? expiredText.hashCode() : 0);
    // Example: with running value r, an expired card gives 31*r+1 and an active one gives 31*r.
    result = 31 * result + (showOverlay ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels follow the setter names (name, cardNumber, expired, isExpired) rather than the field
    // names, and the superclass text is appended after the brace.
    return "TicketAnnualItemModel_{" +
        "name=" + title +
        ", cardNumber=" + number +
        ", backgroundUrl=" + backgroundUrl +
        ", recreationName=" + recreationName +
        ", expired=" + expiredText +
        ", isExpired=" + showOverlay +
        ", clickListener=" + clickListener +
        ", longClickListener=" + longClickListener +
        "}" + super.toString();
  }

  @Override
  protected TicketAnnualItemModel.Holder createNewHolder() {
    return new TicketAnnualItemModel.Holder();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, TicketAnnualItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(TicketAnnualItemModel.Holder holder, int position) {
    // Local copy keeps the null check and the call on one reference; the check below runs after
    // the listener, so it also covers anything the listener changes.
    OnModelBoundListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // super.addTo first, then addWithDebugValidation registers the state that both bind-time
    // checks compare against.
    addWithDebugValidation(controller);
  }
}
