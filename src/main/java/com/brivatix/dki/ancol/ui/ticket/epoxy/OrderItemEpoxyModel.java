/*
 * Builds an Epoxy row model for an order list item on top of OrderItemModel. It holds the order
 * id, price, status, date, ticket total, a width size, a status colour and an optional click
 * listener. Each chained setter calls onMutation before it writes. addTo registers the model
 * through addWithDebugValidation, and the bind hooks check the state against that point, running
 * an optional bound listener in between. equals and hashCode compare strings by value, the two
 * ints directly, and every listener only by whether it is set.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

public class OrderItemEpoxyModel extends OrderItemModel implements GeneratedModel<OrderItemModel.Holder>, OrderItemModelMarker {
  /**
   * Optional callback that handlePostBind runs before the during-bind state check; null skips it.
   */
  private OnModelBoundListener<OrderItemEpoxyModel, OrderItemModel.Holder> boundListener;

  /**
   * Optional callback run by unbind after super.unbind has returned.
   */
  private OnModelUnboundListener<OrderItemEpoxyModel, OrderItemModel.Holder> unboundListener;

  @Override
  public void unbind(OrderItemModel.Holder holder) {
    super.unbind(holder);
    OnModelUnboundListener<OrderItemEpoxyModel, OrderItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  public OrderItemEpoxyModel setOrderId(String orderId) {
    // onMutation comes before the write in every setter here, so the mutation check always runs
    // before any field changes.
    onMutation();
    this.orderId = orderId;
    return this;
  }

  public OrderItemEpoxyModel setPrice(String price) {
    onMutation();
    this.price = price;
    return this;
  }

  public OrderItemEpoxyModel setStatus(String status) {
    onMutation();
    this.status = status;
    return this;
  }

  public OrderItemEpoxyModel setDate(String date) {
    onMutation();
    this.date = date;
    return this;
  }

  public OrderItemEpoxyModel setTotalTicket(String totalTicket) {
    onMutation();
    // Stored in total, which toString prints as totalTicket.
    this.total = totalTicket;
    return this;
  }

  public OrderItemEpoxyModel setWidthSize(int widthSize) {
    onMutation();
    // width is a plain int, so 0 is an ordinary value rather than unset, and it enters equals and
    // hashCode directly.
    this.width = widthSize;
    return this;
  }

  public OrderItemEpoxyModel setStatusColor(int statusColor) {
    onMutation();
    // Also a plain int: an unset statusColor (0) and an explicit 0 make equal models.
    this.statusColor = statusColor;
    return this;
  }

  /**
   * A null argument clears onClick; any other value is stored wrapped in a WrappedEpoxyModelClickListener, not as given.
   */
  public OrderItemEpoxyModel setClickListener(
      OnModelClickListener<OrderItemEpoxyModel, OrderItemModel.Holder> onClick) {
    onMutation();
    if (onClick == null) {
      this.onClick = null;
    } else {
      this.onClick = new WrappedEpoxyModelClickListener<>(onClick);
    }
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_order_item;
  }

  @Override
  public OrderItemEpoxyModel id(long id) {
    // Narrows the return type so id can be chained with the setters, e.g. id(7).setOrderId(s).
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderItemEpoxyModel)) return false;
    // Fields held by the superclass are compared first, and any difference there returns false at
    // once.
    if (!super.equals(o)) return false;
    OrderItemEpoxyModel that = (OrderItemEpoxyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      return false;
    }
    if (date != null ? !date.equals(that.date) : that.date != null) {
      return false;
    }
    if (total != null ? !total.equals(that.total) : that.total != null) {
      return false;
    }
    if (width != that.width) {
      return false;
    }
    if (statusColor != that.statusColor) {
      return false;
    }
    // Only the presence of onClick counts, so replacing one non-null click listener with another
    // leaves two models equal.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (total != null ? total.hashCode() : 0);
    // Ints are folded in raw. With running value r, width 3 gives 31*r+3, and statusColor 5 then
    // gives 31*(31*r+3)+5.
    result = 31 * result + width;
    result = 31 * result + statusColor;
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // clickListener prints the wrapper's text, not the listener passed to setClickListener.
    return "OrderItemModel_{" +
        "orderId=" + orderId +
        ", price=" + price +
        ", status=" + status +
        ", date=" + date +
        ", totalTicket=" + total +
        ", widthSize=" + width +
        ", statusColor=" + statusColor +
        ", clickListener=" + onClick +
        "}" + super.toString();
  }

  @Override
  protected OrderItemModel.Holder createNewHolder() {
    return new OrderItemModel.Holder();
  }

  /**
   * handlePreBind and handlePostBind pass a fixed message together with the position.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, OrderItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderItemModel.Holder holder, int position) {
    // Local copy keeps the null check and the call on one reference; the during-bind check after
    // it also covers changes the listener makes.
    OnModelBoundListener<OrderItemEpoxyModel, OrderItemModel.Holder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // super.addTo runs before addWithDebugValidation, which registers the state that both
    // bind-time checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
