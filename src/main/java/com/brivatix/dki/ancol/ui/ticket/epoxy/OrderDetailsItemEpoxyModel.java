/*
 * Builds an Epoxy list-row model for an order details item on top of OrderDetailsItemModel.
 * Chained setters fill the title, subtitle, icon, price and ticket-total fields, and bind and
 * unbind hooks run optional listeners. addTo registers the model through addWithDebugValidation,
 * and handlePreBind and handlePostBind then check that its state still matches that point. equals
 * and hashCode compare the strings by value and the listeners only by whether they are set.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

public class OrderDetailsItemEpoxyModel extends OrderDetailsItemModel implements GeneratedModel<OrderDetailsItemModel.Holder>, OrderDetailsItemModelMarker {
  /**
   * Optional callback run by handlePostBind before the final state check; when null, that step is
   * skipped.
   */
  private OnModelBoundListener<OrderDetailsItemEpoxyModel, OrderDetailsItemModel.Holder> boundListener;

  /**
   * Optional callback run by unbind only after super.unbind has returned.
   */
  private OnModelUnboundListener<OrderDetailsItemEpoxyModel, OrderDetailsItemModel.Holder> unboundListener;

  @Override
  public void unbind(OrderDetailsItemModel.Holder holder) {
    super.unbind(holder);
    // Copied into a local so the null check and the call see the same reference.
    OnModelUnboundListener<OrderDetailsItemEpoxyModel, OrderDetailsItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  /**
   * Every setter calls onMutation() before writing its field; keep that order when adding a setter.
   */
  public OrderDetailsItemEpoxyModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public OrderDetailsItemEpoxyModel setSubtitle(String subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public OrderDetailsItemEpoxyModel setIconUrl(String iconUrl) {
    onMutation();
    // The icon URL is stored in iconData, which toString prints under the iconUrl label.
    this.iconData = iconUrl;
    return this;
  }

  public OrderDetailsItemEpoxyModel setPrice(String price) {
    onMutation();
    this.price = price;
    return this;
  }

  public OrderDetailsItemEpoxyModel setTotalTicket(String totalTicket) {
    onMutation();
    // Stored in ticketTotal, which toString prints as totalTicket.
    this.ticketTotal = totalTicket;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_order_details_item;
  }

  @Override
  public OrderDetailsItemEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderDetailsItemEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    OrderDetailsItemEpoxyModel that = (OrderDetailsItemEpoxyModel) o;
    // Listeners count only as set or unset, so two models holding different non-null bound
    // listeners still pass this check.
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
    if (iconData != null ? !iconData.equals(that.iconData) : that.iconData != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (ticketTotal != null ? !ticketTotal.equals(that.ticketTotal) : that.ticketTotal != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field so that equal models hash equally; each listener adds 1 when
    // set and 0 when null. Example: from a superclass value r with only boundListener set, the
    // first two steps give 31*r+1 and then 31*(31*r+1).
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (iconData != null ? iconData.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (ticketTotal != null ? ticketTotal.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderDetailsItemModel_{" +
        "title=" + title +
        ", subtitle=" + subtitle +
        ", iconUrl=" + iconData +
        ", price=" + price +
        ", totalTicket=" + ticketTotal +
        "}" + super.toString();
  }

  @Override
  protected OrderDetailsItemModel.Holder createNewHolder() {
    return new OrderDetailsItemModel.Holder();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, OrderDetailsItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The bind listener runs before the final validateStateHasNotChangedSinceAdded call, so that check also covers any change the
   * listener makes.
   */
  @Override
  public void handlePostBind(OrderDetailsItemModel.Holder holder, int position) {
    OnModelBoundListener<OrderDetailsItemEpoxyModel, OrderDetailsItemModel.Holder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // super.addTo runs first, then addWithDebugValidation registers the model with the controller;
    // the bind-time checks compare against that registration.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
