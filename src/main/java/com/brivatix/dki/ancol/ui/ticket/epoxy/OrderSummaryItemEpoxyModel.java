/*
 * Builds an Epoxy row model for an order summary item on top of OrderSummaryItemModel. It holds a
 * title, subtitle, icon URL, price, an int counter, and add, remove and delete click listeners,
 * which setters store wrapped. Every setter calls onMutation before it writes. addTo registers the
 * model through addWithDebugValidation, and the bind hooks check the state against that point.
 * equals and hashCode compare strings by value and the counter directly, and they cover four
 * listener fields, detailsClickListener included, only by whether each is set. A counter change
 * alone therefore makes two models unequal, while swapping one non-null listener for another does
 * not.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

public class OrderSummaryItemEpoxyModel extends OrderSummaryItemModel implements GeneratedModel<OrderSummaryItemModel.Holder>, OrderSummaryItemModelMarker {
  /**
   * Optional callback run by handlePostBind ahead of its during-bind check; null skips it.
   */
  private OnModelBoundListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> boundListener;

  /**
   * Optional callback run by unbind after super.unbind has returned.
   */
  private OnModelUnboundListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> unboundListener;

  @Override
  public void unbind(OrderSummaryItemModel.Holder holder) {
    super.unbind(holder);
    OnModelUnboundListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  public OrderSummaryItemEpoxyModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public OrderSummaryItemEpoxyModel setSubtitle(String subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public OrderSummaryItemEpoxyModel setIconUrl(String iconUrl) {
    onMutation();
    this.iconUrl = iconUrl;
    return this;
  }

  public OrderSummaryItemEpoxyModel setPrice(String price) {
    onMutation();
    this.price = price;
    return this;
  }

  public OrderSummaryItemEpoxyModel setCounter(int counter) {
    onMutation();
    // The counter is a plain int, so 0 is an ordinary count, and it enters equals and hashCode
    // directly.
    this.counter = counter;
    return this;
  }

  public OrderSummaryItemEpoxyModel setAddClickListener(
      OnModelClickListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> plusClickListener) {
    onMutation();
    if (plusClickListener == null) {
      this.plusClickListener = null;
    } else {
      // setAddClickListener fills plusClickListener, wrapped, or clears it on null; toString
      // prints it as addClickListener.
      this.plusClickListener = new WrappedEpoxyModelClickListener<>(plusClickListener);
    }
    return this;
  }

  public OrderSummaryItemEpoxyModel setRemoveClickListener(
      OnModelClickListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> minusClickListener) {
    onMutation();
    if (minusClickListener == null) {
      this.minusClickListener = null;
    } else {
      // setRemoveClickListener fills minusClickListener the same way; toString prints it as
      // removeClickListener.
      this.minusClickListener = new WrappedEpoxyModelClickListener<>(minusClickListener);
    }
    return this;
  }

  /**
   * A null argument clears the delete listener; any other value is stored wrapped in a WrappedEpoxyModelClickListener.
   */
  public OrderSummaryItemEpoxyModel setDeleteClickListener(
      OnModelClickListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> deleteClickListener) {
    onMutation();
    if (deleteClickListener == null) {
      this.deleteClickListener = null;
    } else {
      this.deleteClickListener = new WrappedEpoxyModelClickListener<>(deleteClickListener);
    }
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource this model uses unless another layout is set on it.
    return R.layout.epoxy_order_summary_item;
  }

  @Override
  public OrderSummaryItemEpoxyModel id(long id) {
    // Narrows the return type so id can lead a chain such as id(9).setCounter(2).
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderSummaryItemEpoxyModel)) return false;
    // Fields held by the superclass are compared first, and a mismatch there returns false.
    if (!super.equals(o)) return false;
    OrderSummaryItemEpoxyModel that = (OrderSummaryItemEpoxyModel) o;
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
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
      return false;
    }
    // A row whose counter goes from 2 to 3 fails here and is no longer equal, even if every other
    // field matches.
    if (counter != that.counter) {
      return false;
    }
    // detailsClickListener, like the three settable listeners below, is compared only by whether
    // it is set.
    if ((detailsClickListener == null) != (that.detailsClickListener == null)) {
      return false;
    }
    if ((plusClickListener == null) != (that.plusClickListener == null)) {
      return false;
    }
    if ((minusClickListener == null) != (that.minusClickListener == null)) {
      return false;
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals step for step. Example: with running value r, counter 2 gives 31*r+2, and
    // each of the four listeners that follow adds 1 when set and 0 when null.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + counter;
    result = 31 * result + (detailsClickListener != null ? 1 : 0);
    result = 31 * result + (plusClickListener != null ? 1 : 0);
    result = 31 * result + (minusClickListener != null ? 1 : 0);
    result = 31 * result + (deleteClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * All listeners are printed through their own toString, so the text depends on the WrappedEpoxyModelClickListener wrapper.
   */
  @Override
  public String toString() {
    return "OrderSummaryItemModel_{" +
        "title=" + title +
        ", subtitle=" + subtitle +
        ", price=" + price +
        ", iconUrl=" + iconUrl +
        ", counter=" + counter +
        ", detailsClickListener=" + detailsClickListener +
        ", addClickListener=" + plusClickListener +
        ", removeClickListener=" + minusClickListener +
        ", deleteClickListener=" + deleteClickListener +
        "}" + super.toString();
  }

  @Override
  protected OrderSummaryItemModel.Holder createNewHolder() {
    // Returns a new holder each time a view is created for this model.
    return new OrderSummaryItemModel.Holder();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, OrderSummaryItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bind listener runs first; the validateStateHasNotChangedSinceAdded check with the during-bind message comes after it.
   */
  @Override
  public void handlePostBind(OrderSummaryItemModel.Holder holder, int position) {
    // Copied into a local so the null check and the call use one reference.
    OnModelBoundListener<OrderSummaryItemEpoxyModel, OrderSummaryItemModel.Holder> listener = boundListener;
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
