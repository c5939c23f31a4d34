/*
 * Builds an Epoxy row model for an order result item on top of OrderResultItemModel, holding a
 * title, subtitle, image URL, button text and an optional button click listener. Chained setters
 * call onMutation before each write. addTo registers the model through addWithDebugValidation, and
 * handlePreBind and handlePostBind check that nothing has changed since then, with an optional
 * bound listener run between bind and the last check. equals and hashCode compare strings by value
 * and listeners only by presence.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

public class OrderResultItemEpoxyModel extends OrderResultItemModel implements GeneratedModel<OrderResultItemModel.Holder>, OrderResultItemModelMarker {
  /**
   * Optional callback that handlePostBind runs before its state check; null skips it.
   */
  private OnModelBoundListener<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> boundListener;

  /**
   * Optional callback run by unbind after super.unbind has returned.
   */
  private OnModelUnboundListener<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> unboundListener;

  @Override
  public void unbind(OrderResultItemModel.Holder holder) {
    super.unbind(holder);
    OnModelUnboundListener<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  public OrderResultItemEpoxyModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public OrderResultItemEpoxyModel setSubtitle(String subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public OrderResultItemEpoxyModel setIconUrl(String iconUrl) {
    onMutation();
    // The icon URL lands in imageUrl, which toString prints under the iconUrl label.
    this.imageUrl = iconUrl;
    return this;
  }

  public OrderResultItemEpoxyModel setButton(String button) {
    onMutation();
    // Stored in buttonText, which toString prints as button.
    this.buttonText = button;
    return this;
  }

  /**
   * A null argument clears buttonClickListener; any other value is stored wrapped in a WrappedEpoxyModelClickListener.
   */
  public OrderResultItemEpoxyModel setClickListener(
      OnModelClickListener<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.buttonClickListener = null;
    } else {
      this.buttonClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource this model uses unless another layout is set on it.
    return R.layout.epoxy_order_result_item;
  }

  @Override
  public OrderResultItemEpoxyModel id(long id) {
    // Narrows the return type so id can lead a chain such as id(3).setTitle(t).setButton(b).
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderResultItemEpoxyModel)) return false;
    // Fields held by the superclass are compared first, and a mismatch there returns false.
    if (!super.equals(o)) return false;
    OrderResultItemEpoxyModel that = (OrderResultItemEpoxyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    // The button listener counts only as set or unset, so two different non-null listeners compare
    // equal.
    if ((buttonClickListener == null) != (that.buttonClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals step for step. Example: with running value r, a set buttonClickListener adds
    // 1 to give 31*r+1, and a null one gives 31*r.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (buttonClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderResultItemModel_{" +
        "title=" + title +
        ", subtitle=" + subtitle +
        ", iconUrl=" + imageUrl +
        ", button=" + buttonText +
        ", clickListener=" + buttonClickListener +
        "}" + super.toString();
  }

  @Override
  protected OrderResultItemModel.Holder createNewHolder() {
    return new OrderResultItemModel.Holder();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, OrderResultItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderResultItemModel.Holder holder, int position) {
    // Local copy keeps the null check and the call on the same reference; the check below runs
    // after the listener and so also covers anything it changes.
    OnModelBoundListener<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // super.addTo first, then addWithDebugValidation registers the state that both bind-time
    // checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
